package unnamed;

import java.util.HashMap;

/**
 * The chapter buttons of a slider screen by chapter number.
 */
public class ChapterMap {
    private Context context;
    private HashMap map = new HashMap();

    public ChapterMap(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void put(int chapter, ActionButton button) {
        map.put(new Integer(chapter), button);
    }

    public HashMap getMap() {
        return map;
    }
}
