/*
 * Marker interface with no members, usable only as a type tag.
 */
package app.callbacks;

public interface Trackable {
}
