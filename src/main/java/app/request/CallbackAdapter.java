package app.request;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit Callback that hands the response to onSuccess and the failure to onFailure; either
 * may be left null to ignore that outcome.
 */
public final class CallbackAdapter<T> implements Callback<T> {

    public Function1<? super Response<T>, ?> onSuccess;
    public Function1<? super Throwable, ?> onFailure;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (onSuccess != null) {
            onSuccess.invoke(response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (onFailure != null) {
            onFailure.invoke(t);
        }
    }
}
