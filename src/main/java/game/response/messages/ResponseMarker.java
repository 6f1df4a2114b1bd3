/*
 * Empty marker interface; implementing it adds no members to a class.
 */
package game.response.messages;

public interface ResponseMarker {

}
