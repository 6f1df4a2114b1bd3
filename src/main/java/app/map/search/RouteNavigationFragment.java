/*
 * Hosts a ContactsChooserFragment in a child container during route navigation. fragmentId holds
 * the chooser's id, or -1 when none is shown. A back press removes the chooser and counts as
 * handled. onSaveInstanceState stores the id and the chooser's state. On restore, the fragment
 * either adopts the chooser that the child manager restored or adds a new one from the saved
 * state.
 */
package app.map.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import java.util.Iterator;
import java.util.List;

import android.support.v4.app.FragmentTransaction;

public class RouteNavigationFragment extends BaseFragment {

    /**
     * Any value of zero or below means no chooser; removeContactsChooser checks for that.
     */
    public int fragmentId = -1;

    public final void showContactsChooser(Bundle args) {
        Fragment f = ContactsChooserFragment.newInstance(getActivity(), args);
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.contacs_chooser_container, f, "fragTAG");
        ft.commit();
        fragmentId = f.getId();
        // The add runs at once, so the chooser exists when the method returns.
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public boolean onBackPressed() {
        return removeContactsChooser();
    }

    public boolean removeContactsChooser(){
        // With no chooser, nothing is removed and the back press is left for the caller to handle.
        if(fragmentId <= 0) return false;
        List<Fragment> s = getChildFragmentManager().getFragments();
        Iterator it = s.iterator();
        while (it.hasNext()) {
            Fragment f = (Fragment) it.next();
            if(f.getId() == fragmentId){
                android.support.v4.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(f);
                ft.commit();
                getChildFragmentManager().executePendingTransactions();
                // Setting the id back to -1 lets a second back press return false.
                fragmentId = -1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // onViewStateRestored replaces this value once it knows whether a chooser was
            // restored.
            fragmentId = savedInstanceState.getInt("extra.fragment.id", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.route_navigation_fragment, container, false);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra.fragment.id", fragmentId);
        Fragment f = getChildFragmentManager().findFragmentById(R.id.contacs_chooser_container);
        if (f != null && f instanceof ContactsChooserFragment) {
            Bundle fragmentData = new Bundle();
            // The nested bundle holds the chooser's "args." keys, which the chooser reads back as
            // arguments if it has to be re-added.
            f.onSaveInstanceState(fragmentData);
            outState.putBundle("extra.fragment.text", fragmentData);
        }
    }


    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null){
            // If the child manager has not restored the chooser, it is shown again from its saved
            // state, which it reads as arguments in onCreateView. showContactsChooser then sets the id anew.
            fragmentId = -1;
            Fragment restored = getChildFragmentManager().findFragmentById(R.id.contacs_chooser_container);
            Bundle fragmentData = savedInstanceState.getBundle("extra.fragment.text");
            // The restored chooser's id is adopted as is.
            if (restored != null) fragmentId = restored.getId();
            else if (fragmentData != null) showContactsChooser(fragmentData);
        }
    }


}
