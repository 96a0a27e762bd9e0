package unnamed;

/** A subtitle stream of a playlist. */
public class SubtitleStream extends StreamEntry {
}
