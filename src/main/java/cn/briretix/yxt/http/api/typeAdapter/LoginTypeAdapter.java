/*
 * Gson adapter that reads the login reply body as one bare integer.
 */
package cn.briretix.yxt.http.api.typeAdapter;

import cn.briretix.yxt.http.api.response.LoginResp;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LoginTypeAdapter extends BasicTypeAdapter<LoginResp> {

	public LoginTypeAdapter(Gson gson) {
		super(gson);
	}

	@Override
	public LoginResp read(JsonReader reader) throws IOException {
		LoginResp resp = new LoginResp();
		// The body must be a single number such as 0, which becomes the code; an object or a
		// non-numeric token makes nextInt throw.
		int code = reader.nextInt();
		resp.setCode(code);
		return resp;
	}

	@Override
	public void write(JsonWriter out, LoginResp value) throws IOException {

	}

}
