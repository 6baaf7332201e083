/*
 * Builds the outer YxtApkResp by hand and fills its obj with the parse of the entire JSON value,
 * done through the stored Gson.
 */
package com.briretix.student.lib.api.typeAdapter;

import com.briretix.student.lib.api.response.YxtApkResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The body is the apk info itself, without the code/obj envelope.
 */
public class YxtApkTypeAdapter extends BasicTypeAdapter<YxtApkResp> {

	public YxtApkTypeAdapter(Gson gson) {
		super(gson);
	}

	@Override
	public YxtApkResp read(JsonReader reader) throws IOException {
		YxtApkResp resp = new YxtApkResp();
		resp.setObj(gson.fromJson(reader, YxtApkResp.class));
		return resp;
	}

	@Override
	public void write(JsonWriter out, YxtApkResp value) throws IOException {
	}
}
