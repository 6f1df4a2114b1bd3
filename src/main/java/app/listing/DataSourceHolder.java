package app.listing;

import app.ui.ScreenMarker;

/**
 * Wraps a data source that can be reloaded, checked and released.
 */
public abstract interface DataSourceHolder {
    
    public abstract void reload();
    
    public abstract boolean isReady();
    
    public abstract void release();
    
    public abstract ScreenMarker getDataSource();
}
