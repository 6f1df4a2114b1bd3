package app.nav.ui.activity.map;

/**
 * A screen refresh asked for before the service was bound; the map activity runs it once the
 * service is there.
 */
public class PendingRefresh {
    public final boolean reload;

    public PendingRefresh(boolean reload) {
        this.reload = reload;
    }
}
