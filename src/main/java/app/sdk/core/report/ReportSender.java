/*
 * One-method callback that takes a report's numeric type, id, value and message.
 */
package app.sdk.core.report;

public interface ReportSender {
    void send(int type, String id, String value, String message);
}
