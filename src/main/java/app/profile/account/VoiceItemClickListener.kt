package app.profile.account

import android.view.View
import android.widget.AdapterView
import g.a.b.t.menu.MenuItem2
import com.welrira.ui.activity.menus.settings.VoicesMenuActivity

/**
 * Passes a click on the voices list to the clicked item's own listener, if the item is enabled.
 */
class VoiceItemClickListener(val menuActivity: VoicesMenuActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the activity's list adapter rather than the parent argument;
        // disabled items, or items without a listener, ignore the click.
        val item = menuActivity.listView.adapter.getItem(position) as MenuItem2
        if (item.enabled) {
            val listener = item.clickListener
            listener?.onClick(view)
        }
    }

}
