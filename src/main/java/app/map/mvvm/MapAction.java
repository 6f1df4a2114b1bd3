/*
 * Declares no members, so a class implementing it gains no methods.
 */
package app.map.mvvm;

public interface MapAction {

}
