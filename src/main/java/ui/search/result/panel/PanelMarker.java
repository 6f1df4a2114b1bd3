/*
 * Marker interface with no members; SearchResultPanelViewModel implements it.
 */
package ui.search.result.panel;

public interface PanelMarker {

}
