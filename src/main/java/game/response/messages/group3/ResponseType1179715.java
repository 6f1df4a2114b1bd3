/*
 * Reuses ResponseType1179661 through its int constructor, with type code 1179715.
 */
package game.response.messages.group3;

public class ResponseType1179715 extends ResponseType1179661 {

    public ResponseType1179715() {
        super(1179715);
    }

}
