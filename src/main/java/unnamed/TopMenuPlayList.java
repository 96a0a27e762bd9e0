package unnamed;

/** The playlist played behind the top menu. */
public class TopMenuPlayList extends PlayList {
}
