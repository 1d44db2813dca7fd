/*
 * Holds a single named constant; the private constructor blocks instances.
 */
package constants;

public final class Constants {
    public static final String defaultName = "Home";

    private Constants() {}
}
