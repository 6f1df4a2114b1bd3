package app.render;

import android.os.SystemClock;

import java.util.Arrays;

public class FrameRateCounter {
	/**
	 * Ring buffer of the last 256 frame times in ms. totalTime is their running sum.
	 */
	public final int[] samples = new int[256];
	public long lastTimestamp, totalTime;
	public int index, count, frameIntervalMs;
	
	/**
	 * Sleeps to keep dedicated FPS as requested and calculates on the fly frame time.
	 */
	public void throttleAndRecord() {
		// Precondition
		long currentTime = SystemClock.elapsedRealtime();
		long elapsedTime = currentTime - lastTimestamp;
		// With a 33 ms interval and 20 ms already spent, this sleeps 13 ms. An interrupt ends the
		// sleep early and the frame is still recorded.
		long diffTime = frameIntervalMs - elapsedTime;
		// Actual throttling
		if(diffTime > 0) try {
			Thread.sleep(diffTime);
		} catch (InterruptedException e) {
			// NOP
		}
		// Post-condition
		currentTime = SystemClock.elapsedRealtime();
		// The sample is taken after the sleep, so it includes the throttling. The overwritten
		// slot's old value is subtracted and the new one added, which keeps the sum matched to the
		// buffer.
		totalTime = totalTime - samples[index] + (samples[index] = (int) (currentTime - lastTimestamp));
		lastTimestamp = currentTime;
		count = Math.min(count + 1, samples.length);
		// Once count reaches 256, index cycles through 0..255 and overwrites the oldest sample.
		index = (index + 1) % count;
	}
	
	/**
	 * Resets counter.
	 */
	public void reset() {
		lastTimestamp = SystemClock.elapsedRealtime();
		totalTime = index = count = 0;
		Arrays.fill(samples, 0);
	}
}
