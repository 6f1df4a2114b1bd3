/*
 * A panel that slides vertically between EXPANDED, COLLAPSED and HIDDEN, with an inner content
 * block that slides separately to reveal or cover a photo area. panelSwiper moves the whole panel:
 * position 0 is expanded, getCollapsedY is collapsed and the full view height is hidden, while
 * contentSwiper and the arrow fade follow it. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into both the gesture detector and handleTouch, which drags the panel and settles
 * it on release. The state field is only assigned in setStateAnimated, and notifyStateChanged
 * reports the change immediately or when the panel slide ends.
 */
package com.welrira.view.sliding.panel;

import android.support.v4.content.ContextCompat;
import app.util.GeoMath;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.welrira.WelriRa.R;

import app.map.search.MapSearchFragment;
import parking.baseinfo.HeaderView;
import app.animation.AnimationListener;
import app.animation.FadeAnimator;
import app.animation.SlideAnimator;
import app.animation.VisibilityTracker;

public class NaviSlidingPanel extends RelativeLayout implements VisibilityTracker.Callback, View.OnLayoutChangeListener {
	/**
	 * While the panel is expanded and canDrag is false, onScroll spends the scroll distance on the
	 * inner scroll view and the photo area first, and hands over to panel dragging only once a
	 * downward pull remains.
	 */
	public class PanelGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			NaviSlidingPanel.this.scrollState.resume();
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The fling becomes one vertical scroll step, scaled down from the velocity and
			// sign-flipped, because onScroll distances point against the finger's motion.
			return this.onScroll(e1, e2, 0, -(velocityY / 15.0f));
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// A negative distanceY means the finger moves down.
			if (!NaviSlidingPanel.this.canDrag && distanceY != 0) {
				int offset = NaviSlidingPanel.this.scrollView.getScrollY();
				if (offset != 0 && distanceY < 0) {
					// A downward pull first scrolls the content back toward the top, capped at the
					// current offset: offset 30 with distanceY -50 gives -30, scrolls to 0, and
					// the remaining 20 is dropped for this event.
					distanceY = -(int)Math.min(-distanceY, offset);
					NaviSlidingPanel.this.scrollView.setScrollY(offset + (int)distanceY);
					return true;
				}

				if (NaviSlidingPanel.this.scrollState.isShown()) {
					// With the photo shown, the distance first moves the content between
					// infoButtonHeight and infoButtonHeight plus photoHeight. Example: 40 and 100,
					// content at 140, distanceY 30 give target 40, dir -1 and frac 100; offt is
					// -30, the content slides to 110, distanceY becomes 0 and the event is
					// consumed.
					int target = NaviSlidingPanel.this.infoButtonHeight + (distanceY > 0 ? 0 : NaviSlidingPanel.this.photoHeight);
					int dir = distanceY > 0 ? -1 : 1;
					float currentPos = NaviSlidingPanel.this.contentSwiper.getPosition();
					float frac = (target - currentPos) * dir;
					if (frac > 0) {
						float offt = Math.min(frac, Math.abs(distanceY)) * dir;
						distanceY += offt;
						NaviSlidingPanel.this.contentSwiper.slideTo(currentPos + offt, false);
						if (distanceY == 0) {
							return true;
						}
					}
				}

				if (distanceY < 0) {
					// Leftover downward movement switches to panel dragging. Resetting lastTouchY
					// to this point makes handleTouch start the drag from where the finger is now,
					// with no jump.
					NaviSlidingPanel.this.canDrag = true;
					NaviSlidingPanel.this.lastTouchY = e2.getRawY();
					return true;
				}

				View child = NaviSlidingPanel.this.scrollView.getChildAt(0);
				if (child != null) {
					int scrollViewHeight = NaviSlidingPanel.this.scrollView.getHeight();
					int childHeight = child.getHeight() + NaviSlidingPanel.this.scrollView.getPaddingTop();

					// An upward pull scrolls the content only when the child plus its padding is
					// taller than the scroll view; otherwise the event is left unconsumed.
					if (scrollViewHeight < childHeight + NaviSlidingPanel.this.scrollView.getPaddingBottom()) {
						NaviSlidingPanel.this.scrollView.setScrollY(offset + (int)distanceY);
						return true;
					}
				}

				return false;
			}

			// Once canDrag is set, handleTouch owns the movement and the detector's scroll counts
			// as handled.
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			NaviSlidingPanel.this.scrollState.resume();
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
	}

	public enum PanelState {
		EXPANDED,
		COLLAPSED,
		HIDDEN,
	}


	public final int photoHeight;
	public final int infoButtonHeight;
	public final GestureDetector gestureDetector;
	public int touchSlop;
	public StateListener stateListener;
	public float touchDownY;
	public float lastTouchY;
	public boolean intercepting;

	public FadeAnimator arrowSwiper;
	public SlideAnimator contentSwiper;
	public SlideAnimator panelSwiper;

	public ImageView photo;
	public View photoProgress;

	public ScrollView scrollView;

	public PanelState state;

	/**
	 * Height of the part still visible when collapsed, as set by updatePanelHeight; getCollapsedY
	 * subtracts it from the view height.
	 */
	public float panelHeight;
	/**
	 * Panel position at ACTION_DOWN; handleTouch adds the finger's travel since lastTouchY to it.
	 */
	public float startOffset;
	/**
	 * Recomputed on every intercepted event as "not expanded", and switched on by onScroll when an
	 * expanded panel is pulled down past its content.
	 */
	public boolean canDrag;
	public HeaderView contentHost;
	public View leftArrow;
	public View rightArrow;
	public VisibilityTracker scrollState;

	public NaviSlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.infoButtonHeight = ContextCompat.getDrawable(context, R.drawable.point_info_button).getIntrinsicHeight();
		this.photoHeight = this.getResources().getDimensionPixelSize(R.dimen.point_info_helper_photo_height);
		this.gestureDetector = new GestureDetector(context, new PanelGestureListener());
		this.scrollState = new VisibilityTracker(this);
	}

	public void setArrowsVisible(boolean left, boolean right) {
		this.leftArrow.setVisibility(left ? View.VISIBLE : View.INVISIBLE);
		this.rightArrow.setVisibility(right ? View.VISIBLE : View.INVISIBLE);
	}
	
	public static interface StateListener {
	}

	public void hide() {
		this.setState(PanelState.HIDDEN);
	}

	public boolean isExpanded() {
		return this.state == PanelState.EXPANDED;
	}

	public boolean collapseIfExpanded() {
		// Returns whether it acted; a panel that is COLLAPSED or HIDDEN is left as it is.
		if (this.state == PanelState.EXPANDED) {
			this.setState(PanelState.COLLAPSED);
			return true;
		}
		else {
			return false;
		}
	}

	public final void notifyStateChanged() {
		if (this.stateListener != null) {
			// The listener has to be a MapSearchFragment, since every branch casts it. Expanding
			// flags the pager adapter for a pending refresh, collapsing clears that flag, and the
			// layout refresh is only posted while the fragment is added.
			switch (this.state) {
			case EXPANDED: {
				HeaderView h = this.contentHost;
				if (h != null) {
					h.setExpanded(false, false);
				}
				MapSearchFragment fragment = (MapSearchFragment) stateListener;
				fragment.pagerAdapter.pendingRefresh = true;
				if (fragment.isAdded()) {
					fragment.getActivity().runOnUiThread(() -> fragment.refreshLayout());
				}
				break;
			}

			case COLLAPSED: {
				HeaderView h = this.contentHost;
				if (h != null) {
					h.setExpanded(true, false);
				}
				MapSearchFragment fragment = (MapSearchFragment) stateListener;
				fragment.pagerAdapter.pendingRefresh = false;
				if (fragment.isAdded()) {
					fragment.getActivity().runOnUiThread(() -> fragment.refreshLayout());
				}
				break;
			}
			case HIDDEN:
				((MapSearchFragment) stateListener).onPanelClosed();
				break;
			}
		}

		// A hidden panel ends INVISIBLE whether or not a listener is set.
		if (this.state == PanelState.HIDDEN) {
			this.setVisibility(View.INVISIBLE);
		}
	}

	public void resetTouchState() {
		VisibilityTracker tracker = this.scrollState;
		tracker.started = false;
		tracker.paused = false;
		tracker.pendingUpdate = false;
	}

	public void toggleState() {
		// HIDDEN is ignored, so the swiper click can never bring a hidden panel back.
		switch (this.state) {
		case EXPANDED:
			this.setStateAnimated(PanelState.COLLAPSED, true);
			break;

		case COLLAPSED:
			this.setStateAnimated(PanelState.EXPANDED, true);
			break;
		}
	}
	
	/**
	 * The enum name round-trips through setStateFromToken, which applies it without animation;
	 * valueOf throws on a name that is no enum constant.
	 */
	public String getStateToken() {
		return this.state.name();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		this.arrowSwiper = new FadeAnimator(this.findViewById(R.id.swiper_down));
		this.leftArrow = this.findViewById(R.id.left_arrow);
		this.rightArrow = this.findViewById(R.id.right_arrow);
		this.photoProgress = this.findViewById(R.id.photo_progress);
		this.photo = (ImageView)this.findViewById(R.id.photo);
		this.contentSwiper = new SlideAnimator(this.findViewById(R.id.swiper_content));
		// For animated changes, listeners are notified only when the panel slide ends, after the
		// tracker's pending work is dispatched.
		this.panelSwiper = new SlideAnimator(this) {
			@Override
			public void onAnimationEnd(View view) {
				super.onAnimationEnd(view);
				VisibilityTracker tracker = NaviSlidingPanel.this.scrollState;
				tracker.started = false;
				tracker.dispatchPending();
				notifyStateChanged();
			}
		};
		this.findViewById(R.id.swiper).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NaviSlidingPanel.this.toggleState();
			}
		});
		// Usually runs before measurement, so setStateAnimated only records the state and the
		// first layout applies it.
		this.setStateAnimated(this.isInEditMode() ? PanelState.EXPANDED : PanelState.HIDDEN, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float eventY = event.getRawY();
		this.canDrag = this.state != PanelState.EXPANDED;
		this.gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		// A new gesture cancels all three running animations and records the start points for
		// handleTouch.
		case MotionEvent.ACTION_DOWN:
			this.scrollState.snapshotState();
			this.scrollState.paused = true;
			this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
			this.touchDownY = eventY;
			this.lastTouchY = eventY;
			this.intercepting = false;
			this.startOffset = this.panelSwiper.getPosition();
			this.arrowSwiper.cancelAnimation();
			this.contentSwiper.cancelAnimation();
			this.panelSwiper.cancelAnimation();
			this.scrollState.started = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// Once the finger travels past the touch slop, interception stays on until the next
			// ACTION_DOWN.
			this.intercepting |= (Math.abs(eventY - this.touchDownY) > this.touchSlop);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.handleTouch(event);
			break;
		}

		return this.intercepting;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && this.contentHost != null && this.scrollView != null) {
			this.updatePanelHeight(false);
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			// Header layouts of zero width or height are ignored, so they never yield a panel
			// height that excludes the header.
			if (bottom - top > 0 && right - left > 0) {
				this.updatePanelHeight(true);
			}
		}

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0 && this.contentHost != null && this.scrollView != null) {
			this.updatePanelHeight(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		// While the panel is expanded, the gesture listener handles movement until onScroll turns
		// canDrag on.
		if (this.canDrag) {
			this.handleTouch(event);
		}

		return true;
	}

	public void setPhoto(Uri uri) {
		this.photo.setImageURI(uri);
		// The progress view stays visible while no photo URI is set.
		this.photoProgress.setVisibility(uri != null ? View.GONE : View.VISIBLE);
		this.onUpdate();
	}

	public void setPhotoDataProvider(AnimationListener provider) {
		this.scrollState.source = provider;
	}

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	public void setExpanded(boolean expand) {
		// true expands; false turns HIDDEN or COLLAPSED into COLLAPSED and leaves EXPANDED as it
		// is.
		this.setState(expand ? PanelState.EXPANDED : (this.state != PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED));
	}

	private void setState(PanelState state) {
		this.setStateAnimated(state, true);
	}

	// set when a state change arrives before the panel has been measured
	public boolean pendingState;

	@Override
	public void onUpdate() {
		// While the tracker is suspended, the update is only recorded as pending and the content
		// is not moved.
		this.scrollState.pendingUpdate = this.scrollState.isSuspended();
		if (!this.scrollState.pendingUpdate) {
			this.moveContent(this.scrollState.isShown(), true);
		}
	}

	public final void moveContent(boolean shown, boolean animate) {
		// The photo area scales with drag progress: infoButtonHeight 40, photoHeight 100 and a
		// shrink offset of 0.25 give 40 + 75 = 115.
		this.contentSwiper.slideTo(this.infoButtonHeight + (shown ? this.photoHeight * (1 - this.getShrinkOffset()) : 0), animate);
	}

	public final void handleTouch(MotionEvent event) {
		int action = event.getAction();
		float progress = 1 - this.getShrinkOffset();
		float height = this.getCollapsedY();
		HeaderView contentHost = this.contentHost;
		if (contentHost != null) {
			contentHost.setProgress(progress * height);
		}

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Settling needs a longer pull away from the current state: from EXPANDED, progress
			// must stay above 0.75 to remain expanded, so release at 0.6 collapses; from
			// COLLAPSED, any progress above 0.25 expands.
			PanelState state = progress > (this.state == PanelState.EXPANDED ? .75f : .25f) ? PanelState.EXPANDED : PanelState.COLLAPSED;
			// A panel resting between both ends is animated to its end even when the state does
			// not change.
			if (this.state != state || (progress != 0 && progress != 1)) {
				this.setStateAnimated(state, true);
			}

			this.scrollState.resume();
		}
		else {
			// The drag is clamped to the range from expanded to collapsed: startOffset 600, a
			// finger moved up 250 pixels since lastTouchY and collapsedY 600 give position 350.
			this.panelSwiper.slideTo(GeoMath.clamp(event.getRawY() + this.startOffset - this.lastTouchY, 0, height), false);
			this.moveContent(this.scrollState.isShown(), false);
			this.arrowSwiper.setAlpha(progress, false);
		}
	}

	private float getShrinkOffset() {
		// 0 when fully expanded and 1 when collapsed; with no collapsed range it counts as
		// collapsed.
		return this.getCollapsedY() > 0 ? GeoMath.clampUnit(this.panelSwiper.getPosition() / this.getCollapsedY()) : 1;
	}

	public final void setStateAnimated(PanelState state, boolean animate) {
		this.state = state;
		// Unmeasured views only store the state and set pendingState; the next call after layout
		// applies it.
		if (this.getWidth() == 0 || this.getHeight() == 0) {
			if (state == PanelState.HIDDEN) {
				this.setVisibility(View.INVISIBLE);
			}

			this.pendingState = true;
			return;
		}

		// The first application after a pending state happens without animation, so the panel
		// jumps straight into place.
		animate &= !this.pendingState;
		this.pendingState = false;
		this.arrowSwiper.setAlpha(state == PanelState.EXPANDED ? 1 : 0, animate);
		if (animate) {
			VisibilityTracker tracker = this.scrollState;
			if (!tracker.isSuspended()) {
				tracker.wasSelected = tracker.isPageSelected();
			}
			tracker.started = true;
		}

		// The photo area is opened only for EXPANDED with the photo shown.
		this.contentSwiper.slideTo(this.infoButtonHeight + (state == PanelState.EXPANDED && this.scrollState.isShown() ? this.photoHeight : 0), animate);
		float toHeight = 0;
		switch (state) {
		case EXPANDED:
			toHeight = 0;
			break;

		case COLLAPSED:
			toHeight = this.getCollapsedY();
			break;

		case HIDDEN:
			toHeight = this.getHeight();
			break;
		}

		this.panelSwiper.slideTo(toHeight, animate);
		final float fToHeight = toHeight;
		if (animate) {
			HeaderView h = this.contentHost;
			if (h != null) {
				if (fToHeight > this.getY()) {
					h.setExpanded(true, true);
				}
				else if (fToHeight < this.getY()) {
					h.setExpanded(false, true);
				}
			}
		}

		if (state == PanelState.COLLAPSED && this.scrollView != null) {
			this.scrollView.smoothScrollTo(0, 0);
		}

		if (this.getVisibility() != View.VISIBLE && state != PanelState.HIDDEN) {
			this.setVisibility(View.VISIBLE);
		}

		// Without animation, onAnimationEnd is not there to notify, so listeners are told here.
		if (!animate) {
			this.notifyStateChanged();
		}
	}
	
	public void setStateFromToken(String state) {
		this.setStateAnimated(PanelState.valueOf(state), false);
	}

	private float getCollapsedY() {
		// Example: height 800 and panelHeight 200 give 600; a panel taller than the view gives 0.
		return Math.max(0, this.getHeight() - this.panelHeight);
	}

	public final void updatePanelHeight(boolean animate) {
		// Reapplying the current state moves the panel to positions derived from the new height.
		this.panelHeight = this.infoButtonHeight + this.contentHost.getHeaderView().getHeight();
		this.setStateAnimated(this.state, animate);
	}

	public void attachContent(HeaderView contentHost, ScrollView scrollView) {
		HeaderView previousHost = this.contentHost;
		if (previousHost != null) {
			// Only the current host's header is observed, so a replaced host no longer triggers
			// height updates.
			previousHost.getHeaderView().removeOnLayoutChangeListener(this);
		}

		this.contentHost = contentHost;
		this.scrollView = scrollView;
		contentHost.setExpanded(this.state != PanelState.EXPANDED, false);
		contentHost.getHeaderView().addOnLayoutChangeListener(this);
		if (this.getWidth() > 0 && this.getHeight() > 0) {
			this.updatePanelHeight(true);
		}
	}
}
