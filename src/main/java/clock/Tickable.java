package clock;

/** Marks a home-screen widget. */
public interface Tickable {
}
