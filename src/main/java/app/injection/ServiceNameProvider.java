package app.injection;

import app.profile.account.EmailProfileActivity;

/**
 * Both this interface and its Factory use EmailProfileActivity. Keep them matched.
 */
public interface ServiceNameProvider extends p.b.a<EmailProfileActivity> {
    interface Factory extends p.b.a.a_2<EmailProfileActivity> {}
}
