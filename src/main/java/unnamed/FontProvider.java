/*
 * Loads one of eleven typefaces from the app's assets on each call. The getFontN methods differ
 * only in the file name they pass to load, and nothing here keeps a loaded Typeface for reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** The eleven text fonts, read from assets/fonts. */
public class FontProvider {
    private static Typeface load(Context context, String name) {
        // The name becomes a path under assets/fonts with a .ttf suffix; for example,
        // DejaVuSans-Bold reads fonts/DejaVuSans-Bold.ttf. If that asset is missing,
        // createFromAsset throws when the method is called.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface getFont1(Context context) {
        return load(context, "DejaVuSans");
    }

    public static Typeface getFont2(Context context) {
        return load(context, "DejaVuSans-Bold");
    }

    public static Typeface getFont3(Context context) {
        return load(context, "DejaVuSans-Oblique");
    }

    public static Typeface getFont4(Context context) {
        return load(context, "DejaVuSans-ExtraLight");
    }

    public static Typeface getFont5(Context context) {
        return load(context, "DejaVuSansCondensed");
    }

    public static Typeface getFont6(Context context) {
        return load(context, "DejaVuSansMono");
    }

    public static Typeface getFont7(Context context) {
        return load(context, "DejaVuSansMono-Bold");
    }

    public static Typeface getFont8(Context context) {
        return load(context, "DejaVuSerif");
    }

    public static Typeface getFont9(Context context) {
        return load(context, "DejaVuSerif-Bold");
    }

    public static Typeface getFont10(Context context) {
        return load(context, "DejaVuSerif-Italic");
    }

    public static Typeface getFont11(Context context) {
        return load(context, "DejaVuSerifCondensed");
    }
}
