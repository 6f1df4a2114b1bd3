package app.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.json.JsonObject;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import game.response.messages.SoundResponse;
import game.response.messages.VoicesResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceSampleManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private VoiceSampleManager newManager() {
        return new VoiceSampleManager((manager, state) -> events.add("changed"), context, new JsonObject(),
                new String[]{"en_US", "pl_PL"});
    }

    private static JsonObject voice(String id, String locale, boolean free) {
        JsonObject voice = new JsonObject();
        voice.put("id", id);
        voice.put("name", id);
        voice.put("locale", locale);
        voice.put("free", free);
        return voice;
    }

    private static JsonObject hashed(JsonObject obj) {
        JsonObject hash = new JsonObject();
        hash.put("sha1", new byte[]{1, 2});
        JsonObject wrapper = new JsonObject();
        wrapper.put("obj", obj);
        wrapper.put("hash", hash);
        return wrapper;
    }

    private static JsonObject soundFiles(String name, byte[] data) {
        JsonObject file = new JsonObject();
        file.put("name", name);
        file.put("data", data);
        JsonObject list = new JsonObject();
        list.put("sound.files", new JsonObject[]{file});
        return list;
    }

    private static VoicesResponse voiceList(JsonObject... voices) {
        JsonObject list = new JsonObject();
        list.put("voices", voices);
        VoicesResponse response = new VoicesResponse();
        response.getDefaultAttribute().put("voices", hashed(list));
        return response;
    }

    private static void drain(VoiceSampleManager manager) throws InterruptedException {
        manager.shutdown();
        manager.executor.awaitTermination(5, TimeUnit.SECONDS);
    }

    // The voices page hands the server's list to the manager (onVoiceDataUpdate), then the chosen
    // voice's sounds (onSoundDataReceived): the voice becomes the selected one and its files are
    // written to its own folder, replacing what was there.
    @Test
    public void downloadedVoiceIsSelectedAndItsSoundsStored() throws Exception {
        VoiceSampleManager manager = newManager();
        manager.onVoiceDataUpdate(voiceList(voice("en1", "en_US", true), voice("pl1", "pl_PL", true)));

        File folder = VoiceSampleManager.getVoiceFile(context, "pl1");
        folder.mkdirs();
        Files.write(new File(folder, "old.mp3").toPath(), new byte[]{9});
        SoundResponse sounds = new SoundResponse();
        sounds.getDefaultAttribute().put("sound.data", hashed(soundFiles("turn.mp3", new byte[]{4, 5, 6})));
        manager.onSoundDataReceived("pl1", sounds);
        drain(manager);

        assertEquals("pl1", manager.getSelectedVoice().id);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(new File(folder, "turn.mp3").toPath()));
        assertFalse(new File(folder, "old.mp3").exists());
        assertEquals(2, events.size());
    }

    // With nothing selected, a stored preference id wins (and is then dropped); otherwise the
    // automatic choice takes only free voices of a supported language without a service package.
    @Test
    public void firstListSelectsStoredIdOrBestFreeSupportedVoice() {
        DefaultPreferences preferences = new DefaultPreferences(context);
        preferences.putString(PrefKey.SOUND_SAMPLE_SELECTED_RS, "pl1");
        VoiceSampleManager manager = newManager();
        manager.onVoiceDataUpdate(voiceList(voice("en1", "en_US", true), voice("pl1", "pl_PL", true)));
        assertEquals("pl1", manager.voiceState.getVoiceId());
        assertFalse(new DefaultPreferences(context).contains(PrefKey.SOUND_SAMPLE_SELECTED_RS));

        VoiceSampleManager fresh = newManager();
        JsonObject paidPackage = new JsonObject();
        paidPackage.put("identifier", "voice.pack");
        paidPackage.put("sms", new JsonObject[0]);
        JsonObject packaged = voice("en3", "en_US", true);
        packaged.put("service.package", paidPackage);
        fresh.onVoiceDataUpdate(voiceList(voice("de1", "de_DE", true), voice("en2", "en_US", false), packaged,
                voice("pl2", "pl_PL", true)));
        assertEquals("pl2", fresh.voiceState.getVoiceId());
        fresh.shutdown();
        manager.shutdown();
    }

    // A voice id from the server that would leave the voices folder is ignored.
    @Test
    public void voiceIdOutsideTheVoicesFolderIsIgnored() throws Exception {
        VoiceSampleManager manager = newManager();
        File outside = new File(context.getFilesDir(), "keep.txt");
        Files.write(outside.toPath(), new byte[]{1});
        SoundResponse sounds = new SoundResponse();
        sounds.getDefaultAttribute().put("sound.data", hashed(soundFiles("a.mp3", new byte[]{1})));

        manager.onSoundDataReceived("..", sounds);
        drain(manager);

        assertNull(manager.voiceState.getVoiceId());
        assertTrue(outside.exists());
        assertEquals(0, events.size());
    }
}
