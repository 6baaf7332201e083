/*
 * Base for the Gson adapters here, holding the Gson instance that subclasses delegate parsing to.
 */
package cn.briretix.yxt.http.api.typeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class BasicTypeAdapter<T> extends TypeAdapter<T> {
	Gson gson;

	public BasicTypeAdapter(Gson gson) {
		super();
		this.gson = gson;
	}
}
