/*
 * Runs the map screen's button overlay: a warnings panel (cb_warnings) and a details panel
 * (cb_details) that grow and shrink in width, a pointer drawn beside the toggle button while the
 * submenu is open, and two button groups that swap places with side and bottom panels. Opening the
 * submenu adds the pointer and widens the warnings panel from zero. Picking a warning collapses
 * that panel and lays out the details panel with its action buttons. Closing collapses the panels,
 * and the pointer is removed when the collapse ends. Shared state is the single tracked
 * widthAnimator, detailsShown, panelsShown and warningConfirmationShown. viewHidingInfo, when set,
 * is cast to TouchTimeoutController to pause and restart auto-hiding, and toggleButton exists only
 * after onFinishInflate.
 */
package com.welrira.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.injection.StyleableAttributes;
import app.guidance.alerts.GuidanceEvent;
import app.nav.ui.activity.map.MapScreenHost;
import app.ui2.MapButtonController;
import app.ui2.OverlayCallback;
import app.ui2.TouchTimeoutController;
import app.ui2.TutorialHelper;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.ui3.AnimationHelper;
import app.ui3.WarningItemAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapButtonsContainer extends RelativeLayout {


	public View.OnTouchListener menuTouchListener ;
	{
		// Dismisses the menu hint when the finger lifts. Returning false leaves the event
		// unconsumed, so the menu's own click handling still runs.
		menuTouchListener = (v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dismissMenuHint();
			}
			return false;
		};
	}
	

	/**
	 * Set by setOnDestinationReachedListener. The four click listeners below null-check it, so
	 * clicks before it is set do nothing.
	 */
	public MapScreenHost destinationListener;

	/**
	 * Computed by layoutDetails and read by updateListAdapterSize to divide the panel space into
	 * icon cells.
	 */
	public int warningsListWidth, warningsListHeight;
	/**
	 * Assigned on every onMeasure pass: the hint_tutorial view once the map has been entered three
	 * or more times, otherwise null. dismissMenuHint clears it once the hint is no longer pending.
	 */
	public View menuHintView;
	/**
	 * Read from index 0 of the styled attributes. When true, onFinishInflate gives each button
	 * group half the screen width.
	 */
	public boolean tutorialEnabled;
	public final OnClickListener parkingPaymentListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (destinationListener != null) {
				destinationListener.showParkingPaymentDialog();
			}
		}
	};

	public final OnClickListener finishListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (destinationListener != null) {
				destinationListener.onFinishClicked();
			}
		}
	};

	public final OnClickListener newRouteListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (destinationListener != null) {
				destinationListener.onNewRouteClicked();
			}
		}
	};

	public OnClickListener saveLocationListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (destinationListener != null) {
				destinationListener.showSaveParkingLocationDialog(GuidanceEvent.ON_DESTINATION_REACHED);
			}
		}
	};

	public ImageView toggleButton;

	/**
	 * True while the details panel is showing. HideAnimatorListener keeps the submenu pointer when
	 * this is set, and hideDetailsView clears it before collapsing.
	 */
	public boolean detailsShown;

	/**
	 * Only one width animation is tracked. layoutDetails cancels this one before starting its own,
	 * but animateWidthCollapse replaces the reference without cancelling the previous one.
	 */
	public ValueAnimator widthAnimator;
	/**
	 * Every use casts it to TouchTimeoutController, so a callback of any other type fails with
	 * ClassCastException.
	 */
	public OverlayCallback viewHidingInfo;
	/**
	 * Pixel defaults, replaced in onFinishInflate with density-scaled 18dp and 36dp. On a
	 * 3.0-density screen that gives 54 and 108.
	 */
	public int pointerHalfSize = 18, pointerSize = 36;

	/**
	 * Called from every constructor, so animationHelper exists before onFinishInflate calls
	 * setIdle on it. With no attributes, tutorialEnabled keeps its false default.
	 */
	public final void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.MapButtonsContainer);
			this.tutorialEnabled = a.getBoolean(0, false);
			a.recycle();
		}

		animationHelper = new AnimationHelper(context, 500);
	}

	/**
	 * onShown and onHidden fire when the confirmation panel appears or disappears. onInteraction
	 * fires on every touch of the container. onDetached fires on detach only if a panel or the
	 * pointer was open, and reports whether the details panel was visible.
	 */
	public interface VisibilityListener {
		void onShown();
		void onInteraction();
		void onHidden();

		void onDetached(boolean details);
	}

	public MapButtonsContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}

	public MapButtonsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public MapButtonsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public MapButtonsContainer(Context context) {
		super(context);
		readAttributes(context, null);
	}

	/**
	 * addListener skips duplicates. onTouchEvent iterates over a copy, but notifyShown,
	 * hideViewsDetached and onDetachedFromWindow iterate the live list.
	 */
	public final List<MapButtonsContainer.VisibilityListener> listeners = new ArrayList<>();
	public AnimationHelper animationHelper;

	/**
	 * Last known isShown state of warning_confirmation_panel. onLayout compares against it to fire
	 * each transition once.
	 */
	public boolean warningConfirmationShown = false;

	/**
	 * Blocks the toggle button for the length of a collapse so it cannot restart the submenu
	 * mid-animation. A cancel only re-enables the button and leaves the view visible, which is why
	 * layoutDetails hides such views itself.
	 */
	public class HideAnimatorListener extends AnimatorListenerAdapter {
		public final View view;

		public HideAnimatorListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			view.setVisibility(GONE);
			// The pointer stays while details are shown, because the details panel still points at
			// the toggle button.
			if (!detailsShown)
				removeSubmenuPointer();
			toggleButton.setClickable(true);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			toggleButton.setClickable(true);
		}

		@Override
		public void onAnimationStart(Animator animation) {
			toggleButton.setClickable(false);
		}
	}

	public void addListener(VisibilityListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Delegates to closeSubmenu(true): collapses the warnings panel, restarts the hide timer and
	 * makes the container non-clickable.
	 */
	public void showWarningsAtDefault() {
		closeSubmenu(true);
	}

	/**
	 * Animates the details panel's top margin over 700 ms toward screen height minus H/3 when
	 * expanded, or minus H when not, where H is getReportWarningDetailsHeight(). Example: screen
	 * 1920 and H 600 give 1720 expanded and 1320 collapsed. Collapsing redraws the pointer;
	 * expanding removes it.
	 */
	public void setDetailsExpanded(boolean expanded) {
		final View view = findViewById(R.id.cb_details);
		final int bottomMargin = getResources().getDisplayMetrics().heightPixels - (expanded ? getReportWarningDetailsHeight() / 3 : getReportWarningDetailsHeight());
		if (expanded) {
			removeSubmenuPointer();
		} else {
			showSubmenuPointer(toggleButton);
		}
		// Starts from the current margin, so a call during a previous run continues from wherever
		// that run left the panel.
		ValueAnimator anim = ValueAnimator.ofInt(((RelativeLayout.LayoutParams)view.getLayoutParams()).topMargin, bottomMargin);
		anim.addUpdateListener(animation -> {
            int val = (Integer) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = val;
            view.setLayoutParams(layoutParams);
        });
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setDuration(700);
		anim.start();
	}

	/**
	 * Writes each animated integer into the view's layout width and reapplies the params, so the
	 * view re-lays out on every frame.
	 */
	public class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		public final View view;

		public WidthUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int val = (Integer) animation.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = val;
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Shrinks from the current layout width to 0. HideAnimatorListener then sets the view GONE and
	 * disables the toggle button while it runs.
	 */
	public final void animateWidthCollapse(View view) {
		widthAnimator = ValueAnimator.ofInt(view.getLayoutParams().width, 0);
		widthAnimator.addUpdateListener(new WidthUpdateListener(view));
		widthAnimator.addListener(new HideAnimatorListener(view));
		widthAnimator.start();
	}

	public void showWarningsAt(int offsetX) {
		// offsetY -1 places the top at the small padding, and maxWidth -1 means no cap. Passing
		// true resizes the adapter's icons to the new panel size.
		layoutDetails(offsetX, -1, findViewById(R.id.cb_warnings), -1, true);
	}

	/**
	 * true collapses the warnings panel with animation; false hides it at once with no animator
	 * involved.
	 */
	public final void setWarningsShown(boolean shown) {
		View view = findViewById(R.id.cb_warnings);
		if (shown) {
			animateWidthCollapse(view);
		} else {
			view.setVisibility(GONE);
		}
	}

	/**
	 * Width is the screen width minus offsetX, capped by maxWidth when it is positive. Example:
	 * screen 1080, offsetX 200 and maxWidth 800 give min(800, 880) = 800. The view then animates
	 * from width 0 up to that value.
	 */
	public final void layoutDetails(int offsetX, int offsetY, View receiver, int maxWidth, boolean shown) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(receiver.getLayoutParams());
		int defaultWidth = getResources().getDisplayMetrics().widthPixels - offsetX;
		int width = defaultWidth;

		if (maxWidth > 0) {
			width = Math.min(maxWidth, width);
		}
		if (widthAnimator != null) {
			// The listeners are copied before removeAllListeners clears them. Removing them first
			// keeps cancel() from invoking their callbacks.
			ArrayList<Animator.AnimatorListener> oldListeners = widthAnimator.getListeners() == null
					? new ArrayList<>() : new ArrayList<>(widthAnimator.getListeners());
			widthAnimator.removeAllListeners();
			widthAnimator.cancel();
			// Because the cancel callbacks were suppressed, any other view that was mid-collapse
			// is hidden here, and the toggle button is re-enabled below. The receiver is skipped,
			// since it is about to grow.
			for (Animator.AnimatorListener l : oldListeners) {
				if (l instanceof HideAnimatorListener && ((HideAnimatorListener) l).view != receiver) {
					((HideAnimatorListener) l).view.setVisibility(GONE);
				}
			}
			toggleButton.setClickable(true);
		}
		widthAnimator = ValueAnimator.ofInt(0, width);
		widthAnimator.addUpdateListener(new WidthUpdateListener(receiver));
		widthAnimator.start();

		layoutParams.leftMargin = offsetX;
		layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.navi_padding_small);
		// With no offsetY the top margin equals the bottom padding. Otherwise the panel's top sits
		// one small padding above offsetY.
		layoutParams.topMargin = offsetY < 0 ? layoutParams.bottomMargin : offsetY - getResources().getDimensionPixelSize(R.dimen.navi_padding_small);
		layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.navi_padding_small);
		receiver.setLayoutParams(layoutParams);
		receiver.setVisibility(VISIBLE);
		// Example: width 800 and right margin 16 give a list width of 768. Screen height 1920,
		// margins 16 and 16, and a cb_warnings_offset of 100 give a list height of 1788.
		warningsListWidth = width - layoutParams.rightMargin * 2;
		warningsListHeight = getResources().getDisplayMetrics().heightPixels - layoutParams.topMargin - layoutParams.bottomMargin -
				getResources().getDimensionPixelSize(R.dimen.cb_warnings_offset);

		// Details callers pass false, so only the warnings list's icons are resized.
		if (shown) {
			updateListAdapterSize();
		}
	}

	/**
	 * Uses the shorter screen side, so the cap is the same in both orientations. Example:
	 * 1080x1920 with offset 210 gives 870.
	 */
	public final int calcMaxWidth(@SuppressWarnings("SameParameterValue") int offset) {
		return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) - offset;
	}

	/**
	 * The adapter is cast to WarningItemAdapter. A list uses one column with a row per item. A
	 * grid uses two columns and rows = ceil(n / ceil(n/3)). Example: n = 7 gives ceil(7/3) = 3,
	 * then ceil(7/3) = 3 rows; n = 4 gives 2 rows. rows is a divisor, so the adapter must hold at
	 * least one item.
	 */
	public final void updateListAdapterSize() {
		AbsListView view = findViewById(R.id.warnings_items);
		if (findViewById(R.id.warnings_items) != null && view.getAdapter() != null) {
			WarningItemAdapter adapter = (WarningItemAdapter) view.getAdapter();
			boolean isList = view instanceof ListView;
			int columns, rows;
			rows = adapter.getCount();
			if (!isList) {
				rows = (int) Math.ceil(adapter.getCount() / (Math.ceil(adapter.getCount() / 3D)));
			}
			columns = isList ? 1 : 2;
			adapter.iconWidth = warningsListWidth / columns;

			adapter.iconHeight = warningsListHeight / rows;
		}
	}

	/**
	 * The collapse animation removes the pointer when it ends, unless details are shown. Clearing
	 * clickable makes onTouchEvent stop consuming touches.
	 */
	public final void closeSubmenu(boolean closeAll) {
		setWarningsShown(true);
		if (closeAll && viewHidingInfo != null) {
			((TouchTimeoutController) viewHidingInfo).resetTimeout(true);
		}
		setClickable (false);
	}

	/**
	 * Same as showWarningDetails, but also sets the countdown text to 6 so decrementTimeToSend can
	 * count down from it. The hide timer is paused while details are open. closePopup true hides
	 * the warnings panel at once; false collapses it with animation.
	 */
	public void showWarningDetailsWithTimer(Map<Integer, MapButtonController.ActionButton> actions, Drawable selectedImage, boolean closePopup) {
		if (this.viewHidingInfo != null) {
			((TouchTimeoutController) this.viewHidingInfo).cancelTimeout();
		}
		this.detailsShown = true;
		setWarningsShown(!closePopup);
		setClickable(true);
		// The pointer is drawn first because its returned x, left + pointerHalfSize, becomes the
		// details panel's left margin.
		int xMargin = showSubmenuPointer(toggleButton)[0];
		final View view = findViewById(R.id.cb_details);
		int[] coords = new int[2];
		view.getLocationOnScreen(coords);

		layoutDetails(xMargin, getResources().getDisplayMetrics().heightPixels - getReportWarningDetailsHeight(),
                view, calcMaxWidth(xMargin), false);
 		((ImageView) view.findViewById(com.facebook.R.id.icon)).setImageDrawable(selectedImage);
 		((TextView) findViewById(R.id.time_to_send)).setText("6");
		// Each key is a view id inside the details panel. Clicking it runs the action, then closes
		// the submenu without restarting the hide timer.
		for (final Map.Entry<Integer, MapButtonController.ActionButton> entry : actions.entrySet()) {
			entry.getValue().fillUp(view);
			view.findViewById(entry.getKey()).setOnClickListener(v -> {
                entry.getValue().takeAction().run();
				closeSubmenu(false);
			});
		}
	}
	/**
	 * Pauses the hide timer, marks details as shown, removes the warnings panel, draws the
	 * pointer, lays out the details panel just above the screen bottom with the width cap, and
	 * wires each action's view id to run its action and then close the submenu.
	 */
	public void showWarningDetails(Map<Integer, MapButtonController.ActionButton> actions, Drawable selectedImage, boolean closePopup) {
		if (this.viewHidingInfo != null) {
			((TouchTimeoutController) this.viewHidingInfo).cancelTimeout();
		}
		this.detailsShown = true;
		setWarningsShown(!closePopup);
		setClickable(true);
		int xMargin = showSubmenuPointer(toggleButton)[0];
		final View view = findViewById(R.id.cb_details);
		int[] coords = new int[2];
		view.getLocationOnScreen(coords);

		layoutDetails(xMargin, getResources().getDisplayMetrics().heightPixels - getReportWarningDetailsHeight(),
                view, calcMaxWidth(xMargin), false);
 		((ImageView) view.findViewById(com.facebook.R.id.icon)).setImageDrawable(selectedImage);
		for (final Map.Entry<Integer, MapButtonController.ActionButton> entry : actions.entrySet()) {
			entry.getValue().fillUp(view);
			view.findViewById(entry.getKey()).setOnClickListener(v -> {
                entry.getValue().takeAction().run();
				closeSubmenu(false);
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clickability is read before being cleared. A touch is consumed only if the container was
		// clickable and a panel is visible, and each touch resets clickable, so it must be set
		// again before the next one is consumed.
		boolean ret = isClickable();
		// Iterates a copy so a listener may remove itself from onInteraction.
		List<VisibilityListener> copiedListeners = new ArrayList<>(listeners);
		for (VisibilityListener l : copiedListeners) {
			l.onInteraction();
		}
		dismissMenuHint();
		setClickable(false);
        return (findViewById(R.id.cb_details).getVisibility() == View.VISIBLE || findViewById(R.id.cb_warnings).getVisibility() == View.VISIBLE) && ret;
    }

	/**
	 * Replaces any existing pointer. left = x + button height + navi_padding, using the height as
	 * the button's width. top = y - height/2 + getPointerOffset(). Example: button at (20, 800),
	 * height 120, padding 16, portrait pointerSize 108 gives left 156 and top 821, and returns
	 * {210, 821} when pointerHalfSize is 54.
	 */
	public final int[] showSubmenuPointer(ImageView view) {
		removeSubmenuPointer();
 		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		ImageView pointer = new ImageView(getContext());
		pointer.setImageResource(R.drawable.map_submenu_pointer);
		int left =  (int) (loc[0] + view.getHeight() + getResources().getDimension(R.dimen.navi_padding));
		int top = loc[1] - view.getHeight() / 2 + getPointerOffset();
		pointer.setPadding(
				left,
 				top,
				getPaddingRight(), getPaddingBottom()
		);
		((FrameLayout)findViewById(R.id.submenu_pointer)).addView(pointer);
		// Makes the container clickable so the next touch is consumed and closes the open state
		// through onTouchEvent.
		setClickable(true);
		return new int[] { left + pointerHalfSize, top };
	}

	/**
	 * Three quarters of pointerSize in portrait or an undefined orientation, half in landscape.
	 * Example: 108 gives 81 or 54.
	 */
	private int getPointerOffset() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 3 * pointerSize / 4;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return pointerSize / 2;
        }
        return 3 * pointerSize / 4;
    }

	/**
	 * The frame's child count is what toggleSubmenu and onDetachedFromWindow treat as an open
	 * submenu. Each removal also restores the secondary option.
	 */
	public final void removeSubmenuPointer() {
		((FrameLayout)findViewById(R.id.submenu_pointer)).removeAllViews();
		showSecondaryOption();
	}

	/**
	 * Open means a pointer is present. Opening pauses the hide timer before drawing the pointer
	 * and widening the warnings panel at its x position.
	 */
	public void toggleSubmenu() {
		if (((FrameLayout)findViewById(R.id.submenu_pointer)).getChildCount() > 0) {
			closeSubmenu(false);
		} else {
			if (viewHidingInfo != null) {
				((TouchTimeoutController) viewHidingInfo).cancelTimeout();
			}
			showWarningsAt(showSubmenuPointer(toggleButton)[0]);

		}
	}

	public void removeListener(MapButtonsContainer.VisibilityListener listener) {
		listeners.remove(listener);
	}

	public final void notifyShown() {
		for (MapButtonsContainer.VisibilityListener l : listeners) {
			l.onShown();
		}
	}

	public final void hideViewsDetached() {
		for (MapButtonsContainer.VisibilityListener l : listeners) {
			l.onHidden();
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Must run before any method that touches toggleButton or reads pointer sizes.
		toggleButton = findViewById(R.id.cb_button);
		pointerHalfSize = (int) (getResources().getDisplayMetrics().density * 18f);
		pointerSize = (int) (getResources().getDisplayMetrics().density * 36f);
		AbsListView listItems = findViewById(R.id.warnings_items);
		// Stops the list from saving and restoring its own state.
		listItems.setSaveEnabled(false);

		getAutohideViews();
		findViewById(R.id.hint_tutorial).setVisibility(View.GONE);
		View mainButtons = findViewById(R.id.left_buttons);
		View secondButtons = findViewById(R.id.right_buttons);
		if (tutorialEnabled) {
			setHalfWidth(mainButtons, mainButtons.getLayoutParams());
			setHalfWidth(secondButtons, secondButtons.getLayoutParams());
		}
		// Every animated group is registered with the helper before use. Parking payment and save
		// location start hidden and disabled until enabled explicitly.
		animationHelper.setIdle(mainButtons);
		animationHelper.setIdle(secondButtons);
		animationHelper.setIdle(findViewById(R.id.left_container));
		animationHelper.setIdle(findViewById(R.id.right_container));
		animationHelper.setIdle(findViewById(R.id.bottom_panel));
		animationHelper.setIdle(findViewById(R.id.parking_payment));
		animationHelper.setIdle(findViewById(R.id.find_parking));
		findViewById(R.id.parking_payment).setEnabled(false);
		findViewById(R.id.parking_payment).setVisibility(INVISIBLE);
		setSaveLocationEnabled(false);
		findViewById(R.id.parking_payment).setOnClickListener(parkingPaymentListener);
		findViewById(R.id.save_parking_location).setOnClickListener(saveLocationListener);
		findViewById(R.id.finish).setOnClickListener(finishListener);
		findViewById(R.id.new_route).setOnClickListener(newRouteListener);
	}


	/**
	 * Example: screen 1080 and tiny padding 8 give (1080 - 16) / 2 = 532.
	 */
	public final void setHalfWidth(View view, ViewGroup.LayoutParams layoutParams) {
		int edge = getResources().getDimensionPixelSize(R.dimen.navi_padding_tiny);
		layoutParams.width = (int) ((getResources().getDisplayMetrics().widthPixels - 2 * edge) / 2f);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * true after slideOutPanels: left_buttons and right_buttons visible, and left_container,
	 * right_container and bottom_panel hidden. false means the reverse. It decides whether the
	 * parking buttons change instantly or animate.
	 */
	public boolean panelsShown;

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Fires on transitions only: hidden to shown calls notifyShown, shown to hidden calls
		// hideViewsDetached. showConfirmation and clearConfirmation update the flag themselves, so
		// a later layout in the same state fires nothing.
		boolean newConfirmationShown = findViewById(R.id.warning_confirmation_panel).isShown();
		if (newConfirmationShown && newConfirmationShown != warningConfirmationShown) {
			notifyShown();
		} else if (newConfirmationShown != warningConfirmationShown) {
			hideViewsDetached();
		}
		warningConfirmationShown = newConfirmationShown;
	}

	/**
	 * A null listener hides and disables the button. While panels are not shown it switches
	 * instantly. Otherwise it animates only if no animation is running and the visibility actually
	 * changes; if an animation is running, the state is left as is, but the listener is still
	 * stored.
	 */
	public void setNearbyParkingsClickListener(View.OnClickListener nearbyParkingsListener) {
		View findParking = findViewById(R.id.find_parking);
		boolean enabled = nearbyParkingsListener != null;
		if (!panelsShown) {
			findParking.setVisibility(enabled ? VISIBLE : INVISIBLE);
			findParking.setEnabled(enabled);
		} else if (!animationHelper.isAnimating() && (findParking.getVisibility() == VISIBLE) != enabled) {
			if (enabled) {
				findParking.setVisibility(VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(animationHelper.context, R.anim.slide_in_left);
				animationHelper.startAnimation(findParking, anim, null, null);
				findParking.startAnimation(anim);
			} else {
				findParking.startAnimation(animationHelper.loadAnimationWithVisibility(findParking, R.anim.slide_out_right, INVISIBLE));
			}
			findParking.setEnabled(enabled);
		}
		findParking.setOnClickListener(nearbyParkingsListener);
	}

	/**
	 * Same rule as the nearby parkings button, with the slide directions mirrored and no listener
	 * to store.
	 */
	public void setDestinationParkingPaymentEnabled(boolean enabled) {
		View parkingPayment = findViewById(R.id.parking_payment);
		if (!panelsShown) {
			parkingPayment.setVisibility(enabled ? VISIBLE : INVISIBLE);
			parkingPayment.setEnabled(enabled);
		} else if (!animationHelper.isAnimating() && (parkingPayment.getVisibility() == VISIBLE) != enabled) {
			if (enabled) {
				parkingPayment.setVisibility(VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(animationHelper.context, R.anim.slide_in_right);
				animationHelper.startAnimation(parkingPayment, anim, null, null);
				parkingPayment.startAnimation(anim);
			} else {
				parkingPayment.startAnimation(animationHelper.loadAnimationWithVisibility(parkingPayment, R.anim.slide_out_left, INVISIBLE));
			}
			parkingPayment.setEnabled(enabled);
		}
	}

	public void setSaveLocationEnabled(boolean enabled) {
		findViewById(R.id.save_parking_location).setEnabled(enabled);
		findViewById(R.id.save_parking_location).setVisibility(enabled ? VISIBLE : INVISIBLE);

	}

	/**
	 * Only acts on a change. Hiding animates the panels back in and the button groups out, or
	 * snaps instantly when the helper is already animating.
	 */
	public void setPanelsShown(boolean shown) {
		if (shown && panelsShown != shown) {
			slideOutPanels(true);
		} else if (!shown && panelsShown != shown) {
			panelsShown = false;
			if (animationHelper.isAnimating()) {
				setMainButtonsVisible(false);
			} else {
				final View leftContainer = findViewById(R.id.left_buttons);
				final View leftAppearing = findViewById(R.id.left_container);
				final View rightContainer = findViewById(R.id.right_buttons);
				final View rightAppearing = findViewById(R.id.right_container);
				final View parkingPanel = findViewById(R.id.bottom_panel);
				slideInFromRight(leftAppearing, leftContainer);
				slideInFromLeft(rightAppearing, rightContainer);
				parkingPanel.setVisibility(VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(animationHelper.context, R.anim.slide_in_up);
				animationHelper.startAnimation(parkingPanel, anim, null, null);
				parkingPanel.startAnimation(anim);
			}
		}
	}

	/**
	 * Stops every running animation first so no pending end action overrides these visibilities.
	 * The button groups and the panels always get opposite visibilities.
	 */
	public final void setMainButtonsVisible(boolean visible) {
		int mainVisibility = visible ? VISIBLE : INVISIBLE;
		int panelsVisibility = visible ? INVISIBLE : VISIBLE;
		View leftContainer = findViewById(R.id.left_buttons);
		View leftAppearing = findViewById(R.id.left_container);
		View rightContainer = findViewById(R.id.right_buttons);
		View rightAppearing = findViewById(R.id.right_container);
		View parkingPanel = findViewById(R.id.bottom_panel);
		animationHelper.stopAll();
		animationHelper.cancelAnimation(leftContainer);
		animationHelper.cancelAnimation(leftAppearing);
		animationHelper.cancelAnimation(rightContainer);
		animationHelper.cancelAnimation(rightAppearing);
		animationHelper.cancelAnimation(parkingPanel);
		leftContainer.setVisibility(mainVisibility);
 		leftAppearing.setVisibility(panelsVisibility);
		rightContainer.setVisibility(mainVisibility);
		rightAppearing.setVisibility(panelsVisibility);
 		parkingPanel.setVisibility(panelsVisibility);
	}

	/**
	 * The flag is set before animating, so setPanelsShown sees the new state even if an animation
	 * is still running. animate false is used when restoring saved state.
	 */
	public final void slideOutPanels(boolean animate) {
		panelsShown = true;
		if (!animate || animationHelper.isAnimating()) {
			setMainButtonsVisible(true);
		} else {
			if (!animationHelper.isAnimating()) {
				final View leftContainer = findViewById(R.id.left_buttons);
				final View leftAppearing = findViewById(R.id.left_container);
				final View rightContainer = findViewById(R.id.right_buttons);
				final View rightAppearing = findViewById(R.id.right_container);
				final View parkingPanel = findViewById(R.id.bottom_panel);
				slideInFromRight(leftContainer, leftAppearing);
				slideInFromLeft(rightContainer, rightAppearing);
				parkingPanel.startAnimation(animationHelper.loadAnimationWithVisibility(parkingPanel, R.anim.slide_out_down, INVISIBLE));
			}
		}
	}

	/**
	 * The entering view becomes visible before it animates so it is drawn while sliding. The
	 * leaving view's animation is loaded with INVISIBLE.
	 */
	public final void slideInFromRight(View visible, View invisible) {
		visible.setVisibility(VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(animationHelper.context, R.anim.slide_in_right);
		animationHelper.startAnimation(visible, anim, null,null);
		visible.startAnimation(anim);
		invisible.startAnimation(animationHelper.loadAnimationWithVisibility(invisible, R.anim.slide_out_left, INVISIBLE));
	}

	/**
	 * Mirror of slideInFromRight, entering from the left and leaving to the right.
	 */
	public final void slideInFromLeft(View visible, View invisible) {
		visible.setVisibility(VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(animationHelper.context, R.anim.slide_in_left);
		animationHelper.startAnimation(visible, anim, null,null);
		visible.startAnimation(anim);
		invisible.startAnimation(animationHelper.loadAnimationWithVisibility(invisible, R.anim.slide_out_right, INVISIBLE));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The tooltip is positioned only after three or more map entries. It is placed to the
		// right of the menu button and made two thirds of the container's measured width.
		View tooltip = !hasManyMapEntries(getContext()) ? null : findViewById(R.id.hint_tutorial);
		if (tooltip != null) {
			RelativeLayout.LayoutParams tooltipLayout = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
			View anchor = findViewById(R.id.menu);
			int anchorSize = anchor.getHeight();
			int[] position = new int[2];
			anchor.getLocationOnScreen(position);
			position[0] += anchorSize;
			// Example: anchor 120 and indicator offset 40 move the tooltip up by (120 - 40) / 2 =
			// 40.
			position[1] -= (anchorSize - getResources().getDimension(R.dimen.navi_tutorial_indicator_offset_vertical)) / 2f;
			tooltipLayout.leftMargin = position[0];
			tooltipLayout.topMargin = position[1];
			tooltipLayout.width = 2 * getMeasuredWidth()  / 3;
			tooltip.setLayoutParams(tooltipLayout);
		}

		menuHintView = tooltip;
		// Registers the menu and sound buttons with the timeout controller and restarts the
		// timeout, once only, because of the touchedViews check.
		Runnable alternative = () -> {
			View menu = findViewById(R.id.menu);
			if (viewHidingInfo != null && !((TouchTimeoutController) viewHidingInfo).touchedViews.contains(menu)) {
				((TouchTimeoutController) viewHidingInfo).trackView(menu);
				((TouchTimeoutController) viewHidingInfo).trackView(findViewById(R.id.sound_button));
				((TouchTimeoutController) viewHidingInfo).resetTimeout(false);
			}
		};

		View menu = findViewById(R.id.menu);
		menu.setOnTouchListener(menuTouchListener);
		if (menuHintView != null) {
			TutorialHelper.displayTutorial(menuHintView, TutorialHelper.TutorialItem.MAP_MENU_HINT, alternative, false, 20000, true);
		}
		// Runs the registration at once when no hint will be shown; otherwise it is handed to
		// TutorialHelper with the hint.
		if (!TutorialHelper.isTutorialPending(TutorialHelper.TutorialItem.MAP_MENU_HINT, getContext()) || !hasManyMapEntries(getContext())) {
			alternative.run();
		}
	}

	/**
	 * Reads the stored map entry count; three or more enables the menu hint.
	 */
	public static boolean hasManyMapEntries(Context context) {
		final int VISITS_NEEDED_TO_DISPLAY_TOOLTIP = 3;
		return new PersistentPreferences(context).getInt(AppPreference.MAP_ENTRY_COUNT) >= VISITS_NEEDED_TO_DISPLAY_TOOLTIP;
	}

	/**
	 * Example: report_warning_height 400 and navi_padding_big 24 give 448.
	 */
	private int getReportWarningDetailsHeight() {
		return getResources().getDimensionPixelSize(R.dimen.report_warning_height) + 2 * getResources().getDimensionPixelSize(R.dimen.navi_padding_big);
	}

	/**
	 * The timer is paused during the fade-in and restarted afterward. The visibility is set at the
	 * animation start so the 10 ms fade is drawn.
	 */
	public void showViews(Set<View> views) {
		if (viewHidingInfo != null) {
			((TouchTimeoutController) viewHidingInfo).cancelTimeout();
		}

		for (final View v : new ArrayList<>(views)) {
			v.animate().alpha(1).setDuration(10).withStartAction(() -> v.setVisibility(View.VISIBLE));
		}
		if (viewHidingInfo != null) {
			((TouchTimeoutController) viewHidingInfo).resetTimeout(true);
		}
	}

	/**
	 * Does nothing unless auto-hiding is enabled in preferences. Views fade over 1000 ms and
	 * become GONE at the end; the container turns clickable so onTouchEvent can consume the next
	 * touch.
	 */
	public void hideViews(Set<View> views) {
		if (new DefaultPreferences(getContext()).getBoolean(PrefKey.PREF_AUTOHIDE_MAP_BUTTONS)) {
			for (final View v : new ArrayList<>(views)) {
				v.animate().alpha(0).setDuration(1000).withEndAction(() -> v.setVisibility(View.GONE));
			}
			setClickable(true);
		}
	}

	/**
	 * Shows one more than given. Example: 5 shows "6", and the first decrementTimeToSend returns
	 * 5.
	 */
	public void setTimeToSend(int timeToSend) {
		((TextView)findViewById(R.id.time_to_send)).setText(Integer.toString(timeToSend + 1));
	}

	/**
	 * Parses the visible text, so text that is not an integer throws NumberFormatException.
	 */
	public int decrementTimeToSend() {
		TextView textView = findViewById(R.id.time_to_send);
		int time = Integer.parseInt(textView.getText().toString()) - 1;
		textView.setText(Integer.toString(time));
		return time;
	}

	public int getCurrentTimeToSend() {
		TextView textView = findViewById(R.id.time_to_send);
		return Integer.parseInt(textView.getText().toString());
	}

	/**
	 * Icon sizing applies only to WarningItemAdapter. Selects the last item; an empty adapter
	 * passes -1.
	 */
	public void setAdapter(BaseAdapter adapter) {
		AbsListView view = findViewById(R.id.warnings_items);
		view.setAdapter(adapter);
		if (adapter instanceof WarningItemAdapter) {
			updateListAdapterSize();
		}
		view.setSelection(adapter.getCount() - 1);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		((AbsListView)findViewById(R.id.warnings_items)).setOnItemClickListener(listener);
	}


	/**
	 * Both ids are looked up inside the details panel; detailsText is a string resource id.
	 */
	public void setDetailsIconAndText(int iconId, int detailsId, int iconImg, int detailsText) {
		final View details = findViewById(R.id.cb_details);
		((ImageView) details.findViewById(iconId)).setImageResource(iconImg);
		((TextView) details.findViewById(detailsId)).setText(detailsText);
	}

	public void hideDetails() {
		hideDetailsView(findViewById(R.id.cb_details));
	}

	/**
	 * detailsShown is cleared first so that the collapse ending removes the pointer. The warnings
	 * panel's collapse is started before the details panel's, and the details collapse then
	 * replaces widthAnimator.
	 */
	public void hideDetailsView(View details) {
		detailsShown = false;
		setClickable(false);
		showWarningsAtDefault();
		animateWidthCollapse(details);
	}

	public boolean isConfirmationShown() {
		return warningConfirmationShown;
	}

	/**
	 * Sets the flag without notifying listeners; onLayout then fires on the next change against
	 * this value.
	 */
	public void setConfirmationShown(boolean shown) {
		warningConfirmationShown = shown;
	}


	/**
	 * Notifies first, then stores the state, so the next onLayout does not fire the same
	 * transition again.
	 */
	public void clearConfirmation() {
		hideViewsDetached();
		warningConfirmationShown = false;
	}

	public void showConfirmation() {
		notifyShown();
		warningConfirmationShown = true;
	}

	public void setOnDestinationReachedListener(MapScreenHost destinationListener) {
		this.destinationListener = destinationListener;
	}

	/**
	 * Tells the controller whether buttons are currently hidden, judged by the zoom-in button's
	 * visibility.
	 */
	public void setViewHidingInfo(OverlayCallback callback) {
		viewHidingInfo = callback;
		((TouchTimeoutController) callback).handleVisibility(findViewById(R.id.zoom_in_button).getVisibility() != View.VISIBLE);

	}


	/**
	 * No-op once the hint has been cleared. This registration does not restart the timeout, unlike
	 * the one in onMeasure.
	 */
	public final void dismissMenuHint() {
		if (menuHintView == null) {
			return;
		}
		Runnable alternative = () -> {
			View menu = findViewById(R.id.menu);
			if (viewHidingInfo != null && !((TouchTimeoutController) viewHidingInfo).touchedViews.contains(menu)) {
				((TouchTimeoutController) viewHidingInfo).trackView(menu);
				((TouchTimeoutController) viewHidingInfo).trackView(findViewById(R.id.sound_button));
			}
		};
		TutorialHelper.showTutorialIfNeeded(menuHintView, TutorialHelper.TutorialItem.MAP_MENU_HINT, alternative);
		// Clears the hint reference once it is no longer pending, so later touches skip this work.
		if (!TutorialHelper.isTutorialPending(TutorialHelper.TutorialItem.MAP_MENU_HINT, getContext()) || !hasManyMapEntries(getContext())) {
			alternative.run();
			menuHintView = null;
		}
	}

	/**
	 * Empty when auto-hiding is off. The menu and sound buttons are included only when the menu
	 * hint will not be shown; the zoom and tracking views are always included when auto-hiding is
	 * on.
	 */
	public Set<View> getAutohideViews() {
		Set<View> result = new HashSet<>();
		if (new DefaultPreferences(getContext()).getBoolean(PrefKey.PREF_AUTOHIDE_MAP_BUTTONS)) {
			if (!hasManyMapEntries(getContext()) || !TutorialHelper.isTutorialPending(TutorialHelper.TutorialItem.MAP_MENU_HINT, getContext())) {
				result.add(findViewById(R.id.menu));
				result.add(findViewById(R.id.sound_button));
			}
			result.add(findViewById(R.id.zoom_in_button));
			result.add(findViewById(R.id.zoom_out_button));
			result.add(findViewById(R.id.tracking_button));
			result.add(findViewById(R.id.zoom_view));
		}
		return result;
	}

	/**
	 * Returns early unless the option is GONE, so the margin shift is applied once. Example: a
	 * secondary height of 80 lowers the main option's top and bottom margins by 40 each.
	 */
	public void showSecondaryOption() {
		final View view = findViewById(R.id.cb_details);

		if (view.findViewById(R.id.warning_secondary_option).getVisibility() != View.GONE) {
			return;
		}
		final View secondary = view.findViewById(R.id.warning_secondary_option);
		int secondaryHeight = secondary.getLayoutParams().height;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(R.id.warning_main_option).getLayoutParams();
		params.topMargin -= secondaryHeight / 2;
		((LinearLayout.LayoutParams)view.findViewById(R.id.warning_main_option).getLayoutParams()).bottomMargin -= secondaryHeight / 2;
		secondary.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds back half the secondary height to both margins on every call, whatever the option's
	 * current visibility.
	 */
	public void hideSecondaryOption() {
		final View view = findViewById(R.id.cb_details);
		final View secondary = view.findViewById(R.id.warning_secondary_option);
		int secondaryHeight = secondary.getLayoutParams().height;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(R.id.warning_main_option).getLayoutParams();
		params.topMargin += secondaryHeight / 2;
		((LinearLayout.LayoutParams)view.findViewById(R.id.warning_main_option).getLayoutParams()).bottomMargin += secondaryHeight / 2;
		secondary.setVisibility(View.GONE);
	}

	@Override
	public void onDetachedFromWindow() {
		// Listeners hear about a detach only if a panel or the pointer was open.
		boolean wasShown = findViewById(R.id.cb_warnings).getVisibility() == View.VISIBLE ||
				findViewById(R.id.cb_details).getVisibility() == View.VISIBLE ||
				((FrameLayout)findViewById(R.id.submenu_pointer)).getChildCount() > 0;
		if (wasShown) {
			for (VisibilityListener visibilityListener : listeners) {
				visibilityListener.onDetached(findViewById(R.id.cb_details).getVisibility() == View.VISIBLE);
			}
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State not produced by onSaveInstanceState goes straight to the superclass.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState saved = (SavedState)state;
		super.onRestoreInstanceState(saved.superState);
		// Hidden auto-hide buttons are hidden again. Panels are restored without animation.
		if (saved.warningsExpanded) {
			for (View button : getAutohideViews()) {
				button.setVisibility(View.GONE);
			}
		}
		if (saved.panelsShownState) {
			slideOutPanels(false);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// Records whether the buttons were auto-hidden, judged by the zoom-in button, which
		// getAutohideViews includes when auto-hiding is on.
		savedState.warningsExpanded = findViewById(R.id.zoom_in_button).getVisibility() != View.VISIBLE;
		savedState.panelsShownState = panelsShown;
		return savedState;
	}

	/**
	 * writeToParcel and the Parcel constructor must keep the same order: superState, then the two
	 * flags as bytes.
	 */
	public static class SavedState implements Parcelable {
		public Parcelable superState;
		public boolean warningsExpanded;
		public boolean panelsShownState;

		public SavedState(Parcelable superState) {
			this.superState = superState;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(superState, 0);
			dest.writeByte((byte) (warningsExpanded ? 1 : 0));
			dest.writeByte((byte) (panelsShownState ? 1 : 0));
		}

		public static final Parcelable.Creator<SavedState> CREATOR
				= new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		public SavedState(Parcel in) {
			superState = in.readParcelable(null);
			warningsExpanded = in.readByte() != 0;
			panelsShownState = in.readByte() != 0;
		}
	}
}
