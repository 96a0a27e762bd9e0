package unnamed;

/**
 * The item that has the focus: the focused button of the screen on show, or the screen itself when
 * it has none.
 */
public class FocusManager {
    private static FocusManager instance;

    private ActionButton focusedItem;

    public static FocusManager getInstance() {
        if (instance == null) {
            instance = new FocusManager();
        }
        return instance;
    }

    public ActionButton getFocusedItem() {
        return focusedItem;
    }

    public void setFocusedItem(ActionButton item) {
        focusedItem = item;
    }
}
