/*
 * Builder whose dialogs are ButtonPanelDialogs filled by reflection from the builder's internal
 * params, falling back to the ordinary dialog when that fails. create() and createStyledDialog
 * attach a show listener that styles the title, message and button texts and can enable or disable
 * chosen buttons. Static helpers build dialog bodies: a linkified message in a scroll view, HTML
 * text whose underlines call one listener, a label list, and a progress view. A ready-made OK
 * message dialog runs a callback once it closes. All text styling goes through styleTextView to
 * ViewUtils.applyTextStyle.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.util.PlatformUtils;
import app.util.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompatAlertBuilder extends AlertDialog.Builder {
    public static final Logger log = LoggerFactory.getLogger(CompatAlertBuilder.class);

    /**
     * Show-time hook that styles the dialog's texts, sets the enabled state of the listed buttons
     * and, when a color resource is given, recolors the three standard buttons. It is an inner
     * class, so getContext() in onShow is the builder's context.
     */
    public class ButtonStyleListener implements DialogInterface.OnShowListener {
        public final boolean enabled;
        public final Resources resources;
        public final int[] buttonIndexes;
        public final int textColorRes;

        public ButtonStyleListener(Resources resources, boolean enabled, int... buttonIndexes) {
            this.resources = resources;
            this.buttonIndexes = buttonIndexes;
            this.enabled = enabled;
            // Zero means no color resource, so onShow leaves the button colors alone.
            this.textColorRes = 0;
        }

        public ButtonStyleListener(Resources resources, int textColorRes, boolean enabled, int... buttonIndexes) {
            this.resources = resources;
            this.buttonIndexes = buttonIndexes;
            this.enabled = enabled;
            this.textColorRes = textColorRes;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (dialog instanceof Dialog) {
                final Resources resources = this.resources;
                AlertDialog alertDialog = (AlertDialog) dialog;
                styleDialogTexts(resources, alertDialog);
                for (int index : this.buttonIndexes) {
                    // Index 0 matches no button and is skipped. create() passes just 0, so for its
                    // dialogs only the text styling applies.
                    if (index != 0) {
                        alertDialog.getButton(index).setEnabled(this.enabled);
                    }
                }

                if (textColorRes != 0) {
                    // Walks -1, -2 and -3, the values of BUTTON_POSITIVE, BUTTON_NEGATIVE and
                    // BUTTON_NEUTRAL.
                    for (int i = -1; i >= -3; i--) {
                        Button button = alertDialog.getButton(i);
                        button.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), textColorRes));
                    }
                }
            }
        }
    }

    public CompatAlertBuilder(Context context) {
        super(context);
    }

    // Builds a ButtonPanelDialog and applies this builder's internal params to it through reflection;
    // falls back to the default dialog when that is not possible.
    public AlertDialog buildCompatDialog() {
        if (PlatformUtils.usesFrameworkAlertController()) {
            try {
                Class<?> alertControllerClass = Class.forName("com.android.internal.app.AlertController");
                Class<?> alertParamsClass = null;
                // AlertParams is found among the controller's nested classes by canonical name.
                // Not finding it throws ClassNotFoundException, so the catch below falls back.
                for (Class<?> declaredClass : alertControllerClass.getDeclaredClasses()) {
                    if ("com.android.internal.app.AlertController.AlertParams".equals(declaredClass.getCanonicalName())) {
                        alertParamsClass = declaredClass;
                        break;
                    }
                }
                if (alertParamsClass == null) {
                    throw new ClassNotFoundException("com.android.internal.app.AlertController.AlertParams");
                }

                // P is the builder's params object, which the setters called on this builder have
                // filled in.
                Field paramsField = AlertDialog.Builder.class.getDeclaredField("P");
                boolean paramsWasAccessible = paramsField.isAccessible();
                paramsField.setAccessible(true);
                Object params = paramsField.get(this);
                paramsField.setAccessible(paramsWasAccessible);

                Field contextField = alertParamsClass.getDeclaredField("mContext");
                boolean contextWasAccessible = contextField.isAccessible();
                contextField.setAccessible(true);
                Context context = (Context) contextField.get(params);
                contextField.setAccessible(contextWasAccessible);
                // The new dialog takes the context stored in the params, with theme 0.
                AlertDialog dialog = new ButtonPanelDialog(context, 0);

                Field alertField = AlertDialog.class.getDeclaredField("mAlert");
                boolean alertWasAccessible = alertField.isAccessible();
                Method applyMethod = alertParamsClass.getDeclaredMethod("apply", alertControllerClass);
                boolean applyWasAccessible = applyMethod.isAccessible();
                alertField.setAccessible(true);
                applyMethod.setAccessible(true);
                // apply is given the new dialog's own mAlert controller, so what this builder
                // collected is written into the ButtonPanelDialog.
                applyMethod.invoke(params, alertField.get(dialog));
                applyMethod.setAccessible(applyWasAccessible);
                alertField.setAccessible(alertWasAccessible);

                // The cancelable flag and the cancel and dismiss listeners are copied as read,
                // nulls included. The key listener below is set only when present.
                Field cancelableField = alertParamsClass.getDeclaredField("mCancelable");
                boolean cancelableWasAccessible = cancelableField.isAccessible();
                cancelableField.setAccessible(true);
                dialog.setCancelable(cancelableField.getBoolean(params));
                cancelableField.setAccessible(cancelableWasAccessible);

                Field cancelListenerField = alertParamsClass.getDeclaredField("mOnCancelListener");
                boolean cancelListenerWasAccessible = cancelListenerField.isAccessible();
                cancelListenerField.setAccessible(true);
                dialog.setOnCancelListener((DialogInterface.OnCancelListener) cancelListenerField.get(params));
                cancelListenerField.setAccessible(cancelListenerWasAccessible);

                Field dismissListenerField = alertParamsClass.getDeclaredField("mOnDismissListener");
                boolean dismissListenerWasAccessible = dismissListenerField.isAccessible();
                dismissListenerField.setAccessible(true);
                dialog.setOnDismissListener((DialogInterface.OnDismissListener) dismissListenerField.get(params));
                dismissListenerField.setAccessible(dismissListenerWasAccessible);

                Field keyListenerField = alertParamsClass.getDeclaredField("mOnKeyListener");
                boolean keyListenerWasAccessible = keyListenerField.isAccessible();
                keyListenerField.setAccessible(true);
                DialogInterface.OnKeyListener keyListener = (DialogInterface.OnKeyListener) keyListenerField.get(params);
                keyListenerField.setAccessible(keyListenerWasAccessible);
                if (keyListener != null) {
                    dialog.setOnKeyListener(keyListener);
                }
                return dialog;
            } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException e) {
                // Any reflection failure is logged, and the dialog from super.create() is returned
                // instead. Callers therefore still get a dialog built from the same params.
                log.error("", e);
                return super.create();
            }
        }

        return super.create();
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = buildCompatDialog();
        // With enabled true and index 0, no button's state is touched. The listener only styles
        // the title, message and button texts when the dialog is shown.
        dialog.setOnShowListener(new ButtonStyleListener(dialog.getContext().getResources(), true, 0));
        return dialog;
    }

    @Override
    public AlertDialog.Builder setView(View view) {
        // EditText bodies are forced to a single line; other views pass through unchanged.
        if (view instanceof EditText)
            ((EditText) view).setSingleLine(true);
        return super.setView(view);
    }

    /**
     * Works like create() but sets the enabled state of the given buttons on show. For example,
     * createStyledDialog(false, DialogInterface.BUTTON_POSITIVE) shows the dialog with its
     * positive button disabled.
     */
    public AlertDialog createStyledDialog(boolean enabled, int... buttonIndexes) {
        final AlertDialog dialog = buildCompatDialog();
        dialog.setOnShowListener(new ButtonStyleListener(dialog.getContext().getResources(), enabled, buttonIndexes));
        return dialog;
    }

    /**
     * Shows the HTML text with its web addresses, e-mail addresses and phone numbers as links.
     */
    public static void setLinkifiedText(TextView textView, CharSequence text) {
        // Null text becomes an empty string. The HTML is converted first, and Linkify then adds
        // link spans to the result.
        SpannableString content = new SpannableString(FormatUtils.fromHtml(text != null ? text.toString() : ""));
        Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setText(content);
        // LinkMovementMethod routes taps to the link spans; without it the links would show but
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A dialog body showing the message with links, scrolling when it is long.
     */
    public static View createMessageView(Context context, CharSequence message) {
        // 20 dp is converted to pixels by screen density and truncated, so a density of 2.75 gives
        // 55 px of padding on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        setLinkifiedText(textView, message);
        styleTextView(textView);
        // The text sits in a ScrollView so that long messages can scroll inside the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        return scrollView;
    }

    /**
     * A dialog body showing the HTML text; its underlined words act as one link to onLinkClick.
     */
    public static View createLinkedView(Context context, String html, final View.OnClickListener onLinkClick) {
        SpannableString content = new SpannableString(FormatUtils.fromHtml(html));
        // Each underlined range gets a ClickableSpan over the same start and end, and every one
        // calls the same listener. The underline spans stay, so the text still looks underlined.
        for (UnderlineSpan underline : content.getSpans(0, content.length(), UnderlineSpan.class)) {
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClick.onClick(widget);
                }
            }, content.getSpanStart(underline), content.getSpanEnd(underline), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        styleTextView(textView);
        // Unlike createMessageView, the text view is returned without a ScrollView around it.
        return textView;
    }

    /**
     * Shows the message in a dialog with an OK button; onClosed runs once the dialog is gone,
     * however it was closed.
     */
    public static AlertDialog showMessage(Activity activity, String message, final Runnable onClosed) {
        // create() here yields the compat dialog with the text-styling show listener. The OK
        // button has no listener of its own, so a tap simply closes the dialog.
        AlertDialog dialog = new CompatAlertBuilder(activity)
                .setView(createMessageView(activity, message))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Setting this replaces any dismiss listener set through the builder. A null onClosed is
        // allowed and just skips the callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A dialog body listing the labels, one row each, in their order.
     */
    public static ListView createListView(Context context, String[] labels) {
        ListView listView = new ListView(context);
        // Each row uses the platform's simple_list_item_1 layout, and rows follow the array order.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        return listView;
    }

    /**
     * The layout is inflated without a parent, hence the suppressed lint warning.
     */
    @SuppressLint("InflateParams")
    public static AlertDialog createProgressDialog(Activity activity, String message) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.progress, null);
        TextView messageView = (TextView) contentView.findViewById(R.id.progress_message);

        // Text is set only for a non-empty message. An empty message hides the message view
        // entirely, leaving the rest of the layout.
        if (FormatUtils.isNotEmpty(message)) {
            messageView.setText(message);
        }
        messageView.setVisibility(FormatUtils.isNotEmpty(message) ? View.VISIBLE : View.GONE);
        // Goes through create(), so the progress dialog gets the same show-time text styling.
        return new CompatAlertBuilder(activity).setView(contentView).create();
    }

    public static void styleDialogTexts(Resources resources, AlertDialog dialog) {
        // Framework ids are looked up by name. getIdentifier returns 0 for an unknown name; null
        // is then passed, which styleTextView ignores.
        int messageTextId = resources.getIdentifier("message", "id", "android");
        styleTextView(messageTextId != 0 ? dialog.findViewById(messageTextId) : null);

        int titleTextId = resources.getIdentifier("alertTitle", "id", "android");
        styleTextView(titleTextId != 0 ? dialog.findViewById(titleTextId) : null);

        for (int i = -1; i >= -3; i--) {
            styleTextView(dialog.getButton(i));
        }
    }

    public static void styleTextView(View view) {
        // instanceof is false both for null and for views that are not TextViews, so both are
        // skipped.
        if (view instanceof TextView) {
            ViewUtils.applyTextStyle((TextView) view);
        }
    }
}
