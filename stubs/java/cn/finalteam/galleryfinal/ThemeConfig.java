// Stands in for the photo-picker library's ThemeConfig (not served here): the look of the
// picker's own screens; here the theme of its preview dialog.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DARK = new ThemeConfig(android.R.style.Theme_DeviceDefault_Dialog_Alert);

    final int dialogTheme;

    private ThemeConfig(int dialogTheme) {
        this.dialogTheme = dialogTheme;
    }
}
