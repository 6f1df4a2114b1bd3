/*
 * Session request that takes itself off the IdleTaskRunner passed at construction and then fails
 * with an IOException every time it executes. Its release step is empty, and it never reports
 * itself completed.
 */
package app.settings.menu.debug;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import app.network.session.BaseRequest;
import app.network.session.IdleTaskRunner;
import app.network.session.Session;

import java.io.IOException;

/**
 * Request that always fails, to exercise session error handling.
 */
public class SessionFailingRequest extends BaseRequest {
    public final IdleTaskRunner callback;

    public SessionFailingRequest(SettingsDebugActivity settingsDebugActivity, IdleTaskRunner idleTaskRunner) {
        this.callback = idleTaskRunner;
    }

    @Override
    public Void execute(Session session) throws IOException {
        // Removal must come before the throw, since nothing after it would run.
        this.callback.removeTask(this);
        throw new IOException("don't worry and read logs");
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isCompleted() {
        return false;
    }
}
