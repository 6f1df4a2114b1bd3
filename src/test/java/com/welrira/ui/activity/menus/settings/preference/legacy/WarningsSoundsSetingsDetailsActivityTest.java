package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.json.JsonObject;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class WarningsSoundsSetingsDetailsActivityTest {

    private static AlertType alert(int typeId, String name) {
        JsonObject json = new JsonObject();
        json.put("type.id", typeId);
        json.put("name", name);
        json.put("voice.id", "v" + typeId);
        return new AlertType(json);
    }

    // Settings > Sound > warnings: the server's warning types that have a voice are listed by
    // name, each with its box (types of one name share a row), once again after a return.
    @Test
    public void listsTheWarningTypesByName() {
        AlertTypeList alerts = new AlertTypeList(new AlertType[] {alert(3, "Speed camera"), alert(8, "Speed camera")});
        Intent sound = new Intent(RuntimeEnvironment.getApplication(), LegacySoundSettingsPreferenceActivity.class)
                .putExtra("warning.types.param", DataChunkParcelable.wrap(alerts));
        LegacySoundSettingsPreferenceActivity page = Robolectric.buildActivity(LegacySoundSettingsPreferenceActivity.class, sound)
                .create().start().get();
        Preference warnings = page.findPreference(page.getString(R.string.key_warning_settings));

        org.robolectric.android.controller.ActivityController<WarningsSoundsSetingsDetailsActivity> controller =
                Robolectric.buildActivity(WarningsSoundsSetingsDetailsActivity.class, warnings.getIntent()).create().start();
        WarningsSoundsSetingsDetailsActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        ListView list = screen.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Speed camera", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(android.R.id.checkbox)).isChecked());

        // Leaving the screen and coming back lists each name once.
        controller.stop().restart().start();
        assertEquals(1, screen.getPreferenceScreen().getPreferenceCount());
    }
}
