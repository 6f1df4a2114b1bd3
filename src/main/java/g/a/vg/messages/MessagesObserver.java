package g.a.vg.messages;

/**
 * Shows how many server messages wait to be read.
 */
public interface MessagesObserver {
    void setBadgeCount(int count);
}
