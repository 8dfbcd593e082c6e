/*
 * Empty class with no fields or methods; instances carry no data.
 */
package app.model;

public class StateEvent {
}
