package app.analytics;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.analytics2.AnalyticsApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import x.e0;
import x.i0;
import x.j_2;

/**
 * Builds the analytics API client. ServerAnalytics runs it once, through a lazy.
 */
public final class ApiServiceFactory extends Lambda implements Function0 {

  public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

  public ApiServiceFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    e0.b builder = new e0.b();
    ObjectMapper mapper = new ObjectMapper();
    // Request and response bodies are converted with a Jackson ObjectMapper.
    x.j0.a.a converterFactory = new x.j0.a.a(mapper);
    List<j_2.a> converterFactories = builder.d;
    i0.a(converterFactory, "factory == null");
    converterFactories.add(converterFactory);
    builder.a("https://partner.analytics.example/");
    e0 retrofit = builder.a();
    return (AnalyticsApi) retrofit.a(AnalyticsApi.class);
  }
}
