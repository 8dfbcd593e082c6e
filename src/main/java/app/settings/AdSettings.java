/*
 * Empty class with no fields or methods; instances carry no data.
 */
package app.settings;

public class AdSettings {
}
