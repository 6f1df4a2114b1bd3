/*
 * An alert dialog whose builder and onCreate reach into the platform's internal AlertController by
 * reflection. The nested builder copies the framework builder's parameters onto a new
 * CompatAlertDialog, and onCreate takes the controller's custom view, removes the ViewStubs
 * carrying the internal topPanel and buttonPanel ids, and puts the view back before the framework
 * builds the layout. A reflection failure is logged and the platform path is used instead: the
 * inherited buildCompatDialog, or an unchanged onCreate.
 */
package app.ui3;

import app.util.PlatformUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompatAlertDialog extends AlertDialog {
	public static final Logger log = LoggerFactory.getLogger(CompatAlertDialog.class);

	public static class CompatAlertBuilder extends app.ui3.CompatAlertBuilder {

		public CompatAlertBuilder(Context context) {
			super(context);
		}

		// Creates a CompatAlertDialog from the builder's hidden AlertParams; falls back to the default dialog on failure.
		@Override
		public AlertDialog buildCompatDialog() {
			try {
				Class<?> alertControllerClass = Class.forName("com.android.internal.app.AlertController");

				// The params class is nested inside AlertController, so it is found among its
				// declared classes by canonical name.
				Class<?> alertParamsClass = null;
				for(Class<?> innerCLass: alertControllerClass.getDeclaredClasses()) {
					if("com.android.internal.app.AlertController.AlertParams".equals(innerCLass.getCanonicalName())) {
						alertParamsClass = innerCLass;
						break;
					}
				}

				if(alertParamsClass == null)
					throw new ClassNotFoundException("com.android.internal.app.AlertController.AlertParams");

				Object P;
				{
					// Each field block saves the accessible flag, opens the field, reads it and
					// restores the flag.
					Field f = Builder.class.getDeclaredField("P");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					P = f.get(this);
					f.setAccessible(accessible);
				}
				
				Context context;
				{
					Field f = alertParamsClass.getDeclaredField("mContext");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					context = (Context) f.get(P);
					f.setAccessible(accessible);
				}

				// Theme 0 is passed; the context is the one stored in the builder's params.
				AlertDialog dialog = new CompatAlertDialog(context, 0);

				{
					Field mAlertField = AlertDialog.class.getDeclaredField("mAlert");
					boolean mAlertAccessible = mAlertField.isAccessible();
					Method m = alertParamsClass.getDeclaredMethod("apply", alertControllerClass);
					boolean applyAccessible = m.isAccessible();
					mAlertField.setAccessible(true);
					m.setAccessible(true);
					// apply runs on the new dialog's own controller, mAlert, so the builder's
					// parameters land on this dialog rather than on one built by the platform.
					m.invoke(P, mAlertField.get(dialog));
					m.setAccessible(applyAccessible);
					mAlertField.setAccessible(mAlertAccessible);
				}

				{
					Field f = alertParamsClass.getDeclaredField("mCancelable");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					dialog.setCancelable(f.getBoolean(P));
					f.setAccessible(accessible);
				}

				{
					Field f = alertParamsClass.getDeclaredField("mOnCancelListener");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					dialog.setOnCancelListener((OnCancelListener) f.get(P));
					f.setAccessible(accessible);
				}

				{
					Field f = alertParamsClass.getDeclaredField("mOnDismissListener");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					dialog.setOnDismissListener((OnDismissListener) f.get(P));
					f.setAccessible(accessible);
				}

				{
					Field f = alertParamsClass.getDeclaredField("mOnKeyListener");// $NON-NLS-1$
					boolean accessible = f.isAccessible();
					f.setAccessible(true);
					OnKeyListener listener = (OnKeyListener) f.get(P);
					f.setAccessible(accessible);
					// A null key listener is not set, so the dialog keeps whatever it already has.
					if(listener != null) {
						dialog.setOnKeyListener(listener);
					}
				}

				return dialog;
			} catch(ClassNotFoundException e) {
				log.error("", e);
			} catch(NoSuchFieldException e) {
				log.error("", e);
			} catch(IllegalAccessException e) {
				log.error("", e);
			} catch(NoSuchMethodException e) {
				log.error("", e);
			} catch(InvocationTargetException e) {
				log.error("", e);
			}
			// Reached only after one of the caught reflection failures; the inherited build is
			// used instead.
			return super.buildCompatDialog();
		}
	}

	/**
	 * Internal id of the button panel, read in onCreate; stays 0 when there is no custom view or
	 * reflection fails, which skips fitScrollView.
	 */
	public int buttonPanelId;

	public CompatAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	// Recursively removes ViewStub children that carry the given panel id.
	public final void removeViewStubs(View v, int panelId) {
		if(v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for(int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				if(child.getId() == panelId && child instanceof ViewStub) {
					vg.removeView(child);
					// The child after the removed stub has shifted into slot i, so i is stepped
					// back to visit it; with children [stub, A], A is checked next at 0.
					i--;
				}
				// For a removed stub this call does nothing, since a ViewStub is not a ViewGroup.
				removeViewStubs(child, panelId);
			}
		}
	}

	// Takes the custom view from the hidden AlertController and strips the framework panel stubs out of it.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		View customView = null;
		try {
			Class<?> alertControllerClass = Class.forName("com.android.internal.app.AlertController");
			Field mAlertField = AlertDialog.class.getDeclaredField("mAlert");
			boolean mAlertAccessible = mAlertField.isAccessible();
			{
				mAlertField.setAccessible(true);
				Object alert = mAlertField.get(this);
				{
					Field mView = alertControllerClass.getDeclaredField("mView");
					boolean mViewAccessible = mView.isAccessible();
					mView.setAccessible(true);
					customView = (View) mView.get(alert);
					mView.setAccessible(mViewAccessible);
				}
				// Without a view object the controller may hold only a layout id; a non-zero id is
				// inflated here so its stubs can be removed too.
				if(customView == null) {
					Field mViewLayoutResId = alertControllerClass.getDeclaredField("mViewLayoutResId");
					boolean mViewLayoutResIdAccessible = mViewLayoutResId.isAccessible();
					mViewLayoutResId.setAccessible(true);
					int customViewResId = mViewLayoutResId.getInt(alert);
					mViewLayoutResId.setAccessible(mViewLayoutResIdAccessible);
					if(customViewResId != 0) {
						customView = View.inflate(getContext(), customViewResId, null);
					}
				}
			}

			Class<?> R = null;
			// The internal id class is nested in com.android.internal.R and is looked up by
			// canonical name, with a direct lookup if that finds nothing.
			for(Class<?> r: Class.forName("com.android.internal.R").getDeclaredClasses()) {
				if("com.android.internal.R.id".equals(r.getCanonicalName())) {
					R = r;
					break;
				}
			}
			if(R == null)
				R = Class.forName("com.android.internal.R.id");

			if(customView != null) {
				int topPanelId;
				{
					Field topPanel = R.getDeclaredField("topPanel");
					boolean accessible = topPanel.isAccessible();
					topPanel.setAccessible(true);
					// Resource id fields are static, so null is passed as the instance.
					topPanelId = topPanel.getInt(null);
					topPanel.setAccessible(accessible);
				}

				boolean buttonPanelAccessible;
				{
					Field buttonPanel = R.getDeclaredField("buttonPanel");
					buttonPanelAccessible = buttonPanel.isAccessible();
					buttonPanel.setAccessible(true);
					buttonPanelId = (Integer) buttonPanel.get(null);
					buttonPanel.setAccessible(buttonPanelAccessible);
				}

				removeViewStubs(customView, topPanelId);
				removeViewStubs(customView, buttonPanelId);
				Field mView = alertControllerClass.getDeclaredField("mView");
				mView.setAccessible(true);
				// The stripped view is written back into mView before super.onCreate, so the
				// controller sees this instance when it builds the layout.
				mView.set(mAlertField.get(this), customView);
				mView.setAccessible(buttonPanelAccessible);
			}
			mAlertField.setAccessible(mAlertAccessible);
		} catch(ClassNotFoundException e) {
			log.error("", e);
		} catch(NoSuchFieldException e) {
			log.error("", e);
		} catch(IllegalAccessException e) {
			log.error("", e);
		}

		// Runs whether or not the reflection steps succeeded.
		super.onCreate(savedInstanceState);

		// Needs the view, a non-zero button panel id and
		// PlatformUtils.usesFrameworkAlertController() to be true.
		if(customView != null && buttonPanelId != 0 && PlatformUtils.usesFrameworkAlertController())
			ButtonPanelDialog.fitScrollView(customView, buttonPanelId);
	}
}
