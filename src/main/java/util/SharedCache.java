package util;

import java.util.ArrayList;

/** Data shared between the pages. */
public final class SharedCache {
    /** The keyboard numbers the keyboard page lists. */
    public static ArrayList<Integer> entries;

    private SharedCache() {}
}
