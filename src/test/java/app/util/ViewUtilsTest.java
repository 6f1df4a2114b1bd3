package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.databinding.ObservableBoolean;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class ViewUtilsTest {

    @Test
    public void observeReportsChangesButNotTheCurrentValue() {
        ObservableBoolean flag = new ObservableBoolean(true);
        List<Boolean> seen = new ArrayList<>();
        ViewUtils.observe(flag, it -> {
            seen.add(it.get());
            return Unit.INSTANCE;
        });
        assertEquals(0, seen.size());
        flag.set(false);
        assertEquals(1, seen.size());
        assertEquals(Boolean.FALSE, seen.get(0));
    }

    @Test
    public void closeFinallyKeepsTheBlocksFailure() {
        IOException blockFailure = new IOException("block");
        Closeable failingClose = () -> {
            throw new IOException("close");
        };
        ViewUtils.closeFinally(failingClose, blockFailure);
        assertEquals(1, blockFailure.getSuppressed().length);
        assertEquals("close", blockFailure.getSuppressed()[0].getMessage());
        try {
            ViewUtils.closeFinally(failingClose, null);
        } catch (Throwable closeFailure) {
            assertSame(IOException.class, closeFailure.getClass());
            return;
        }
        throw new AssertionError("the close failure must be thrown when the block did not fail");
    }
}
