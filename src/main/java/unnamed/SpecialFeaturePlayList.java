package unnamed;

/** A special feature of the disc, such as a making-of. */
public class SpecialFeaturePlayList extends PlayList {
}
