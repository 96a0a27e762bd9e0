/*
 * Toggles a silent mode and shows it through a menu button's skin. All state is static, so every
 * instance shares the flag, the screen, the track IDs and the selected button, and setScreen must
 * run before execute reads the screen's button group. Applying the mode sets SoundSettings, then
 * posts a 2003 event that pairs the primary track with the secondary or fallback track. The flag
 * can be saved to or loaded from per-profile settings, or put into a map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class SilentModeAction extends BaseAction {
    private static boolean silentEnabled;

    private static final String SILENT_MODE_KEY = "SILENT_MODE";

    private static boolean useNamedGroup = false;

    private static MenuGroup screen;

    private static String primaryTrack;

    private static String secondaryTrack;

    private static String fallbackTrack;

    private static Button selectedGroup;

    public static boolean isSilent() {
        return silentEnabled;
    }

    public static void setScreen(MenuGroup screen) {
        SilentModeAction.screen = screen;
    }

    /**
     * Code 1001 toggles and 1010 reapplies the skin; every code then updates the skin, only a
     * toggle refreshes the UI, and the result is always false.
     */
    public boolean execute(ActionEvent e) {
        boolean setModeCalled = false;

        if (e.getCode() == 1001) {
            toggleSilent();
            setModeCalled = true;
        } else if (e.getCode() == 1010) {
            applySkin();
        }

        updateSkin();

        if (setModeCalled)
            UiManager.getInstance().refresh();

        return false;
    }

    private void updateSkin(){
        Control selected;
        // Without a named group the button at index 1 is used, so the group needs at least two
        // entries and that one must be a Button.
        ArrayList focusableButtons = screen.getButtonGroup().copyButtons();
        if (useNamedGroup)
            selected = (Button)screen.getButtonGroup().findChild("sound_grp");
        else
            selected = (Button)focusableButtons.get(1);

        if (silentEnabled){
            selected.setSkin("CONTROL_SECONDARY_SKIN");
        }else{
             selected.setSkin("DEFAULT_SKIN");
        }
    }

    private static void toggleSilent() {
        silentEnabled = !silentEnabled;
        applySilent(silentEnabled);
    }

    private static void applySilent(boolean silent) {
        SoundSettings.getInstance().setSilent(silent);

        // Turning on with both tracks set pairs primary with secondary. Turning off, or on without
        // a secondary, pairs primary with fallback if both are set, and with no primary nothing is
        // posted.
        if (silent && primaryTrack != null && secondaryTrack != null) {
            EventManager.getInstance().post(new EventMessage(2003, new StringPairArgs(primaryTrack, secondaryTrack)));
        } else if (primaryTrack != null && fallbackTrack != null) {
            EventManager.getInstance().post(new EventMessage(2003, new StringPairArgs(primaryTrack, fallbackTrack)));
        }

        Cursor.update(true);
    }

    private static void applySkin() {

        if (useNamedGroup)
            selectedGroup = (Button)screen.getButtonGroup().findChild("sound_grp");
        else
            selectedGroup = (Button)screen.getButtonGroup().copyButtons().get(1);

        if (silentEnabled){
            selectedGroup .setSkin("CONTROL_SECONDARY_SKIN");
        }else{
             selectedGroup .setSkin("DEFAULT_SKIN");
        }
    }

    /**
     * Writes the static field through the instance, so the value is shared by every instance.
     */
    public void setPrimaryTrack(String primaryTrack) {
        this.primaryTrack = primaryTrack;
    }

    public void setSecondaryTrack(String secondaryTrack) {
        this.secondaryTrack = secondaryTrack;
    }

    public void setFallbackTrack(String fallbackTrack) {
        SilentModeAction.fallbackTrack = fallbackTrack;
    }

    public static void saveTo(HashMap map){
        map.put(SILENT_MODE_KEY, new Boolean(silentEnabled));
    }

    /**
     * Stored as the string "true" or "false", which load reads back.
     */
    public static void save(String pin) {
        Settings profileSettings = Settings.forProfile(pin);
        profileSettings.setValue(SILENT_MODE_KEY, (new Boolean(silentEnabled)).toString());
    }

    /**
     * Any stored value other than "true" means off. A missing value leaves the mode untouched and
     * skips applySilent, which uses its argument before the field is assigned.
     */
    public static void load(String pin) {
        Settings profileSettings = Settings.forProfile(pin);
        String profileMode = profileSettings.getValue(SILENT_MODE_KEY);

        if (profileMode != null) {
            boolean tmp;
            applySilent(tmp = profileMode.equals("true"));
            silentEnabled = tmp;
        }
    }

    public static String getPrimaryTrack() {
        return primaryTrack;
    }

    public void setUseNamedGroup(boolean useNamedGroup) {
        SilentModeAction.useNamedGroup = useNamedGroup;
    }
}
