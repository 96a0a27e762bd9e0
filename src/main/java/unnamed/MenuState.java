package unnamed;

import java.util.ArrayList;

/**
 * The saved state of a menu control: besides the control's own, the focused item and the order of
 * its buttons by id.
 */
public class MenuState extends ObjectState {
    private Identification focusId;
    private ArrayList buttonIds = new ArrayList();
    private ArrayList altButtonIds = new ArrayList();

    public Identification getFocusId() {
        return focusId;
    }

    public void setFocusId(Identification focusId) {
        this.focusId = focusId;
    }

    public ArrayList getButtonIds() {
        return buttonIds;
    }

    public void setButtonIds(ArrayList buttonIds) {
        this.buttonIds = buttonIds;
    }

    public ArrayList getAltButtonIds() {
        return altButtonIds;
    }

    public void setAltButtonIds(ArrayList altButtonIds) {
        this.altButtonIds = altButtonIds;
    }
}
