package com.welrira.garcon.protocol.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The release notes of one app version in the user's language: a text above and below the list
 * of new features.
 */
public final class LocalizedReleaseNote {
    private final String upperContent;
    private final String lowerContent;
    private final List<String> features;

    public LocalizedReleaseNote(String upperContent, String lowerContent, List<String> features) {
        this.upperContent = upperContent;
        this.lowerContent = lowerContent;
        this.features = features != null ? features : new ArrayList<String>();
    }

    public String getUpperContent() {
        return upperContent;
    }

    public String getLowerContent() {
        return lowerContent;
    }

    public List<String> getFeatures() {
        return features;
    }
}
