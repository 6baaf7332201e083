/*
 * Gson adapter that wraps a parsed CustomConfigResponse inside a new one.
 */
package cn.briretix.yxt.http.api.typeAdapter;

import cn.briretix.yxt.http.api.response.CustomConfigResponse;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CustomConfigAdapter extends
		BasicTypeAdapter<CustomConfigResponse> {

	public CustomConfigAdapter(Gson gson) {
		super(gson);
	}

	@Override
	public CustomConfigResponse read(JsonReader reader) throws IOException {
		// Gson gets this outer object back, while the shared gson parses the whole body into a
		// second instance; setObj attaches it, so callers read the data through obj.
		CustomConfigResponse resp = new CustomConfigResponse();
		CustomConfigResponse obj = gson.fromJson(reader, CustomConfigResponse.class);
		resp.setObj(obj);
		return resp;
	}

	@Override
	public void write(JsonWriter out, CustomConfigResponse value)
			throws IOException {

	}

}
