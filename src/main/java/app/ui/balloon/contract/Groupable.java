/*
 * Empty extension of ItemCollector, so it requires only addAll.
 */
package app.ui.balloon.contract;

public interface Groupable extends ItemCollector {
}
