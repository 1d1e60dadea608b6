/*
 * A plain holder, filled once per media-store row. Both fields stay null until they are set.
 */
package model;

/**
 * One photo of the media store: its file path and the album it is in.
 */
public class FolderPhoto {
    public String path;
    public String albumName;
}
