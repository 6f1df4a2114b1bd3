/*
 * Turns a URL's query string into a Bundle of string values. Each value gets a second UTF-8 decode
 * after the parser's own decode. On errors it logs and returns whatever was collected so far,
 * possibly an empty Bundle.
 */
package app.ar.ui;

import android.os.Bundle;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlParams {

    public final static Logger LOG = LoggerFactory.getLogger(UrlParams.class);

    public static Bundle parseQuery(final String url) {
        Bundle paramsMap = new Bundle();
        try {
            // URLEncodedUtils already decodes names and values once, so a query "q=a%2520b" yields
            // "a%20b" here and "a b" after the second decode below.
            List<NameValuePair> paramsList = URLEncodedUtils.parse(new URI(url), "UTF-8");
            for (NameValuePair nameValuePair : paramsList) {
                String name =  nameValuePair.getName();
                String value =  nameValuePair.getValue();
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LOG.debug("Value contains unsupported encoding", e);
                    // Fallback decode uses the platform default charset.
                    value = URLDecoder.decode(value);
                } catch (IllegalArgumentException e) {
                    // The value as parsed has no valid second encoding, so it is kept as it is.
                    LOG.debug("Value cannot be decoded again, keeping it as parsed", e);
                }
                // A repeated name keeps only its last value, because Bundle keys overwrite.
                paramsMap.putString(name, value);
            }

        } catch (URISyntaxException e) {
            LOG.error("Error constructing URI " + url, e);
        } catch (NullPointerException e) {
            LOG.error("Exception during parse url: " + url, e);
            ClientEventLogger.getInstance().logException(LogCategory2.SYSTEM, "g.a.b.b.t.f0", e, "Exception during parse url: %s ", url);
        }
        return paramsMap;
    }

}
