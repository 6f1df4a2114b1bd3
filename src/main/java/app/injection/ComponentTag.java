package app.injection;

/**
 * Marker type of AppComponent2's factory and builder constructors: it holds nothing and is never
 * made; callers pass null. It only keeps apart constructors that would otherwise clash.
 */
public final class ComponentTag {

    private ComponentTag() {
    }
}
