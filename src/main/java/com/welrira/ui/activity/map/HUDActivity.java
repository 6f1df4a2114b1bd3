/*
 * Full-screen head-up display whose content can be mirrored vertically and rotated through four
 * fixed orientations. Both choices are kept in default preferences and read back on create. The
 * system bars hide three seconds after each reveal through a runnable posted on a handler, and a
 * visible system UI restarts that countdown. The flip and rotate handlers treat a tap while the UI
 * is hidden as a reveal only. The activity registers as core-service listener when bound and on
 * resume, stops listening on pause, and shows a one-time hint that survives recreation.
 */
package com.welrira.ui.activity.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.core.service.AbstractCoreService;
import app.listing.BaseActivity2;
import app.listing.ServiceListener;
import app.map.panel.BasePresenter;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui3.CustomToast;

@SuppressLint("NewApi")
public class HUDActivity extends BaseActivity2  implements ServiceListener {

	/**
	 * True draws hud_container at scaleY 1; false mirrors it vertically with scaleY -1.
	 */
	public boolean straightMode;
	/**
	 * Index into orientations, kept in the range 0 to 3 by onRotateClicked.
	 */
	public int orientationIndex;
	/**
	 * Set once the hint toast has been shown, so a rebind or a recreation with saved state does
	 * not show it again.
	 */
	public boolean hintShown;

    public final Runnable hideUiRunnable = new Runnable() {
        @Override
        public void run() {
            hideSystemUi(HUDActivity.this);
        }
    };

    public boolean uiVisible = true;
    public final Handler handler2 = new Handler();

    /**
     * Returns true only if the UI was hidden before this call. Each call removes any pending hide
     * and reposts it 3000 ms ahead, so repeated calls keep pushing the hide back.
     */
    public final boolean revealUi() {
        boolean result = uiVisible == false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        uiVisible = true;
        handler2.removeCallbacks(hideUiRunnable);
        handler2.postDelayed(hideUiRunnable, 3000L);
        return result;
    }

    public static boolean onSystemUiShown(final HUDActivity hudActivity) {
        return hudActivity.revealUi();
    }

    public static void hideSystemUi(final HUDActivity hudActivity) {
        // Setting uiVisible to false makes the next revealUi return true, so the next button tap
        // only reveals.
        hudActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        hudActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hudActivity.uiVisible = false;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final BasePreferences<PrefKey> defaultPreferences = new DefaultPreferences(this);
		this.straightMode= defaultPreferences.getBoolean(PrefKey.HUD_STRAIGHT_MODE);
		this.orientationIndex = defaultPreferences.getInt(PrefKey.HUD_ORIENTATION_INDEX);

		// On recreation the saved flag is used and the current orientation is kept. On first
		// launch the flag comes from the intent and the stored orientation is requested.
		if (savedInstanceState != null) {
			hintShown = savedInstanceState.getBoolean("state.hint_shown");
		} else {
		    hintShown = getIntent().getBooleanExtra("extra.hint_shown", false);
		    setRequestedOrientation(orientations[orientationIndex]);
		}

        setContentView(R.layout.hud_straight_layout);

		findViewById(R.id.hud_container).setScaleY(straightMode ? 1.0f : -1.0f);

        // Starts the countdown, so the bars disappear three seconds after launch.
        revealUi();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(final int visibility) {
                // Only a fully visible system UI (no flags set) restarts the hide countdown.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE)
                    onSystemUiShown(HUDActivity.this);
            }
        });
    }

	@Override
	public void onPause() {
		final AbstractCoreService coreService = getContextService();
		// Listening is switched off only when a context service is available.
		if (coreService != null)
			coreService.getCoreService().setListening(false);
		super.onPause();
	}

	@Override
	public void onResume() {
		final AbstractCoreService coreService = this.getContextService();
		if (coreService != null) {
			coreService.getCoreService().setListener((ServiceListener) this);
		}
		super.onResume();
	}

	public static final int[] orientations = new int[] { ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE };

	public void onFlipClicked(final View view) {
	    // A tap that merely revealed the hidden UI does not flip.
	    if (revealUi())
	        return;

        straightMode = !straightMode;

		final DefaultPreferences defaultPreferences = new DefaultPreferences(this);
		defaultPreferences.putBoolean(PrefKey.HUD_STRAIGHT_MODE, straightMode);

		findViewById(R.id.hud_container).setScaleY(straightMode ? 1.0f : -1.0f);
	}

	public void onRotateClicked(final View view) {
        if (revealUi())
            return;
        // Cycles 0→1→2→3→0; for example, index 3 becomes 4 % 4 = 0, which is portrait again.
        ++orientationIndex;
		orientationIndex %= orientations.length;
		final DefaultPreferences defaultPreferences = new DefaultPreferences(this);
		defaultPreferences.putInt(PrefKey.HUD_ORIENTATION_INDEX, orientationIndex);

        setRequestedOrientation(orientations[orientationIndex]);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("state.hint_shown", hintShown);
	}

	@Override
	public void onServiceBound(boolean wasConnected, ContextService service) {
		super.onServiceBound(wasConnected, service);

		// Registering on bind as well as on resume covers a service that connects after onResume
		// has run.
		service.getCoreService().setListener((ServiceListener) this);

        if (!hintShown) {
            new CustomToast(this, R.string.hud_hint, Toast.LENGTH_LONG).toast.show();
            hintShown = true;
        }
	}

	@Override
	public boolean isMessageState(BasePresenter.PollState state) {
		// True only for the PollState constant at ordinal position 3, so reordering that enum
		// changes the result.
		return state.ordinal() == 3;
	}

	@Override
	public android.support.v4.app.FragmentActivity asListener() {
		return this;
	}

	public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HUDActivity.class));
    }
}
