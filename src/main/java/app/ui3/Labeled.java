/*
 * Interface for items that supply a text label for list filtering.
 */
package app.ui3;

public abstract interface Labeled
{
  public abstract String getLabel();
}
