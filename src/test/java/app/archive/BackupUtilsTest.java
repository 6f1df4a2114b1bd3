package app.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BackupUtilsTest {

    /** The settings file of the older install, as Android writes it, joins the new settings. */
    @Test
    public void olderInstallsSettingsFileIsMergedIntoTheSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(BackupUtils.getDataDir(context), "legacy_preferences.xml");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                    + "    <string name=\"user_name\">anna</string>\n"
                    + "    <boolean name=\"voice_on\" value=\"true\" />\n"
                    + "    <int name=\"volume\" value=\"7\" />\n"
                    + "    <long name=\"first_run\" value=\"1600000000000\" />\n"
                    + "    <float name=\"zoom\" value=\"1.5\" />\n"
                    + "</map>\n").getBytes(StandardCharsets.UTF_8));
        }
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        BackupUtils.importPreferences(file, settings);

        assertEquals("anna", settings.getString("user_name", null));
        assertTrue(settings.getBoolean("voice_on", false));
        assertEquals(7, settings.getInt("volume", 0));
        assertEquals(1600000000000L, settings.getLong("first_run", 0));
        assertEquals(1.5f, settings.getFloat("zoom", 0), 0f);
    }
}
