package l5;

/** Marks a home-screen widget. */
public interface TypefaceHolder {
}
