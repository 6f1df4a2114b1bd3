/*
 * Keeps a directory of cached render data: a JSON-like "data" file and a "resolution" file that
 * holds the screen DPI the data was built for. The constructor clears the whole directory when the
 * stored DPI is missing, unreadable or differs from the source's current DPI, so cached data is
 * only reused at the same density. Callers read with loadData and write with save. Any failure
 * during writing wipes the directory, so a later run rebuilds from scratch.
 */
package app.render;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.map.render.ScreenDensityProvider;
import app.map.render.listener.ExtendedMapListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiskCache {
  public static final Logger log = LoggerFactory.getLogger(DiskCache.class);

  public final File dir;
  public final ExtendedMapListener source;

  /**
   * The source must also be a ScreenDensityProvider, because its screenDpi is read here and in
   * save; otherwise the cast throws ClassCastException.
   */
  public DiskCache(File dir, ExtendedMapListener source) {
    this.dir = dir;
    this.source = source;
    dir.mkdirs();

    // check cache resolution
    Float dpi = null;
    // A missing resolution file is caught here like any other read error, so a fresh directory
    // logs an error, leaves dpi null and is cleared.
    try (DataInputStream stream = new DataInputStream(new FileInputStream(resolutionFile()))) {
      dpi = stream.readFloat();
    } catch (IOException error) {
      log.error("", error);
      dpi = null;
    }

    // Float.compare is an exact bitwise-style comparison, so even a tiny DPI difference such as
    // 320.0 against 320.5 invalidates the cache.
    if (dpi == null || Float.compare(dpi, ((ScreenDensityProvider) source).screenDpi) != 0) {
      clear();
    }
  }

  /**
   * Depth-first: children are deleted before their directory, because File.delete only removes
   * empty directories.
   */
  public static void deleteRecursive(File file) {
    if (file.isDirectory()) {
      for (File child : file.listFiles()) {
        deleteRecursive(child);
      }
    }

    file.delete();
  }

  public final File resolutionFile() {
    return new File(dir, "resolution");
  }

  /**
   * Empty here; a subclass can return a prefix so that its file names from pathFor share dir
   * without clashing.
   */
  public String prefix() {
    return "";
  }

  public JsonObject loadData() {
    File file = new File(dir, "data");
    boolean reset = false;
    JsonObject json = null;
    try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
      json = new BundleReader(stream, null).parse();
    } catch (FileNotFoundException error) {
      log.error("", error);
      json = null;
    } catch (IOException error) {
      log.error("", error);
      json = null;
      reset = true;
    }

    if (reset) {
      clear();
    }

    return json;
  }

  public String pathFor(String name) {
    return new File(dir, prefix() + name).getAbsolutePath();
  }

  public String linePath(int lineIndex) {
    return pathFor("line" + lineIndex);
  }

  /**
   * Deletes dir itself along with its contents, then recreates it empty, so later writes into dir
   * still succeed.
   */
  public void clear() {
    deleteRecursive(dir);
    dir.mkdirs();
  }

  /**
   * ok carries the caller's success flag: when false, nothing is written and the cache is cleared.
   */
  public void save(boolean ok, JsonObject.Convertible convertible) {
    // try saving font atlas description json
    if (ok) {
      try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(new File(dir, "data")))) {
        PropertyWriter writer = new PropertyWriter(stream);
        writer.writeMap(convertible.toJsonObject());

        stream.flush();
        stream.close();
      } catch (IOException error) {
        // Marks the write as failed so the block below clears the partial data file instead of
        // keeping it.
        ok = false;
      }
    }

    // if error occurred, clear cache
    if (!ok) {
      clear();
      return;
    }

    // save current screen dpi
    try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(resolutionFile()))) {
      stream.writeFloat(((ScreenDensityProvider) source).screenDpi);
      stream.flush();
    } catch (IOException error) {
      log.error("", error);
    }
  }
}
