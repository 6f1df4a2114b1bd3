/*
 * Empty interface; VoiceWarningFilter implements it, and RouteFilter keeps such instances in its
 * rule list.
 */
package app.filters;

public interface FilterRule {
}
