/*
 * Manages voice guidance data: the chosen voice, its sound samples on disk and the per-language
 * phrasers. Server responses arrive through onVoiceDataUpdate and onSoundDataReceived. These
 * update the shared VoiceState and hand sample lists to saveSamples, which writes them on one
 * background thread. When anything changed, they call notifyListener, so the listener receives the
 * VoiceState returned by getConvertible. Static helpers build the file paths for voice folders and
 * user recordings.
 */
package app.core.service;

import android.content.Context;

import app.audio.AudioFormat;
import app.audio.Priority;
import app.audio.RecordingListener;
import app.json.JsonNode;
import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.DeclarationStore;
import app.model2.HashedWrapper;
import app.model2.RouteResultParser;
import app.model2.SoundFileList;
import app.model2.Voice;
import app.model2.VoiceList;
import app.navigation.voice.Maneuver;
import app.navigation.voice.Phraser;
import app.navigation.voice.language.CzechPhraser;
import app.navigation.voice.language.EnglishPhraser;
import app.navigation.voice.language.HungarianPhraser;
import app.navigation.voice.language.PolishPhraser;
import app.navigation.voice.language.RussianPhraser;
import app.navigation.voice.language.SlovakPhraser;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.server.request.VoiceSampleHashRequest;
import app.util.FormatUtils;
import app.util.NamedThreadFactory;
import game.response.messages.SoundResponse;
import game.response.messages.VoicesResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceSampleManager extends NotifyingManager implements RecordingListener {
    public static final Logger logger = LoggerFactory.getLogger(VoiceSampleManager.class);

    public final String[] languages;
    public final Context context;
    public final Map<String, Phraser> languageMap;
    public final AudioFormat audioFormat;
    public final Priority quality;
    public final VoiceState voiceState;
    /**
     * Single-threaded, so sample writes run one at a time in submission order and a later write to
     * a folder cannot interleave with an earlier one.
     */
    public final ExecutorService executor;
    /**
     * The player that speaks this manager's voice; SoundController sets it.
     */
    public app.audio.SoundPlayerThread player;

    public VoiceSampleManager(Listener listener, Context context, JsonObject state, String[] languages) {
        super(listener);

        this.context = context;
        this.audioFormat = AudioFormat.MP3;
        this.quality = Priority.HIGH;
        this.voiceState = new VoiceState(context, state);

        Map<String, Phraser> languageMap = new HashMap<>();

        // Only six language codes get a phraser; other languages are skipped, and repeats map to
        // the same key.
        for (String language : languages) {
            String strippedVoiceLang = LocaleResolver.stripRegionSuffix(language);

            if ("en".equals(strippedVoiceLang)) {
                languageMap.put("en", EnglishPhraser.INSTANCE);
            } else if ("pl".equals(strippedVoiceLang)) {
                languageMap.put("pl", PolishPhraser.INSTANCE);
            } else if ("cs".equals(strippedVoiceLang)) {
                languageMap.put("cs", CzechPhraser.INSTANCE);
            } else if ("hu".equals(strippedVoiceLang)) {
                languageMap.put("hu", HungarianPhraser.INSTANCE);
            } else if ("ru".equals(strippedVoiceLang)) {
                languageMap.put("ru", RussianPhraser.INSTANCE);
            } else if ("sk".equals(strippedVoiceLang)) {
                languageMap.put("sk", SlovakPhraser.INSTANCE);
            }
        }

        this.languageMap = languageMap;
        this.executor = Executors.newSingleThreadExecutor(NamedThreadFactory.create("SoundDataStore"));
        // The full list, unfiltered, is passed into each VoiceSampleHashRequest built by
        // getVoiceSettings.
        this.languages = languages;
    }

    public static File getSampleDir(Context context) {
        // Sample files sit in voc_smpl, directly under the app's internal files directory.
        return new File(context.getFilesDir(), "voc_smpl");
    }

    public void onSoundDataReceived(String voiceId, SoundResponse soundDataMessage) {
        JsonObject soundDataObject = (JsonObject) soundDataMessage.getParams().values.get("sound.data");
        RouteResultParser result = RouteResultParser.parse((JsonNode) soundDataObject);

        // A response that does not parse leaves everything unchanged and sends no notification.
        if (result != null) {
            this.updateVoice(voiceId, result);
        }
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.voiceState;
    }

    public VoiceSampleHashRequest getVoiceSettings() {
        HashedWrapper voiceListWrapper = this.voiceState.getVoiceList();
        // Missing hashes are replaced by empty Checksums, so the request always carries both.
        Checksum voiceListHash = voiceListWrapper != null ? voiceListWrapper.hash : new Checksum();
        Checksum samplesHash = this.voiceState.getSamplesHash();

        if (samplesHash == null) {
            samplesHash = new Checksum();
        }

        return new VoiceSampleHashRequest(voiceListHash, samplesHash, this.languages);
    }

    public Voice getSelectedVoice() {
        return this.voiceState.getSelectedVoice();
    }

    public synchronized void shutdown() {
        this.executor.shutdown();
    }

    public static File getRecordingFile(VoiceWarningType type, Context ctx) {
        // Recordings live in voices/userRecorded under the files directory, each named by its
        // warning type's fileName.
        String userRecordedDir = resolveVoiceFile(ctx.getFilesDir(), "userRecorded") + "/";

        File recordingFile = new File(userRecordedDir + type.fileName);

        return recordingFile;
    }

    public static String getRecordingId(VoiceWarningType type) {
        return type.typeName;
    }

    public void onVoiceDataUpdate(VoicesResponse listResultMessage) {
        boolean modified = false;
        JsonObject soundSamplesObject = (JsonObject) listResultMessage.getParams().values.get("samples");

        HashedWrapper result = RouteResultParser.parse((JsonNode) soundSamplesObject);

        if (result != null) {
            this.voiceState.setSamplesHash(result.hash);
            this.saveSamples((SoundFileList) result.obj, getSampleDir(this.context));
            modified = true;
        }

        DeclarationStore voiceListWrapper = listResultMessage.getVoices();

        if (voiceListWrapper != null) {
            // Any voice list in the response counts as a modification, even one that matches the
            // stored list.
            this.voiceState.setVoiceList(voiceListWrapper);

            Voice voice = this.voiceState.getSelectedVoice();

            // When the stored id is missing from the new list, the id kept under
            // SOUND_SAMPLE_SELECTED_RS is tried. If that id matches, the preference is removed,
            // because VoiceState now holds the id.
            if (voice == null) {
                BasePreferences<PrefKey> preferences = new DefaultPreferences(this.context);
                String voiceId = preferences.getStringOrDefault(PrefKey.SOUND_SAMPLE_SELECTED_RS);
                voice = this.voiceState.findVoice(voiceId);

                if (voice != null) {
                    preferences.remove(PrefKey.SOUND_SAMPLE_SELECTED_RS);
                } else {
                    // Otherwise the id becomes the best locale match among supported voices that
                    // are free and need no service package, or null when none qualifies.
                    VoiceList voiceList = (VoiceList)voiceListWrapper.obj;
                    List<Voice> supportedVoices = filterSupportedVoices(voiceList);
                    Iterator<Voice> voiceIterator = supportedVoices.iterator();
                    Voice voiceItem;

                    // keep only free voices that need no service package
                    while(voiceIterator.hasNext()) {
                        voiceItem = voiceIterator.next();

                        if (voiceItem.servicePackage != null || !voiceItem.free) {
                            voiceIterator.remove();
                        }
                    }

                    Voice matchedVoice = LocaleResolver.findBestMatch(supportedVoices);

                    voiceId = matchedVoice != null ? matchedVoice.id : null;
                }

                this.voiceState.setVoiceId(voiceId);
            }

            modified = true;
        }

        // One notification covers both the sample change and the voice list change.
        if (modified) {
            this.notifyListener();
        }
    }

    public static void ensureRecordingDir(Context ctx) {
        File dir = resolveVoiceFile(ctx.getFilesDir(), "userRecorded");

        if (!dir.exists()) {
            // mkdirs creates any missing parent directories too, and its result is ignored.
            dir.mkdirs();
        }
    }

    public final void updateVoice(String voiceId, RouteResultParser result) {
        // Requires a non-blank id that resolves inside the voices folder. An id such as ../x,
        // whose canonical path climbs out of it, is ignored and sends no notification.
        if (FormatUtils.isNotBlank(voiceId) && isInVoicesDir(this.context.getFilesDir(), voiceId)) {
            boolean modified = false;

            if (!voiceId.equals(this.voiceState.getVoiceId())) {
                this.voiceState.setVoiceId(voiceId);
                modified = true;
            }

            // With a null result, only the selected id changes and no files are written.
            if (result != null) {
                this.voiceState.setVoiceHash(result.hash);
                this.saveSamples((SoundFileList) result.obj, getVoiceFile(this.context, voiceId));
                modified = true;
            }

            if (modified) {
                this.notifyListener();
            }
        }

    }

    public static File getVoiceFile(Context ctx, String voiceId) {
        return resolveVoiceFile(ctx.getFilesDir(), voiceId);
    }

    public static File resolveVoiceFile(File filesDir, String voiceId) {
        // For example, voiceId abc resolves to voices/abc under filesDir.
        return new File(new File(filesDir, "voices"), voiceId);
    }

    private static boolean isInVoicesDir(File filesDir, String voiceId) {
        try {
            // The trailing separator stops a sibling such as voicesX from passing the prefix test,
            // and it also rejects the voices folder itself. A failure to resolve canonical paths
            // counts as outside.
            String base = new File(filesDir, "voices").getCanonicalPath() + File.separator;
            return resolveVoiceFile(filesDir, voiceId).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronized like shutdown, so a concurrent shutdown cannot fall between the isShutdown
     * check and the submit. After shutdown, the save is dropped silently.
     */
    public final synchronized void saveSamples(final SoundFileList ssl, final File directory) {
        if (!this.executor.isShutdown()) {
            this.executor.submit(() -> {
                try {
                    directory.mkdirs();
                    // Every existing entry is deleted before writing, so the folder ends up
                    // holding only the new list's files. A failed delete is logged, not treated as
                    // an error.
                    File[] files = directory.listFiles();

                    if (files != null) {
                        for (File file : files) {
                            boolean deleted = file.delete();
                            logger.debug("File {} deleted={}", file.getName(), deleted);
                        }
                    }

                    int count = ssl.soundFileCount();

                    for(int i = 0; i < count; ++i) {
                        MediaFileStorage.saveMediaFile(ssl.getSoundFile(i), directory);
                    }

                } catch (FileNotFoundException e) {
                    // A FileNotFoundException from one file ends the loop, leaving earlier files
                    // written and later ones missing.
                    logger.error("", e);
                }

            });
        }

    }

    public final List<Voice> filterSupportedVoices(VoiceList voiceList) {
        // Returns a fresh list, so onVoiceDataUpdate can remove items from it without touching the
        // VoiceList.
        List<Voice> result = new ArrayList<>();

        for(int i = 0; i < voiceList.voices.length; ++i) {
            Voice voice = voiceList.voices[i];
            if (this.languageMap.containsKey(LocaleResolver.stripRegionSuffix(voice.locale))) {
                result.add(voice);
            }
        }

        return result;
    }

    public static boolean deleteRecording(VoiceWarningType type, Context ctx) {
        File file = getRecordingFile(type, ctx);
        // Returns false when the file is absent or cannot be deleted.
        return file.exists() && file.delete();
    }

    public Phraser getLanguageFor(Voice voice) {
        // Returns null when the voice's language has no phraser in languageMap.
        return this.languageMap.get(LocaleResolver.stripRegionSuffix(voice.locale));
    }

    public boolean isFreqEnabled(Maneuver maneuver) {
        // The maneuver's type is the key looked up in the disabled warning set.
        return !this.voiceState.isFreqDisabled(maneuver.type);
    }

}
