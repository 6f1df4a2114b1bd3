/*
 * Kotlin zero-argument function that builds a Retrofit client with a Jackson JSON converter and
 * returns a generated AnalyticsApi implementation; each invoke builds a new client, so callers
 * wrap it in a Lazy to build it once.
 */
package app.analytics;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.analytics2.AnalyticsApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

public final class ApiServiceFactory extends Lambda implements Function0 {

  public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

  public ApiServiceFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    Retrofit.Builder builder = new Retrofit.Builder();
    ObjectMapper mapper = new ObjectMapper();
    retrofit2.converter.jackson.JacksonConverterFactory converterFactory = retrofit2.converter.jackson.JacksonConverterFactory.create(mapper);
    builder.addConverterFactory(converterFactory);
    // Retrofit rejects a base URL whose path lacks a trailing slash, so the slash must stay.
    builder.baseUrl("https://partner.analytics.example/");
    Retrofit retrofit = builder.build();
    return retrofit.create(AnalyticsApi.class);
  }
}
