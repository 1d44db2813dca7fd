package util;

/** A screen that handles the back key itself. */
public interface BackPressHandler {
    boolean onBackPressed();
}
