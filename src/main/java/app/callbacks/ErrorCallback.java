/*
 * Receives a problem either as a text message or a Throwable.
 */
package app.callbacks;

public interface ErrorCallback {

    void onMessage(String msg);

    void onException(Throwable e);
}
