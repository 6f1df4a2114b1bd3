/*
 * Shows one round action button for a bubble menu. It inflates its layout into itself and keeps
 * the inner container and image, and it starts hidden. setItem binds an action's drawable and a
 * click callback that passes the action to the listener. show, hide and reset switch visibility,
 * clickability and scale on the inner container, not on the button view itself.
 */
package app.bubbles

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.welrira.WelriRa.R

@SuppressLint("ViewConstructor")
class BubbleButton(context: Context, private val buttonClickListener: BubbleMenuListener) : RelativeLayout(context) {

    lateinit var mainContainer: RelativeLayout
    lateinit var image: View

    init {
        with(View.inflate(context, R.layout.bubble_button_layout, this) as ViewGroup) {

            mainContainer = findViewById<RelativeLayout>(R.id.main_container)!!
            image = findViewById<View>(R.id.image)!!

            // Elevation is applied on every API level except M (API 23), where the image keeps the
            // elevation from its layout.
            if(Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                image.elevation = context.resources.getDimensionPixelSize(R.dimen.bubble_button_shadow).toFloat()
            }
        }

        // A new button is invisible until show() is called.
        hide()
    }

    private fun setScale(scale: Float) {
        mainContainer.scaleX = scale
        mainContainer.scaleY = scale
    }

    fun hide() {
        mainContainer.visibility = View.INVISIBLE
    }

    fun disableClick() {
        mainContainer.isClickable = false
    }

    /**
     * Leaves the container invisible, unclickable, scaled to zero and without a click listener, so
     * setItem must run again before clicks reach the listener.
     */
    fun reset() {
        disableClick()
        hide()
        setScale(0.0f)
        mainContainer.setOnClickListener(null)
    }

    fun show() {
        mainContainer.visibility = View.VISIBLE
    }

    fun setItem(bubbleMenuItem: BubbleMenuAction) {
        image.setBackgroundResource(bubbleMenuItem.drawableRes)

        // On Android, setOnClickListener also makes the view clickable again, which undoes an
        // earlier disableClick.
        mainContainer.setOnClickListener { _ -> buttonClickListener.onActionSelected(bubbleMenuItem) }
    }
}
