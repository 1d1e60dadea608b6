/*
 * Immutable value pair; both fields are final and set only by the constructor.
 */
package common;

/**
 * One saved creation: its place in the sorted list and the file's absolute path.
 */
public final class FrameItem {
    public final int index;
    public final String path;

    public FrameItem(int index, String path) {
        this.index = index;
        this.path = path;
    }
}
