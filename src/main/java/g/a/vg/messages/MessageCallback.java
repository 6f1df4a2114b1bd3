package g.a.vg.messages;

import app.model2.Prompt;
import app.model2.WebplannerRouteDeclaration;

/**
 * Receives the prompts that the server sends to the user.
 */
public interface MessageCallback {
    void handle(Prompt message);

    void handle(WebplannerRouteDeclaration routeDeclaration);

    boolean isDialogOpen();

    void onPromptDismissed(String dismissKey);
}
