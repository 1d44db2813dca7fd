package home;

/** Marks a home-screen widget. */
public interface HomeWidget {
}
