package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.StartApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class NaviMessageUrlActivityTest {

    @Test
    public void messageLinkOpensInTheWebViewWithItsScriptSetting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviMessageUrlActivity.class)
                .putExtra("extra.url", "https://example.com/message/5")
                .putExtra("extra.js_enabled", true);

        NaviMessageUrlActivity activity = Robolectric.buildActivity(NaviMessageUrlActivity.class, intent).create().get();

        assertEquals("https://example.com/message/5", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    }
}
