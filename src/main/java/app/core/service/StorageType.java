/*
 * Maps each persisted NotifyingManager class to the name its data is stored under. fromInstance
 * finds the constant for an instance by its exact runtime class.
 */
package app.core.service;

import app.data.RoutePlanner;
import app.history.PointManager;
import g.a.vg.media.MediaCacheManager;
import g.a.vg.messages.NaviMessagesManager;
import app.preferences.SettingsSync;

public enum StorageType {

  USER_LOCATIONS(RoutePlanner.class, "user_locations"),
  CATEGORY_FILTER(ProviderStateManager.class, "category_filter"),
  SERVER_MESSAGES(NaviMessagesManager.class, "server_messages"),
  ROUTE_HISTORY(PointManager.class, "route_history"),
  VOICE_DATA(VoiceSampleManager.class, "voice_data"),
  DRIVING_STATS(GpsPositionProvider.class, "driving_stats"),
  TRANSFER_DATA(NetworkTransfer.class, "transfer_data"),
  REMOTE_DATA(ServiceFacade.class, "remote_data"),
  USER_ROUTES(RouteStorage.class, "stored_routes"),
  MEDIA_CACHE(MediaCacheManager.class, "media_cache"),
  APPLICATION_SETTINGS(SettingsSync.class, "application_settings"),
  PZU_DRIVE_IMAGE(RouteSourceManager.class, "pzu_drive_image");

  public final Class<? extends NotifyingManager> dataClass;
  public final String storageName;

  StorageType(Class<? extends NotifyingManager> dataClass, String storageName) {
    this.dataClass = dataClass;
    this.storageName = storageName;
  }

  /**
   * The first constant in declaration order whose class equals the instance's exact class wins. A
   * subclass of a listed class matches nothing and throws IllegalArgumentException with the class
   * name.
   */
  public static StorageType fromInstance(NotifyingManager data) {
    final Class<?> aClass = data.getClass();

    for (final StorageType p : values()) {
      if (aClass.equals(p.dataClass)) {
        return p;
      }
    }

    throw new IllegalArgumentException(aClass.toString());
  }
}
