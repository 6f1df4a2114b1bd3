package app.registration;

/**
 * Three no-argument callbacks, for registration completion, skipping and finishing.
 */
public interface StepListener {
    void onRegistrationCompleted();

    void onSkip();

    void onFinish();
}
