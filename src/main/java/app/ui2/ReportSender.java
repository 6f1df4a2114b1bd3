package app.ui2;

import app.map.panel.WarningReport;

/**
 * Outbound channel for warning reports, offered in three call shapes.
 */
public interface ReportSender {

    void sendReport(WarningReport data);

    void sendReport(WarningReport data, String name);

    void sendReportByTypeId(int type, Boolean support, String nickname, long id);
}
