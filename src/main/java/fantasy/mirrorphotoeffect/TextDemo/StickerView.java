/*
 * Places one bitmap through a single Matrix that holds its whole placement, and edits that matrix
 * by touch. Each touch event recomputes the corners from the matrix. ACTION_DOWN chooses delete,
 * scale/rotate or drag from where the finger lands, ACTION_MOVE applies the change since the
 * previous event, and any other action ends the gesture. The operation listener is called without
 * a null check, so it must be set before touches arrive.
 */
package fantasy.mirrorphotoeffect.TextDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap over the whole picture area, centred at first. A touch on the bitmap selects it and
 * brings it to the front, and dragging moves it. In edit it has a frame with a delete handle at
 * its top-left corner and a scale/rotate handle at its bottom-right corner. Touches outside the
 * bitmap are left to the views below.
 */
public class StickerView extends View {
    public interface OperationListener {
        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);

        void onDelete();
    }

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean inEdit;
    private OperationListener operationListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The handle radius is 12dp in pixels, for example 36px at density 3. The same radius is used
     * to draw the handles and to hit-test them.
     */
    private final float handleRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // Centring uses setTranslate, which drops any earlier scale or rotation. For example,
            // a 100x50 bitmap in a 300x200 view starts at (100, 75). Before layout the size is
            // 0x0, so the bitmap starts at (-50, -25), and onSizeChanged later adds (150, 100) to
            // reach the same spot.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Keeps the bitmap where it was relative to the centre when the picture area changes size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Shifting by half the change in size keeps the bitmap's offset from the centre. For
        // example, a width change from 300 to 400 moves it 50px to the right.
        matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
    }

    /** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap coordinates, so the hit test follows rotation and scale
        // instead of using a bounding box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    private boolean onHandle(float[] corners, int corner, float x, float y) {
        // Handles count only in edit mode. Corner 0 is top-left at indices 0 and 1; corner 2 is
        // bottom-right at indices 4 and 5.
        return inEdit && Math.hypot(x - corners[corner * 2], y - corners[corner * 2 + 1]) <= handleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], framePaint);
            }
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onHandle(c, 0, x, y)) {
                    operationListener.onDelete();
                    return true;
                }
                if (onHandle(c, 2, x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on ACTION_DOWN lets the views below take this touch and the
                    // rest of its gesture.
                    return false;
                }
                operationListener.onSelect(this);
                operationListener.onBringToFront(this);
                bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // The midpoint of the top-left and bottom-right corners is the bitmap's centre
                    // even after it has been rotated.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    // Scale and angle compare the finger's distance and direction from the centre
                    // now with those at the last event. For example, moving from 50px away to 75px
                    // away scales by 1.5, and a quarter turn around the centre rotates by 90
                    // degrees.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(degrees, cx, cy);
                }
                invalidate();
                break;
            default:
                mode = NONE;
        }
        // These are stored after every handled event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
