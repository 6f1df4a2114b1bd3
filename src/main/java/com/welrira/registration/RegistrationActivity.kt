/*
 * Hosts the registration flow as fragments and dialogs, with an ObservableStack of
 * RegistrationScreen values whose top is the current step and whose pushes are reported to the
 * RegistrationController. navigateTo maps each screen to a fragment, a dialog or an external
 * activity. While fragment transactions are disabled, fragment work is deferred through a single
 * pending action. Transactions are disabled from creation until the first onPostResume, and again
 * from each onPause. onCreate wires the controller, the social login handlers and the error
 * toasts, then picks the first screen from the saved registration e-mail. The screen stack and the
 * fragment count survive recreation through the saved instance state.
 */
package com.welrira.registration

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.domain.DomainStateManager
import app.error.ResourceError
import app.model2.LoginProvider
import app.permission.PermissionGroupResolver
import app.preferences.AppPreference
import app.registration.AccountCreationHandler
import app.registration.AccountEmailSupplier
import app.registration.BackStackListener
import app.registration.PasswordReminderPresenterHolder
import app.registration2.EmailChooserFragment
import app.registration2.NonBlankString
import app.registration2.PermissionExplanationDialog
import app.registration2.PleaseWaitFragment
import app.registration2.RegisterOrLogInFragment
import app.registration2.RegistrationBackgroundViewModel
import app.registration2.RegistrationController
import app.registration2.RegistrationScreen
import app.registration2.RegistrationTypeSelectFragment
import app.registration2.SubmitCredentialsFragment
import app.registration2.WelcomeFragment
import app.registration.contract.RegistrationActionListener
import app.registration.contract.RegistrationView
import app.registration.navigation.RegistrationActivityHandler
import app.registration.navigation.RegistrationNavigator
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.ViewUtils
import app.dialogs.SimpleInfoDialog
import app.ui.dialogs.DialogType
import app.profile.account.ActionHandler
import app.registration.wizard.BaseRegistrationActivity
import app.backstack.ObservableStack
import app.backstack.Listener
import com.welrira.WelriRa.R
import com.welrira.ui.activity.core.RegulationsInfoActivity
import java.util.concurrent.atomic.AtomicBoolean

class RegistrationActivity : BaseRegistrationActivity(), RegistrationNavigator, ActionHandler, dagger.android.support.HasSupportFragmentInjector {
    /**
     * Always reports that no request is pending.
     */
    override fun hasPendingRequest(): Boolean = false

    /** The registration steps are injected by the registration component that injected this screen. */
    override fun supportFragmentInjector(): dagger.android.AndroidInjector<Fragment> = supportFragmentProvider

    /**
     * The handler receives this activity twice, in the first and last positions, together with the
     * preferences, the variant store and the registration model.
     */
    override fun createController(): AccountCreationHandler {
        return AccountCreationHandler(
                this,
                preferences,
                variantStore,
                registrationModel,
                this
        )
    }

    /**
     * Must be set before onCreate, which reads it and casts it to RegistrationController; the cast
     * throws for any other implementation.
     */
    lateinit var registrationModel: RegistrationView
    /**
     * Read only in the permission callbacks, where it is also cast to RegistrationController.
     */
    lateinit var viewActionListener: RegistrationActionListener
    /**
     * Each change of its globalError value is shown as a long toast once onCreate starts observing
     * it.
     */
    lateinit var registrationBackgroundViewModel: RegistrationBackgroundViewModel
    /**
     * Both social handlers are attached in onCreate and receive every activity result, whatever
     * the request code.
     */
    lateinit var facebookActivityHandler: RegistrationActivityHandler
    lateinit var googleActivityHandler: RegistrationActivityHandler

    // Fragment work requested while transactions are disabled, run on the next resume
    private var pendingAction: (() -> Unit)? = null
    /**
     * Saved to and restored from the instance state under the key registration.fragment.count.
     */
    @JvmField
    var fragmentCount = 0

    /**
     * Pops the fragment back stack now, or stores the pop for the next onPostResume while
     * transactions are disabled; a stored pop replaces any other pending action.
     */
    override fun navigateBack() {
        supportFragmentManager.let {
            if (!fragmentTransactionsDisabled.get()) {
                it.popBackStack()
            } else {
                pendingAction = ClearBackStackAction(it)
            }
        }
    }

    /**
     * Starts true, so navigation requested during onCreate is deferred until the first
     * onPostResume; onPause sets it again and onPostResume clears it.
     */
    private val fragmentTransactionsDisabled = AtomicBoolean(true)

    /**
     * A null message means there is nothing to show; otherwise the text appears in a custom toast
     * shown for the long duration.
     */
    private fun handleGlobalError(errorMessage: NonBlankString?) {
        if (errorMessage != null) {
            val message = errorMessage.text
            val inflater = LayoutInflater.from(this)
            val layout = inflater.inflate(LayoutIds.navi_toast, null)

            // The !! throws if the inflated layout has no view with this id.
            layout.findViewById<TextView>(ViewIds.text)!!.apply {
                ViewUtils.styleTextView(this)
                text = message
            }

            val toast = Toast(this).apply {
                duration = Toast.LENGTH_LONG
                view = layout
            }

            toast.show()
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8192 is the request code of the regulations screen
        if (requestCode == 8192) {
            // Removes the TERMS_OF_USE or PRIVACY_POLICY entry pushed before the regulations
            // screen was launched, whatever its result code.
            viewStack.pop()
        }

        // Every result, the regulations result included, goes to both social handlers and then to
        // the base class.
        facebookActivityHandler.onActivityResult(requestCode, resultCode, data)
        googleActivityHandler.onActivityResult(requestCode, resultCode, data)

        super.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Mirrors the visible steps: openFragment, showDialogFragment and navigateTo push onto it,
     * while handle and the regulations result pop it; pushes reach the controller through
     * onViewStackChangedListener.
     */
    @JvmField
    val viewStack = ObservableStack<RegistrationScreen>()
    /**
     * Returns the top of viewStack, or UNDEFINED when it is empty, as before the first deferred
     * openFragment has run.
     */
    override fun getCurrentStep(): RegistrationScreen {
        if (viewStack.pages.isEmpty()) {
            return RegistrationScreen.UNDEFINED
        }

        return viewStack.pages.lastElement()
    }

    override fun finish() {
        // Tells the domain state to navigate back before the activity finishes; the cast throws if
        // modelState is of another type.
        val modelState = modelState as DomainStateManager
        modelState.navigateBack()

        super.finish()
    }

    override fun onBackPressed() {
        // The back press is consumed without leaving the screen while an e-mail is awaited from a
        // social provider, or once registration has succeeded.
        var userFeedbackHandled = false
        val registrationModel = registrationModel as RegistrationController
        registrationModel.apply {
            if (userAwaitsEmailFromSocialMedia) {
                userFeedbackHandled = true
            } else {
                // Any other back press first clears the social e-mail flag.
                emailFromSocialMedia = false
                if (registrationSucceeded.get()) {
                    onUserAcknowledgedWelcomeInformation()
                    userFeedbackHandled = true
                } else {
                    // A changeable selection is dropped only when no registration e-mail is saved
                    // in preferences; a saved one stays selected, and in both cases the back press
                    // carries on.
                    if (canUserChangeSelectedEmail.get()) {
                        if (variantStore.getStringOrNull(AppPreference.REGISTRATION_EMAIL) == null) {
                            canUserChangeSelectedEmail.set(false)
                            currentEmail.set(null)
                        }
                    }
                }
            }
        }

        if (userFeedbackHandled) {
            return
        }

        supportFragmentManager.let {
            // With one entry left, popping would empty the container, so the activity finishes
            // instead.
            if (it.backStackEntryCount == 1) {
                finish()

                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Any dialog callback pops the top screen, whatever the dialog type or data.
     */
    override fun handle(dialogType: DialogType?, vararg data: Any?) {
        viewStack.pop()
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.registration_activity_layout)

        val container =
                findViewById<View>(R.id.registration_activity_fragment_container) as FrameLayout

        // The fragment container fades in once, on creation.
        container.startAnimation(
                AnimationUtils.loadAnimation(
                        this,
                        R.anim.registration_container_alpha_in
                )
        )

        // Each value is cast to a nullable NonBlankString, so a null value shows no toast.
        ViewUtils.observe(registrationBackgroundViewModel.globalError) {
            val errorMessage = it.get() as NonBlankString?

            handleGlobalError(errorMessage = errorMessage)
        }

        // Both handlers are attached before any continueWithFacebook or continueWithGoogle call
        // below.
        facebookActivityHandler.attach(this)
        googleActivityHandler.attach(this)

        (registrationModel as RegistrationController).apply {
            // The controller and its password reminder holder both receive this activity, and the
            // holder also receives the controller.
            activity = this@RegistrationActivity
            registrationViewPresenter = this@RegistrationActivity

            val reminderHolder = remindPasswordHandler as PasswordReminderPresenterHolder
            reminderHolder.activity = activity
            reminderHolder.controller = this

            val savedEmail = variantStore.getStringOrNull(
                    AppPreference.REGISTRATION_EMAIL
            )

            // A saved registration e-mail resumes the flow: its saved source chooses either a
            // social login or a forced log-in with that e-mail.
            if (savedEmail != null) {
                val emailType = variantStore.getStringOrNull(
                        AppPreference.REGISTRATION_EMAIL_SOURCE
                )

                when {
                    emailType == LoginProvider.FACEBOOK.toString() -> {
                        continueWithFacebook()
                    }
                    emailType == LoginProvider.GOOGLE.toString() -> {
                        continueWithGoogle()
                    }
                    else -> {
                        val registrationEmail = variantStore.getStringOrNull(
                                AppPreference.REGISTRATION_EMAIL
                        )

                        currentEmail.set(registrationEmail)

                        // the e-mail can only be changed when it is one of the device accounts
                        val emailSupplier = userEmailMatcher as AccountEmailSupplier
                        // Example: with GET_ACCOUNTS granted and the saved address among the
                        // device account e-mails, the flag is true; if either check fails it is
                        // false.
                        canUserChangeSelectedEmail.set(
                                emailSupplier.permissionChecker.isPermissionGranted(Manifest.permission.GET_ACCOUNTS)
                                        && emailSupplier.getAccountEmails().any {
                                    it == registrationEmail
                                }
                        )

                        alreadyAsked = true
                        isForcedLogIn = true

                        // A recreated screen gets its steps back from the saved state.
                        if (savedInstanceState == null) {
                            // Deferred, because transactions are still disabled; the screen is
                            // pushed to viewStack when openFragment runs in onPostResume.
                            registrationViewPresenter.navigateTo(
                                    RegistrationScreen.SUBMIT_CREDENTIALS
                            )
                        }
                    }
                }
            } else if (savedInstanceState == null) {
                // A fresh start without a saved e-mail begins with the register or log-in screen;
                // a social source navigates nowhere here.
                registrationViewPresenter.navigateTo(RegistrationScreen.REGISTER_OR_LOG_IN)
            }
        }

        // The restored fragments come with the screen stack and fragment count saved with them.
        if (savedInstanceState != null) {
            // The keys must match those written in onSaveInstanceState; the screens are appended
            // to pages directly rather than pushed.
            @Suppress("UNCHECKED_CAST")
            viewStack.pages.addAll(savedInstanceState.getSerializable("registration.screens") as ArrayList<RegistrationScreen>)
            fragmentCount = savedInstanceState.getInt("registration.fragment.count")
        }

        (registrationModel as RegistrationController).userCreationHandler = registrationController

        // Registered after the restore, so the controller hears only of screens pushed from now
        // on; onDestroy removes it again.
        viewStack.observers += onViewStackChangedListener

        supportFragmentManager?.addOnBackStackChangedListener(
                BackStackListener(
                        this
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList so the screens can be stored as Serializable and cast back in
        // onCreate.
        outState.putSerializable("registration.screens", ArrayList(viewStack.pages))
        outState.putInt("registration.fragment.count", fragmentCount)
    }

    override fun onDestroy() {
        // Removes the listener added in onCreate, so the stack stops calling into the controller
        // for this activity.
        viewStack.observers -= onViewStackChangedListener

        super.onDestroy()
    }

    override fun onPause() {
        // Set before super.onPause, so fragment work from here on is deferred to the next
        // onPostResume rather than committed after the state may have been saved.
        fragmentTransactionsDisabled.set(true)

        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()

        // Cleared after super.onPostResume and before the pending action runs, so that action
        // commits instead of deferring itself again.
        fragmentTransactionsDisabled.set(false)

        pendingAction?.invoke()
        // Cleared after running, so a stored action runs at most once.
        pendingAction = null
    }

    private fun openFragment(
            fragment: Fragment
    ) {
        // While transactions are disabled the request is stored and replayed by onPostResume; only
        // the latest deferred request is kept.
        if (fragmentTransactionsDisabled.get()) {
            pendingAction = {
                openFragment(fragment)
            }
            return
        }

        supportFragmentManager?.let {
            val transaction = it.beginTransaction()

            // The first fragment is added without slide animations; later ones slide in, and their
            // pop animations run on back.
            if (it.backStackEntryCount != 0) {
                transaction
                        .setCustomAnimations(
                                R.anim.registration_slide_in_left,
                                R.anim.registration_slide_out_left,
                                R.anim.registration_slide_in_right,
                                R.anim.registration_slide_out_right
                        )
            }

            // Added rather than replaced, so earlier steps stay in the container beneath the new
            // one.
            transaction
                    .add(R.id.registration_activity_fragment_container, fragment, null)

            logger.debug("openFragment: {}", fragment.javaClass.simpleName)

            // Each back stack entry is named by the fragment's simple class name.
            transaction.addToBackStack(fragment.javaClass.simpleName)

            // Pushed before the commit, which is scheduled rather than run at once, so the
            // controller learns of the screen before the fragment is attached.
            viewStack.push(getEViewByFragment(fragment))

            transaction.commit()
        }
    }

    private fun showDialogFragment(
            dialogFragment: DialogFragment,
            tag: String
    ) {
        // Deferred in the same way as openFragment, replacing any pending action.
        if (fragmentTransactionsDisabled.get()) {
            pendingAction = {
                showDialogFragment(
                        dialogFragment = dialogFragment,
                        tag = tag
                )
            }

            return
        }

        // The dialog commits its own transaction and is not added to the back stack here, but its
        // screen is still pushed.
        dialogFragment.show(
                supportFragmentManager,
                tag
        )

        viewStack.push(
                getEViewByFragment(
                        dialogFragment
                )
        )
    }

    /**
     * Maps a fragment to its screen by runtime type; any other fragment gives UNDEFINED, which
     * openFragment would then push.
     */
    fun getEViewByFragment(fragment: Fragment): RegistrationScreen {
        return when (fragment) {
            is RegisterOrLogInFragment -> RegistrationScreen.REGISTER_OR_LOG_IN
            is RegistrationTypeSelectFragment -> RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION
            is SubmitCredentialsFragment -> RegistrationScreen.SUBMIT_CREDENTIALS
            is PleaseWaitFragment -> RegistrationScreen.PLEASE_WAIT
            is EmailChooserFragment -> RegistrationScreen.CHOOSE_EMAIL
            is WelcomeFragment -> RegistrationScreen.WELCOME
            is PermissionExplanationDialog -> RegistrationScreen.CONTACT_PERMISSION_EXPLANATION
            else -> RegistrationScreen.UNDEFINED
        }
    }

    /**
     * Fragment screens rely on openFragment for deferral; the password reminder makes the check
     * itself because it shows a dialog directly.
     */
    override fun navigateTo(view: RegistrationScreen) {
        when (view) {
            RegistrationScreen.SUBMIT_CREDENTIALS -> openFragment(SubmitCredentialsFragment())
            RegistrationScreen.REGISTER_OR_LOG_IN -> openFragment(RegisterOrLogInFragment())
            RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION -> openFragment(
                    RegistrationTypeSelectFragment()
            )
            RegistrationScreen.PLEASE_WAIT -> openFragment(PleaseWaitFragment())
            RegistrationScreen.CHOOSE_EMAIL -> openFragment(EmailChooserFragment())
            RegistrationScreen.WELCOME -> openFragment(WelcomeFragment())
            RegistrationScreen.PASSWORD_REMINDER -> {
                if (fragmentTransactionsDisabled.get()) {
                    pendingAction = { navigateTo(view) }
                    return
                }

                SimpleInfoDialog.newInstance(
                        getString(R.string.information),
                        getString(R.string.remind_password_email_sent)
                )
                        .show(
                                supportFragmentManager,
                                "dialog.remind.pass"
                        )

                // Pushed so that the reminder is the current step while the dialog is shown.
                viewStack.push(RegistrationScreen.PASSWORD_REMINDER)
            }
            RegistrationScreen.CONTACT_PERMISSION_EXPLANATION ->
                showDialogFragment(
                        PermissionExplanationDialog(),
                        "dialog.app.permissions"
                )
            // Not deferred: the screen is pushed before launching and popped again in
            // handleActivityResult on request code 8192. Example: TERMS_OF_USE gives Mode.EULA and
            // pushes TERMS_OF_USE.
            RegistrationScreen.TERMS_OF_USE, RegistrationScreen.PRIVACY_POLICY -> {
                val mode = if (view == RegistrationScreen.TERMS_OF_USE) {
                    RegulationsInfoActivity.Mode.EULA
                } else {
                    RegulationsInfoActivity.Mode.PRIVACY_POLICY
                }

                viewStack.push(
                        if (mode == RegulationsInfoActivity.Mode.PRIVACY_POLICY) {
                            RegistrationScreen.PRIVACY_POLICY
                        } else {
                            RegistrationScreen.TERMS_OF_USE
                        }
                )

                RegulationsInfoActivity.launchForResult(
                        this,
                        mode,
                        8192
                )
            }
            // UNDEFINED has no screen to show, so it throws.
            RegistrationScreen.UNDEFINED -> throw RuntimeException(
                    "Not supported registration view"
            )
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray) {
        // Indices of the requested permissions that belong to the contacts group. Example: for
        // GET_ACCOUNTS plus another permission with results GRANTED and DENIED, if only index 0 is
        // in the group, the list is [0], nothing in it is denied, and CHOOSE_EMAIL opens.
        val contactRequested = permissions.indices.filter {
            (permissionHandler.permissionStore as PermissionGroupResolver)
                    .isInContactsGroup(permissions[it])
        }

        // When any contacts permission was requested, the whole result is handled here and not
        // passed to the base class.
        if (contactRequested.isNotEmpty()) {
            (viewActionListener as RegistrationController).apply {
                // A single denied contacts permission is enough to ask the user again.
                if (contactRequested.any {
                            grantResults[it] == PackageManager.PERMISSION_DENIED
                }) {
                    askUserToGrantPermission()
                } else {
                    registrationViewPresenter.navigateTo(RegistrationScreen.CHOOSE_EMAIL)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun buildSubtitle() = null

    override fun onRegistrationError(jobException: ResourceError) {

    }

    /**
     * Declining GET_ACCOUNTS asks the user again through the controller; other permissions keep
     * the base behaviour.
     */
    override fun onRuntimePermissionNegativeAction(permission: String) {
        when (permission) {
            Manifest.permission.GET_ACCOUNTS -> {
                (viewActionListener as RegistrationController).askUserToGrantPermission()
            }
            else -> {
                super.onRuntimePermissionNegativeAction(permission)
            }
        }
    }

    // The controller learns of each screen that comes to the top of the view stack.
    private val onViewStackChangedListener = object : Listener<RegistrationScreen> {
        override fun push(item: RegistrationScreen) {
            (registrationModel as RegistrationController).onViewEntered(item)
        }
    }

    /**
     * Pops the fragment back stack; stored while fragment transactions are disabled.
     */
    class ClearBackStackAction(private val fragmentManager: FragmentManager) : () -> Unit {
        override fun invoke() {
            fragmentManager.popBackStack()
        }
    }
}
