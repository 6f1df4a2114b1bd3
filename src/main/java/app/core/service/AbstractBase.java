/*
 * Declares an empty abstract class that has no members and adds no behavior.
 */
package app.core.service;

public abstract class AbstractBase {}
