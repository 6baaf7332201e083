/*
 * Gson adapter that pulls only the time value out of a JSON object into a ServerTimeResq.
 */
package cn.briretix.yxt.http.api.typeAdapter;

import cn.briretix.yxt.http.api.response.ServerTimeResq;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ServerTimeTypeAdapter extends BasicTypeAdapter<ServerTimeResq> {

	public long time;

	public ServerTimeTypeAdapter(Gson gson) {
		super(gson);
	}

	@Override
	public ServerTimeResq read(JsonReader reader) throws IOException {
		ServerTimeResq resq = new ServerTimeResq();
		reader.beginObject();
		// Walks every key: for {"time":42,"x":1}, time becomes 42 and x is skipped, so unknown
		// keys never break parsing.
		while (reader.hasNext()) {
			String name = reader.nextName();
			if ("time".equals(name)) {
				resq.time = reader.nextLong();
			} else {
				reader.skipValue();
			}
		}
		// endObject consumes the closing brace; the code is then set to 0 whether or not time was
		// present.
		reader.endObject();
		resq.setCode(0);
		return resq;
	}

	@Override
	public void write(JsonWriter out, ServerTimeResq value) throws IOException {
	}

}
