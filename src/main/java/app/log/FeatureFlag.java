/*
 * Picks one FeatureFlag when the class initializes: if a class named app.log.b loads, a new
 * instance of it becomes INSTANCE; otherwise a DisabledFeatureFlag, which returns false, takes its
 * place.
 */
package app.log;

public abstract class FeatureFlag {

    public static final FeatureFlag INSTANCE = getInstance();

    public abstract boolean isEnabled();

    private static FeatureFlag getInstance() {

        FeatureFlag result;

        try {
            final Class<?> clientFFClass = Class.forName("app.log.b");
            try {
                result = (FeatureFlag) clientFFClass.newInstance();
            } catch (Exception cause) {
                // Any failure to instantiate is rethrown, and during static initialization it
                // surfaces as ExceptionInInitializerError.
                throw new RuntimeException(cause);
            }
        } catch (ClassNotFoundException ignore) {

            result = new DisabledFeatureFlag();
        }

        return result;
    }

    public static class DisabledFeatureFlag extends FeatureFlag {

        private DisabledFeatureFlag() {
        }

        @Override public boolean isEnabled() {

            return false;
        }
    }
}
