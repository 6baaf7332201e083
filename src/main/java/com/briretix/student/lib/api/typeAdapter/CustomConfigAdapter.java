/*
 * Reads a `CustomConfigResponse` from JSON in two layers. The `gson` inherited from the base
 * adapter parses the whole JSON value into one `CustomConfigResponse`, and that parsed instance is
 * stored inside a freshly created outer one through `setObj`.
 */
package com.briretix.student.lib.api.typeAdapter;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.briretix.student.lib.api.response.CustomConfigResponse;

import java.io.IOException;

public class CustomConfigAdapter extends BasicTypeAdapter<CustomConfigResponse> {
    public CustomConfigAdapter(Gson gson) {
        super(gson);
    }

    @Override
    public CustomConfigResponse read(JsonReader jsonReader) throws IOException {
        CustomConfigResponse response = new CustomConfigResponse();
        // The outer response is a new, empty wrapper. The caller gets the parsed data through its
        // `obj`, not through the outer object's own fields.
        response.setObj(gson.fromJson(jsonReader, CustomConfigResponse.class));
        return response;
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomConfigResponse customConfigResponse) throws IOException {

    }
}
