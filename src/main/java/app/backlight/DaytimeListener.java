/*
 * Callback told whether it is now day (true) or night (false).
 */
package app.backlight;

public interface DaytimeListener {

	void onDaytimeChanged(boolean day);

}
