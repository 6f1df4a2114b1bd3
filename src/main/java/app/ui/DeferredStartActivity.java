/*
 * Tracks whether the activity's instance state counts as saved, and runs one deferred action at
 * each start. Both onSaveInstanceState overloads and onStop set stateSaved true; only onStart sets
 * it false. Subclasses hold the pending action through the abstract accessors, and onStart runs it
 * and then clears it.
 */
package app.ui;

import android.os.Bundle;
import android.os.PersistableBundle;

import app.listing.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DeferredStartActivity extends BaseActivity {
    /**
     * Starts true, so the activity reads as saved until its first onStart.
     */
    public final AtomicBoolean stateSaved = new AtomicBoolean(true);

    public abstract Function0<Unit> getPendingAction();

    public final AtomicBoolean getStateSaved() {
        return this.stateSaved;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        this.stateSaved.set(true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stateSaved.set(false);
        // Run the action that was deferred until the activity started, then clear it
        Function0<Unit> pendingAction = getPendingAction();
        if (pendingAction != null) {
            pendingAction.invoke();
        }
        // Clearing after the call also drops any action the pending action set while it ran.
        setPendingAction(null);
    }

    @Override
    public void onStop() {
        this.stateSaved.set(true);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        this.stateSaved.set(true);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public abstract void setPendingAction(Function0<Unit> pendingAction);
}
