package app.map.mvvm

import android.location.LocationManager

internal class LocationProviderCheck(private val controller: MapActivityController) : () -> Unit {

    override fun invoke() {
        // Without GPS, centering is kept as pendingAction rather than dropped.
        if ((this.controller.context.getSystemService("location") as LocationManager).isProviderEnabled("gps")) {
            CenterOnUserLocation(this).invoke()
        } else {
            this.controller.pendingLocationAction = CenterOnUserLocation(this)
            this.controller.overlayActions?.onClear()
        }
    }
}
