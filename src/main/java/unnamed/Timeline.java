package unnamed;

/**
 * A time slider: a track (the marker), a time marker (the last child added) that moves along the
 * track with the position, and a label showing the position as hh:mm:ss.
 */
public class Timeline extends Control {
    private MenuImage marker;
    private Control timeMarker;
    private MenuText label;
    private long duration;
    private boolean seekable = true;

    public Timeline(ActionButton parent, String id, String trackImage) {
        super(parent, id);
        marker = new MenuImage(this, id + "-track", trackImage);
        children.add(marker);
        setWidth(marker.getWidth());
    }

    public Control getMarker() {
        return marker;
    }

    public void addChild(Control child) {
        super.addChild(child);
        timeMarker = child;
    }

    public void setLabel(MenuText label) {
        this.label = label;
        addContent(label);
    }

    public void setSeekable(boolean seekable) {
        this.seekable = seekable;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        long seconds = position / 1000000000L;
        label.setText(two(seconds / 3600) + ":" + two(seconds / 60 % 60) + ":" + two(seconds % 60));
        label.refresh();
        if (timeMarker != null && duration > 0)
            timeMarker.setX(marker.getX() + (int)(position * marker.getWidth() / duration) - timeMarker.getWidth() / 2);
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
