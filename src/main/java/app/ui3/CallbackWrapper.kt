package app.ui3

import android.databinding.Observable

/**
 * Adapts a lambda to Observable.OnPropertyChangedCallback; a null item fails the cast and throws.
 */
class CallbackWrapper(val callback: (Observable) -> Unit): Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(item: Observable?, position: Int) {
        // The position argument is dropped.
        callback.invoke(item as Observable)
    }
}
