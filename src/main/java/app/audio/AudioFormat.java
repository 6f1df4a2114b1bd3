/*
 * Three audio formats; withExtension appends the lowercase format name, so MP3 turns "beep" into
 * "beep.mp3".
 */
package app.audio;

public enum AudioFormat {
    AMR,
    WAV,
    MP3;

    public String withExtension(String file) {
        return new StringBuilder(file).append('.').append(name().toLowerCase()).toString();
    }
}
