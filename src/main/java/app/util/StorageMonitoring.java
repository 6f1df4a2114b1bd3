/*
 * Measures the space used by the app's files and cache directories and sends that total as a
 * storage log event, together with a text listing of both directory trees. onDemandAnalysis runs
 * the work on a fresh background thread through RefreshTask, which calls analyseStorage. That
 * method sums both trees, builds the listing and sends it, discarding any exception.
 */
package app.util;

import android.content.Context;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.FilesInStorageEvent;

import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.util.interfaces.IStorageMonitoring;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StorageMonitoring implements IStorageMonitoring {
    public static final String TAG;
    public final LogEventSenderApi eventsLogger;
    public final File filesDirectory;
    public final File cacheDirectory;

    static {
        String simpleName = StorageMonitoring.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Sums the byte lengths of regular files recursively, and directories add only their contents.
     * For example, a folder holding files of 100 and 20 bytes plus an empty subfolder gives 120.
     */
    public final long getDirectorySize(File file) {
        long size = 0;
        File[] listFiles = file.listFiles();
        int length = listFiles.length;
        int i = 0;
        while (i < length) {
            File child = listFiles[i];
            size += child.isDirectory() ? getDirectorySize(child) : child.length();
            // Lets other threads run between entries during long walks.
            Thread.yield();
            i++;
        }
        return size;
    }

    /**
     * Writes the directory name at its indent, then each file one tab deeper as its name, a space
     * and its byte length. Subdirectories are written by recursing one level deeper.
     */
    public final void buildDirectoryFileTree(StringBuilder sb, File file, int depth) {
        File[] listFiles = file.listFiles();
        String tabOffset = getDirectoryTabOffset(depth);
        String fileOffset = tabOffset + '\t';
        sb.append(tabOffset + file.getName());
        StringsKt.appendln(sb);
        for (File child : listFiles) {
            if (child.isDirectory()) {
                buildDirectoryFileTree(sb, child, depth + 1);
            } else {
                sb.append(fileOffset + child.getName() + ' ' + child.length());
                StringsKt.appendln(sb);
            }
            Thread.yield();
        }
    }

    public final String getStorageFileTree() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.filesDirectory.getAbsolutePath());
        StringsKt.appendln(stringBuilder);
        // At depth 0 the root name appears under its absolute path with one tab, and its files
        // with two.
        buildDirectoryFileTree(stringBuilder, this.filesDirectory, 0);
        stringBuilder.append(this.cacheDirectory.getAbsolutePath());
        StringsKt.appendln(stringBuilder);
        buildDirectoryFileTree(stringBuilder, this.cacheDirectory, 0);
        return stringBuilder.toString();
    }

    // One tab per nesting level, plus one
    private final String getDirectoryTabOffset(int depth) {
        String offset = "";
        for (int i = 0; i <= depth; i++) {
            offset = offset + '\t';
        }
        return offset;
    }

    /**
     * eventsLogger must be a LogEventSender for this cast to work. The size text fills both
     * message fields.
     */
    public final void uploadStorageOverview(String fileTree, long usedSpace) {
        ((LogEventSender) this.eventsLogger).sendEvent(new FilesInStorageEvent(new Date(), LogCategory.STORAGE, "Used space: " + usedSpace, "Used space: " + usedSpace, fileTree));
    }

    public final void analyseStorage() {
        try {
            long directorySize = getDirectorySize(this.filesDirectory);
            long usedSpace = directorySize + getDirectorySize(this.cacheDirectory);
            uploadStorageOverview(getStorageFileTree(), usedSpace);
        } catch (Exception e) {
            // Failures of the analysis are ignored
        }
    }

    public StorageMonitoring(Context context, LogEventSenderApi logEventSenderApi) {
        this.eventsLogger = logEventSenderApi;
        this.filesDirectory = context.getFilesDir();
        this.cacheDirectory = context.getCacheDir();
    }

    @Override
    public void onDemandAnalysis() {
        try {
            // shutdown lets the submitted task finish and then lets the thread end, so no executor
            // stays alive between calls.
            ExecutorService executor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("StorageMonitoring", 1));
            executor.submit(new RefreshTask(this));
            executor.shutdown();
        } catch (Exception e) {
            // Scheduling failures are ignored
        }
    }
}
