package unnamed;

/**
 * The disc in the player: its playlists and its default feature.
 */
public class Disc {
    private PlayList[] playLists;
    private String featureID;

    Disc(PlayList[] playLists, String featureID) {
        this.playLists = playLists;
        this.featureID = featureID;
    }

    /**
     * The playlist with the ID, else null.
     */
    public PlayList GetPL(String id) {
        for (int i = 0; i < playLists.length; i++) {
            if (playLists[i].ID.equals(id)) {
                return playLists[i];
            }
        }
        return null;
    }

    public PlayList getDefaultFeaturePL() { return GetPL(featureID); }

    /**
     * The playlist PlaybackController plays, or null.
     */
    public PlayList getActualPL() { return PlaybackController.getInstance().getCurrentPlaylist(); }
}
