package app.render;

/**
 * Position and size of an item: the coordinates are floats, while width and height are whole
 * numbers.
 */
public interface Positioned {
    int getHeight();

    float getX();

    float getY();

    int getWidth();
}
