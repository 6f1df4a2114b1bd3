/*
 * Sends one SMS and blocks the calling job until a status broadcast for that message arrives, for
 * up to 30 seconds. sendSms registers a local receiver, sends through the transport while holding
 * lock, and then waits on that lock. The receiver maps the broadcast's result code to a Status,
 * stores it in result and wakes the waiter. OK and UNKNOWN_STATE are returned; a missing status
 * becomes a timeout error, and any other status becomes an error with its message resource. cancel
 * wakes the waiter early, and with no status set this ends as a timeout.
 */
package app.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.error.CodedError;
import app.sms.SmsMessenger;
import app.sms.SmsStatusReceiver;

import com.welrira.WelriRa.R;

public abstract class SmsSender<V> extends BaseJob<V> {
	/**
	 * Codes are matched against the broadcast result, where -1 means OK; a code that matches no
	 * constant leaves the status null.
	 */
	public enum Status {
		OK(-1, null),
		NO_SERVICE(4, R.string.sms_no_service),
        RADIO_OFF(2, R.string.sms_radio_off),
        GENERIC(1, null),
        FORBIDDEN(5, R.string.sms_forbidden),
		UNKNOWN_STATE(Integer.MIN_VALUE, null);

		public int code;
		public Integer messageRes;

		Status(int code, Integer messageRes) {
			this.code = code;
			this.messageRes = messageRes;
		}
	}

	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SmsSender.class);
    public final Context context;
    public final android.support.v4.content.LocalBroadcastManager telephonyManager;
    public final Object lock = new Object();
    public final app.sms.SmsSender transport;
	public final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
		public void onReceive(Context context, Intent intent) {
			synchronized (lock) {
                Integer integer = SmsStatusReceiver.getMessageResult(intent);
                long id = intent.getLongExtra("message.id", -1L);
                // A broadcast is taken when no id has been recorded yet (-1) or when its id
                // matches the sent message; all others are ignored.
                if (messageId == -1L || id == messageId) {
                    int resultCode = integer;
                    Status status = null;
                    for (Status candidate : Status.values()) {
                        if (candidate.code == resultCode) {
                            status = candidate;
                            break;
                        }
                    }
                    // An unmatched code stores null; for example, code 3 matches no Status, so the
                    // waiter reports a timeout.
                    result.status = status;
                    lock.notifyAll();
                }
			}
		}
	};
    /**
     * Holds -1 until transport.send returns the id of the message being tracked.
     */
    public volatile long messageId = -1L;
    public final Result result = new Result();

	public SmsSender(Context context) {
        this.context = context;
        this.telephonyManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        this.transport = new SmsMessenger(context.getApplicationContext());
    }

	public final Status sendSms(String recipient, String body) throws CodedError {
		// Registered before sending so an early status broadcast is not missed, and unregistered
		// in finally on every exit path.
		telephonyManager.registerReceiver(receiver, SmsStatusReceiver.buildStatusFilter(context));
		try {
			synchronized (lock) {
                // Cleared under the lock so a status left from an earlier send cannot be taken for
                // this one.
                result.status = null;
                // Sending while holding the lock keeps the receiver blocked until wait releases
                // it, so it cannot notify before the wait begins.
                messageId = transport.send(recipient, body);
				// There is only one wait, so a cancel or spurious wakeup ends it early with
				// whatever status is set by then.
				lock.wait(1000 * 30); // wait 30 sec
                if (result.status == null) {
					throw new CodedError(R.string.sms_timeout);
				}
                else if (result.status == Status.OK || result.status == Status.UNKNOWN_STATE) {
					return result.status;
				} else {
					// Reached for NO_SERVICE, RADIO_OFF, FORBIDDEN and GENERIC; the error carries
					// that status's messageRes.
					throw new CodedError(result.status.messageRes);
				}
			}
        } catch (InterruptedException e) {
			logger.error("", e);
			// An interrupted wait keeps the interrupt flag and surfaces as a timeout, like a cancel.
			Thread.currentThread().interrupt();
			throw new CodedError(R.string.sms_timeout);
		} finally {
			telephonyManager.unregisterReceiver(receiver);
		}
	}

	@Override
	public final synchronized void cancel() {
		super.cancel();
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * Mutable holder through which the anonymous receiver writes the status the sender reads, both
	 * while holding lock.
	 */
	public static class Result {
		public Status status;
    }
}
