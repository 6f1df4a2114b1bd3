/*
 * Recognizer that does nothing, used when Google recognition cannot or should not run.
 */
package app.activity;

public final class NullActivityRecognizer implements ActivityRecognizer {
	@Override
	public void onDestroy() {
		
	}
}
