package app.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.StartApp;
import app.widget.provider.WidgetProvider;

/**
 * A broadcast for the home-screen widget reaches it with its members injected from the app's
 * component.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class WidgetInjectionTest {

    @Test
    public void widgetBroadcastIsInjected() {
        Application app = RuntimeEnvironment.getApplication();
        WidgetProvider.notifyPermissionChanged(app);
        ShadowLooper.idleMainLooper();

        WidgetProvider widget = null;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(app, WidgetProvider.class)
                .setAction("com.welrira.services.widget.ACTION_PERMISSION_CHANGED"))) {
            if (receiver instanceof WidgetProvider) {
                widget = (WidgetProvider) receiver;
            }
        }
        assertNotNull(widget.mapActivityStarter);
        assertNotNull(widget.eventLogger);
    }
}
