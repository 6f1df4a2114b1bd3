package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;
import app.model2.NaviMessage;
import app.ui2.SliderMenuAction;
import app.ui2.SliderMenuNotifier;
import g.a.vg.messages.MessagesListener;
import g.a.vg.messages.NaviMessagesManager;

/**
 * Menu entry that also shows how many server messages are unread; the menu is redrawn when the
 * messages change.
 */
public class SliderMenuAdditionInfoItem extends SliderMenuItem implements MessagesListener {

    public final Context context;
    public final SliderMenuNotifier notifier;

    public SliderMenuAdditionInfoItem(Context context, SliderMenuNotifier notifier, SliderMenuAction action) {
        super(context, action);
        this.context = context;
        this.notifier = notifier;
    }

    @Override
    public void onUpdate() {
        notifier.notifyMenuChanged();
    }

    /**
     * The unread messages, 0 while the core service is not bound.
     */
    public int getUnreadCount() {
        NaviMessagesManager messages = context instanceof BaseActivity ? ((BaseActivity) context).getRoutingState() : null;
        if (messages == null) {
            return 0;
        }
        messages.setListener(this);
        int unread = 0;
        for (NaviMessage message : messages.sortedMessages()) {
            if (!Boolean.TRUE.equals(message.read)) {
                unread++;
            }
        }
        return unread;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        TextView additional = (TextView) view.findViewById(R.id.slider_item_additional);
        int unread = getUnreadCount();
        if (unread > 0) {
            additional.setText(String.valueOf(unread));
            additional.setVisibility(View.VISIBLE);
        } else {
            additional.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.slider_menu_additiona_info_item;
    }
}
