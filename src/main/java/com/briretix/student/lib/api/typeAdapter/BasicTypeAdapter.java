/*
 * Base for Gson type adapters that holds a Gson instance to which subclasses can delegate parsing.
 */
package com.briretix.student.lib.api.typeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class BasicTypeAdapter<T> extends TypeAdapter<T> {

	Gson gson;

	public BasicTypeAdapter(Gson gson) {
		super();
		this.gson = gson;
	}
}
