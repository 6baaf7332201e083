/**
 * Automatically generated file. DO NOT MODIFY
 */
package cn.briretix;

public final class BuildConfig {
  // Field from default config.
  public static final String FLUTTER_MODULE_NAME = "yxtinflutter";
}
