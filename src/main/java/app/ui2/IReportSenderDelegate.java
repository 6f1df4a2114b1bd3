package app.ui2;

/**
 * Declares no methods; it serves only as a type marker.
 */
public interface IReportSenderDelegate {
}
