/*
 * Creates an account by sending a LoginRequest built from form data and stored auth tokens, then
 * reacts to the server's answer. startAccountCreation must run first, because it fills the
 * lateinit collaborators that the job listeners use later. Jobs are started with this object as
 * their JobFactory, so createListener sends a LoginRequest result to userCreationJobListener and a
 * SynchronousJob to authorizationJobListener. A successful registration is saved into results,
 * which triggers a SynchronousJob. When that job reports back, an optional message dialog is
 * shown, and then registered callbacks get onRegistrationSucceed and the step listener gets
 * onSkip.
 */
package app.registration

import android.content.Context
import android.content.Intent
import app.ar.ui.WelcomeActivity
import app.connectivity.ConnectivityMonitor
import app.core.service.NavigationController
import app.core.service.RegistrationManager
import app.error.ResourceError
import app.http.redirect.RedirectInvoker
import app.injection.FlavorFlags
import app.job.JobExecutor
import app.job.JobFactory
import app.job.JobListener
import app.job.ResultListenerAdapter
import app.json.JsonObject
import app.listing.ResultJobListener
import app.model2.AuthTokens
import app.model2.TitledProviders
import app.preferences.AppPreference
import app.preferences.DefaultPreferences
import app.preferences.PersistentPreferences
import app.preferences.PrefKey
import app.registration.form.RegistrationFormData
import app.registration.form.RegistrationFormState
import app.request.CancelableTask
import app.request.JobRequest
import app.request.LoginRequest
import app.request.SynchronousJob
import app.ui2.AbstractMapController
import app.ui3.CompatAlertBuilder
import app.util.CompressedPayload
import app.util.FormatUtils
import com.welrira.WelriRa.R
import com.welrira.registration.data.RegistrationSucceedData
import com.welrira.services.context.ContextService
import com.welrira.ui.activity.menus.PostEmailStoredData
import game.response.messages.RegistrationResponse

open class AccountCreationHandler(
    private val context: Context,
    private val preferences: DefaultPreferences,
    private val persistentPreferences: PersistentPreferences,
    private val registrationDataSupplier: RegistrationFormState,
    private val externalActionsHandler: StepListener
) : JobFactory {
    /**
     * Assigned in startAccountCreation, and notifyWorking reuses it for the follow-up
     * SynchronousJob.
     */
    private lateinit var jobExecutor: JobExecutor

    /**
     * These three lateinit fields are only assigned in startAccountCreation;
     * handleUserCreationResponse throws if it runs before that.
     */
    private lateinit var registrationManager: RegistrationManager
    private lateinit var userSettings: NavigationController

    /**
     * A Set, so adding the same callback twice still notifies it once per event.
     */
    @JvmField
    val listeners = mutableSetOf<RegistrationCallback>()
    /**
     * Set only after handleUserCreationResponse succeeds; reading it earlier, as
     * notifyUserCreationSucceeded does, throws UninitializedPropertyAccessException.
     */
    lateinit var results: RegistrationSucceedData

    private lateinit var mapController: AbstractMapController

    private val userCreationJobListener = object : ResultJobListener<RegistrationResponse, LoginRequest>(context) {
        override fun onError(job: LoginRequest?, e: ResourceError) {
            listeners.forEach { x -> x.onRegistrationError(e) }
        }

        override fun onResult(job: LoginRequest, result: RegistrationResponse?) {
            // A null response and a failed registration both end up in the else branch and are
            // reported as a saving error message.
            val loginResult = result?.let { handleUserCreationResponse(job, it) }
            if (loginResult != null) {
                results = loginResult
                // Runs only after results is set, because the follow-up job's listener reads
                // results.message.
                notifyWorking()
            } else {
                listeners.forEach { x -> x.onRegistrationMessage(context.getString(R.string.error_saving_registration_data)) }
            }
        }
    }

    fun notifyUserCreationSucceeded() {
        listeners.forEach { x -> x.onRegistrationSucceed(results) }
    }

    open fun finishRegistration() {
        notifyUserCreationSucceeded()
        externalActionsHandler.onSkip()
    }

    /**
     * Open so a subclass can supply a different listener; createListener always goes through this
     * getter.
     */
    open fun getUserCreationJobListener(): ResultJobListener<RegistrationResponse, LoginRequest> {
        return userCreationJobListener
    }

    private val authorizationJobListener = object : ResultListenerAdapter<Void, JobRequest<Void>>() {
        // Lazy, so the message is read from results on the first onChanged and that same text is
        // reused on later calls.
        private val registrationMessage by lazy {
            results.message
        }

        override fun onChanged() {
            // A message that is blank or only whitespace skips the dialog and finishes at once;
            // otherwise finishing waits until OK is pressed, since the dialog cannot be cancelled.
            if (FormatUtils.isNotBlank(registrationMessage)) {
                CompatAlertBuilder(context)
                    .setMessage(registrationMessage)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        run {
                            dialog.dismiss()
                            finishRegistration()
                        }
                    }.setCancelable(false)
                    .show()
            } else {
                finishRegistration()
            }
        }
    }

    open fun startAccountCreation(
        activityIntent: Intent,
        contextService: ContextService,
        jobExecutor: JobExecutor,
        userCredentialSupplier: RegistrationFormData?
    ) {
        this.jobExecutor = jobExecutor
        registrationManager = contextService.registrationManager
        userSettings = contextService.navigationController
        mapController = contextService.mapController

        // A non-null form argument takes precedence over the constructor supplier for name, email
        // and form state, but isFormValid and isLoggingAction below always come from the
        // constructor supplier.
        val registrationFormData = userCredentialSupplier ?: registrationDataSupplier
        // The contains check makes a missing key give null rather than the default value, which
        // the token choice below depends on.
        val tokenSSO: String? = preferences.takeIf { it.contains(PrefKey.SSO_TOKEN) }
            ?.getStringOrDefault(PrefKey.SSO_TOKEN)
        val tokenOAUTH: String? = preferences.takeIf { it.contains(PrefKey.OAUTH_PLAY_TOKEN) }
            ?.getStringOrDefault(PrefKey.OAUTH_PLAY_TOKEN)
        // For example, with an SSO token stored and no OAuth token, the result is AuthTokens(sso,
        // null, null) and any stored token set is ignored; a set that fails to decode gives null
        // tokens.
        val tokens = when {
            tokenSSO != null || tokenOAUTH != null -> AuthTokens(tokenSSO, tokenOAUTH, null)
            preferences.contains(PrefKey.AUTH_TOKEN_SET) -> CompressedPayload.decode(preferences.getStringOrDefault(PrefKey.AUTH_TOKEN_SET))?.let { AuthTokens(it.payload) }
            else -> null
        }
        val salesManagoReferrer = preferences.getStringOrDefault(PrefKey.SALESMANAGO_REFERRER)
        // Null when the launching intent has no such extra.
        val serviceId = activityIntent.getStringExtra("service.id")
        jobExecutor.executeJob(
            LoginRequest(
                contextService.clientConfig,
                registrationFormData.getDisplayName(),
                null,
                false,
                null,
                tokens,
                contextService.getLegacyProvider(),
                salesManagoReferrer,
                null,
                serviceId,
                registrationFormData.getEmailAddress(),
                registrationDataSupplier.isFormValid(),
                registrationDataSupplier.isLoggingAction(),
                null,
                ConnectivityMonitor.getNetworkType(context),
                registrationFormData.getFormState()
            ), this)
    }

    override fun <V, T : CancelableTask<V>> createListener(job: T): JobListener<V, T> {
        // The cast is unchecked; each listener matches its job's types, and any other job type
        // throws IllegalArgumentException.
        @Suppress("UNCHECKED_CAST")
        return when (job) {
            is LoginRequest -> getUserCreationJobListener()
            is SynchronousJob -> authorizationJobListener
            else -> throw IllegalArgumentException("$job cannot be handled by UserCreationHandler!!!")
        } as JobListener<V, T>
    }

    fun handleUserCreationResponse(job: LoginRequest, userCreationResponse: RegistrationResponse): RegistrationSucceedData? {
        val result = Intent()
        // Stores the job's nickname under the REGISTRATION_EMAIL key, but only when it is
        // non-null.
        job.nickname?.let { email -> persistentPreferences.putString(AppPreference.REGISTRATION_EMAIL, email) }
        job.emailSource?.let { emailSource -> persistentPreferences.putString(AppPreference.REGISTRATION_EMAIL_SOURCE, emailSource.name) }
        val id = userCreationResponse.id
        val pass = userCreationResponse.pass
        // A cert entry that is not a String throws ClassCastException; a missing entry passes null
        // to register.
        val certificate = userCreationResponse.defaultAttribute.entries["cert"] as String?
        val userChanged = id != persistentPreferences.getStringOrDefault(AppPreference.REGISTRATION_ID)
        preferences.putBoolean(PrefKey.SHOULD_RESET_USER_DATA, userChanged)
        preferences.putBoolean(PrefKey.SHOULD_RESET_NAVIMESSAGES, userChanged)
        if (userChanged) {
            preferences.remove(PrefKey.USER_POINT_TAGS)
            userSettings.serverMessages.clear()
        }
        // Throws if the response id is null or not a String.
        persistentPreferences.putString(AppPreference.REGISTRATION_ID, id as String)

        // If this returns false, nothing below runs and null is returned, although the id and
        // flags above stay written.
        val registrationResult = registrationManager.register(certificate, id, false)

        return if (registrationResult) {
            (userCreationResponse.defaultAttribute.entries["xcg.url"] as String?)?.let(RedirectInvoker::launch)
            mapController.onStop()
            externalActionsHandler.onRegistrationCompleted()
            preferences.putBoolean(PrefKey.SHOW_WHATS_NEW_DIALOG, false)

            // Resets the counters as for a fresh start: startup count 1, map entries 0.
            persistentPreferences.putInt(AppPreference.APP_STARTUP_COUNT, 1)
            persistentPreferences.putInt(AppPreference.MAP_ENTRY_COUNT, 0)

            if (FlavorFlags.partnerBuild) {
                persistentPreferences.putBoolean(AppPreference.FIRST_NICKNAME_PROMPT_SHOWN, false)
            }

            (userCreationResponse.defaultAttribute.entries["confirmation.email.sent"]?.let { it as Boolean })?.let {
                preferences.putBoolean(PrefKey.SHOW_VERIFY_EMAIL_DIALOG, it)
            }
            result.putExtra("result.email_entered", true)


            val buyMMDay = (userCreationResponse.defaultAttribute.entries["user.info.mm.buy"]?.let { jsonV -> (jsonV as Boolean) })
            val mmMessage = ((userCreationResponse.defaultAttribute.entries["user.info.mm.msg"]?.let { it as String }))
            // A missing buy flag counts as false, since only true passes the == true check.
            result.putExtra("post.email.data", PostEmailStoredData(mmMessage, buyMMDay == true))
            val lannoVo = userCreationResponse.greetingData
            // Read before removal so the old token set can be returned in the result, and a later
            // start will not find it.
            val rejectedTokensString = preferences.getStringOrDefault(PrefKey.AUTH_TOKEN_SET)
            preferences.remove(PrefKey.AUTH_TOKEN_SET)
            // The welcome message goes into the intent only when greetingData is present.
            userCreationResponse.greetingData?.let { WelcomeActivity.putWelcomeMessage(result, it) }
            RegistrationSucceedData(
                id,
                pass,
                userCreationResponse.defaultAttribute.entries["user.info.msg"] as String?,
                TitledProviders.fromOptional(userCreationResponse.defaultAttribute.entries["available.pkgs"] as JsonObject?),
                rejectedTokensString,
                result,
                lannoVo
            )
        } else {
            null
        }
    }

    override fun <V, T : CancelableTask<V>> runJob(message: String?, silent: Boolean, job: T) {
    }

    fun notifyWorking() {
        // Its listener is authorizationJobListener, which leads to finishRegistration; onFinish is
        // called right after the job is handed to the executor.
        jobExecutor.executeJob(SynchronousJob(true), this)
        externalActionsHandler.onFinish()
    }
}
