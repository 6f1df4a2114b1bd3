package com.welrira.ui.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.StartApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class AcknowledgementsActivityTest {

    @Test
    public void listsEveryBundledAcknowledgementWithItsText() throws Exception {
        AcknowledgementsActivity activity = Robolectric.buildActivity(AcknowledgementsActivity.class).create().get();

        JSONObject bundled;
        try (InputStream in = activity.getAssets().open("acknowledgements.json")) {
            bundled = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONObject first = bundled.getJSONArray("acknowledgements").getJSONObject(0);
        ListView list = activity.findViewById(R.id.acknowledgements_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(bundled.getJSONArray("acknowledgements").length(), adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals(first.getString("name"), ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.content)).getText().toString().contains(first.getString("content")));
    }
}
