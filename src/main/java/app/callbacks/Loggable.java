/*
 * Marker interface without members; implementing classes take on no methods.
 */
package app.callbacks;

public interface Loggable {
}
