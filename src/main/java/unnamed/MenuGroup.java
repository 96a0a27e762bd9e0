package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * A screen: its background, its children and its button groups, painted in that order. Its own
 * ButtonGroup comes first among the groups and has the focus until another group takes it.
 */
public class MenuGroup extends Control {
    private ButtonGroup buttonGroup;
    private ButtonGroup focusedGroup;
    private ArrayList groups = new ArrayList();
    private MenuBackground background;
    private boolean highlighted = false;

    public MenuGroup(String id) {
        super(id);
        buttonGroup = new ButtonGroup(this, id + "-buttons");
        addGroup(buttonGroup);
        focusedGroup = buttonGroup;
    }

    public ButtonGroup getButtonGroup() {
        return buttonGroup;
    }

    public ArrayList copyButtons() {
        return buttonGroup.copyButtons();
    }

    public void addGroup(ButtonGroup group) {
        group.setParent(this);
        groups.add(group);
    }

    public ButtonGroup getFocusedGroup() {
        return focusedGroup;
    }

    public void onGroupFocusChanged(ButtonGroup group) {
        focusedGroup = group;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setBackground(MenuBackground background) {
        background.setParent(this);
        this.background = background;
    }

    public ArrayList getChildren() {
        ArrayList result = new ArrayList(children);
        result.addAll(groups);
        return result;
    }

    /**
     * Commands go to the focused group.
     */
    public void sendCommand(String command) {
        focusedGroup.sendCommand(command);
    }

    protected void draw(Graphics2D g) {
        if (background != null)
            background.paint(g);
        super.draw(g);
    }
}
