package app.ui3

import l.b.i_2

/**
 * Adapts a lambda to i_2.a; a null item fails the cast and throws.
 */
class CallbackWrapper(val callback: (i_2) -> Unit): i_2.a() {
    override fun a(item: i_2?, position: Int) {
        // The position argument is dropped.
        callback.invoke(item as i_2)
    }
}
