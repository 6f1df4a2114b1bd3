package app.listing;

import android.app.Activity;
import android.content.Context;

/**
 * A screen that hands out its context and activity.
 */
public interface ActivityHost {

    Context getContext();

    Activity getActivity();
}
