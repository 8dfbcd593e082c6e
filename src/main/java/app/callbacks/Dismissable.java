/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.callbacks;

public interface Dismissable {
}
