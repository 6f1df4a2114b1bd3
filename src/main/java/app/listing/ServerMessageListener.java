package app.listing;

/**
 * Receives the texts of server messages shown to the user.
 */
public interface ServerMessageListener {

    void forwardInfo(String message);

    void forwardWarning(String message);

    void forwardMessage(String message);
}
