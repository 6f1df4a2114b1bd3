package traffic.persistence;

import android.content.Context;

/**
 * The uid this app's traffic is counted under.
 */
public class AppIdentity {
    public final int uid;

    public AppIdentity(Context context) {
        this.uid = context.getApplicationInfo().uid;
    }
}
