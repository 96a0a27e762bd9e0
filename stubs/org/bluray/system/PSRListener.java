// Stand-in for the player's register change listener (player status registers).
package org.bluray.system;

public interface PSRListener {
    void psrChanged(int num, int value);
}
