/*
 * Click listener that passes every click, whatever view sent it, to
 * SliderMenuHelper.closeMenuOnBack for the helper it was built with.
 */
package app.ui2;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final SliderMenuHelper owner;

    @Override
    public final void onClick(View view) {
        SliderMenuHelper.closeMenuOnBack(this.owner);
    }

    public ClickForwarder(SliderMenuHelper sliderMenuHelper) {
        this.owner = sliderMenuHelper;
    }
}
