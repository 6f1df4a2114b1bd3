/*
 * Reports whether marketing animations are busy; the touch handler drops every event while this is
 * true.
 */
package ui.marketing;

public interface MarketingAnimationState {

	boolean isBusy();
}
