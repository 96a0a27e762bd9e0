package unnamed;

/**
 * A playlist of the disc with its chapters, its audio and subtitle streams and the stream profile
 * that holds their settings. DiscManager creates it by kind through ClassLookup and fills it.
 */
public class PlayList {
    public String ID;
    public String PlStreamProfile_ID;
    public StreamProfile mStreamProfile;

    /**
     * The media time (ns) Playback.pause left it at; -1 when it is not paused. Playing clears it.
     */
    long resumeTime = -1;

    ChapterInfo[] chapters;
    AudioStream[] audioStreams;
    SubtitleStream[] subtitleStreams;

    public ChapterInfo[] getChapters() { return chapters; }
    public boolean CanBeResumed() { return resumeTime >= 0; }
    public AudioStream[] getAudioStreams() { return audioStreams; }
    public SubtitleStream[] getSubtitleStreams() { return subtitleStreams; }
    public StreamProfile getStreamSettings() { return mStreamProfile; }
    public StreamEntry getAudioStreamByBlueprintID(int streamNumber) { return find(audioStreams, streamNumber); }
    public StreamEntry getSubtitleStreamByBlueprintID(int streamNumber) { return find(subtitleStreams, streamNumber); }

    /**
     * The first of the streams with the stream number, else null.
     */
    private static StreamEntry find(StreamEntry[] streams, int streamNumber) {
        for (int i = 0; i < streams.length; i++) {
            if (streams[i].StreamNumber == streamNumber) {
                return streams[i];
            }
        }
        return null;
    }
}
