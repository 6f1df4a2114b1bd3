package app.util;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;

import java.util.ArrayList;
import java.util.List;

import app.core.service.SessionHandler;
import app.error.NoServerUrlException;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlFilter {
    public static final Logger LOG = LoggerFactory.getLogger(UrlFilter.class);

    public static String[] filterUrls(String[] urls, boolean swap, boolean https, LogEventSenderApi logger) {
        List<String> socketUrls = new ArrayList<>();
        List<String> httpUrls = new ArrayList<>();
        List<String> httpsUrls = new ArrayList<>();

        for (String s : urls) {
            if (!https && startsWithPrefix(s, "socket://")) {
                socketUrls.add(s);
            } else if (!https && isHttpUrl(s)) {
                httpUrls.add(s);
            } else if (startsWithPrefix(s, "https://")) {
                httpsUrls.add(s);
            } else {
                LOG.warn("Unsupported URL: {}", s);
            }
        }
        // When no https URL is left, an event and a NoServerUrlException are sent through logger,
        // which must then be a LogEventSender or the cast fails; the empty array is still
        // returned.
        if (https) {
            if (logger != null && httpsUrls.isEmpty()) {
                LegacyLogEvent event = new LegacyLogEvent(SessionHandler.class.getSimpleName(), LogCategory.SYSTEM, "Client handling only https schema received only non https urls!");
                LogEventSender eventSender = (LogEventSender) logger;
                eventSender.sendEvent(event);
                eventSender.sendException(new NoServerUrlException());
            }
            return httpsUrls.toArray(new String[httpsUrls.size()]);
        } else {
            if (swap) {
                List<String> t = socketUrls;
                socketUrls = httpUrls;
                httpUrls = t;
            }
            socketUrls.addAll(httpUrls);
            return socketUrls.toArray(new String[socketUrls.size()]);
        }
    }

    public static boolean startsWithPrefix(String s, String prefix) {
        return s.startsWith(prefix) && s.length() > prefix.length();
    }

    public static boolean isHttpUrl(String s) {
        return startsWithPrefix(s, "http://") || startsWithPrefix(s, "https://");
    }
}
