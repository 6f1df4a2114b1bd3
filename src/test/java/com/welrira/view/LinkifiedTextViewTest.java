package com.welrira.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.welrira.WelriRa.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkifiedTextViewTest {

    @Test
    public void linkPhraseRunsItsActionWhereverItStands() {
        Context context = RuntimeEnvironment.getApplication();
        String link = context.getString(R.string.managing_data_string);
        AtomicInteger runs = new AtomicInteger();

        LinkifiedTextView appended = new LinkifiedTextView(context);
        appended.setText("Read this.");
        appended.addLink(R.string.managing_data_string, runs::incrementAndGet);
        assertEquals("Read this. " + link, appended.getText().toString());
        clickLink(appended, "Read this. ".length(), link.length());

        LinkifiedTextView inside = new LinkifiedTextView(context);
        inside.setText("See " + link + " now");
        inside.addLink(R.string.managing_data_string, runs::incrementAndGet);
        assertEquals("See " + link + " now", inside.getText().toString());
        clickLink(inside, "See ".length(), link.length());

        assertEquals(2, runs.get());
    }

    private static void clickLink(LinkifiedTextView view, int start, int length) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + length, text.getSpanEnd(spans[0]));
        spans[0].onClick(view);
    }
}
