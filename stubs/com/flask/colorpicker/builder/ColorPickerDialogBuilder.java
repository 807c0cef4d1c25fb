// Colour picker stand-in: the picker library is not served here. Builds an AlertDialog around a
// ColorPickerView: h = starting colour, d = saturation steps, n = told each pick, r = cancelable,
// l = colour of the marker on the picked point.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

import unnamed.ColorListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 10;
    private int markerColor = 0xFF000000;
    private ColorListener colorListener;
    private ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder h(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The type is ignored in this stub, which always draws its one wheel, whereas the library uses
     * the type to choose how the wheel is rendered.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder d(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder n(ColorListener listener) {
        colorListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int color = pickerView.getSelectedColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder r(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ColorPickerDialogBuilder l(int color) {
        markerColor = color;
        return this;
    }

    public AlertDialog build() {
        pickerView = new ColorPickerView(builder.getContext(), initialColor, density, markerColor, colorListener);
        return builder.setView(pickerView).create();
    }
}
