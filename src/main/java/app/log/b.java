package app.log;

/**
 * Feature flag implementation looked up by name from FeatureFlag.
 */
public class b extends FeatureFlag {

    /**
     * Reports disabled unconditionally.
     */
    @Override
    public boolean isEnabled() {

        return false;
    }
}
