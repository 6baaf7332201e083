/*
 * A Retrofit converter factory built on one Gson. Requests are written as JSON using the declared
 * parameter type. For each response type, a TypeAdapter is chosen from the ParserInfo annotation
 * on its class and then handed to the unwrap function, which makes the converter. create() uses
 * GsonResponseBodyConverter as that function, while create(unwrap) takes the caller's.
 */
package cn.briretix.yxt.http.api;

import cn.briretix.yxt.http.api.response.BasicResp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Bodies go out as JSON; answers are read through the parser that the type's ParserInfo names
 * (BasicResp by default) and unwrapped by GsonResponseBodyConverter, or by the converter the
 * caller gives (the app layer's, with its own error handling).
 */
public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final Function<TypeAdapter<?>, Converter<ResponseBody, ?>> unwrap;

    private GsonConverterFactory(Gson gson, Function<TypeAdapter<?>, Converter<ResponseBody, ?>> unwrap) {
        this.gson = gson;
        this.unwrap = unwrap;
    }

    public static GsonConverterFactory create() {
        return create(GsonResponseBodyConverter::new);
    }

    public static GsonConverterFactory create(Function<TypeAdapter<?>, Converter<ResponseBody, ?>> unwrap) {
        return new GsonConverterFactory(new Gson(), unwrap);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The annotation is read from the raw class: for List<Foo> it is List that is checked, and
        // with no annotation there BasicResp is used.
        Class<?> rawType = TypeToken.get(type).getRawType();
        ParserInfo info = rawType.getAnnotation(ParserInfo.class);
        Class<?> parser = info == null ? BasicResp.class : info.parser();
        TypeAdapter<?> adapter;
        // A parser that is itself a TypeAdapter is built through its constructor taking Gson. A
        // parser P with one type parameter and response type User is read as P<User>. Any other
        // parser class is read as it is.
        if (TypeAdapter.class.isAssignableFrom(parser)) {
            try {
                adapter = (TypeAdapter<?>) parser.getConstructor(Gson.class).newInstance(gson);
            } catch (ReflectiveOperationException e) {
                // A missing or failing constructor surfaces as IllegalArgumentException naming the
                // parser class.
                throw new IllegalArgumentException(parser.getName(), e);
            }
        } else if (parser.getTypeParameters().length == 1) {
            adapter = gson.getAdapter(TypeToken.getParameterized(parser, type));
        } else {
            adapter = gson.getAdapter(parser);
        }
        return unwrap.apply(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Written with the declared type, so the method's parameter type, not the runtime class,
        // decides the JSON.
        return value -> RequestBody.create(RetrofitHelper.JSON, gson.toJson(value, type));
    }
}
