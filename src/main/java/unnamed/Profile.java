package unnamed;

/**
 * The profile a data tree was read for; the tree only carries it from node to node.
 */
interface Profile {
}
