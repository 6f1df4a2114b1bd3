package app.core.service;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import com.welrira.scribe.model.ScreenOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoamingMonitorTest {

    @Test
    public void orientationIsNamedAfterTheConfigurationConstant() {
        assertEquals(ScreenOrientation.PORTRAIT, RoamingMonitor.toScreenOrientation(Configuration.ORIENTATION_PORTRAIT));
        assertEquals(ScreenOrientation.LANDSCAPE, RoamingMonitor.toScreenOrientation(Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(ScreenOrientation.UNKNOWN, RoamingMonitor.toScreenOrientation(42));
    }
}
