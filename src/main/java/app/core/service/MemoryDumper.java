/*
 * Logs the JVM heap figures of the running process. When the debug flag is on, it also writes them
 * to a timestamped text file on external storage and reports the result in a custom toast.
 * dumpMemoryUsage reads and formats the numbers, then passes the finished string to
 * saveMemoryDump, which handles the file and the toast.
 */
package app.core.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.brand.DebugFlags;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ViewUtils;

import kotlin.text.Regex;

import kotlin.jvm.JvmStatic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MemoryDumper {
    public static final Logger log = LoggerFactory.getLogger(MemoryDumper.class);

    /**
     * The figures come from Runtime, so they describe this process's heap rather than device
     * memory. If reading them throws, the error is logged and nothing is written or shown.
     */
    @JvmStatic
    public static final void dumpMemoryUsage(final ContextWrapper context) {
        String staSize;
        String allowSize;
        String rastgeleSizeTanim;
        long freeSize;
        long totalSize;
        try {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
        } catch (Exception e) {
            log.error("error printing memory usage", e);
            return;
        }
        // Used is allocated minus free: free 1000 and total 5000 give FreeSize: 1000, TotalSize:
        // 5000, UsedSize: 4000.
        long usedSize = totalSize - freeSize;
        staSize = "FreeSize: " + freeSize;
        allowSize = "TotalSize: " + totalSize;
        rastgeleSizeTanim = "UsedSize: " + usedSize;
        String data = staSize + ", " + allowSize + ", " + rastgeleSizeTanim;
        log.error(data);
        // The file and the toast happen only when DebugFlags.debug is true.
        if (DebugFlags.debug) {
            saveMemoryDump(context, data);
        }
    }

    private static void saveMemoryDump(final ContextWrapper context, String data) {
        File sdCard = Environment.getExternalStorageDirectory();
        String secureDir = sdCard.getAbsolutePath() + "/SampleApp/ContextMemoryDump";
        File files = new File(secureDir);
        // The mkdirs result is ignored. If the folder is missing, createNewFile below throws
        // IOException, which is logged before returning.
        files.mkdirs();
        Calendar calendar = Calendar.getInstance();
        String timeStamp = DateFormat.getDateTimeInstance().format(calendar.getTime());
        // Spaces and then colons in the locale-formatted date-time become underscores so it can
        // serve as a file name. Other characters stay as formatted, and .txt is appended.
        String memoryDumpFileName = new Regex(" ").replace(timeStamp, "_");
        memoryDumpFileName = new Regex(":").replace(memoryDumpFileName, "_");
        memoryDumpFileName = memoryDumpFileName + ".txt";

        File memoryDumpFile = new File(files, memoryDumpFileName);
        try {
            // If a file with the same name exists, this returns false, and the stream below then
            // overwrites that file.
            memoryDumpFile.createNewFile();
        } catch (IOException e) {
            log.error("Error while creating new file for memory dump", e);
            return;
        }

        // Both streams close when the block exits. The success toast is built inside the try, so a
        // failure while inflating or showing it also lands in the catch.
        try (FileOutputStream fileOutputStream = new FileOutputStream(memoryDumpFile);
             OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream)) {
            writer.append(data);
            // -- Wyświetlane jeśli debugowanie jest włączone.
            Context ctx = context.getBaseContext();
            LayoutInflater inflater = LayoutInflater.from(ctx);
            View layout = inflater.inflate(LayoutIds.navi_toast, null);
            TextView text = (TextView) layout.findViewById(ViewIds.text);
            ViewUtils.applyDefaultStyle(text);
            text.setText("Done writing MemoryDump to SD");

            Toast toast = new Toast(ctx);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            log.error("Error while storing memory dump", e);

            // -- Wyświetlane jeśli debugowanie jest włączone.
            Context ctx = context.getBaseContext();
            String textMsg = e.getMessage();
            LayoutInflater inflater = LayoutInflater.from(ctx);
            View layout = inflater.inflate(LayoutIds.navi_toast, null);
            TextView text = (TextView) layout.findViewById(ViewIds.text);
            ViewUtils.applyDefaultStyle(text);
            text.setText(textMsg);

            Toast toast = new Toast(ctx);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }
}
