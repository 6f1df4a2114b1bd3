/*
 * Generic scope-manager contract whose nested Defaults supplies one shared slf4j logger, used by
 * implementers such as CoroutineScopeRegistry.
 */
package app.coroutine.scopes;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface ScopesManager<T> {
    Defaults defaults = Defaults.INSTANCE;

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final Logger log = LoggerFactory.getLogger(ScopesManager.class);
    }
}
