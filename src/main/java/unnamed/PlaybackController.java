package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Plays the disc's playlists: keeps the current playlist and the media time it started at, and
 * reads the angle and secondary video stream from the player's registers.
 */
public class PlaybackController {
    private static PlaybackController instance;

    private PlayList current;
    private long startTime;
    private long startedAt;

    public static PlaybackController getInstance() {
        if (instance == null) {
            instance = new PlaybackController();
        }
        return instance;
    }

    private PlaybackController() {
        RegisterAccess.getInstance().addPSRListener(new PlayerRegisters());
    }

    /**
     * 2018 plays the playlist of the ChapterInfo at the chapter's start.
     */
    public void handleEvent(int code, Object arg) {
        if (code == 2018) {
            ChapterInfo info = (ChapterInfo)arg;
            play(DiscManager.getInstance().getActiveDisc().GetPL(info.getPlaylistID()), info.getStart());
        }
    }

    /**
     * Plays pl from the media time (ns), then sends 3023 (streams to load) and 3028 (start of
     * play).
     */
    public void play(PlayList pl, long time) {
        current = pl;
        startTime = time;
        startedAt = System.currentTimeMillis();
        pl.resumeTime = -1;
        DebugLog.print("Playing " + pl.ID + " at " + time);
        EventManager.getInstance().sendEvent(3023, null, EventDefaults.EXTRA_DATA);
        EventManager.getInstance().sendEvent(3028, null, EventDefaults.EXTRA_DATA);
    }

    public PlayList getCurrentPlaylist() { return current; }

    /**
     * The start time plus the time played since (ns).
     */
    public long getMediaTime() { return startTime + (System.currentTimeMillis() - startedAt) * 1000000L; }

    public void stop() { current = null; }

    public int getCurrentAngle() { return RegisterAccess.getInstance().getPSR(3); }

    public int getSecondaryVideoStreamID() { return RegisterAccess.getInstance().getPSR(21); }
}
