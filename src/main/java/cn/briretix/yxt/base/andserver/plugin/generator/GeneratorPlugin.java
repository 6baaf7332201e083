/*
 * An empty final class with no fields, methods or constructors declared.
 */
package cn.briretix.yxt.base.andserver.plugin.generator;

public final class GeneratorPlugin {
}
