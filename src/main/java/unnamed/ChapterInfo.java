package unnamed;

/**
 * A chapter of a playlist: where it starts and ends (nanoseconds), its name and number, and the
 * playlist it belongs to. Playing a ChapterInfo plays its playlist from its start.
 */
public class ChapterInfo {
    long start;
    long end;
    String name;
    String playlistID;
    int number;
    int markNumber;

    public ChapterInfo(long start, String playlistID, int number, int markNumber) {
        this.start = start;
        this.playlistID = playlistID;
        this.number = number;
        this.markNumber = markNumber;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public int getNumber() {
        return number;
    }
}
