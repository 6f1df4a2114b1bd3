/*
 * Builds and drives the app's sliding side menu. Menu entries are chosen from server-variant and
 * flavor flags into one list shared with the adapter. The drawer toggle and toolbar navigation
 * both open or close the same drawer panel. System stats arriving through the handler are stored,
 * and the online-users header is redrawn when the drawer is already open. Instances come only from
 * create, which runs updateOptions before returning.
 */
package app.ui2

import android.app.Activity
import android.content.res.Configuration
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.injection.FlavorFlags
import app.injection.ServerVariant
import app.workflow.CommonWorkflowActivity
import app.model2.SystemStatus
import app.model2.SystemStatsWithHash
import app.network.session.SystemStatsHandler
import app.ui.pointlist.adapter.SimpleItemAdapter
import app.ui3.SliderMenuAdditionInfoItem
import app.ui3.SliderMenuItem
import app.util.FormatUtils
import app.core.brand.Variant
import com.welrira.WelriRa.R
import java.util.ArrayList
import android.support.v7.app.ActionBarDrawerToggle

class SliderMenuHelper private constructor(@JvmField val activity: CommonWorkflowActivity, @JvmField val swipingEnabled: Boolean) : SystemStatsHandler, SliderMenuNotifier {

    /**
     * Written in onSystemStatsReceived and read by updateOnlineUsers; it stays null until the
     * first stats arrive, which keeps the header in its progress state.
     */
    @Volatile
    private var systemStats: SystemStatus? = null

    @Volatile
    private var currentVariant: String? = null

    /**
     * The same list object backs the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val menuItems = ArrayList<SliderMenuItem>()
    /**
     * Null until updateOptions finishes with a drawer layout present; onConfigurationChanged
     * throws while it is null.
     */
    @JvmField var drawerToggle: ActionBarDrawerToggle? = null
    @JvmField
    val drawerLayout: DrawerLayout?
    private val sliderMenu: ListView
    /**
     * Kept so the server-messages entry stays reachable after the list is built.
     */
    @JvmField var naviMessagesOption: SliderMenuAdditionInfoItem? = null
    private val toolbarButton: View?
    @JvmField
    val executor: SliderMenuAction.Executor

    /**
     * The activity must also be the action executor, otherwise construction fails before any view
     * lookups.
     */
    init {
        if (activity is SliderMenuAction.Executor) {
            this.executor = activity
        } else {
            throw IllegalArgumentException("Actvity using SliderMenuHelper must implement SliderMenuAction.Executor interface")
        }
        this.toolbarButton = activity.findViewById(R.id.search_toolbar)
        this.toolbarButton?.visibility = View.VISIBLE
        activity.findViewById<View>(R.id.hide_menu)!!.setOnClickListener(ClickForwarder(this))
        sliderMenu = activity.findViewById<ListView>(R.id.slider_menu)!!
        // Null when the layout has no drawer; updateOptions then stops early, but toggle,
        // handleBackKey and onSystemStatsReceived assert it and throw.
        drawerLayout = activity.findViewById<View>(R.id.drawer) as DrawerLayout?
    }

    /**
     * Stats are always stored, but the header is redrawn only while the menu is visible. The
     * redraw is posted to the drawer so it runs on the UI thread.
     */
    override fun onSystemStatsReceived(systemStats: SystemStatsWithHash) {
        this.systemStats = systemStats.obj
        val drawer: DrawerLayout = drawerLayout!!
        val menuLayout = activity.findViewById<View>(R.id.slider_menu_layout)!!
        if (drawer.isDrawerOpen(menuLayout)) {
            drawer.post { updateOnlineUsers(this@SliderMenuHelper) }
        }
    }

    fun toggle() {
        val drawer: DrawerLayout = drawerLayout!!
        val menuLayout = activity.findViewById<View>(R.id.slider_menu_layout)!!
        if (drawer.isDrawerOpen(menuLayout)) {
            drawer.closeDrawers()
        } else {
            drawer.openDrawer(menuLayout)
        }
    }

    /**
     * Called again to rebuild the menu, so it must clear and rebuild the list and re-attach the
     * adapter and listeners.
     */
    fun updateOptions() {
        val activity = activity as Activity
        var toolbar: Toolbar? = null
        activity.title = null
        // toolbarButton is used as the toolbar only when it really is a Toolbar; otherwise the
        // toggle gets a null toolbar.
        if (toolbarButton is Toolbar) {
            toolbar = toolbarButton as? Toolbar
        }
        if (toolbar != null) {
            this.activity.setToolbar(toolbar)
        }
        menuItems.clear()

        menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_MY_ACCOUNT))
        // Statistics appear when either the GOOGLE or the PLAY variant is enabled.
        val isEnabled: Boolean = (ServerVariant.GOOGLE.getEnabled() || ServerVariant.PLAY.getEnabled())
        if (isEnabled) {
            menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_STATISTICS))
        }
        if (ServerVariant.GOOGLE.getEnabled()) {
            // Only a variant key that resolves adds its own stats entry; an unknown key adds
            // nothing.
            val _variant: Variant? = Variant.fromKey(this.activity.getAppVariant())
            if (_variant != null) {
                menuItems.add(SliderMenuItem(this.activity, _variant.getStatsEvent()))
            }
        }

        menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_BUY_SERVICES))
        menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_MANAGE_VOICES))

        // It gets this helper as its notifier, so it can trigger notifyMenuChanged.
        naviMessagesOption = SliderMenuAdditionInfoItem(this.activity, this, SliderMenuAction.MAIN_MENU_SERVER_MESSAGES)
        // This reads back the value assigned on the line above.
        val sliderEvent: SliderMenuItem = naviMessagesOption as? SliderMenuAdditionInfoItem
                ?: throw TypeCastException("null cannot be cast to non-null type com.welrira.view.SliderMenuAdditionInfoItem")
        menuItems.add(sliderEvent)

        val isGoogleOrGetne = ServerVariant.GOOGLE.getEnabled() || ServerVariant.GETNE.getEnabled()
        if (isGoogleOrGetne) {
            menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_TRAFFIC_INFO))
        }

        menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_SETTINGS))
        menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_ABOUT))
        if (FlavorFlags.storeOrPartnerBuild) {
            menuItems.add(SliderMenuItem(this.activity, SliderMenuAction.MAIN_MENU_RATE_APP))
        }

        // The adapter keeps menuItems, so notifyDataSetChanged reflects later changes to that
        // list.
        val listdata = SimpleItemAdapter(this.activity, R.layout.slider_menu_item, menuItems)
        sliderMenu.setAdapter(listdata)
        sliderMenu.setOnItemClickListener(DrawerItemClickListener(this, listdata))
        // Without a drawer the list still works, but no toggle is created and drawerToggle stays
        // null.
        val drawer: DrawerLayout = drawerLayout ?: return
        val toggle: ActionBarDrawerToggle = DrawerToggle(this, this.activity, drawer, toolbar,
                this.activity, drawer, toolbar, R.string.no_data, R.string.no_data)
        // With the drawer indicator off, the home-as-up indicator is drawn and taps go to
        // toolbarNavigationClickListener instead of the built-in toggle.
        toggle.isDrawerIndicatorEnabled = false

        if (toolbar != null) {
            // Width and height get the same dimension, so the toolbar becomes a square button.
            toolbar.layoutParams.height = toolbar.context.resources.getDimensionPixelSize(R.dimen.navi_layout_size_medium)
            toolbar.setPadding(0, 0, 0, 0)
            toolbar.layoutParams.width = toolbar.context.resources.getDimensionPixelSize(R.dimen.navi_layout_size_medium)
        }
        toggle.setHomeAsUpIndicator(R.drawable.navi_slider_menu_selector)
        drawer.setDrawerShadow(R.drawable.slider_shadow, 8388611) // set left shadow under the drawer
        // swipingEnabled decides whether the drawer accepts swipe gestures.
        drawer.setDrawerLockMode(if (swipingEnabled) 0 else 1)

        // Make sure touches don't go through the menu
        activity.findViewById<View>(R.id.slider_menu_layout)!!.setOnTouchListener(NoTouchListener.instance)
        // Toolbar navigation click opens or closes the menu
        toggle.toolbarNavigationClickListener = View.OnClickListener {
            // The panel is looked up on every click, as in toggle, rather than captured once.
            if (drawer.isDrawerOpen(activity.findViewById<View>(R.id.slider_menu_layout)!!)) {
                drawer.closeDrawers()
            } else {
                drawer.openDrawer(activity.findViewById<View>(R.id.slider_menu_layout)!!)
            }
        }
        // Registering the toggle keeps its indicator state in step with the drawer's open and
        // close events.
        drawer.addDrawerListener(toggle)
        drawerToggle = toggle
    }

    /**
     * Only refreshes when the list's adapter is a SimpleItemAdapter; otherwise nothing happens.
     */
    override fun notifyMenuChanged() {
        (sliderMenu.adapter as? SimpleItemAdapter)?.notifyDataSetChanged()
    }

    /**
     * Throws if updateOptions never created a toggle.
     */
    fun onConfigurationChanged(newConfig: Configuration?) {
        val toggle = drawerToggle!!
        toggle.onConfigurationChanged(newConfig)
    }

    /**
     * Returns true only when the back press was used to close an open menu.
     */
    fun handleBackKey(): Boolean {
        val drawer: DrawerLayout = drawerLayout!!
        val menuLayout = activity.findViewById<View>(R.id.slider_menu_layout)!!
        return if (drawer.isDrawerOpen(menuLayout)) {
            drawer.closeDrawers()
            true
        } else false
    }

    /**
     * Throws if the view is missing, if no stats have been stored, or if the index is past the end
     * of warningCounts.
     */
    private fun setSystemStatsInfoText(p: Int, speedCamerasIndex: Int) {
        val view = activity.findViewById<View>(p) ?: throw TypeCastException("null cannot be cast to non-null type android.widget.TextView")
        (view as TextView).text = systemStats!!.warningCounts[speedCamerasIndex].toString()
    }

    /**
     * Consumes every touch so that events on the menu panel never reach the views under it.
     */
    class NoTouchListener : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }

        companion object {
            val instance = SliderMenuHelper.NoTouchListener()
        }
    }

    companion object {

        /**
         * The constructor is private, so every helper is built here with its menu already filled.
         */
        fun create(activity: CommonWorkflowActivity, swipingEnabled: Boolean): SliderMenuHelper {
            val helper = SliderMenuHelper(activity, swipingEnabled)
            helper.updateOptions()
            return helper
        }

        @JvmStatic
        fun updateOnlineUsers(helper: SliderMenuHelper) {
            val usersNumber = helper.activity.findViewById<TextView>(R.id.users_logged_in)!!
            if (helper.systemStats != null) {
                val onlineUsers = helper.systemStats!!.onlineUsers
                usersNumber.text = FormatUtils.formatThousands(onlineUsers) + helper.activity.resources.getString(R.string.online)
                usersNumber.visibility = View.VISIBLE
                helper.activity.findViewById<View>(R.id.online_users_progress)!!.visibility = View.GONE

                // Indices 0, 1 and 6 are read, so warningCounts needs at least seven entries.
                helper.setSystemStatsInfoText(R.id.fotoradars_count, 0)
                helper.setSystemStatsInfoText(R.id.controls_count, 1)
                helper.setSystemStatsInfoText(R.id.road_works_count, 6)

                helper.activity.findViewById<View>(R.id.warnings_count_panel)!!.visibility = View.VISIBLE
            } else if (FormatUtils.isEmpty(usersNumber.text)) {
                helper.activity.findViewById<View>(R.id.online_users_progress)!!.visibility = View.VISIBLE
                usersNumber.visibility = View.GONE
                helper.activity.findViewById<View>(R.id.warnings_count_panel)!!.visibility = View.INVISIBLE
            }
        }

        @JvmStatic
        fun closeMenuOnBack(helper: SliderMenuHelper) {
            // The boolean telling whether the menu was closed is dropped.
            helper.handleBackKey()
        }
    }
}
