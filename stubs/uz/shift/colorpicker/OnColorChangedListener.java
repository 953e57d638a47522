/*
 * Stand-in for ShiftColorPicker's OnColorChangedListener (see LineColorPicker).
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
