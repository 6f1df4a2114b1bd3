/*
 * Header a host can fetch, slide by progress, or expand and collapse.
 */
package parking.baseinfo;

import android.view.View;

public interface HeaderView {

    View getHeaderView();

    void setProgress(float progress);

    void setExpanded(boolean expanded, boolean immediate);
}
