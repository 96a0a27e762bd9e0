package unnamed;

/**
 * Pauses the playing playlist and resumes it later at the media time it was paused at.
 */
public class Playback {
    private static Playback instance;

    private PlayList paused;

    public static Playback getInstance() {
        if (instance == null) {
            instance = new Playback();
        }
        return instance;
    }

    /**
     * Stops the current playlist and keeps its media time; does nothing when none plays, so the
     * playlist paused last stays resumable.
     */
    public void pause() {
        PlaybackController controller = PlaybackController.getInstance();
        if (controller.getCurrentPlaylist() != null) {
            paused = controller.getCurrentPlaylist();
            paused.resumeTime = controller.getMediaTime();
            controller.stop();
        }
    }

    /**
     * Plays the playlist paused last at its media time, unless it has been played since.
     */
    public void Resume() {
        if (paused != null && paused.CanBeResumed()) {
            PlaybackController.getInstance().play(paused, paused.resumeTime);
        }
    }
}
