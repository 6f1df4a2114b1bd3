/*
 * Member-less interface; TransformState implements it.
 */
package app.render;

public interface ShaderParams {
}
