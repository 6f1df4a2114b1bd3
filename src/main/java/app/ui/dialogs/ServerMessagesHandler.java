/*
 * Receives message answer results for the server messages screen. The constructor keeps no
 * reference to the activity and onChanged has an empty body, so a result causes no change here.
 */
package app.ui.dialogs;

import com.welrira.ui.activity.menus.ServerMessagesActivity;

import app.job.ResultListenerAdapter;
import app.request.MessageAnswerRequest;
import game.response.messages.MessageAnswerResponse;

public class ServerMessagesHandler extends ResultListenerAdapter<MessageAnswerResponse, MessageAnswerRequest> {
    public ServerMessagesHandler(ServerMessagesActivity serverMessagesActivity) {
    }

    @Override
    public void onChanged() {
    }
}
