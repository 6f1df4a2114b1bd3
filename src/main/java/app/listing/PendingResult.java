package app.listing;

import android.content.Intent;

/**
 * An activity result that arrived while the screen could not handle it; it is replayed later.
 */
public class PendingResult {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PendingResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
