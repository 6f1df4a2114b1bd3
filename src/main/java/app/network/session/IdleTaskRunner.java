/*
 * Adds to BaseConnection a list of idle requests that run() triggers. run takes a snapshot of the
 * list under the list's own monitor, so tasks can be added or removed while it works. Each task
 * goes through runTask, which binds the request to this connection and contains its failures.
 * createExchanger hands the connected channel to the factory, so the sessions come from that
 * factory.
 */
package app.network.session;

import android.os.SystemClock;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.CrashEvent;

import app.injection.ServiceBindingContract;
import app.injection.ToggleFlag;
import app.net.transport.CodecVersionOne;
import app.net.transport.PacketListener;
import app.core.service.SessionHandler;
import app.logs.contract.LogTransport;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.request.ApiRequest;
import app.request.JobRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the registered idle requests at most once per minute, or sooner once any of them has
 * completed. Nothing runs while the owner's account is not registered. When the flag is off, it only
 * sends a keep-alive request, and only if one was requested.
 */
public class IdleTaskRunner extends BaseConnection implements Task, Observer {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(IdleTaskRunner.class);
    public final ServiceBindingContract binding;
    /**
     * Guarded by its own monitor, separate from the connection lock.
     */
    public final List<BaseRequest> idleTasks = new ArrayList<>();
    /**
     * Time in elapsedRealtime milliseconds; it starts at 0, so the first registered pass is always
     * due.
     */
    public long nextRunTime;
    public final AuthorizerFactory exchangerFactory;
    public volatile boolean keepAliveRequested;
    public final ResultListener owner;

    public IdleTaskRunner(ResultListener owner2, EventHandler eventHandler, LogEventSenderApi eventLog, LogTransport serverList, AuthorizerFactory exchangerFactory2, ServiceBindingContract binding2) {
        super(eventHandler, eventLog, serverList);
        this.owner = owner2;
        this.exchangerFactory = exchangerFactory2;
        this.binding = binding2;
    }

    /**
     * Runs the request only when canRetry allows it. An exception is logged and, for a
     * BaseRequest, the request is released; it is not rethrown, so one failing task does not stop
     * the rest.
     */
    public final void runTask(JobRequest jobRequest) {
        try {
            // Set before execute so that the request uses this runner's session.
            jobRequest.connection = this;
            if (jobRequest.canRetry()) {
                jobRequest.execute();
            }
        } catch (Exception e) {
            ((LogEventSender) eventLog).sendEvent(new CrashEvent(LogCategory.NETWORK_COMMUNICATION, String.format("Error executing idle task %s", new Object[]{jobRequest}), String.format("Error executing idle task %s", jobRequest), e));
            LOG.error("Error executing idle task " + jobRequest, e);
            if (jobRequest instanceof BaseRequest) {
                ((BaseRequest) jobRequest).release();
            }
        }
    }

    public void removeTask(BaseRequest baseRequest) {
        synchronized (this.idleTasks) {
            this.idleTasks.remove(baseRequest);
        }
    }

    /**
     * Copies the list so that callers can iterate without holding its monitor.
     */
    public final BaseRequest[] snapshotTasks() {
        synchronized (this.idleTasks) {
            return this.idleTasks.toArray(new BaseRequest[this.idleTasks.size()]);
        }
    }

    @Override
    public void run() {
        if (((SessionHandler) this.owner).session.isRegistered() && (((ToggleFlag) this.binding).enabled.get() || this.keepAliveRequested)) {
            BaseRequest[] snapshotTasks = snapshotTasks();
            // For example, if nextRunTime is 100000 and the clock reads 70000, the pass is not due
            // unless some task has completed.
            boolean due = SystemClock.elapsedRealtime() > this.nextRunTime;
            if (!due) {
                for (BaseRequest task : snapshotTasks) {
                    // One completed task is enough to make the pass due.
                    due |= task.isCompleted();
                }
            }
            if (due) {
                // With the flag on, all snapshot tasks run; the keep-alive branch is used only
                // when the flag is off.
                if (((ToggleFlag) this.binding).enabled.get()) {
                    for (BaseRequest task : snapshotTasks) {
                        runTask((JobRequest) task);
                    }
                } else if (this.keepAliveRequested) {
                    runTask(new ApiRequest(new CodecVersionOne(), CodecVersionOne.class));
                }
                // Only a due pass moves the next run back; a pass at 200000 sets it to 260000.
                this.nextRunTime = SystemClock.elapsedRealtime() + 60000;
            }
        }
    }

    @Override
    public Session createExchanger(PacketListener packetListener) {
        // Passes this runner as the callback, so the session can clear itself from this
        // connection.
        return this.exchangerFactory.create(packetListener, this);
    }

    /**
     * Rejects null; a request already in the list (by equals) is not added again.
     */
    public void addTask(BaseRequest baseRequest) {
        if (baseRequest == null) {
            throw new NullPointerException();
        }
        synchronized (this.idleTasks) {
            if (!this.idleTasks.contains(baseRequest)) {
                this.idleTasks.add(baseRequest);
            }
        }
    }
}
