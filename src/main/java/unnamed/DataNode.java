package unnamed;

/**
 * A node of a data tree: its key and name, its value state and its place among parent and children.
 */
interface DataNode {
    boolean isComplete();
    boolean hasValue();
    String getDisplayName();
    String getKey();
    boolean isKeyValid();
    int[] getIndexes();
    int getChildCount();
    DataNode getChild(int index);
    DataNode getParent();
}
