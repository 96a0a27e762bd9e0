package unnamed;

/** A feature film of the disc. */
public class FeaturePlayList extends PlayList {
}
