package app.backstack;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The registration screen keeps its screens in an ObservableStack; each observer learns the screen
 * that is on top after every push and pop.
 */
public class ObservableStackTest {

    @Test
    public void observersGetThePageOnTopAfterEachPushAndPop() {
        ObservableStack<String> stack = new ObservableStack<>();
        final List<String> seen = new ArrayList<>();
        stack.observers.add(new Listener<String>() {
            @Override
            public void push(String item) {
                seen.add(item);
            }
        });

        stack.push("REGISTER_OR_LOG_IN");
        stack.push("SUBMIT_CREDENTIALS");
        stack.pop();

        assertEquals(Arrays.asList("REGISTER_OR_LOG_IN", "SUBMIT_CREDENTIALS", "REGISTER_OR_LOG_IN"), seen);
        assertEquals("REGISTER_OR_LOG_IN", stack.peek());
    }

    @Test
    public void poppingTheLastPageLeavesAnEmptyStack() {
        ObservableStack<String> stack = new ObservableStack<>();
        final List<String> seen = new ArrayList<>();
        stack.observers.add(new Listener<String>() {
            @Override
            public void push(String item) {
                seen.add(item);
            }
        });

        stack.push("REGULATIONS");
        stack.pop();

        assertEquals(Arrays.asList("REGULATIONS"), seen);
        assertEquals(0, stack.pages.size());
    }
}
