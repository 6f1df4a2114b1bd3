package app.registration;

/**
 * Callbacks for moving through registration steps: next, skip or finish.
 */
public interface StepListener {
    void onNext2();

    void onSkip();

    void onFinish();
}
