/*
 * Switches the audio stream for a playlist and can restart the playlist named "FPL_Main Feature".
 * When the focused item is "ChaptersM" or "CommentaryChM" and the event's mark number is 0, it
 * compares the current and requested streams by added-value and commentary status, sends one
 * stream-change event, then dispatches a ChapterInfo with code 2018. Otherwise, a mark-number-0
 * event without an audio stream, or a source with ID TMPLAYMOVIEBTN, dispatches the same
 * ChapterInfo only when the feature's audio is one of two English streams and the default feature
 * can neither be resumed nor is already the actual playlist.
 */
package unnamed;

public class AudioStreamAction extends BaseAction{

    /**
     * Multiplied by 1.0E9 and cast to long to form the first ChapterInfo argument, so the default
     * of 1.0 gives 1000000000.
     */
    private double playbackSpeed = 1.0d;

    public AudioStreamAction(){

    }

    public boolean execute(ActionEvent event){

        String streamID = null;

        ActionButton focusedItem = FocusManager.getInstance().getFocusedItem();

        // Only these two focused menus reach the stream-switching path, and their event's extra
        // info must hold MARK_NUMBER as an Integer, because a missing entry makes the unboxing
        // below throw.
        if (focusedItem != null && (focusedItem.getIdentification().getID().equals("ChaptersM")
            || focusedItem.getIdentification().getID().equals("CommentaryChM"))){
            if (((Integer)event.getExtraInfo().get("MARK_NUMBER")).intValue() == 0){
                streamID = (String)event.getExtraInfo().get("ID");
            }else{
                return defaultResult;
            }

            boolean currentIsAddedValue = false;
            boolean newIsAddedValue = false;

            AudioStreamInfo newStreamInfo;

            PlayList pl = DiscManager.getInstance().getActiveDisc().GetPL(streamID);
            String newAudioStream = (String)event.getExtraInfo().get("AUDIO_STREAM");
            newStreamInfo = StreamLookup.GetAudioStreamInfo(newAudioStream);
            // The commentary stream is kept out of the added-value flag so that the branches below
            // can treat it on its own.
            if (newStreamInfo.IsAddedValue() && !"STRA_ENG_US_COMMENTARY".equals(newStreamInfo.ID))
                newIsAddedValue = true;
            StreamProfile plProfile = StreamLookup.getPLStreamProfile(pl.PlStreamProfile_ID);
            String currentAudioStream = plProfile.getCurrentAudioStreamID();
            if (currentAudioStream != null && StreamLookup.GetAudioStreamInfo(currentAudioStream).IsAddedValue() && !"STRA_ENG_US_COMMENTARY".equals(currentAudioStream))
                currentIsAddedValue = true;
            // The state fetched with key 555 matters only to the first branch, which posts 3002
            // only when that state is non-null.
            StreamState currSubS = plProfile.GetState(555);
            // The first matching branch wins. Leaving added-value audio for plain audio posts
            // 3002. Moving into commentary posts 2003 with the new ID. Leaving commentary for
            // plain audio posts 3002. Any other move that involves added-value audio calls
            // dispatch instead of post. For example, from added-value audio to commentary, the
            // first branch fails because the new stream is commentary, and the second posts 2003.
            if (currentIsAddedValue && !newIsAddedValue && !"STRA_ENG_US_COMMENTARY".equals(newStreamInfo.ID) && currSubS != null)
                EventManager.getInstance().post(new EventMessage(3002, new StringPairArgs(pl.PlStreamProfile_ID, newAudioStream)));
            else if (!"STRA_ENG_US_COMMENTARY".equals(currentAudioStream) && "STRA_ENG_US_COMMENTARY".equals(newStreamInfo.ID))
                EventManager.getInstance().post(new EventMessage(2003, new StringPairArgs(pl.PlStreamProfile_ID, newStreamInfo.ID)));
            else if ("STRA_ENG_US_COMMENTARY".equals(currentAudioStream) && !newIsAddedValue && !"STRA_ENG_US_COMMENTARY".equals(newStreamInfo.ID))
                EventManager.getInstance().post(new EventMessage(3002, new StringPairArgs(pl.PlStreamProfile_ID, newAudioStream)));
            else if (currentIsAddedValue || newIsAddedValue)
                EventManager.getInstance().dispatch(2003, new StringPairArgs(pl.PlStreamProfile_ID, newAudioStream));

            ChapterInfo cInfo = new ChapterInfo((long)(playbackSpeed * 1.0E9), "FPL_Main Feature", 0, 0);
            EventManager.getInstance().dispatch(2018, cInfo);
            // This path returns false after the chapter dispatch rather than defaultResult.
            return false;
        }else if (event.getExtraInfo().containsKey("MARK_NUMBER") && !event.getExtraInfo().containsKey("AUDIO_STREAM") || event.getSource().getIdentification().getID().equals("TMPLAYMOVIEBTN")){
            if (event.getSource().getIdentification().getID().equals("TMPLAYMOVIEBTN") || ((Integer)event.getExtraInfo().get("MARK_NUMBER")).intValue() == 0){
                PlayList featurePl = DiscManager.getInstance().getActiveDisc().GetPL("FPL_Main Feature");
                StreamProfile prof = StreamLookup.getPLStreamProfile(featurePl.PlStreamProfile_ID);
                String audioTrack = prof.getCurrentAudioStreamID();
                // Any other audio track ends the action with defaultResult and no chapter
                // dispatch.
                if ("STRA_ENG_US".equals(audioTrack) || "STRA_ENG_US_COMMENTARY".equals(audioTrack)){
                    PlayList defaultFeaturePl = DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL();
                    // A resumable default feature is left alone, and so is one that is already the
                    // actual playlist. Only otherwise is the chapter dispatched.
                    if (!defaultFeaturePl.CanBeResumed()){
                        PlayList actualPl = DiscManager.getInstance().getActiveDisc().getActualPL();
                        if (actualPl != null && actualPl.equals(defaultFeaturePl)){
                            return defaultResult;
                        }else{
                            ChapterInfo cInfo = new ChapterInfo((long)(playbackSpeed * 1.0E9), "FPL_Main Feature", 0, 0);
                            EventManager.getInstance().dispatch(2018, cInfo);
                            return false;
                        }
                    }
                    return defaultResult;
                }else{
                    return defaultResult;
                }
            }else{
                return defaultResult;
            }
        }
        return defaultResult;
    }

    public void setPlaybackSpeed(double speed){
        playbackSpeed = speed;
    }
}
