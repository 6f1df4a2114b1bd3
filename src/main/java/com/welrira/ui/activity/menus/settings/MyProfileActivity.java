/*
 * Shows and edits the user's profile (nickname, email and password) and sends changes to the
 * server. The profile arrives through loadData and the listener from createListener, which stores
 * it both as data (the edited copy) and as originalProfile (the baseline); showProfile then lays
 * out the form. Before saving or leaving, readFormIntoProfile rebuilds data from the fields,
 * hasUnsavedChanges compares it with originalProfile, and validatePasswords must pass before
 * saveProfile sends it. The remind-password action goes through ClientConfigRequest, which has its
 * own listener and keeps the form visible, while the changePassword flag decides which password
 * fields are read and checked.
 */
package com.welrira.ui.activity.menus.settings;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.NicknameEditor;
import com.welrira.view.ProgressButton;

import app.util.FormatUtils;
import app.util.GoogleAccounts;
import app.util.ViewUtils;
import app.dialogs.SimpleInfoDialog;
import app.listing.BaseActivity;
import app.listing.KeyboardHelper;
import app.listing.PermissionHandler;
import app.profile.account.ProfileActivityBase;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobFactory;
import app.ui3.CompatAlertBuilder;
import app.request.CancelableTask;
import app.request.DefaultRequest2;
import app.request.ClientConfigRequest;
import app.injection.FlavorFlags;
import app.json.JsonNode;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.permission.check.ContextPermissionChecker;
import app.model2.ClientConfig;
import app.model2.UserProfile;
import app.server.request.ProfileRequest;
import game.response.messages.ProfileResponse;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.di.ConnectionListener;
import app.network.session.NetworkErrorPresenter;
import app.core.service.AbstractCoreService;
import app.nickname.NicknameControllerFactory;

import app.forms.RegistrationForms;
import game.response.messages.ResponseType131143;

public class MyProfileActivity extends ProfileActivityBase<UserProfile> implements JobFactory {
   public NicknameEditor nicknameEditor;
   /**
    * Baseline from the profile response handled in createListener; hasUnsavedChanges compares the
    * edited data against it, and it survives recreation under the extra.original.data key.
    */
   public UserProfile originalProfile;
   public ProgressButton saveButton;
   public View changePasswordToggle;
   public View changePasswordLayout;
   /**
    * Set once the user opens the change-password section; readFormIntoProfile then takes the
    * new-password field instead of profilePassword, and validatePasswords checks the old/new pair.
    * Kept in the instance state so showProfile reopens the section after recreation.
    */
   public boolean changePassword;

   public static void start(Activity from) {
      from.startActivity(new Intent(from, MyProfileActivity.class));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Restore the edited profile, the baseline profile and the password mode written by
      // onSaveInstanceState, so unsaved edits survive recreation.
      if (savedInstanceState != null) {
         DataChunkParcelable tmp = savedInstanceState.getParcelable("data");
         this.data = tmp == null ? null : new UserProfile(tmp.getChunk());
         DataChunkParcelable originalProfileNode = savedInstanceState.getParcelable("extra.original.data");
         this.originalProfile = originalProfileNode == null ? null : new UserProfile(originalProfileNode.getChunk());
         this.changePassword = savedInstanceState.getBoolean("extra.change.password");
      }

      setContentView(R.layout.my_profile);

      this.nicknameEditor = findViewById(R.id.nickname);
      this.saveButton = findViewById(R.id.save_button);
      this.changePasswordToggle = findViewById(R.id.changePasswordToggle);
      this.changePasswordLayout = findViewById(R.id.changePasswordLayout);
      this.bodyView = findViewById(R.id.profileBody);
      this.progressButton = findViewById(R.id.profileProgress);

      // With restored data the form is filled at once; otherwise the progress view stays until a
      // profile response reaches showProfile.
      if (this.data != null) {
         this.showProfile(this.data);
      } else {
         this.showProgress();
      }
   }

   public final boolean isVisible(View view) {
      return view.getVisibility() == View.VISIBLE;
   }


   /**
    * Fills the form from the profile and decides which password controls apply. A profile with
    * emptyPassword set and no matching device account gets the create-password field. With a
    * matching device account, all password controls are hidden. Otherwise the change-password
    * section shows either open or as a toggle, depending on changePassword. For example,
    * emptyPassword true with the email found among device accounts takes the else branch and hides
    * everything.
    */
   public void showProfile(UserProfile profile) {
      progressButton.setVisibility(View.GONE);
      progressButton.showIdleState();
      bodyView.setVisibility(View.VISIBLE);
      saveButton.setVisibility(View.VISIBLE);
      // A null profile still reveals the body and save button but leaves the fields as they are.
      if (profile == null) {
         return;
      }

      String nickname = profile.nickname;
      NicknameEditor nickname_edit = findViewById(R.id.nickname);
      // Without a nickname, the editor is put back into its wizard state and seeded with the
      // email.
      if (FormatUtils.isNotEmpty(nickname)) {
         nickname_edit.acceptNickname(nickname);
      } else {
         nickname_edit.resetForWizard();
         nickname_edit.setSelectedEmail(profile.email);
      }

      setEmail(profile.email);

      String password = profile.password;
      String oldPassword = profile.oldPassword;
      String email = profile.email;
      // emptyPassword is a Boolean and may be null, which counts as false here.
      boolean emptyPass = profile.emptyPassword != null && profile.emptyPassword;
      boolean hasAccount = hasAccountOnDevice(email);
      if (emptyPass && !hasAccount) {
         EditText password_edit = (EditText) findViewById(R.id.profilePassword);
         password_edit.setText(password);
         // Flag the create-password field when it loses focus while not filled; while it has
         // focus, 0 is passed in place of the message id.
         findViewById(R.id.profilePassword).setOnFocusChangeListener((v, hasFocus) -> {
            boolean isTooShort = !hasFocus && !RegistrationForms.isFilled(password_edit);
            DrawableTextInputLayout passwordField = findViewById(R.id.profilePasswordField);
            passwordField.setErrorMessage(isTooShort ? R.string.password_too_short : 0);
         });
      } else {
         findViewById(R.id.createPasswordLayout).setVisibility(View.GONE);
         if (hasAccount) {
            changePasswordToggle.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
         } else {
            if (changePassword) {
               changePasswordToggle.setVisibility(View.GONE);
               changePasswordLayout.setVisibility(View.VISIBLE);
               EditText oldPasswordEditText = findViewById(R.id.profileOldPassword);
               EditText newPasswordEditText = findViewById(R.id.profileNewPassword);
               oldPasswordEditText.setText(oldPassword);
               newPasswordEditText.setText(password);
               setupPasswordValidation();
            } else {
               changePasswordToggle.setVisibility(View.VISIBLE);
               changePasswordLayout.setVisibility(View.GONE);
            }
         }
      }

      setPersonalDataUri(profile.personalDataFormUri);
      // The save button stays only when something is editable: an enabled nickname editor, or a
      // visible change-password section or toggle.
      boolean showSaveButton = nicknameEditor.isEditorEnabled() || isVisible(changePasswordLayout) || isVisible(changePasswordToggle);
      saveButton.setVisibility(showSaveButton ? View.VISIBLE : View.GONE);
   }

   /**
    * Asks the server to send a password reminder for the profile email; nothing happens unless
    * both the client config and the job executor exist. The save button's progress state serves as
    * the indicator, and the ClientConfigRequest listener from createListener resets it.
    */
   public void onRemindPassword(View view) {
      final JobExecutor rpcScheduler = getTaskHost();
      final AbstractCoreService svc = getContextService();
      final ClientConfig config = svc != null ? svc.getClientConfig() : null;
      if (config != null && rpcScheduler != null) {

         ClientConfigRequest clientConfigRequest = new ClientConfigRequest(config, data.email);
         rpcScheduler.executeJob(clientConfigRequest, this);
         saveButton.showProgressState();
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Pull the latest field values first so the saved data includes edits not yet read into the
      // profile.
      readFormIntoProfile();

      outState.putParcelable("data", DataChunkParcelable.wrap(this.data));
      outState.putParcelable("extra.original.data", DataChunkParcelable.wrap(this.originalProfile));
      outState.putBoolean("extra.change.password", this.changePassword);
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onBackPressed() {
      this.checkMainThread();
      // Before any profile has loaded there is nothing to lose, so back simply closes the screen.
      if (this.data == null) {
         finish();
      } else {
         readFormIntoProfile();
         // Only a difference from originalProfile triggers the prompt. Answering no discards the
         // edits. Answering yes runs the same checks as onSave: password validation, then nickname
         // confirmation if the editor accepts input, otherwise a direct save.
         if (hasUnsavedChanges()) {
            String msg = getString(R.string.data_changed);
            hideKeyboard();
            // The dialog is only built while isActive reports true; otherwise back does nothing
            // further.
            if (isActive()) {
               new CompatAlertBuilder(this).setMessage(msg).setNegativeButton(R.string.no, (dialog, which) -> finish()).setPositiveButton(R.string.yes,
                   (dialog, which) -> {
                      if (validatePasswords()) {
                         return;
                      }
                      if (nicknameEditor.isInputEnabled()) {
                         if (FormatUtils.isEmpty(nicknameEditor.getNickname())) {
                            showError(getString(R.string.fill_nick));
                         } else {
                            confirmNickname();
                         }
                      } else {
                         saveProfile();
                      }
                   }
               ).show();
            }
         } else {
            finish();
         }
      }
   }

   /**
    * Clears focus and, for a text field, closes the soft keyboard before a dialog or save.
    */
   public final void hideKeyboard() {
      View focused = getCurrentFocus();
      if (focused != null) {
         focused.clearFocus();
         if (focused instanceof EditText) {
            new KeyboardHelper(this).hide((EditText) focused);
         }
      }
   }

   /**
    * False while either profile is still null, so nothing counts as changed before the first load;
    * otherwise the result rests on UserProfile.equals.
    */
   public final boolean hasUnsavedChanges() {
      return data != null && originalProfile != null && !originalProfile.equals(data);
   }

   @Override
   public void onServiceReady(ContextService svc) {
      svc.getJobExecutor().attach(this, true);
   }

   /**
    * Tells whether the email matches a Google account name on the device. Accounts are read only
    * when GET_ACCOUNTS is granted and FlavorFlags.directOrStoreBuild is set; otherwise the list is
    * empty and the result is false. Matching is exact and case-sensitive, and a null email never
    * matches.
    */
   public final boolean hasAccountOnDevice(String email) {
      boolean grantedPermissionToGetAccounts = ((ContextPermissionChecker) this.delegate.rationaleChecker).isPermissionGranted("android.permission.GET_ACCOUNTS");
      String[] accounts = ((grantedPermissionToGetAccounts && FlavorFlags.directOrStoreBuild) ? GoogleAccounts.getGoogleAccountNames(this) : null);
      if (accounts == null || accounts.length <= 0) {
         accounts = new String[0];
      }
      for (String account : accounts) {
         if (FormatUtils.isNotBlank(account) && account.equals(email)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void onServiceBound(boolean restored, ContextService svc) {
      super.onServiceBound(restored, svc);

      // The nickname manager is created here, once the service is bound.
      nicknameEditor.setNicknameManager(NicknameControllerFactory.create(this, nicknameEditor));
   }

   /**
    * Sends data as a ProfileRequest wrapped in DefaultRequest2, with a ProfileCallback as its
    * listener, so the result does not pass through createListener. Does nothing when no job
    * executor is available yet. Callers run readFormIntoProfile first so that data holds the form
    * values.
    */
   public void saveProfile() {
      final JobExecutor scheduler = getTaskHost();
      if (scheduler != null) {
         ProfileCallback callback = new ProfileCallback<>();
         ProfileRequest profileRequest = new ProfileRequest(this.data);
         //noinspection unchecked
         scheduler.executeWithListener(callback, new DefaultRequest2(profileRequest, callback), (ConnectionListener) null);
         saveButton.showProgressState();
      }
   }

   /**
    * Chooses the listener by request type. A ClientConfigRequest (remind password) only touches
    * the save button and shows a dialog; every other request is treated as a profile load whose
    * response resets both profiles.
    */
   @Override
   public <V, T extends CancelableTask<V>> JobListener createListener(T request) {
      if (request instanceof ClientConfigRequest) {
         return new BaseActivity.ContextCallback<ResponseType131143, ClientConfigRequest>() {
            @Override
            public void onCanceled(ClientConfigRequest request) {
               saveButton.showIdleState();
            }

            @Override
            public void onError(ClientConfigRequest request, ResourceError error) {
               NetworkErrorPresenter.showToast(error, MyProfileActivity.this, toastAbove);
               saveButton.showIdleState();
            }

            @Override
            public void onResult(ClientConfigRequest request, ResponseType131143 result) {
               saveButton.showIdleState();
               SimpleInfoDialog.newInstance(getString(R.string.information), getString(R.string.remind_password_email_sent)).show(getSupportFragmentManager(), "dialog.remind.pass");
            }
         };
      } else {
         return new JobListener() {
            @Override
            public void onCanceled(CancelableTask request) {
               hideProgress();
            }

            @Override
            public void onError(CancelableTask request, ResourceError error) {
               // Only a RemoteServiceError gets a message, shown in a long custom toast built from
               // the navi_toast layout; other errors just hide the progress view.
               if (error instanceof RemoteServiceError) {
                  Context svc = MyProfileActivity.this;
                  String errorMsg = error.describe(svc.getResources());
                  View layout = LayoutInflater.from(svc).inflate(LayoutIds.navi_toast, null);
                  TextView text = (TextView) layout.findViewById(ViewIds.text);
                  ViewUtils.styleText(text);
                  text.setText(errorMsg);
                  final Toast toast = new Toast(svc);
                  toast.setDuration(Toast.LENGTH_LONG);
                  toast.setView(layout);
                  toast.show();
               }
               hideProgress();
            }

            @Override
            public void onResult(CancelableTask request, Object result) {
               ProfileResponse response = (ProfileResponse) result;
               checkMainThread();
               // Baseline and edited copy are set together, so hasUnsavedChanges reads false until
               // the user changes a field.
               originalProfile = response.getProfile();
               data = response.getProfile();
               showProfile(data);
            }
         };
      }
   }

   /**
    * Attaches the same focus-loss check used for the create-password field to the old and new
    * fields of the change section; called whenever that section becomes visible.
    */
   public final void setupPasswordValidation() {
      EditText oldPasswordEditText = (EditText) findViewById(R.id.profileOldPassword);
      EditText newPasswordEditText = (EditText) findViewById(R.id.profileNewPassword);

      oldPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> {
         boolean isTooShort = !hasFocus && !RegistrationForms.isFilled(oldPasswordEditText);
         DrawableTextInputLayout passwordField = findViewById(R.id.profileOldPasswordField);
         passwordField.setErrorMessage(isTooShort ? R.string.password_too_short : 0);
      });

      newPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> {
         boolean isTooShort = !hasFocus && !RegistrationForms.isFilled(newPasswordEditText);
         DrawableTextInputLayout passwordField = findViewById(R.id.profileNewPasswordField);
         passwordField.setErrorMessage(isTooShort ? R.string.password_too_short : 0);
      });
   }

   /**
    * Returns true on error, so callers stop on true. It fails in two cases: the create-password
    * field is required (emptyPassword set, no device account) but empty, or change mode is on, at
    * least one of old/new is blank, and one of them is not filled. Example: changePassword true,
    * old empty, new "abc" gives hasNewOldPassword true and hasChangePassword true, so hasError is
    * true and only the old field is marked. Outside change mode the mark goes to profilePassword;
    * set_password is shown on any error.
    */
   public final boolean validatePasswords() {
      boolean isGoogleAccount = hasAccountOnDevice(this.data.email);
      boolean showPassword = !isGoogleAccount && this.data.emptyPassword != null && this.data.emptyPassword;

      TextView passwordEditText = findViewById(R.id.profilePassword);
      // The password counts as present when its text is not blank or RegistrationForms.isFilled
      // accepts it.
      boolean hasPassword = passwordEditText != null && (FormatUtils.isNotBlank(passwordEditText.getText()) || RegistrationForms.isFilled((EditText) passwordEditText));

      TextView oldPasswordEditText = findViewById(R.id.profileOldPassword);
      TextView newPasswordEditText = findViewById(R.id.profileNewPassword);
      boolean hasNewOldPassword = changePassword && !RegistrationForms.isFilled((EditText) oldPasswordEditText);
      boolean hasNewPassword = changePassword && !RegistrationForms.isFilled((EditText) newPasswordEditText);
      boolean hasChangePassword = !(FormatUtils.isNotBlank(oldPasswordEditText.getText()) && FormatUtils.isNotBlank(newPasswordEditText.getText()));
      boolean hasChangePasswordValid = hasChangePassword && (hasNewOldPassword || hasNewPassword);

      boolean hasError = (showPassword && !hasPassword) || hasChangePasswordValid;

      if (!changePassword) {
         DrawableTextInputLayout passwordField = findViewById(R.id.profilePasswordField);
         passwordField.setErrorMessage(hasError ? R.string.password_too_short : 0);
      } else {
         if (hasNewOldPassword) {
            DrawableTextInputLayout oldPasswordField = findViewById(R.id.profileOldPasswordField);
            oldPasswordField.setErrorMessage(hasError ? R.string.password_too_short : 0);
         }
         if (hasNewPassword) {
            DrawableTextInputLayout newPasswordField = findViewById(R.id.profileNewPasswordField);
            newPasswordField.setErrorMessage(hasError ? R.string.password_too_short : 0);
         }
      }

      if (hasError) {
         showError(getString(R.string.set_password));
      }
      return hasError;
   }

   /**
    * Rebuilds data from the form, turning a blank nickname, email or password into null. Sex,
    * city, phone, both consents, emptyPassword and the form URI are carried over from the current
    * data. Skipped while data is null.
    */
   public void readFormIntoProfile() {
      this.checkMainThread();
      if (this.data == null) {
         return;
      }

      NicknameEditor nicknameEditText = findViewById(R.id.nickname);
      String nickname = nicknameEditText.getNickname();
      if (!FormatUtils.isNotBlank(nickname)) nickname = null;

      TextView emailEditText = findViewById(R.id.profileEmail);
      String email = emailEditText.getText().toString();
      if (!FormatUtils.isNotBlank(email)) email = null;

      String password;
      // In change mode the new-password field supplies the password; otherwise the create-password
      // field does.
      if (!this.changePassword) {
         TextView passwordEditText = findViewById(R.id.profilePassword);
         password = passwordEditText.getText().toString();
      } else {
         TextView newPasswordEditText = findViewById(R.id.profileNewPassword);
         password = newPasswordEditText.getText().toString();
      }
      if (!FormatUtils.isNotBlank(password)) {
         password = null;
      }

      TextView oldPasswordEditText = findViewById(R.id.profileOldPassword);
      String oldPassword = oldPasswordEditText.getText().toString();
      if (!FormatUtils.isNotBlank(oldPassword)) oldPassword = null;

      final boolean personalConsent = data.personalConsent;
      final boolean marketingConsent = data.marketingConsent;

      this.data = new UserProfile(nickname, oldPassword, password, email, this.data.sex, this.data.city, this.data.phone, personalConsent, marketingConsent, this.data.emptyPassword, this.data.personalDataFormUri);
   }

   /**
    * Asks the user to confirm the nickname held in data before saving; declining shows the
    * fill_nick error and keeps the screen open.
    */
   public final void confirmNickname() {
      String string = getResources().getString(R.string.confirm_nick, data.nickname);
      new CompatAlertBuilder(this).setMessage(string).
          setPositiveButton(R.string.yes, (dialog, which) -> saveProfile()).
          setNegativeButton(R.string.no, (dialog, which) -> showError(getString(R.string.fill_nick))).show();
   }

   public void onLogout(View view) {
      confirmLogout();
   }

   /**
    * Validation runs before the form is read, so a failing password check stops without touching
    * data. A nickname editor that accepts input forces a save attempt even with no other change,
    * and an empty nickname there shows fill_nick. With nothing changed, the screen just closes.
    */
   public void onSave(View view) {
      hideKeyboard();
      if (validatePasswords()) {
         return;
      }

      readFormIntoProfile();
      NicknameEditor nicknameEditText = findViewById(R.id.nickname);
      if (hasUnsavedChanges() || nicknameEditText.isInputEnabled()) {
         if (nicknameEditText.isInputEnabled()) {
            if (FormatUtils.isEmpty(nicknameEditText.getNickname())) {
               showError(getString(R.string.fill_nick));
            } else {
               confirmNickname();
            }
         } else {
            saveProfile();
         }
      } else {
         finish();
      }
   }

   @Override
   public void onPause() {
      // Detaches the nickname editor and drops the entry keyed by this class from the job queue's
      // listeners.
      this.nicknameEditor.detach();
      JobExecutor scheduler = getTaskHost();
      if (scheduler != null) {
         scheduler.jobQueue.listeners.remove(MyProfileActivity.class);
      }

      super.onPause();
   }

   /**
    * Showing and hiding progress both hide the save button; only showProfile makes it visible
    * again.
    */
   @Override
   public void showProgress() {
      super.showProgress();
      this.saveButton.setVisibility(View.GONE);
   }

   @Override
   public void hideProgress() {
      super.hideProgress();
      this.saveButton.setVisibility(View.GONE);
   }

   @Override
   public void onSaveComplete() {
      this.saveButton.showIdleState();
   }

   /**
    * Requests the profile with an empty DefaultRequest2 and passes this activity as the
    * JobFactory. Since this is not a ClientConfigRequest, it falls to the profile-load listener in
    * createListener. Skipped when no executor exists.
    */
   @Override
   public void loadData() {
      this.checkMainThread();
      if (this.getTaskHost() != null) {
         DefaultRequest2 getProfile = new DefaultRequest2();
         this.getTaskHost().executeJob(getProfile, this);
         this.showProgress();
      }
   }

   /**
    * Opens the change-password section. The create-password field is hidden, and the section
    * scales in from its top edge over 100 ms while the toggle's height shrinks to 0. The toggle is
    * set to GONE when that animation ends or is cancelled.
    */
   public void onChangePassword(View view) {
      View createPasswordLayout = findViewById(R.id.createPasswordLayout);
      createPasswordLayout.setVisibility(View.GONE);
      changePasswordLayout.setVisibility(View.VISIBLE);

      // Y scale goes from 0 to 1 with the pivot at the view's top (relative 0) while X stays at 1;
      // fill-after keeps the final full-size state.
      Animation fadeInAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.ABSOLUTE, 1f, Animation.RELATIVE_TO_SELF, 0f);
      ValueAnimator heightAnimator = ValueAnimator.ofInt(changePasswordToggle.getHeight(), 0);

      fadeInAnimation.setDuration(100);
      heightAnimator.setDuration(100);
      fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
      heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      fadeInAnimation.setFillAfter(true);
      fadeInAnimation.setFillBefore(false);
      fadeInAnimation.setFillEnabled(true);

      heightAnimator.addUpdateListener((updatedAnimation) -> {
         int animatedValue = (int) updatedAnimation.getAnimatedValue();
         View view1 = changePasswordToggle;
         ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
         // A view without layout params gets new ones at its current width and the animated
         // height.
         if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(view1.getWidth(), animatedValue);
         } else {
            layoutParams.height = animatedValue;
         }

         view1.setLayoutParams(layoutParams);
      });

      Animator.AnimatorListener listener = new Animator.AnimatorListener() {
         @Override
         public void onAnimationStart(Animator animation) {
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            changePasswordToggle.setVisibility(View.GONE);
         }

         @Override
         public void onAnimationCancel(Animator animation) {
            changePasswordToggle.setVisibility(View.GONE);
         }

         @Override
         public void onAnimationRepeat(Animator animation) {
         }
      };

      heightAnimator.addListener(listener);

      changePasswordLayout.startAnimation(fadeInAnimation);
      setupPasswordValidation();
      heightAnimator.start();

      // From here on, readFormIntoProfile and validatePasswords use the old/new fields.
      changePassword = true;
   }

   // Remind-password requests keep the form visible; any other request shows the progress view.
   @Override
   public <V, T extends CancelableTask<V>> void runJob(String message, boolean retrying, T request) {
      if (!(request instanceof ClientConfigRequest)) {
         showProgress();
      }
   }
}
