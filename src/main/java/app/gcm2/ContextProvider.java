/*
 * Supplies the ContextService that the notification code reads its managers and executors from.
 */
package app.gcm2;

import com.welrira.services.context.ContextService;

public interface ContextProvider {
    ContextService contextService();
}
