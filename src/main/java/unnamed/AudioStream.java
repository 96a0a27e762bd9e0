package unnamed;

/** An audio stream of a playlist. */
public class AudioStream extends StreamEntry {
    public AudioStreamInfo getStreamInfo() { return StreamLookup.GetAudioStreamInfo(StreamInfo_ID); }
}
