package com.welrira.ui.activity.menus.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListAdapter;

import app.json.JsonObject;
import app.stats.ui.BeyondLimitAdapter;
import app.stats.ui.StatsNavigator;
import g.a.b.t.menu.IdMenuItem;

import game.response.messages.RankingPageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class StatsActivityTest {

    private static RankingPage page(int ownRank, String... others) {
        JsonObject[] entries = new JsonObject[others.length];
        for (int i = 0; i < others.length; i++) {
            entries[i] = new JsonObject();
            entries[i].put("nickname", others[i]);
            entries[i].put("points", 100L - i);
        }
        JsonObject chunk = new JsonObject();
        chunk.put("entries", entries);
        chunk.put("offset", 0);
        RankingPageResponse response = new RankingPageResponse();
        response.getDefaultAttribute().put("ranking.page", chunk);
        response.getDefaultAttribute().put("user.rank", ownRank);
        response.getDefaultAttribute().put("user.points", 7L);
        response.getDefaultAttribute().put("user.nickname", "me");
        return new RankingPage(1, 20, response, -1);
    }

    private static String nick(ListAdapter adapter, int row) {
        return ((IdMenuItem) adapter.getItem(row)).subtitle;
    }

    // Drawer > Statistics > ranking: the user's own row stands at their rank in the list and the
    // list opens on it; a user just past the chunk is appended; one further down is shown apart.
    @Test
    public void rankingPutsTheUserAtTheirRank() {
        Intent intent = StatsNavigator.createIntent(RuntimeEnvironment.getApplication(), "Stats", 1, null);
        intent.setClass(RuntimeEnvironment.getApplication(), StatsActivity.class);
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class, intent).create().get();

        BeyondLimitAdapter inside = activity.buildRankingPage(1, page(2, "ann", "bob", "cid"), "overall");
        assertEquals(3, inside.adapter.getCount());
        assertEquals("ann", nick(inside.adapter, 0));
        assertEquals("me", nick(inside.adapter, 1));
        assertEquals("cid", nick(inside.adapter, 2));
        assertEquals(1, inside.position);
        assertNull(inside.limit);

        BeyondLimitAdapter next = activity.buildRankingPage(1, page(3, "ann", "bob"), "overall");
        assertEquals("me", nick(next.adapter, 2));
        assertEquals(2, next.position);

        BeyondLimitAdapter far = activity.buildRankingPage(1, page(50, "ann", "bob"), "overall");
        assertEquals(2, far.adapter.getCount());
        assertEquals("me", far.limit.subtitle);
        assertEquals(0, far.position);
    }

    // The statistics entry opens the partner's own screen for the partner variants, and the
    // plain one (this build's flavor) for any other.
    @Test
    public void variantChoosesTheStatsScreen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals(PzuStatsActivity.class.getName(),
                StatsNavigator.createIntent(context, "s", 0, "pzu_drive_ne").getComponent().getClassName());
        assertEquals(UBIStatsActivity.class.getName(),
                StatsNavigator.createIntent(context, "s", 0, "link4_cashback_trial").getComponent().getClassName());
        Intent plain = StatsNavigator.createIntent(context, "s", 2, "other");
        assertEquals(StatsActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(2, plain.getIntExtra("extra.page_index", 0));
    }
}
