/*
 * Stands in for a ReportSender that may not exist yet. Each of the three report calls goes
 * straight to the current sender when one is set. When none is set, the call is captured with its
 * arguments as a no-argument Kotlin function and kept in an insertion-ordered set. setDelegate
 * stores the new sender and replays the captured calls in the order they arrived. Each replay goes
 * back through this object's own methods, so it reaches whichever sender is set at that moment.
 */
package app.ui2;

import app.map.panel.RouteDataPair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DelegatingReportSender implements ReportSender, IReportSenderDelegate {
    public ReportSender reportSender;
    /**
     * Pending calls in arrival order; setDelegate empties it, and it grows again only while no
     * sender is set.
     */
    public final Set<Function0<kotlin.Unit>> reportsToSend = new LinkedHashSet<>();

    /**
     * Passes the reports on to the sender from now on; the ones queued before it came are sent now.
     */
    @Override
    public void setDelegate(ReportSender reportSender) {
        this.reportSender = reportSender;
        // Copying and clearing before the replay matters: if the new sender is null, replayed
        // calls queue themselves again into the emptied set instead of changing the set while it
        // is being iterated.
        List<Function0<kotlin.Unit>> queued = new ArrayList<>(this.reportsToSend);
        this.reportsToSend.clear();
        for (Function0<kotlin.Unit> pending : queued) {
            pending.invoke();
        }
    }

    @Override
    public void sendReport(final RouteDataPair report) {
        // The field is read once, so the null check and the call use the same sender.
        final ReportSender sender = this.reportSender;
        if (sender != null) {
            sender.sendReport(report);
        } else {
            // no sender yet: queue the call
            final class PendingReport extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    // The replay goes through this object and not a captured sender: if the sender
                    // is still null at replay time, the call is simply queued again.
                    DelegatingReportSender.this.sendReport(report);
                    return kotlin.Unit.INSTANCE;
                }

                PendingReport() {
                    super(0);
                }
            }
            this.reportsToSend.add(new PendingReport());
        }
    }

    @Override
    public void sendReport(final RouteDataPair report, final String fileName) {
        // Same pattern as the single-argument overload, with the file name captured alongside the
        // report.
        final ReportSender sender = this.reportSender;
        if (sender != null) {
            sender.sendReport(report, fileName);
        } else {
            final class PendingFileReport extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    DelegatingReportSender.this.sendReport(report, fileName);
                    return kotlin.Unit.INSTANCE;
                }

                PendingFileReport() {
                    super(0);
                }
            }
            PendingFileReport action = new PendingFileReport();
            this.reportsToSend.add(action);
        }
    }

    @Override
    public void sendReportByTypeId(final int typeId, final Boolean support, final String nickname, final long id) {
        // All four arguments, including a possibly null support flag, are captured as they are and
        // replayed unchanged.
        final ReportSender sender = this.reportSender;
        if (sender != null) {
            sender.sendReportByTypeId(typeId, support, nickname, id);
        } else {
            final class PendingTypedReport extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    DelegatingReportSender.this.sendReportByTypeId(typeId, support, nickname, id);
                    return kotlin.Unit.INSTANCE;
                }

                PendingTypedReport() {
                    super(0);
                }
            }
            PendingTypedReport action = new PendingTypedReport();
            this.reportsToSend.add(action);
        }
    }
}
