package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo filters. Each puts a colour matrix on the ImageView itself, so it stays when the view
 * is given another bitmap; the original clears it.
 */
public class ImageEffects {
    /**
     * Replaces any earlier filter, so effects never stack.
     */
    private static void set(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Four rows of five: each output channel is a*R + b*G + c*B + d*A + e, with e in 0..255 units,
     * clamped to 0..255.
     */
    private static void set(ImageView view, float[] matrix) {
        set(view, new ColorMatrix(matrix));
    }

    /** Scales red, green and blue and adds an offset to each. */
    private static void scale(ImageView view, float r, float g, float b, float offset) {
        set(view, new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    private static void saturation(ImageView view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 leaves colours as they are, above 1 strengthens them.
        matrix.setSaturation(saturation);
        set(view, matrix);
    }

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        saturation(view, 0f);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        set(view, new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        // Gives 255 - c, so 200 becomes 55.
        scale(view, -1, -1, -1, 255);
    }

    /** Warmer. */
    public static void applyEffect4(ImageView view) {
        scale(view, 1.2f, 1f, 0.8f, 0);
    }

    /** Cooler. */
    public static void applyEffect5(ImageView view) {
        scale(view, 0.8f, 1f, 1.2f, 0);
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        // Adds 40 to each channel, so 250 clamps to 255.
        scale(view, 1, 1, 1, 40);
    }

    /** More contrast. */
    public static void applyEffect7(ImageView view) {
        // 1.5c - 64 keeps 128 and spreads the rest: 200 becomes 236, 50 becomes 11.
        scale(view, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Stronger colours. */
    public static void applyEffect8(ImageView view) {
        saturation(view, 2f);
    }

    /** Paler colours. */
    public static void applyEffect9(ImageView view) {
        saturation(view, 0.4f);
    }

    /** Darker. */
    public static void applyEffect10(ImageView view) {
        scale(view, 0.7f, 0.7f, 0.7f, 0);
    }

    /** Red boost. */
    public static void applyEffect11(ImageView view) {
        scale(view, 1.5f, 1f, 1f, 0);
    }

    /** Green boost. */
    public static void applyEffect12(ImageView view) {
        scale(view, 1f, 1.5f, 1f, 0);
    }

    /** Blue boost. */
    public static void applyEffect13(ImageView view) {
        scale(view, 1f, 1f, 1.5f, 0);
    }

    /** Red and blue swapped. */
    public static void applyEffect14(ImageView view) {
        set(view, new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Hard black and white. */
    public static void applyEffect15(ImageView view) {
        // The weights sum to 1, so each channel is 3 x luminance - 300: luminance 100 and below
        // goes black, 185 and above goes white.
        float r = 0.213f * 3, g = 0.715f * 3, b = 0.072f * 3;
        set(view, new float[]{r, g, b, 0, -300, r, g, b, 0, -300, r, g, b, 0, -300, 0, 0, 0, 1, 0});
    }

    /** Polaroid. */
    public static void applyEffect16(ImageView view) {
        set(view, new float[]{1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Vintage. */
    public static void applyEffect17(ImageView view) {
        set(view, new float[]{0.9f, 0.5f, 0.1f, 0, 0, 0.3f, 0.8f, 0.1f, 0, 0, 0.2f, 0.3f, 0.5f, 0, 0, 0, 0, 0, 1, 0});
    }

    /** Faded. */
    public static void applyEffect18(ImageView view) {
        // 0.8c + 40: black becomes 40, white becomes 244.
        scale(view, 0.8f, 0.8f, 0.8f, 40);
    }

    /** Cyan tint. */
    public static void applyEffect19(ImageView view) {
        // Only red drops, to 60%.
        scale(view, 0.6f, 1f, 1f, 0);
    }

    /** Magenta tint. */
    public static void applyEffect20(ImageView view) {
        scale(view, 1f, 0.6f, 1f, 0);
    }

    /** Yellow tint. */
    public static void applyEffect21(ImageView view) {
        scale(view, 1f, 1f, 0.6f, 0);
    }

    /** Colours turned round: red from green, green from blue, blue from red. */
    public static void applyEffect22(ImageView view) {
        set(view, new float[]{0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0});
    }
}
