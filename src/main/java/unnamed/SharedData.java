package unnamed;

import android.graphics.Bitmap;

/**
 * What the screens hand each other: the picked photo, the saved picture, and the last 3D effect
 * chosen (-1 before any).
 */
public class SharedData {
    public static Bitmap selectedBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    /**
     * The folder under DCIM that ImageProvider serves files from.
     */
    public static String folderName = "MirrorPhotoEffect";
    public static int selected3DIndex = -1;
}
