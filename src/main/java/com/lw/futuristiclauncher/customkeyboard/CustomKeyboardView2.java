package com.lw.futuristiclauncher.customkeyboard;

/** The second custom keyboard; it keeps the theme colour it draws its keys in. */
public final class CustomKeyboardView2 {
    public static String color;

    public static void setColor(String color) {
        CustomKeyboardView2.color = color;
    }
}
