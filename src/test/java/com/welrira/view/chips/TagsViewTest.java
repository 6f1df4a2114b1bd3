package com.welrira.view.chips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.list.ListListener;

@RunWith(RobolectricTestRunner.class)
public class TagsViewTest {

    static class Events implements ListListener<String> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onItemSelected(String node) {
            events.add("cleared " + node);
        }

        @Override
        public void onItemClick2(String node) {
            events.add("picked " + node);
        }

        @Override
        public void onItemLongClick2(String node) {
            events.add("menu " + node);
        }
    }

    /**
     * Picking a tag filters by it, picking another moves the filter, picking the selected tag
     * again clears it, and a long press opens its menu without changing the selection.
     */
    @Test
    public void tagTapsPickMoveAndClearTheFilter() {
        TagsView view = new TagsView(RuntimeEnvironment.getApplication());
        Events events = new Events();
        view.setListener(events);
        view.setItems(Arrays.asList("home", "work"));
        ChipView home = (ChipView) view.getFlexItemAt(0);
        ChipView work = (ChipView) view.getFlexItemAt(1);
        assertEquals("work", work.getText());

        home.performClick();
        work.performClick();
        assertFalse(home.isSelected());
        assertTrue(work.isSelected());
        work.performLongClick();
        assertTrue(work.isSelected());
        work.performClick();
        assertFalse(work.isSelected());
        assertEquals(Arrays.asList("picked home", "picked work", "menu work", "cleared work"), events.events);

        // Restoring a filter selects its chip without reporting it.
        view.add("home");
        assertTrue(home.isSelected());
        view.clear();
        assertFalse(home.isSelected());
        assertEquals(4, events.events.size());
    }
}
