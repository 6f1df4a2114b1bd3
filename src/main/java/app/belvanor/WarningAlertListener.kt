/*
 * Reacts to a change of the radar-confirmation presenter by showing the alert container only while
 * it has a summary.
 */
package app.belvanor

import app.map.panel.Observable
import app.map.panel.RadarConfirmationPresenter
import app.planner.listener.MapItemListener

class WarningAlertListener
internal constructor(private val controller: BelvaNorViewModel) : MapItemListener {

    override fun onItemSelected(observable: Observable?) {
        BelvaNorViewModel.logger.debug("warningAlertModel has changed")
        // Any other observable type, or null, makes this cast throw.
        val model = observable as RadarConfirmationPresenter
        controller.containerVisible.set(model.summary != null)
        controller.processAlertModel(model)
    }
}
