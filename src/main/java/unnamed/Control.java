/*
 * Container of a menu tree with two lists: contents, the Commands painted first, and children, the
 * Controls or Commands painted over them. Each control is registered with the Registry when it is
 * built. activate and deactivate walk down the children. sendCommand turns "OK" into an
 * ActionEvent 1001 from this control, and run hands events to the optional action. The layout
 * alignment shifts the anchored left edge further.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * A container in a menu. Its contents (background, text) are painted beneath its children. A
 * control may have an action, which dispatched events reach on their way up from their source.
 */
public class Control extends ActionButton {
    /**
     * Holds both Controls (addChild) and Commands (addCommand), so loops over it must check the
     * type, as findChild does.
     */
    protected ArrayList children = new ArrayList();
    /**
     * Filled only by addContent. findChild, activate and deactivate never visit it.
     */
    protected ArrayList contents = new ArrayList();

    private BaseAction action;
    private String skin = "DEFAULT_SKIN";
    private boolean enabled = true;
    private String style;
    private int layer;
    private Alignment layout = new Alignment();

    public Control(String id) {
        this(null, id);
    }

    public Control(ActionButton parent, String id) {
        super(id);
        this.parent = parent;
        // Registration happens in the constructor, so a control is registered even if it is never
        // added to a parent.
        Registry.getInstance().register(this);
    }

    public void addChild(Control child) {
        child.setParent(this);
        children.add(child);
    }

    public void addCommand(Command command) {
        command.setParent(this);
        children.add(command);
    }

    /**
     * The control grows to cover the content added.
     */
    public void addContent(Command content) {
        content.setParent(this);
        contents.add(content);
        // Size only grows and uses the content's raw x and y. Content at x=10, 80 wide, in a
        // control 60 wide makes it 90 wide.
        setWidth(Math.max(getWidth(), content.getX() + content.getWidth()));
        setHeight(Math.max(getHeight(), content.getY() + content.getHeight()));
    }

    public ArrayList getChildren() {
        return children;
    }

    /**
     * The first descendant whose id or one of whose tags is the name given, depth first.
     */
    public Control findChild(String name) {
        ArrayList list = getChildren();
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof Control))
                continue;
            Control child = (Control)list.get(i);
            // A matching child is returned before its own subtree is searched, and a child's whole
            // subtree is searched before the next sibling. Command entries are skipped.
            if (name.equals(child.getIdentification().getID()) || child.getIdentification().hasTag(name))
                return child;
            Control found = child.findChild(name);
            if (found != null)
                return found;
        }
        return null;
    }

    public void activate() {
        super.activate();
        ArrayList list = getChildren();
        // Each child is cast to ActionButton, and nested Controls override activate, so the flag
        // reaches the whole child tree.
        for (int i = 0; i < list.size(); i++)
            ((ActionButton)list.get(i)).activate();
    }

    public void deactivate() {
        super.deactivate();
        ArrayList list = getChildren();
        for (int i = 0; i < list.size(); i++)
            ((ActionButton)list.get(i)).deactivate();
    }

    /**
     * Sets only this control's flag, unlike activate and deactivate, which also reach the
     * children.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public ObjectState saveState() {
        // Only visibility and the enabled flag are kept. Layer, skin, style and action are not
        // saved or restored.
        MenuState state = new MenuState();
        state.visible = isVisible();
        state.enabled = enabled;
        return state;
    }

    public void restoreState(ObjectState state) {
        setVisible(state.visible);
        enabled = state.enabled;
    }

    /**
     * OK presses the control: an ActionEvent 1001 dispatched from it.
     */
    public void sendCommand(String command) {
        // Any other command is ignored here. Subclasses such as JumpToChapterMenu override this to
        // handle digits.
        if ("OK".equals(command))
            UiManager.getInstance().dispatch(new ActionEvent(1001, this));
    }

    public void forwardCommand(String command) {
        sendCommand(command);
    }

    /**
     * Runs the action; true when the event goes on to the parent.
     */
    public boolean run(ActionEvent event) {
        // With no action the event always passes on to the parent. Otherwise the action's result
        // decides.
        return action == null || action.execute(event);
    }

    public void setAction(BaseAction action) {
        this.action = action;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public Alignment getLayout() {
        return layout;
    }

    public void setAlignment(int alignment) {
        layout.setAlignment(alignment);
    }

    protected int left() {
        // If super.left() is 100 and the width is 40, RIGHT gives 60 (x is the right edge), CENTER
        // gives 80 (x is the middle) and LEFT keeps 100.
        if (layout.getAlignment() == Alignment.RIGHT)
            return super.left() - getWidth();
        return layout.getAlignment() == Alignment.CENTER ? super.left() - getWidth() / 2 : super.left();
    }

    protected void draw(Graphics2D g) {
        // Contents are painted first so that children cover them.
        for (int i = 0; i < contents.size(); i++)
            ((ActionButton)contents.get(i)).paint(g);
        ArrayList list = getChildren();
        for (int i = 0; i < list.size(); i++)
            ((ActionButton)list.get(i)).paint(g);
    }
}
