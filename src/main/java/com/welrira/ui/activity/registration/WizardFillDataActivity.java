/*
 * Drives one registration-wizard screen that collects an email, a password and, when creating a
 * user, a nickname, and then either logs in or registers. The current RegistrationAction decides
 * which widgets setupViews shows and how validateAndSubmit reads the account lookup. The action
 * comes from the intent, and dialogs can switch it. Email changes run queryAccountEmail; its
 * UnauthorizedRequest result reaches onNicknameQueryResult through the listener from
 * createListener, which stores a NicknameQueryResult in Params. When an earlier submit was
 * deferred by setting params.pending, onNicknameQueryResult and onCheckFinished call
 * validateAndSubmit again. Params holds this shared state and is parcelled across instance-state
 * saves.
 */
package com.welrira.ui.activity.registration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.EditableSpinner;
import com.welrira.view.LinkifiedTextView;
import com.welrira.view.NicknameEditor;
import com.welrira.view.ProgressButton;
import com.welrira.view.RegistrationLayout;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.core.service.AbstractCoreService;
import app.dialogs.SimpleInfoDialog;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.forms.RegistrationForms;
import app.job.JobExecutor;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.listing.KeyboardHelper;
import app.main.ui.base.activity.AckListener;
import app.main.ui.base.activity.RegulationsResult;
import app.network.session.NetworkErrorPresenter;
import app.nickname.NicknameControllerFactory;
import app.preferences.AppPreference;
import app.registration.wizard.RegistrationActivity2;
import app.registration.wizard.RegistrationAction;
import app.registration.wizard.RegistrationFocusListener;
import app.registration.wizard.ServiceCodeDialogFragment;
import app.request.ClientConfigRequest;
import app.request.CancelableTask;
import app.request.UnauthorizedRequest;
import app.ui3.AddableArrayAdapter;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import game.response.messages.ErrorResponse;
import game.response.messages.NicknameResponse;
import game.response.messages.ResponseType131143;

import java.util.Arrays;
import java.util.List;

/**
 * ServiceCodeListener delivers onServiceCodeEntered, and CheckCallback delivers onCheckStarted and
 * onCheckFinished from the nickname editor.
 */
public class WizardFillDataActivity extends RegistrationActivity2 implements ServiceCodeDialogFragment.ServiceCodeListener, NicknameEditor.CheckCallback, AckListener {

	/**
	 * Set to the inverse of the email field's focus in onItemChecked. The password counts as
	 * required only while this is true, and forwardListener uses it to route IME actions.
	 */
	public volatile boolean emailFocusLost;
	public RegistrationAction action;
	/**
	 * True from runJob sending an UnauthorizedRequest until finishRequest. While it is set,
	 * onEmailChanged does not start another lookup and validateAndSubmit only marks the submit
	 * pending.
	 */
	public boolean registrationInProgress;
	public NicknameEditor nicknameEditor;
	public Params params = new Params();
	/**
	 * Read from the intent; in LOGIN mode the email dropdown is enabled only when this is false.
	 */
	public boolean emailChangeAllowed;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.wizard_fill_email);

		this.nicknameEditor = (NicknameEditor) this.findViewById(R.id.nickname);

		// A saved bundle replaces the fresh default Params; onRestoreInstanceState assigns it
		// again later from the same key.
		this.params = savedInstanceState != null ? ((Params) savedInstanceState.getParcelable("params")) : this.params;
		// Must be set before setupViews, which switches on it.
		this.action = (RegistrationAction) this.getIntent().getSerializableExtra("action");
		emailChangeAllowed  = this.getIntent().getBooleanExtra("allow.email.change", false);
		
		// Acts only while the password container is fully faded in and the field holds text.
		// Leaving the field with an email present and an invalid password shows the too-short
		// error, and entering it clears the error.
		this.findViewById(R.id.pass).setOnFocusChangeListener((view, hasFocus) -> {
			EditableSpinner emailSpinner = (EditableSpinner) findViewById(R.id.accountEmailSpinner);
			if (isFullyVisible(findViewById(R.id.passContainer)) && !FormatUtils.isBlankText(((TextView) view).getText())) {
				if (!hasFocus && emailSpinner.hasValue() && !WizardFillDataActivity.this.isPasswordValid()) {
					setErrorResource(R.id.passInputContainer, R.string.password_too_short);
				} else if (hasFocus) {
					setErrorMessage2(R.id.passInputContainer, (String) null);
				}
			}
		});

		
		// Returning false lets normal touch handling, such as focusing and cursor placement,
		// continue after the error is cleared.
		this.findViewById(R.id.pass).setOnTouchListener(
				   new View.OnTouchListener(){
				     public boolean onTouch(View v, MotionEvent event){
				    	 setErrorMessage2(R.id.passInputContainer, (String) null);
				    	 return false;
				     }
				   });

		// Runs after action and emailChangeAllowed are read, because both shape the layout.
		setupViews();
	}

	/**
	 * Treats alpha within 0.1 of 1 as visible: 0.95 counts, 0.85 does not, so a view partway
	 * through a fade reads as hidden.
	 */
	public final boolean isFullyVisible(View v) {
		return Math.abs(v.getAlpha() - 1.0f) < 0.1f;
	}

	@Override
	public void onServiceBound(boolean isBound, ContextService service) {
		super.onServiceBound(isBound, service);
		this.nicknameEditor.setNicknameManager(NicknameControllerFactory.create(this, this.nicknameEditor));

		EditableSpinner accountEmailSpinner = (EditableSpinner) this.findViewById(R.id.accountEmailSpinner);

		this.params.selectedPosition = RegistrationForms.setupEmailSpinner(
				WizardFillDataActivity.this,
				this,
				this.params.selectedPosition,
				this.emailSpinnerListener,
				true,
				accountEmailSpinner,
				getVariantStore().getStringOrDefault(AppPreference.REGISTRATION_EMAIL)
		);
	}

	public final EditableSpinner.SpinnerListener emailSpinnerListener = new EditableSpinner.SpinnerListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
			EditableSpinner emailSpinner = (EditableSpinner) WizardFillDataActivity.this.findViewById(R.id.accountEmailSpinner);

			// Recording the real position replaces any Integer.MAX_VALUE sentinel before the email
			// is validated.
			params.selectedPosition = pos;
			onEmailChanged(emailSpinner.getText());
		}

		@Override
		public void onItemChecked(boolean hasFocus, String email) {
			EditableSpinner emailSpinner = (EditableSpinner) WizardFillDataActivity.this.findViewById(R.id.accountEmailSpinner);

			if (WizardFillDataActivity.this.action == RegistrationAction.CREATE_NEW_USER) {
				// The nickname field shows DONE while the email field has focus and NEXT
				// otherwise.
				WizardFillDataActivity.this.nicknameEditor.setEditorAction(hasFocus ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
			}
			RegistrationLayout layout = findViewById(R.id.registration_root_layout);
			layout.setFocusedView(emailSpinner);

			// Email regaining focus clears the flag, so isPasswordValid stops requiring a
			// password.
			emailFocusLost = !hasFocus;
			boolean correctEmail = FormatUtils.isValidEmail(emailSpinner.getText());
			View passContainer = findViewById(R.id.passContainer);
			if (passContainer != null) {
				// Target alpha is 0 while the email has focus and 1 otherwise. The fade runs only
				// when the gap exceeds 0.1: current 1.0 and target 0.0 animates, but current 0.05
				// and target 0.0 does not.
				float alpha = hasFocus ? 0.0f : 1.0f;
				float currentAlpha = passContainer.getAlpha();
				if (Math.abs(alpha - currentAlpha) > 0.1f) {
					// The container has to be visible before a fade-in, or the alpha change would
					// not show.
					if (!isPassContainerVisible(WizardFillDataActivity.this, passContainer)) {
						passContainer.setVisibility(View.VISIBLE);
					}
					passContainer.animate().setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// If the fade ended hidden, the container is made invisible and the
							// password is cleared, so buildTitle sees a blank password and returns
							// null.
							if (!isPassContainerVisible(WizardFillDataActivity.this, passContainer)) {
								passContainer.setVisibility(View.INVISIBLE);
								((EditText) findViewById(R.id.pass)).setText("");
							}
						}
					}).alpha(alpha).setDuration(200).start();
				}
			}
			// Only a well-formed email is passed to the nickname editor.
			if (correctEmail) {
				WizardFillDataActivity.this.nicknameEditor.setSelectedEmail(emailSpinner.getText());
			}
		}

		@Override
		public void onFocusChanged(boolean hasFocus) {
			EditableSpinner emailSpinner = (EditableSpinner) WizardFillDataActivity.this.findViewById(R.id.accountEmailSpinner);

			// Leaving the field with text validates it and may start a lookup through
			// onEmailChanged. Otherwise the spinner's own error and the form-level error are both
			// cleared.
			if (!hasFocus && emailSpinner.hasValue()) {
				checkEmail(WizardFillDataActivity.this, emailSpinner.getText());
			} else {
				emailSpinner.setErrorMessage(null);
				setErrorMessage2(R.id.accountEmailSpinner, (String) null);
			}
		}

	};

	public static boolean isPassContainerVisible(WizardFillDataActivity activity, View passContainer) {
		return activity.isFullyVisible(passContainer);
	}

	public static void checkEmail(WizardFillDataActivity activity, String newEmail) {
		activity.onEmailChanged(newEmail);
	}

	/**
	 * Sets the adapter's extraItem to the localized "other" string.
	 */
	public static final class SpinnerWithOtherAdapter extends AddableArrayAdapter<CharSequence> {

		public SpinnerWithOtherAdapter(final Context context, final String[] data) {
			super(context, R.layout.navi_spinner_dropdown_item, android.R.id.text1, data);
			this.extraItem = context.getString(R.string.other);
		}

	}

	/**
	 * There are three outcomes. Non-blank but malformed text such as "abc" shows an error. Blank
	 * text, or a request already in flight, clears the nickname editor's email. A well-formed
	 * address clears the error, starts a lookup and, in CREATE_NEW_USER, passes the email to the
	 * nickname editor.
	 */
	public final void onEmailChanged(String email) {
		if (!FormatUtils.isValidEmail(email) && FormatUtils.isNotBlank(email)) {
			setErrorResource(R.id.accountEmailSpinner, R.string.email_validation_error);
		} else if (!FormatUtils.isNotBlank(email) || this.registrationInProgress) {
			this.nicknameEditor.setSelectedEmail("");
		} else {
			setErrorMessage2(R.id.accountEmailSpinner, (String) null);
			this.queryAccountEmail(email);

			if (this.action == RegistrationAction.CREATE_NEW_USER) {
				this.nicknameEditor.setSelectedEmail(email);
			}
		}
	}

	@Override
	public List<View> getRegistrationViews() {
		return Arrays.asList(
				findViewById(R.id.registration_root),
				findViewById(R.id.regulatory_agreement),
				findViewById(R.id.privacyPolicy),
				findViewById(R.id.buttons));
	}

	@Override
	public void onResume() {
		super.onResume();

		canGoBack();
		// Paired with detach in onPause, so the editor is attached only while the screen is
		// resumed.
		this.nicknameEditor.setParent(this);
	}

	public void onEmailsButtonClicked(View v) {
		resetState();
	}



	@Override
	public void onPause() {
		super.onPause();

		this.nicknameEditor.detach();
	}

	public void onRegulatory(View v) {
		RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.EULA);
	}

	@Override
	public void showRegulations(RegulationsResult action) {
		RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.PRIVACY_POLICY);
	}

	@Override
	public void onRegulationsResult(RegulationsResult action) {
		showProgress();
		findViewById(R.id.layoutContainer).setVisibility(View.VISIBLE);
		// Only the constant at ordinal 1 reopens the privacy policy.
		if (action.ordinal() == 1) {
			showRegulations(action);
		}
	}

	public void onRemindPassword(View v) {
		// Only LOGIN supports a password reminder. It needs a well-formed email and a bound
		// service, and the ClientConfigRequest result is handled by the listener from
		// createListener.
		switch (this.action) {
		case LOGIN:
			EditableSpinner emailSpinner = (EditableSpinner) findViewById(R.id.accountEmailSpinner);
			if (!FormatUtils.isValidEmail(emailSpinner.getText())) {
				setErrorResource(R.id.accountEmailSpinner, R.string.fill_email);
				return;
			}
			if (this.getContextService() != null) {
				this.getTaskHost().executeSequentialWithWait(new ClientConfigRequest(this.getContextService().getClientConfig(), emailSpinner.getText()), this, this, "");
			}
			break;
		default:
			break;
		}

	}

	public void onServiceCode(View v) {
		// The dialog opens prefilled with the stored code; the new value comes back through
		// onServiceCodeEntered.
		ServiceCodeDialogFragment.newInstance(this.params.serviceCode).show(getSupportFragmentManager(), "service.cod.dialog");
		trackEvent(AnalyticsAction.SERVICE_CODE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("params", this.params);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.params = savedInstanceState.getParcelable("params");
	}

	public void onForward(View v) {
		resetFocus();
		this.validateAndSubmit();
	}

	/**
	 * First checks the fields, then decides from the account lookup. A lookup that is missing or
	 * still running defers the submit by setting params.pending, and onNicknameQueryResult or
	 * onCheckFinished calls this method again.
	 */
	public final void validateAndSubmit() {
		this.stateHelper.hideKeyboard();
		boolean valid = true;
		EditableSpinner emailSpinner = (EditableSpinner) findViewById(R.id.accountEmailSpinner);
		// Rejects the sentinel position while the list has entries, and any text that is not a
		// well-formed email.
		if ((this.params.selectedPosition == Integer.MAX_VALUE && emailSpinner.getAdapter().getCount() > 0) || !FormatUtils.isValidEmail(emailSpinner.getText())) {
			this.setErrorResource(R.id.accountEmailSpinner, R.string.email_validation_error);
			valid = false;
		}

		// The password is checked only when an email is present, and isPasswordValid requires it
		// only after the email field lost focus.
		if (emailSpinner.hasValue()) {
			if (!this.isPasswordValid()) {
				this.setErrorResource(R.id.passInputContainer, R.string.password_too_short);
				valid = false;
			}
		}

		if (!valid) {
			return;
		}

		// Decides only when no lookup is in flight and the nickname editor cannot run a check.
		// Otherwise it locks the form and waits for a callback to resume.
		if (!this.registrationInProgress && !this.nicknameEditor.canCheckNickname()) {
			// No lookup yet: mark pending, lock the form and query. onNicknameQueryResult then
			// resumes this method.
			if (this.params.queryResult == null) {
				this.params.pending = true;
				this.setInProgress2(true);
				this.queryAccountEmail(emailSpinner.getText());
				return;
			} else if (!this.params.queryResult.accountExists && this.action == RegistrationAction.LOGIN) {
				new CompatAlertBuilder(this)
						.setMessage(R.string.login_email_exist)
						.setPositiveButton(R.string.wizard_register, (d, which) -> {
							WizardFillDataActivity.this.action = RegistrationAction.CREATE_NEW_USER;
							setErrorMessage2(R.id.accountEmailSpinner, (String) null);
							WizardFillDataActivity.this.setupViews();
						})
						.setNegativeButton(R.string.cancel, (d, which) -> {
							// Integer.MAX_VALUE marks "no accepted selection": isFormValid turns
							// false and validateAndSubmit rejects it while the list is non-empty.
							params.selectedPosition = Integer.MAX_VALUE;
							((EditableSpinner) this.findViewById(R.id.accountEmailSpinner)).setSelection(Integer.MAX_VALUE);
							setErrorMessage2(R.id.accountEmailSpinner, (String) null);
						})
						.show();
				return;
			} else if (this.params.queryResult.accountExists && this.action == RegistrationAction.CREATE_NEW_USER) {
				this.showRegistrationEmailExistsDialog();
				return;
			} else {
				if (this.action == RegistrationAction.CREATE_NEW_USER) {
					// An empty or taken nickname blocks the submit and unlocks the form.
					if (this.nicknameEditor.isNicknameEmpty() || this.nicknameEditor.isNickTaken()) {
						this.nicknameEditor.setErrorMessage(R.string.fill_nick);
						this.setInProgress2(false);
						return;
					} else if (!this.nicknameEditor.isNickValid()) {
						this.setInProgress2(true);
						this.params.pending = true;
						this.nicknameEditor.checkCurrentText();
						return;
					}
				}

				this.setInProgress2(true);
				this.hideProgress();
				this.doCreateUser();
			}
		} else {
			// A lookup or nickname check is still pending, so the form stays locked until its
			// callback resumes the submit.
			this.setInProgress2(true);
			this.params.pending = true;
		}
	}
	
	public void showRegistrationEmailExistsDialog() {
		new CompatAlertBuilder(this)
			.setMessage(R.string.registration_email_exist)
			.setPositiveButton(R.string.wizard_login, (d, which) -> {
			WizardFillDataActivity.this.action = RegistrationAction.LOGIN;
			setErrorMessage2(R.id.accountEmailSpinner, (String) null);
			WizardFillDataActivity.this.setupViews();
			// Re-running at once reuses the stored result, whose accountExists is true. In LOGIN
			// neither dialog branch matches, so if nothing is in flight it goes straight to
			// doCreateUser.
			WizardFillDataActivity.this.validateAndSubmit();
		})
			.setNegativeButton(R.string.cancel, (d, which) -> {
			params.selectedPosition = Integer.MAX_VALUE;
			((EditableSpinner) this.findViewById(R.id.accountEmailSpinner)).setSelection(Integer.MAX_VALUE);
			setErrorMessage2(R.id.accountEmailSpinner, (String) null);
			// Cancel also resets the nickname editor and unlocks the form.
			nicknameEditor.reset();
			nicknameEditor.setTitle(R.string.wizard_fill_nick);
			setInProgress2(false);
		}).show();
	}

	public final boolean isPasswordValid() {
		final EditText passwordWidget = (EditText) this.findViewById(R.id.pass);
		// Before the email field ever loses focus this returns true whatever the password holds.
		return !this.emailFocusLost || RegistrationForms.isFilled(passwordWidget);
	}

	public String getNicknameForRegistration() {
		// Login lookups send no nickname.
		if (this.action == RegistrationAction.CREATE_NEW_USER) {
			return this.nicknameEditor.getNickname();
		}
		return null;
	}

	public void onNicknameQueryResult(NicknameResponse response, UnauthorizedRequest request) {
		// Boolean.TRUE.equals turns a missing or non-Boolean "exist.account" value into false.
		boolean exist = Boolean.TRUE.equals(response.getPayload().values.get("exist.account"));
		String nickname = (String) response.getPayload().values.get("nickname");
		String[] proposals = (String[]) response.getPayload().values.get("proposals");

		this.params.queryResult = new NicknameQueryResult(exist, nickname, proposals);

		switch (this.action) {
		case LOGIN:
			if (!exist) {
				setErrorResource(R.id.accountEmailSpinner, R.string.login_email_exist_2);
			}
			break;
		case CREATE_NEW_USER:
			if (nickname != null) {
				// A nickname is treated as a suggestion when the account exists, or when the user
				// typed one and proposals are not exactly one. Typed "bob" with 3 proposals is
				// suggested; typed "bob" with 1 proposal, or a blank request, is bundled.
				if (exist || (!FormatUtils.isBlankText(request.nickname) && !(proposals != null && proposals.length == 1))) {
					this.nicknameEditor.onNicknameSuggested(nickname, request.nickname);
				} else {
					this.nicknameEditor.setBundledNick(nickname);
				}
			} else if ((proposals != null) && (proposals.length > 0)) {
				this.nicknameEditor.onProposalsReceived(proposals, request.nickname, exist);
			}
			if (exist) {
				setErrorResource(R.id.accountEmailSpinner, R.string.registration_email_exist_2);
			}
			break;
		default:
			// ignore
		}

		// Clearing pending before resuming lets a deferred submit run only once.
		if (this.params.pending) {
			this.params.pending = false;
			this.validateAndSubmit();
		}
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// On RESULT_OK for request code 5888 the user is created; any other result shows
			// progress again.
			case 5888:
				if (resultCode == RESULT_OK) {
					this.hideProgress();
					this.doCreateUser();
				} else {
					this.showProgress();
				}
				break;

			case 54321:
				// Request code 54321 closes the screen when the launched activity was cancelled.
				if (resultCode == RESULT_CANCELED)
					this.finish();
				break;
			default:
				super.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean isFormValid() {
		// Valid when there is no email or the email field still has focus, and the position is not
		// the sentinel.
		return (!((EditableSpinner) this.findViewById(R.id.accountEmailSpinner)).hasValue() || !this.emailFocusLost) && this.params.selectedPosition !=  Integer.MAX_VALUE;
	}

	@Override
	public Boolean computeFlag() {
		return this.action == RegistrationAction.LOGIN;
	}

	@Override
	public String buildSubtitle() {
		EditableSpinner accountEmailSpinner = (EditableSpinner) this.findViewById(R.id.accountEmailSpinner);
		return accountEmailSpinner.getText();
	}

	@Override
	public String buildTitle() {
		EditText password = (EditText) this.findViewById(R.id.pass);
		// Returns null for a blank password instead of an empty string.
		return FormatUtils.isNotBlank(password.getText()) ? password.getText().toString() : null;
	}

	@Override
	public boolean hasPendingRequest() {
		return this.params.busy;
	}

	@Override
	public void handleFailure(ResourceError e) {
		this.showProgress();

		this.setInProgress2(false);

		if (this.wifiControlActive) {
			WiFiControlSupportActivity.startWithSilentMode(this, 774, true);
		}
	}

	@Override
	public void onServiceCodeEntered(String serviceCode) {
		// The label records whether a code was given or cleared; "&ea" and "&el" are the
		// event-action and event-label hit fields.
		this.params.serviceCode = serviceCode;
		final AnalyticsAction action = AnalyticsAction.SERVICE_CODE;
		final AnalyticsLabel label = FormatUtils.isNotBlank(serviceCode) ? AnalyticsLabel.SERIVCE_CODE_PROVIDED : AnalyticsLabel.SERVICE_CODE_CLEARED;
		AnalyticsTracker tracker = new EventTracker(this.getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
		tracker.tracker.set("&ea", action.label);
		tracker.self();
		tracker.tracker.set("&el", label.label);
		tracker.self();
		tracker.dispatch();
	}

	@Override
	public void setInProgress2(boolean isInProgress) {
		// Locking the form also disables the nickname and email editors, so the email cannot
		// change during a lookup.
		this.params.busy = isInProgress;
		final boolean editorEnabled = !isInProgress;
		this.nicknameEditor.setEditorEnabled(editorEnabled);
		this.findViewById(R.id.accountEmailSpinner).setEnabled(editorEnabled);
		super.setInProgress2(isInProgress);
	}

	/**
	 * Called again when a dialog switches the action, so it rebinds listeners and sets visibility
	 * from the current action.
	 */
	public void setupViews() {
		this.findViewById(R.id.focus_thief).setOnFocusChangeListener(new RegistrationFocusListener(this));

		final View agreement = findViewById(R.id.regulatory_agreement);
		agreement.setVisibility(getIntent().getBooleanExtra("agreement.visible", false) ? View.VISIBLE : View.GONE);
		agreement.setOnClickListener(this::onRegulatory);

		LinkifiedTextView privacyPolicyView = findViewById(R.id.privacyPolicy);
		privacyPolicyView.setVisibility(getIntent().getBooleanExtra("agreement.visible", false) ? View.VISIBLE : View.GONE);
		privacyPolicyView.setText(R.string.managing_data_short);
		privacyPolicyView.addLink(R.string.managing_data_string, () -> showRegulations(RegulationsResult.LINK_CLICKED));

		final ProgressButton forwardButton = this.findViewById(R.id.forward_button);

		final EditableSpinner accountEmailSpinner = this.findViewById(R.id.accountEmailSpinner);
		accountEmailSpinner.setUnderlineView(this.findViewById(R.id.emailLine));
		accountEmailSpinner.setErrorView((TextView) this.findViewById(R.id.emailError));

		DrawableTextInputLayout passInputLayout = findViewById(R.id.passInputContainer);
		passInputLayout.setUnderlineView(this.findViewById(R.id.passLine));
		passInputLayout.setErrorView((TextView) this.findViewById(R.id.passError));

		TextView password = findViewById(R.id.pass);
		password.setImeOptions(EditorInfo.IME_ACTION_DONE);
		accountEmailSpinner.setEditorAction(EditorInfo.IME_ACTION_NEXT);
		// After the email lost focus, NEXT moves to the password and is consumed, and other
		// non-DONE actions pass through. DONE, or any action while the email is still focused,
		// resets focus, hides the keyboard and submits.
		TextView.OnEditorActionListener forwardListener = (v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_NEXT && emailFocusLost) {
				findViewById(R.id.pass).requestFocus();
				findViewById(R.id.pass).requestFocusFromTouch();
				return true;
			} else {
				if (actionId != EditorInfo.IME_ACTION_DONE && emailFocusLost) {
					return false;
				} else {
					WizardFillDataActivity.this.resetFocus();
					stateHelper.hideKeyboard((EditText) v);
					WizardFillDataActivity.this.validateAndSubmit();
					return false;
				}
			}
		};

		password.setOnEditorActionListener(forwardListener);

		KeyboardHelper keyboardHelper = new KeyboardHelper(this);
		switch (this.action) {
		case LOGIN:
			forwardButton.setText(R.string.wizard_login);

			this.findViewById(R.id.nickname).setVisibility(View.GONE);
			resetFocus();

			accountEmailSpinner.setOnEditorActionListener(forwardListener);
			// The dropdown is disabled when email change is allowed.
			accountEmailSpinner.setDropDownEnabled(!emailChangeAllowed);

			this.findViewById(R.id.remind_password).setVisibility(View.VISIBLE);
			this.findViewById(R.id.service_code_layout).setVisibility(View.GONE);
			break;
		case CREATE_NEW_USER:
			forwardButton.setText(R.string.wizard_register);

			this.findViewById(R.id.nickname).setVisibility(View.VISIBLE);
			resetFocus();

			// NEXT goes to the nickname only for a well-formed email; otherwise the keyboard is
			// kept open. Either way the action is consumed.
			accountEmailSpinner.setOnEditorActionListener((v, actionId, event) -> {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					if (FormatUtils.isValidEmail(accountEmailSpinner.getText())) {
						WizardFillDataActivity.this.nicknameEditor.requestInputFocus();
					} else {
						keyboardHelper.show();
					}
					return true;
				}

				return false;
			});

			passInputLayout.setHint(R.string.additional_registration_password);
			this.findViewById(R.id.remind_password).setVisibility(View.GONE);
			this.nicknameEditor.setOnEditorActionListener(forwardListener);
			// Pre-fills the nickname editor with any email already in the spinner.
			String email = accountEmailSpinner.getText();
			if(FormatUtils.isNotBlank(email)) {
				this.nicknameEditor.setSelectedEmail(email);
			}
			break;
		default:
			// ignore
		}
	}

	@Override
	public <V, T extends CancelableTask<V>> void runJob(String tag, boolean isSweep, T task) {
		// Only lookup requests mark the screen as busy here.
		if (task instanceof UnauthorizedRequest) {
			this.registrationInProgress = true;
			this.nicknameEditor.onRequestSent();
		}
	}

	@Override
	public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T request) {
		if (request instanceof ClientConfigRequest) {
			// A successful reminder shows an info dialog. A remote error with error number 10
			// shows its localized message under the email, and other errors show a toast.
			return (JobListener<V, T>) (JobListener) new BaseActivity.ContextCallback<ResponseType131143, ClientConfigRequest>(true) {
				@Override
				public void onResult(ClientConfigRequest target, ResponseType131143 object) {
					ClientConfigRequest request = target;
					SimpleInfoDialog.newInstance(getString(R.string.information), getString(R.string.remind_password_email_sent)).show(getSupportFragmentManager(), "dialog.remind.pass");
				}
				@Override
				public void onError(ClientConfigRequest target, ResourceError error) {
					ClientConfigRequest request = target;
					if (error instanceof RemoteServiceError) {
						ErrorResponse errorResponse = ((RemoteServiceError) error).detail;
						if (errorResponse.getErrno() == 10) {
							WizardFillDataActivity.this.setErrorMessage2(R.id.accountEmailSpinner, errorResponse.getLocMsg());
							return;
						}
					}
					NetworkErrorPresenter.showToast(error, WizardFillDataActivity.this, this.toastAbove);
				}
			};
		} else if (request instanceof UnauthorizedRequest) {
			return (JobListener<V, T>) (JobListener) new BaseActivity.ContextCallback<NicknameResponse, UnauthorizedRequest>() {

				@Override
				public void onResult(UnauthorizedRequest t, NicknameResponse response) {
					UnauthorizedRequest request = t;
					// finishRequest must run first: it clears registrationInProgress, so a submit
					// resumed from onNicknameQueryResult does not defer again.
					this.finishRequest(true);
					onNicknameQueryResult(response, request);
				}

				@Override
				public void onCanceled(UnauthorizedRequest t) {
					UnauthorizedRequest request = t;
					this.finishRequest(false);
				}

				@Override
				public void onError(UnauthorizedRequest t, ResourceError e) {
					UnauthorizedRequest request = t;
					NetworkErrorPresenter.showToast(e, WizardFillDataActivity.this, this.toastAbove);
					this.finishRequest(false);
				}

				public final void finishRequest(boolean success) {
					WizardFillDataActivity.this.nicknameEditor.onLookupFinished();
					WizardFillDataActivity.this.registrationInProgress = false;
					WizardFillDataActivity.this.setInProgress2(false);

					// A failed or cancelled lookup drops the pending submit, so it never resumes
					// later.
					if (!success) {
						WizardFillDataActivity.this.params.pending = false;
					}
				}
			};
		} else {
			return super.createListener(request);
		}
	}

	public static void start2(BaseActivity caller, int requestCode, RegistrationAction action, boolean allowEmailChange, boolean agreementVisible, String serviceId) {
		// These extras feed the action, the email-change flag and the agreement visibility read by
		// onCreate and setupViews.
		Intent i = new Intent(caller, WizardFillDataActivity.class)
			.putExtra("action", action)
			.putExtra("allow.email.change", allowEmailChange)
			.putExtra("agreement.visible", agreementVisible)
			.putExtra("service.id", serviceId);
		caller.startActivityForResult(i, requestCode);
	}

	public final void queryAccountEmail(String email) {
		// Clearing the old result makes validateAndSubmit treat the email as not yet queried. No
		// request is sent while the task host or service is absent.
		this.params.queryResult = null;
		this.nicknameEditor.setBundledNick(null);
		
		JobExecutor host = this.getTaskHost();
		AbstractCoreService service = this.getContextService();
		if (host != null && service != null) {
			host.executeJob(new UnauthorizedRequest(
					email,
					this.getNicknameForRegistration(),
					service.getClientConfig(),
					null
				), this);
		}
	}

	/**
	 * Parcelable snapshot of a lookup; a null accountExists becomes false.
	 */
	public static class NicknameQueryResult implements Parcelable {

		public final boolean accountExists;
		public final String nickname;
		public final String[] proposals;

		public NicknameQueryResult(Boolean accountExists, String nickname, String[] proposals) {
			this.accountExists = accountExists != null ? accountExists : false;
			this.nickname = nickname;
			this.proposals = proposals;
		}

		@Override
		public String toString() {
			// Logs the proposal count, not the contents, for example "NicknameQueryResult(true,
			// bob, 3)".
			StringBuilder result = new StringBuilder()
				.append("NicknameQueryResult(").append(this.accountExists).append(", ").append(this.nickname).append(", ")
				.append(this.proposals == null ? 0 : this.proposals.length)
				.append(")")
			;
			return result.toString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Each nullable field is preceded by a presence flag, and createFromParcel must read
			// them in this order.
			dest.writeInt(this.accountExists ? 1 : 0);
			dest.writeInt(this.nickname != null ? 1 : 0);
			if (this.nickname != null) {
				dest.writeString(this.nickname);
			}
			dest.writeInt(this.proposals == null ? 0 : 1);
			if (this.proposals != null) {
				dest.writeStringArray(this.proposals);
			}
		}

		public static final Creator<NicknameQueryResult> CREATOR = new Creator<NicknameQueryResult>() {

			@Override
			public NicknameQueryResult createFromParcel(Parcel src) {
				// Java evaluates arguments left to right, so the reads follow the written order.
				return new NicknameQueryResult(
					src.readInt() != 0,
					(src.readInt() != 0) ? src.readString() : null,
					(src.readInt() != 0) ? src.createStringArray() : null
				);
			}

			@Override
			public NicknameQueryResult[] newArray(int size) {
				return new NicknameQueryResult[size];
			}

		};

	}

	/**
	 * Screen state kept across recreation. busy mirrors setInProgress2, and selectedPosition is
	 * null until the spinner is set up and Integer.MAX_VALUE as a sentinel. pending marks a
	 * deferred submit, and a null queryResult means no lookup has finished.
	 */
	public static class Params implements Parcelable {

		public boolean busy;
		public String serviceCode, serviceId;
		public Integer selectedPosition = null;
		public volatile boolean pending;
		public NicknameQueryResult queryResult;

		public Params() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The field order must match Params(Parcel).
			dest.writeByte((byte) (this.pending ? 1 : 0));
			boolean selectedPositionPresence = this.selectedPosition != null;
			dest.writeInt(selectedPositionPresence ? 1 : 0);
			if (selectedPositionPresence) {
				dest.writeInt(this.selectedPosition);
			}
			dest.writeString(this.serviceCode);
			dest.writeString(this.serviceId);
			dest.writeByte((byte) (this.busy ? 1 : 0));
			dest.writeInt(this.queryResult != null ? 1 : 0);
			if (this.queryResult != null) {
				dest.writeParcelable(this.queryResult, flags);
			}
		}

		public static final Creator<Params> CREATOR = new Creator<Params>() {

			@Override
			public Params[] newArray(int size) {
				return new Params[size];
			}

			@Override
			public Params createFromParcel(Parcel src) {
				return new Params(src);
			}
		};

		public Params(Parcel in) {
			this.pending = in.readByte() != 0;
			// The presence flag lets a null selectedPosition be restored as null.
			this.selectedPosition = (in.readInt() != 0) ? in.readInt() : null;
			this.serviceCode = in.readString();
			this.serviceId = in.readString();
			this.busy = in.readByte() != 0;
			// The explicit class loader lets the nested parcelable be recreated.
			this.queryResult = in.readInt() != 0 ? in.readParcelable(NicknameQueryResult.class.getClassLoader()) : null;
		}

	}

	@Override
	public void onCheckStarted() {}

	@Override
	public void onCheckFinished() {
		// Resumes a submit that validateAndSubmit deferred while the nickname was checked.
		if (this.params.pending) {
			this.params.pending = false;
			this.validateAndSubmit();
		}
	}


}
