package app.util.interfaces;

/**
 * Reports what the app keeps in its files and cache directories, when asked.
 */
public interface IStorageMonitoring {

    void onDemandAnalysis();
}
