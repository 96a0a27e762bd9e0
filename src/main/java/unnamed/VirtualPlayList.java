package unnamed;

/** A playlist made up from parts of other playlists. */
public class VirtualPlayList extends PlayList {
}
