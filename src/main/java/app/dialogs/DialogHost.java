/*
 * Callbacks a host activity gives its dialogs: refresh, selection and item setters on top of the
 * dismissal callback from DismissListener.
 */
package app.dialogs;

import navi.ui.route.dialog.DismissListener;

import app.model2.TitledProviders;

public interface DialogHost
extends DismissListener {
    public void refresh();

    public void setIndexChecked(Integer index, boolean checked);

    public void setItem(TitledProviders item);

    public void setSelectedIndex(Integer index);
}
