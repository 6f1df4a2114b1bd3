package app.request;

import android.content.Context;

import app.error.ResourceError;
import app.model2.ServiceInfo;
import app.model2.Sms;

import java.util.ArrayList;
import java.util.List;

/**
 * Pays for a service package by SMS: sends each of its messages in turn and returns the delivery
 * status of every one sent. A failed send ends the job with its error.
 */
public class ItemListRequest extends SmsSender<List<SmsSender.Status>> {
    public final ServiceInfo response;

    public ItemListRequest(Context context, ServiceInfo response) {
        super(context);
        this.response = response;
    }

    @Override
    public List<Status> execute() throws ResourceError {
        List<Status> statuses = new ArrayList<>();
        for (Sms sms : response.sms) {
            if (isCancelled()) {
                break;
            }
            statuses.add(sendSms(sms.number, sms.content));
        }
        return statuses;
    }
}
