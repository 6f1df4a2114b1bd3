package g.a.vg.messages;

/**
 * Told when the stored server messages change.
 */
public interface MessagesListener {
    void onUpdate();
}
