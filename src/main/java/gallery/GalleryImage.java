/*
 * Plain mutable holder of one file path, as read from the media store's DATA column.
 */
package gallery;

/**
 * One photo of the device's media store: the file that the grid shows and that a tap picks.
 */
public class GalleryImage {
    public String path;

    public GalleryImage(String path) {
        this.path = path;
    }
}
