package app.notifications;

import g.a.vg.messages.MessageCallback;

/**
 * Hands the server's messages (prompts, web planner routes) to the screen in front; a screen
 * that pauses clears the target.
 */
public class NotificationCenter {

    public volatile MessageCallback target;
}
