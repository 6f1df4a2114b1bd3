/*
 * Receives reports in three forms: the data alone, the data with a name, or a type id with support
 * flag, nickname and id.
 */
package app.ui2;

import app.map.panel.RouteDataPair;

public interface ReportSender {

    void sendReport(RouteDataPair data);

    void sendReport(RouteDataPair data, String name);

    void sendReportByTypeId(int type, Boolean support, String nickname, long id);
}
