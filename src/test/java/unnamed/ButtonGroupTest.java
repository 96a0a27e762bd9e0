/*
 * Tests ButtonGroup and its helpers with JUnit: button lists and focus, sending and forwarding
 * commands, activation, linking and width growth, restoring saved state, Identification equality,
 * child lookup and UiManager.dispatch. Buttons carry a Log action that appends its name and the
 * event code to the shared static log. The order of the dispatched events is therefore checked as
 * one string, and each test that reads the log clears it first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ButtonGroupTest {
    static StringBuffer log = new StringBuffer();

    // logs name + code; true lets the event go on
    static class Log extends BaseAction {
        String name;
        Log(String name, boolean result) {
            this.name = name;
            defaultResult = result;
        }
        public boolean execute(ActionEvent e) {
            log.append(name + e.getCode() + " ");
            return defaultResult;
        }
    }

    /**
     * The action returns false, so an event handled by the button stops there instead of climbing
     * to its parents.
     */
    static Button button(String id) {
        Button b = new Button(id, id, new TextStyle());
        b.setAction(new Log(id, false));
        return b;
    }

    static Button[] group(ButtonGroup g, int n) {
        Button[] b = new Button[n];
        for (int i = 0; i < n; i++)
            g.addButton(b[i] = button("b" + i));
        return b;
    }

    @Test
    public void addInsertRemoveReplaceAndClear() {
        ButtonGroup g = new ButtonGroup(null, "g");
        Button[] b = group(g, 3);
        assertSame(b[0], g.getFocusedButton());
        Button x = button("x"), y = button("y"), z = button("z"), w = button("w");
        g.insertButton(x, 1);
        assertFalse(x.isActive());
        g.activate();
        g.insertButton(y, 0);
        assertTrue(y.isActive());
        g.insertButtonAfter(z, b[0]);
        g.insertButtonAfter(w, button("unknown"));
        g.replaceButton(b[2], 1);
        // Trace: b0 b1 b2; x inserted at 1 gives b0 x b1 b2; y at 0 comes first; z goes after b0;
        // w, placed after an unknown button, goes to the end; replaceButton then moves b2 to index
        // 1.
        assertEquals(Arrays.asList(new Button[] {y, b[2], b[0], z, x, b[1], w}), g.getButtons());

        g.focusChild(z);
        g.removeButton(z);
        // Removing the focused z moves the focus to x, which slides into z's index.
        assertSame(x, g.getFocusedButton());
        g.removeButton(button("unknown"));
        g.focusChild((Control)g.getButtons().get(5));
        g.removeButtonAt(5);
        // Removing the focused last button, w, moves the focus back to the new last button, b1.
        assertSame(b[1], g.getFocusedButton());
        g.clearButtons();
        assertNull(g.getFocusedButton());
        // Clearing also deactivates the removed buttons and empties the list.
        assertFalse(b[0].isActive() || g.getButtons().size() > 0);
        g.addButton(x);
        g.removeButton(x);
        assertNull(g.getFocusedButton());
    }

    @Test
    public void focusSendAndForwardCommands() {
        MenuGroup menu = new MenuGroup("m");
        ButtonGroup g = new ButtonGroup(menu, "g");
        menu.addGroup(g);
        Button[] b = group(g, 3);
        g.focusChild(b[1]);
        // Focusing a button outside the group is ignored, so b1 keeps the focus.
        g.focusChild(button("other"));
        assertSame(b[1], g.getFocusedButton());
        assertSame(g, menu.getFocusedGroup());

        log.setLength(0);
        menu.sendCommand("OK");
        g.setCyclic(true);
        g.sendCommand("OK");
        g.setCyclic(false);
        b[0].setEnabled(false);
        b[1].setEnabled(false);
        g.sendCommand("OK");
        g.forwardCommand("OK");
        assertTrue(g.isEnabled());
        b[2].setEnabled(false);
        assertFalse(g.isEnabled());
        g.sendCommand("OK");
        // Each OK logs code 1001. The menu's send reaches b1, the cyclic send reaches b0, and the
        // send with b0 and b1 disabled reaches b2. forwardCommand reaches b1, and nothing is
        // logged once every button is disabled.
        assertEquals("b11001 b01001 b21001 b11001 ", log.toString());
        g.clearButtons();
        // Forwarding in an empty group has to finish without throwing.
        g.forwardCommand("OK");
    }

    @Test
    public void activateLinkAndAutoGrow() {
        ButtonGroup g = new ButtonGroup(null, "g"), h = new ButtonGroup(null, "h");
        Button[] b = group(g, 2);
        Control c = new Control("c");
        c.setX(10);
        c.setWidth(30);
        g.addChild(c);
        // The group grows to the child's right edge: x 10 plus width 30 gives 40.
        assertEquals(40, g.getWidth());
        b[1].setParent(null);
        g.activate();
        assertTrue(g.isActive() && b[1].isActive() && c.isActive());
        // Activation sets the cleared parent of b1 back to g.
        assertSame(g, b[1].getParent());
        g.deactivate();
        assertFalse(g.isActive() || b[0].isActive() || c.isActive());
        ButtonGroup.linkGroups(g, h);
        assertSame(h, g.getLinkedGroups().get(0));
        assertSame(g, h.getLinkedGroups().get(0));
        ButtonGroup.AUTO_GROW = false;
        c.setX(100);
        g.addChild(c);
        ButtonGroup.AUTO_GROW = true;
        // With AUTO_GROW off, re-adding c at x 100 leaves the width at 40. The static flag is
        // turned back on at once because the other tests share it.
        assertEquals(40, g.getWidth());
    }

    @Test
    public void restoreStateReordersButtonsAndFocus() {
        ButtonGroup g = new ButtonGroup(null, "g");
        Button[] b = group(g, 3);
        g.focusChild(b[2]);
        ObjectState state = g.saveState();
        // IDs read back from a saved state are equal strings, not the same objects
        ArrayList ids = ((MenuState) state).getButtonIds();
        for (int i = 0; i < ids.size(); i++)
            ids.set(i, new String((String) ids.get(i)));
        g.replaceButton(b[2], 0);
        g.focusChild(b[0]);
        g.addButton(button("new"));
        g.setVisible(false);
        g.restoreState(state);
        assertEquals(Arrays.asList(b), g.getButtons());
        // restoreState matches buttons by equal IDs, puts back the saved order and focus, drops
        // the button added later and makes the group visible again.
        assertSame(b[2], g.getFocusedButton());
        assertTrue(g.isVisible());
    }

    @Test
    public void identificationEquality() {
        Identification type = new Identification(), a = new Identification("a"), b = new Identification("b");
        type.setType("T");
        a.setType("T");
        // An Identification with no ID but type T equals one with ID a and type T, both ways. The
        // same ID with no type, a plain String, or a different ID of the same type does not match.
        assertTrue(type.equals(a) && a.equals(type));
        assertFalse(a.equals(new Identification("a")) || a.equals("a"));
        b.setType("T");
        assertFalse(a.equals(b));
    }

    @Test
    public void findChildByIdOrTagThroughNestedChildren() {
        Control root = new Control("root"), mid = new Control("mid"), leaf = new Control("leaf");
        root.addCommand(new MenuText(new TextStyle()));
        root.addChild(mid);
        mid.addChild(leaf);
        leaf.getIdentification().addTag("TAG");
        // The leaf sits two levels down and is found both by its ID and by its tag; an unknown
        // name gives null.
        assertSame(leaf, root.findChild("leaf"));
        assertSame(leaf, root.findChild("TAG"));
        assertNull(root.findChild("none"));
    }

    @Test
    public void dispatchClimbsParentsUntilAnActionReturnsFalse() {
        Control root = new Control("root"), mid = new Control("mid"), leaf = new Control("leaf");
        root.addChild(mid);
        mid.addChild(leaf);
        root.setAction(new Log("root", true));
        leaf.setAction(new Log("leaf", true));
        log.setLength(0);
        UiManager.getInstance().dispatch(new ActionEvent(7, leaf));
        mid.setAction(new Log("mid", false));
        UiManager.getInstance().dispatch(new ActionEvent(8, leaf));
        // Code 7 logs leaf then root, since mid has no action yet; once mid's action returns
        // false, code 8 stops at mid.
        assertEquals("leaf7 root7 leaf8 mid8 ", log.toString());
    }
}
