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
import com.welrira.model.IRemoteDataProvider
import com.welrira.services.context.ContextService
import com.welrira.ui.ImageCache
import com.welrira.ui.activity.common.ConfigChangesFragment
import app.map.mvvm.EventChannel
import app.map.mvvm.MapActivityController
import app.map.mvvm.MapEventType
import com.welrira.ui.activity.map.mvvm.models.MapSearchPanelViewModel
import com.welrira.ui.activity.search.ShortcutsAdapter
import com.welrira.ui.utils.hints.AbstractHintsAdapter
import com.welrira.ui.utils.hints.HintsDataSourceImpl
import com.welrira.ui.utils.hints.IHintsManagerProvider
import app.util.ViewUtils
import com.welrira.utils.freesearch.QueryParams
import app.search.QueryParamsBuilder
import app.ui3.CustomToast
import javax.inject.Inject
import unnamed.SearchClearClickListener
import org.slf4j.LoggerFactory
/**
 * Search panel: a phrase editor with hints, two action buttons and a shortcuts grid, all bound to
 * the injected panel view model.
 */
class MapSearchFragment : ConfigChangesFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(MapSearchFragment::class.java)
    }

    lateinit var root: View
    private lateinit var editor: AutoCompleteTextView
    private lateinit var shortcutsAdapter: ShortcutsAdapter
    /**
     * Reused for every search from the editor; each such search overwrites the phrase and clears
     * the shortcut.
     */
    private val queryParamsBuilder = QueryParamsBuilder(QueryParams(null, null, null, null))

    var searchPhraseChangeListener: TextWatcher? = null

    @Inject
    lateinit var mapSearchPanelViewModel: MapSearchPanelViewModel

    @Inject
    lateinit var hintsManagerProvider: IHintsManagerProvider

    @Inject
    lateinit var imageCache: ImageCache

    @Inject
    lateinit var remoteDataProvider: IRemoteDataProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SearchPanelBinding>(inflater, R.layout.map_search_panel, container, false)
        binding.viewModel = mapSearchPanelViewModel

        // No service is passed yet, so the hints adapter gets a null service hash; the text
        // watcher is installed here only if the activity already has a service, otherwise in
        // onServiceBound.
        configureEditor(binding.root, null)

        val leftButton = binding.root.findViewById<View>(R.id.left_button)
        val rightButton = binding.root.findViewById<View>(R.id.right_button)

        // one listener class serves both buttons, selected by its index
        leftButton.setOnClickListener(SearchClearClickListener(0, this))
        rightButton.setOnClickListener(SearchClearClickListener(1, this))

        val shortcutsGrid = binding.root.findViewById<GridView>(R.id.shortcuts)
        shortcutsAdapter = ShortcutsAdapter(context)
        shortcutsGrid.adapter = shortcutsAdapter
        shortcutsAdapter.populate(imageCache, remoteDataProvider)
        shortcutsGrid.onItemClickListener = ShortcutClickListener(this)

        // The view model drives editor focus; the focus listener writes back only on change, so
        // the two do not keep re-triggering each other.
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

    private fun requestKeyboardHidden() {
        // Hides the keyboard only while resumed; activity!! would throw once the fragment is
        // detached.
        if (isResumed) {
            val inputManager = activity!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputManager.hideSoftInputFromWindow(editor.windowToken, 0)
        }
    }

    private fun onSearchClicked(queryParams: QueryParams) {
        if (!isDetached) {
            val isPhraseGiven: Boolean
            val isFilterConfigured: Boolean
            if (queryParams.searchPhrase.length > 0) {
                isPhraseGiven = true
            } else {
                isPhraseGiven = false
            }
            if (queryParams.filter != null) {
                isFilterConfigured = true
            } else {
                isFilterConfigured = false
            }

            // A search needs a non-empty phrase or a configured filter; otherwise only the hint
            // toast is shown.
            if (!isPhraseGiven and !isFilterConfigured) {
                // search pattern can't be empty
                CustomToast(activity, R.string.android_search_target, 0).toast.show()
                return
            }

            // Focus is dropped before the search so the panel's focused flag is already false when
            // results arrive.
            editor.clearFocus()
            (mapSearchPanelViewModel.mapController as MapActivityController).search(queryParams)
            requestKeyboardHidden()
        }
    }

    override fun onDestroyView() {
        // The view model outlives this view, so the listener must stop writing focus changes into
        // it.
        editor.onFocusChangeListener = null
        super.onDestroyView()
    }

    override fun onServiceBound(onCreate: Boolean, contextService: ContextService, isServiceNew: Boolean) {
        logger.debug("onServiceBound")
        // A service can bind after the view exists; setupTextWatcher replaces any earlier watcher,
        // so repeated binds do not stack.
        setupTextWatcher(contextService)
    }

    override fun reloadOnConfigChange(): Boolean {
        return true
    }

    private fun configureEditor(container: View, contextService: ContextService?) {
        editor = container.findViewById(R.id.map_search_editor)
        editor.setText(mapSearchPanelViewModel.phrase.get())
        // No extract UI keeps the full-screen landscape editor from covering the map; the search
        // action shows a search key.
        editor.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
        editor.setHint(R.string.android_search_target)
        // Hints are requested from the first typed character.
        editor.threshold = 1

        val adapterController = (hintsManagerProvider as HintsDataSourceImpl).adapterController
        if (adapterController != null) {
            val serviceHashCode = contextService?.hashCode()
            adapterController.refreshAdapters()
            adapterController.attachAdapter(editor, serviceHashCode)
        }

        editor.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // focusedState is only ever raised here, never cleared on focus loss; focusedFlag
                // follows both directions.
                if (hasFocus) {
                    with(mapSearchPanelViewModel.focusedState) {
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
            override fun onEditorAction(editor: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || SearchFragment.isEnterKey(event)) {
                    val phrase = this@MapSearchFragment.editor.text.toString().trim { it <= ' ' }
                    mapSearchPanelViewModel.phrase.set(phrase)
                    queryParamsBuilder.searchPhrase = phrase
                    // A typed search must not carry over a previously chosen shortcut.
                    queryParamsBuilder.shortcut = null
                    val queryParams = queryParamsBuilder.build()
                    onSearchClicked(queryParams)
                }
                // False lets the editor's default action handling run as well.
                return false
            }
        })

        editor.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val hintsAdapter = editor.adapter as AbstractHintsAdapter
                val hintItem = hintsAdapter.getItem(position)
                val favoriteLocation = hintItem?.data?.favorite

                // The adapter is notified on every hint click, whether or not it holds a favorite.
                hintsAdapter.onDataChanged()

                // Only favorite hints are selected on the map; other hints just fill the editor.
                if (favoriteLocation != null) {
                    mapSearchPanelViewModel.focusedState.set(false)

                    val controller = mapSearchPanelViewModel.mapController as MapActivityController
                    controller.select(favoriteLocation)
                    val overlayHost = controller.overlayHost
                    (overlayHost as EventChannel).post(MapEventType.SINGULAR_SEARCH_RESULT_SELECTED)

                    this@MapSearchFragment.requestKeyboardHidden()
                }
            }
        }

        val contextService = contextService ?: commonWorkflowActivity?.contextService

        if (contextService != null) {
            setupTextWatcher(contextService)
        }
    }

    private fun setupTextWatcher(contextService: ContextService) {
        // The first call has no previous watcher to remove.
        editor.removeTextChangedListener(searchPhraseChangeListener)

        searchPhraseChangeListener = object : TextWatcher {
            // Added after the initial setText, so restoring the phrase does not trigger a hint
            // lookup.
            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                val adapter = editor.adapter as AbstractHintsAdapter
                adapter.onItemSelected(text, null, contextService, contextService.connector, mapSearchPanelViewModel.selection.get())

                val observablePhrase = mapSearchPanelViewModel.phrase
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
