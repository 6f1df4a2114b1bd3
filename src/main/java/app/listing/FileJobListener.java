/*
 * Handles the result of a file download job for LegalDocumentActivity. Each downloaded file that
 * has a digest is made visible to the user, either through the system download manager or through
 * a notification of its own. The folder of the first file is opened only when every file has a
 * digest. A null or empty result, or any file without a digest, ends in the shared save-error
 * message instead. The executor reaches this class through LegalDocumentActivity.createListener,
 * and the inherited BaseJobListener handles cancel and error.
 */
package app.listing;

import navi.notify.NotificationChannel2;
import navi.notify.Notifications;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.welrira.WelriRa.R;

import app.request.FileDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class FileJobListener
extends LegalDocumentActivity.BaseJobListener<FileDownloadTask.DownloadedFile[], FileDownloadTask> {
    private final LegalDocumentActivity activity;

    public FileJobListener(LegalDocumentActivity legalDocumentActivity) {
        legalDocumentActivity.super();
        this.activity = legalDocumentActivity;
    }

    @Override
    public void handleResult(FileDownloadTask fileDownloadTask, FileDownloadTask.DownloadedFile[] downloadedFileArray) {
        // A null or empty array skips straight to the error at the end. Only the first file's
        // parent folder is kept and later opened.
        if (downloadedFileArray != null && downloadedFileArray.length != 0) {
            String string2 = downloadedFileArray[0].file.getParent();
            List<String> missing = new ArrayList<String>();
            // Notification ids for files shown without the system download manager
            int notificationId = 256;
            for (FileDownloadTask.DownloadedFile downloadedFile : downloadedFileArray) {
                // A file with no digest is only recorded, and the others are still registered. For
                // example, with three files where the second lacks a digest, the first and third
                // are shown and then the error replaces opening the folder.
                if (downloadedFile.digest == null) {
                    missing.add(downloadedFile.file.getPath());
                } else {
                    DownloadManager downloadManager = (DownloadManager)this.activity.getSystemService("download");
                    // The download manager is used only when the system downloads provider is
                    // enabled and the service exists; otherwise a notification that opens the file
                    // with ACTION_VIEW is posted.
                    if (!LegalDocumentActivity.isDownloadsDisabled(this.activity) && downloadManager != null) {
                        // Registers the file as a finished download with title and description
                        // both set to the file name. It is marked not scannable by the media
                        // scanner, and the download manager's own completion notification is
                        // shown.
                        downloadManager.addCompletedDownload(downloadedFile.file.getName(), downloadedFile.file.getName(), false, downloadedFile.getContentType(), downloadedFile.file.getPath(), downloadedFile.size, true);
                    } else {
                        String string3 = downloadedFile.getContentType();
                        Uri uri = Uri.fromFile(downloadedFile.file);
                        Intent viewIntent = new Intent("android.intent.action.VIEW").setDataAndType(uri, string3);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, viewIntent, 0);
                        android.support.v4.app.NotificationCompat.Builder builder = Notifications.createBuilder(this.activity, NotificationChannel2.MAIN_CHANNEL);
                        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                        builder.setContentTitle(downloadedFile.file.getName());
                        builder.setContentIntent(pendingIntent);
                        builder.setAutoCancel(true);
                        Notification notification = builder.build();
                        NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService("notification");
                        // The id advances only when a notification was posted, so successive files
                        // get 256, 257 and so on without gaps.
                        if (notificationManager != null) {
                            notificationManager.notify(notificationId, notification);
                            notificationId++;
                        }
                    }
                }
            }
            // Any missing file wins over opening the folder, even though the good files were
            // already registered or notified above.
            if (missing.size() != 0) {
                this.showFallbackError();
                return;
            }
            this.activity.openFolder(string2);
            return;
        }
        this.showFallbackError();
    }

    /**
     * Also used for a null or empty result. It stores and shows the save-error text with result
     * -2, as downloadFiles does for unmounted storage, but the second text here comes from the
     * document mode's button text.
     */
    public void showFallbackError() {
        LegalDocumentActivity legalDocumentActivity = this.activity;
        String string2 = legalDocumentActivity.getString(R.string.eula_save_error);
        int n2 = legalDocumentActivity.mode.buttonTextRes;
        String string3 = legalDocumentActivity.getString(n2);
        legalDocumentActivity.setPendingMessage(string2, string3, -2);
    }
}
