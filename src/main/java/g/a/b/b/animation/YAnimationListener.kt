/*
 * Moves the panel vertically by setting each animated Float value as its Y position. A non-Float
 * animated value throws ClassCastException.
 */
package g.a.b.b.animation

import android.animation.ValueAnimator

internal class YAnimationListener(private val panelAnimator: BasePanelAnimator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue: Any? = animation.animatedValue
        val currentValue: Float = animatedValue as Float
        panelAnimator.basePanelScreen.setY(currentValue)
    }
}
