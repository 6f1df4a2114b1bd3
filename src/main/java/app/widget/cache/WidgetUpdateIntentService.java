/*
 * Runs one WidgetUpdateTask per intent and keeps the worker thread occupied until it ends. The
 * task is started on the handler's thread, and a latch is released either by onTaskFinished or
 * when the task is found already running.
 */
package app.widget.cache;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;

public class WidgetUpdateIntentService extends IntentService {
    public final PermissionChecker helper = new ContextPermissionChecker(this);
    /**
     * A Handler made without a looper binds to the constructing thread's looper, which for a
     * service is the main thread, where AsyncTask.execute is then called.
     */
    public final Handler uiHandler = new Handler();
    public WidgetUpdateTask task;

    public WidgetUpdateIntentService() {
        super(WidgetUpdateIntentService.class.getSimpleName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final CountDownLatch done = new CountDownLatch(1);
        this.task = new WidgetUpdateTask(this) {
            @Override
            public void onTaskFinished(boolean saved) {
                done.countDown();
            }
        };
        this.uiHandler.post(() -> {
            if (!task.running) {
                task.execute(WidgetRouteCache.INSTANCE.loadRoutes(this, helper));
            } else {
                done.countDown();
            }
        });
        // Waiting on the main thread would block the posted task, so only the worker thread waits.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                done.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
            }
        }
    }
}
