/*
 * Tracks distance travelled while the map is open and decides whether to show a reminder dialog
 * when the main menu is reached. Position updates add to a persisted distance only between
 * onNavigatedToMap and refresh, which is called when the map is left. On the main menu,
 * shouldRemind checks the session flags, an agreement preference and the thresholds 50, 200 and
 * 500; if the dialog could be shown, the reached distance is saved so that threshold is not used
 * again. All state changes are launched onto one thread, so they run one at a time in the order
 * submitted.
 */
package alverio.reminder

import com.welrira.ui.activity.menus.MainMenuActivity

import app.dialogs.MyCtReminderDialog
import app.gps.GpsListener
import app.job.JobExecutor
import app.map.tiles.request.MapLeftListeners
import app.map.tiles.request.Refreshable
import app.model2.LocationInfo
import app.preferences.DefaultPreferences
import app.preferences.PrefKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import alverio.reminder.interfaces.IAlveRioReminder
import org.slf4j.Logger
import org.slf4j.LoggerFactory
class AlveRioReminder(
  private val nePreferences: DefaultPreferences,
  mapLeftNotifier: MapLeftListeners
) : IAlveRioReminder, GpsListener, Refreshable, CoroutineScope {

  companion object {
    private val log: Logger = LoggerFactory.getLogger(AlveRioReminder::class.java)
  }
  private var jobExecutor: JobExecutor? = null
  /**
   * Both flags last only for this instance, so each app start allows one reminder and one first
   * main-menu check.
   */
  private var alreadyRemindedInThisAppInstance = false
  private var alreadyBeenInMainMenuInThisAppInstance = false
  // All state changes run on this single-threaded scope
  private val scope = CoroutineScope(newFixedThreadPoolContext(1, "AlveRioReminderDispatcher"))
  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  /**
   * Total survives restarts through preferences; each update adds its distance divided by 1000.
   */
  private var passedDistance = nePreferences.getFloat(PrefKey.APPLICATION_PASSED_DISTANCE)
  /**
   * Starts true so updates arriving before the map is first opened are not counted.
   */
  private var ignorePositionUpdates = true
  /**
   * Whole-number distance at which the last reminder was shown; it is compared against the
   * thresholds.
   */
  private var remindedAfterPassedDistance = nePreferences.getInt(PrefKey.MYCT_REMINDED_AT)

  init {
    // Registering here makes the map-left notifier call refresh, which stops distance counting.
    mapLeftNotifier.registerListener2(this)
  }

  override fun refresh() {
    log.debug("onLeftMap()")
    launch {
      ignorePositionUpdates = true
    }
  }

  private fun shouldRemind(): Boolean {
    log.debug(StringBuilder()
      .append("shouldRemind() ")
      .append("passedDistance: ").append(passedDistance).append(", ")
      .append("remindedAfterPassedDistance: ").append(remindedAfterPassedDistance).append(", ")
      .append("alreadyBeenInMainMenuInThisAppInstance: ").append(alreadyBeenInMainMenuInThisAppInstance).append(", ")
      .append("INDIVIDUAL_CT_AGREEMENT: ").append(nePreferences.getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT)).append(", ")
      .append("alreadyRemindedInThisAppInstance: ").append(alreadyRemindedInThisAppInstance).toString()
    )
    // The flag is set after every main-menu visit, shown or not, so only the first visit per
    // instance can remind.
    if (alreadyBeenInMainMenuInThisAppInstance) {
      return false
    }
    if (nePreferences.getBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT)) {
      return false
    }
    if (alreadyRemindedInThisAppInstance) {
      return false
    }
    // Remind when a distance threshold has been passed that was not yet reminded about
    for (intValue in listOf(50, 200, 500)) {
      // Example: passedDistance 230 and remindedAfterPassedDistance 60 skips 50 because 60 is not
      // below 50, then matches 200; with 230 stored, no threshold matches.
      if (passedDistance > intValue && remindedAfterPassedDistance < intValue) {
        log.debug("shouldRemind() threshold: "+ intValue)
        return true
      }
    }
    return false
  }

  override fun setJobExecutor(jobExecutor: JobExecutor) {
    launch {
      this@AlveRioReminder.jobExecutor = jobExecutor
    }
  }

  // Shows the dialog on the main thread; the result tells whether it could be shown
  private suspend fun displayReminderDialogAsync(mainMenuActivity: MainMenuActivity): Deferred<Boolean> {
    val dialogDeferred = CompletableDeferred<Boolean>()
    // jobExecutor may still be null if setJobExecutor has not run yet.
    val dialog = MyCtReminderDialog.newInstance(jobExecutor)
    withContext(Dispatchers.Main) {
        if (mainMenuActivity.canShowDialog()) {
            dialog.show(mainMenuActivity.supportFragmentManager, "myct.reminder.dialog")
        }
        // Completes with the activity's state after the show attempt, not with whether show was
        // called.
        dialogDeferred.complete(mainMenuActivity.canShowDialog())
      }
    return dialogDeferred
  }

  override fun onNavigatedToMainMenu(mainMenuActivity: MainMenuActivity) {
    log.debug("onNavigatedToMainMenu($mainMenuActivity)")
    launch {
      if (shouldRemind()) {
        val reminded = displayReminderDialogAsync(mainMenuActivity).await()
        if (reminded) {
          alreadyRemindedInThisAppInstance = true
          // Truncates, so 230.7 is stored as 230.
          remindedAfterPassedDistance = passedDistance.toInt()
          nePreferences.putInt(PrefKey.MYCT_REMINDED_AT, passedDistance.toInt())
        }
      }
      alreadyBeenInMainMenuInThisAppInstance = true
    }
  }

  override fun onNavigatedToMap() {
    log.debug("onNavigatedToMap()")
    launch {
      ignorePositionUpdates = false
    }
  }

  override fun positionUpdated(isNew: Boolean, position: LocationInfo, distance: Float, fresh: Boolean) {
    launch {
      if (!ignorePositionUpdates) {
        // Example: an update of 250 adds 0.25.
        passedDistance += distance / 1000
        nePreferences.putFloat(PrefKey.APPLICATION_PASSED_DISTANCE, passedDistance)
      }
    }
  }
}
