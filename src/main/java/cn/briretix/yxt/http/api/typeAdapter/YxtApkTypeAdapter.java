/*
 * Gson adapter for YxtApkResp that parses the body into one instance and returns it wrapped in
 * another.
 */
package cn.briretix.yxt.http.api.typeAdapter;

import cn.briretix.yxt.http.api.response.YxtApkResp;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class YxtApkTypeAdapter extends BasicTypeAdapter<YxtApkResp> {

	public YxtApkTypeAdapter(Gson gson) {
		super(gson);
	}

	@Override
	public YxtApkResp read(JsonReader reader) throws IOException {
		YxtApkResp resp = new YxtApkResp();
		// The reply data lives in this inner object, reached through obj; the outer one only
		// carries it.
		YxtApkResp yxtApk = gson.fromJson(reader, YxtApkResp.class);
		resp.setObj(yxtApk);
		return resp;
	}

	@Override
	public void write(JsonWriter out, YxtApkResp value) throws IOException {

	}

}
