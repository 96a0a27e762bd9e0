package unnamed;

/**
 * One audio track offered by the menus: its stream, its content type, its label and its index.
 */
public class AudioTrackEntry {
    public String streamID;
    public String type;
    public String label;
    public int index;

    public AudioTrackEntry(String streamID, String type, String label, int index) {
        this.streamID = streamID;
        this.type = type;
        this.label = label;
        this.index = index;
    }
}
