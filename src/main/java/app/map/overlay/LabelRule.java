/*
 * Subtype of Rule that adds no members of its own.
 */
package app.map.overlay;

public interface LabelRule extends Rule {

}
