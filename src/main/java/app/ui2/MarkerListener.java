package app.ui2;

/**
 * Something the map screen releases when it is done with it.
 */
public interface MarkerListener {
    void dispose();
}
