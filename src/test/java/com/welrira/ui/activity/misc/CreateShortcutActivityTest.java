package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.StartApp;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.util.CompressedPayload;
import com.welrira.WelriRa.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "Create shortcut" from a point's menu: the editor draws the icon for the destination, its button
 * pins a launcher shortcut under the typed name, and tapping the shortcut
 * leads to the destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class CreateShortcutActivityTest {

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void theEditorPinsAShortcutUnderTheTypedName() throws Exception {
        FavoriteLocation home = new FavoriteLocation("Home", new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.01), 0), null));
        Activity source = Robolectric.buildActivity(Activity.class).get();
        CreateShortcutActivity editor = Robolectric.buildActivity(CreateShortcutActivity.class,
                CreateShortcutActivity.createIntent(source, home)).setup().get();
        // The core service loads the stored data off the main thread before it counts as bound.
        for (int round = 0; round < 100 && editor.getContextService() == null; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        EditText name = editor.findViewById(R.id.shortcut_name);
        assertEquals("Home", name.getText().toString());
        Button create = null;
        for (View view : editor.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && editor.getString(R.string.create_shortcuts).equals(((Button) view).getText().toString())) {
                create = (Button) view;
            }
        }
        name.setText("Home\nby car ");
        create.performClick();
        ShortcutManager manager = (ShortcutManager) RuntimeEnvironment.getApplication().getSystemService(Context.SHORTCUT_SERVICE);

        assertTrue(editor.isFinishing());
        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Home by car", pinned.get(0).getShortLabel().toString());

        // Tapping it opens the exported entry, which hands the destination and the route kind
        // (car unless another was picked) on to the handler that previews and starts the route.
        Intent tap = pinned.get(0).getIntent();
        assertEquals(ExternalShortcutsHandlerActivity.class.getName(), tap.getComponent().getClassName());
        Intent next = Robolectric.buildActivity(ExternalShortcutsHandlerActivity.class, tap).get().createNextIntent();
        assertEquals(ShortcutsHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shortcut.routeKind", -1));
        FavoriteLocation target = FavoriteLocation.parse(CompressedPayload.decode(next.getStringExtra("shortcut.favoriteLocation")));
        assertEquals("Home", target.label);
        assertTrue(target.location.equals(home.location));
    }
}
