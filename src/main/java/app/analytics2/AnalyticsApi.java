package app.analytics2;

import com.welrira.analytics.AnalyticsEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The analytics server's API: one event a call, sent as JSON.
 */
public interface AnalyticsApi {

    @POST("events")
    Call<Void> sendEvent(@Body AnalyticsEvent event);
}
