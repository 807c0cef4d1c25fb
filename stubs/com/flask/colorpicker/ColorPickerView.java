// Colour picker stand-in: the picker library is not served here. A hue/saturation wheel; a touch
// picks the colour under the finger, with saturation in `density` steps.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorListener;

public class ColorPickerView extends View {
    /**
     * Only CIRCLE exists in this stub; the library's enum also has FLOWER.
     */
    public enum WHEEL_TYPE { CIRCLE }

    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int density;
    private ColorListener colorListener;

    public ColorPickerView(Context context, int initialColor, int density, int markerColor, ColorListener colorListener) {
        super(context);
        this.selectedColor = initialColor;
        this.density = density;
        this.colorListener = colorListener;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(markerColor);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float r = Math.max(1, radius());
        wheelPaint.setShader(new ComposeShader(new SweepGradient(w / 2f, h / 2f, HUES, null),
                new RadialGradient(w / 2f, h / 2f, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP), PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), wheelPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(-hsv[0]);
        canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * hsv[1] * radius(),
                getHeight() / 2f + (float) Math.sin(angle) * hsv[1] * radius(), 10, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        saturation = Math.round(saturation * density) / (float) density;
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        colorListener.onColorPicked(selectedColor);
        invalidate();
        return true;
    }
}
