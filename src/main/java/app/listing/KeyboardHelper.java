package app.listing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a screen. Without a given view it works on the view that
 * has the focus (or the screen's root view).
 */
public class KeyboardHelper {

    public final Activity activity;
    public View view;
    /**
     * True: attach(View) also opens the keyboard for the attached view.
     */
    public final boolean showOnAttach;

    public KeyboardHelper(Activity activity) {
        this(activity, null, false);
    }

    public KeyboardHelper(Activity activity, View view, Boolean showOnAttach) {
        this.activity = activity;
        this.view = view;
        this.showOnAttach = showOnAttach != null && showOnAttach;
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private View target() {
        if (view != null) {
            return view;
        }
        View focused = activity.getCurrentFocus();
        return focused != null ? focused : activity.getWindow().getDecorView();
    }

    public void showKeyboard(View target) {
        target.requestFocus();
        getInputMethodManager().showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showKeyboard() {
        showKeyboard(target());
    }

    public void show() {
        showKeyboard();
    }

    public void hideKeyboard(View target) {
        getInputMethodManager().hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public void hideKeyboard() {
        hideKeyboard(target());
    }

    public void hide(View target) {
        hideKeyboard(target);
    }

    public void hide() {
        hideKeyboard();
    }

    public void dismissKeyboard() {
        hideKeyboard();
    }

    /**
     * Makes the view the one this helper works on.
     */
    public void attach(View target) {
        this.view = target;
        if (showOnAttach) {
            showKeyboard(target);
        }
    }

    /**
     * Keeps the keyboard closed when the screen opens.
     */
    public void attach() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void apply() {
        attach();
    }
}
