/*
 * Shows elapsed seconds and a progress bar while a sound is recorded, and reports save or cancel
 * to the host's ActionHandler. A task posted on a Handler counts once per second up to the maximum
 * given in the arguments, then saves automatically. The tick count survives recreation through the
 * saved instance state. The task is stopped on cancel, save, the cancel button and detach.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui.dialogs.DialogType;
import app.profile.account.ActionHandler;
import app.ui3.CompatAlertBuilder;

public final class RecordSoundDialog extends BaseDialogFragment
{

    public int elapsedTicks;

    public int maxSeconds;

    public Handler handler;

    public ActionHandler listener;

    public Runnable tickTask;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        // The host must implement ActionHandler, or attaching fails with IllegalStateException.
        // The Handler is created here, on the thread that attaches the fragment, and the ticks run
        // on that thread.
        if (activity instanceof ActionHandler)
        {
            this.listener = (ActionHandler) activity;
        } else
        {
            throw new IllegalStateException();
        }

        handler = new Handler();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        cancelRecording();
        super.onDetach();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog;
        final Bundle arguments = getArguments();
        final String title = getResources().getString(R.string.settings_dialog_record_sound_title);
        final View view = getActivity().getLayoutInflater().inflate(R.layout.record_custom_sound_dialog_layout, null);
        final FragmentActivity activity = getActivity();
        final TextView countdown = (TextView) view.findViewById(R.id.countdown);
        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        maxSeconds = arguments.getInt("param.sound_max_time_in_seconds");
        // A fresh dialog starts at -1 because the first tick, run right after the dialog is built,
        // raises it to 0. A restored dialog resumes from the saved count.
        elapsedTicks = savedInstanceState != null ? savedInstanceState.getInt("extra.update_ticks") : -1;

        updateProgress(countdown, elapsedTicks, progress);

        // one tick per second; saves automatically once the maximum time is reached
        tickTask = () ->
        {
            elapsedTicks++;

            updateProgress(countdown, elapsedTicks, progress);

            // Equality is tested, so the save fires on the tick that reaches maxSeconds. For a
            // maximum of 10 that is the eleventh tick, about ten seconds after the first.
            if (elapsedTicks == maxSeconds)
            {
                saveRecording();
            } else
            {
                handler.postDelayed(tickTask, 1000L);
            }
        };

        CompatAlertBuilder builder = new CompatAlertBuilder(activity);
        builder.setTitle(title).setView(view);

        builder.setNegativeButton(R.string.settings_dialog_record_sound_cancel, (dialogInterface, i) ->
        {
            cancelRecording();
            stopTicking();

            dismissAllowingStateLoss();
        });
        builder.setPositiveButton(R.string.settings_dialog_record_sound_save, (dialogInterface, i) ->
        {
            saveRecording();
        });

        dialog = builder.create();
        tickTask.run();

        return dialog;
    }

    @Override
    public void onDetach()
    {
        stopTicking();
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("extra.update_ticks", elapsedTicks);
    }

    public final void cancelRecording()
    {
        stopTicking();

        if (listener != null)
        {
            // cancelRecording sends a payload of 1 and saveRecording sends 0, and the host tells
            // the two apart by this value.
            listener.handle(DialogType.DIALOG_RECORD_CUSTOM_SOUND, new Object[]{1});
        }
    }

    public final void saveRecording()
    {
        stopTicking();

        if (listener != null)
        {
            listener.handle(DialogType.DIALOG_RECORD_CUSTOM_SOUND, new Object[]{0});
        }
    }

    public final void stopTicking()
    {
        // tickTask is null until onCreateDialog has run. Removing a task that is not queued has no
        // effect.
        if (tickTask != null)
            handler.removeCallbacks(tickTask);
    }

    public final void updateProgress(TextView countdown, int elapsedTicks, ProgressBar progressBar)
    {
        countdown.setText(Integer.toString(elapsedTicks) + "s");

        // Integer arithmetic: maxSeconds 10 and 3 ticks give 100 - 100*7/10 = 30. maxSeconds must
        // not be 0, or the division throws ArithmeticException.
        progressBar.setProgress(100 - 100 * (maxSeconds - elapsedTicks) / maxSeconds);
    }
}
