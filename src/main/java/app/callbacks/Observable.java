/*
 * Has no members; it serves purely as a type tag for implementing classes.
 */
package app.callbacks;

public interface Observable {
}
