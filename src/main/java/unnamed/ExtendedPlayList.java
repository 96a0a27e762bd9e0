package unnamed;

/** An extended cut of a feature. */
public class ExtendedPlayList extends PlayList {
}
