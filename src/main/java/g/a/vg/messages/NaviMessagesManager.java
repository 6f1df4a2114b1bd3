package g.a.vg.messages;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.service.NotifyingManager;
import app.json.JsonObject;
import app.model2.NaviMessage;
import app.model2.NaviMessageList;

/**
 * The server messages kept on the device, newest first. Every change is stored through the
 * listener and reported to the current MessagesListener, or to the next one that asks.
 */
public class NaviMessagesManager extends NotifyingManager implements Comparator<NaviMessage> {
    public final Context context;
    public NaviMessageList messages;
    public MessagesListener currentListener;
    public boolean dirty;

    public NaviMessagesManager(NotifyingManager.Listener listener, JsonObject data, Context context) {
        super(listener);
        this.context = context;
        this.messages = data != null && data.entries.containsKey("navi.messages") ? new NaviMessageList(data) : NaviMessageList.EMPTY;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return messages;
    }

    /**
     * Newer messages first; messages of one date by falling id. 0 only for the same date and id.
     */
    @Override
    public int compare(NaviMessage first, NaviMessage second) {
        long firstDate = first.dateEpoch != null ? first.dateEpoch : Long.MIN_VALUE;
        long secondDate = second.dateEpoch != null ? second.dateEpoch : Long.MIN_VALUE;
        if (firstDate != secondDate) {
            return firstDate > secondDate ? -1 : 1;
        }
        long firstId = first.id != null ? first.id : Long.MIN_VALUE;
        long secondId = second.id != null ? second.id : Long.MIN_VALUE;
        return firstId == secondId ? 0 : firstId > secondId ? -1 : 1;
    }

    public synchronized List<NaviMessage> sortedMessages() {
        List<NaviMessage> sorted = new ArrayList<>(messages);
        Collections.sort(sorted, this);
        return sorted;
    }

    public synchronized NaviMessage findById(Long id) {
        for (NaviMessage message : messages) {
            if (message.id != null && message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    /**
     * A message whose id is already stored replaces the stored one.
     */
    public void addMessages(List<NaviMessage> received) {
        synchronized (this) {
            List<NaviMessage> all = new ArrayList<>(messages);
            for (NaviMessage message : received) {
                NaviMessage stored = null;
                for (NaviMessage candidate : all) {
                    if (message.id != null && message.id.equals(candidate.id)) {
                        stored = candidate;
                        break;
                    }
                }
                if (stored != null) {
                    all.remove(stored);
                }
                all.add(message);
            }
            messages = new NaviMessageList(all.toArray(new NaviMessage[all.size()]));
        }
        notifyChanged();
    }

    /**
     * Every stored message but the given one.
     */
    public synchronized Collection<NaviMessage> getOtherMessages(NaviMessage message) {
        List<NaviMessage> others = new ArrayList<>();
        for (NaviMessage stored : messages) {
            if (compare(stored, message) != 0) {
                others.add(stored);
            }
        }
        return others;
    }

    /**
     * After an answer was accepted.
     */
    public void markRead(NaviMessage message) {
        message.read = true;
        message.questionAnswered = true;
        notifyChanged();
    }

    public void clear() {
        messages = NaviMessageList.EMPTY;
        notifyChanged();
    }

    public void reload() {
        notifyChanged();
    }

    public void setListener(MessagesListener listener) {
        this.currentListener = listener;
    }

    /**
     * Tells the listener of a change it has not heard of yet.
     */
    public void notifyIfDirty(MessagesListener listener) {
        if (dirty && listener != null) {
            dirty = false;
            listener.onUpdate();
        }
    }

    public void notifyChanged() {
        notifyListener();
        MessagesListener listener = currentListener;
        if (listener != null) {
            dirty = false;
            listener.onUpdate();
        } else {
            dirty = true;
        }
    }
}
