/*
 * Holds an item's place, size, scale, anchors, visibility and active flag, and paints it at a spot
 * worked out from its parent. left and top turn x and y into an offset inside the parent, using
 * the anchors and the room the parent leaves. paint then shifts the graphics origin there, lets
 * the subclass draw, and shifts it back. parent and active are protected so that subclasses such
 * as Control and Command can set them directly.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.HashMap;

/**
 * Base of everything a menu draws. x and y are relative to the parent and its anchors: a CENTER
 * anchor centres the item in its parent, RIGHT and BOTTOM measure from the far edges.
 */
public abstract class ActionButton implements MenuItem {
    /**
     * With a null parent there is no room, so left and top return x and y for LEFT/TOP anchors and
     * -x or -y for RIGHT/BOTTOM.
     */
    protected ActionButton parent;
    protected boolean active = false;

    private Identification identification;
    /**
     * ActionEvent copies this map into each event raised from this item, so later changes here do
     * not reach events already made.
     */
    private HashMap extraInfo = new HashMap();
    private int x;
    private int y;
    private int width;
    private int height;
    private int margin;
    private float scale = 1f;
    /**
     * Any anchor value other than CENTER or RIGHT, TOP included, falls through to the plain x in
     * left.
     */
    private int anchor = Alignment.LEFT;
    private int verticalAnchor = Alignment.TOP;
    private boolean visible = true;

    protected ActionButton(String id) {
        identification = new Identification(id);
    }

    public Identification getIdentification() {
        return identification;
    }

    public HashMap getExtraInfo() {
        return extraInfo;
    }

    public ActionButton getParent() {
        return parent;
    }

    public void setParent(ActionButton parent) {
        this.parent = parent;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(Dimension size) {
        width = size.width;
        height = size.height;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setVerticalAnchor(int verticalAnchor) {
        this.verticalAnchor = verticalAnchor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    protected int left() {
        // Parent 200 wide and item 50 wide leave room 150; with x=10, CENTER gives 85, RIGHT gives
        // 140 (right edge 10 from the parent's), LEFT gives 10.
        int room = parent == null ? 0 : parent.getWidth() - width;
        if (anchor == Alignment.CENTER)
            return room / 2 + x;
        return anchor == Alignment.RIGHT ? room - x : x;
    }

    protected int top() {
        // Same rule vertically: for any value other than CENTER or BOTTOM, y is used as it is.
        int room = parent == null ? 0 : parent.getHeight() - height;
        if (verticalAnchor == Alignment.CENTER)
            return room / 2 + y;
        return verticalAnchor == Alignment.BOTTOM ? room - y : y;
    }

    /**
     * Paints a visible item at its place; g has its origin at the parent's corner.
     */
    public void paint(Graphics2D g) {
        // A hidden item returns before draw, so nothing it contains is painted either.
        if (!visible)
            return;
        int dx = left();
        int dy = top();
        g.translate(dx, dy);
        draw(g);
        // Undoing the shift leaves g's origin at the parent's corner for the next sibling painted
        // with the same g.
        g.translate(-dx, -dy);
    }

    /**
     * Draws the item with g's origin at its own corner.
     */
    protected abstract void draw(Graphics2D g);
}
