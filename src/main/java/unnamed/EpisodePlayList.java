package unnamed;

/** An episode of a series on the disc. */
public class EpisodePlayList extends PlayList {
}
