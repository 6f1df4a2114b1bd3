package com.welrira.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.listing.KeyboardHelper;
import app.nickname.NicknameController;
import app.nickname.NicknameListener;

/**
 * Nickname field that asks the server, through its NicknameController, whether the typed nickname
 * is free. A free nickname is valid; a taken one shows the error and the server's proposals, and
 * tapping a proposal takes it. With an e-mail chosen and the field empty, the server's proposal
 * for that e-mail fills the field.
 */
public class NicknameEditor extends LinearLayout implements NicknameListener, TextWatcher {

	/**
	 * Told when a nickname check is sent and when its answer has arrived.
	 */
	public interface CheckCallback {
		void onCheckStarted();

		void onCheckFinished();
	}

	/**
	 * Told when the keyboard's action key is pressed in the field.
	 */
	public interface EditorActionListener {
		void onNicknameEditorAction(View view);
	}

	public final TextView title;
	public final EditText input;
	public final TextView error;
	public final LinearLayout proposals;
	private NicknameController nicknameManager;
	private String selectedEmail;
	public CheckCallback parent;
	public KeyboardHelper keyboardHelper;
	/**
	 * The nickname that the account of the chosen e-mail already has; it is used while the field
	 * is empty.
	 */
	public String bundledNick;
	public boolean nickValid;
	public boolean nickTaken;
	public boolean editorEnabled = true;
	/**
	 * Set while the text is changed by code, so the change is not checked as typed.
	 */
	public boolean settingText;

	public NicknameEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.nickname_editor, this);
		title = (TextView) findViewById(R.id.nickname_title);
		input = (EditText) findViewById(R.id.nickname_input);
		error = (TextView) findViewById(R.id.nickname_error);
		proposals = (LinearLayout) findViewById(R.id.nickname_proposals);
		input.addTextChangedListener(this);
	}

	public NicknameController getNicknameManager() {
		return nicknameManager;
	}

	public void setNicknameManager(NicknameController nicknameManager) {
		this.nicknameManager = nicknameManager;
	}

	public void setParent(CheckCallback parent) {
		this.parent = parent;
	}

	public String getSelectedEmail() {
		return selectedEmail;
	}

	/**
	 * With the field empty, asks the server to propose a nickname for the e-mail.
	 */
	public void setSelectedEmail(String email) {
		this.selectedEmail = email;
		if (editorEnabled && nicknameManager != null && email != null && !email.trim().isEmpty() && isNicknameEmpty()) {
			nicknameManager.scheduleLookup("", email);
		}
	}

	/**
	 * The typed nickname, or the account's own one while the field is empty; never null.
	 */
	public String getNickname() {
		String text = input.getText().toString().trim();
		if (text.isEmpty() && bundledNick != null) {
			return bundledNick;
		}
		return text;
	}

	public void setBundledNick(String bundledNick) {
		this.bundledNick = bundledNick;
		input.setHint(bundledNick != null ? bundledNick : getResources().getString(R.string.wizard_nick_hint));
	}

	public boolean isNicknameEmpty() {
		return getNickname().isEmpty();
	}

	public boolean isNickValid() {
		return nickValid;
	}

	public boolean isNickTaken() {
		return nickTaken;
	}

	/**
	 * True while a check is waiting to be sent or waiting for its answer.
	 */
	public boolean canCheckNickname() {
		return nicknameManager != null && (nicknameManager.pendingLookup != null || nicknameManager.isRequestPending());
	}

	public void checkCurrentText() {
		if (nicknameManager != null) {
			nicknameManager.scheduleLookup(getNickname(), selectedEmail);
		}
	}

	public void cancelPendingCheck() {
		if (nicknameManager != null) {
			nicknameManager.scheduleLookup(null, null);
		}
	}

	/**
	 * Shows a nickname the account already has: accepted and no longer editable.
	 */
	public void acceptNickname(String nickname) {
		takeNickname(nickname);
		setEditorEnabled(false);
	}

	/**
	 * Empties the field and its state, for a new nickname.
	 */
	public void reset() {
		cancelPendingCheck();
		setText("");
		bundledNick = null;
		input.setHint(R.string.wizard_nick_hint);
		nickValid = false;
		nickTaken = false;
		clearProposals();
		showError(null);
	}

	/**
	 * As reset, with the field editable and titled for the registration wizard.
	 */
	public void resetForWizard() {
		reset();
		setEditorEnabled(true);
		setTitle(R.string.wizard_fill_nick);
	}

	public void setTitle(int titleRes) {
		title.setText(titleRes);
	}

	public void setErrorMessage(int messageRes) {
		showError(getResources().getString(messageRes));
	}

	public final void showError(String message) {
		error.setText(message);
		error.setVisibility(message == null ? GONE : VISIBLE);
	}

	public boolean isEditorEnabled() {
		return editorEnabled;
	}

	public void setEditorEnabled(boolean enabled) {
		editorEnabled = enabled;
		input.setEnabled(enabled);
	}

	public boolean isInputEnabled() {
		return editorEnabled && input.isEnabled();
	}

	public void setEditorAction(int action) {
		input.setImeOptions(action);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		input.setOnEditorActionListener(listener);
	}

	public void setEditorActionListener(final EditorActionListener listener) {
		input.setOnEditorActionListener((v, actionId, event) -> {
			listener.onNicknameEditorAction(v);
			return true;
		});
	}

	public void requestInputFocus() {
		if (keyboardHelper != null) {
			keyboardHelper.showKeyboard(input);
		} else {
			input.requestFocus();
		}
	}

	public void attachTo(KeyboardHelper keyboardHelper) {
		this.keyboardHelper = keyboardHelper;
		keyboardHelper.attach(input);
	}

	/**
	 * Drops the check still waiting and the keyboard helper; called when the screen pauses.
	 */
	public void detach() {
		cancelPendingCheck();
		keyboardHelper = null;
	}

	@Override
	public void onRequestSent() {
		if (parent != null) {
			parent.onCheckStarted();
		}
	}

	@Override
	public void onLookupFinished() {
		if (parent != null) {
			parent.onCheckFinished();
		}
	}

	/**
	 * The server found the nickname free (or proposed one for the e-mail); it is taken only while
	 * the field still holds what was asked about.
	 */
	@Override
	public void onNicknameSuggested(String nickname, String requestedNickname) {
		String current = input.getText().toString().trim();
		boolean asked = requestedNickname == null || requestedNickname.isEmpty() ? current.isEmpty() : current.equals(requestedNickname);
		if (asked) {
			takeNickname(nickname);
		}
	}

	public final void takeNickname(String nickname) {
		setText(nickname);
		nickValid = true;
		nickTaken = false;
		clearProposals();
		showError(null);
	}

	/**
	 * The asked nickname is taken: the error and the proposals are shown.
	 */
	@Override
	public void onProposalsReceived(String[] proposalList, String requestedNickname, boolean accountExists) {
		if (!getNickname().equals(requestedNickname)) {
			return;
		}
		nickValid = false;
		nickTaken = requestedNickname != null && !requestedNickname.isEmpty();
		if (nickTaken) {
			showError(getResources().getString(R.string.nickname_exists));
		}
		clearProposals();
		for (final String proposal : proposalList) {
			TextView item = new TextView(getContext());
			item.setText(proposal);
			item.setPadding(0, 8, 0, 8);
			item.setOnClickListener(v -> takeNickname(proposal));
			proposals.addView(item);
		}
	}

	public final void clearProposals() {
		proposals.removeAllViews();
	}

	public final void setText(String text) {
		settingText = true;
		try {
			input.setText(text);
		} finally {
			settingText = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Typing makes the nickname unchecked again and schedules a check of the new text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (settingText) {
			return;
		}
		nickValid = false;
		nickTaken = false;
		clearProposals();
		showError(null);
		if (editorEnabled && s.toString().trim().length() > 0) {
			checkCurrentText();
		}
	}
}
