/*
 * Blocks a worker thread until Wi-Fi reaches a wanted state: enabled when waitForConnectivity is
 * set, otherwise disabled, optionally also requiring a connected mobile network. waitForNetwork
 * first registers a one-shot observer on the ConnectivityMonitor and then asks the monitor to
 * switch Wi-Fi. It then waits on lock in five-second slices until ready is set by the observer, by
 * cancel or by a twenty-second timeout. If the switch call returned true, the networkState
 * connection is cancelled. Unless the task was cancelled, it then waits up to ten more seconds
 * before returning.
 */
package app.request;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import app.connectivity.ConnectivityEvent;
import app.connectivity.ConnectivityMonitor;
import app.connectivity.ConnectivityObserver;
import app.network.session.BaseConnection;
import app.network.session.TaskMarker;

public class NetworkWaitTask extends CancelableTask<Void> {
  public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(NetworkWaitTask.class);

  /**
   * The observers and cancel notify this monitor, and waitForNetwork waits on it in bounded
   * slices.
   */
  public final Object lock = new Object();
  public final ConnectivityEvent networkMonitor;
  public final TaskMarker networkState;
  public final boolean waitForConnectivity;
  public final boolean requireConnected;
  /**
   * This is volatile because observers, cancel and the waiting thread set or read it from
   * different threads without sharing one lock.
   */
  public volatile boolean ready;

  public NetworkWaitTask(ConnectivityEvent multicaster, TaskMarker networkState, boolean waitForConnectivity, boolean requireConnected) {
    networkMonitor = multicaster;
    this.networkState = networkState;
    this.waitForConnectivity = waitForConnectivity;
    this.requireConnected = requireConnected;
  }

  /**
   * ready is set before notifying so the wait loop exits instead of sleeping again. The same
   * notify also cuts short the final ten-second wait.
   */
  @Override
  public synchronized void cancel() {
    this.ready = true;
    super.cancel();

    synchronized(lock) {
      lock.notifyAll();
    }
  }

  @Override
  public Void execute3() {
    return this.waitForNetwork();
  }

  public boolean isWaitForConnectivity() {
    return this.waitForConnectivity;
  }

  public Void waitForNetwork() {
    boolean changed;
    ConnectivityObserver observer;

    if (waitForConnectivity) {
      observer = new ConnectivityObserver() {
        @Override
        public void onChanged(ConnectivityEvent event) {
          ConnectivityMonitor monitor = (ConnectivityMonitor) event;

          if (monitor.isWifiEnabled()) {
            ready = true;
            monitor.listeners.remove(this);

            synchronized (lock) {
              lock.notifyAll();
            }
          }
        }
      };

      ((ConnectivityMonitor) this.networkMonitor).listeners.add(observer);
      // The boolean returned by setWifiEnabled later decides whether networkState is cancelled.
      changed = ((ConnectivityMonitor) this.networkMonitor).setWifiEnabled(true);
    } else {
      observer = new ConnectivityObserver() {
        @Override
        public void onChanged(ConnectivityEvent event) {
          ConnectivityMonitor monitor = (ConnectivityMonitor) event;

          boolean wifiDisabled = false;

          if (monitor.wifiManager != null) {
            wifiDisabled = !monitor.wifiManager.isWifiEnabled();
          }

          if (wifiDisabled) {
            // With requireConnected, Wi-Fi being off is not enough. Network type 0 must also
            // report connected, or the observer returns and keeps waiting for the next change.
            if (requireConnected) {
              // network type 0 is the mobile data connection
              boolean connected = false;
              ConnectivityManager connectivityManager = monitor.connectivityManager;
              if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
                if (networkInfo != null) {
                  connected = networkInfo.isConnected();
                }
              }
              if (!connected) {
                return;
              }
            }

            ready = true;

            monitor.listeners.remove(this);

            synchronized (lock) {
              lock.notifyAll();
            }
          }
        }
      };

      ((ConnectivityMonitor) this.networkMonitor).listeners.add(observer);

      changed = ((ConnectivityMonitor) this.networkMonitor).setWifiEnabled(false);
    }

    long start = SystemClock.elapsedRealtime();
    while (!ready) {
      synchronized(lock) {
        try {
          // The five-second timeout bounds each wait, so a notify that arrives between the ready
          // check and this wait costs at most one slice.
          lock.wait(5000L);

          synchronized(networkMonitor) {
            boolean wifiDisabled = false;

            ConnectivityMonitor monitor = (ConnectivityMonitor) networkMonitor;

            if (monitor.wifiManager != null) {
              wifiDisabled = !monitor.wifiManager.isWifiEnabled();
            }

            // give up waiting for a mobile connection after 20 seconds and drop the last observer
            if (wifiDisabled && requireConnected && SystemClock.elapsedRealtime() - start > 20 * 1000L) {
              // The timeout check only runs after each slice ends. For example, with
              // requireConnected and no mobile connection, it first passes on the slice that ends
              // after 20 s, about 20 to 25 s in. It removes the last listener in the list by
              // index; the remove after the loop then drops this observer if it is still
              // registered.
              ready = true;
              ConnectivityMonitor multicaster = (ConnectivityMonitor) networkMonitor;
              if (multicaster.listeners.size() >= 1) {
                multicaster.listeners.remove(multicaster.listeners.size() - 1);
              }
            }
          }
        } catch (InterruptedException e) {
          // An interrupt ends the wait at once. The observer is removed and the task returns
          // without cancelling networkState or waiting further.
          log.error("", e);
          ((ConnectivityMonitor) networkMonitor).listeners.remove(observer);

          return null;
        }
      }
    }

    ((ConnectivityMonitor) this.networkMonitor).listeners.remove(observer);

    // The connection is cancelled only when setWifiEnabled returned true. networkState is cast to
    // BaseConnection for this.
    if (changed) {
      ((BaseConnection) networkState).cancel();
    }

    // A cancelled task skips the ten-second settle wait. Otherwise, calling cancel during this
    // wait wakes it early through the same lock.
    if (!this.cancelled) {
      try {
        synchronized(lock) {
          lock.wait(10 * 1000L);
        }
      } catch (InterruptedException e2) {
        log.error("", e2);
      }
    }

    return null;
  }
}
