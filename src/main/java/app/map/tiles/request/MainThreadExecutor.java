/*
 * Runs each command later on the Android main thread by posting it to a Handler bound to the main
 * Looper.
 */
package app.map.tiles.request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable command) {
        handler.post(command);
    }
}
