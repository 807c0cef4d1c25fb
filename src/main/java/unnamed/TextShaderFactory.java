/*
 * Builds new linear gradients sized to the Point given at construction: one left to right, one top
 * to bottom and one diagonal.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/** Three gradients for the text, each spanning the given width and height. */
public class TextShaderFactory {
    private final Point size;

    /**
     * The context is not used. The Point is stored by reference, so later changes to it affect
     * every shader built afterwards.
     */
    public TextShaderFactory(Context context, Point size) {
        this.size = size;
    }

    public Shader firstShader() {
        return new LinearGradient(0, 0, size.x, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN}, null, Shader.TileMode.CLAMP);
    }

    public Shader secondShader() {
        return new LinearGradient(0, 0, 0, size.y, new int[]{Color.BLUE, Color.CYAN}, null, Shader.TileMode.CLAMP);
    }

    public Shader thirdShader() {
        // MIRROR repeats the diagonal gradient in reverse beyond its ends, whereas CLAMP in the
        // other two keeps the end colours.
        return new LinearGradient(0, 0, size.x, size.y, new int[]{Color.MAGENTA, Color.rgb(255, 128, 0), Color.BLUE}, null, Shader.TileMode.MIRROR);
    }
}
