/*
 * Joins Guava ListenableFuture of V with Runnable and adds no members.
 */
package app.tiles.radial.provider;

public interface RunnableTask<V>
  extends com.google.common.util.concurrent.ListenableFuture<V>, Runnable
{
}
