/*
 * Interface holding one shared constant array of three integers.
 */
package app.ui3;

public abstract interface OffsetsHolder
{
  public static final int[] offsets = { 0, 4, 8 };
}
