package app.audio;

/**
 * The sink that guidance hands its spoken advice to; SoundController implements it.
 */
public interface PlaybackListener {
}
