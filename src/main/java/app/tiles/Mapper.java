/*
 * Kotlin one-argument function that wraps each TileIdentifier in a TileIdentifierAndVariant, using
 * the flag fixed at construction.
 */
package app.tiles;

import g.a.tf.model.binary.TileIdentifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Mapper extends Lambda
  implements Function1
{
  public final boolean simple;

  public Mapper(boolean simpleVariant)
  {
    super(1);
    simple = simpleVariant;
  }
  
  @Override
  public Object invoke(Object value)
  {
    // An argument of any other type throws ClassCastException.
    TileIdentifier tileIdentifier = (TileIdentifier) value;
    return new TileIdentifierAndVariant(tileIdentifier, simple);
  }
}
