package app.backup;

/**
 * Storage point for backup data.
 */
public interface Store {}
