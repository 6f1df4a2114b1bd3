package app.resources;

import com.welrira.WelriRa.R;

/**
 * Dimension ids read as plain ints. No number for these was ever fixed, so each one is the id
 * that the resource table gives the same name.
 */
public final class DimenIds
{
  public static final int direction_ring_size = R.dimen.direction_ring_size;
  public static final int precision_ring_size = R.dimen.precision_ring_size;
}
