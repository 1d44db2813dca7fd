package theme;

/** Marks a home-screen widget. */
public interface Themeable {
}
