package app.belvanor

import app.map.panel.TripProgress
import app.map.panel.Observable
import app.planner.listener.MapItemListener

class AverageSpeedCheckListener
internal constructor(private val controller: BelvaNorViewModel) : MapItemListener {

    override fun onItemSelected(observable: Observable?) {
        BelvaNorViewModel.logger.debug("averageSpeedCheckModel has changed")
        // The cast fails on null or on any other observable type, so this listener must only be
        // registered on the average-speed TripProgress.
        val model = observable as TripProgress
        controller.unitVisible.set(model.route != null)
        // panelVisible keeps its value only while no route is active, so the plain warning and
        // average-speed info never show together.
        controller.panelVisible.set(!controller.unitVisible.get() && controller.panelVisible.get())
        if (controller.unitVisible.get()) {
            controller.panelVisible.set(false)
        }
        controller.speed.set(model.distance.toInt())
        // Progress is scaled by 100 and truncated, e.g. 0.456 becomes 45.
        controller.progress.set((model.progress * 100).toInt())

        controller.processAverageSpeedModel(model)
        controller.updateSpeedLimitAndTypeIcons(model)
    }
}
