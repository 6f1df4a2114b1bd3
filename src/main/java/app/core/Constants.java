package app.core;

/**
 * RoamingProtector.TAG takes its value from here, and ConfigUrlProvider loads the roaming data
 * limits from it. The first commit holds no address for that configuration, so it is blank and
 * the download is skipped.
 */
public class Constants {
    public static final String TAG = "";
}
