package unnamed;

/**
 * What a stream holds: its content ("dialogue", "commentary") and whether it is added value.
 */
public class AudioStreamInfo {
    public String ID;
    public String Content;
    public boolean AddedValue;

    /**
     * fields: content, then "true" when added value.
     */
    AudioStreamInfo(String id, String[] fields) {
        ID = id;
        Content = fields[0];
        AddedValue = "true".equals(fields[1]);
    }

    public String getID() { return ID; }
    public boolean IsAddedValue() { return AddedValue; }
    public boolean IsDialogue() { return "dialogue".equalsIgnoreCase(Content); }
}
