/*
 * Keeps an ordered list of focusable buttons, apart from the plain children held by Control,
 * tracks the focused one, and routes commands to it. Adding or inserting sets each button's parent
 * and gives focus to the first one when none is set. Removing the focused button moves focus to a
 * neighbour. saveState and restoreState record and rebuild the order of the buttons and alternate
 * buttons by identification ID. Activation walks both children and buttons, and focus changes are
 * reported to the parent, which must be a MenuGroup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ButtonGroup extends Control{

    /**
     * Static, so it is shared by every group; when true, addChild enlarges the group to cover each
     * new child.
     */
    public static boolean AUTO_GROW = true;

    private boolean highlighted = false;

    private boolean dynamicArrows = false;

    private Control focusedButton;

    protected ArrayList buttons;

    protected ArrayList altButtons;

    protected ArrayList linkedGroups;

    protected boolean cyclic;

    protected boolean keepSize = false;

    public ButtonGroup(ActionButton parent, String id){
        super(parent, id);
        buttons = new ArrayList();
        altButtons = new ArrayList();
        linkedGroups = new ArrayList();
        getIdentification().setType("MENU_BUTTON_GROUP");
        // This extra-info entry is set only in the constructors; setDynamicArrows changes the
        // field, not this entry.
        getExtraInfo().put("DYNAMIC_ARROWS_PLACEMENT", new Boolean(false));
    }

    /**
     * Copies size, position, arrow setting, style, visibility and layer from copy, but not its
     * buttons, alternates or linked groups, which start empty.
     */
    public ButtonGroup(ActionButton parent, ButtonGroup copy, String id){
        super(parent, id);

        buttons = new ArrayList();
        altButtons = new ArrayList();
        linkedGroups = new ArrayList();

        getIdentification().setType("MENU_BUTTON_GROUP");
        getExtraInfo().put("DYNAMIC_ARROWS_PLACEMENT", new Boolean(false));

        setWidth(copy.getWidth());
        setHeight(copy.getHeight());

        setX(copy.getX());
        setY(copy.getY());

        setDynamicArrows(copy.isDynamicArrows());
        setStyle(copy.getStyle());
        setVisible(copy.isVisible());
        setLayer(copy.getLayer());
    }

    /**
     * A new list holding the same button objects, so callers can iterate it while the group's own
     * list changes.
     */
    public ArrayList copyButtons() {
        return new ArrayList(buttons);
    }

    /**
     * Returns the live list, so changes made through it skip the parent and focus bookkeeping of
     * the add and remove methods.
     */
    public ArrayList getButtons() {
        return buttons;
    }

    public void addButton(Button button) {
        buttons.add(button);
        button.setParent(this);

        if (focusedButton == null)
            focusedButton = button;
    }

    public void addLabelButton(ParagraphText button){
        button.getIdentification().setType("BTN");
        buttons.add(button);
        button.setParent(this);
        if (focusedButton == null)
            focusedButton = button;
    }

    public void insertLabelButton(ParagraphText button, int index){
        button.getIdentification().setType("BTN");
        insertChild(button, index);
    }

    public void insertButton(Button button, int index) {
        insertChild(button, index);
    }

    /**
     * Unlike addButton, insertion activates the button when the group is already active.
     */
    private void insertChild(Control button, int index) {
        buttons.add(index, button);
        button.setParent(this);

        if (isActive())
            button.activate();

        if (focusedButton == null)
            focusedButton = button;
    }

    /**
     * indexOf gives -1 for an absent anchor, which becomes 0 and is then mapped to the end. For
     * example, with three buttons and an unknown anchor the index is 3 (appended), and an anchor
     * at index 1 gives 2. No activation happens here.
     */
    public void insertButtonAfter(Button button, Button after) {
        int index = buttons.indexOf(after) + 1;
        if (index == 0)
            index = buttons.size();
        buttons.add(index, button);
        button.setParent(this);

        if (focusedButton == null)
            focusedButton = button;
    }

    /**
     * With AUTO_GROW the group only grows: a group 100 wide gaining a child at x=80 with width 40
     * becomes 120 wide. Children added here never take focus.
     */
    public void addChild(Control obj) {
        obj.setParent(this);
        children.add(obj);
        if (AUTO_GROW) {
            if (getWidth() < obj.getX() + obj.getWidth())
                setWidth(obj.getX() + obj.getWidth());
            if (getHeight() < obj.getY() + obj.getHeight())
                setHeight(obj.getY() + obj.getHeight());
        }
    }

    /**
     * The first matching type wins, so Button and ParagraphText go to the button list before the
     * Control test. Anything else is cast to Command and throws ClassCastException if it is not
     * one.
     */
    public void addWidget(ActionButton obj) {
        if (obj instanceof Button)
            addButton((Button) obj);
        else if (obj instanceof ParagraphText)
            addLabelButton((ParagraphText) obj);
        else if (obj instanceof Control)
            addChild((Control) obj);
        else
            addCommand((Command) obj);
    }

    /**
     * Links both ways, and repeated calls add duplicate entries because the lists do not check
     * membership.
     */
    public static void linkGroups(ButtonGroup group1, ButtonGroup group2) {
        group1.linkedGroups.add(group2);
        group2.linkedGroups.add(group1);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Every entry in both lists must be a Button for the casts to succeed, and super.saveState
     * must return a MenuState.
     */
    public ObjectState saveState(){
        MenuState result = (MenuState)super.saveState();

        if (focusedButton != null)
            result.setFocusId(focusedButton.getIdentification());

        ArrayList buttonState = new ArrayList();
        for (int i = 0; i < buttons.size(); i++)
            buttonState.add(((Button)buttons.get(i)).getIdentification().getID());
        result.setButtonIds(buttonState);

        ArrayList altButtonState = new ArrayList();
        for (int i = 0; i < altButtons.size(); i++)
            altButtonState.add(((Button)altButtons.get(i)).getIdentification().getID());
        result.setAltButtonIds(altButtonState);

        return result;
    }

    /**
     * Rebuilds both lists in saved ID order from the pool of current buttons and alternates.
     * Buttons whose IDs are not saved are dropped, and an ID matching several buttons adds each of
     * them. Example: buttons [A,B], alternates [C], saved [C,A] and [B] give buttons [C,A] and
     * alternates [B]. Focus is resolved through Registry, not from these lists.
     */
    public void restoreState(ObjectState state){
        super.restoreState(state);

        Identification focusId = ((MenuState)state).getFocusId();
        if (focusId != null){
            focusedButton = (Control)Registry.getInstance().find(focusId);
        }

        ArrayList allButtons = new ArrayList();
        allButtons.addAll(buttons);
        allButtons.addAll(altButtons);

        buttons.clear();
        altButtons.clear();

        ArrayList buttonState = ((MenuState)state).getButtonIds();
        for (int i = 0; i < buttonState.size(); i++) {
            String buttonId = (String) buttonState.get(i);
            for (int j = 0; j < allButtons.size(); j++) {
                ActionButton current = (Button) allButtons.get(j);
                if (buttonId.equals(current.getIdentification().getID()))
                    buttons.add(current);
            }
        }

        ArrayList altButtonState = ((MenuState)state).getAltButtonIds();
        for (int i = 0; i < altButtonState.size(); i++) {
            String buttonId = (String) altButtonState.get(i);
            for (int j = 0; j < allButtons.size(); j++) {
                ActionButton current = (Button) allButtons.get(j);
                if (buttonId.equals(current.getIdentification().getID()))
                    altButtons.add(current);
            }
        }
    }

    /**
     * A non-empty cyclic group always sends to its first button. Otherwise the command goes to the
     * enabled focused button, or else to the first enabled button. When none is enabled, nothing
     * is sent.
     */
    public void sendCommand(String command){
        if (buttons.size() > 0 && cyclic){
            ((Button)buttons.get(0)).sendCommand(command);
        }else{
            if (focusedButton != null && focusedButton.isEnabled()){
                focusedButton.sendCommand(command);
            }else{
                for(int i = 0; i < buttons.size(); i++){
                    Control c = (Control)buttons.get(i);
                    if (c.isEnabled()){
                        c.sendCommand(command);
                        break;
                    }
                }
            }
        }
    }

    /**
     * There is no range check, so an invalid index throws IndexOutOfBoundsException.
     */
    public void sendCommandTo(String command, int index){
        ((Button)buttons.get(index)).sendCommand(command);
    }

    /**
     * True when at least one button is enabled, and false for an empty group.
     */
    public boolean isEnabled() {
        for (int i = 0; i < buttons.size(); i++)
            if (((Control)buttons.get(i)).isEnabled())
                return true;
        return false;
    }

    public void forwardCommand(String command){
        if (focusedButton != null)
            focusedButton.forwardCommand(command);
    }

    /**
     * Returns a new list each call, with plain children first and then buttons.
     */
    public ArrayList getChildren(){
        ArrayList result = new ArrayList();
        result.addAll(super.getChildren());
        if (buttons != null)
            result.addAll(buttons);
        return result;
    }

    public int indexOfFocused() {
        return buttons.indexOf(focusedButton);
    }

    public Control getFocusedButton() {
        return focusedButton;
    }

    /**
     * The index applies after removal: [A,B,C] with replaceButton(A, 2) gives [B,C,A]. The parent
     * is not set here.
     */
    public void replaceButton(Button button, int index) {
        buttons.remove(button);
        buttons.add(index, button);
    }

    public void activate(){
        activateChildren();
    }

    public void deactivate(){
        deactivateChildren();
    }

    /**
     * Each child's parent is reset before activation, which relinks children that were moved
     * elsewhere.
     */
    public void activateChildren(){
        active = true;
        List list = getChildren();
        for(int i = 0; i < list.size(); i++){
            ActionButton current = (ActionButton)list.get(i);
            current.setParent(this);
            current.activate();
        }
    }

    public void relinkChildren() {
        for (int i = 0; i < buttons.size(); i++)
            ((Control)buttons.get(i)).setParent(this);
    }

    public void deactivateChildren(){
        active = false;
        List list = getChildren();
        for(int i = 0; i < list.size(); i++){
            ActionButton current = (ActionButton)list.get(i);
            current.deactivate();
        }
    }

    public void focusChild(Control child){
        setFocusChild(child, true);
    }

    /**
     * Focus moves only to a member of buttons. When notify is true the parent is told in either
     * case, and it must be a MenuGroup.
     */
    public void setFocusChild(Control child, boolean notify){
        if (buttons.contains(child))
            focusedButton = child;
        if (parent != null && notify)
            ((MenuGroup)parent).onGroupFocusChanged(this);
    }

    public ArrayList getAltButtons() {
        return altButtons;
    }

    public void setAltButtons(ArrayList altButtons) {
        this.altButtons = altButtons;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void removeButton(Button button) {
        removeButtonAt(buttons.indexOf(button));
    }

    /**
     * Out-of-range indexes are ignored. With [A,B,C] and B focused, removing index 1 focuses C.
     * Removing a focused last button focuses its predecessor, and removing the only button leaves
     * focus null. The removed button is not deactivated, unlike in clearButtons.
     */
    public void removeButtonAt(int index) {
        if (buttons.size() > index && index >= 0) {
            Button button = (Button)buttons.get(index);
            buttons.remove(index);
            if (focusedButton == button) {
                if (buttons.size() > index)
                    focusedButton = (Control)buttons.get(index);
                else if (--index >= 0)
                    focusedButton = (Control)buttons.get(index);
                else
                    focusedButton = null;
            }
        }
    }

    /**
     * Each button is deactivated before removal, while alternates and plain children stay.
     */
    public void clearButtons() {
        while (buttons.size() > 0) {
            ((Control)buttons.get(0)).deactivate();
            buttons.remove(0);
        }
        focusedButton = null;
    }

    public void setDynamicArrows(boolean dynamicArrows) {
        this.dynamicArrows = dynamicArrows;
    }

    public boolean isDynamicArrows() {
        return dynamicArrows;
    }

    public ArrayList getLinkedGroups() {
        return new ArrayList(linkedGroups);
    }

    public boolean isKeepSize() {
        return keepSize;
    }

    public void setKeepSize(boolean keepSize) {
        this.keepSize = keepSize;
    }
}
