/*
 * Centres the map on the user when the GPS provider is on. Otherwise it stores the centring as the
 * host's pending action and asks the presenter, if present, to request GPS.
 */
package app.map.mvvm

import android.location.LocationManager

internal class LocationProviderCheck(@JvmField val host: MapActivityController) : () -> Unit {

    override fun invoke() {
        if ((this.host.context.getSystemService("location") as LocationManager).isProviderEnabled("gps")) {
            CenterOnUserLocation(this).invoke()
        } else {
            this.host.pendingLocationAction = CenterOnUserLocation(this)
            this.host.presenter?.askToTurnGpsOn()
        }
    }
}
