/*
 * Builds an alert dialog that adds a tag to, or removes a tag from, a favorite location.
 * newInstance packs the favorite and the mode into the arguments, and onCreateDialog reads them
 * back under the same keys. In ADD_TAG mode the dialog shows a dropdown text field. The field
 * suggests the stored tags together with the default tag array, and starts out filled with the
 * favorite's current tag. In both modes the OK button is handed to a PointTagInputListener, which
 * reaches the field and the listener through the companion accessors. onCreate must run before
 * onCreateDialog, because it creates the tag store.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Filter
import app.model2.FavoriteLocation
import app.lannovo.PointTagStore
import app.preferences.DefaultPreferences
import app.ui3.CompatAlertBuilder
import app.ui3.StringFilter
import app.util.FormatUtils
import com.welrira.WelriRa.R
import com.welrira.utils.DataChunkParcelable
import com.welrira.view.DropDownTextView
import unnamed.PointTagInputListener

class ManageFavoriteTagDialog : BaseDialogFragment() {
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userLannoVo: PointTagStore
    private lateinit var dialogLayout: View
    /**
     * Assigned only in ADD_TAG mode, so getInput throws for a REMOVE_TAG dialog.
     */
    private lateinit var input: DropDownTextView

    // The hosting activity, or else the parent fragment, when it implements Listener
    private val listener: Listener?
        get() {
            return if (activity is Listener) {
                this.activity as Listener
            } else parentFragment as? Listener
        }

    enum class DialogMode {
        ADD_TAG,
        REMOVE_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.userLannoVo = PointTagStore(DefaultPreferences(context))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are required, so a dialog built without newInstance fails here.
        val favorite = FavoriteLocation.parse(DataChunkParcelable.fromBundle(this.arguments!!, "param.favorite"))
        // A missing mode string becomes "", which matches no constant, so valueOf throws
        // IllegalArgumentException.
        val dialogMode = DialogMode.valueOf(this.arguments!!.getString("param.dialog.mode") ?: "")

        val dialogBuilder = CompatAlertBuilder(this.getActivity())

        val favoriteLabel = favorite.label
        val dialogTitle = when (dialogMode) {
            DialogMode.ADD_TAG ->
                if  (!FormatUtils.isEmpty(favoriteLabel))
                    this.getString(R.string.add_tag_to_favorite_dialog_title_format, favoriteLabel)
                else
                    this.getString(R.string.user_points_add_tag)
            DialogMode.REMOVE_TAG ->
                this.getString(R.string.user_points_remove_tag)
        }

        dialogBuilder.setTitle(dialogTitle)

        dialogBuilder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
        when (dialogMode) {
            DialogMode.ADD_TAG -> {
                dialogLayout = View.inflate(activity, R.layout.dropdown_textview_layout, null)
                // Stored and default tags are concatenated without removing duplicates, so a tag
                // present in both lists appears twice.
                val tags = mutableListOf<String>()
                tags.addAll(userLannoVo.allTags)
                tags.addAll(context!!.resources.getStringArray(R.array.favorite_default_tags).toList())
                input = dialogLayout.findViewById<DropDownTextView>(R.id.dropdown_text_view)!!
                input.setAdapter(OwnAdapter(tags.sortedWith(CaseInsensitiveComparator()).toMutableList()))
                input.tag = this.getString(R.string.navi_dialog_builder_place_for_view_tag)
                // A null tag gives an empty field.
                input.setText(favorite.tag ?: "")
                // The runnable is posted to the current thread's looper, so it runs after this
                // method returns and the dialog is built.
                Handler().post(SelectEndRunnable(this))

                dialogBuilder.setView(dialogLayout)
                // The listener gets mode 0 here and 1 for removal, with this dialog and the
                // favorite.
                dialogBuilder.setPositiveButton(R.string.ok, PointTagInputListener(0, this, favorite))
            }
            DialogMode.REMOVE_TAG -> {
                // No view is set, so this dialog has only a title and buttons.
                dialogBuilder.setPositiveButton(R.string.ok, PointTagInputListener(1, this, favorite))
            }
        }

        return dialogBuilder.create()
    }

    inner class OwnAdapter constructor(objects: List<String>) : ArrayAdapter<String>(this@ManageFavoriteTagDialog.activity!!, android.R.layout.simple_spinner_dropdown_item, objects) {
        // Filters over the adapter's current string items
        override fun getFilter(): Filter = StringFilter(List<Int>(this.count) { it }.filter { this.getItem(it) is String }.map { this.getItem(it)!! }, this)
    }

    interface Listener {
    }

    companion object Companion {
        // Read by SelectEndRunnable and PointTagInputListener, which run outside the dialog.
        @JvmStatic
        fun getInput(dialog: ManageFavoriteTagDialog): DropDownTextView = dialog.input

        @JvmStatic
        fun getListener(dialog: ManageFavoriteTagDialog): Listener? = dialog.listener

        /**
         * Stores the mode by name so that DialogMode.valueOf can restore it in onCreateDialog.
         */
        fun newInstance(favorite: FavoriteLocation, dialogMode: DialogMode): ManageFavoriteTagDialog {
            val f = ManageFavoriteTagDialog()
            val args = Bundle()
            args.putParcelable("param.favorite", DataChunkParcelable.wrap(favorite))
            args.putString("param.dialog.mode", dialogMode.name)
            f.arguments = args

            return f
        }
    }
}
