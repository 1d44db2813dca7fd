package style;

/** Marks a home-screen widget. */
public interface TypefaceHolder {
}
