package app.image;

/**
 * Passed to ImageLoader.onBitmapLoaded; it has no members.
 */
public class ImageOptions {
}
