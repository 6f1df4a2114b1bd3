/*
 * Slider menu entry with a count badge. setBadgeCount stores the count and swaps the drawer
 * indicator between the plain and the notifying drawable. The badge view exists only after
 * bindViews, so a count set earlier is shown at binding.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import g.a.vg.messages.MessagesObserver;
import app.ui2.SliderMenuNotifier;
import app.ui2.SliderMenuAction;
import app.ui2.SliderMenuHelper;

public class SliderBadgeItem
  extends SliderMenuItem
  implements MessagesObserver
{
  public TextView additionalInfoView;
  public int count;
  public final SliderMenuNotifier itemSource;
  
  public SliderBadgeItem(Context context, SliderMenuNotifier itemSource, SliderMenuAction action)
  {
    super(context, action);
    this.itemSource = itemSource;
  }
  
  @Override
  public void bindViews(View view)
  {
    super.bindViews(view);
    this.additionalInfoView = ((TextView)view.findViewById(R.id.slider_item_additional));
    updateBadge();
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.slider_menu_additiona_info_item;
  }
  
  public void setBadgeCount(int count)
  {
    this.count = count;
    int i = this.count > 0 ? 1 : 0;
    // The notifier must be a SliderMenuHelper for this cast to succeed.
    SliderMenuHelper menuHelper = (SliderMenuHelper)this.itemSource;
    // Switch the menu indicator to the notifying variant while there are pending items
    if (menuHelper.drawerToggle != null) {
      menuHelper.drawerToggle.setHomeAsUpIndicator(i != 0 ? R.drawable.navi_slider_menu_notify_selector : R.drawable.navi_slider_menu_selector);
    }
    // Before bindViews the badge view is null, so the count is only stored.
    if (this.additionalInfoView != null) {
      updateBadge();
    }
  }
  
  public final void updateBadge()
  {
    TextView badgeView = this.additionalInfoView;
    // The badge is hidden (GONE) for zero or a negative count, and shown otherwise.
    badgeView.setVisibility(this.count > 0 ? 0 : 8);
    // Shows at most 99, so a count of 150 reads "99".
    this.additionalInfoView.setText(Integer.toString(Math.min(this.count, 99)));
  }
}
