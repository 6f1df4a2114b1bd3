/*
 * Pads a double-text row's subtitle with newlines according to how many lines its title takes,
 * then hands the text to the adapter's setTextOrHide.
 */
package app.ar.ui;

import android.widget.TextView;

public class LinePaddingTask implements Runnable {
    public final ManeuverListAdapter host;
    public final TextView titleView;
    public final TextView subtitleView;
    public final DoubleTextManeuverItem item;

    public LinePaddingTask(ManeuverListAdapter host, DoubleTextManeuverItem item, TextView titleView,
                           TextView subtitleView) {
        this.host = host;
        this.item = item;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public void run() {
        // Adds |1 - lineCount| newlines after the subtitle, lineCount being the title's. Three
        // lines give 2, one line gives 0, and 0 lines give 1.
        StringBuilder buffer = new StringBuilder();
        buffer.append(item.subtitle);
        // TextView reports 0 lines before it has been laid out, so this must run after layout to
        // see the real count.
        int lineCount = titleView.getLineCount();
        int linesNeeded = Math.abs(1 - lineCount);
        for (int i = 0; i < linesNeeded; ++i) {
            buffer.append("\n");
        }
        host.setTextOrHide(subtitleView, buffer.toString());
    }
}
