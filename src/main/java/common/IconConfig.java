package common;

import android.graphics.Typeface;

/** How one app icon is sized, placed and labelled on the home screen. */
public final class IconConfig {
    public int width;
    public int height;
    public int margin;
    public int frameWidthPercent;
    public int frameHeightPercent;
    public int iconWidthPercent;
    public int iconHeightPercent;
    public int labelSetting;
    public String textColor;
    public Typeface typeface;
    public String themeColor;
    public boolean showLabel;
    public int x;
    public int y;
    public int textSizePercent;
    /** RelativeLayout rules, such as ALIGN_PARENT_BOTTOM or CENTER_VERTICAL. */
    public int[] rules;
    public boolean clickable;
    public boolean longClickable;
}
