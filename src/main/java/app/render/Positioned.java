package app.render;

/**
 * Hot point and size of an item: the coordinates are floats, while width and height are whole
 * numbers.
 */
public interface Positioned {
    int getHeight();

    float getHotPointY();

    float getHotPointX();

    int getWidth();
}
