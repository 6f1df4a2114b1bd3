package app.debug.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.StartApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SoundDebugActivityTest {

    private static void check(LinearLayout group, int... indexes) {
        for (int index : indexes) {
            ((CompoundButton) group.getChildAt(index)).setChecked(true);
        }
    }

    @Test
    public void everyCheckedCombinationIsListedForPlaying() {
        SoundDebugActivity activity = Robolectric.buildActivity(SoundDebugActivity.class).create().get();
        check(activity.dstEditor, 0, 1);
        check(activity.maneuverEditor, 0);
        check(activity.roundaboutEditor, 0, 1);

        activity.onSoundButton(activity.findViewById(R.id.doubleBlast));

        assertEquals(4, activity.entryAdapter.getCount());
    }

    @Test
    public void waypointTakesNumeralsOnlyAndDoubleBlastRepeatsEachSound() {
        SoundDebugActivity activity = Robolectric.buildActivity(SoundDebugActivity.class).create().get();
        check(activity.dstEditor, 0);
        LinearLayout maneuvers = activity.maneuverEditor;
        check(maneuvers, maneuvers.getChildCount() - 1);
        // WAYPOINT switches the roundabout choice off and the numerals on.
        assertFalse(activity.roundaboutEditor.getChildAt(0).isEnabled());
        assertFalse(maneuvers.getChildAt(0).isEnabled());

        List<?> none = activity.buildPlayList(false);
        assertEquals(1, none.size());
        check(activity.numeralEditor, 0, 1, 2);
        assertEquals(3, activity.buildPlayList(true).size());
        assertEquals(2, activity.buildPlayList(true).get(0).entries.length);
    }
}
