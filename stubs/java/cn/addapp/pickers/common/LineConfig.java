// Stand-in for AndroidPicker's LineConfig: only the members this app calls, written from its callers.
package cn.addapp.pickers.common;

/**
 * Style of the lines around a wheel's chosen row. The wheels of this stand-in are the platform
 * NumberPicker, which draws its own lines, so the style is taken and not used.
 */
public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
