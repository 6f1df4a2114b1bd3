package app.tiles.provider;

/**
 * Holds a context; see ContextHolder.
 */
public interface ContextAware {
}
