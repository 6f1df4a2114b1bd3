package app.ui2;

import app.map.panel.RouteDataPair;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Set;

@Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010#\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\t\u001a\u00020\bH\u0016J\u0012\u0010\n\u001a\u00020\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u001c\u0010\n\u001a\u00020\b2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016J1\u0010\u000f\u001a\u00020\b2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u0015\u001a\u00020\u0016H\u0016\u00a2\u0006\u0002\u0010\u0017J\u0010\u0010\u0018\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0001H\u0016R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0001X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/welrira/ui/controller/DelegatingReportSender;", "Lcom/welrira/ui/controller/ReportSender;", "Lcom/welrira/ui/controller/IReportSenderDelegate;", "()V", "reportSender", "reportsToSend", "", "Lkotlin/Function0;", "", "dispose", "sendReport", "report", "Lcom/welrira/ui/model/WarningReport;", "fileName", "", "sendReportByTypeId", "typeId", "", "support", "", "nickname", "id", "", "(ILjava/lang/Boolean;Ljava/lang/String;J)V", "setDelegate", "exampleAndroidCommon_exampleCarrierRelease"}, mv = {1, 1, 15})
public final class DelegatingReportSender implements ReportSender, IReportSenderDelegate {
    public ReportSender reportSender;
    public final Set<Function0<kotlin.Unit>> reportsToSend = new LinkedHashSet<>();

    @Override
    public void sendReport(final RouteDataPair report) {
        final ReportSender sender = this.reportSender;
        if (sender != null) {
            sender.sendReport(report);
        } else {
            // no sender yet: queue the call
            final class PendingReport extends Lambda implements Function0 {
                @Override
                public Object invoke() {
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
