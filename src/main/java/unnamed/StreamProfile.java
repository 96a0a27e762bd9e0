package unnamed;

/**
 * The stream settings of the playlists that name this profile: the disc's defaults and presets,
 * the viewer's audio, subtitle and subtitles-on settings (which start at the defaults), and the
 * states the profile has entered, by id.
 */
public class StreamProfile {
    public String ID;
    public String DefaultAudioStreamInfo_ID;
    public String DefaultSubtitlesStreamInfo_ID;
    public boolean DefaultSubtitlesFlag;

    private String audio;
    private String subtitle;
    private boolean subtitlesOn;

    /**
     * A preset is set when the disc description names one; its stream may be null.
     */
    private boolean isPresetAudio;
    private boolean isPresetSubs;
    private String presetAudio;
    private String presetSubs;

    private IntHashMap states = new IntHashMap();
    private StartState startState;
    private boolean settingStreams;

    /**
     * The angle and secondary video stream the player reported last.
     */
    int angle;
    int secondaryVideoStreamID;

    /**
     * defaults: audio, subtitles, "true" when subtitles are on by default. A preset is null when
     * the description has none and empty when it names no stream.
     */
    StreamProfile(String id, String[] defaults, String presetAudio, String presetSubs) {
        ID = id;
        audio = DefaultAudioStreamInfo_ID = defaults[0];
        subtitle = DefaultSubtitlesStreamInfo_ID = defaults[1];
        subtitlesOn = DefaultSubtitlesFlag = "true".equals(defaults[2]);
        isPresetAudio = presetAudio != null;
        isPresetSubs = presetSubs != null;
        this.presetAudio = "".equals(presetAudio) ? null : presetAudio;
        this.presetSubs = "".equals(presetSubs) ? null : presetSubs;
    }

    public String getID() { return ID; }

    public String getAudioStreamSetting() { return audio; }
    public String getCurrentAudioStreamID() { return audio; }
    public void setAudioStreamSetting(String id) { audio = id; }
    public String getSubtitleStreamSetting() { return subtitle; }
    public void setSubtitleStreamSetting(String id) { subtitle = id; }
    public boolean getSubtitleFlagSetting() { return subtitlesOn; }
    public boolean getCurrentSubtitlesFlag() { return subtitlesOn; }
    public void setSubtitleFlagSetting(boolean on) { subtitlesOn = on; }

    public boolean isPresetAudio() { return isPresetAudio; }
    public String getPresetAudio() { return presetAudio; }
    public void setIsPresetAudio(boolean preset) { isPresetAudio = preset; }
    public boolean isPresetSubs() { return isPresetSubs; }
    public String getPresetSubtitles() { return presetSubs; }
    public void setIsPresetSubs(boolean preset) { isPresetSubs = preset; }

    /**
     * Null when the profile has not entered the state.
     */
    public StreamState GetState(int id) { return (StreamState)states.get(id); }

    /**
     * Makes the state when it is missing and activates it.
     */
    public void UpdateState(int id) {
        StreamState state = GetState(id);
        if (state == null) {
            state = new StreamState(this);
            states.put(id, state);
        }
        state.activate();
    }

    public StartState getStartState() { return startState; }
    public void setStartState(StartState state) { startState = state; }
    public boolean isSettingStreams() { return settingStreams; }
    public void setIsSettingStreams(boolean setting) { settingStreams = setting; }
    public void setAngle(int angle) { this.angle = angle; }
    public void setSecondaryVideoStreamID(int id) { secondaryVideoStreamID = id; }
}
