package unnamed;

import org.bluray.system.PSRListener;
import org.bluray.system.RegisterAccess;

/**
 * Reads the player status registers. An instance listens to them and turns changes of the audio
 * (PSR1), subtitle (PSR2) and angle (PSR3) registers into 3026, 3024 / 3025 and 45680.
 */
public class PlayerRegisters implements PSRListener {
    private static int psr(int num) { return RegisterAccess.getInstance().getPSR(num); }

    /**
     * The primary audio stream number.
     */
    public static int getAudioBlueprintID() { return psr(1) & ControlCodes.CODE_MASK; }

    /**
     * The subtitle stream number.
     */
    public static int getSubtitleBlueprintID() { return psr(2) & 0xFFF; }

    /**
     * The display flag, bit 31 of PSR2.
     */
    public static boolean isSubtitleEnabled() { return (psr(2) & 0x80000000) != 0; }

    /**
     * True when a parental level is set.
     */
    public static boolean isRestricted() { return psr(ControlCodes.CODE_THIRTEEN) > 0; }

    public void psrChanged(int num, int value) {
        int code;
        switch (num) {
            case 1: code = 3026; break;
            case 2: code = isSubtitleEnabled() ? 3024 : 3025; break;
            case 3: code = 45680; break;
            default: return;
        }
        EventManager.getInstance().sendEvent(code, null, EventDefaults.EXTRA_DATA);
    }
}
