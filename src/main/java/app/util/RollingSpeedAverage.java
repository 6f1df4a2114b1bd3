/*
 * Keeps a ring buffer of the latest capacity samples, each a time span with a distance. Running
 * totals are updated on every accepted sample, so averageSpeed needs no loop over the buffer. Both
 * methods are synchronized on the instance, so updates and reads are consistent across threads.
 */
package app.util;

public class RollingSpeedAverage {

	public final int capacity;
	public double totalDistance;
	public long totalTime;
	public int writeIndex = 0;
	public int sampleCount = 0;
    public long lastTimestamp;

	public double[] distances;
	public long[] timestamps;

	/**
	 * Capacity is at least 1, so the modulo in addSample never divides by zero.
	 */
	public RollingSpeedAverage(int samples) {
		capacity = Math.max(1, samples);
		distances = new double[capacity];
		timestamps = new long[capacity];
	}

	public synchronized float averageSpeed() {
		// Distance times 1000 over time, floored at 1, returning 12 while no time is recorded;
		// e.g. 50 over 5000 gives 10.
		return (float) Math.max(1, totalTime == 0 ? 12 : (totalDistance * 1000d / totalTime));
	}

	public synchronized void addSample(long timeSpan, double distance) {

        // A span equal to the previous accepted one is skipped, so two genuinely equal consecutive
        // spans count once.
        if(timeSpan != lastTimestamp) {
			// Once the buffer is full, writeIndex points at the oldest slot, so its values leave
			// the totals before they are overwritten.
			if (sampleCount == capacity) {
				totalDistance -= distances[writeIndex];
				totalTime -= timestamps[writeIndex];
			} else {
				sampleCount++;
			}

			totalDistance += distance;
			totalTime += timeSpan;
			distances[writeIndex] = distance;
			timestamps[writeIndex] = timeSpan;
			writeIndex = (writeIndex + 1) % capacity;

			lastTimestamp = timeSpan;
		}
    }

}
