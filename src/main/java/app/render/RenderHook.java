/*
 * Interface that declares no members.
 */
package app.render;

public interface RenderHook {
}
