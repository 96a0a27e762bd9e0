/*
 * An abstract base that turns numeric events into calls on overridable stream hooks. handleEvent
 * splits the work in two: events carrying StringPairArgs name a profile, which is looked up for
 * that event, while other events act on the current playlist's profile. Audio, subtitle and reset
 * selections are forwarded to the other profiles in the same StreamProfileGroup, and most profile
 * events then save settings. Commands 3024, 3025, 3026, 3034 and 45680 copy player register state
 * into the profile. While they run, the static processingInternal flag makes every handler skip
 * its UI-facing cases.
 */
package unnamed;

public abstract class StreamEventHandler {
    /**
     * Reassigned by most handleEvent paths, so a hook sees the profile of the event being handled
     * rather than a fixed one.
     */
    protected StreamProfile streamProfile;
    protected EventManager notificationController = EventManager.getInstance();
    /**
     * Static, so a single flag covers every handler. It is true while handleEvent copies
     * player-driven changes into the profile, and during that time commands 3012, 3013, 3014, 3015
     * and 3019 are ignored.
     */
    protected static boolean processingInternal;

    /**
     * Per-instance guard: if sendEvent inside forwardToGroup re-enters this handler, the nested
     * call does not forward again.
     */
    private boolean forwarding = false;

    public StreamEventHandler() {
    }


    // protected Helper Methods

    protected AudioStreamInfo getAudioStreamInfo(String ID) {
        return StreamLookup.GetAudioStreamInfo(ID);
    }


    protected SubtitleStreamInfo getSubtitleStreamInfo(String ID) {
        return StreamLookup.GetSubStreamInfo(ID);
    }


    protected void sendNotification(int event, String id) {
        // streamProfile must be set. The pair carries the profile ID and the given id.
        notificationController.sendEvent(event, new StringPairArgs(streamProfile.getID(), id), EventDefaults.EXTRA_DATA);
    }


    /**
     * Returns false without posting when contentType is null. It posts 2004 when sound is true and
     * 2005 otherwise, the same ids handleEvent treats as subtitle selection and stream removal.
     */
    protected boolean sendStreamEvent(String contentType, boolean sound) {
        boolean retValue = false;

        if (contentType != null) {
            // Send the stream event
            if (sound) {
                EventManager.getInstance().postEvent(2004, new StringPairArgs(streamProfile.getID(), contentType));
            }
            else {
                EventManager.getInstance().postEvent(2005, new StringPairArgs(streamProfile.getID(), contentType));
            }

            retValue = true;
        }

        return retValue;
    }


    // Overridable callbacks

    protected void onAudioSelected(String audioID) { }

    protected void onIndex(int value) {
    }
    /**
     * The default selection hooks drop extra and delegate to the matching on...Selected callback,
     * so a subclass can override either level.
     */
    protected void selectAudio(String audioID, int extra) { onAudioSelected(audioID); }
    /**
     * Likewise passes only the index on to onIndex.
     */
    protected void onIndexEvent(int index,int extra){ onIndex(index); }
    protected void onSubtitleSelected(String subID) { }

    protected void selectSubtitle(String subID, int extra) { onSubtitleSelected(subID); }
    protected void onContentType(String contentType) { }
    protected void onStreamRemoved(String contentType) { }
    protected void onStreamAdded(String contentType) { }
    protected void onStreamUpdated(String contentType) { }
    protected void onSubtitlesOff() { }
    protected void onAudioReset() { }
    protected void onSubtitleReset() { }
    protected void onResume() { }
    protected void onSwitchAudio(String audioStreamID) { }
    protected void onPause() { }
    protected void onResumeAfterPause() { }
    protected void onSubtitleChanged(String subID) { }
    protected void onAudioChanged(String audioID) { }
    protected void onBlueprintChanged(String audioID) { }
    protected void onStop() { }
    protected void onReset() { }

    protected void checkAudio(String contentType) {
        AudioStreamInfo newStream = getAudioStreamInfo(contentType);
        // Compares the incoming stream with the profile's current audio setting.
        AudioStreamInfo audioSetting = getAudioStreamInfo(streamProfile.getAudioStreamSetting());

        // Nothing is posted when the current setting has no info. A dialogue setting posts 3005
        // only if the new stream is added-value. A non-dialogue setting always posts 3006,
        // carrying the setting's own ID rather than contentType.
        if (audioSetting != null) {
            if (audioSetting.IsDialogue()) {
                if (newStream != null && newStream.IsAddedValue()) {
                    EventManager.getInstance().postEvent(3005, new StringPairArgs(streamProfile.ID, contentType));
                }
            }
            else {
                EventManager.getInstance().postEvent(3006, new StringPairArgs(streamProfile.ID, audioSetting.getID()));
            }
        }
    }


    protected void onBeforeAudio(String contentType) { }


    protected void checkSubtitle(String contentType) {
        // This assignment compiles only because SubtitleStreamInfo is a subtype of
        // AudioStreamInfo. The rules match checkAudio, with events 3007 and 3008.
        AudioStreamInfo newStream = getSubtitleStreamInfo(contentType);
        AudioStreamInfo subtitleSetting = getSubtitleStreamInfo(streamProfile.getSubtitleStreamSetting());

        if (subtitleSetting != null) {
            if (subtitleSetting.IsDialogue()) {
                if (newStream != null && newStream.IsAddedValue()) {
                    EventManager.getInstance().postEvent(3007, new StringPairArgs(streamProfile.ID, contentType));
                }
            }
            else {
                EventManager.getInstance().postEvent(3008, new StringPairArgs(streamProfile.ID, subtitleSetting.getID()));
            }
        }
    }


    protected void onBeforeSubtitle(String contentType) { }
    protected void onStreamSwitch(String contentType) { }
    protected void onPlayStart() { }
    protected void onPlayComplete() { }
    protected void resetStartState() {
        // Replaces the start state with a new one built from the current profile and activates it
        // at once.
        streamProfile.setStartState(new StartState(streamProfile));
        streamProfile.getStartState().activate();
    }
    protected void onProfileLoaded(PlayList pl) { }
    protected void onDispose() { }
    protected void onProfileChanged(StreamProfile profileInPlaylist) { }
    protected void onInit() { }
    protected void onStartPlay() { }
    protected void onStateReady() { }
    protected void onFinish() { }


    // Methods

    public final boolean handleEvent(int actionCommand, Object event, int extraData) {
        // Any other object, including null, fails instanceof and takes the profile-less branch.
        if (event instanceof StringPairArgs) {
            StringPairArgs streamEvent = (StringPairArgs)event;

            if (streamEvent != null) {
                // If the ID names no profile, nothing is handled and settings are not saved.
                streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                if (streamProfile != null) {
                    switch(actionCommand) {
                        case (2003): {
                            // Unless Studio is 4, picking an added-value audio stream updates the
                            // profile state with 1. A non-null value must have stream info here,
                            // since it is dereferenced without a check.
                            if (DiscManager.getInstance().Studio != 4) {
                                if (streamEvent.getValue() != null && getAudioStreamInfo(streamEvent.getValue()).IsAddedValue()) {
                                    streamProfile.UpdateState(1);
                                    }
                            }
                            selectAudio(streamEvent.getValue(), extraData);
                            forwardToGroup(actionCommand, event, extraData); // pass along to the other profiles in the group.

                            // Fetched again because the forwarded events may run handleEvent on
                            // this same instance, which would leave streamProfile pointing at
                            // another profile in the group.
                            streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                        }
                        break;

                        case (2004): {
                            // Unlike 2003, a null value skips the whole subtitle case, forwarding
                            // included.
                            if (streamEvent.getValue() != null) {
                                if (getSubtitleStreamInfo(streamEvent.getValue()).IsAddedValue()) {
                                    streamProfile.UpdateState(1);
                                }
                                selectSubtitle(streamEvent.getValue(), extraData);
                                forwardToGroup(actionCommand, event, extraData); // pass along to the other profiles in the group.
                                streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                            }
                        }
                        break;

                        case (2005): {
                            onStreamRemoved(streamEvent.getValue());
                        }
                        break;

                        case (2020): {
                            onStreamAdded(streamEvent.getValue());
                        }
                        break;

                        case (2021): {
                            onStreamUpdated(streamEvent.getValue());
                        }
                        break;

                        case (2023): {
                            onResume();
                        }
                        break;

                        case (2026): {
                            onSwitchAudio(streamEvent.getValue());
                        }
                        break;

                        case (2100): {
                            onPause();
                        }
                        break;

                        case (2101): {
                            onResumeAfterPause();
                        }
                        break;

                        case (2690): {
                            // The value must be a decimal integer string. Anything else throws
                            // NumberFormatException out of handleEvent.
                            onIndexEvent(Integer.parseInt(streamEvent.getValue()), extraData);
                            streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                        }
                        break;

                        case (2006): {
                            onSubtitlesOff();
                            forwardToGroup(actionCommand, event, extraData); // pass along to the other profiles in the group.
                            streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                        }
                        break;

                        case (3002): {
                            onAudioReset();
                            forwardToGroup(actionCommand, event, extraData); // pass along to the other profiles in the group.
                            streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                        }
                        break;

                        case (3003): {
                            onSubtitleReset();
                            forwardToGroup(actionCommand, event, extraData); // pass along to the other profiles in the group.
                            streamProfile = StreamLookup.getPLStreamProfile(streamEvent.getProfileID());
                        }
                        break;

                        case (3005): {
                            onAudioChanged(streamEvent.getValue());
                        }
                        break;

                        case (3006): {
                            onBlueprintChanged(streamEvent.getValue());
                        }
                        break;

                        case (3007): {
                            onSubtitleChanged(streamEvent.getValue());
                        }
                        break;

                        case (3009): {
                            onStop();
                        }
                        break;

                        case (3010): {
                            onReset();
                        }
                        break;

                        case 3012:
                            // For 3012: run the hook, then checkAudio, then dispatch UI action
                            // 1454. 3013 follows the same order with subtitles and action 1455.
                            if (!processingInternal) {
                                onBeforeAudio(streamEvent.getValue());
                                checkAudio(streamEvent.getValue());
                                UiManager.getInstance().dispatch(new ActionEvent(1454));
                            }
                            break;

                        case 3013:
                            if (!processingInternal) {
                                onBeforeSubtitle(streamEvent.getValue());
                                checkSubtitle(streamEvent.getValue());
                                UiManager.getInstance().dispatch(new ActionEvent(1455));
                            }
                            break;

                        case 3014:
                            if (!processingInternal) {
                                onPlayComplete();
                                // 3014 dispatches the same action 1455 as 3013, while 3015 and
                                // 3019 use 1456.
                                UiManager.getInstance().dispatch(new ActionEvent(1455));
                            }
                            break;

                        case 3015:
                            if (!processingInternal) {
                                onPlayStart();
                                UiManager.getInstance().dispatch(new ActionEvent(1456));
                            }
                            break;

                        case 3018:
                            // 3018 reads getContentType rather than getValue, and is skipped when
                            // that is null.
                            if (streamEvent.getContentType() != null) {
                                onContentType(streamEvent.getContentType());
                            }
                            break;

                        case 3019:
                            if (!processingInternal) {
                                onStreamSwitch(streamEvent.getValue());
                                UiManager.getInstance().dispatch(new ActionEvent(1456));
                            }
                            break;

                        default:
                            break;
                    }

                    // Settings are saved for every resolved profile event except 2020 and 2021,
                    // including commands that fall through to default.
                    if (actionCommand != 2020 && actionCommand != 2021) {
                        DiscManager.getInstance().SaveNormalSettings();
                    }
                }
            }
        }
        else {
            // 2000 and 3023 reload streams. 3028 and 3029 take the current playlist's profile
            // before calling their hook, keeping the old profile when there is no playlist.
            switch(actionCommand) {
                case (2000): {
                    loadStreams();
                }
                break;

                case (3023): {
                    loadStreams();
                }
                break;

                case (3011): {
                    onInit();
                }
                break;

                case (3028): {
                    PlayList pl = PlaybackController.getInstance().getCurrentPlaylist();
                    if (pl != null) {
                        streamProfile = pl.mStreamProfile;
                    }
                    onStartPlay();
                }
                break;

                case (3029): {
                    PlayList pl = PlaybackController.getInstance().getCurrentPlaylist();
                    if (pl != null) {
                        streamProfile = pl.mStreamProfile;
                    }
                    onStateReady();
                }
                break;

                case (3017): {
                    onDispose();
                }
                break;

                case (2015): {
                    onFinish();
                }
                break;
            }

            // None of these five commands appears in the switch above, so this block is their only
            // handler.
            if (actionCommand == 3026 || actionCommand == 3024 || actionCommand == 3025
                    || actionCommand == 3034 || actionCommand == 45680) {

                PlayList pl = PlaybackController.getInstance().getCurrentPlaylist();
                // Set before the work and cleared after it, even when there is no playlist or
                // profile. This keeps the UI-facing cases quiet while the selections below are
                // forwarded.
                processingInternal = true;
                if (pl != null) {
                    // This path reads the profile through getStreamSettings, while loadStreams and
                    // commands 3028 and 3029 read the mStreamProfile field.
                    streamProfile = pl.getStreamSettings();
                    if (streamProfile != null) {
                        // The previous value is restored after the switch, so a caller that had
                        // already set the flag keeps it.
                        boolean isSettingStreams = streamProfile.isSettingStreams();
                        streamProfile.setIsSettingStreams(true);
                        switch (actionCommand) {
                            case (3024): {
                                StreamEntry defaultStream = pl.getSubtitleStreamByBlueprintID(PlayerRegisters.getSubtitleBlueprintID());
                                // Subtitle sync stops here in five cases: the player is restricted
                                // while the state machine is busy, no stream matches the blueprint
                                // ID, subtitles are disabled, the entry has no info ID, or that ID
                                // is already selected with subtitles showing. This break leaves
                                // only the inner switch, so the flag is still restored.
                                if ((PlayerRegisters.isRestricted() && StateMachine.isBusy())
                                        || defaultStream == null || !PlayerRegisters.isSubtitleEnabled()
                                        || defaultStream.StreamInfo_ID == null
                                        || defaultStream.StreamInfo_ID.equals(streamProfile.getSubtitleStreamSetting()) && streamProfile.getCurrentSubtitlesFlag())
                                {
                                    break;
                                }

                                selectSubtitle(defaultStream.StreamInfo_ID, extraData);
                                // Forwarded as 2004, so other handlers in the group treat it as an
                                // ordinary subtitle selection.
                                forwardToGroup(2004, new StringPairArgs(streamProfile.ID, defaultStream.StreamInfo_ID), extraData); // pass along to the other profiles in the group.
                                streamProfile = pl.getStreamSettings();
                            }
                            break;

                            case (3026): {
                                StreamEntry defaultStream = pl.getAudioStreamByBlueprintID(PlayerRegisters.getAudioBlueprintID());

                                // Audio is reselected only when a blueprint stream exists and
                                // differs from the current audio setting.
                                if (defaultStream != null && defaultStream.StreamInfo_ID != null
                                        && !defaultStream.StreamInfo_ID.equals(streamProfile.getAudioStreamSetting())) {
                                    selectAudio(defaultStream.StreamInfo_ID, extraData);
                                    forwardToGroup(2003, new StringPairArgs(streamProfile.ID, defaultStream.StreamInfo_ID), extraData); // pass along to the other profiles in the group.
                                    streamProfile = pl.getStreamSettings();
                                }
                            }
                            break;

                            case (3025): {
                                // Runs only when the profile's subtitle flag is set, and is
                                // forwarded as 2006 with a null value.
                                if (streamProfile.getSubtitleFlagSetting()) {
                                    onSubtitlesOff();
                                    forwardToGroup(2006, new StringPairArgs(streamProfile.ID, null), extraData); // pass along to the other profiles in the group.
                                    streamProfile = pl.getStreamSettings();
                                }
                            }
                            break;


                            case (3034): {
                                // 3034 and 45680 copy player state into the profile without
                                // calling any hook or forwarding.
                                streamProfile.setSecondaryVideoStreamID(PlaybackController.getInstance().getSecondaryVideoStreamID());
                            }
                            break;
                            
                            case (45680): {
                                streamProfile.setAngle(PlaybackController.getInstance().getCurrentAngle());
                            }
                            break;
                            
                        }
                        streamProfile.setIsSettingStreams(isSettingStreams);
                    }
                }
                processingInternal = false;
            }
        }

        // Returns true for every event, whether or not it was handled.
        return true;
    }


    protected void applyPresets() {
        // A preset audio ID takes priority. With no preset ID, audio is reset only when the
        // default stream is added-value, and that default stream must have info.
        if (streamProfile.isPresetAudio()) {
            if (streamProfile.getPresetAudio() != null) {
                onAudioSelected(streamProfile.getPresetAudio());
            }
            else if (getAudioStreamInfo(streamProfile.DefaultAudioStreamInfo_ID).IsAddedValue()) {
                onAudioReset();
            }
        }

        if (streamProfile.isPresetSubs()) {
            if (streamProfile.getPresetSubtitles() != null) {
                selectSubtitle(streamProfile.getPresetSubtitles(), EventDefaults.EXTRA_DATA);
            }
            else {
                AudioStreamInfo info = getSubtitleStreamInfo(streamProfile.DefaultSubtitlesStreamInfo_ID);
                // Reset happens only when default subtitles are on and the default stream is
                // added-value.
                if (streamProfile.DefaultSubtitlesFlag && info.IsAddedValue()) {
                    onSubtitleReset();
                }
            }
        }
    }

    protected void applyPresetsOnce(boolean isBlueRay) {
        // Unlike applyPresets, this sets isSettingStreams and clears each preset flag after use,
        // so a second call finds no presets. isBlueRay true skips the default-stream resets.
        streamProfile.setIsSettingStreams(true);

        if (streamProfile.isPresetAudio()) {
            if (streamProfile.getPresetAudio() != null) {
                onAudioSelected(streamProfile.getPresetAudio());
            }
            else if (!isBlueRay && getAudioStreamInfo(streamProfile.DefaultAudioStreamInfo_ID).IsAddedValue()) {
                onAudioReset();
            }

            // Cleared whether or not a preset ID was applied.
            streamProfile.setIsPresetAudio(false);
        }

        if (streamProfile.isPresetSubs()) {
            if (streamProfile.getPresetSubtitles() != null) {
                selectSubtitle(streamProfile.getPresetSubtitles(), EventDefaults.EXTRA_DATA);
            }
            else if (!isBlueRay) {
                AudioStreamInfo info = getSubtitleStreamInfo(streamProfile.DefaultSubtitlesStreamInfo_ID);
                if (streamProfile.DefaultSubtitlesFlag && info.IsAddedValue()) {
                    onSubtitleReset();
                }
            }

            streamProfile.setIsPresetSubs(false);
        }
    }


    // Private Helper Methods

    private void forwardToGroup(int actionCommand, Object event, int extraData) {
        if (forwarding) {
            return;
        }

        StringPairArgs streamEvent = (StringPairArgs)event;

        // Events marked not forwardable stay with their own profile.
        if (streamEvent == null || !streamEvent.isForwardable()) {
            return;
        }

        String profileID = streamEvent.getProfileID();

        StreamProfileGroup group = null;
        StreamProfileGroup[] groups = StreamLookup.StreamProfileGroups;
        if (groups == null) {
            return;
        }

        // The first group containing the profile is used. A profile listed in several groups
        // forwards only within the first one.
        for (int i=0; i<groups.length; i++) {
            if (groups[i] != null && groups[i].isProfileInGroup(profileID)) {
                group = groups[i];
                break;
            }
        }

        if (group == null || group.Profiles == null) {
            return;
        }

        forwarding = true;
        for (int i=0; i<group.Profiles.length; i++) {
            // Each other profile in the group gets its own event with the value and content type
            // copied. The source profile is skipped by ID.
            if (group.Profiles[i] != null && !group.Profiles[i].equals(profileID)) {
                notificationController.sendEvent(actionCommand, new StringPairArgs(group.Profiles[i], streamEvent.getValue(), streamEvent.getContentType()), extraData);
            }
        }
        forwarding = false;
    }


    protected void loadStreams() {
        PlayList pl = PlaybackController.getInstance().getCurrentPlaylist();
        if (pl != null) {
            streamProfile = pl.mStreamProfile;
            if (streamProfile != null) {
                // isSettingStreams stays true only while onProfileLoaded and the start-state reset
                // run.
                streamProfile.setIsSettingStreams(true);
                onProfileLoaded(pl);
                resetStartState();
                streamProfile.setIsSettingStreams(false);
            }
        }
    }
}
