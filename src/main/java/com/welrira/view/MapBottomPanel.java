/*
 * Bottom panel over a map that holds an assistant view, a parking search button and a show-parking
 * button, and shows them by one of four PanelState values. Each state stores a visibility value
 * for each view, and findState picks a state from the assistant and parking visibilities. setState
 * either applies those visibilities at once, as on restore, or slides views in and out through
 * AnimationHelper. The state name is saved in a Bundle, so onRestoreInstanceState needs the Bundle
 * that onSaveInstanceState made.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.AssistantView;

import app.injection.StyleableAttributes;
import app.util.FormatUtils;
import app.ui3.AnimationHelper;

public class MapBottomPanel extends LinearLayout {
    public enum PanelState {
        /**
         * Values are View visibility constants, 0 for VISIBLE and 8 for GONE. The constructor's
         * second argument fills parkingVisibility and the third searchButtonVisibility, which
         * setState applies to searchParkingButton, so ASSISTANT_FIND_PARKINGS counts parking as on
         * while keeping that button gone and showing the show-parking button.
         */
        NONE(8, 8, 8, 8), FIND_PARKINGS(8, 0, 0, 8), ASSISTANT(0, 8, 8, 8), ASSISTANT_FIND_PARKINGS(0, 0, 8, 0);
        public final int assistantVisibility;
        public final int searchButtonVisibility;
        public final int parkingVisibility;
        public final int showParkingVisibility;

        PanelState(int assistantVisibility, int parkingSearchButtonVisibility, int searchButtonVisibility, int showParkingVisibility) {
            this.assistantVisibility = assistantVisibility;
            this.searchButtonVisibility = searchButtonVisibility;
            this.parkingVisibility = parkingSearchButtonVisibility;
            this.showParkingVisibility = showParkingVisibility;
        }

        /**
         * Matches only the first two visibilities: findState(0, 0) gives ASSISTANT_FIND_PARKINGS
         * and findState(8, 0) gives FIND_PARKINGS, while any pair no state has, such as one with
         * INVISIBLE, gives NONE.
         */
        public static PanelState findState(int assistantVisibility, int parkingSearchButtonVisibility) {
            for (PanelState state : values())
                if (assistantVisibility == state.assistantVisibility && parkingSearchButtonVisibility == state.parkingVisibility)
                    return state;

            return NONE;
        }

    }

    public AssistantView assistantView;
    public Button searchParkingButton;
    public ImageView showParkingButton;
    public final AnimationHelper animator;
    public PanelState state;
    /**
     * Read from the first MapBottomPanel styleable attribute, default false; it swaps the
     * show-parking animations for sideways ones.
     */
    public final boolean rightAligned;

    public MapBottomPanel(Context context) {
        this(context, null);
    }

    public MapBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.MapBottomPanel);
        this.rightAligned = styledAttributes.getBoolean(0, false);
        styledAttributes.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.animator = new AnimationHelper(context, 500);

        inflater.inflate(R.layout.map_bottom_panel, this, true);
        showParkingButton = (ImageView) this.findViewById(R.id.show_parking);
        assistantView = (AssistantView) this.findViewById(R.id.assist_view);
        searchParkingButton = (Button) this.findViewById(R.id.search_parking);

        // All three views start gone to match the initial NONE state.
        assistantView.setVisibility(View.GONE);
        searchParkingButton.setVisibility(View.GONE);
        showParkingButton.setVisibility(View.GONE);

        state = PanelState.NONE;

        float baseHp = getResources().getDimension(R.dimen.assist_frame_height);
        float frameWidth = Math.max(baseHp / 10f, 2);
        float buttonWidth = Math.max(baseHp / 5f, 1);

        // Example with a 40 px frame height and no top padding: frameWidth 4 and buttonWidth 8, so
        // the height is 40 + 6 + 8 = 54 px.
        float height = baseHp + (frameWidth * 3) / 2;
        height = Math.max(height, 0) + getPaddingTop();
        height += buttonWidth;

        searchParkingButton.setHeight((int) height);
    }

    public void setSearchButtonOnClickListener(OnClickListener listener) {
        searchParkingButton.setOnClickListener(listener);
        // Both buttons share one listener, so it has to tell them apart by the clicked view.
        showParkingButton.setOnClickListener(listener);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        String savedState = bundle.getString("state");
        // A missing, blank or unknown saved name falls back to NONE.
        PanelState restoredState = PanelState.NONE;
        if (FormatUtils.isNotBlank(savedState))
            for (PanelState each : PanelState.values())
                if (each.name().equals(savedState)) {
                    restoredState = each;
                    break;
                }

        // Restoring applies visibilities without animation, but like any setState it does nothing
        // when the restored state equals the current one.
        setState(restoredState, true);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle result = new Bundle();
        result.putParcelable("super", super.onSaveInstanceState());
        result.putString("state", state.name());
        return result;
    }

    public void setAssistantVisibility(final int visibility) {
        // Changes only the assistant part of the state; for example VISIBLE while in FIND_PARKINGS
        // moves to ASSISTANT_FIND_PARKINGS with animation.
        setState(PanelState.findState(visibility, state.parkingVisibility), false);
    }

    public void setParkingSearchButtonEnabled(boolean enable) {
        // Example: enabling while in ASSISTANT gives findState(0, 0), which is
        // ASSISTANT_FIND_PARKINGS.
        setState(PanelState.findState(state.assistantVisibility, enable ? View.VISIBLE : View.GONE), false);
    }


    public final void setState(PanelState state, boolean immediate) {
        // Setting the current state again is a no-op, so neither visibilities nor animations are
        // touched.
        if (this.state == state)
            return;

        this.state = state;

        if (immediate) {
            assistantView.setVisibility(this.state.assistantVisibility);
            searchParkingButton.setVisibility(this.state.searchButtonVisibility);
            showParkingButton.setVisibility(this.state.showParkingVisibility);
        } else {
            // The animated path slides a view in only when it is not already visible, while the
            // hide steps start their slide-out each time.
            switch (this.state) {
                case FIND_PARKINGS:
                    if (searchParkingButton.getVisibility() != View.VISIBLE) {
                        searchParkingButton.setVisibility(View.VISIBLE);
                        searchParkingButton.startAnimation(animator.playAnimation(searchParkingButton, R.anim.slide_in_up));
                    }
                    hideAssistant();
                {
                    int hideAnimation = rightAligned ? R.anim.slide_out_right : R.anim.slide_out_down;
                    showParkingButton.startAnimation(animator.loadAnimationWithVisibility(showParkingButton, hideAnimation, GONE));
                    showParkingButton.setVisibility(GONE);
                }
                break;
                case ASSISTANT:
                    showAssistant();
                    showParkingButton.startAnimation(animator.loadAnimationWithVisibility(showParkingButton, rightAligned ? R.anim.slide_out_right : R.anim.slide_out_down, GONE));
                    showParkingButton.setVisibility(GONE);
                    break;
                case  ASSISTANT_FIND_PARKINGS: {
                    // In this state the show-parking button appears, and showAssistant hides the
                    // search button.
                    if (showParkingButton.getVisibility() != VISIBLE) {
                        showParkingButton.setVisibility(VISIBLE);
                        int revealAnimation = rightAligned ? R.anim.slide_in_left : R.anim.slide_in_up;
                        showParkingButton.startAnimation(animator.playAnimation(showParkingButton, revealAnimation));
                    }
                    showAssistant();
                }
                break;
                // NONE hides the search button, the assistant and the show-parking button.
                default:
                    hideSearchButton();
                    hideAssistant();
                    showParkingButton.startAnimation(animator.loadAnimationWithVisibility(showParkingButton, rightAligned ? R.anim.slide_out_right : R.anim.slide_out_down, GONE));
                    showParkingButton.setVisibility(GONE);
            }
        }
    }

    public final void showAssistant() {
        if (assistantView.getVisibility() != View.VISIBLE) {
            assistantView.setVisibility(View.VISIBLE);
            assistantView.startAnimation(animator.playAnimation(assistantView, R.anim.slide_in_up));
        }
        // Showing the assistant always hides the search button, which is why
        // ASSISTANT_FIND_PARKINGS ends with that button gone.
        hideSearchButton();
    }

    public final void hideAssistant() {
        assistantView.startAnimation(animator.loadAnimationWithVisibility(assistantView, R.anim.slide_out_down, GONE));
        assistantView.setVisibility(GONE);
    }

    public void resetState() {
        setState(PanelState.NONE, false);
    }

    public final void hideSearchButton() {
        searchParkingButton.startAnimation(animator.loadAnimationWithVisibility(searchParkingButton, R.anim.slide_out_down, GONE));
        searchParkingButton.setVisibility(GONE);
    }

}
