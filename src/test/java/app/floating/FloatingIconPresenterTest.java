package app.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.billing.market.ActivityIntentHolder;
import g.a.lf.bluetooth.ViewMode;
import app.core.service.RegistrationManager;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;

@RunWith(RobolectricTestRunner.class)
public class FloatingIconPresenterTest {

    private Context context;
    private DefaultPreferences preferences;
    private FloatingIconController controller;
    private FloatingIconPresenter presenter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = new DefaultPreferences(context);
        preferences.putBoolean(PrefKey.DISPLAY_FLOATING_ICON, true);
        // The application writes the mode at start.
        preferences.putIntAsString(PrefKey.FLOATING_ICON_MODE, ViewMode.MINIMISED.value);
        ShadowSettings.setCanDrawOverlays(true);
        RegistrationManager registration = new RegistrationManager(context);
        registration.userId = "user";
        registration.authToken = "token";
        controller = new FloatingIconController(context, new ActivityIntentHolder(context), preferences,
                new OverlayPermissionHelper(preferences));
        presenter = new FloatingIconPresenter(controller, context, registration, new PersistentPreferences(context));
    }

    private List<View> windowViews() {
        ShadowWindowManagerImpl window = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return window.getViews();
    }

    @Test
    public void leavingTheAppShowsTheIconAndReturningRemovesIt() {
        presenter.update(true, false);

        assertTrue(windowViews().contains(controller.getMainIconView()));
        ViewGroup icon = (ViewGroup) controller.getMainIconView();
        assertEquals(View.GONE, icon.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, icon.getChildAt(1).getVisibility());

        presenter.update(false, false);

        assertTrue(!windowViews().contains(controller.getMainIconView()));
        assertTrue(preferences.contains(PrefKey.FLOATING_ICON_POSITION));
    }

    @Test
    public void lockedOrSwitchedOffIconIsNotShown() {
        new PersistentPreferences(context).putBoolean(AppPreference.FLOATING_ICON_LOCK, true);
        presenter.update(true, false);
        assertTrue(windowViews().isEmpty());

        new PersistentPreferences(context).putBoolean(AppPreference.FLOATING_ICON_LOCK, false);
        preferences.putBoolean(PrefKey.DISPLAY_FLOATING_ICON, false);
        presenter.update(true, true);
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void navigationModelShowsTheSpeedOnTheIcon() {
        presenter.update(true, true);
        NavigationFloatingIconModel model = new NavigationFloatingIconModel(controller, null);
        NavigationFloatingDataBuilder data = new NavigationFloatingDataBuilder(null);
        data.speed = 50f;
        model.model = data.build();
        // A speed-limit change (SpeedAlertTracker, on the GPS handler thread) redraws the icon.
        model.showSpeedLimit(null, -1f);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        android.widget.TextView speed = controller.getMainIconView().findViewById(com.welrira.WelriRa.R.id.speed);
        assertTrue(speed.getText().toString(), speed.getText().toString().contains("50"));
    }
}
