/*
 * Persists route requests and their computed definitions as encrypted files, one directory per
 * numeric index, and keeps the active index and chosen file in shared preferences so the last
 * route can be reloaded. Every file read and write goes through one single-thread executor and
 * runs in submission order; write callbacks and listener notices are posted to the main thread.
 * initialize must run before any file operation, because it creates the executor and routes
 * directory. A typical flow is openStore to allocate an index and write the declaration,
 * saveAlternatives to record the chosen alternative, and getLastRoute to load it back.
 */
package app.map.tiles.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.services.navigation.RouteSummary;

import app.error.ResourceError;
import app.io.StreamUtils;
import app.json.BundleReader;
import app.json.JsonObject;
import app.json.PropertyWriter;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.security.crypto.CryptoMarker;
import app.security.crypto.EncryptedStreams;
import app.manager.AlternativeRoute;
import app.manager.DistanceProfile;
import app.manager.RouteAlternatives;
import app.manager.RouteBuilder;
import app.manager.RouteSection;
import app.manager.SegmentLengths;
import app.model2.HashWrapper;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import app.request.CancelableTask;
import app.resources.StringResources;
import app.util.NamedThreadFactory;
import app.util.RouteFlag;
import app.util.StringInterner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

// Stores route declarations and definitions in numbered directories under filesDir/routes/.
public class RouteStore {
  public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RouteStore.class);

  public final CryptoMarker storage;
  public final LogEventSenderApi eventSink;

  public SharedPreferences prefs;

  /**
   * Most recently announced declaration; set to null when a stored declaration cannot be read.
   */
  public AtomicReference<RouteRequest> currentDeclaration = new AtomicReference<>();
  public DeclarationListener listener;

  public final File filesDir;


  public ExecutorService executor;
  public final Handler mainHandler;

  /**
   * In-memory counter seeded from preferences; nextIndex bumps it without persisting, and the
   * stored index changes only in saveDeclaration and saveAlternatives.
   */
  public int index;
  public File routesDir;

  public RouteStore(
          Context context,
          CryptoMarker storage,
          LogEventSenderApi eventSink) {
    this.storage = storage;
    this.eventSink = eventSink;
    this.prefs = context.getSharedPreferences("route.prefs", Context.MODE_PRIVATE);
    this.index = this.prefs.getInt("prefs.index", 0);
    filesDir = context.getFilesDir();
    this.mainHandler = new Handler(context.getMainLooper());
  }

  /**
   * Returns the persisted index, which can lag behind the in-memory counter until a declaration
   * write completes.
   */
  public final synchronized int getIndex() {
    checkMainThread();
    return prefs.getInt("prefs.index", 0);
  }

  /**
   * Runs on the main thread after the declaration file is written; dropping the stored filename
   * makes non-resurrection getLastRoute calls return null until saveAlternatives records a chosen
   * route.
   */
  public final synchronized void saveDeclaration(int index, RouteRequest declaration) {
    checkMainThread();
    DeclarationListener l = listener;
    if (l != null) {
      l.onDeclarationChanged(declaration);
    }

    currentDeclaration.set(declaration);

    // commit writes synchronously, so the index is durable when this returns.
    prefs.edit()
            .putInt("prefs.index", index)
            .remove("prefs.filename")
            .commit();
  }

  public final synchronized String getCurrentFilename() {
    checkMainThread();
    return prefs.getString("prefs.filename", null);
  }

  public final synchronized String getContextResurrectionFilename() {
    checkMainThread();
    return prefs.getString("prefs.context_resurrection.filename", null);
  }


  /**
   * The single worker thread serializes reads and writes, so a read submitted after a write sees
   * its result.
   */
  public void initialize() {
    this.executor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("RouteStore", 1));

    this.routesDir = new File(this.filesDir, "routes");
    // A missing routes directory means nothing is stored, so numbering restarts and the first
    // allocated index is 1.
    if (!this.routesDir.exists()) {
      this.index = 0;
      this.routesDir.mkdirs();
    }
  }

  public final File declarationFile(int index) {
    return routeFile(index, "decl");
  }

  /**
   * E.g. index 3 with filename decl gives routes/3/decl; definitions use their token hex as the
   * filename.
   */
  public final File routeFile(int index, String filename) {
    File dir = new File(this.routesDir, Integer.toString(index));
    return new File(dir, filename);
  }

  /**
   * Also clears every preference, including the stored index, filenames and offset; later writes
   * recreate directories because writeRouteAsync calls mkdirs.
   */
  public final void clearRoutes() {
    deleteRecursively(this.routesDir.isDirectory() ? this.routesDir.listFiles() : null);
    //noinspection ResultOfMethodCallIgnored
    this.routesDir.delete();
    this.prefs.edit().clear().commit();
  }

  public final synchronized int allocateIndex() {
    return nextIndex(RouteFlag.OTHER);
  }

  /**
   * Preincrement: a counter at 4 returns 5. An enabled flag also drops the stored offset, so
   * getOffset reads 0 for the new route.
   */
  public final synchronized int nextIndex(RouteFlag flag) {
    if (flag.enabled) {
      // Reset the stored distance offset
      this.prefs.edit().remove("prefs.offset").commit();
    }
    return ++this.index;
  }

  public synchronized int getOffset() {
    return this.prefs.getInt("prefs.offset", 0);
  }

  public synchronized void incrementOffset() {
    int offset = this.prefs.getInt("prefs.offset", 0);
    prefs.edit().putInt("prefs.offset", offset + 1).commit();
  }

  // Reads the file on the store's executor and waits for the result.
  public final JsonObject readRouteAsync(File file) throws ResourceError {
    // Blocks the caller until the worker finishes, so it must not be called from that worker
    // thread, which would then wait on itself.
    Future<JsonObject> f = this.executor.submit(() -> readRouteSync(file));
    try {
      // Interruption maps to an internal error; an IOException from the read arrives wrapped in
      // ExecutionException and maps to the read error.
      return f.get();
    } catch (InterruptedException e) {
      ((LogEventSender) this.eventSink).sendEvent(new LegacyLogEvent("kiki", LogCategory.ROUTE_STORE, "Internal error on reading route from file"));
      LOG.error("Internal error reading from " + file, e);
      throw new ResourceError(StringResources.internal_error);
    } catch (ExecutionException e) {
      ((LogEventSender) this.eventSink).sendEvent(new LegacyLogEvent("kiki", LogCategory.ROUTE_STORE, "Error reading route from file"));
      LOG.error("Error reading from " + file, e);
      throw new ResourceError(StringResources.error_reading_route_info);
    }
  }

  /**
   * Any IOException while opening or parsing wipes every stored route and all preferences before
   * rethrowing, so one unreadable file loses the whole saved state.
   */
  public final JsonObject readRouteSync(File file) throws IOException {
    InputStream is = null;
    try {
      is = ((EncryptedStreams) this.storage).openDecryptedFile(file);
      return new BundleReader(is, StringInterner.shared).parse();
    } catch (IOException e) {
      // Clear all stored routes
      clearRoutes();
      throw e;
    } finally {
      StreamUtils.closeQuietly(is);
    }
  }

  /**
   * Depth-first: a directory's children go before the directory itself, since File.delete fails on
   * a non-empty directory; a null array, as listFiles gives for a missing directory, is a no-op.
   */
  public final void deleteRecursively(File[] files) {
      if (files != null) {
          for (File f : files) {
              if (f.isDirectory()) {
                  deleteRecursively(f.listFiles());
              }
              //noinspection ResultOfMethodCallIgnored
              f.delete();
          }
      }
  }

  /**
   * The callback is posted to the main thread only after a successful write and flush; on
   * IOException the partial file is deleted and the callback never runs.
   */
  public final void writeRouteAsync(File file, JsonObject.Convertible data, Runnable callback) {

    this.executor.execute(() -> {
      file.getParentFile().mkdirs();

      OutputStream os = null;
      try {
        os = ((EncryptedStreams) this.storage).openEncryptedFile(file);
        PropertyWriter writer = new PropertyWriter(os);
        writer.writeMap(data.toJsonObject());
        writer.flush();
        if (callback != null) {
          this.mainHandler.post(callback);
        }
      } catch (IOException e) {
        ((LogEventSender) this.eventSink).sendEvent(new LegacyLogEvent("kiki", LogCategory.ROUTE_STORE, "Error writing route to file"));
        LOG.error("Error writing to " + file, e);
        // I'll clear the file
        //noinspection ResultOfMethodCallIgnored
        file.delete();
      } finally {
        StreamUtils.closeQuietly(os);
      }
    });
  }

  /**
   * The old file is deleted at once, but preferences and listeners change only in saveDeclaration
   * once the new write succeeds.
   */
  public final void storeDeclaration(int index, RouteRequest declaration) {
    File declarationFile = declarationFile(index);
    if (declarationFile.exists()) {
      boolean result = declarationFile.delete();
      LOG.warn("Previous declaration removed {}", result);
    }
    Runnable cb = () -> saveDeclaration(index, declaration);
    writeRouteAsync(declarationFile, declaration, cb);
  }


  public final void storeDefinition(int index, RouteDefinition definition) {
    ((LogEventSender) this.eventSink).sendEvent(new LegacyLogEvent("kiki", LogCategory.ROUTE_HANDLING,
            "Route Store Storing definition idx=" + index + ", definition=" + definition));

    File file = routeFile(index, definition.tokenHex());
    writeRouteAsync(file, definition, null);

  }

  /**
   * Reads the declaration, then the definition, each blocking on the worker. If the declaration
   * fails and notifyListener is set, listeners are told null on the main thread before the error
   * propagates; a later definition failure leaves the announced declaration in place.
   */
  public final <T extends RouteSection> T loadRoute(RouteFactory<T> factory, int index, String filename, boolean notifyListener) throws ResourceError {
    RouteRequest declaration;
    try {
      declaration = new RouteRequest(readRouteAsync(declarationFile(index)));
    } catch (Throwable t) {
      if (notifyListener) {
        this.mainHandler.post(() -> {
          DeclarationListener l = this.listener;
          if (l != null) {
            l.onDeclarationChanged(null);
          }
          this.currentDeclaration.set(null);
        });
      }
      throw t;
    }
    final RouteRequest declarationNotNull = declaration;

    if (notifyListener) {
      this.mainHandler.post(() -> {
        DeclarationListener l = this.listener;
        if (l != null) {
          l.onDeclarationChanged(declarationNotNull);
        }
        this.currentDeclaration.set(declarationNotNull);
      });
    }

    RouteDefinition route = new RouteDefinition(readRouteAsync(routeFile(index, filename)));
    int routeTypeId = route.typeId;
    RouteRequest exactDeclaration;
    // When the type ids differ the declaration is rebuilt with the definition's, e.g. resolved
    // type 1 and stored type 2 yield a declaration of type 2.
    if (declaration.resolveTypeId() != routeTypeId) {
      RouteBuilder b = new RouteBuilder(declaration);
      b.typeId = routeTypeId;
      exactDeclaration = b.build();
    } else {
      exactDeclaration = declaration;
    }

    ((LogEventSender) this.eventSink).sendEvent(new LegacyLogEvent("kiki", LogCategory.ROUTE_HANDLING,
            "Route Store route loaded declaration=" + exactDeclaration + ", definition=" + route));

    return factory.create(index, exactDeclaration, route);
  }

  /**
   * Allocates the next index and queues the declaration write, then returns a collector for
   * computed definitions. Live-trip definitions become AlternativeRoutes with offset 0 and are
   * written only for RouteFlag.OTHER; all others become RouteSections and are always written.
   * getAlternatives builds a new result from what has been collected so far.
   */
  public RouteStoreCallback openStore(RouteRequest route, RouteFlag flag) {
    int index = nextIndex(flag);
    // A new declaration is saved for this specific route.
    storeDeclaration(index, route);
    final List<RouteSection> sections = new ArrayList<>();
    final List<AlternativeRoute> liveRoutes = new ArrayList<>();

    final RouteAlternativesInfo info = new RouteAlternativesInfo(route, index);
    return new RouteStore.RouteStoreCallback() {
      public void onDefinition(RouteDefinition definition) {
        info.addSummary(definition);
        if (definition.liveTripProps != null) {
          liveRoutes.add(new AlternativeRoute(index, route, definition, 0));
          if (RouteFlag.OTHER == flag) {
            storeDefinition(index, definition);
          }
        } else {
          sections.add(new RouteSection(index, route, definition, new DistanceProfile(definition), new SegmentLengths(definition)));
          storeDefinition(index, definition);
        }

        ((LogEventSender) RouteStore.this.eventSink).sendEvent(new LegacyLogEvent("--haze--", LogCategory.LIVE_TRIPS,
                "stored route distance: " + definition.totalDistance() + " km"));
      }

      public RouteAlternatives getAlternatives() {
        return new RouteAlternatives(info, sections, liveRoutes);
      }
    };
  }

  /**
   * Same notification as saveDeclaration, without the thread check or preference update.
   */
  public final void notifyDeclaration(RouteRequest declaration) {
    DeclarationListener l = this.listener;
    if (l != null) {
      l.onDeclarationChanged(declaration);
    }

    this.currentDeclaration.set(declaration);
  }

  /**
   * Returns null unless the persisted index has a declaration file and the chosen filename is set
   * and exists there; context resurrection reads its own key, which saveDeclaration leaves in
   * place.
   */
  public CancelableTask<AlternativeRoute> getLastRoute(boolean isContextResurrection) {
    checkMainThread();
    final int index = getIndex();
    final File declaration = declarationFile(index);
    if (declaration.exists()) {
      final String filename = isContextResurrection ? getContextResurrectionFilename() : getCurrentFilename();
      if (filename != null && routeFile(index, filename).exists()) {
        return new StoredRouteLoader(index, filename);
      }
    }
    return null;
  }

  // Deletes the directories of all routes older than the saved alternatives.
  public CancelableTask<AlternativeRoute> saveAlternatives(RouteAlternativesInfo alternatives, HashWrapper hash) {
    checkMainThread();
    final String filename = alternatives.getIdOf(hash);
    final int index = alternatives.index;
    // Every entry name under routes must parse as an integer; only entries with a lower index are
    // removed, so the current one survives.
    deleteRecursively(this.routesDir.listFiles(file -> Integer.parseInt(file.getName()) < index));
    synchronized (this) {
      // Both filenames are stored together so either reload path finds the same alternative.
      this.prefs.edit()
              .putInt("prefs.index", index)
              .putString("prefs.filename", filename)
              .putString("prefs.context_resurrection.filename", filename)
              .commit();
    }
    return new StoredRouteLoader(index, filename);
  }

  /**
   * Loads every summarized alternative from one index without notifying listeners, producing plain
   * RouteSections and no live routes.
   */
  public final class AlternativesLoader extends CancelableTask implements RouteFactory<RouteSection> {
    public final RouteAlternativesInfo alternatives;
    public AlternativesLoader(RouteAlternativesInfo alternatives) {
      this.alternatives = alternatives;
    }

    @Override
    public RouteSection create(int index, RouteRequest declaration, RouteDefinition definition) {
      return new RouteSection(index, declaration, definition, new DistanceProfile(definition), new SegmentLengths(definition));
    }

    @Override
    public Object execute() throws ResourceError {
      int size = this.alternatives.getSummaries().size();
      int index = this.alternatives.getIndex();
      List<RouteSection> routes = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
        routes.add(loadRoute(this, index, this.alternatives.getIdOf(this.alternatives.getSummaries().get(i).key), false));
      }

      return new RouteAlternatives(this.alternatives, routes, null);
    }
  }

  public class StoredRouteLoader extends CancelableTask implements RouteFactory {
    public final int index;
    public final String filename;

    /**
     * Private constructor: only getLastRoute and saveAlternatives create loaders.
     */
    private StoredRouteLoader(int index, String filename) {
      this.index = index;
      this.filename = filename;
    }

    @Override
    public RouteSection create(int index, RouteRequest declaration, RouteDefinition definition) {
      // Uses the current stored distance offset, which nextIndex may have reset.
      return new AlternativeRoute(index, declaration, definition, RouteStore.this.getOffset());
    }

    @Override
    public Object execute() throws ResourceError {
      // Announces the loaded declaration to listeners, unlike AlternativesLoader.
      return (AlternativeRoute) loadRoute(this, this.index, this.filename, true);
    }
  }

  public interface RouteFactory<T extends RouteSection> {
    T create(int index, RouteRequest declaration, RouteDefinition definition);
  }

  public interface RouteStoreCallback {
    void onDefinition(RouteDefinition definition);

    RouteAlternatives getAlternatives();
  }

  /**
   * Guards the preference-backed getters and declaration updates, which must run on the main
   * looper thread.
   */
  public final void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("You should call this only in main thread!");
    }
  }

  public interface DeclarationListener {
    /**
     * Null means the stored declaration could not be loaded.
     */
    void onDeclarationChanged(RouteRequest declarationOrNull);
  }
}
