package unnamed;

/**
 * A stream of a playlist: the stream info it carries and its stream number in the player.
 */
public class StreamEntry {
    public String StreamInfo_ID;
    public int StreamNumber;
}
