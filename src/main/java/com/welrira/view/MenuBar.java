/*
 * Switches between child bars of a ViewSwitcher and keeps a back stack of displayed child indices.
 * When inflation finishes, each child bar with a non-zero group ID is indexed by that ID, and
 * every button in it that is both an ActionMapping and a ClickListenerTarget gets a listener. A
 * click either moves to the bar of the button's target group, pushing it on barStack, or passes
 * the button's action ID to actionExecutor; goBack pops the stack.
 */
package com.welrira.view;

import android.content.Context;
import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.welrira.WelriRa.R;

import app.ui2.ActionMapping;
import app.util.Marker;
import app.ui3.ClickListenerTarget;

import java.util.ArrayDeque;
import java.util.Deque;

public final class MenuBar extends ViewSwitcher implements Marker {
    public final boolean portrait;
    /**
     * Maps group ID to child index; children with group ID 0 are not listed and their buttons get
     * no listener.
     */
    public final SparseIntArray groupBarIndex = new SparseIntArray();
    /**
     * Child indices with the current bar on top; onFinishInflate seeds it with 0 and goBack never
     * pops that last entry.
     */
    public final Deque<Integer> barStack = new ArrayDeque<>();

    public ActionMapping.ActionCallback actionExecutor;

    public MenuBar(Context context) {
        super(context);

        this.portrait = isPortraitOrientation(context);
    }

    public boolean goBack() {
        if (barStack.size() > 1) {
            barStack.pop();
            // Example: a stack of 2 over 0 pops to 0 and shows the first child; a stack holding
            // only 0 returns false.
            setDisplayedChild(barStack.peek());
            return true;
        }
        return false;
    }

    public int getCurrentBarID() {
        return getDisplayedChild();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            barStack.push(0);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof ActionMapping.GroupIdentified && child instanceof ViewGroup) {
                    ActionMapping.GroupIdentified identified = (ActionMapping.GroupIdentified) child;
                    if (identified.getGroupID() != 0) {
                        groupBarIndex.put(identified.getGroupID(), i);
                        ViewGroup barGroup = (ViewGroup) child;
                        int barGroupChildCount = barGroup.getChildCount();
                        for (int i1 = 0; i1 < barGroupChildCount; i1++) {
                            View childAt = barGroup.getChildAt(i1);
                            if (childAt instanceof ActionMapping && childAt instanceof ClickListenerTarget) {
                                ClickListenerTarget target = (ClickListenerTarget) childAt;
                                final ActionMapping mapping = (ActionMapping) childAt;
                                target.setClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mapping.getTargetGroupID() != 0) {
                                            MenuBar menuBar = MenuBar.this;
                                            int groupId = mapping.getTargetGroupID();
                                            // A target group with no indexed bar makes the click
                                            // do nothing.
                                            if (menuBar.groupBarIndex.indexOfKey(groupId) >= 0) {
                                                int i = menuBar.groupBarIndex.get(groupId);
                                                if (menuBar.barStack.size() >= 1) {
                                                    if (menuBar.barStack.size() > 1) {
                                                        // Moving to the bar just below the top acts as going
                                                        // back: with 2 over 0, targeting index 0 pops 2 and
                                                        // shows 0 without a push. Otherwise the popped index
                                                        // is restored and the target pushed, so 2 over 0
                                                        // then target 3 gives 3 over 2 over 0.
                                                        Integer popped = menuBar.barStack.pop();
                                                        if (menuBar.barStack.peek() == i) {
                                                            menuBar.setDisplayedChild(i);
                                                            return;
                                                        } else {
                                                            menuBar.barStack.push(popped);
                                                        }
                                                    }
                                                    menuBar.barStack.push(i);
                                                    menuBar.setDisplayedChild(i);
                                                }
                                            }
                                        } else {
                                            // Buttons with neither a target group nor an action
                                            // ID, and clicks before setActionExecutor, do nothing.
                                            if (mapping.getActionID() != 0) {
                                                if (actionExecutor != null) {
                                                    actionExecutor.onAction(mapping.getActionID());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    public void setActionExecutor(ActionMapping.ActionCallback actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public void setCurrentBar(int currentBar) {
        // Changes the displayed child without touching barStack, so goBack still returns to the
        // entry below the stack's top.
        setDisplayedChild(currentBar);
    }

    public void applyWidthFraction(int widthFraction) {
        ConstraintLayout.LayoutParams menuBarLayoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.menu_bar_max_width_or_height_for_all_buttons);
        // Integer division by 3: a 300 px maximum with fraction 2 gives 200 px, with fraction 1
        // gives 100 px; the layout params must be ConstraintLayout params.
        int param = dimensionPixelSize * widthFraction / 3;
        if (portrait) {
            menuBarLayoutParams.matchConstraintMaxWidth = param;
        } else {
            menuBarLayoutParams.matchConstraintMaxHeight = param;
        }
        this.setLayoutParams(menuBarLayoutParams);
    }

    public MenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.portrait = isPortraitOrientation(context);
    }

    public final boolean isPortraitOrientation(final Context context) {
        // Anything not landscape, including an undefined orientation, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
