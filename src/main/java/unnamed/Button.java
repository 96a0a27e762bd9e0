package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A focusable button with a label. Pressed (ActionEvent 1001), it runs its action and then, when it
 * has a target, shows that screen. The focused button is highlighted; the secondary skin frames it. It draws within its bounds.
 */
public class Button extends Control {
    private static final Color HIGHLIGHT = new Color(255, 255, 255, 80);

    private String targetId;

    public Button(String id, String text, TextStyle style) {
        super(id);
        MenuText label = new MenuText(style);
        label.setText(text);
        label.setMargin(10);
        label.refresh();
        label.setSize(new Dimension(label.getWidth(), MenuFactory.ROW_HEIGHT));
        label.setVerticalAlignment(Alignment.CENTER);
        addContent(label);
    }

    public void setTarget(String targetId) {
        this.targetId = targetId;
    }

    public boolean run(ActionEvent event) {
        boolean result = super.run(event);
        if (event.getCode() != 1001 || targetId == null)
            return result;
        UiManager.getInstance().show(targetId);
        return false;
    }

    protected void draw(Graphics2D g) {
        if (FocusManager.getInstance().getFocusedItem() == this) {
            g.setColor(HIGHLIGHT);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if ("CONTROL_SECONDARY_SKIN".equals(getSkin())) {
            g.setColor(Color.WHITE);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
        Graphics2D inside = (Graphics2D)g.create(0, 0, getWidth(), getHeight());
        super.draw(inside);
        inside.dispose();
    }
}
