/*
 * Splash-based entry for launcher shortcuts. It flags its intent as coming from a shortcut and
 * forwards all its extras to ShortcutsHandlerActivity once the splash is done.
 */
package com.welrira.ui.activity.misc;

import android.content.Intent;
import android.os.Bundle;

import app.listing.SplashActivity;
import app.util.ViewUtils;

public class ExternalShortcutsHandlerActivity extends SplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.applyTheme(this);
        // Set before super.onCreate, so the base class already sees the flag.
        getIntent().putExtra("extra.from_shortcut", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the favorite location of a newly delivered shortcut into the kept intent, whose
        // extras createNextIntent forwards.
        getIntent().putExtra("shortcut.favoriteLocation", intent.getStringExtra("shortcut.favoriteLocation"));
    }

    @Override
    public Intent createNextIntent() {
        return new Intent(this, ShortcutsHandlerActivity.class).putExtras(getIntent().getExtras());
    }
}
