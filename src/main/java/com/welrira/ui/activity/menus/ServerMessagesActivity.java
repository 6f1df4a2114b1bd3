/*
 * Shows server messages from NaviMessagesManager as list rows, with unread ones highlighted.
 * Tapping a row goes to showMessage, which marks an unread message read, reports it to the server
 * and clears its notification. It then opens the message's URL screen or a message dialog.
 * createItems can pick one row to open automatically, but that row is opened only in
 * onServiceBound, once the service is bound. Delete and delete-all go through ConfirmDeleteDialog,
 * whose callbacks replace the manager's message list, notify it and update the adapter. The
 * manager calls onUpdate to rebuild the rows while this screen is its listener.
 */
package com.welrira.ui.activity.menus;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.NaviMessageUrlActivity;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.utils.NaviTypefaceSpan;

import app.error.ResourceError;
import app.model2.LabeledItem;
import app.model2.NaviMessage;
import app.model2.NaviMessageList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.MessageAnswerRequest;
import g.a.vg.messages.MessagesListener;
import g.a.vg.messages.NaviMessagesManager;
import app.job.JobExecutor;
import app.job.JobResultAdapter;
import g.a.b.t.menu.MenuItem2;
import app.dialogs.ConfirmDeleteDialog;
import app.dialogs.ServiceMessageDialog;
import app.listing.ListingFragment;
import app.ui.dialogs.ServerMessagesClickListener;
import app.ui.dialogs.ServerMessagesHandler;
import app.util.FormatUtils;
import app.util.ViewUtils;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.ui3.ListItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ServerMessagesActivity extends ListingFragment implements ServiceMessageDialog.ServiceMessageListener,
        ConfirmDeleteDialog.Listener, MessagesListener {

    /**
     * Stays null if findViewById finds no toolbar; onKeyUp checks for that case.
     */
    public Toolbar toolbar;
    public List<MenuItem2> messageItems;
    /**
     * The row chosen for auto-open in createItems; it is consumed and reset to null in
     * onServiceBound.
     */
    public MenuItem2 pendingItem;
    /**
     * The message that was auto-opened or restored from saved state; when set, createItems looks
     * for this message instead of the first unread one.
     */
    public NaviMessage pendingMessage;

    @Override
    public int getTitleResource() {
        return R.string.message_menu_title;
    }

    /**
     * Without a message id extra, auto-open picks the first unread message in sorted order.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ServerMessagesActivity.class)
                .putExtra("extra.autoshow.message", true));
    }

    /**
     * With the id extra set, auto-open picks only the message whose id equals messageId.
     */
    public static Intent createIntent(Context context, long messageId) {
        return new Intent(context, ServerMessagesActivity.class)
                .putExtra("extra.autoshow.message", true)
                .putExtra("extra.message.to.show", messageId);
    }

    public static ListItemAdapter adapterOf(ServerMessagesActivity activity) {
        return activity.getMessageAdapter();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);

        this.getListView()
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        showItemMenu(position);
                        return true;
                    }
                });

        // Restores the saved message so a recreated screen auto-opens the same message rather than
        // another unread one.
        if (state != null && state.getParcelable("param.message") != null) {
            final NaviMessage message = NaviMessage.fromBundle(DataChunkParcelable.fromBundle(state, "param.message"));
            this.pendingMessage = message;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // The message is saved only while an auto-open is still pending.
        if (pendingItem != null) {
            state.putParcelable("param.message", DataChunkParcelable.wrap(pendingMessage));
        }

        super.onSaveInstanceState(state);
    }

    public final ListItemAdapter getMessageAdapter() {
        return (ListItemAdapter) this.getListAdapter();
    }

    @Override
    public List<MenuItem2> createItems(ContextService service) {
        this.messageItems = new ArrayList<>();

        NaviMessagesManager manager = service.getNavigationController().getServerMessages();

        // Titles fall back to the content when null; newlines become spaces, HTML is stripped, and
        // anything over 30 characters is cut. For example, a 45-character title becomes its first
        // 30 characters plus an ellipsis.
        for (final NaviMessage message : manager.sortedMessages()) {
            final String date = FormatUtils.formatDateTime(message.getDate());
            String title = message.getTitle();
            if (title == null) {
                title = message.content;
            }
            title = title.replace('\n', ' ');
            title = Html.fromHtml(title).toString();
            if (title.length() > 30) {
                title = title.substring(0, 30) + "\u2026";
            }

            // unread messages are shown highlighted
            final MenuItem2 item = new MenuItem2(title, date, null, !NaviMessagesManager.isTrue(message.read) ? 1 : 0);
            item.tag = message;
            item.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServerMessagesActivity.openMessage(ServerMessagesActivity.this, message, date, item);
                }
            });

            this.messageItems.add(item);
            // The first row wins, because pendingItem must still be null. A row matches if it
            // equals pendingMessage, or, when there is none, if it is unread. If the id extra is
            // present, the id must also match.
            if (this.getIntent().getBooleanExtra("extra.autoshow.message", false)
                    && this.pendingItem == null
                    && (this.pendingMessage != null ? message.equals(this.pendingMessage) : !NaviMessagesManager.isTrue(message.read))
                    && (
                    !this.getIntent().hasExtra("extra.message.to.show")
                            || this.getIntent().getLongExtra("extra.message.to.show", Long.MIN_VALUE) == message.id
            )
            ) {
                this.pendingItem = item;
            }
        }

        // An empty manager still gives one placeholder row with no click listener.
        if (messageItems.isEmpty()) {
            messageItems.add(new MenuItem2(R.string.no_messages, null));
        }

        return messageItems;
    }

    public static void openMessage(ServerMessagesActivity adapter, NaviMessage message, String date, MenuItem2 item) {
        adapter.showMessage(message, date, item);
    }

    /**
     * Does nothing while the manager is unavailable. Only an unread message triggers the server
     * request, the notification cleanup and the read update; the open and the highlight reset
     * happen every time.
     */
    public final void showMessage(NaviMessage message, String date, MenuItem2 item) {
        final NaviMessagesManager manager = getRoutingState();
        if (manager != null) {
            if (!NaviMessagesManager.isTrue(message.read)) {
                JobExecutor executor = this.getTaskHost();
                // A message id of -1 skips the server request, but the message is still marked
                // read locally.
                if (executor != null && message.id != -1L) {
                    executor.executeWithListener(
                            new ServerMessagesHandler(this),
                            new MessageAnswerRequest(message.id, null), null);
                }

                DefaultPreferences preferences = new DefaultPreferences(manager.context);

                long notifiedId = preferences.getLong(PrefKey.NOTIFIED_MESSAGE_ID);
                // The stored notified id is cleared, and the system notification cancelled, only
                // when it belongs to this message.
                if (message.id.equals(notifiedId)) {
                    new DefaultPreferences(manager.context).remove(PrefKey.NOTIFIED_MESSAGE_ID);
                    NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");
                    if (notificationManager != null) {
                        notificationManager.cancel(5);
                    }
                }

                message.read = true;
                // Notifying the manager can call back into onUpdate and rebuild the rows.
                manager.notifyChanged();
            }

            String url = message.url;
            if (url != null) {
                // A URL opens in NaviMessageUrlActivity, with the js flag true only when
                // message.js is non-null and true; otherwise the message and date go to a dialog.
                NaviMessageUrlActivity.start(this, url, (message.js != null && message.js));
            } else {
                ServiceMessageDialog dialog = new ServiceMessageDialog();
                Bundle args = new Bundle();
                args.putParcelable("message", DataChunkParcelable.wrap(message));
                args.putString("date", date);
                dialog.setArguments(args);
                dialog.show(this.getSupportFragmentManager(), "dialog.navi.message");
            }

            // Clearing the flags removes the unread highlight that createItems set.
            item.flags = 0;
            this.getMessageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remove_all_messages) {
            // Delete-all passes Integer.MIN_VALUE instead of a row index; onItemDeleted acts only
            // on index >= 0.
            ConfirmDeleteDialog dialog = ConfirmDeleteDialog.newInstance(Integer.MIN_VALUE);
            dialog.show(this.getSupportFragmentManager(), "cleanup_dialog");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.server_messages_options, menu);
        int i = menu.size();

        // Every menu title gets the app typeface across its whole length; a missing typeface
        // throws NullPointerException.
        for (int inc = 0; inc < i; ++inc) {
            MenuItem item = menu.getItem(inc);
            SpannableString newTitle = new SpannableString(item.getTitle());
            Context context = this;
            Typeface typeface;
            if ((typeface = ViewUtils.getTypeface(context)) == null) {
                throw new NullPointerException();
            }


            // Applied over the whole title.
            newTitle.setSpan(new NaviTypefaceSpan("", typeface), 0, newTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(newTitle);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed on key down and handled on key up, where it opens the
        // toolbar overflow menu.
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            if (toolbar == null) {
                return true;
            }

            toolbar.showOverflowMenu();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        final NaviMessagesManager manager = this.getRoutingState();
        if (manager != null) {
            // While paused, manager changes no longer reach this screen; onServiceBound sets the
            // listener again.
            manager.setListener((MessagesListener) null);
        }
    }

    @Override
    public void onServiceBound(boolean bound, ContextService service) {
        super.onServiceBound(bound, service);
        if (bound) {
            // The auto-open waits until the service is bound and happens only once. The message
            // is kept as pendingMessage, marked read.
            if (pendingItem != null) {
                NaviMessage message = (NaviMessage) pendingItem.tag;
                this.showMessage(message, FormatUtils.formatDateTime(message.getDate()), this.pendingItem);
                this.pendingMessage = message;
                this.pendingMessage.read = true;
                this.pendingItem = null;
                // Removing the extra stops later createItems calls from choosing another row to
                // auto-open.
                this.getIntent().removeExtra("extra.autoshow.message");
            }
        }

        NaviMessagesManager manager = service.getNavigationController().getServerMessages();
        // Registers this screen as the manager's listener, then lets the manager report any change
        // made while it was detached.
        manager.currentListener = this;
        manager.notifyIfDirty(this);
    }

    @Override
    public void onUpdate() {
        // Rebuilds the rows only when a service is available; otherwise the update is dropped.
        ContextService service = this.getContextService();
        if (service != null) {
            reloadItems(service);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A disabled row skips the superclass handler as well as its own listener.
        if (this.messageItems.get(position).enabled) {
            super.onListItemClick(l, v, position, id);
            View.OnClickListener clickListener = this.messageItems.get(position).clickListener;
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    @Override
    public void onOptionChosen(NaviMessage message, LabeledItem answer) {
        final NaviMessagesManager manager = getRoutingState();

        // Prefers the manager's current copy of the message with the same id; on success that copy
        // is marked read, and on failure a short toast appears.
        NaviMessage message2 = manager.findById(message.id);
        NaviMessage realMessage = message2 != null ? message2 : message;
        JobExecutor executor = this.getTaskHost();
        if (executor != null && message.id != -1L) {
            executor.executeWithListener(new JobResultAdapter() {
                @Override
                public void handleError(CancelableTask request, ResourceError error) {
                    (new CustomToast(ServerMessagesActivity.this, R.string.answer_failed, Toast.LENGTH_SHORT))
                            .toast.show();
                }

                @Override
                public void handleResult(CancelableTask request, Object result) {
                    manager.markRead(realMessage);
                }
            }, new MessageAnswerRequest(message2 != null ? message2.id : message.id, answer.id), null);
        }
    }

    @Override
    public void onDeleteRequested(NaviMessage message) {
        final NaviMessagesManager manager = getRoutingState();

        // Finds the row whose message the manager's compare ranks equal; no match leaves -1, which
        // onItemDeleted ignores.
        int index = -1;
        for (int i = 0; i < messageItems.size(); ++i) {
            if (manager.compare((NaviMessage) this.messageItems.get(i).tag, message) == 0) {
                index = i;
                break;
            }
        }

        ConfirmDeleteDialog dialog = ConfirmDeleteDialog.newInstance(index);
        dialog.show(this.getSupportFragmentManager(), "cleanup_dialog");
    }

    @Override
    public void onItemDeleted(int index, boolean message) {
        if (message && index >= 0) {
            NaviMessagesManager manager = getRoutingState();

            MenuItem2 item = this.messageItems.get(index);
            // Replaces the manager's list with every message except this row's, then removes the
            // row; an emptied adapter gets the placeholder row back.
            Collection coll = manager.getOtherMessages((NaviMessage) item.tag);
            NaviMessage[] messages = new NaviMessage[coll.size()];
            manager.messages = new NaviMessageList((NaviMessage[]) coll.toArray(messages));
            manager.notifyChanged();
            this.getMessageAdapter().remove(item);
            if (this.getMessageAdapter().isEmpty()) {
                this.getMessageAdapter().add(new MenuItem2(R.string.no_messages, null));
            }

        }
    }

    @Override
    public void onAllDeleted(boolean confirmed) {
        if (confirmed) {
            NaviMessagesManager manager = getRoutingState();
            if (manager != null) {
                // Confirming replaces the manager's list with the empty list, clears the adapter,
                // adds the placeholder to messageItems and sets the adapter again to redraw.
                manager.messages = NaviMessageList.EMPTY;
                manager.notifyChanged();
                this.getMessageAdapter().clear();
                this.messageItems.add(new MenuItem2(R.string.no_messages, null));
                this.setListAdapter(this.getListAdapter());
            }

        }
    }

    /**
     * Long-press menu offering delete and delete-all for enabled rows only;
     * ServerMessagesClickListener receives the choice along with the row position.
     */
    public void showItemMenu(final int selectedPosition) {
        if (this.messageItems.get(selectedPosition).enabled) {
            CharSequence[] items = new CharSequence[]{this.getString(R.string.delete),
                    this.getString(R.string.waypoints_remove_all)
            };
            CompatAlertBuilder adapterBuilder = new CompatAlertBuilder(this);
            adapterBuilder.setTitle(R.string.message_menu_title)
                    .setItems(items, new ServerMessagesClickListener(this, selectedPosition))
                    .show();
        }
    }
}
