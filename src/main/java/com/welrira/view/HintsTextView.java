/*
 * Autocomplete field for a planner waypoint that switches between query mode, where it shows the
 * provider's display text with a visible cursor, and hint mode, where it shows the provider's hint
 * with the adapter detached. Focus changes, filtering and drop-down show and dismiss set queryMode
 * and then report to the owning WaypointFieldManager through the notifier fields. showDropDown and
 * dismissDropDown toggle queryMode and the watcher's dropDownShown flag as a pair, so the list
 * opens once per dismiss. A typed newline is dropped and fires the done editor action.
 */
package com.welrira.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.welrira.ui.utils.PlannerWaypoint;

import app.search.adapter.BaseSearchAdapter;
import app.model2.FavoriteLocation;
import app.ui2.WaypointFieldManager;
import app.ui2.WaypointState;
import app.ui2.WaypointHintListener;
import app.ui2.WaypointHintWatcher;
import app.ui2.WaypointTextWatcher;
import app.util.FormatUtils;

public final class HintsTextView extends NaviAutoCompleteTextView {
    /**
     * The notifier interfaces declare no methods. The code casts each stored instance to one
     * concrete class, so any other implementation throws ClassCastException.
     */
    public interface FocusNotifier {
    }

    public interface DropDownNotifier {
    }

    public interface TextProvider {
        String getHint(View view);

        String getDisplayText(View view);
    }

    public interface FamilyInitializationInformer {
    }

    public FamilyInitializationInformer familyInitializationInformer;
    public FocusNotifier focusNotifier;
    /**
     * True shows getDisplayText with a visible cursor, false shows getHint; showDropDown only
     * opens the list while this is true.
     */
    public boolean queryMode;
    public TextProvider textProvider;
    public DropDownNotifier dropDownNotifier;

    public HintsTextView(final Context context) {
        super(context);
        installInputFilter();
    }

    /**
     * True when no informer is set or the informer's planner has no locked waypoints.
     */
    public final boolean isInputEmpty() {
        return this.familyInitializationInformer == null
                || ((WaypointHintListener) this.familyInitializationInformer).owner.planner.lockedWaypoints.isEmpty();
    }

    public final void notifyFocusChanged(boolean isFocused) {
        if (this.focusNotifier != null) {
            WaypointHintWatcher watcher = (WaypointHintWatcher) this.focusNotifier;
            if (isFocused) {
                watcher.owner.lastFocused = watcher.view;
                WaypointFieldManager presenter = watcher.owner;
                presenter.focusedField = watcher.view;
                presenter.focusIndex = watcher.index;
            } else {
                // Losing focus clears only lastFocused; focusedField and focusIndex keep the last
                // focused view and index.
                watcher.owner.lastFocused = null;
            }
            WaypointState textState = watcher.owner.statusFor(watcher.view);
            if (textState != null) {
                if (isFocused) {
                    // Only the state at ordinal 2 takes the owner's hint when focus arrives; other
                    // states keep their text.
                    if (textState.ordinal() == 2) {
                        AutoCompleteTextView textView = watcher.view;
                        textView.setHint(watcher.owner.textProvider.getHint(textView));
                    }
                } else {
                    watcher.view.refreshText();
                }
            }
            // These two calls run even when statusFor returned null, and updateField then receives
            // that null.
            watcher.owner.applyHintIfEmpty(watcher.view, watcher.index);
            watcher.owner.updateField(watcher.view, textState);
        }
    }

    /**
     * setFilters replaces the whole filter array, so afterwards this newline filter is the only
     * one on the view.
     */
    public final void installInputFilter() {
        this.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
                // "\n".contains(source) holds only when source is exactly one newline or empty, so
                // pasting "a" plus a newline in one edit is kept as is, while a lone newline fires
                // the done action and is removed.
                if (source != null && "\n".contains(source)) {
                    // Returning "" drops the newline, and returning null keeps the input
                    // unchanged.
                    if (FormatUtils.isNotEmpty(source))
                        HintsTextView.this.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    return "";
                } else {
                    return null;
                }
            }
        }});
    }

    public final boolean isQueryMode() {
        return queryMode;
    }

    public void onQueryModeChanged(boolean isQueryMode) {
        // NOOP
    }

    /**
     * Query mode is entered only when the view gains focus while no family has been initialized yet.
     *
     * @param hasFocus
     */
    public void handleFocusChange(final boolean hasFocus) {
        // The mode is set before refreshText and notifyFocusChanged because both read it.
        this.queryMode = hasFocus && isInputEmpty();

        refreshText();

        notifyFocusChanged(hasFocus);
    }

    public void refreshText() {
        if (isQueryMode()) {
            if (this.textProvider != null) {
                final String displayText = FormatUtils.nullToEmpty(this.textProvider.getDisplayText(this));
                setText(displayText);
            }

            // Moves the cursor to the end even when no provider is set and the text stays
            // unchanged.
            setSelection(getText().length());
        } else {
            // The adapter is detached while the hint is written so the text change cannot start a
            // filter pass, which would run performFiltering and change queryMode; the same adapter
            // is put back afterwards.
            BaseSearchAdapter adapter = (BaseSearchAdapter) getAdapter();
            setAdapter(null);
            if (this.textProvider != null) {
                final String hint = FormatUtils.nullToEmpty(this.textProvider.getHint(this));
                setText(hint);
            }
            setAdapter(adapter);
        }

        setCursorVisible(isQueryMode());
    }

    @Override
    public void dismissDropDown() {
        this.queryMode = true;
        super.dismissDropDown();
        if (this.dropDownNotifier != null) {
            WaypointTextWatcher watcher = (WaypointTextWatcher) this.dropDownNotifier;
            // dropDownShown is consumed here, so the follow-up below runs once per list opened by
            // showDropDown.
            if (watcher.dropDownShown) {
                watcher.dropDownShown = false;
                HintsTextView textView = watcher.view;
                PlannerWaypoint waypoint = watcher.owner.waypointLookup.getWaypoint(textView);
                // A waypoint still without a point takes the FavoriteLocation stored for it in
                // waypointQueries, and its name is cleared.
                if (waypoint != null && !waypoint.hasPoint()) {
                    FavoriteLocation location = watcher.owner.waypointQueries.get(waypoint);
                    if (location != null) {
                        waypoint.name = null;
                        waypoint.point = location;
                    }
                }
                // The hint is reapplied only when the waypoint still has no point and its name is
                // the empty string, not null.
                if (waypoint != null && !waypoint.hasPoint() && "".equals(waypoint.name)) {
                    watcher.owner.applyHint(watcher.view, watcher.index);
                }
                watcher.owner.updateField(watcher.view, null);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        handleFocusChange(focused);
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {
        // Passes the mode, not the actual focus, to notifyFocusChanged: with no locked waypoints
        // the owner records this view as focused before the superclass filters.
        this.queryMode = isInputEmpty();
        notifyFocusChanged(this.queryMode);
        super.performFiltering(text, keyCode);
    }

    public final void setFocusNotifier(FocusNotifier focusNotifier) {
        this.focusNotifier = focusNotifier;
    }

    public final void setDropDownNotifier(DropDownNotifier dropDownNotifier) {
        this.dropDownNotifier = dropDownNotifier;
    }

    public final void setFamilyInitializationInformer(final FamilyInitializationInformer informer) {
        this.familyInitializationInformer = informer;
    }

    public final void setTextProvider(TextProvider textProvider) {
        this.textProvider = textProvider;
    }

    public final void setQueryMode(boolean queryMode) {
        this.queryMode = queryMode;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        // A non-null wrapper is always installed, so passing null leaves item clicks ignored
        // rather than unset.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    @Override public void showDropDown() {
        // Acts only in query mode and leaves it, so repeated calls before dismissDropDown do
        // nothing; the watcher's flag tells dismissDropDown to run its follow-up.
        if (queryMode) {
            queryMode = false;
            super.showDropDown();
            if (dropDownNotifier != null) {
                ((WaypointTextWatcher) dropDownNotifier).dropDownShown = true;
            }
        }
    }


    public HintsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installInputFilter();
    }

    public HintsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installInputFilter();
    }
}
