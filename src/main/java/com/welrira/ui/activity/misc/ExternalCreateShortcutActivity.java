/*
 * Splash-based entry point. Once the splash step proceeds, it asks the user to pick a recent point
 * and then opens the shortcut editor for that point's location. A cancelled pick goes to
 * onRegistrationCancelled.
 */
package com.welrira.ui.activity.misc;

import android.content.Intent;
import android.os.Bundle;

import com.welrira.ui.activity.search.PointsListFragmentActivity;

import app.domain.DomainStateManager;
import app.listing.SplashActivity;
import app.ui.ScreenMarker;
import app.ui.points.PointListFragment;
import app.util.ViewUtils;

public class ExternalCreateShortcutActivity extends SplashActivity implements ScreenMarker {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // point picked for the new shortcut
            case 4097:
                // Any result other than OK, such as leaving the list with back, is handled as a
                // cancelled flow.
                if (resultCode == RESULT_OK)
                    this.openMainMenu(CreateShortcutActivity.createIntent(this, PointsListFragmentActivity.getSelectedPoint(data).location));
                else
                    this.onRegistrationCancelled();
                break;
            // Other request codes go to the splash base handling.
            default:
                super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void proceedToMain() {
        Intent intent = PointsListFragmentActivity.createIntent(this, PointListFragment.ListType.RECENT, -1);
        // The request code here is the one matched in handleActivityResult.
        this.startActivityForResult(intent, 4097);
        ((DomainStateManager) getModelState()).navigateBack();
    }

    @Override
    public Intent createNextIntent() {
        // Returns no next screen; the flow continues only through the picked point.
        return null;
    }

}
