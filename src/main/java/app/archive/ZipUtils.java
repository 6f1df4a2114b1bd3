package app.archive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs the app's data directory into a zip archive and unpacks such an archive again.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Writes every file under the directory into the archive, with paths relative to it. A file
     * or folder whose name ends with one of the excluded strings is left out, with all it holds.
     */
    public static void zip(File zipFile, File directory, String[] excluded) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            File[] children = directory.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, child.getName(), excluded);
                }
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String path, String[] excluded) throws IOException {
        for (String suffix : excluded) {
            if (file.getName().endsWith(suffix)) {
                return;
            }
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, path + "/" + child.getName(), excluded);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(path));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * Unpacks the archive into the directory; an existing file is replaced only when overwrite is
     * set.
     */
    public static void unzip(File zipFile, File directory, boolean overwrite) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            String canonicalDir = directory.getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(directory, entry.getName());
                String canonicalTarget = target.getCanonicalPath();
                if (!canonicalTarget.equals(canonicalDir)
                        && !canonicalTarget.startsWith(canonicalDir + File.separator)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (overwrite || !target.exists()) {
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
