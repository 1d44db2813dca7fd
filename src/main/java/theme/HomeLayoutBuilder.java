/*
 * Builds the home screen view tree for one launcher theme, sizing nearly everything as fractions
 * of the screen dimensions read from Launcher.instance. createMainLayout is the entry point. It
 * fills a new rootLayout with a full-size inner layout for the clock, line, forecast column and
 * the central panel from createCircleView. It then adds the date, battery, bottom bar, arrow badge
 * and music controls straight to rootLayout, and finishes by calling layoutAppIcons, which reads
 * the bottomBar and circleView fields set by the earlier steps. Most views are also handed to the
 * static Launcher.viewRegistry, and the examples below assume a 1080 x 1920 px screen.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.futuristiclauncher.Launcher;
import com.lw.futuristiclauncher.R;
import com.lw.futuristiclauncher.customkeyboard.CustomKeyboardView1;
import com.lw.futuristiclauncher.customkeyboard.CustomKeyboardView2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import buttons.CircleImageView;
import util.AppConfig;
import common.IconConfig;
import util.IconHelper;
import util.Settings;
import common.ViewRegistry;
import constants.Constants;
import controls.LabelView;
import controls.ViewTouchListener;
import geometry.GeometryUtil;
import helpers.LayoutHelper;
import listeners.ActionClickListener;
import music.MusicHolder;
import music.MusicView;
import app.widget.ArrowBadgeView;
import app.widget.BatteryView;
import app.widget.ClockDialView;
import app.widget.ClockView;
import app.widget.DateTextView;
import app.widget.DialSpinnerView;
import app.widget.ForecastView;
import app.widget.GlyphView;
import app.widget.LineView;
import app.widget.RingView;
import app.widget.TouchShortcutView;
import app.widget.WeatherSunView;

/**
 * One instance keeps the views it builds in fields, so a second createMainLayout call replaces
 * rootLayout, bottomBar and circleView and appends another forecast view and dial spinner to the
 * registry lists.
 */
public final class HomeLayoutBuilder {

    public final Context context;
    public final Settings settings;
    public final String appListType = "THEME_APP_LIST_TYPE_SIDE";
    /**
     * Set by createCircleView and read by layoutAppIcons, which adds shortcut icons for list
     * indices 4 to 10 into it; the field stays null until createCircleView has run.
     */
    public WeatherSunView circleView;
    /**
     * Set by createMainLayout to the bottom GlyphView; layoutAppIcons adds the drawer ring and
     * dock icons 0 to 3 into it, so it must be assigned before that call.
     */
    public GlyphView bottomBar;

    public final int columnCount = 2;
    public final int lineHeight = 35;
    public final int rowCount = 1;
    public final int dialSize = 44;
    public final int lastIndex = -1;
    public final int textGravity = Gravity.CENTER;
    public final int textSize = 22;
    public final String textColor = "FFFFFF";
    public final float cornerRatio = 0.2F;
    public final int strokeWidth = 3;
    public final String highlightColor = "f5b905";
    /**
     * Field initializers run before the constructor body, so Launcher.instance must already exist
     * when the builder is created, or construction fails with NullPointerException.
     */
    public final String themeName = Launcher.instance.getThemeName();
    public final String fontPath;
    /**
     * Replaced with a fresh RelativeLayout on each createMainLayout call and returned as the
     * finished screen.
     */
    public RelativeLayout rootLayout;
    public final int iconWidthPct = 100;
    /**
     * layoutAppIcons scales icon height by iconHeightPct; at 100 the icon height equals the base
     * icon width.
     */
    public final int iconHeightPct = 100;
    public final int offsetXPct = 50;
    public final int offsetYPct = 50;
    public final int scalePct = 100;
    public final String accentColor = "f5b905";
    public final int slotOffsetA = -1;
    public final int slotOffsetB = -1;
    public final int slotOffsetC = -1;

    /**
     * Must be assigned by the caller before createMainLayout runs, since that method reads
     * musicHolder.musicView and nothing in this class sets the field.
     */
    public MusicHolder musicHolder;

    /**
     * Keeps the context and settings for the build methods and seeds settings with fixed theme
     * defaults.
     */
    public HomeLayoutBuilder(Launcher context, Launcher launcher, Settings settings) {
        // The result is discarded. The call still throws NullPointerException when store is null.
        AppConfig.getInstance().store.getClass();
        fontPath = "fonts/Alata-Regular.ttf";
        this.context = context;
        this.settings = settings;
        String appName = Constants.defaultName;
        // Each construction writes these six values, replacing whatever is stored under the same
        // keys: the app name from resources, an empty icon pack XML name, and ffffff tint colors
        // with tinting switched on for white and line icons.
        settings.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        settings.putString(R.string.pref_key__iconpack_xml_name, "");
        settings.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        settings.putColor(R.string.pref_key__white_icon_color, "ffffff");
        settings.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        settings.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Places the app drawer ring and up to eleven app icons from launcher.appList: indices 0 to 3
     * go along the bottom bar and 4 to 10 into the central panel. It dereferences bottomBar and
     * this.circleView, so calling it before createMainLayout has set them throws
     * NullPointerException.
     */
    public final void layoutAppIcons() {
        final Launcher launcher = Launcher.instance;
        List iconList = launcher.appList;

        int width = launcher.screenWidth;
        // With a 1080 px width, slotMargin is 54 and baseWidth is (1080 - 324) / 5 = 151 after
        // integer division, so five icons and six margins take 1079 of the 1080 px.
        int slotMargin = width * 5 / 100; // slot margin between icons
        int baseWidth = (width - 6 * slotMargin) / 5; // base icon width
        int heightPx = baseWidth * iconHeightPct / 100; // icon height
        int offsetXPx = launcher.screenHeight * 2 / 100;
        int slotSpan = 2 * slotMargin; // icon spacing (horizontal)
        // For the example this is 151 + 108 + 54 / 8 = 151 + 108 + 6 = 265, the same value
        // createMainLayout uses as the bottom bar height.
        int offsetYPx = heightPx + slotSpan + slotMargin / 8; // icon spacing (vertical)

        Launcher launcher1 = Launcher.instance;
        int circleDiameter = launcher1.screenWidth / 6;
        // This local RingView shadows the circleView field; the shortcut code further down writes
        // this.circleView to reach the central WeatherSunView instead.
        RingView circleView = new RingView(circleDiameter, circleDiameter, context, launcher1.getThemeColor());

        // ringSize repeats the screenWidth / 6 passed to the RingView constructor, 180 px in the
        // example, so the params match that size.
        int ringSize = Launcher.instance.screenWidth / 6;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ringSize, ringSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setLayoutParams(layoutParams);
        // The view is not laid out yet, so setY acts as a translation from the spot the
        // CENTER_IN_PARENT rule gives: 265 / 12 is about 22 px down in the example.
        circleView.setY(offsetYPx / 12f);
        circleView.setBackgroundColor(Color.TRANSPARENT);
        bottomBar.addView(circleView);

        Launcher.viewRegistry.register(circleView);
        int iconSize = Launcher.instance.screenWidth / 8;
        // The image is screenWidth / 8, 135 px square, centered in the 180 px ring; with unitSize
        // 20 the padding is 30 px per side, leaving a 75 px area for the drawer image.
        int drawerPadding = Launcher.instance.unitSize * 3 / 2;
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(iconSize, iconSize);

        ImageView appDrawerButton = new ImageView(context);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        appDrawerButton.setLayoutParams(params1);
        appDrawerButton.setBackgroundColor(Color.TRANSPARENT);
        appDrawerButton.setPadding(drawerPadding, drawerPadding, drawerPadding, drawerPadding);
        circleView.addView(appDrawerButton);
        appDrawerButton.setImageResource(R.drawable.moreapps);
        // The listener sits on the ring, and the inner ImageView has none and is not clickable, so
        // taps on the image also reach the ring; ActionClickListener gets this builder and action
        // code 12.
        circleView.setOnClickListener(new ActionClickListener(this, 12));

        // Integer division truncates toward zero, so -265 / 9 gives -29, and all four dock icons
        // share this y.
        int bottomOffsetY = -offsetYPx / 9;
        // Each config keeps a reference to one of these two arrays, so changing an array after the
        // configs are built would affect every icon that shares it.
        int[] dockRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int[] shortCuts = {RelativeLayout.CENTER_VERTICAL};

        // Dock slot 0 x is three units plus one margin, 60 + 54 = 114 px with unitSize 20; dock
        // icons pass rowCount (1) to createIconView, while panel icons pass 2.
        IconConfig config0 = createIconConfig(baseWidth, heightPx, Launcher.instance.unitSize * 3 + slotMargin, bottomOffsetY, dockRules);
        // A slot is built only when IconHelper.hasIcon reports an entry for that index, so a short
        // app list leaves the later slots empty.
        if (IconHelper.hasIcon(0, iconList))
            bottomBar.addView(IconHelper.createIconView(iconList, 0, config0, rowCount));

        // spanWidth is one icon plus the double margin, 108 + 151 = 259 px in the example;
        // LayoutHelper.scaledSum combines it with the unit size to give slot 1's x.
        int spanWidth = slotSpan + baseWidth;
        IconConfig config1 = createIconConfig(baseWidth, heightPx, LayoutHelper.scaledSum(Launcher.instance.unitSize, 3, 2, spanWidth), bottomOffsetY, dockRules);
        if (IconHelper.hasIcon(1, iconList))
            bottomBar.addView(IconHelper.createIconView(iconList, 1, config1, rowCount));

        // Slot 2 x is 3 * 151 + 4 * 54 = 669, minus 20 and 20 / 4 = 5, giving 644 px with unitSize
        // 20.
        int thirdSlotX = baseWidth * 3 + slotMargin * 4;
        int thirdUnit = Launcher.instance.unitSize;
        IconConfig config2 = createIconConfig(baseWidth, heightPx, thirdSlotX - thirdUnit - thirdUnit / 4, bottomOffsetY, dockRules);
        if (IconHelper.hasIcon(2, iconList))
            bottomBar.addView(IconHelper.createIconView(iconList, 2, config2, rowCount));

        // Slot 3 x is 4 * 151 + 5 * 54 = 874, minus 60 and 20 / 6 = 3 after integer division,
        // giving 811 px with unitSize 20.
        int fourthSlotX = baseWidth * 4 + slotMargin * 5;
        int fourthUnit = Launcher.instance.unitSize;
        IconConfig config3 = createIconConfig(baseWidth, heightPx, fourthSlotX - fourthUnit * 3 - fourthUnit / 6, bottomOffsetY, dockRules);
        if (IconHelper.hasIcon(3, iconList))
            bottomBar.addView(IconHelper.createIconView(iconList, 3, config3, rowCount));

        // Shortcut icons (4-6)
        IconConfig config4 = createIconConfig(baseWidth, heightPx, Launcher.instance.screenWidth * 16 / 100, -Launcher.instance.screenHeight * 13 / 100, shortCuts);
        // Icons 4 and 5 share y = -13% of height (-249 px) at x 16% and 70% of width (172 and 756
        // px); icon 6 repeats icon 4's x at +249 px.
        if (IconHelper.hasIcon(4, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 4, config4, 2));

        IconConfig config5 = createIconConfig(baseWidth, heightPx, Launcher.instance.screenWidth * 70 / 100, -Launcher.instance.screenHeight * 13 / 100, shortCuts);
        if (IconHelper.hasIcon(5, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 5, config5, 2));

        IconConfig config6 = createIconConfig(baseWidth, heightPx, Launcher.instance.screenWidth * 16 / 100, Launcher.instance.screenHeight * 13 / 100, shortCuts);
        if (IconHelper.hasIcon(6, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 6, config6, 2));

        // Additional shortcut icons for indices 7-10
        int smallIconSize = baseWidth - Launcher.instance.unitSize / 2;
        // Indices 7 to 10 use a smaller square of baseWidth minus half a unit (151 - 10 = 141 px
        // with unitSize 20) in a column at 87% of width (939 px), with y at +20%, +9%, -9% and
        // -20% of height (384, 172, -172, -384 px).
        IconConfig config7 = createIconConfig(smallIconSize, smallIconSize, Launcher.instance.screenWidth * 87 / 100, Launcher.instance.screenHeight * 20 / 100, shortCuts);
        if (IconHelper.hasIcon(8, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 8, config7, 2));

        IconConfig config8 = createIconConfig(smallIconSize, smallIconSize, Launcher.instance.screenWidth * 87 / 100, Launcher.instance.screenHeight * 9 / 100, shortCuts);
        if (IconHelper.hasIcon(9, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 9, config8, 2));

        IconConfig config9 = createIconConfig(smallIconSize, smallIconSize, Launcher.instance.screenWidth * 87 / 100, -Launcher.instance.screenHeight * 9 / 100, shortCuts);
        if (IconHelper.hasIcon(10, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 10, config9, 2));

        // config7, config8 and config9 serve indices 8, 9 and 10, and config0b serves index 7,
        // which is added after them; it becomes the last child of the panel and draws above the
        // others where they overlap.
        IconConfig config0b = createIconConfig(smallIconSize, smallIconSize, Launcher.instance.screenWidth * 87 / 100, -Launcher.instance.screenHeight * 20 / 100, shortCuts);
        if (IconHelper.hasIcon(7, iconList))
            this.circleView.addView(IconHelper.createIconView(iconList, 7, config0b, 2));
    }

    /**
     * Builds and returns a new rootLayout holding the whole home screen, app icons included.
     * Launcher.instance, Launcher.viewRegistry and musicHolder must be set, and rootLayout,
     * bottomBar and circleView are replaced on each call.
     */
    public final RelativeLayout createMainLayout() {
        Context context = this.context;

        RelativeLayout owner = rootLayout = new RelativeLayout(context);
        // The width is fixed to the screen, and the height follows the parent.
        owner.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        // The theme color reaches both keyboard classes through their static setColor methods, not
        // through this view tree.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());

        // The inner layout fills rootLayout and holds the clock, line, forecast and central panel;
        // the views added straight to rootLayout later are drawn above it.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(layout);

        Launcher launcher = Launcher.instance;
        // The clock box is 30% of width by 3% of height, 324 x 57 px at 1080 x 1920.
        int height = launcher.screenHeight * 3 / 100;
        int contentWidth = launcher.screenWidth * 30 / 100;
        Context localContext = this.context;
        String localColor = Launcher.instance.getThemeColor();
        Typeface typeface = Launcher.instance.getThemeTypeface();

        ClockView clockView = new ClockView(localContext);
        clockView.hour = "";
        clockView.minute = "";
        clockView.amPm = "";
        clockView.attached = false;
        clockView.context = localContext;
        clockView.typeface = typeface;
        clockView.calendar = Calendar.getInstance();

        // The drawing fields are filled only when the box has a nonzero side; with both sides
        // zero, the paints and path keep ClockView's own initial values.
        if (contentWidth != 0 || height != 0) {
            float clockWidth = contentWidth;
            clockView.width = clockWidth;
            clockView.height = height;

            // One fortieth of the width sets both padding and stroke, 324 / 40 = 8.1 px; the
            // negative check only fires for a negative width, which then gets a 2 px stroke.
            float clockUnit = clockWidth / 40.0f;
            clockView.padding = clockUnit;
            clockView.strokeWidth = clockUnit;
            clockView.color = localColor;

            if (clockUnit < 0f)
                clockView.strokeWidth = 2f;

            // x24Hour comes to 324 / 3 + 8.1 = 116.1 px, while x12Hour comes from
            // GeometryUtil.scaledSum with the unit and a fifth of the width (64.8 px).
            clockView.x12Hour = GeometryUtil.scaledSum(clockUnit, 3.0f, 2.0f, clockWidth / 5f);
            clockView.x24Hour = clockWidth / 3f + clockUnit;
            clockView.shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clockView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            clockView.path = new Path();
            // The corner radius is three paddings, 24.3 px in the example.
            float cornerRadius = clockView.padding * 3.0f;
            clockView.pathEffect = new CornerPathEffect(cornerRadius);
        }

        clockView.setOnTouchListener(new TouchShortcutView(clockView, localContext, contentWidth, height, localContext, 1));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth, height);
        clockView.setLayoutParams(layoutParams);

        clockView.setY(Launcher.instance.unitSize / 2.0f);
        // A rule added after setLayoutParams still takes effect, because the view holds this same
        // params object and has not been laid out yet.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clockView.setGravity(Gravity.CENTER);

        // The registry keeps the clock in a dedicated field rather than through register, so a
        // later build overwrites it.
        Launcher.viewRegistry.clockView = clockView;
        clockView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(clockView);

        // barHeight is a sixth of screen height, 320 px, and also sets the line height and,
        // further down, the date and battery box heights.
        int barHeight = Launcher.instance.screenHeight / 6;
        Launcher launcher1 = Launcher.instance;
        int lineWidth = launcher1.screenWidth;
        String lineColor = launcher1.getThemeColor();

        LineView lineView = new LineView(context);
        lineView.attached = false;
        lineView.color = lineColor;

        if (lineWidth != 0 || barHeight != 0) {
            float lineWidthF = lineWidth;
            lineView.width = lineWidthF;
            lineView.height = barHeight;

            // lineUnit is 1080 / 40 = 27 px; the other fields are fixed fractions of the width
            // (90, 270, 540 and 360 px) and of the unit (13.5, 9, 54, 6.75 and 81 px).
            float lineUnit = lineWidthF / 40.0f;
            lineView.unit = lineUnit;
            lineView.strokeWidth = lineUnit;
            lineView.twelfthWidth = lineWidthF / 12f;
            lineView.quarterWidth = lineWidthF / 4f;
            float halfLine = lineView.halfWidth = lineWidthF / 2f;
            lineView.thirdWidth = lineWidthF / 3f;

            lineView.halfUnit = lineUnit / 2f;
            lineView.thirdUnit = lineUnit / 3f;
            lineView.doubleUnit = lineUnit * 2f;
            lineView.quarterUnit = lineUnit / 4f;
            lineView.tripleUnit = lineUnit * 3.0f;

            if (lineView.strokeWidth < 0f)
                lineView.strokeWidth = 2f;

            lineView.centerX = halfLine;
            lineView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            lineView.path = new Path();
        }

        lineView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, barHeight));
        lineView.setY(Launcher.instance.screenHeight * 4 / 100f);
        lineView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.viewRegistry.register(lineView);

        ViewGroup group = rootLayout;
        Context localContext1 = this.context;
        Launcher launcher2 = Launcher.instance;
        int screenWidth2 = launcher2.screenWidth;
        // The date box is 30% of width by three quarters of barHeight, 324 x 240 px, centered
        // horizontally and placed 7% of height down (134 px); its text unit works out to 8.1 px.
        int contentWidth1 = screenWidth2 * 30 / 100;
        int height1 = barHeight * 3 / 4;
        int dateAreaWidth = screenWidth2 * 33 / 100;
        int dateY = launcher2.screenHeight * 7 / 100;

        Typeface typeface1 = Launcher.instance.getThemeTypeface();

        DateTextView dateView = new DateTextView(localContext1);
        dateView.dayText = "";
        dateView.weekdayText = "";
        dateView.monthText = "";
        dateView.yearText = "";
        dateView.attached = false;
        dateView.typeface = typeface1;

        if (contentWidth1 != 0 || height1 != 0) {
            float dateWidth = dateView.pathWidth = contentWidth1;
            dateView.pathY = height1;
            dateView.textUnit = dateWidth / 40.0f;
            dateView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            dateView.textPath = new Path();
        }

        dateView.setOnTouchListener(new ViewTouchListener(dateView, localContext1, contentWidth1, height1, 2));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(contentWidth1, height1);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dateView.setY(dateY);
        dateView.setBackgroundColor(Color.TRANSPARENT);
        dateView.setLayoutParams(params1);

        Launcher.viewRegistry.dateView = dateView;
        group.addView(dateView);

        ViewGroup group1 = rootLayout;
        Context localContext3 = this.context;
        Launcher launcher3 = Launcher.instance;
        int screenWidth3 = launcher3.screenWidth;
        // The battery box is 16% of width by barHeight / 8 + barHeight / 2, so 172 x (40 + 160) =
        // 172 x 200 px, at x = 1080 - 270 - 20 = 790 with unitSize 20 and the same 134 px y as the
        // date.
        int contentWidth3 = screenWidth3 * 16 / 100;
        int halfBar = barHeight / 2;
        int height3 = barHeight / 8 + halfBar;
        int batteryX = screenWidth3 - screenWidth3 / 4 - launcher3.unitSize;
        int batteryY = launcher3.screenHeight * 7 / 100;

        Typeface typeface3 = Launcher.instance.getThemeTypeface();

        BatteryView batView = new BatteryView(localContext3);
        batView.statusText = "";
        batView.percentText = "";
        batView.chargingText = "";
        batView.idleText = "";
        batView.attached = false;
        batView.typeface = typeface3;
        batView.context = localContext3;

        if (contentWidth3 != 0 || height3 != 0) {
            // The charging and discharging texts are loaded only inside this branch, so a battery
            // view with both sides zero keeps the empty strings set above.
            float batteryScale = batView.scale = contentWidth3;
            batView.radius = height3;
            batView.unit = batteryScale / 40.0f;
            batView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            batView.path = new Path();
            batView.chargingText = localContext3.getResources().getString(R.string.charging);
            batView.idleText = localContext3.getResources().getString(R.string.disCharging);
        }

        batView.setOnTouchListener(new TouchShortcutView(batView, localContext3, contentWidth3, height3, localContext3, 0));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(contentWidth3, height3);
        batView.setX(batteryX);
        batView.setY(batteryY);
        batView.setBackgroundColor(Color.TRANSPARENT);
        batView.setLayoutParams(params3);

        Launcher.viewRegistry.batteryView = batView;
        group1.addView(batView);
        // The line joins the inner layout only now, after the clock, so it draws over the clock
        // where the two overlap, even though it was registered earlier.
        layout.addView(lineView);

        Launcher launcher4 = Launcher.instance;
        // The forecast column is a quarter of width by 75% of height, 270 x 1440 px.
        int forecastWidth = launcher4.screenWidth / 4;
        int forecastHeight = launcher4.screenHeight * 75 / 100;
        Context localContext5 = this.context;

        Typeface typeface5 = Launcher.instance.getThemeTypeface();

        ForecastView forecastView = new ForecastView(localContext5);
        forecastView.unit = "";
        forecastView.range1 = "";
        forecastView.range2 = "";
        forecastView.range3 = "";
        forecastView.range4 = "";
        forecastView.currentTemp = "";
        forecastView.label1 = "";
        forecastView.label2 = "";
        forecastView.label3 = "";
        forecastView.label4 = "";
        forecastView.temperature = 0;
        forecastView.attached = false;
        forecastView.typeface = typeface5;
        forecastView.weatherData = settings;
        if (forecastWidth != 0 || forecastHeight != 0) {
            float forecastWidthF = forecastView.width = forecastWidth;
            forecastView.size = forecastHeight;
            forecastView.scale = forecastWidthF / 40.0f;
            forecastView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            forecastView.textPath = new Path();
            forecastView.background = forecastView.getResources().getDrawable(R.drawable.set_weather_icon_white);
            // The icon bounds follow the view size with integer division: left 135, top 129, right
            // 216 and bottom 201 px in the example.
            forecastView.background.setBounds(forecastWidth / 2, forecastHeight * 9 / 100, forecastWidth * 4 / 5, forecastHeight * 14 / 100);
        }

        forecastView.setOnTouchListener(new ViewTouchListener(forecastView, localContext5, forecastWidth, forecastHeight, 3));
        forecastView.setLayoutParams(new RelativeLayout.LayoutParams(forecastWidth, forecastHeight));

        // Placed half a unit from the left and 5% of height (96 px) down, inside the inner layout.
        forecastView.setX(Launcher.instance.unitSize / 2.0f);
        forecastView.setY(Launcher.instance.screenHeight * 5f / 100f);
        forecastView.setBackgroundColor(Color.TRANSPARENT);

        ViewRegistry registry = Launcher.viewRegistry;
        // The list is created on first use and appended to on every build, so each
        // createMainLayout call adds one more forecast view to it.
        if (registry.forecastViews == null)
            registry.forecastViews = new ArrayList<>();
        registry.forecastViews.add(forecastView);

        layout.addView(forecastView);

        // createCircleView also stores the panel in this.circleView, which layoutAppIcons needs at
        // the end of this method.
        layout.addView(createCircleView());

        int rowWidth = Launcher.instance.screenWidth;
        int rowMargin = rowWidth * 5 / 100;
        // Repeats the icon-row math from layoutAppIcons: 108 + 756 / 5 * 100 / 100 = 259, then 54
        // / 8 + 259 = 265 px becomes the bottom bar height.
        int iconRowHeight = rowMargin * 2 + (rowWidth - rowMargin * 6) / 5 * 100 / 100;
        int bottomMargin = rowMargin / 8 + iconRowHeight;

        Launcher launcher5 = Launcher.instance;
        int barWidth = launcher5.screenWidth;
        String colorHex = launcher5.getThemeColor();
        GlyphView glyphView = new GlyphView(context);
        glyphView.attached = false;
        glyphView.colorHex = colorHex;

        if (barWidth != 0 || bottomMargin != 0) {
            float barWidthF = barWidth;
            glyphView.width = barWidthF;
            float barHeightF = bottomMargin;
            glyphView.height = barHeightF;
            // scale is 1080 / 40 = 27 px; for the 265 px height, baseline is 33.1, barInset 26.5,
            // lowerY 66.25 and topY 53, while innerSpan and leftInset are 540 and 360 px of the
            // width.
            float scale = barWidthF / 40.0f;
            glyphView.margin = scale;
            glyphView.thickness = scale;
            glyphView.baseline = barHeightF / 8f;
            glyphView.dotRadius = scale / 3f;
            glyphView.barInset = barHeightF / 10f;
            glyphView.lowerY = barHeightF / 4f;
            glyphView.topY = barHeightF / 5f;
            glyphView.innerSpan = barWidthF / 2f;
            glyphView.leftInset = barWidthF / 3f;

            if (glyphView.thickness < 0)
                glyphView.thickness = 2;

            glyphView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            glyphView.path = new Path();
        }

        // Assigned here, before layoutAppIcons runs, because that method adds the drawer ring and
        // dock icons into this view.
        bottomBar = glyphView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, bottomMargin);
        // Bottom-aligned and centered across the full screen width, with the 265 px height
        // computed above.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomBar.setLayoutParams(params);
        bottomBar.setBackgroundColor(Color.TRANSPARENT);

        Launcher.viewRegistry.register(bottomBar);
        rootLayout.addView(bottomBar);

        ViewGroup group2 = rootLayout;
        Launcher launcher6 = Launcher.instance;
        int screenWidth6 = launcher6.screenWidth;
        // The arrow badge and the music box share one size: 1080 - 216 - 20 = 844 px wide (with
        // unitSize 20) by 13% of height, 249 px; smallX1 = 540 - 422 = 118 centers it
        // horizontally.
        int smallWidth = screenWidth6 - screenWidth6 / 5 - launcher6.unitSize;
        int screenHeight6 = launcher6.screenHeight;
        int smallHeight = screenHeight6 * 13 / 100;
        int smallX1 = screenWidth6 / 2 - smallWidth / 2;
        int smallY1 = screenHeight6 * 15 / 100;
        String arrowColor = Launcher.instance.getThemeColor();

        ArrowBadgeView iconArrowView = new ArrowBadgeView(context);
        iconArrowView.attached = false;
        iconArrowView.colorHex = arrowColor;

        if (smallWidth != 0 || smallHeight != 0) {
            float arrowWidth = smallWidth;
            iconArrowView.width = arrowWidth;
            float arrowHeight = smallHeight;
            iconArrowView.height = arrowHeight;
            iconArrowView.insetX = arrowWidth / 7f;
            iconArrowView.insetX2 = arrowWidth / 3f;
            iconArrowView.topY = arrowHeight / 20f;
            iconArrowView.midY = arrowHeight / 4f;
            iconArrowView.wingOffset = arrowHeight / 9f;
            float width1 = arrowWidth / 40.0f;
            iconArrowView.arrowSize = width1;
            iconArrowView.strokeBase = width1;

            if (iconArrowView.strokeBase < 0)
                iconArrowView.strokeBase = 2;

            iconArrowView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            iconArrowView.path = new Path();
        }

        RelativeLayout.LayoutParams iconArrowParams = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
        iconArrowView.setLayoutParams(iconArrowParams);
        // The badge is bottom-aligned, and setY with -smallY1 then shifts it 15% of height (288
        // px) up from that laid-out position.
        iconArrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        float arrowX = smallX1;
        iconArrowView.setX(arrowX);
        iconArrowView.setY(-smallY1);
        iconArrowView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.viewRegistry.register(iconArrowView);

        // The holder's existing sub-views are resized and repositioned in place; the music base
        // view gets the badge's box, x and -15% y, so the two overlap exactly.
        MusicView holder = musicHolder.musicView;

        RelativeLayout.LayoutParams musicContainerParams = new RelativeLayout.LayoutParams(smallWidth, smallHeight);
        holder.getMusicBaseView().setLayoutParams(musicContainerParams);
        holder.getMusicBaseView().setY(-Launcher.instance.screenHeight * 15f / 100f);
        holder.getMusicBaseView().setX(arrowX);
        musicContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Control buttons are 3.2 units square, 64 px with unitSize 20, and play, next and
        // previous share y = 249 - 64 - 32 = 153 px.
        int buttonSize = Launcher.instance.unitSize * 320 / 100;
        // Old children are removed first so that a rebuild does not stack a second icon layer
        // inside each button; the same applies to the other buttons below.
        holder.getPlayButtonView().removeAllViews();

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        holder.getPlayButtonView().setLayoutParams(buttonParams);
        holder.getPlayButtonView().setY(smallHeight - buttonSize - buttonSize / 2f);
        // Play is centered at 422 - 32 = 390 px, while next goes to 60% (506.4 px) and previous to
        // 31% (261.6 px) of the box width.
        holder.getPlayButtonView().setX(smallWidth / 2f - buttonSize / 2f);

        RelativeLayout layout2 = new RelativeLayout(context);
        layout2.setLayoutParams(buttonParams);
        holder.getPlayButtonView().addView(layout2, 0);

        ImageView playIcon = new ImageView(context);
        playIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playIcon.setImageResource(R.drawable.play);
        layout2.addView(playIcon, 0);

        holder.getNextButtonView().removeAllViews();
        RelativeLayout.LayoutParams nextButtonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        holder.getNextButtonView().setLayoutParams(nextButtonParams);
        holder.getNextButtonView().setY(smallHeight - buttonSize - buttonSize / 2f);
        holder.getNextButtonView().setX(smallWidth * 60 / 100f);

        RelativeLayout layout3 = new RelativeLayout(context);
        layout3.setLayoutParams(nextButtonParams);
        holder.getNextButtonView().addView(layout3, 0);

        ImageView nextIcon = new ImageView(context);
        nextIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nextIcon.setImageResource(R.drawable.next);
        layout3.addView(nextIcon);

        holder.getPreviousButtonView().removeAllViews();
        RelativeLayout.LayoutParams prevButtonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        holder.getPreviousButtonView().setLayoutParams(prevButtonParams);
        holder.getPreviousButtonView().setY(smallHeight - buttonSize - buttonSize / 2f);
        holder.getPreviousButtonView().setX(smallWidth * 31f / 100f);

        RelativeLayout layout4 = new RelativeLayout(context);
        layout4.setLayoutParams(prevButtonParams);
        holder.getPreviousButtonView().addView(layout4, 0);

        ImageView prevIcon = new ImageView(context);
        prevIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        prevIcon.setImageResource(R.drawable.previous);
        layout4.addView(prevIcon);

        holder.getSongsListButtonView().removeAllViews();
        // The playlist button is 20% larger, 76 px, placed 60% down (149.4 px) and at x = 844 -
        // 224 = 620 px.
        int bigButtonSize = buttonSize * 120 / 100;
        RelativeLayout.LayoutParams bigButtonParams = new RelativeLayout.LayoutParams(bigButtonSize, bigButtonSize);
        holder.getSongsListButtonView().setLayoutParams(bigButtonParams);
        holder.getSongsListButtonView().setY(smallHeight * 60 / 100f);
        holder.getSongsListButtonView().setX(smallWidth - buttonSize * 7 / 2f);

        RelativeLayout layout5 = new RelativeLayout(context);
        LayoutHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, layout5);
        holder.getSongsListButtonView().addView(layout5, 0);

        ImageView bigButtonIcon = new ImageView(context);
        bigButtonIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bigButtonIcon.setImageResource(R.drawable.playlist);
        layout5.addView(bigButtonIcon);

        // The seek bar is 45% of the box width (379 px) by 80 px, centered at x = 422 - 189.5 =
        // 232.5 and 17% down (42.3 px).
        int controlWidth = smallWidth * 45 / 100;
        int controlHeight = buttonSize * 5 / 4;
        RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(controlWidth, controlHeight);
        holder.getSeekBarView().setLayoutParams(controlParams);
        holder.getSeekBarView().setY(17f * smallHeight / 100f);
        holder.getSeekBarView().setX(smallWidth / 2f - controlWidth / 2f);

        // Time labels are a seventh of the width (120 px): the start label ends at the seek bar's
        // left edge (232.5 - 120 = 112.5), the end label starts at its right edge (611.5), and
        // both sit 18% down.
        int timeLabelWidth = smallWidth / 7;
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(timeLabelWidth, buttonSize);
        holder.getSongStartTimeView().setLayoutParams(timeParams);
        holder.getSongStartTimeView().setGravity(Gravity.CENTER);
        holder.getSongStartTimeView().setText("00:00");
        holder.getSongStartTimeView().setTextColor(Color.WHITE);
        holder.getSongStartTimeView().setX(smallWidth / 2f - controlWidth / 2f - timeLabelWidth);
        holder.getSongStartTimeView().setY(18f * smallHeight / 100f);
        holder.getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());

        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(timeLabelWidth, buttonSize);
        holder.getSongEndTimeView().setLayoutParams(endTimeParams);
        holder.getSongEndTimeView().setGravity(Gravity.CENTER);
        holder.getSongEndTimeView().setText("00:00");
        holder.getSongEndTimeView().setTextColor(Color.WHITE);
        holder.getSongEndTimeView().setX(smallWidth / 2f + controlWidth / 2f);
        holder.getSongEndTimeView().setY(18f * smallHeight / 100f);
        holder.getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());

        holder.getAlbumButtonView().removeAllViews();
        // The album button is 12% of the width, 101 px square, at 9% across (76 px) and halfway
        // down (124.5 px).
        int albumSize = smallWidth * 12 / 100;
        RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
        holder.getAlbumButtonView().setLayoutParams(albumParams);
        holder.getAlbumButtonView().setY(smallHeight * 50f / 100f);
        holder.getAlbumButtonView().setX((float) smallWidth * 9 / 100f);

        Context albumContext = this.context;
        String albumColor = Launcher.instance.getThemeColor();

        CircleImageView albumView = new CircleImageView(albumSize, albumSize, 0, albumContext, albumColor);
        albumView.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
        albumView.setBackgroundColor(Color.TRANSPARENT);
        holder.getAlbumButtonView().addView(albumView, 0);

        Launcher.viewRegistry.register(albumView);

        // Quarter-unit padding, 5 px with unitSize 20, on each side of the note icon inside the
        // round album frame.
        int iconPadding = Launcher.instance.unitSize / 4;
        ImageView albumIcon = new ImageView(context);
        albumIcon.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        albumIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        albumIcon.setImageResource(R.drawable.music_node);
        albumView.addView(albumIcon, 0);

        holder.getSingerNameView().setTypeface(Launcher.instance.getThemeTypeface());
        RelativeLayout.LayoutParams singerParams = new RelativeLayout.LayoutParams(controlWidth, buttonSize);
        holder.getSingerNameView().setLayoutParams(singerParams);
        holder.getSingerNameView().setText(context.getResources().getString(R.string.Unknown));
        // The singer name is fully transparent, unlike the white song name and time labels.
        holder.getSingerNameView().setTextColor(Color.TRANSPARENT);
        holder.getSingerNameView().setMaxLines(1);
        // A marquee TextView scrolls only while selected, which is why setSelected(true) goes with
        // single-line mode and TruncateAt.MARQUEE; the repeat limit is 5000 passes.
        holder.getSingerNameView().setMarqueeRepeatLimit(5000);
        holder.getSingerNameView().setSelected(true);
        holder.getSingerNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.getSingerNameView().setSingleLine(true);
        holder.getSingerNameView().setGravity(Gravity.CENTER_VERTICAL);
        // The singer name sits at y = 249 - 192 - 32 = 25 px, and x is 4% of the width (33.8 px)
        // past the seek bar's left edge, 266.3 px.
        holder.getSingerNameView().setY(smallHeight - buttonSize * 3 - buttonSize / 2f);
        holder.getSingerNameView().setX(smallWidth * 4f / 100f + (smallWidth / 2f - controlWidth / 2f));

        RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(controlWidth, buttonSize);
        holder.getSongNameView().setLayoutParams(songNameParams);
        holder.getSongNameView().setText(context.getResources().getString(R.string.Unknown));
        holder.getSongNameView().setTextColor(Color.WHITE);
        holder.getSongNameView().setMaxLines(1);
        holder.getSongNameView().setMarqueeRepeatLimit(5000);
        holder.getSongNameView().setSelected(true);
        holder.getSongNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.getSongNameView().setSingleLine(true);
        holder.getSongNameView().setGravity(Gravity.CENTER_VERTICAL);
        // The song name gets the full screen height as y, 1920 px in the example, rather than a
        // fraction of smallHeight like the other controls.
        holder.getSongNameView().setY(Launcher.instance.screenHeight);
        holder.getSongNameView().setX(smallWidth * 4f / 100f + (smallWidth / 2f - controlWidth / 2f));
        holder.getSongNameView().setTypeface(Launcher.instance.getThemeTypeface());

        // The badge is added after the bottom bar so it draws above it; the music view, added
        // next, draws above both.
        group2.addView(iconArrowView);

        View musicView = musicHolder.musicView;
        RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        musicParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicView.setLayoutParams(musicParams);
        musicView.setBackgroundColor(Color.TRANSPARENT);

        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that already has one, so the music view is detached from any earlier layout first.
        if (musicView.getParent() != null) {
            ((ViewGroup) musicView.getParent()).removeView(musicView);
        }
        rootLayout.addView(musicView);

        View musicSongListBackView = musicHolder.musicView.getMusicSongListBackView();
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        songListParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongListBackView.setLayoutParams(songListParams);

        // This must stay last, since it reads bottomBar and circleView assigned above.
        layoutAppIcons();

        return rootLayout;
    }

    /**
     * Combines the caller's size, offsets and layout rules with one fixed look for every icon on
     * this screen: 90% frame, 75% icon, 80% text size, white text, label hidden, click and long
     * click enabled. The rules array is stored as given, so configs built from the same array
     * share it.
     */
    public final IconConfig createIconConfig(int widthPx, int heightPx, int offsetXPx, int offsetYPx, int[] targetPresets) {
        IconConfig config = new IconConfig();
        config.width = widthPx;
        config.height = heightPx;
        Launcher launcher = Launcher.instance;
        config.margin = launcher.unitSize;
        config.frameWidthPercent = 90;
        config.frameHeightPercent = 90;
        config.iconWidthPercent = 75;
        config.iconHeightPercent = 75;
        config.labelSetting = launcher.getLabelSetting();
        config.textColor = "FFFFFF";
        config.typeface = Launcher.instance.getThemeTypeface();
        config.themeColor = Launcher.instance.getThemeColor();
        config.showLabel = false;
        config.x = offsetXPx;
        config.y = offsetYPx;
        config.textSizePercent = 80;
        config.rules = targetPresets;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    /**
     * Builds the central panel, a screen-wide WeatherSunView 58% of the screen tall containing the
     * dial, spinner, label and settings button, stores it in circleView and returns it without
     * adding it to a parent.
     */
    public final WeatherSunView createCircleView() {
        // heightUsed is 1920 * 58 / 100 = 1113 px in the example.
        int heightUsed = Launcher.instance.screenHeight * 58 / 100;
        Launcher launcher = Launcher.instance;
        int sunWidth = launcher.screenWidth;
        String color = launcher.getThemeColor();
        Context context = this.context;

        WeatherSunView sunView = new WeatherSunView(context);
        sunView.attached = false;
        sunView.colorHex = color;
        if (sunWidth != 0 || heightUsed != 0) {
            float sunWidthF = sunWidth;
            sunView.width = sunWidthF;
            float sunHeightF = heightUsed;
            sunView.height = sunHeightF;
            sunView.sideX = sunWidthF / 7f;
            sunView.lineLength = sunWidthF / 9f;
            float unit = sunWidthF / 40.0f;
            sunView.unit = unit;
            sunView.size = unit;

            // From the 1113 px height, topY is 92.75, midY 278.25, bottomY 371 and wingY 556.5 px;
            // from the width, sideX is 154.3 and lineLength 120 px.
            sunView.topY = sunHeightF / 12f;
            float halfHeight = sunHeightF / 2f;
            sunView.wingY = halfHeight;
            sunView.midY = sunHeightF / 4f;
            sunView.bottomY = sunHeightF / 3f;
            float halfWidth = sunWidthF / 2f;
            sunView.tipOffset = unit * 3.0f;
            sunView.tipOffsetSide = unit * 4.0f;
            sunView.knobRadius = unit / 2.0f;
            sunView.dotRadius = unit / 3.0f;
            sunView.knobOffset = unit / 4.0f;
            sunView.innerInset = unit / 10.0f;

            // size keeps the 27 px unit unless the unit is negative, which only a negative width
            // causes; it then becomes 2.
            if (unit < 0f)
                sunView.size = 2f;
            sunView.centerX = halfWidth;
            sunView.centerY = halfHeight;
            // diameter takes the smaller half-dimension minus one unit: since 1080 < 1113, it is
            // 540 - 27 = 513 px.
            if (sunWidth < heightUsed) {
                sunView.diameter = halfWidth - unit;
            } else {
                sunView.diameter = halfHeight - unit;
            }
            sunView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            sunView.path = new Path();
            sunView.arcBounds = new RectF();
        }

        this.circleView = sunView;
        RelativeLayout.LayoutParams sunParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, heightUsed);
        circleView.setLayoutParams(sunParams);
        sunParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleView.setY(Launcher.instance.screenHeight * 2f / 100f);
        // parseColor runs even though the next line replaces this tint with transparent, so a
        // theme color that does not form a valid #AARRGGBB string after the 40 prefix throws
        // IllegalArgumentException here.
        circleView.setBackgroundColor(Color.parseColor("#40" + Launcher.instance.getThemeColor()));
        circleView.setBackgroundColor(Color.TRANSPARENT);

        Launcher.viewRegistry.register(circleView);

        // The dial is a quarter of screen height, 480 px square.
        int clockDiameter = Launcher.instance.screenHeight * 25 / 100;
        Context clockDialContext = this.context;
        String dialColor = Launcher.instance.getThemeColor();

        ClockDialView clockView = new ClockDialView(clockDialContext);
        clockView.attached = false;
        clockView.colorHex = dialColor;

        if (clockDiameter != 0) {
            // gap = 480 / 30 = 16 and stroke = 480 / 40 = 12 px; the 2 px fallback applies only
            // when the diameter is negative.
            int gap = clockView.gap = clockDiameter / 30;
            if ((clockView.strokeWidth = clockDiameter / 40) < 0)
                clockView.strokeWidth = 2;

            // The center is (240, 240) and radius = 240 - 16 = 224 px.
            int halfDiameter = clockDiameter / 2;
            clockView.centerX = halfDiameter;
            clockView.centerY = halfDiameter;
            clockView.radius = halfDiameter - gap;
            clockView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clockView.arcBounds = new RectF();
            int dashGap = clockView.gap;
            float dashLength = dashGap * 3;
            float dashGapF = dashGap;
            // With gap 16, dashLength is 48, so the on interval is 16 / 3 + 48 = 53.33, the off
            // interval is 48 - 4 = 44, and the phase is 1.
            clockView.dashEffect = new DashPathEffect(new float[]{dashGapF / 3.0f + dashLength, dashLength - dashGapF / 4.0f}, 1.0f);
            float dotLength = clockDiameter / 3.0f;
            // The dot pattern uses a third of the diameter: 160 - 8 = 152 on and 160 off.
            clockView.dotEffect = new DashPathEffect(new float[]{dotLength - clockView.gap / 2.0f, dotLength}, 1.0f);
            int radius = clockView.radius;
            int ringGap = clockView.gap;
            // The tick starts use arcRadius = 224 - 4 * 16 = 160 px, and the tick ends use
            // outerRadius = 224 - 32 = 192 px.
            int markRadius = clockView.arcRadius = radius - ringGap * 4;
            // second point of every mark and tick lies on this radius
            double outerRadius = radius - ringGap * 2;

            // clockView.angle is overwritten before each start and end pair, and the same angle
            // goes to GeometryUtil.circleX for x and to pointY for y, so after the block the field
            // holds the last mark angle.
            clockView.angle = 1.7453292519943295;
            clockView.tick1StartX = GeometryUtil.circleX(1.7453292519943295, markRadius, clockView.centerX);
            clockView.tick1StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick1EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick1EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 2.792526803190927;
            clockView.tick2StartX = GeometryUtil.circleX(2.792526803190927, clockView.arcRadius, clockView.centerX);
            clockView.tick2StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick2EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick2EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 3.839724354387525;
            clockView.tick3StartX = GeometryUtil.circleX(3.839724354387525, clockView.arcRadius, clockView.centerX);
            clockView.tick3StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick3EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick3EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 4.886921905584122;
            clockView.tick4StartX = GeometryUtil.circleX(4.886921905584122, clockView.arcRadius, clockView.centerX);
            clockView.tick4StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick4EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick4EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 5.934119456780721;
            clockView.tick5StartX = GeometryUtil.circleX(5.934119456780721, clockView.arcRadius, clockView.centerX);
            clockView.tick5StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick5EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick5EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 0.6981317007977318;
            clockView.tick6StartX = GeometryUtil.circleX(0.6981317007977318, clockView.arcRadius, clockView.centerX);
            clockView.tick6StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.tick6EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.tick6EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);

            // arcRadius is reassigned for the fourteen marks to radius + gap / 2 = 224 + 8 = 232
            // px, so mark starts lie beyond the ring radius while their ends reuse outerRadius
            // 192; the field keeps 232 afterwards.
            int tickRadius = clockView.arcRadius = clockView.gap / 2 + clockView.radius;
            // Mark 1 reuses the angle of tick 6.
            clockView.angle = 0.6981317007977318;
            clockView.mark1StartX = GeometryUtil.circleX(0.6981317007977318, tickRadius, clockView.centerX);
            clockView.mark1StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark1EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark1EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 1.2217304763960306;
            clockView.mark2StartX = GeometryUtil.circleX(1.2217304763960306, clockView.arcRadius, clockView.centerX);
            clockView.mark2StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark2EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark2EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 1.6580627893946132;
            clockView.mark3StartX = GeometryUtil.circleX(1.6580627893946132, clockView.arcRadius, clockView.centerX);
            clockView.mark3StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark3EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark3EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 2.1816615649929116;
            clockView.mark4StartX = GeometryUtil.circleX(2.1816615649929116, clockView.arcRadius, clockView.centerX);
            clockView.mark4StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark4EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark4EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 2.5307274153917776;
            clockView.mark5StartX = GeometryUtil.circleX(2.5307274153917776, clockView.arcRadius, clockView.centerX);
            clockView.mark5StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark5EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark5EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 3.0543261909900763;
            clockView.mark6StartX = GeometryUtil.circleX(3.0543261909900763, clockView.arcRadius, clockView.centerX);
            clockView.mark6StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark6EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark6EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 3.4033920413889422;
            clockView.mark7StartX = GeometryUtil.circleX(3.4033920413889422, clockView.arcRadius, clockView.centerX);
            clockView.mark7StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark7EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark7EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 3.9269908169872414;
            clockView.mark8StartX = GeometryUtil.circleX(3.9269908169872414, clockView.arcRadius, clockView.centerX);
            clockView.mark8StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark8EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark8EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 4.276056667386107;
            clockView.mark9StartX = GeometryUtil.circleX(4.276056667386107, clockView.arcRadius, clockView.centerX);
            clockView.mark9StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark9EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark9EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 4.799655442984406;
            clockView.mark10StartX = GeometryUtil.circleX(4.799655442984406, clockView.arcRadius, clockView.centerX);
            clockView.mark10StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark10EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark10EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 5.1487212933832724;
            clockView.mark11StartX = GeometryUtil.circleX(5.1487212933832724, clockView.arcRadius, clockView.centerX);
            clockView.mark11StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark11EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark11EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 5.672320068981571;
            clockView.mark12StartX = GeometryUtil.circleX(5.672320068981571, clockView.arcRadius, clockView.centerX);
            clockView.mark12StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark12EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark12EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 6.021385919380437;
            clockView.mark13StartX = GeometryUtil.circleX(6.021385919380437, clockView.arcRadius, clockView.centerX);
            clockView.mark13StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark13EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark13EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
            clockView.angle = 6.544984694978735;
            clockView.mark14StartX = GeometryUtil.circleX(6.544984694978735, clockView.arcRadius, clockView.centerX);
            clockView.mark14StartY = GeometryUtil.pointY(clockView.angle, clockView.arcRadius, clockView.centerY);
            clockView.mark14EndX = GeometryUtil.circleX(clockView.angle, outerRadius, clockView.centerX);
            clockView.mark14EndY = GeometryUtil.pointY(clockView.angle, outerRadius, clockView.centerY);
        }

        clockView.setOnTouchListener(new ViewTouchListener(clockView, clockDialContext, clockDiameter, clockDiameter, 1));
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(clockDiameter, clockDiameter);
        clockView.setLayoutParams(dialParams);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        // The dial is centered in the panel, and the spinner built next goes inside the dial
        // itself.
        circleView.addView(clockView);

        Launcher.viewRegistry.register(clockView);

        // The animation preference defaults to true when unset; the spinner also gets the dial
        // size and its center, (240, 240) in the example.
        boolean animationEnabled = settings.getBoolean(R.string.pref_key__animation_status, true);
        Context context1 = this.context;
        String spinnerColor = Launcher.instance.getThemeColor();
        float halfDial = clockDiameter / 2.0f;
        DialSpinnerView dialView = new DialSpinnerView(context1, spinnerColor, clockDiameter, clockDiameter, animationEnabled, halfDial, halfDial);
        dialView.setLayoutParams(new RelativeLayout.LayoutParams(clockDiameter, clockDiameter));
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialView.setBackgroundColor(Color.TRANSPARENT);
        clockView.addView(dialView);

        ViewRegistry registry = Launcher.viewRegistry;
        // Created on first use and appended to on each build, like the forecast list; the spinner
        // is also passed to register.
        if (registry.dialSpinners == null)
            registry.dialSpinners = new ArrayList<>();
        registry.dialSpinners.add(dialView);

        Launcher.viewRegistry.register(dialView);

        ViewGroup group = circleView;
        // The label is 480 x 240 px, centered horizontally, then shifted two units right and one
        // unit down (40 and 20 px with unitSize 20).
        int labelWidth = Launcher.instance.screenHeight * 25 / 100;
        int labelHeight = labelWidth / 2;
        String labelColor = Launcher.instance.getThemeColor();
        LabelView labelView = new LabelView(context, labelWidth, labelHeight, labelColor);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
        labelView.setLayoutParams(labelParams);
        labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        labelView.setX(Launcher.instance.unitSize * 2);
        labelView.setY(Launcher.instance.unitSize);
        labelView.setBackgroundColor(Color.TRANSPARENT);
        group.addView(labelView);

        Launcher.viewRegistry.register(labelView);

        ViewGroup group1 = circleView;
        Context buttonContext = this.context;
        Launcher launcher1 = Launcher.instance;
        int buttonScreenWidth = launcher1.screenWidth;
        // The settings button is screenWidth / 8, 135 px square, vertically centered in the panel,
        // then placed at 71% across (766.8 px) and shifted 13% of height (249.6 px) down from that
        // centered spot.
        int size = buttonScreenWidth / 8;
        int thirdWidth = buttonScreenWidth / 3;
        int iconPadding = launcher1.unitSize;
        int halfPadding = iconPadding / 2;
        int thirdHeight = heightUsed / 3;
        int heightStep = heightUsed / 62;
        String buttonColor = Launcher.instance.getThemeColor();

        CircleImageView settingsButton = new CircleImageView(size, size, 1, buttonContext, buttonColor);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        settingsButton.setLayoutParams(buttonParams);
        settingsButton.setX(Launcher.instance.screenWidth * 71.0f / 100.0f);
        settingsButton.setY(Launcher.instance.screenHeight * 13.0f / 100.0f);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        settingsButton.setBackgroundColor(Color.TRANSPARENT);

        Launcher.viewRegistry.register(settingsButton);

        ImageView settingsIcon = new ImageView(buttonContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsIcon.setLayoutParams(iconParams);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        // One unit of padding per side leaves the icon a 135 - 40 = 95 px area with unitSize 20.
        settingsIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        settingsButton.addView(settingsIcon);
        settingsIcon.setImageResource(R.drawable.settings);
        // Uses the same listener class as the drawer ring, with action code 19 instead of 12.
        settingsButton.setOnClickListener(new ActionClickListener(this, 19));
        group1.addView(settingsButton);

        // The caller adds the returned panel to a parent; createMainLayout puts it into the inner
        // layout.
        return circleView;
    }
}
