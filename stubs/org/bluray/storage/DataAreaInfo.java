// Stand-in for the player's org.bluray.storage.DataAreaInfo: size of a storage area in bytes.
package org.bluray.storage;

public interface DataAreaInfo {
    long getFreeSpace();
    long getTotalSpace();
}
