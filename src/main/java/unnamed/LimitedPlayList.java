package unnamed;

/** A playlist the disc plays only under limits, such as a region or parental level. */
public class LimitedPlayList extends PlayList {
}
