/*
 * Shows a panel that slides up and down between an expanded position, where the whole container
 * shows, and a collapsed position, where only the header strip shows. The view model drives it:
 * expandedData starts an animation through BasePanelAnimator, and panelYData changes the collapsed
 * height and recomputes both positions. Layout and size changes also recompute them. Touches drag
 * the panel between the two limits, and on release it snaps to one of them. setModel must run
 * before any touch, click or layout callback, because they all read the lateinit viewModel.
 */
package g.a.b.b.animation

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import app.util.ViewUtils
import com.welrira.WelriRa.R
import kotlin.math.abs

/**
 * A base view of the panel that can be expanded or collapsed.
 */
abstract class BasePanel<T : BasePanelViewModel>(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), ViewChangeCallback, BasePanelAnimatorListener {

    /**
     * Inflating with this view as the root attaches the layout and returns the root, so mainView
     * is the panel itself, and moving mainView.y moves the whole panel.
     */
    private val mainView = inflate(context, R.layout.base_panel_screen_layout, this)
    private val container: RelativeLayout = mainView.findViewById<RelativeLayout>(R.id.container)!!
    private val headerContainer: RelativeLayout = mainView.findViewById<RelativeLayout>(R.id.header_container)!!
    private val line: View = mainView.findViewById<View>(R.id.line)!!
    private val header: FrameLayout = mainView.findViewById<FrameLayout>(R.id.header)!!
    private val content: ScrollView = mainView.findViewById<ScrollView>(R.id.content_scroll)!!
    private val basePanelAnimator = BasePanelAnimator(this, this)
    private val basePanelMotionEventUpdater =
        BasePanelMotionEventUpdater(context, this, content)
    private val elevation =
        resources.getDimensionPixelSize(R.dimen.base_panel_elevation)
    private lateinit var viewModel: BasePanelViewModel

    /**
     * Screen y values for the two resting positions, filled in by updatePosition and used as the
     * drag limits.
     */
    private var expandedY = 0F
    private var collapsedY = 0F
    /**
     * Raw y of the last recorded touch, and that touch's distance from the panel's top, so a drag
     * keeps the finger at the same spot on the panel.
     */
    private var yDown = 0F
    private var moveYOffset = 0F

    init {
        headerContainer.setOnClickListener {
            setExpanded(!isExpanded())
        }
        // Header or container size changes move both resting positions, so each change comes back
        // through onLayoutChanged.
        headerContainer.addOnLayoutChangeListener(LayoutChangeListener(this))
        container.addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    open fun setModel(viewModel: T) {
        this.viewModel = viewModel
        ViewUtils.observe(viewModel.expandedData) {
            setExpanded(it.get())
        }
        ViewUtils.observe(viewModel.panelYData) {
            updatePosition()
        }
        // The observers only react to later changes, so the current values are applied here once.
        setExpanded(viewModel.expandedData.get())
        if (viewModel.panelYData.get() != null) {
            updatePosition()
        }
    }

    protected fun setPanelHeaderLineBackground(@DrawableRes resId: Int) {
        line.setBackgroundResource(resId)
    }

    protected fun setPanelBackground(@DrawableRes resId: Int) {
        container.setBackgroundResource(resId)
    }

    protected fun setHeaderContainerBackground(@DrawableRes resId: Int) {
        headerContainer.setBackgroundResource(resId)
    }

    protected fun setHeaderContainerElevation(headerElevation: Float) {
        headerContainer.elevation = headerElevation
    }

    protected fun setHeaderView(headerView: View) {
        header.removeAllViews()
        header.addView(headerView)
    }

    protected fun setContentView(contentView: View) {
        content.removeAllViews()
        content.addView(contentView)
    }

    private fun updatePosition() {
        // Any running animation is cancelled so it cannot carry on to a target that is now stale.
        basePanelAnimator.cancelAnimations()
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // For example, a height of 1000, elevation 8, container 600, header 100 and margin 0
            // give expandedY 392 and collapsedY 892.
            expandedY =
                (mainView.height - elevation) - container.height.toFloat() + topMargin
            collapsedY =
                (mainView.height - elevation) - getHeaderHeight() + topMargin
            mainView.y = if (isExpanded()) {
                expandedY
            } else {
                collapsedY
            }
        }
    }

    private fun getHeaderHeight(): Float {
        // A non-null panelYData replaces the measured header height as the strip left visible when
        // collapsed.
        return viewModel.panelYData.get() ?: headerContainer.height.toFloat()
    }

    private fun setActionDownData(event: MotionEvent) {
        yDown = event.rawY
        // For example, a touch at 950 on a panel at 892 gives an offset of 58, so moving the
        // finger to 800 places the panel at 742.
        moveYOffset = yDown - y
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector sees every event, including ones the content will end up handling.
        basePanelMotionEventUpdater.gestureDetector.onTouchEvent(event)
        // prevent scrolling content when panel is scrolling
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            setActionDownData(event)
        }
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
            MotionEvent.ACTION_MOVE -> {
                // The gesture is taken from the content only once the finger has moved more than
                // 15 px from the down point.
                abs(yDown - event.rawY) > 15
            }
            else -> event.actionMasked == MotionEvent.ACTION_MOVE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val updater = basePanelMotionEventUpdater
        updater.gestureDetector.onTouchEvent(event)
        // The top limit is refreshed on every event, so it follows the latest expandedY.
        updater.minY = expandedY
        // the panel follows the finger unless it is fully expanded, its content is scrolled
        // and the touch is below the excluded top area
        val shouldScrollPanel = updater.basePanelScreen.y != updater.minY ||
            updater.content.scrollY == 0 ||
            event.rawY < updater.minY + updater.content.resources
                .getDimensionPixelSize(R.dimen.base_panel_scroll_excluded_top_area)
        if (shouldScrollPanel) {
            val newY = event.rawY - moveYOffset
            val minY = updater.minY
            // The panel is held between expandedY and collapsedY.
            if (newY < minY) {
                updater.basePanelScreen.y = minY
            } else if (newY > collapsedY) {
                updater.basePanelScreen.y = collapsedY
            } else {
                updater.basePanelScreen.y = newY
            }
        }
        if (shouldScrollPanel) {
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // On release the panel expands if the finger ended above its down point, and
                // collapses otherwise.
                setExpanded(event.rawY < yDown)
            }
        } else {
            // While the content scrolls instead, the down point is reset, so the panel does not
            // jump if it takes over the drag.
            setActionDownData(event)
        }
        return true
    }

    override fun onLayoutChanged(view: View) {
        updatePosition()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero-sized pass is skipped because the positions would be derived from empty heights.
        if (w > 0 && h > 0) {
            updatePosition()
        }
    }

    override fun onAnimationStart(animator: Animator) {
        viewModel.expandedData.get()?.let {
            // When the panel is collapsing, the content is scrolled back to its top. If the value
            // is null, nothing changes.
            content.scrollY = if (it) content.scrollY else 0
        }
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    private fun setExpanded(expanded: Boolean?) {
        // A null value is treated as collapse.
        if (expanded == true) {
            viewModel.isExpanded = true
            basePanelAnimator.animateTo(expandedY)
        } else {
            viewModel.isExpanded = false
            basePanelAnimator.animateTo(collapsedY)
        }
    }

    private fun isExpanded(): Boolean {
        return viewModel.expandedData.get() ?: false
    }
}
