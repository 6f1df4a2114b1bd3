/*
 * A text field that replaces the inherited autocomplete popup with its own ListPopupWindow, fed by
 * an adapter that is both a ListAdapter and Filterable. Typing goes through FilterTextWatcher: the
 * popup state is captured before the edit, then the adapter's filter runs on the new text. Both
 * filter results and adapter data changes end in updateDropDownForCount, which shows or dismisses
 * the popup. dropdownCanBeUpdated gates reopening: dismissDropDown clears it, and a click, a
 * filtered edit or an emptied list set it again. Picking an item writes its text with
 * blockCompletion raised, so that write does not trigger another filter pass.
 */
package com.welrira.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import com.welrira.WelriRa.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class DropDownTextView : NaviAutoCompleteTextView {

    companion object {
        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(DropDownTextView::class.java)
    }

    /**
     * Created in initDropDown, which every constructor calls, so it is set before any other member
     * touches it.
     */
    private lateinit var dropdown: ListPopupWindow

    /**
     * Set on the first click and never cleared here; after that, showDropDown caps the popup at
     * three rows.
     */
    private val clicked = AtomicBoolean(false)

    private var adapter: ListAdapter? = null
    private var observer: DataSetObserver? = null
    private var filter: Filter? = null

    /**
     * True only while performCompletion calls replaceText, so the text change it causes neither
     * records popup state nor refilters.
     */
    private var blockCompletion: Boolean = false
    /**
     * Whether the popup was showing just before the latest edit, read by afterTextChangedFilter.
     */
    private var openBefore: Boolean = false
    private var lastKeyCode: Int = 0
    /**
     * When false, filter results may close the popup but never open it.
     */
    private var dropdownCanBeUpdated: Boolean = true

    constructor(context: Context) : super(context) {
        initDropDown(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initDropDown(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initDropDown(attrs)
    }

    // Reads the private mPopup field of the ListPopupWindow via reflection.
    private val popup get() = try {
        // The field's previous accessibility flag is restored after the read; any failure yields
        // null, so callers must use ?.
        dropdown.javaClass.getDeclaredField("mPopup").run {
            val accessible = isAccessible
            isAccessible = true
            (get(dropdown) as PopupWindow).also {
                isAccessible = accessible
            }
        }
    } catch (e: NoSuchFieldException) {
        logger.error("", e)
        null
    } catch (e: IllegalAccessException) {
        logger.error("", e)
        null
    }

    internal fun rememberPopupState() {
        if (blockCompletion) {
            return
        }
        openBefore = isPopupShowing()
    }

    /**
     * For example, with five rows and a 48 px row height the popup is 3 * 48 = 144 px tall; with
     * an empty list it is 0.
     */
    private fun updateDropdownHeight() {
        val rowHeight = resources.getDimensionPixelSize(R.dimen.default_android_spinner_item_height)
        val count = dropdown.listView?.adapter?.count ?: 0

        dropdown.height = minOf(3, count) * rowHeight
    }

    /**
     * Requires setAdapter to have been called; otherwise filter is null and this throws.
     */
    override fun convertSelectionToString(selectedItem: Any): CharSequence =
        filter!!.convertResultToString(selectedItem)

    /**
     * Also withdraws the completions sent to the input method, and blocks reopening until a click
     * or new filtering allows it.
     */
    override fun dismissDropDown() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.displayCompletions(this, null)
        dropdown.dismiss()

        dropdownCanBeUpdated = false
    }

    override fun getAdapter() = adapter

    override fun getFilter() = filter

    override fun isPopupShowing() = dropdown.isShowing

    /**
     * Called by the adapter's Filter with the result count, because this view is the listener
     * passed in performFiltering.
     */
    override fun onFilterComplete(count: Int) {
        updateDropDownForCount(count)
    }

    /**
     * keyCode is ignored; the results arrive later in onFilterComplete.
     */
    override fun performFiltering(text: CharSequence, keyCode: Int) {
        filter!!.filter(text, this)
    }

    /**
     * The observer is created once and moved between adapters: it is unregistered from the old
     * adapter before being registered on the new one.
     */
    override fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {

        observer.let {
            if (it == null) {
                observer = AdapterDataObserver(this)
            } else {
                this.adapter?.unregisterDataSetObserver(it)
            }
        }

        this.adapter = adapter
        this.adapter.let {
            if (it != null) {
                filter = adapter.filter
                it.registerDataSetObserver(observer)
            } else {
                filter = null
            }
        }

        dropdown.setAdapter(adapter)
    }

    override fun showDropDown() {
        adapter?.let {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                // At most 20 items are offered. Disabled items are skipped and the enabled ones
                // are numbered densely. For example, with five items where item 2 is disabled,
                // four CompletionInfo entries are built with positions 0 to 3.
                val count = minOf(it.count, 20)
                val tmpItems = arrayOfNulls<CompletionInfo>(count)
                var size = 0

                for (i in 0 until count) {
                    if (it.isEnabled(i)) {
                        val item = it.getItem(i)
                        val realId = it.getItemId(i)

                        val text = convertSelectionToString(item)
                        tmpItems[size] = CompletionInfo(realId, size, text)
                        size++
                    }
                }
                // Trims the unused null slots left by skipped items.
                val dropDownItems = if (size != count) tmpItems.copyOf(size) else tmpItems
                displayCompletions(this@DropDownTextView, dropDownItems)
            }
        }

        if (dropdown.anchorView == null) {
            dropdown.setAnchorView(this)
        }

        // Keep the soft keyboard available while the popup is showing.
        dropdown.apply {
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
            promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        }
        // Before the first click the height set on the ListPopupWindow is left unchanged.
        if (clicked.get()) {
            updateDropdownHeight()
        }
        dropdown.show()

        // The interceptor hides the keyboard on any touch in the popup.
        popup?.setTouchInterceptor(HideKeyboardTouchListener())
        dropdown.listView?.apply {
            // Turns off the overscroll effect and removes any scroll listener from the list.
            overScrollMode = View.OVER_SCROLL_NEVER
            setOnScrollListener(null)
        }
    }

    private fun initDropDown(attrs: AttributeSet?) {
        dropdown = ListPopupWindow(context, attrs)
        dropdown.setListSelector(resources.getDrawable(R.drawable.navi_list_selector))
        dropdown.setOnItemClickListener(PopupItemClickListener())
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@DropDownTextView.clicked.set(true)
                // While the popup is open, a click resizes and re-shows it; when it is closed, the
                // click allows reopening and refilters the current text.
                if (dropdown.isShowing) {
                    updateDropdownHeight()
                    dropdown.show()
                } else {
                    dropdownCanBeUpdated = true
                    if (filter != null) {
                        performFiltering(text, 0)
                    }
                }
            }
        })

        addTextChangedListener(FilterTextWatcher())
    }

    /**
     * Skipped while the window is GONE. Because enoughToFilter is always true, only the count
     * decides: zero closes the popup, and any positive count opens it if allowed.
     */
    private fun updateDropDownForCount(count: Int) {
        if (windowVisibility == View.GONE) {
            return
        }

        val enoughToFilter = enoughToFilter()

        if (count <= 0 || (!enoughToFilter)) {
            if (isPopupShowing()) {
                dismissDropDown()
                // Reopening is allowed again after an empty result, so the next non-empty result
                // can show the popup.
                dropdownCanBeUpdated = true
            }
        } else {
            // Shown only when both the view and its window have focus.
            val canOpeningKeyboard = hasFocus() && hasWindowFocus()

            if (canOpeningKeyboard && dropdownCanBeUpdated) {
                showDropDown()
            }
        }
    }

    private fun performCompletion(selectedView: View?, position: Int, id: Long) {
        if (isPopupShowing()) {
            val selectedItem =
                if (position < 0) {
                    dropdown.selectedItem
                } else {
                    adapter!!.getItem(position)
                }
            if (selectedItem == null) {
                return
            }

            blockCompletion = true
            val text = convertSelectionToString(selectedItem)
            replaceText(text)
            blockCompletion = false

            val itemClickListener = onItemClickListener
            if (itemClickListener != null) {
                var listSelection = selectedView
                var listPosition = position
                var listId = id
                // Without a tapped view or a valid position, the popup's own selection is reported
                // instead.
                if (listSelection == null || listPosition < 0) {
                    listSelection = dropdown.selectedView
                    listPosition = dropdown.selectedItemPosition
                    listId = dropdown.selectedItemId
                }
                itemClickListener.onItemClick(
                    dropdown.listView, listSelection,
                    listPosition, listId
                )
            }
        }

        // This runs even when the popup was not showing, so the keyboard is always hidden and the
        // popup is always dismissed.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(this.windowToken, 0)
        dismissDropDown()
    }

    internal fun afterTextChangedFilter() {
        if (blockCompletion) {
            return
        }

        // The popup was open before the change but is closed now: don't reopen it
        if (openBefore && !isPopupShowing()) return

        if (enoughToFilter()) {
            if (filter != null) {
                dropdownCanBeUpdated = true
                performFiltering(text, lastKeyCode)
            }
        } else {
            // drop down is automatically dismissed when enough characters
            // are deleted from the text view
            dismissDropDown()

            filter?.apply {
                filter(null)
            }
        }
    }

    /**
     * Text of any length, including empty, is filtered.
     */
    override fun enoughToFilter() = true

    private inner class PopupItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            performCompletion(view, position, id)
        }
    }

    private inner class FilterTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            afterTextChangedFilter()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            rememberPopupState()
        }
    }

    /**
     * Holds the view weakly, so the adapter's reference to this observer does not keep the view
     * alive.
     */
    private class AdapterDataObserver internal constructor(view: DropDownTextView) : DataSetObserver() {
        private val viewReference: WeakReference<DropDownTextView> = WeakReference(view)
        private val updateRunnable = Runnable {
            viewReference.get()?.let { view ->
                view.adapter?.let {
                    view.updateDropDownForCount(it.count)
                }
            }
        }

        override fun onChanged() {
            viewReference.get()?.let {
                if (it.adapter != null) {
                    // Posts the update to the view's message queue instead of running it inside
                    // the adapter's notification, so it runs later on the UI thread with the
                    // current count.
                    it.post(updateRunnable)
                }
            }
        }
    }

    private inner class HideKeyboardTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            // Returning false lets the popup still handle the touch normally.
            return false
        }
    }
}
