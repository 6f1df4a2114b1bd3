package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrira.scribe.model.LogCategory;

import java.util.Date;

/**
 * How much the app keeps in its files and cache directories, with a listing of both trees, as
 * StorageMonitoring reports it.
 */
public class FilesInStorageEvent extends BaseClientEvent {

    @JsonProperty("description")
    public String description;
    @JsonProperty("fileTree")
    public String fileTree;

    public FilesInStorageEvent() {
        super();
    }

    public FilesInStorageEvent(Date timestamp, LogCategory category, String message, String description, String fileTree) {
        super(timestamp, category, null, null);
        this.message = message;
        this.description = description;
        this.fileTree = fileTree;
    }
}
