package app.ui2;

/**
 * Redraws the slider menu when what one of its entries shows has changed.
 */
public interface SliderMenuNotifier {

    void notifyMenuChanged();
}
