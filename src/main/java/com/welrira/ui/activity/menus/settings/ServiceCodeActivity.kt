/*
 * Lets the user type a service code and submit it, passing the request, dialog and response work
 * to ServiceCodeActions. The accept button is enabled only while the field holds text. Once the
 * background service is bound, the screen attaches itself to the job executor, and createListener
 * sends CodeRequest outcomes back to the actions object. After a successful answer it also resets
 * the try-or-buy prompt manager. A nickname retry runs a profile request at once when a task host
 * exists, and otherwise waits until onServiceBound.
 */
package com.welrira.ui.activity.menus.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.billing.market.GpsLostController
import app.error.ResourceError
import app.util.ViewUtils
import app.model2.UserProfile
import app.server.request.ProfileRequest
import game.response.messages.ResponseType131084
import game.response.messages.ProfileResponse
import app.preferences.AppPreference
import app.request.CancelableTask
import app.request.CodeRequest
import app.request.DefaultRequest2
import app.resources.StringResources
import app.dialogs.AcknowledgeDialog
import app.dialogs.NicknameDialog
import app.dialogs.ServiceCodeInfoDialog
import app.listing.BaseActivity
import app.profile.account.ServiceCodeCallback
import app.job.JobExecutor
import app.job.JobFactory
import app.job.JobListener
import app.job.JobListenerAdapter
import com.welrira.WelriRa.R
import com.welrira.services.context.ContextService

class ServiceCodeActivity() : BaseActivity(), JobFactory
        , TextWatcher, View.OnFocusChangeListener, ServiceCodeActions.ServiceCodeHost
        , AcknowledgeDialog.AcknowledgeDialogListener
        , NicknameDialog.OnRetryListener {

    // ServiceCodeActions receives this activity for both of its constructor parameters. The dialog
    // callbacks below are forwarded to it.
    private val actionsImpl = ServiceCodeActions(this, this)

    internal var tryOrBuyPromptManager: GpsLostController? = null

    /** The injector's setter for the try-or-buy prompt manager that a code's answer resets. */
    fun setCodeService(manager: GpsLostController) {
        tryOrBuyPromptManager = manager
    }

    private var editText: EditText? = null

    // Holds a retry that onRetry stored while no task host existed. onServiceBound invokes it, and
    // the replayed onRetry clears it on the branch that sends the request, so it runs once.
    private var actionToHandleAfterServiceBound: (() -> Unit)? = null

    companion object {

        /**
         * Submits a code through the same path as the accept button, for callers that hold the
         * activity.
         */
        fun executeServiceCodeEntryJob(activity: ServiceCodeActivity, serviceCode: String) {
            activity.actionsImpl.requestServiceCode(serviceCode)
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceCodeActivity::class.java))
        }

    }

    override fun onAcknowledged() {
        actionsImpl.onAcknowledged()
    }

    override fun onDeclined() {
        actionsImpl.onDeclined()
    }

    override fun afterTextChanged(editable: Editable) {
        checkEnabled(editable.length)
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    // Only request code 7425 is claimed. A RESULT_OK there closes this screen, and any other
    // result code is consumed without action. Any other request code returns false, so the caller
    // can handle it elsewhere.
    override fun consumeResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        when (requestCode) {
            7425 -> {
                if (resultCode == RESULT_OK) {
                    finish()
                }
            }
            else -> return false
        }
        return true
    }

    // For example, an empty field gives length 0 and disables the button, while one character
    // enables it. This runs on create, after each edit and on each focus change.
    private fun checkEnabled(length: Int) {
        findViewById<View>(R.id.accept_button)!!.isEnabled = length > 0
    }

    override fun getResponseListener(): ServiceCodeInfoDialog.ServiceCodeDialogHost {
        return actionsImpl
    }

    override fun getRequestController(): JobExecutor? {
        return taskHost
    }

    fun onAcceptClicked(view: View) {
        val serviceCode = editText!!.text.toString()
        actionsImpl.requestServiceCode(serviceCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.service_code_layout)

        editText = findViewById<View>(R.id.service_code) as EditText
        editText!!.addTextChangedListener(this)
        editText!!.onFocusChangeListener = this

        // Sets the starting button state, since the text watcher only reacts to later edits.
        checkEnabled(editText?.text?.length ?: 0)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        checkEnabled(editText!!.text.length)
    }

    override fun onPause() {
        // The screen takes no job result while paused; onServiceBound attaches it again and hands
        // it a result that came meanwhile.
        taskHost?.jobQueue?.attachedFactories?.remove(ServiceCodeActivity::class.java)
        super.onPause()
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onServiceBound(debug: Boolean, service: ContextService) {
        super.onServiceBound(debug, service)
        // Attaches this activity, a JobFactory, to the executor so that createListener can supply
        // listeners for its jobs. Then it replays any retry that was queued before binding.
        service.jobExecutor.attach(this, false)
        actionToHandleAfterServiceBound?.invoke()
    }

    // Only CodeRequest jobs get a listener. Any other job yields no listener (null).
    override fun <V : Any?, T : CancelableTask<V>?> createListener(job: T): JobListener<V, T>? {
        var listener: JobListenerAdapter<Any?, CancelableTask<Any?>>? = null
        if (job is CodeRequest) {
            listener = object : JobListenerAdapter<Any?, CancelableTask<Any?>>() {

                override fun onError(job: CancelableTask<Any?>, error: ResourceError) {
                    val codeJob: CodeRequest = job as CodeRequest
                    // A failed code request reopens the result dialog with the code that was
                    // submitted.
                    actionsImpl.showResultDialogWithNickname(error, false, codeJob.code)
                }

                override fun onResult(job: CancelableTask<Any?>, result: Any?) {
                    val codeJob: CodeRequest = job as CodeRequest
                    val codeResponse: ResponseType131084 = result as ResponseType131084
                    actionsImpl.handleResponse(codeResponse)
                    // setCodeService must have been called before a result arrives; a null manager
                    // throws here.
                    tryOrBuyPromptManager!!.reset()
                }

            }
        }
        return listener as JobListener<V, T>?
    }

    override fun <V : Any?, T : CancelableTask<V>?> runJob(message: String, silent: Boolean, job: T) {

    }

    override fun onRetry(serviceCodeToRetry: String, nickname: String?) {
        if (taskHost != null) {
            actionToHandleAfterServiceBound = null
            // The profile carries only the new nickname and the stored registration email, which
            // is null if none is saved. The remaining fields are null or false.
            val profile = UserProfile(nickname, variantStore.getStringOrNull(AppPreference.REGISTRATION_EMAIL), null, null, null, false, false)
            // Runs the profile update behind a please-wait message. Its outcome goes to
            // ServiceCodeCallback, which holds the code being retried.
            taskHost!!.executeWithDialogMessage(
                    ServiceCodeCallback(this, serviceCodeToRetry) as JobListener<ProfileResponse, DefaultRequest2>,
                    DefaultRequest2(ProfileRequest().apply { defaultAttribute.put("profile", profile) }),
                    taskHost!!.context.getString(StringResources.please_wait),
                    this)
        } else {
            // Without a task host, the retry is kept with the same code and nickname and is
            // replayed by onServiceBound.
            actionToHandleAfterServiceBound = {
                onRetry(serviceCodeToRetry, nickname)
            }
        }
    }
}
