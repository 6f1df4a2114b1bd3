/*
 * Hosts two child fragments, a login panel and a ranking pager, and shows one of them depending on
 * whether the Facebook access token is usable. onCreateView adds the ranking pager, built from the
 * page ids that newInstance stored in the arguments; the login panel is found by id in the child
 * fragment manager. Token and ranking updates are stored in fields and applied at once only while
 * the fragment is resumed. onResume reapplies both, so updates that arrive while paused are not
 * lost. onDestroyView removes every child fragment.
 */
package app.stats.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.model2.IdentifierList;

import java.util.List;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FacebookRankingFragment extends Fragment {
    private static final String ARG_PAGE_IDS = "param.pages";
    private static final int LOGIN_FRAGMENT_ID = R.id.login_fragment;
    private static final int RANKING_FRAGMENT_ID = R.id.ranking_fragment;
    /**
     * Starts false, so the ranking is shown until a token update says otherwise.
     */
    public boolean tokenExpired;
    public List<BeyondLimitAdapter> rankings;

    public FacebookRankingFragment() {
    }

    public void onTokenUpdated(AccessToken token) {
        // A null token is treated the same as an expired one.
        tokenExpired = (token == null || token.isExpired());

        // Child transactions run only while resumed; otherwise onResume applies the stored flag
        // later.
        if (isResumed()) {
            updateChildFragments(tokenExpired);
        }
    }

    public final void updateChildFragments(boolean expired) {
        FragmentManager fm = getChildFragmentManager();
        StatsPagerFragment2 ranking = (StatsPagerFragment2) getChildFragmentManager().findFragmentById(RANKING_FRAGMENT_ID);
        Fragment login = fm.findFragmentById(LOGIN_FRAGMENT_ID);
        FragmentTransaction ft = fm.beginTransaction();

        // After the commit, exactly one of the two children is shown.
        if (expired) {
            ft.show(login);
            ft.hide(ranking);
        } else {
            ft.hide(login);
            ft.show(ranking);
        }

        ft.commit();
    }

    public final void refreshRankings() {
        StatsPagerFragment2 rankingFragment = (StatsPagerFragment2) getChildFragmentManager().findFragmentById(RANKING_FRAGMENT_ID);
        // rankings is passed on as it is, and it is still null if setRankings has not been called
        // yet.
        rankingFragment.setItems(rankings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.facebook_ranking_layout, container, false);
        // Reads back the ids that newInstance wrapped under ARG_PAGE_IDS.
        StatsPagerFragment2 rankingFragment = StatsPagerFragment2.newInstance(IdentifierList.parse(DataChunkParcelable.fromBundle(getArguments(), ARG_PAGE_IDS)));

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(RANKING_FRAGMENT_ID, rankingFragment, null);
        ft.commit();

        return v;
    }

    @Override
    public void onDestroyView() {
        FragmentManager fm = getChildFragmentManager();
        // Removes every non-null child; commitAllowingStateLoss lets this run even after the
        // instance state has been saved.
        List<Fragment> files = fm.getFragments();

        if (files != null) {
            FragmentTransaction trx = fm.beginTransaction();
            for (Fragment fragment : files) {
                if (fragment != null) {
                    trx.remove(fragment);
                }
            }
            trx.commitAllowingStateLoss();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateChildFragments(tokenExpired);
        refreshRankings();
    }

    public static FacebookRankingFragment newInstance(IdentifierList ids) {
        final Bundle args = new Bundle();
        // The ids are wrapped in a parcelable, so they survive fragment recreation inside the
        // arguments bundle.
        args.putParcelable(ARG_PAGE_IDS, DataChunkParcelable.wrap(ids));
        final FacebookRankingFragment fragment = new FacebookRankingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public void setRankings(List<BeyondLimitAdapter> rankings) {
        this.rankings = rankings;
        if (isResumed()) {
            refreshRankings();
        }
    }
}
