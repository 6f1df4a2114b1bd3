/*
 * Holds an activity Intent that callers can read and replace.
 */
package app.billing.market;

import android.content.Intent;

public interface IntentHolder {
    Intent getActivityIntent();

    void setActivityIntent(Intent intent);
}
