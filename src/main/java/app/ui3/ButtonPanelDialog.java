/*
 * Alert dialog that, when created, uses reflection on the framework alert controller to get the
 * message view and the button panel id, then searches for that id from the message view outward.
 * If the match is a ScrollView, a one-shot layout listener sets its height to its content and
 * clears its top padding and top margin. Reflection failures are only logged, and the dialog stays
 * as the framework built it.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ButtonPanelDialog extends AlertDialog {
    public static final Logger log = LoggerFactory.getLogger(ButtonPanelDialog.class);

    /**
     * Framework id of the button panel. getMessageView writes it and onCreate reads it; it stays 0
     * until a message view has been found.
     */
    public int buttonPanelId;

    public ButtonPanelDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Java evaluates arguments left to right, so getMessageView has already stored
            // buttonPanelId when the field is read. Swapping the order would pass the old value.
            fitScrollView(getMessageView(), buttonPanelId);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            log.error("", e);
        }
    }

    /**
     * After layout, shrinks the scroll view found near the given view to the height of its content
     * and removes its top padding and top margin.
     */
    public static void fitScrollView(View messageView, int buttonPanelId) {
        View view = messageView;
        view = findViewByIdRecursive(view, buttonPanelId);
        if (view instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) view;
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the resize run only once. The
                    // setLayoutParams calls below start another layout pass, which would otherwise
                    // call this again.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    View child = scrollView.getChildAt(0);
                    // The resize only happens when the scroll view is no taller than its single
                    // child. For example, a 300 px view with a 450 px child gets a height and
                    // minimum height of 450. A 500 px view with a 450 px child is left alone.
                    if (scrollView.getMeasuredHeight() <= child.getMeasuredHeight()) {
                        child.setPadding(child.getPaddingLeft(), 0, child.getPaddingRight(), child.getPaddingBottom());
                        ViewGroup.LayoutParams lps = scrollView.getLayoutParams();
                        lps.height = child.getMeasuredHeight();
                        scrollView.setLayoutParams(lps);

                        scrollView.setMinimumHeight(child.getMeasuredHeight());

                        scrollView.setPadding(scrollView.getPaddingLeft(), 0, scrollView.getPaddingRight(), 0);
                        // Only margin layout params carry a top margin, so with other parent types
                        // just the height and padding change.
                        if (lps instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams mlps = (ViewGroup.MarginLayoutParams) lps;
                            mlps.topMargin = 0;
                            scrollView.setLayoutParams(mlps);
                        }
                    }
                }
            });
        }
    }

    // Looks for the id in the view and then in each of its ancestors.
    public static View findViewByIdRecursive(View view, int id) {
        // A null view ends the search with null, which fitScrollView treats as nothing to resize.
        if (view != null) {
            View child = view.findViewById(id);
            return child == null ? findViewByIdRecursive((View) view.getParent(), id) : child;
        }

        return null;
    }

    // Reads the message view from the internal AlertController and, if present, resolves the button panel id.
    public final TextView getMessageView() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> alertControllerClass = Class.forName("com.android.internal.app.AlertController");
        Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
        // Each accessibility flag is saved before setAccessible(true) and set back once its value
        // has been read.
        boolean alertWasAccessible = mAlert.isAccessible();
        Object alertController;

        mAlert.setAccessible(true);
        alertController = mAlert.get(this);

        Field mMessageView = alertControllerClass.getDeclaredField("mMessageView");
        boolean wasAccessible = mMessageView.isAccessible();
        mMessageView.setAccessible(true);
        TextView messageView = (TextView) mMessageView.get(alertController);
        mMessageView.setAccessible(wasAccessible);

        // The nested R.id class is first matched by canonical name among R's declared classes. The
        // Class.forName fallback uses the same dotted name.
        Class[] subclasses = Class.forName("com.android.internal.R").getDeclaredClasses();
        Class rid = null;

        for (Class subclass : subclasses) {
            if ("com.android.internal.R.id".equals(subclass.getCanonicalName())) {
                rid = subclass;
                break;
            }
        }
        if (rid == null) {
            rid = Class.forName("com.android.internal.R.id");
        }

        // The id is looked up only when a message view exists. Otherwise buttonPanelId keeps its
        // earlier value, and fitScrollView gets a null view and does nothing.
        if (messageView != null) {
            Field buttonPanelField = rid.getDeclaredField("buttonPanel");
            wasAccessible = buttonPanelField.isAccessible();
            buttonPanelField.setAccessible(true);
            // buttonPanel is a static field, so it is read with a null instance.
            buttonPanelId = (Integer) buttonPanelField.get(null);
            buttonPanelField.setAccessible(wasAccessible);
        }

        mAlert.setAccessible(alertWasAccessible);
        return messageView;
    }
}
