package unnamed;

/** What a subtitle stream holds. */
public class SubtitleStreamInfo extends AudioStreamInfo {
    SubtitleStreamInfo(String id, String[] fields) { super(id, fields); }
}
