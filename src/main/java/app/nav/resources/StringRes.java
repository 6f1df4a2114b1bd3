package app.nav.resources;

import com.welrira.WelriRa.R;

/**
 * String ids of the map screen's messages. They are the same entries as the like-named fields of
 * app.injection.StringResources, whose numbers public.xml pins.
 */
public final class StringRes
{
  public static final int mode_3d_enabled = R.string.mode_3d_enabled;
  public static final int mode_3d_disabled = R.string.mode_3d_disabled;
  public static final int location_tracking_off = R.string.location_tracking_off;
}
