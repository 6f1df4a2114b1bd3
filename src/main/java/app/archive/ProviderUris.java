/*
 * Builds a content provider authority whose middle part is the process suffix from BackupUtils,
 * plus the content URIs of its meta and blobs paths.
 */
package app.archive;

import android.content.Context;

public class ProviderUris {

    public final String authority;
    public final String metaUri;
    public final String blobsUri;

    public ProviderUris(Context context, String currentProcessName) {
        authority = "com.welrira.WelriRa"
                + BackupUtils.getProcessSuffix(context, currentProcessName)
                + ".provider.NaviContent";
        metaUri = "content://" + authority + "/" + "meta";
        blobsUri = "content://" + authority + "/" + "blobs";
    }
}
