/*
 * Decodes the array of JsonObjects under sound.files into SoundFile objects and gives access to
 * them by count and by index.
 */
package app.model2;

import app.json.JsonObject;

public class SoundFileList implements JsonObject.Convertible {

	public final SoundFile[] soundFiles;

	public SoundFileList(JsonObject json) {

		JsonObject[] jsonSoundFiles = (JsonObject[]) json.values.get("sound.files");
		// A missing sound.files key makes this length lookup throw NullPointerException; an empty
		// array gives an empty list.
		SoundFile[] soundFiles = new SoundFile[jsonSoundFiles.length];
		for (int i = 0; i < jsonSoundFiles.length; i++) {
			soundFiles[i] = new SoundFile(jsonSoundFiles[i]);
		}
		this.soundFiles = soundFiles;
	}

	@Override
	public JsonObject toJsonObject() {

		JsonObject json = new JsonObject();
		json.put("sound.files", soundFiles);
		return json;
	}

	public int soundFileCount() {
		return soundFiles.length;
	}

	public SoundFile getSoundFile(int index) {
		// index must lie between 0 and soundFileCount() - 1, or ArrayIndexOutOfBoundsException is
		// thrown.
		return soundFiles[index];
	}
}
