/*
 * Tracks coroutine scopes per Screen in one static insertion-ordered map, shared by the INSTANCE
 * singleton and returned as-is by getScopes. registerScope appends a scope to its key's list and
 * creates the list on first use. cancelScopesFor cancels the Job of each scope under the key, then
 * empties and removes the entry. Keys arrive as Object and are cast to Screen, so any other key
 * type throws ClassCastException.
 */
package app.coroutine.scopes;

import app.domain.Screen;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CoroutineScopeRegistry implements ScopesManager<Screen> {
    public static final CoroutineScopeRegistry INSTANCE = new CoroutineScopeRegistry();
    public static final Map<Screen, List<CoroutineScope>> scopesByKey = new LinkedHashMap<>();

    static {
        Screen defaultKey = Screen.UNDEFINED;
    }

    public void cancelScopesFor(Object key) {
        Screen screen = (Screen) key;
        List<CoroutineScope> scopes = getScopes().get(screen);
        if (scopes != null) {
            for (CoroutineScope scope : scopes) {
                Defaults.log.debug("Cancelling CoroutineScope " + scope);
                // cancels the job found in the scope's context
                Job job = scope.getCoroutineContext().get(Job.Key);
                if (job == null) {
                    // A scope with no Job aborts the loop, leaving later scopes uncancelled and
                    // the key still registered.
                    throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
                }
                JobSupport jobImpl = (JobSupport) job;
                if (jobImpl.cancelImpl$kotlinx_coroutines_core((Object) null)) {
                    jobImpl.getHandlesException$kotlinx_coroutines_core();
                }
            }
        }
        List<CoroutineScope> list = scopesByKey.get(screen);
        if (list != null) {
            // Clearing before removal also empties the list for any caller still holding it from
            // getScopes.
            list.clear();
        }
        Defaults.log.debug("Removing key " + screen);
        scopesByKey.remove(screen);
    }

    public void registerScope(Object key, CoroutineScope coroutineScope) {
        Screen screen = (Screen) key;
        Defaults.log.debug("Adding CoroutineScope " + coroutineScope + " for key " + screen);
        List<CoroutineScope> list = getScopes().get(screen);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(coroutineScope);
        // Re-putting a key that is already present keeps its original position in the
        // LinkedHashMap order.
        scopesByKey.put(screen, list);
    }

    public Map<Screen, List<CoroutineScope>> getScopes() {
        return scopesByKey;
    }
}
