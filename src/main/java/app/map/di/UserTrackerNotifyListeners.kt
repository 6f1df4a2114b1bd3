/*
 * A Runnable that calls every listener registered on the given UserTracker with the tracking state
 * fixed at construction.
 */
package app.map.di

class UserTrackerNotifyListeners(
    private val userTracker: UserTracker,
    private val state: Boolean
) : Runnable {
    override fun run() {
        val iterator = userTracker.userTrackingStateChangedListeners.iterator()

        while (iterator.hasNext()) {
            iterator.next().onUserLocationTrackingStateChanged(state)
        }
    }
}
