package unnamed;

/**
 * The default feature's chapters as items along a slider's track, placed and sized in proportion
 * to their times.
 */
public class AnimationUtil {

    public static ChapterInfo[] getChapters() {
        return DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().getChapters();
    }

    /**
     * The end of the default feature's last chapter.
     */
    public static long getTotalDuration() {
        ChapterInfo[] chapters = getChapters();
        return chapters.length == 0 ? 0 : chapters[chapters.length - 1].getEnd();
    }

    /**
     * A chapter item for the group's track, running action, with its ChapterInfo in its extra info.
     */
    public static ActionButton createChapterItem(ButtonGroup group, BaseAction action, long start, long end, String name) {
        int number = group.getButtons().size() + 1;
        long total = getTotalDuration();
        ChapterInfo chapter = new ChapterInfo(start, DiscManager.getInstance().getActiveDisc().getDefaultFeaturePL().ID, number, 0);
        chapter.setEnd(end);
        chapter.setName(name);

        Button item = new Button(group.getIdentification().getID() + "-chapter" + number, name, TextRegistry.getInstance().getFont(MenuHelper.TIMELINE_FONT));
        item.setX((int)(start * group.getWidth() / total));
        item.setWidth((int)((end - start) * group.getWidth() / total));
        item.setAction(action);
        item.getExtraInfo().put("CHAPTER", chapter);
        return item;
    }

    public static void addChapterItem(ActionButton item, ButtonGroup group) {
        group.addButton((Button)item);
    }
}
