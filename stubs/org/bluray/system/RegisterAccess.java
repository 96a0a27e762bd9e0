// Stand-in for the player's org.bluray.system.RegisterAccess: the player status registers (PSRs).
package org.bluray.system;

import java.util.ArrayList;

public class RegisterAccess {
    public static final int PSR_COUNT = 128;

    private static RegisterAccess instance;
    private final int[] psr = new int[PSR_COUNT];
    private final ArrayList listeners = new ArrayList();

    private RegisterAccess() {
        psr[1] = 1; // primary audio stream number 1
        psr[2] = 1; // subtitle stream 1, display flag (bit 31) off
        psr[3] = 1; // angle 1
    }

    public static synchronized RegisterAccess getInstance() {
        if (instance == null) {
            instance = new RegisterAccess();
        }
        return instance;
    }

    public synchronized int getPSR(int num) {
        return psr[num];
    }

    /** Stand-in only: stores the value and notifies each listener. */
    public void setPSR(int num, int value) {
        Object[] ls;
        synchronized (this) {
            psr[num] = value;
            ls = listeners.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            ((PSRListener) ls[i]).psrChanged(num, value);
        }
    }

    public synchronized void addPSRListener(PSRListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }
}
