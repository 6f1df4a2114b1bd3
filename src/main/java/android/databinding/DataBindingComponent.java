package android.databinding;

/**
 * The component interface that the data-binding compiler of library 1.3.1's era generates into the
 * app. It holds a getter for each binding adapter that is an instance method; the app has none.
 */
public interface DataBindingComponent {
}
