package g.a.sg.a.config;

import app.protector.RoamingProtector;

/**
 * Возвращает URL, с которого загружается конфигурация.
 */
public class ConfigUrlProvider {

    /**
     * The URL comes from RoamingProtector.TAG. A blank value skips the download.
     */
    public String getUrl() {


        return RoamingProtector.TAG;
    }
}
