/*
 * Declares nothing, so implementing classes only gain this type.
 */
package app.callbacks;

public interface Retryable {
}
