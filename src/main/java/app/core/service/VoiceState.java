/*
 * Holds the voice selection state: the chosen voice id, the voice list and two Checksums, which
 * toJsonObject writes under the same keys the constructor reads. Disabled warning frequencies are
 * kept in preferences instead, cached as an array plus an IntArraySet that loadWarningFreqs
 * rebuilds after each write. Every method after the constructor is synchronized on the instance.
 */
package app.core.service;

import android.content.Context;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.DeclarationStore;
import app.model2.Voice;
import app.model2.VoiceList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.resources.SpeedWarningIds;
import app.util.FormatUtils;
import app.util.IntArraySet;

public class VoiceState implements JsonObject.Convertible {
    public final int[] defaultWarningFreqs;
    public final DefaultPreferences preferences;
    public Checksum voiceHash;
    public Checksum samplesHash;
    public String voiceId;
    public DeclarationStore voiceList;
    public int[] disabledWarnings;
    public IntArraySet disabledFilter;

    public VoiceState(final Context context, final JsonObject object) {
        this.voiceId = (String) object.values.get("voice.id");
        // Missing hashes become empty Checksums, so neither hash field is null after construction.
        this.voiceHash = object.values.get("voice.hash") != null ? new Checksum((JsonObject) object.values.get("voice.hash")) : new Checksum();
        this.samplesHash = object.values.get("samples.hash") != null ? new Checksum((JsonObject) object.values.get("samples.hash")) : new Checksum();
        JsonObject voiceListObject = (JsonObject) object.values.get("voice.list");
        if (voiceListObject != null) {
            voiceListObject.prepare();
            this.voiceList = new DeclarationStore(voiceListObject);
        } else {
            this.voiceList = null;
        }
        this.preferences = new DefaultPreferences(context);
        // This resource array serves as the default disabled set whenever resetWarningFreqs runs.
        this.defaultWarningFreqs = context.getResources().getIntArray(SpeedWarningIds.warning_freq_disabled_medium);
        // Must come after preferences is assigned, because loading reads from it.
        this.loadWarningFreqs();
    }

    @Override
    public synchronized JsonObject toJsonObject() {
        JsonObject object = new JsonObject();
        object.put("voice.id", this.voiceId);
        object.putObject("voice.hash", this.voiceHash);
        object.putObject("samples.hash", this.samplesHash);
        object.putObject("voice.list", this.voiceList);
        return object;
    }

    public synchronized String getVoiceId() {
        return this.voiceId;
    }

    public synchronized void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public synchronized DeclarationStore getVoiceList() {
        return this.voiceList;
    }

    public synchronized void setVoiceList(DeclarationStore voiceList) {
        this.voiceList = voiceList;
    }

    public synchronized Checksum getVoiceHash() {
        return this.voiceHash;
    }

    public synchronized void setVoiceHash(Checksum voiceHash) {
        this.voiceHash = voiceHash;
    }

    public synchronized Checksum getSamplesHash() {
        return this.samplesHash;
    }

    public synchronized void setSamplesHash(Checksum samplesHash) {
        this.samplesHash = samplesHash;
    }

    public synchronized int[] getWarningFreqs() {
        return this.disabledWarnings;
    }

    public synchronized void setWarningFreqs(int[] disabledWarnings) {
        // Written to preferences first and then reloaded, so the cached array and filter always
        // mirror what is stored.
        this.preferences.putIntArray(PrefKey.WARNING_FREQ_DISABLED, disabledWarnings);
        this.loadWarningFreqs();
    }

    /**
     * Forgets the chosen voice, the voice list and both hashes, as a fresh install has them.
     */
    public synchronized void reset() {
        // Warning frequencies are not touched.
        this.voiceId = null;
        this.voiceHash = new Checksum();
        this.samplesHash = new Checksum();
        this.voiceList = null;
    }

    public synchronized void resetWarningFreqs() {
        this.setWarningFreqs(this.defaultWarningFreqs);
    }

    public synchronized boolean isFreqDisabled(int freq) {
        // Looks up the set rebuilt by loadWarningFreqs, so the answer reflects the last write.
        return this.disabledFilter.contains(freq);
    }

    public synchronized void loadWarningFreqs() {
        this.disabledWarnings = this.preferences.getIntArray(PrefKey.WARNING_FREQ_DISABLED);
        this.disabledFilter = new IntArraySet(this.disabledWarnings);
    }

    public synchronized Voice getSelectedVoice() {
        // Resolves the current id against the current list, so this returns null once the list no
        // longer contains that id.
        return this.findVoice(this.getVoiceId());
    }

    public synchronized Voice findVoice(String id) {
        // Returns null for an absent voice list or a blank id; otherwise a linear scan returns the
        // first voice whose id equals the argument, or null if none does.
        if (this.voiceList != null && FormatUtils.isNotBlank(id)) {
            VoiceList voiceList = (VoiceList)this.voiceList.obj;

            for(int i = 0; i < voiceList.voices.length; ++i) {
                Voice voice = voiceList.voices[i];
                if (voice.id.equals(id)) {
                    return voice;
                }
            }
        }

        return null;
    }
}
