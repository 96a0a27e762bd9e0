/*
 * Turns stream events into settings on the inherited streamProfile: selections and off store
 * choices, resets restore the profile's defaults, and load, start and ready trigger presets.
 */
package unnamed;

/**
 * The stream event handler the start registers: applies selections, resets and presets to the
 * profile of each event.
 */
public class ProfileEventHandler extends StreamEventHandler {
    protected void onAudioSelected(String audioID) { streamProfile.setAudioStreamSetting(audioID); }

    protected void onSubtitleSelected(String subID) {
        streamProfile.setSubtitleStreamSetting(subID);
        // Choosing a subtitle also turns display on; off only clears the flag and keeps the chosen
        // stream.
        streamProfile.setSubtitleFlagSetting(true);
    }

    protected void onSubtitlesOff() { streamProfile.setSubtitleFlagSetting(false); }

    protected void onAudioReset() { streamProfile.setAudioStreamSetting(streamProfile.DefaultAudioStreamInfo_ID); }

    protected void onSubtitleReset() {
        streamProfile.setSubtitleStreamSetting(streamProfile.DefaultSubtitlesStreamInfo_ID);
        streamProfile.setSubtitleFlagSetting(streamProfile.DefaultSubtitlesFlag);
    }

    /**
     * Every profile load applies presets; start of play and state ready go through
     * applyPresetsOnce instead.
     */
    protected void onProfileLoaded(PlayList pl) { applyPresets(); }

    protected void onStartPlay() { applyPresetsOnce(false); }

    protected void onStateReady() { applyPresetsOnce(false); }
}
