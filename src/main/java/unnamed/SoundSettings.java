/*
 * Holds the menu sound samples in memory, together with a silent flag. prepareClips takes the
 * names that ResourceLoader gathered through registerAudioClip, reads each audio/NAME.wav and
 * stores its bytes by name for getClip. Clips registered after it runs stay missing until it is
 * called again.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The menu sounds: the registered audio clips read into memory, and whether the menus are silent.
 */
public class SoundSettings {
    private static SoundSettings instance;

    private HashMap clips = new HashMap();
    private boolean silent = false;

    public static SoundSettings getInstance() {
        if (instance == null) {
            instance = new SoundSettings();
        }
        return instance;
    }

    /**
     * Reads each registered clip's samples, so that they are ready to play.
     */
    public void prepareClips() {
        ArrayList names = ResourceLoader.getInstance().getAudioClips();
        for (int i = 0; i < names.size(); i++) {
            String name = (String)names.get(i);
            try {
                AudioInputStream in = AudioSystem.getAudioInputStream(SoundSettings.class.getResource("/audio/" + name + ".wav"));
                ByteArrayOutputStream samples = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the stream in 4096-byte chunks until read returns 0 or -1; an
                // AudioInputStream yields the sample data, not the file header.
                for (int n; (n = in.read(buffer)) > 0; )
                    samples.write(buffer, 0, n);
                in.close();
                clips.put(name, samples.toByteArray());
            } catch (Exception e) {
                DebugLog.print("Cannot prepare clip " + name + ": " + e);
            }
        }
    }

    public byte[] getClip(String name) {
        return (byte[])clips.get(name);
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
