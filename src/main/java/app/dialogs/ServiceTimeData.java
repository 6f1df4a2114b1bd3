/*
 * Serializable holder of a minute count and a from/to date range, so it can travel in fragment
 * arguments through putSerializable.
 */
package app.dialogs;

import java.io.Serializable;
import java.util.Date;

import app.util.BundleFactory;

public class ServiceTimeData implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class changes stay
     * compatible.
     */
    public static final long serialVersionUID = -5214870270510133660L;
    public Date from;
    public int minutes;
    public Date to;

    public ServiceTimeData(int minutes, Date from, Date to) {
        this.minutes = minutes;
        this.from = from;
        this.to = to;
    }

    @Override
    public String toString() {
        StringBuilder builder = BundleFactory.stringBuilder("minutes: ");
        builder.append(this.minutes);
        builder.append(", from: ");
        // Both dates must be non-null here, or toString throws NullPointerException.
        builder.append(this.from.toString());
        builder.append(", to:");
        builder.append(this.to.toString());
        return builder.toString();
    }
}
