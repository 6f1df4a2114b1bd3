package g.a.sg.a.config;

import app.roaming.RoamingProtectorService;

/**
 * Starts a background config load on each run and forwards the result, which may be null, to host.
 * The host must be a RoamingProtectorService because the callback casts it.
 */
public class ConfigFetchRunnable implements Runnable, ConfigCallback {

    public final ConfigHost host;

    public ConfigFetchRunnable(ConfigHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Создаём задачу AsyncTask для загрузки данных
        new ConfigLoadTask(
                this,                 // колбэк (тот же объект)
                new ConfigDownloader(),
                new ConfigUrlProvider()
        ).execute();
    }

    // Вызывается после завершения ConfigLoadTask
    @Override
    public void onConfigLoaded(DataLimitConfig config) {
        // Передаём полученную конфигурацию хосту
        ((RoamingProtectorService) host).handleCommand(config);
    }
}
