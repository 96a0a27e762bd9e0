package unnamed;

/**
 * The path of a node as the index of each node in its parent's children, from the root down; the
 * root itself has an empty path.
 */
class NodePaths {

    static int[] indexesOf(DataNode node) {
        int depth = 0;
        for (DataNode n = node; n.getParent() != null; n = n.getParent())
            depth++;

        int[] result = new int[depth];
        for (DataNode n = node; n.getParent() != null; n = n.getParent()) {
            DataNode parent = n.getParent();
            int index = 0;
            while (parent.getChild(index) != n)
                index++;
            result[--depth] = index;
        }
        return result;
    }
}
