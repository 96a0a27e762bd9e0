package unnamed;

import java.util.HashMap;

/**
 * A UI event: its code, the item it comes from (by default the focused item) and a copy of that
 * item's extra info.
 */
public class ActionEvent {
    private int code;
    private ActionButton source;
    private HashMap extraInfo;

    public ActionEvent(int code) {
        this(code, FocusManager.getInstance().getFocusedItem());
    }

    public ActionEvent(int code, ActionButton source) {
        this.code = code;
        this.source = source;
        extraInfo = source == null ? new HashMap() : new HashMap(source.getExtraInfo());
    }

    public int getCode() {
        return code;
    }

    public ActionButton getSource() {
        return source;
    }

    public HashMap getExtraInfo() {
        return extraInfo;
    }
}
