package g.a.sg.a.config;

import android.app.job.JobParameters;

import app.roaming.RoamingJobService;
import app.roaming.UidStatsStore;

/**
 * Выполняет логику «скачать конфиг → сохранить → завершить Job».
 */
public class ConfigJobHelper {

    /**
     * Запускает задачу получения конфигурации и корректно завершает Job.
     *
     * @param params     параметры JobScheduler
     * @param store      локальное хранилище
     * @param now        метка времени
     * @param listener   сервис, который нужно известить о завершении Job
     */
    public void runConfigJob(final JobParameters params,
                             final UidStatsStore store,
                             final long now,
                             final ConfigListener listener) {

        new ConfigLoadTask(new ConfigCallback() {

            @Override
            public void onConfigLoaded(DataLimitConfig config) {
                // On failure the stored data limit stays unchanged, and only the expiration delay
                // falls back to 86_400.
                if (config != null) {
                    // дата‑лимит
                    store.moreArchivePrefs.edit().putLong("big.data.limit", config.bigDataLimit).apply();

                    // время жизни измеренного трафика
                    store.saveExpirationDelay(config.expirationSeconds);
                } else {
                    // конфиг не получен — ставим значение по умолчанию
                    store.saveExpirationDelay(86_400);
                }
                // The timestamp is written on success and failure alike, so a failed load still
                // counts as a run. jobFinished comes last and asks for no reschedule. listener
                // must be a RoamingJobService.
                store.moreArchivePrefs.edit().putLong("last.timestamp", now).apply();
                // уведомляем сервис и завершаем Job
                ((RoamingJobService) listener).jobFinished(params, false);
            }
        }, new ConfigDownloader(), new ConfigUrlProvider()).execute();
    }
}
