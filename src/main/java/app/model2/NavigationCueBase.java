/*
 * Marker type that groups navigation cues under CueData and adds no members of its own.
 */
package app.model2;

public interface NavigationCueBase extends CueData {

}
