/*
 * Starts speech recognition from a bound activity, or offers to open a store page when only that
 * page resolves. It then routes the activity results to a VoiceRecognitionResultHandler.
 * Recognized phrases that match saved user locations open a results dialog, and otherwise the
 * first phrase is passed on as plain text. A result from the points list delivers the chosen
 * point's location. onServiceBound must run before any method that reads activity, because that
 * property is lateinit.
 */
package app.listing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import app.ui.ScreenMarker
import app.data.UserLocationsManagerDelegate
import app.search3.CompositeMatcher
import app.ui.points.PointListFragment
import app.ui3.CompatAlertBuilder
import com.welrira.WelriRa.R
import com.welrira.services.context.ContextService
import com.welrira.ui.activity.search.PointsListFragmentActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale

class VoiceRecognitionSupportUtil(
        private val userLocationsManagerDelegate: UserLocationsManagerDelegate
) : ExtendedResultsListener, ScreenMarker {
    /**
     * Used both to test whether a store app can open the recognizer's page and to open that page.
     */
    private val installRecognizerIntent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.google.android.voicesearch"))

    lateinit var activity: BaseActivity
        private set

    /**
     * True if a speech recognizer or the store page resolves; this reads activity, so it needs
     * onServiceBound first.
     */
    override fun canHandle(): Boolean {
        return (canResolveIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)) || canResolveIntent(installRecognizerIntent))
    }

    override fun doVoiceRecognition() {
        // Requests made before onServiceBound are dropped without notice.
        if (!this::activity.isInitialized) return
        callVoiceRecognition()
    }

    fun onServiceBound(service: ContextService, activity: BaseActivity) {
        this.activity = activity

        // A results dialog that survives activity recreation is found by its tag and handed the
        // new service.
        val u = activity.fragmentManager.findFragmentByTag(FRAG_DIALOG) as VoiceResultsDialog?
        u?.onServiceBound(service)
    }

    fun handleVoiceRecognitionResult(requestCode: Int, resultCode: Int, data: Intent?, handler: VoiceRecognitionResultHandler) {
        when (requestCode) {
            RC_VR_LOCATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        // A missing or empty result list reaches no handler method, not even
                        // onCancelled.
                        if (list != null && list.isNotEmpty()) {
                            // If userLocationsManager is null, search is skipped and the first
                            // phrase is used as text. For example, with ["home", "hum"]: a
                            // saved-location match opens the dialog with both phrases, and no
                            // match calls onTextResult("home").
                            val compositeMatcher = userLocationsManagerDelegate.userLocationsManager?.search(CompositeMatcher(list))
                            if (null != compositeMatcher && compositeMatcher.isNotEmpty()) VoiceResultsDialog.newInstance(list).show(activity.fragmentManager, FRAG_DIALOG)
                            else handler.onTextResult(list[0])
                        }
                    }
                } else {
                    handler.onCancelled()
                }
            }
            // On the list request, result codes other than OK and CANCELED are ignored.
            RC_VR_LIST -> if (resultCode == Activity.RESULT_OK) {
                val point = PointsListFragmentActivity.getSelectedPoint(data)
                handler.onLocationSelected(point.location)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                handler.onCancelled()
            }
        }
    }

    private fun callVoiceRecognition() {
        if (canResolveIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The recognizer is asked for up to 20 alternative phrases, and all of them are used
            // to match locations.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 20)

            activity.startActivityForResult(intent, RC_VR_LOCATION)
        } else if (canResolveIntent(installRecognizerIntent)) {
            CompatAlertBuilder(activity)
                    .setMessage(R.string.android_install_voice_prompt)
                    .setPositiveButton(R.string.ok) { dlg, _ ->
                        dlg.dismiss()
                        activity.startActivity(installRecognizerIntent)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }

    private fun canResolveIntent(intent: Intent): Boolean {
        try {
            return activity.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
        } catch (e: RuntimeException) {
            logger.error(if (null != e.cause) e.cause?.message else e.message, e)
        }

        return false
    }

    /**
     * Opens the recent-points list filtered by the recognized phrases; its result comes back under
     * RC_VR_LIST.
     */
    override fun onMoreVoiceMatchesRequested(filterPatterns: List<String>) {
        val intent = PointsListFragmentActivity.createIntent(activity, PointListFragment.ListType.RECENT, -1, filterPatterns.toTypedArray())
        activity.startActivityForResult(intent, RC_VR_LIST)
    }

    companion object {
        /**
         * These two request codes tell handleVoiceRecognitionResult which screen a result comes
         * from; any other code is ignored.
         */
        private const val RC_VR_LOCATION = 3841
        private const val RC_VR_LIST = 3842

        private val logger: Logger = LoggerFactory.getLogger(VoiceRecognitionSupportUtil::class.java)
        private const val FRAG_DIALOG = "dialog"
    }
}
