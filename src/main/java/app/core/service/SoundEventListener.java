package app.core.service;

/**
 * Adds no members to Refreshable.
 */
public interface SoundEventListener extends Refreshable {
}
