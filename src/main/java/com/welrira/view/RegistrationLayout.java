/*
 * Holds registration screen content in a container and lifts that container out of the soft
 * keyboard's way. The constructor inflates a template with a back button and the container, and
 * later children added to this layout are forwarded into the container. Each global layout
 * estimates the keyboard height from the window's visible frame and calls adjustForKeyboard, which
 * moves the container up by an offset and later back down. onLayout hides an empty container,
 * fades the image view by its gap to the container, and records the container's on-screen rect,
 * which bounds the downward move. Container visibility is kept across state save and restore in a
 * Bundle.
 */
package com.welrira.view;

import app.util.PlatformUtils;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;


public class RegistrationLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set only by the two-argument constructor, after the template is inflated; while it is null
     * every addView overload adds to this layout itself.
     */
    public RelativeLayout container;

    /**
     * Inflates nothing and leaves container, visibleRect and the back button unset, so methods
     * that use container directly need the two-argument constructor.
     */
    public RegistrationLayout(Context context) {
        super(context);
    }

    public RegistrationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttributes.RegistrationLayout);
        // Styled attribute index 0 defaults to true, so the back button shows unless the layout
        // turns it off.
        boolean showBackButton = ta.getBoolean(0, true);
        ta.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // container is still null here, so the template's own views are added to this layout
        // directly rather than forwarded.
        layoutInflater.inflate(R.layout.registration_template, this);

        container = (RelativeLayout) findViewById(R.id.layoutContainer);
        final View back = findViewById(R.id.back);
        back.setOnClickListener(backClickListener);
        back.setClickable(showBackButton);
        back.setEnabled(showBackButton);
        // A hidden back button is INVISIBLE, not GONE, so it keeps its space; adjustForKeyboard
        // can place the container BELOW it.
        back.setVisibility(showBackButton ? View.VISIBLE : View.INVISIBLE);

        getViewTreeObserver().addOnGlobalLayoutListener(this);
        visibleRect = new Rect();
    }

    /**
     * Stores the view that currently holds focus inside the container; adjustForKeyboard prefers
     * it over a fresh findFocus lookup.
     */
    public void rememberFocus() {
        focusedView = container.findFocus();
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing first keeps the listener registered once, since the constructor already added
        // it and a view can be attached more than once.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        super.onDetachedFromWindow();
    }

    public View.OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Activity is either the view's own context or the base of one ContextWrapper
            // layer; if neither is an Activity, the click does nothing.
            Context context;
            if (getContext() instanceof Activity)
                context = getContext();
            else
                context = ((ContextWrapper) getContext()).getBaseContext();

            if (context instanceof Activity)
                ((Activity) context).onBackPressed();
        }
    };

    // Detects the soft keyboard from the difference between the root view and the visible frame.
    @Override public void onGlobalLayout() {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);

        // The status bar height is subtracted as well, since the visible frame leaves it out and
        // it would otherwise count toward the keyboard.
        int notchHeight = PlatformUtils.getStatusBarHeight(getContext());
        // Example: root 1920, visible frame 1080 and a status bar of 0 give 840, so the keyboard
        // counts as shown.
        int heightDiff = getRootView().getHeight() - (r.bottom - r.top) - notchHeight;
        // A difference of exactly 100 px calls neither branch, so the layout stays as it is.
        if (heightDiff > 100)
            adjustForKeyboard(true, heightDiff);
        else if (heightDiff < 100)
            adjustForKeyboard(false, heightDiff);
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs only when the bounds changed and the template was inflated.
        if (changed && container != null) {
            View imageView = findViewById(R.id.imageView);
            final int padding = (int) getResources().getDimension(R.dimen.navi_padding);

            // An empty container is always hidden; otherwise the remembered containerVisibility is
            // applied, so a value set earlier or restored from state takes effect on this layout.
            if(container.getChildCount() == 0) container.setVisibility(GONE);
            else container.setVisibility(containerVisibility);

            // Example: padding 16, container top 200 and image bottom 190 give a gap of 10, below
            // 16, so the image fades out over 150 ms; the alpha checks keep a finished fade from
            // being restarted on every layout.
            if (container.getTop() - imageView.getBottom() < padding
                    && imageView.getAlpha() > 0)
                imageView.animate().alpha(0).setDuration(150);
            else if (container.getTop() - imageView.getBottom() >= padding
                    && imageView.getAlpha() < 1)
                imageView.animate().alpha(1).setDuration(150);

            // Records where the container sits before any keyboard shift; the hide path in
            // adjustForKeyboard uses its bottom as a limit.
            container.getGlobalVisibleRect(visibleRect);
        }
    }

    /**
     * The visibility wanted for a non-empty container; onLayout reapplies it and it is saved with
     * the instance state.
     */
    public int containerVisibility = View.VISIBLE;

    /**
     * Expects the Bundle built by onSaveInstanceState, with the parent's state under "parent"; a
     * missing visibility falls back to VISIBLE.
     */
    @Override public void onRestoreInstanceState(Parcelable state) {
        Bundle b = (Bundle) state;
        super.onRestoreInstanceState(b.getParcelable("parent"));
        containerVisibility = b.getInt("visibility", View.VISIBLE);
    }

    @Override public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putParcelable("parent", super.onSaveInstanceState());
        b.putInt("visibility", containerVisibility);
        return b;
    }

    /**
     * Sets the view and the remembered value together, so the next onLayout does not undo the
     * change.
     */
    public void setContainerVisibility(int visibility) {
        container.setVisibility(visibility);
        containerVisibility = visibility;
    }

    /**
     * Passing null restores the default listener that triggers the Activity's back press.
     */
    public void setOnBackClickedListener(OnClickListener listener) {
        findViewById(R.id.back).setOnClickListener(listener != null ? listener : backClickListener);
    }

    @Override public void addView(View child) {
        if (container != null) container.addView(child);
        else super.addView(child);
    }

    @Override public void addView(View child, int index) {
        if (container != null) container.addView(child, index);
        else super.addView(child, index);
    }

    /**
     * Only the overloads with explicit layout params run checkChildParams; the others add without
     * that check.
     */
    @Override public void addView(View child, ViewGroup.LayoutParams params) {
        if (container != null) {
            checkChildParams(params);
            container.addView(child, params);
        } else super.addView(child, params);
    }
    @Override public void addView(View child, int width, int height) {
        if (container != null) container.addView(child, width, height);
        else super.addView(child, width, height);
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (container != null) {
            checkChildParams(params);
            container.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /**
     * In RelativeLayout rules an entry of -1 means the rule is set, so any child aligned to the
     * parent bottom is refused.
     */
    public final void checkChildParams(ViewGroup.LayoutParams params) {
        if ((params instanceof RelativeLayout.LayoutParams)
            && ((RelativeLayout.LayoutParams) params).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1)
            throw new IllegalStateException("RegistrationLayout can not host child with param layout_alignParentBottom=\"true\"");
    }

    public View focusedView;
    public Rect visibleRect;
    /**
     * Whether the container is currently shifted up and by how much; the hide path reads both to
     * undo the shift.
     */
    public volatile boolean keyboardShown;
    public volatile int keyboardOffset = 0;

    /**
     * With show it computes an offset for the focused view and shifts the container up once;
     * without show it shifts back, and it then swaps the container's anchoring rules when no shift
     * is in effect.
     */
    public final synchronized void adjustForKeyboard(boolean show, int keyboardHeight) {

        if(container == null) return;

        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();

        if (show) {
            View currentView = (focusedView != null ? focusedView : container.findFocus());
            Rect r = new Rect();

            // With no focused view it returns before touching the container or its rules.
            if(currentView == null) return;

            currentView.getGlobalVisibleRect(r);
            int focusedBottom = r.bottom;

            container.getGlobalVisibleRect(r);
            final int containerBottom = r.bottom;

            final int padding = (int)getResources().getDimension(R.dimen.navi_padding);

            // Example: container bottom 1800, focused bottom 1500 and padding 16 give 316;
            // keyboard 840 gives 840 * 674 / 698 = 811 after integer division, so the offset is
            // 811.
            keyboardOffset = Math.max(containerBottom - focusedBottom + padding, keyboardHeight * 674 / 698);

            // The shift happens only if the container's top stays above zero and no shift is
            // already applied, so repeated layouts while the keyboard shows do not stack it.
            if (container.getTop() - keyboardOffset > 0 && !keyboardShown) {
                keyboardShown = true;
                container.animate().translationYBy(-keyboardOffset).start();
            }
        } else if (keyboardShown) {
            // Only a container that was shifted is moved back.
            keyboardShown = false;

            Rect r = new Rect();
            container.getGlobalVisibleRect(r);
            // The move back is capped by the gap between the container's current bottom and the
            // bottom recorded in onLayout; the smaller of the two values is used.
            keyboardOffset = Math.min(keyboardOffset, Math.abs(r.bottom - visibleRect.bottom));
            container.animate().translationYBy(keyboardOffset).start();
        }

        // Runs when no shift is in effect: after a refused shift the container is anchored below
        // the back button, and after the keyboard hides it is anchored to the parent bottom again.
        if (!keyboardShown) {
            if (show) {
                if (containerParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1) {
                    // Adding a rule with 0 clears it.
                    containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    containerParams.addRule(RelativeLayout.BELOW, R.id.back);
                    container.setLayoutParams(containerParams);
                }
            } else {
                if (containerParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != -1) {
                    containerParams.addRule(RelativeLayout.BELOW, 0);
                    containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.setLayoutParams(containerParams);
                }
            }
        }
        // The params are set again only when a rule changed: setting them asks for another layout,
        // whose global layout call comes back here.
    }

    public void setFocusedView(View view) {
        focusedView = view;
    }

    public void clearFocusedView() {
        focusedView = null;
    }
}
