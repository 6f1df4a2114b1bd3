package app.core.service;

/**
 * Adds no members to Source.
 */
public interface SoundEventListener extends Source {
}
