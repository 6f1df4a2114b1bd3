package app.request;

import app.model2.EulaUrl;
import app.model2.EulaUrlList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Saves the legal documents (EULA, regulations) that a list names into a directory, each under
 * its file name prefixed with the date stamp of the download. A file that could not be fully
 * downloaded is reported with a null digest.
 */
public class FileDownloadTask extends CancelableTask<FileDownloadTask.DownloadedFile[]> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FileDownloadTask.class);

    public final EulaUrlList urls;
    public final String stamp;
    public final File directory;

    public FileDownloadTask(EulaUrlList urls, String stamp, File directory) {
        this.urls = urls;
        this.stamp = stamp;
        this.directory = directory;
    }

    @Override
    public DownloadedFile[] execute() {
        EulaUrl[] items = urls.items;
        DownloadedFile[] result = new DownloadedFile[items.length];
        directory.mkdirs();
        for (int i = 0; i < items.length; i++) {
            result[i] = download(items[i]);
        }
        return result;
    }

    public final DownloadedFile download(EulaUrl url) {
        File file = new File(directory, stamp + "_" + url.filename);
        String contentType = null;
        String digest = null;
        long size = 0;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            HttpURLConnection connection = (HttpURLConnection) new URL(url.url).openConnection();
            try {
                contentType = connection.getContentType();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (isCancelled()) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        sha1.update(buffer, 0, n);
                        size += n;
                    }
                }
            } finally {
                connection.disconnect();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            digest = hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LOG.error("Downloading {} failed", url, e);
        }
        return new DownloadedFile(file, digest, size, contentType);
    }

    public static final class DownloadedFile {
        public final File file;
        /**
         * SHA-1 of the saved bytes in hex; null when the download failed.
         */
        public final String digest;
        public final long size;
        public final String contentType;

        public DownloadedFile(File file, String digest, long size, String contentType) {
            this.file = file;
            this.digest = digest;
            this.size = size;
            this.contentType = contentType;
        }

        /**
         * The type the server sent, else the one the file name implies.
         */
        public String getContentType() {
            if (contentType != null) {
                // "application/pdf; charset=..." keeps only the type
                int semicolon = contentType.indexOf(';');
                return semicolon < 0 ? contentType.trim() : contentType.substring(0, semicolon).trim();
            }
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            return guessed != null ? guessed : "application/octet-stream";
        }
    }
}
