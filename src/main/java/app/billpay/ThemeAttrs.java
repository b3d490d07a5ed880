/*
 * Holds eight theme attribute ids in one array, with positions that follow the order written here.
 */
package app.billpay;

public abstract class ThemeAttrs {
    public static final int[] themeAttrIds = {
            R.attr.theme_button_color1,
            R.attr.theme_button_color2,
            R.attr.theme_bg_color1,
            R.attr.theme_bg_color2,
            R.attr.theme_fg_color1,
            R.attr.theme_fg_color2,
            R.attr.theme_clr1,
            R.attr.theme_clr,
    };
}
