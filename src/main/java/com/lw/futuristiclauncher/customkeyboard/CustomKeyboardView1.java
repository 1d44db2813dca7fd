package com.lw.futuristiclauncher.customkeyboard;

/** The first custom keyboard; it keeps the theme colour it draws its keys in. */
public final class CustomKeyboardView1 {
    public static String color;

    public static void setColor(String color) {
        CustomKeyboardView1.color = color;
    }
}
