package com.welrira.ui.activity.menus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.StartApp;
import app.ui2.VoiceNoteFiles;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class VoiceNotesActivityTest {

    private static File note(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static boolean delete(VoiceNotesActivity screen, final int position) {
        RoboMenuItem item = new RoboMenuItem(com.welrira.WelriRa.R.id.delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
        return screen.onContextItemSelected(item);
    }

    // My account > Voice notes lists the recorded notes; deleting one removes the file and the
    // row, and with none left the "no notes" text shows.
    @Test
    public void listsTheNotesAndDeletesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new VoiceNoteFiles(app).getVoiceNotesDir();
        File first = note(dir, "120000_01022026.mp3");
        note(dir, "130000_01022026.mp3");
        StartApp host = new StartApp();
        VoiceNotesActivity screen = (VoiceNotesActivity) host.startActivity(new Intent(app, VoiceNotesActivity.class));
        host.settle(app);

        ListView list = screen.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        int position = ((File) list.getAdapter().getItem(0)).equals(first) ? 0 : 1;
        assertTrue(delete(screen, position));
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getCount());

        assertTrue(delete(screen, 0));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
    }
}
