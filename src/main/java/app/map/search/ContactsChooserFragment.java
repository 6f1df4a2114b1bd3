/*
 * Lets the user pick a phone number from contacts or type one into a dialog, then reports it
 * through ContactChooserListener. ContactsLoader supplies the contacts and calls back into this
 * fragment, which is its listener only between onStart and onStop. Each edit of the filter field
 * filters the loader's adapter. Before the callback fires, the chosen number is saved as usage.
 * onSaveInstanceState writes the filter text and any open dialog's state under "args." keys.
 * onCreateView reads the same keys back from the fragment arguments, so a saved bundle can be
 * passed to newInstance to rebuild the screen.
 */
package app.map.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.welrira.WelriRa.R;

import app.dialogs.EditTextDialog;
import app.dialogs.EditTextDialog.ValueListener;
import app.listing.KeyboardHelper;
import app.ui2.ContactsLoader;
import app.ui2.ContactsLoader.ContactItem;
import app.ui2.ContactsLoader.PhotoLoadTask;
import app.ui3.FilterableListAdapter;

import java.util.Iterator;
import java.util.Map;

public class ContactsChooserFragment extends Fragment implements ContactsLoader.ContactsListener, ValueListener, TextWatcher {

    public ContactsLoader contactsLoader;
    public ContactChooserListener listener;
    public ListView contactsList;
    public EditText filterField;
    public EditTextDialog phoneDialog;


    /**
     * The hosting context implements this. onAttach casts the context to it, so any other host
     * throws ClassCastException.
     */
    public interface ContactChooserListener{
        void onContactChosen(String contact);
    }

    /**
     * Arguments are set only when the bundle is non-null. With none, onCreateView skips restoring
     * the filter and dialog.
     */
    public static Fragment newInstance(Context context, Bundle args) {
        Fragment f = Fragment.instantiate(context, ContactsChooserFragment.class.getCanonicalName(), null);
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ContactChooserListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactsLoader = new ContactsLoader(getActivity());
        contactsLoader.context = getActivity();
        // The listener is set again in onStart, because onStop clears it.
        contactsLoader.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.choose_contact_layout, null);
        contactsList = (ListView) v.findViewById(R.id.contacts_list);
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactItem item = (ContactItem) parent.getAdapter().getItem(position);
                // CONTACT items report their number straight away. Any other item type opens the
                // manual-entry dialog with no arguments.
                if(item.getType() == ContactItem.ContactType.CONTACT){
                    String number = item.number;
                    int hitNumber =  item.rank;
                    // The item's rank is saved with the number; numbers typed by hand are saved
                    // with -1 instead.
                    contactsLoader.saveUsage(number, hitNumber);
                    listener.onContactChosen(number);
                    return;
                }

                // if user selected enter phone number
                Bundle args = null;
                showPhoneNumberDialog(args);
            }
        });
        filterField = (EditText) v.findViewById(R.id.filter);
        filterField.addTextChangedListener(this);
        v.findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterField.setText("");
            }
        });
        // Setting the text fires afterTextChanged, which filters the loader's adapter if one
        // exists. setSelection then puts the cursor at the end of the text.
        Bundle args = getArguments();
        if (args != null) {
            String text = args.getString("args.filter.value");
            filterField.setText(text);
            filterField.setSelection(text.length());

            Bundle phoneDialogState = args.getBundle("args.dialog.state");
            // Only a saved dialog state reopens the dialog, with that state as its arguments.
            if (phoneDialogState != null) showPhoneNumberDialog(phoneDialogState);
        }
        return v;
    }

    /**
     * Each call makes a new dialog and replaces phoneDialog. The tag is how onResume finds a
     * dialog the child manager has recreated.
     */
    public final void showPhoneNumberDialog(Bundle args) {
        phoneDialog = new EditTextDialog();
        if (args != null) {
            phoneDialog.setArguments(args);
        }
        phoneDialog.listener = this;
        phoneDialog.show(getChildFragmentManager(), "provide.phone.number");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each pending photo task is cancelled and removed through the iterator. Removing through
        // the iterator avoids ConcurrentModificationException while walking the map.
        for (Iterator<Map.Entry<Integer, PhotoLoadTask>> it = contactsLoader.loaderTasks.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Integer, PhotoLoadTask> pair = it.next();
            pair.getValue().cancel(true);
            it.remove();
        }
        android.support.v4.app.FragmentActivity activity = getActivity();
        // By this point the fragment may be detached. The keyboard is hidden only while an
        // activity is still available.
        if (activity != null) {
            new KeyboardHelper(activity).hideKeyboard(filterField);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog recreated by the child manager is a new instance with no listener, so it is
        // reconnected here.
        EditTextDialog ted = (EditTextDialog) getChildFragmentManager().findFragmentByTag("provide.phone.number");
        if (ted != null) ted.listener = this;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        contactsLoader.restartLoader(1);
        contactsLoader.restartLoader(2);
        // With no contacts and no restart count above zero, the listener is notified only if the
        // adapter already holds items. Otherwise contacts are reloaded and the listener is
        // notified.
        if (contactsLoader.contactsByKey.isEmpty() && contactsLoader.restartCount <= 0) {
            BaseAdapter adapter = contactsLoader.adapter;
            if (adapter != null && !adapter.isEmpty()) {
                contactsLoader.notifyListener();
            }
        } else {
            contactsLoader.reloadContacts();
            contactsLoader.notifyListener();
        }
    }

    public void updateAdapter(FilterableListAdapter<ContactItem> adapter) {
        // A call made while the fragment is not visible is ignored. When visible, the current
        // filter text is applied again, to the loader's adapter.
        if (isVisible()) {
            contactsList.setAdapter(adapter);
            FilterableListAdapter current = contactsLoader.adapter;
            if (current != null) {
                current.getFilter().filter(filterField.getText());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreateView reads from the arguments.
        outState.putString("args.filter.value", filterField.getText().toString());
        if (phoneDialog != null && phoneDialog.isAdded()) {
            Bundle dialogState = new Bundle();
            // The dialog's state is nested only while the dialog is added.
            phoneDialog.onSaveInstanceState(dialogState);
            outState.putBundle("args.dialog.state", dialogState);
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        FilterableListAdapter adapter = contactsLoader.adapter;
        // A null adapter means the contacts are not loaded yet. The text still counts, because
        // updateAdapter applies it later.
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void onNumberEntered(String number) {
        contactsLoader.saveUsage(number, -1);
        listener.onContactChosen(number);
    }

    @Override
    public void onStart() {
        super.onStart();
        contactsLoader.listener = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Loader callbacks that arrive while the fragment is stopped no longer reach it.
        contactsLoader.listener = null;
    }

}
