/*
 * Debug screen that lets a tester tick distance, maneuver, roundabout and numeral voice prompts,
 * builds every combination of the ticked prompts and queues them on the core service's sound
 * controller. onCreate sorts the Maneuver values into four checkbox groups, and two check
 * listeners keep those groups consistent with each other. onSoundButton reads the options, calls
 * buildPlayList and shows a dialog listing one SoundEntry per queued batch. The entries share the
 * main-looper handler9 and entryAdapter, so playback callbacks can repaint rows, and dismissing
 * the dialog clears the player queue.
 */
package app.debug.sounds;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.audio.AudioBatch;
import app.audio.AudioEntry;
import app.audio.SoundController;
import app.navigation.voice.Maneuver;
import app.core.service.AbstractCoreService;
import app.listing.BaseActivity;
import app.ui3.CompatAlertBuilder;

import java.util.ArrayList;
import java.util.List;

public class SoundDebugActivity extends BaseActivity {

    /**
     * Bound to the main looper, so SoundEntry.refresh can repaint the list from whatever thread a
     * playback callback arrives on.
     */
    public final Handler handler9 = new Handler(Looper.getMainLooper());

    public LinearLayout maneuverEditor;
    public LinearLayout dstEditor;
    public LinearLayout roundaboutEditor;
    public LinearLayout numeralEditor;
    public RadioGroup priorityGroup;

    public SoundEntryAdapter entryAdapter;

    /**
     * Filled once in onCreate from Maneuver.values() and used there only to build the checkbox
     * groups.
     */
    public final List<Maneuver> metresSounds = new ArrayList<Maneuver>();
    public final List<Maneuver> maneuverSounds = new ArrayList<Maneuver>();
    public final List<Maneuver> roundaboutSounds = new ArrayList<Maneuver>();
    public final List<Maneuver> numeralSounds = new ArrayList<Maneuver>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows use the debug_audio_entry layout; the same adapter is cleared and refilled on every
        // play request.
        entryAdapter = new SoundEntryAdapter(this, R.layout.debug_audio_entry, com.facebook.R.id.text);

        setContentView(R.layout.debug_sounds);

        // The order of the tests matters: a name containing METRES counts as a distance prompt
        // even if it starts with an underscore, and underscore names with SLIP become roundabouts
        // before the remaining underscore names become numerals. WAYPOINT is held back so it can
        // be appended last with its own listener.
        for (Maneuver m : Maneuver.values()) {
            if (m.name().contains("METRES")) metresSounds.add(m); else
            if (m.name().startsWith("_") && m.name().contains("SLIP")) roundaboutSounds.add(m); else
            if (m.name().startsWith("_")) numeralSounds.add(m);
            else if (m != Maneuver.WAYPOINT) {
                maneuverSounds.add(m);
            }
        }

        dstEditor = (LinearLayout) this.findViewById(R.id.dstSoundEditor);
        maneuverEditor = (LinearLayout) this.findViewById(R.id.maneuverSoundEditor);
        roundaboutEditor = (LinearLayout) this.findViewById(R.id.roundaboutSoundEditor);
        numeralEditor = (LinearLayout) this.findViewById(R.id.numeralSoundEditor);
        priorityGroup = (RadioGroup) this.findViewById(R.id.priority);

        for (Maneuver sound : metresSounds) {
            dstEditor.addView(createSoundButton(sound));
        }

        for (Maneuver sound : maneuverSounds) {
            // Each ordinary maneuver box uses WaypointCheckListener, which locks the WAYPOINT box
            // while any ordinary maneuver is ticked.
            maneuverEditor.addView(createSoundButtonWithListener(sound, new WaypointCheckListener()));
        }
        // The WAYPOINT box gets ManeuverCheckListener, which locks all other maneuver boxes while
        // it is ticked and swaps roundabout input for numeral input.
        maneuverEditor.addView(createSoundButtonWithListener(Maneuver.WAYPOINT, new ManeuverCheckListener()));

        for (Maneuver sound : roundaboutSounds) {
            roundaboutEditor.addView(createSoundButton(sound));
        }

        for (Maneuver sound : numeralSounds) {
            numeralEditor.addView(createSoundButton(sound));
        }

        // Both modifier groups start disabled until a maneuver choice enables one of them.
        setGroupEnabled(roundaboutEditor, false);
        setGroupEnabled(numeralEditor, false);

        // createPriorityButton and createRadioButton build identical buttons, and the label text
        // doubles as the tag.
        priorityGroup.addView(createPriorityButton("SOUND_PRIORITY_HIGH"));
        priorityGroup.addView(createRadioButton("SOUND_PRIORITY_NORMAL"));
        priorityGroup.addView(createPriorityButton("SOUND_PRIORITY_LOW"));
    }

    /**
     * Bound to the play button; each call replaces the dialog's contents with a fresh list built
     * from the current ticks.
     */
    public void onSoundButton(View view) {
        final boolean doubleBlast = ((CheckBox) findViewById(R.id.doubleBlast)).isChecked();
        boolean prePause = ((CheckBox) findViewById(R.id.prePause)).isChecked();
        boolean postPause = ((CheckBox) findViewById(R.id.postPause)).isChecked();

        List<AudioBatch> playList = this.buildPlayList(doubleBlast);

        entryAdapter.clear();

        // The checked radio id minus one is used as the priority. With nothing checked,
        // getCheckedRadioButtonId returns -1, which gives -2, and that falls back to 1.
        int priority = this.priorityGroup.getCheckedRadioButtonId() - 1;
        // nothing selected
        if (priority == -2) {
            priority = 1;
        }

        // Notifications are suppressed while adding so the list redraws only once.
        // ArrayAdapter.notifyDataSetChanged in the finally block both redraws and turns automatic
        // notification back on, even if a play call throws something other than
        // IllegalArgumentException.
        entryAdapter.setNotifyOnChange(false);
        try {
            for (AudioBatch sound : playList) {
                final SoundEntry entry = new SoundEntry(sound, entryAdapter, handler9, prePause, postPause);
                try {
                    AbstractCoreService service = getContextService();
                    // Without a bound service nothing plays, but the entry is still listed so the
                    // tester sees what would have been queued.
                    if (service != null) {
                        SoundController controller = service.getSoundController();
                        controller.playSequence(
                            entry.sound,
                            priority,
                            new EntryPlayCallback(this, entry));
                    }
                    entryAdapter.add(entry);
                } catch (IllegalArgumentException ex) {
                    entry.failed = true;
                    entry.refresh();
                    entryAdapter.add(entry);
                }
            }
        } finally {
            entryAdapter.notifyDataSetChanged();
        }

        ListView ls = new ListView(this);
        ls.setAdapter(entryAdapter);

        AlertDialog.Builder builder = new CompatAlertBuilder(this).setView(ls);

        // Dismissing the dialog stops any still-queued prompts through SoundDialogDismissListener.
        builder.setOnDismissListener(new SoundDialogDismissListener(this));
        builder.show();
    }

    /**
     * Builds the cross product of the ticked prompts: for each distance and each maneuver there is
     * one batch per ticked roundabout modifier (numeral modifier for WAYPOINT), or one batch with
     * Maneuver.EMPTY when none is ticked. For example, 2 distances, 3 ordinary maneuvers and 2
     * roundabout slips give 2×3×2 = 12 batches, or 6 with no slips ticked. With no distance ticked
     * the list is empty.
     */
    public List<AudioBatch> buildPlayList(boolean doubleBlast) {
        final List<Maneuver> dstSounds = getCheckedSounds(this.dstEditor);
        final List<Maneuver> maneuverSounds = getCheckedSounds(this.maneuverEditor);
        final List<Maneuver> roundaboutSounds = getCheckedSounds(this.roundaboutEditor);
        final List<Maneuver> numeralSounds = getCheckedSounds(this.numeralEditor);

        AudioEntry entry;
        List<AudioBatch> playList = new ArrayList<AudioBatch>();
        for (Maneuver dst : dstSounds) {
            for (Maneuver maneuver : maneuverSounds) {
                // Reset for each maneuver so the null check below detects that the inner loop
                // added nothing.
                entry = null;
                if (maneuver == Maneuver.WAYPOINT) {
                    for (Maneuver numeral : numeralSounds) {
                        entry = new AudioEntry(dst, maneuver, numeral);
                        playList.add(createSoundItem(doubleBlast, entry));
                    }
                    if (entry == null) {
                        entry = new AudioEntry(dst, maneuver, Maneuver.EMPTY);
                        playList.add(createSoundItem(doubleBlast, entry));
                    }
                } else {
                    for (Maneuver roundaboutSlip : roundaboutSounds) {
                        entry = new AudioEntry(dst, maneuver, roundaboutSlip);
                        playList.add(createSoundItem(doubleBlast, entry));
                    }
                    if (entry == null) {
                        entry = new AudioEntry(dst, maneuver, Maneuver.EMPTY);
                        playList.add(createSoundItem(doubleBlast, entry));
                    }
                }
            }
        }
        return playList;
    }

    /**
     * With doubleBlast the same entry is placed twice in one batch so it plays back to back.
     */
    public AudioBatch createSoundItem(boolean doubleBlast, AudioEntry entry) {
        return doubleBlast
                    ? new AudioBatch(new AudioEntry[] { entry, entry }, Long.MAX_VALUE)
                    : new AudioBatch(entry, Long.MAX_VALUE);
    }

    public final CompoundButton createSoundButton(Maneuver maneuver) {
        return createSoundButtonWithListener(maneuver, null);
    }

    /**
     * The Maneuver is stored as the tag, and both getCheckedSounds and findViewWithTag rely on
     * that.
     */
    public final CompoundButton createSoundButtonWithListener(Maneuver maneuver, OnCheckedChangeListener listener) {
        CompoundButton button = new CheckBox(this);
        if (listener != null) button.setOnCheckedChangeListener(listener);
        button.setText(maneuver.name());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
        button.setTag(maneuver);
        return button;
    }

    public final CompoundButton createPriorityButton(String s) {
        return createRadioButton(s);
    }

    public final CompoundButton createRadioButton(String s) {
        CompoundButton button = new RadioButton(this);
        button.setText(s);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
        button.setTag(s);
        return button;
    }

    @Override
    public void onServiceBound(boolean async, ContextService service) {
        super.onServiceBound(async, service);
    }

    /**
     * Expects every child of the layout to be a CompoundButton tagged with a Maneuver, as built by
     * createSoundButtonWithListener. The result keeps the insertion order from onCreate.
     */
    public final List<Maneuver> getCheckedSounds(LinearLayout layout) {
        final List<Maneuver> checked = new ArrayList<Maneuver>();
        final int n = layout.getChildCount();
        for (int i = 0; i < n; ++i) {
            CompoundButton checkbox = (CompoundButton) layout.getChildAt(i);
            if (checkbox.isChecked()) checked.add((Maneuver) checkbox.getTag());
        }
        return checked;
    }

    public final void setGroupEnabled(ViewGroup group, boolean enable) {
        final int n = group.getChildCount();
        for (int i = 0; i < n; ++i) {
            group.getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * In the calls shown, only the roundabout and numeral groups are passed, and their boxes carry
     * no listener, so unchecking them triggers no further changes.
     */
    public final void uncheckAll(ViewGroup group) {
        final int n = group.getChildCount();
        for (int i = 0; i < n; ++i) {
            CompoundButton checkbox = (CompoundButton) group.getChildAt(i);
            checkbox.setChecked(false);
        }
    }

    public class ManeuverCheckListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs for the WAYPOINT box. Ticking it disables every other maneuver box, enables
            // numerals in place of roundabouts and clears roundabout ticks. Unticking reverses the
            // enabling but keeps numeral ticks, which buildPlayList uses only for WAYPOINT.
            final int maneuvers = maneuverEditor.getChildCount();
            for (int k = 0; k < maneuvers; ++k) {
                final View maneuver = SoundDebugActivity.this.maneuverEditor.getChildAt(k);
                if (maneuver != buttonView) maneuver.setEnabled(! isChecked);
            }

            setGroupEnabled(roundaboutEditor, ! isChecked);
            setGroupEnabled(numeralEditor, isChecked);
            uncheckAll(roundaboutEditor);
        }
    }

    public class WaypointCheckListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Runs for each ordinary maneuver box and scans all maneuver boxes. If any
            // non-WAYPOINT box is still ticked, WAYPOINT is disabled and roundabouts replace
            // numerals. Numeral ticks are cleared on every change.
            boolean disabled = false;
            final int nr = maneuverEditor.getChildCount();
            for (int k = 0; k < nr; ++k) {
                CompoundButton checkbox = (CompoundButton) SoundDebugActivity.this.maneuverEditor.getChildAt(k);
                if (checkbox.getTag() != Maneuver.WAYPOINT && checkbox.isChecked()) {
                    disabled = true;
                    break;
                }
            }
            maneuverEditor.findViewWithTag(Maneuver.WAYPOINT).setEnabled(! disabled);

            uncheckAll(numeralEditor);

            setGroupEnabled(numeralEditor, ! disabled);
            setGroupEnabled(roundaboutEditor, disabled);
        }
    }
}
