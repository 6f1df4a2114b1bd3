/*
 * Hosts the map's search panel. It inflates a data-bound layout, sets up an autocomplete editor
 * with a hints adapter, two buttons and a shortcuts grid, and keeps the editor's focus in step
 * with the view model's flags. Pressing search in the editor trims the phrase and builds
 * QueryParams through the shared builder. onSearchClicked then checks the query and hands it to
 * MapActivityController. The text watcher needs a ContextService, so it is installed during setup
 * if the activity already has one; otherwise it is installed when onContextServiceChanged fires,
 * and each call replaces the previous watcher.
 */
package app.map.di

import app.search2.SearchFragment
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.TextView
import com.welrira.WelriRa.R
import app.databinding.SearchPanelBinding
import app.data.DataSource
import com.welrira.services.context.ContextService
import app.graphics.DrawableFactory
import app.workflow.ReattachableFragment
import app.map.mvvm.EventChannel
import app.map.mvvm.MapActivityController
import app.map.mvvm.MapEventType
import app.map.speed.data.SearchViewModel
import app.search2.ShortcutAdapter
import app.search.adapter.BaseSearchAdapter
import app.search.adapter.HintsDataHolder
import app.search.adapter.HintsDataSource
import app.util.ViewUtils
import com.welrira.utils.freesearch.QueryParams
import app.search.QueryParamsBuilder
import app.ui3.CustomToast
import javax.inject.Inject
import unnamed.SearchClearClickListener
import org.slf4j.LoggerFactory
class SearchPanelFragment : ReattachableFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(SearchPanelFragment::class.java)
    }

    lateinit var root: View
    lateinit var editor: AutoCompleteTextView
    lateinit var shortcutsAdapter: ShortcutAdapter
    /**
     * One builder is reused for every editor search; the editor action resets its shortcut to null
     * before building, so a shortcut set earlier does not carry into a typed-phrase search.
     */
    @JvmField
    val queryParamsBuilder = QueryParamsBuilder(QueryParams(null, null, null, null))

    /**
     * Kept so setupTextWatcher can remove the previous watcher before adding a new one; without
     * this, every service change would stack another watcher on the editor.
     */
    var searchPhraseChangeListener: TextWatcher? = null

    @Inject
    lateinit var mapSearchPanelViewModel: SearchViewModel

    @Inject
    lateinit var hintsManagerProvider: HintsDataSource

    @Inject
    lateinit var imageCache: DrawableFactory

    @Inject
    lateinit var remoteDataProvider: DataSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SearchPanelBinding>(inflater, R.layout.map_search_panel, container, false)
        binding.viewModel = mapSearchPanelViewModel

        // No service is passed yet, so the hints adapter gets a null service hash; the text
        // watcher is installed here only if the activity already has a service, otherwise in
        // onContextServiceChanged.
        configureEditor(binding.root, null)

        // The !! makes inflation fail fast if the layout lacks either button id.
        val leftButton = binding.root.findViewById<View>(R.id.left_button)!!
        val rightButton = binding.root.findViewById<View>(R.id.right_button)!!

        // one listener class serves both buttons, selected by its index
        leftButton.setOnClickListener(SearchClearClickListener(0, this))
        rightButton.setOnClickListener(SearchClearClickListener(1, this))

        // The click listener receives this fragment, and the adapter is filled from the injected
        // drawable factory and data source.
        val shortcutsGrid = binding.root.findViewById<GridView>(R.id.shortcuts)!!
        shortcutsAdapter = ShortcutAdapter(context)
        shortcutsGrid.adapter = shortcutsAdapter
        shortcutsAdapter.populate(imageCache, remoteDataProvider)
        shortcutsGrid.onItemClickListener = ShortcutClickListener(this)

        // Drives editor focus from the view model; the focus listener below writes the flag back
        // only when it differs, so the two do not bounce.
        ViewUtils.observe(mapSearchPanelViewModel.focusedFlag) { ob: ObservableBoolean ->
            val editor = editor
            if (ob.get()) {
                editor.requestFocus()
            } else {
                editor.clearFocus()
            }
        }

        this.root = binding.root

        return root
    }

    /**
     * Skipped unless resumed; the activity!! below would throw if the fragment were not attached.
     */
    fun requestKeyboardHidden() {
        if (isResumed) {
            val inputManager = activity!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputManager.hideSoftInputFromWindow(editor.windowToken, 0)
        }
    }

    /**
     * A query needs either non-empty text or a filter, e.g. text "" with a null filter shows a
     * toast and returns, while "pizza" with a null filter proceeds.
     */
    fun onSearchClicked(queryParams: QueryParams) {
        if (!isDetached) {
            val isPhraseGiven: Boolean
            val isFilterConfigured: Boolean
            if (queryParams.text.length > 0) {
                isPhraseGiven = true
            } else {
                isPhraseGiven = false
            }
            if (queryParams.filter != null) {
                isFilterConfigured = true
            } else {
                isFilterConfigured = false
            }

            if (!isPhraseGiven and !isFilterConfigured) {
                // search pattern can't be empty
                CustomToast(activity, R.string.android_search_target, 0).toast.show()
                return
            }

            // Focus is cleared before the search is dispatched, and the keyboard is hidden
            // afterwards.
            editor.clearFocus()
            (mapSearchPanelViewModel.userActionListener as MapActivityController).search(queryParams)
            requestKeyboardHidden()
        }
    }

    override fun onDestroyView() {
        // Detaching the focus listener stops focus changes during teardown from writing to the
        // view model flags.
        editor.onFocusChangeListener = null
        super.onDestroyView()
    }

    override fun onContextServiceChanged(onCreate: Boolean, contextService: ContextService, isServiceNew: Boolean) {
        logger.debug("onContextServiceChanged")
        // Rebuilds the watcher so it captures the newly supplied service.
        setupTextWatcher(contextService)
    }

    override fun shouldReattachOnConfigChange(): Boolean {
        return true
    }

    private fun configureEditor(container: View, contextService: ContextService?) {
        editor = container.findViewById<AutoCompleteTextView>(R.id.map_search_editor)!!
        // The text is restored before any watcher is attached, so this setText does not reach the
        // hints adapter or rewrite searchText.
        editor.setText(mapSearchPanelViewModel.searchText.get())
        // Suppresses the full-screen extract editor and shows a search action key on the soft
        // keyboard.
        editor.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
        editor.setHint(R.string.android_search_target)
        // Hints start after a single typed character.
        editor.threshold = 1

        // With a null controller no hints adapter is refreshed or attached; when called from
        // onCreateView the service hash is null.
        val adapterController = (hintsManagerProvider as HintsDataHolder).controller
        if (adapterController != null) {
            val serviceHashCode = contextService?.hashCode()
            adapterController.refreshAdapters()
            adapterController.attachAdapter(editor, serviceHashCode)
        }

        editor.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // categoriesVisible is only ever raised here, never cleared on focus loss; focusedFlag
                // follows both directions.
                if (hasFocus) {
                    with(mapSearchPanelViewModel.categoriesVisible) {
                        if (hasFocus != get()) {
                            set(hasFocus)
                        }
                    }
                }
                with(mapSearchPanelViewModel.focusedFlag) {
                    if (get() != hasFocus) {
                        set(hasFocus)
                    }
                }
            }
        }

        // key listeners
        editor.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Fires for the IME search action or an Enter key; the phrase is trimmed of whitespace
            // and control characters, e.g. "  pizza \n" becomes "pizza". Returning false leaves
            // the event unconsumed.
            override fun onEditorAction(editor: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || SearchFragment.isEnterKey(event)) {
                    val phrase = this@SearchPanelFragment.editor.text.toString().trim { it <= ' ' }
                    mapSearchPanelViewModel.searchText.set(phrase)
                    queryParamsBuilder.searchPhrase = phrase
                    queryParamsBuilder.shortcut = null
                    val queryParams = queryParamsBuilder.build()
                    onSearchClicked(queryParams)
                }
                return false
            }
        })

        editor.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // onDataChanged runs for every picked hint; only hints that carry a location go on
                // to close the categories, update the favorite, post the event and hide the
                // keyboard.
                val hintsAdapter = editor.adapter as BaseSearchAdapter
                val hintItem = hintsAdapter.getItem(position)
                val favoriteLocation = hintItem?.toHint()?.location

                hintsAdapter.onDataChanged()

                if (favoriteLocation != null) {
                    mapSearchPanelViewModel.categoriesVisible.set(false)

                    val controller = mapSearchPanelViewModel.userActionListener as MapActivityController
                    controller.onFavoriteChanged(favoriteLocation)
                    val overlayHost = controller.speedOverlayHost
                    (overlayHost as EventChannel).post(MapEventType.SINGULAR_SEARCH_RESULT_SELECTED)

                    this@SearchPanelFragment.requestKeyboardHidden()
                }
            }
        }

        // A service passed in takes priority; otherwise the activity's current one is used, and if
        // neither exists the watcher waits for onContextServiceChanged.
        val contextService = contextService ?: commonWorkflowActivity?.contextService

        if (contextService != null) {
            setupTextWatcher(contextService)
        }
    }

    private fun setupTextWatcher(contextService: ContextService) {
        // On the first call the stored watcher is still null.
        editor.removeTextChangedListener(searchPhraseChangeListener)

        searchPhraseChangeListener = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                val adapter = editor.adapter as BaseSearchAdapter
                // Each edit passes the full text, the captured service, its connector and the
                // controller's active favorite location to the hints adapter, then mirrors the
                // text into searchText.
                adapter.onItemSelected(text, null, contextService, contextService.connector, (mapSearchPanelViewModel.userActionListener as MapActivityController).activeFavoriteLocation.get())

                val observablePhrase = mapSearchPanelViewModel.searchText
                observablePhrase.set(text)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }

        editor.addTextChangedListener(searchPhraseChangeListener)
    }
}
