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

import l.c.h.a.b;
import l.c.h.a.h;
import l.c.h.a.i_2;
import l.c.h.a.p_2;

/**
 * Hosts a login child and a ranking child, showing one and hiding the other depending on whether
 * the access token is usable.
 */
public class FacebookRankingFragment extends Fragment {
    private static final String ARG_PAGE_IDS = "param.pages";
    private static final int LOGIN_FRAGMENT_ID = R.id.login_fragment;
    private static final int RANKING_FRAGMENT_ID = R.id.ranking_fragment;
    public boolean tokenExpired;
    public List<BeyondLimitAdapter> rankings;

    public FacebookRankingFragment() {
    }

    public void onTokenUpdated(AccessToken token) {
        // A missing token counts as expired.
        tokenExpired = (token == null || token.isExpired());

        // Children are switched only while resumed. Otherwise the flag is kept and applied in
        // onResume.
        if (isResumed()) {
            updateChildFragments(tokenExpired);
        }
    }

    public final void updateChildFragments(boolean expired) {
        h fm = getChildFragmentManager();
        StatsPagerFragment2 ranking = (StatsPagerFragment2) getChildFragmentManager().a(RANKING_FRAGMENT_ID);
        Fragment login = fm.a(LOGIN_FRAGMENT_ID);
        i_2 fmImpl = (i_2) fm;
        b ft = new b(fmImpl);

        // op 5 shows a fragment, op 4 hides it
        if (expired) {
            ft.a(new b.a(5, login));
            ft.a(new b.a(4, ranking));
        } else {
            ft.a(new b.a(4, login));
            ft.a(new b.a(5, ranking));
        }

        ft.a();
    }

    public final void refreshRankings() {
        StatsPagerFragment2 rankingFragment = (StatsPagerFragment2) getChildFragmentManager().a(RANKING_FRAGMENT_ID);
        // rankings is still null here if setRankings has not run yet.
        rankingFragment.setRankings(rankings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.facebook_ranking_layout, container, false);
        // Reads the page ids stored under ARG_PAGE_IDS by newInstance.
        StatsPagerFragment2 rankingFragment = StatsPagerFragment2.newInstance(IdentifierList.parse(DataChunkParcelable.fromBundle(getArguments(), ARG_PAGE_IDS)));

        final b ft = (b) getChildFragmentManager().a();
        ft.a(RANKING_FRAGMENT_ID, rankingFragment, null);
        ft.a();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Every non-null child goes into one transaction, which runs before super.onDestroyView().
        // Null entries in the list are skipped.
        h fm = getChildFragmentManager();
        List<Fragment> files = fm.d();

        if (files != null) {
            i_2 fmImpl = (i_2) fm;
            p_2 trx = new b(fmImpl);
            for (Fragment fragment : files) {
                if (fragment != null) {
                    trx.c(fragment);
                }
            }
            trx.b();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies any token change or rankings update that arrived while not resumed.
        updateChildFragments(tokenExpired);
        refreshRankings();
    }

    public static FacebookRankingFragment newInstance(IdentifierList ids) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE_IDS, DataChunkParcelable.wrap(ids));
        final FacebookRankingFragment fragment = new FacebookRankingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The list is always stored, but it is pushed to the ranking child only while resumed;
     * otherwise onResume pushes it.
     */
    public void setRankings(List<BeyondLimitAdapter> rankings) {
        this.rankings = rankings;
        if (isResumed()) {
            refreshRankings();
        }
    }
}
