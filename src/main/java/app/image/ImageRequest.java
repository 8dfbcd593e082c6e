package app.image;

/**
 * Held in AbstractViewBuilder.request; it has no members.
 */
public class ImageRequest {
}
