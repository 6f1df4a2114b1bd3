/*
 * Holds a pop of the given fragment manager's back stack to run when invoked.
 */
package com.welrira.registration

import android.support.v4.app.FragmentManager

class ClearBackStackAction(val supportFragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        supportFragmentManager.popBackStack()
    }
}
