/*
 * Connects a SegmentedTabBar to a FocusLayout: the selected index is read from the layout, and tab
 * changes are written back to it.
 */
package app.ui3;

import com.welrira.view.FocusLayout;

public class FocusLayoutAdapter extends SegmentedTabBar {
    public final FocusLayout focusLayout;

    public FocusLayoutAdapter(FocusLayout focusLayout) {
        super(focusLayout);
        this.focusLayout = focusLayout;
    }

    @Override
    public int getSelectedIndex() {
        return focusLayout.getSelectedIndex();
    }

    @Override
    public void onTabChanged(int index) {
        focusLayout.setSelectedIndex(index);
    }
}
