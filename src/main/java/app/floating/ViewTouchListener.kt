package app.floating

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Hands every touch on the view to the icon's gesture detector. */
class ViewTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
