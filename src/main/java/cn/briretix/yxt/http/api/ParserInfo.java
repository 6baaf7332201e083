/*
 * Runtime-visible annotation for types that names a parser class, BasicResp by default, for code
 * that reads it through reflection.
 */
package cn.briretix.yxt.http.api;

import cn.briretix.yxt.http.api.response.BasicResp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParserInfo {

    Class parser() default BasicResp.class;
}
