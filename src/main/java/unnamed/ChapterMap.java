package unnamed;

import java.util.HashMap;

/**
 * The chapters of the chapter buttons of a slider screen, by button id.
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

    public void put(ActionButton button, ChapterInfo chapter) {
        map.put(button.getIdentification().getID(), chapter);
    }

    public HashMap getMap() {
        return map;
    }
}
