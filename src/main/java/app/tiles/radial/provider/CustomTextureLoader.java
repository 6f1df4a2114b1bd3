/*
 * Adds nothing to RunnableTask: a runnable Guava ListenableFuture of V.
 */
package app.tiles.radial.provider;

public interface CustomTextureLoader<V>
  extends RunnableTask<V>
{
}
