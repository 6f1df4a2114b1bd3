/*
 * Callback handed the CBMenuItem chosen from the menu.
 */
package app.cbmenu;

public abstract interface CBMenuItemListener {
    
    public abstract void onItemSelected(CBMenuItem menuItem);
}
