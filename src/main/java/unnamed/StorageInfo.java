/*
 * Implements DataAreaInfo with fixed figures: 512 MiB free out of 1 GiB total.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class StorageInfo implements DataAreaInfo {
    public StorageInfo() {
    }

    public long getFreeSpace() {
        return 512*1024l*1024l;
    }

    public long getTotalSpace() {
        return 1024*1024l*1024l;
    }
}
