package app.listing;

import app.permission.PermissionFilter;

/**
 * The screen that its permission dialogs and the backlight manager work for: it turns the
 * automatic brightness on or back in step, says whether it closes once the write-settings
 * question is answered, and hands out its permission dialogs.
 */
public abstract interface DataSourceHolder {
    
    public abstract void enableBacklight();
    
    public abstract boolean isReady();
    
    public abstract void syncBacklight();
    
    public abstract PermissionFilter getPermissionFilter();
}
