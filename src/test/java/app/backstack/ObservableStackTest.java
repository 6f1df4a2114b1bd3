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
        List<String> seen = new ArrayList<>();
        ObservableStack<String> stack = observedStack(seen);

        stack.push("REGISTER_OR_LOG_IN");
        stack.push("SUBMIT_CREDENTIALS");
        stack.pop();

        assertEquals(Arrays.asList("REGISTER_OR_LOG_IN", "SUBMIT_CREDENTIALS", "REGISTER_OR_LOG_IN"), seen);
        assertEquals("REGISTER_OR_LOG_IN", stack.peek());
    }

    @Test
    public void poppingTheLastPageLeavesAnEmptyStack() {
        List<String> seen = new ArrayList<>();
        ObservableStack<String> stack = observedStack(seen);

        stack.push("REGULATIONS");
        stack.pop();

        assertEquals(Arrays.asList("REGULATIONS"), seen);
        assertEquals(0, stack.pages.size());
    }

    /** A stack whose one observer adds each page it is told of to seen. */
    private static ObservableStack<String> observedStack(final List<String> seen) {
        ObservableStack<String> stack = new ObservableStack<>();
        stack.observers.add(new Listener<String>() {
            @Override
            public void push(String item) {
                seen.add(item);
            }
        });
        return stack;
    }
}
