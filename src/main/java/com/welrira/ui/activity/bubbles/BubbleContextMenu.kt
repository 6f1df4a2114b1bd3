/*
 * Shows a radial menu of up to six round buttons centred on a screen point. The view inflates its
 * layout once and adds six BubbleButton children. Whenever layout changes, it spreads the buttons
 * on a circle and has BubblePositionCalculator compute offsets from those positions. show fills
 * the first buttons with the given actions in order and hands them to BubbleMenuAnimator, while
 * hide disables the same buttons and animates them in reverse order. Buttons report a chosen
 * action back to this view, which forwards it to the listener set through
 * setOnBubbleButtonClickListener.
 */
package com.welrira.ui.activity.bubbles

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.welrira.WelriRa.R

import app.bubbles.BubbleButton
import app.bubbles.BubbleMenuAction
import app.bubbles.BubbleMenuAnimator
import app.bubbles.BubblePositionCalculator
import app.bubbles.BubbleMenuListener

class BubbleContextMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), BubbleMenuListener {

    /**
     * Receives actions forwarded by onActionSelected; while it is null, selections are dropped.
     */
    private var bubbleButtonClickListener: BubbleMenuListener? = null
    private val bubbleMenuAnimator = BubbleMenuAnimator()
    private val bubbleButtonSize: Int
    private val bubbleContainerSize: Int
    val bubbleContextMenuDistances: BubblePositionCalculator
    private val bubbles: MutableList<BubbleButton> = ArrayList()
    /**
     * Actions currently shown; its size tells hide how many buttons to take back.
     */
    private val currentItems: MutableList<BubbleMenuAction> = ArrayList()
    private val mainContainer: FrameLayout
    init {
         bubbleButtonSize = resources.getDimensionPixelSize(R.dimen.bubble_button_size)
        bubbleContainerSize = resources.getDimensionPixelSize(R.dimen.bubble_container_size)
        val bubbleContextMenuLayout =
            View.inflate(getContext(), R.layout.bubble_menu_layout, this) as ViewGroup

        mainContainer = bubbleContextMenuLayout.findViewById<View>(R.id.bubbles_main_container) as FrameLayout
        // Six buttons (0..5 inclusive) are built once and reused, so show can fill at most this
        // many.
        for (i in 0..5) {
            val bubble = BubbleButton(getContext(), this)
            bubbles.add(bubble)
            mainContainer.addView(bubble)
        }
        bubbleContextMenuDistances =
            BubblePositionCalculator(bubbleContainerSize.toFloat(), bubbleButtonSize.toFloat())
        reset()
    }


    private fun setCenterPosition(point: Point) {
        // Offsets by half the container so its centre lands on the point: with a 200-pixel
        // container and point (500, 300), the view moves to (400, 200).
        x = point.x.toFloat() - bubbleContainerSize.toFloat() / 2
        y = point.y.toFloat() - bubbleContainerSize.toFloat() / 2
    }

    override fun onActionSelected(action: BubbleMenuAction) {
        bubbleButtonClickListener?.onActionSelected(action)
    }

    fun reset() {
        for (bubble in bubbles) {
            bubble.reset()
        }
        currentItems.clear()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Places the buttons on a circle around the container's center
            val offset = bubbleContainerSize.toFloat() / 2 - bubbleButtonSize.toFloat() / 2
            var i = 0
            for (bubble in bubbles) {
                // Angles start at -80 degrees, just right of straight up because screen y grows
                // downward, and step by -55 degrees: i=1 gives -135 and i=5 gives -365, the same
                // as -5.
                val angle = ANGLE_CHANGE * i + START_ANGLE + CENTER_OFFSET
                // The radius is half the container minus half a button, so the outer edge of each
                // button reaches the container edge without overhanging it.
                val x = bubbleContainerSize.toFloat() / 2 + Math.cos(Math.toRadians(angle)) * offset
                val y = bubbleContainerSize.toFloat() / 2 + Math.sin(Math.toRadians(angle)) * offset
                // Converts the computed centre into the button's top-left corner.
                bubble.x = x.toFloat() - bubbleButtonSize.toFloat() / 2
                bubble.y = y.toFloat() - bubbleButtonSize.toFloat() / 2
                i++
            }
            // Called after the positions above are assigned, so the calculator receives the
            // buttons at their new places.
            bubbleContextMenuDistances.calculateOffsets(bubbles)
        }
    }

    fun setOnBubbleButtonClickListener(listener: BubbleMenuListener) {
        bubbleButtonClickListener = listener
    }


    fun show(point: Point, bubbleItems: List<BubbleMenuAction>) {
        setCenterPosition(point)
        // Stops any running show or hide animation before the buttons are reset and refilled.
        bubbleMenuAnimator.stopAndClearAnimations()
        reset()
        currentItems.clear()
        currentItems.addAll(bubbleItems)
        val bubblesToShow: MutableList<BubbleButton> = ArrayList()
        var index = 0
        for (item in currentItems) {
            // Items map to buttons by index, so a list longer than six entries runs past the end
            // of bubbles.
            val bubble = bubbles[index]
            bubble.setItem(item)
            bubblesToShow.add(bubble)
            bubble.show()
            index++
        }
        bubbleMenuAnimator.show(bubblesToShow)
    }

    fun hide() {
        bubbleMenuAnimator.stopAndClearAnimations()
        val bubblesToHide: MutableList<BubbleButton> = ArrayList()
        // Walks from the last shown button down to the first, so the animator gets them in reverse
        // of the show order; with no current items the list is empty.
        for (i in currentItems.size - 1 downTo 0) {
            val bubble = bubbles[i]
            // Clicks are blocked at once, before the hide animation finishes.
            bubble.disableClick()
            bubblesToHide.add(bubble)
        }
        bubbleMenuAnimator.hide(bubblesToHide)
    }

    companion object {
        const val START_ANGLE = -90.0
        const val ANGLE_CHANGE = -55.0
        private const val CENTER_OFFSET = 10f
    }
}
