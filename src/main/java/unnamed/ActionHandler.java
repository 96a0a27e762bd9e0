package unnamed;

/**
 * Reacts to playlists starting and ending.
 */
public abstract class ActionHandler {

    protected abstract void onPlayListStart(PlayList pl);

    protected abstract void onPlayListEnd(PlayList pl);
}
