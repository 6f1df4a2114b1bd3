/*
 * Supplies a new BucketHolder whenever the cache needs a fresh entry.
 */
package app.map.overlay;

public class RenderStateFactory extends ResultCache {

    @Override
    public Object create() {
        return new BucketHolder();
    }

}
