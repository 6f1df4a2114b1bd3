package app.belvanor

import app.map.panel.Observable
import app.map.panel.DistanceAlertPresenter
import app.planner.listener.MapItemListener

class WarningInfoListener
internal constructor(private val controller: BelvaNorViewModel) : MapItemListener {

    override fun onItemSelected(observable: Observable?) {
        BelvaNorViewModel.logger.debug("warningInfoModel has changed")
        val model = observable as DistanceAlertPresenter
        // A warning needs a summary and must yield to average-speed info, which is why this reads
        // unitVisible set by AverageSpeedCheckListener.
        controller.panelVisible.set(model.summary != null && !controller.unitVisible.get())
        controller.processInfoModel(model)
        controller.updateSpeedLimitAndTypeIcons(model)
    }
}
