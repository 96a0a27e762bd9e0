package unnamed;

/**
 * One bucket entry of an IntHashMap; entries of the same bucket are chained through next.
 */
class HashEntry {
    int hash;
    int key;
    Object value;
    HashEntry next;

    HashEntry(int hash, int key, Object value, HashEntry next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }
}
