// Part of the colour picker stand-in (see com.flask.colorpicker): told each colour the wheel picks.
package unnamed;

public interface ColorListener {
    void onColorPicked(int color);
}
