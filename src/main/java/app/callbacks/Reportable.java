/*
 * Member-less marker interface; implementing it requires no methods at all.
 */
package app.callbacks;

public interface Reportable {
}
