package com.welrira.view;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui3.AddableArrayAdapter;
import app.ui3.ErrorMessageTarget;
import app.ui3.SpinnerItemClickListener;

import java.util.ArrayList;

/**
 * A text field with a drop-down list of suggestions (the e-mail addresses known on the device).
 * Picking an item fills the field and locks it; picking the extra "other" item, or having no
 * items, lets the user type.
 */
public class EditableSpinner extends LinearLayout implements ErrorMessageTarget, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

	/**
	 * Told of item clicks, focus changes and every new text; fromList tells whether the text was
	 * picked from the list rather than typed.
	 */
	public interface SpinnerListener extends AdapterView.OnItemClickListener {
		void onFocusChanged(boolean hasFocus);

		void onItemChecked(boolean fromList, String text);
	}

	public final EditText editor;
	public final ImageView arrow;
	public AddableArrayAdapter<String> adapter;
	/**
	 * Integer.MAX_VALUE while no item is picked.
	 */
	public int selectedPosition = Integer.MAX_VALUE;
	public AdapterView.OnItemClickListener onItemClickListener;
	public SpinnerListener spinnerListener;
	public View underlineView;
	public TextView errorView;
	public String errorMessage;
	public boolean dropDownEnabled = true;
	public boolean editable = true;
	/**
	 * Set while the text is changed by code, so the change is not reported as typed.
	 */
	public boolean settingText;

	public EditableSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditableSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.editable_spinner, this);
		editor = (EditText) findViewById(R.id.spinner_editor);
		arrow = (ImageView) findViewById(R.id.spinner_arrow);
		adapter = new AddableArrayAdapter<>(context, R.layout.registration_spinner_dropdown_item, android.R.id.text1, new ArrayList<String>());
		editor.setOnFocusChangeListener(this);
		editor.setOnClickListener(this);
		editor.addTextChangedListener(this);
		arrow.setOnClickListener(this);
		onAdapterChanged();
	}

	public void setAdapter(AddableArrayAdapter<String> adapter) {
		this.adapter = adapter;
	}

	public AddableArrayAdapter<String> getAdapter() {
		return adapter;
	}

	/**
	 * The arrow shows only while the list is enabled and has items; without items the field is
	 * free to type in.
	 */
	public void onAdapterChanged() {
		boolean hasItems = adapter.getCount() > 0;
		arrow.setVisibility(dropDownEnabled && hasItems ? VISIBLE : GONE);
		if (!hasItems) {
			setEditable(true);
		}
	}

	public void setDropDownEnabled(boolean enabled) {
		dropDownEnabled = enabled;
		onAdapterChanged();
	}

	public void setSpinnerListener(SpinnerListener listener) {
		spinnerListener = listener;
		onItemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == arrow || !editable) {
			showDropDown();
		}
	}

	public final void showDropDown() {
		if (!isEnabled() || !dropDownEnabled || adapter.getCount() == 0) {
			return;
		}
		ListPopupWindow popup = new ListPopupWindow(getContext());
		popup.setAnchorView(this);
		popup.setAdapter(adapter);
		popup.setModal(true);
		popup.setOnItemClickListener(new SpinnerItemClickListener(this, popup));
		popup.show();
	}

	/**
	 * Puts text into the field (null keeps the current one) and tells the listener; an editable
	 * field is one the user types in, a locked one holds an item picked from the list.
	 */
	public void updateText(String text, boolean editable) {
		setEditable(editable);
		if (text != null) {
			settingText = true;
			try {
				editor.setText(text);
				editor.setSelection(text.length());
			} finally {
				settingText = false;
			}
		}
		if (spinnerListener != null) {
			spinnerListener.onItemChecked(!editable, getText());
		}
	}

	public final void setEditable(boolean editable) {
		this.editable = editable;
		editor.setFocusable(editable);
		editor.setFocusableInTouchMode(editable);
		editor.setCursorVisible(editable);
	}

	/**
	 * Picks the item at position; a position outside the items (Integer.MAX_VALUE) clears the pick
	 * and lets the user type.
	 */
	public void setSelection(int position) {
		selectedPosition = position;
		if (position >= 0 && position < adapter.getCount() && !adapter.isExtraItem(position)) {
			updateText(adapter.getItemText(position), false);
		} else {
			setEditable(true);
		}
	}

	public String getText() {
		return editor.getText().toString();
	}

	public boolean isInputEmpty() {
		return getText().trim().isEmpty();
	}

	public boolean hasValue() {
		return !isInputEmpty();
	}

	public boolean hasError() {
		return errorMessage != null;
	}

	/**
	 * Shows the message in the error view (or on the field when there is none) and marks the
	 * underline; null clears both.
	 */
	@Override
	public void setErrorMessage(String message) {
		errorMessage = message;
		if (errorView != null) {
			errorView.setText(message);
			errorView.setVisibility(message == null ? GONE : VISIBLE);
		} else {
			editor.setError(message);
		}
		if (underlineView != null) {
			underlineView.setActivated(message != null);
		}
	}

	public void setUnderlineView(View underlineView) {
		this.underlineView = underlineView;
	}

	public void setErrorView(TextView errorView) {
		this.errorView = errorView;
	}

	public void setEditorAction(int action) {
		editor.setImeOptions(action);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		editor.setOnEditorActionListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		editor.setEnabled(enabled);
		arrow.setEnabled(enabled);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (underlineView != null) {
			underlineView.setSelected(hasFocus);
		}
		if (spinnerListener != null) {
			spinnerListener.onFocusChanged(hasFocus);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!settingText && spinnerListener != null) {
			spinnerListener.onItemChecked(false, s.toString());
		}
	}
}
