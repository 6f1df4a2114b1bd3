/*
 * Loads the remote config off the main thread. doInBackground gets the URL from ConfigUrlProvider,
 * fetches it through ConfigDownloader and parses it into a DataLimitConfig. onPostExecute then
 * hands the result, or null after any failure, to the callback on the main thread.
 */
package g.a.sg.a.config;

import android.os.AsyncTask;

import app.util.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link AsyncTask} to download parameters from a given URL
 */
public class ConfigLoadTask extends AsyncTask<Void, Void, DataLimitConfig> {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ConfigLoadTask.class);

    public final ConfigCallback listener;
    public final ConfigDownloader downloader;
    public final ConfigUrlProvider urlProvider;

    public ConfigLoadTask(ConfigCallback listener,
                          ConfigDownloader downloader,
                          ConfigUrlProvider urlProvider) {
        this.listener    = listener;
        this.downloader  = downloader;
        this.urlProvider = urlProvider;
    }

    @Override
    public DataLimitConfig doInBackground(Void... params) {

        String url = urlProvider.getUrl();
        DataLimitConfig result = null;

        // A blank URL skips the network entirely, and the callback gets null.
        if (!FormatUtils.isBlankText(url)) {
            String jsonConfig = downloader.fetchJson(url);
            if (jsonConfig != null) {
                try {
                    JSONObject json = new JSONObject(jsonConfig);
                    // optLong returns 0 for a missing or unconvertible key, so the body {} yields
                    // a config with limit 0 and lifetime 0 rather than null.
                    long limit     = json.optLong("limit");
                    long lifetime  = json.optLong("lifetime");


                    result = new DataLimitConfig(limit, lifetime);
                } catch (JSONException e) {
                    LOG.error("", e);
                }
            }
        }


        return result;
    }

    @Override
    public void onPostExecute(DataLimitConfig config) {
        listener.onConfigLoaded(config);
    }

}
