/*
 * Declares no members, so it only tags the types implementing it.
 */
package app.callbacks;

public interface ExtraMarker {
}
