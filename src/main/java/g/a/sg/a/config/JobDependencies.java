/*
 * Bundles the collaborators a config job handler needs, plus a Random created for each instance.
 */
package g.a.sg.a.config;

import app.roaming.RoamingStatsListener;
import app.tiles.context.StringResolver;
import app.tiles.context.api.TimeSourceApi;

import java.util.Random;

/**
 * Общие зависимости для Job-обработчика конфигурации.
 */
public class JobDependencies {

    public final ConfigListener listener;
    public final StringResolver appContext;
    public final TimeSourceApi timeSource;
    public final RoamingStatsListener settings;

    public final ConfigJobHelper jobHelper;
    public final Random random = new Random();

    /**
     * Parameter order differs from field order: settings is the second argument and appContext the
     * third, so positional callers must follow this signature.
     */
    public JobDependencies(ConfigListener listener,
                           RoamingStatsListener settings,
                           StringResolver appContext,
                           TimeSourceApi timeSource,
                           ConfigJobHelper jobHelper) {
        this.listener = listener;
        this.appContext = appContext;
        this.timeSource = timeSource;
        this.jobHelper = jobHelper;
        this.settings = settings;
    }
}
