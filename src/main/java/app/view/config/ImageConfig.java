/*
 * Abstract type with no members, held as the builder's options and cleared on reset.
 */
package app.view.config;

public abstract class ImageConfig {
}
