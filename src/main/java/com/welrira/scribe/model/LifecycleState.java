package com.welrira.scribe.model;

/**
 * Lifecycle step that a LifecycleEvent reports.
 */
public enum LifecycleState {
    CREATED,
    RESUMED,
    PAUSED,
    DESTROYED,
    BOUND,
    SERVICE_BOUND
}
