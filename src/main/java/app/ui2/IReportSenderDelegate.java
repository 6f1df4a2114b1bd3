package app.ui2;

/**
 * Takes the sender that the reports are passed on to once it exists.
 */
public interface IReportSenderDelegate {

    void setDelegate(ReportSender reportSender);
}
