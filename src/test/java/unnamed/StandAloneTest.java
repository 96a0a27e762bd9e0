/*
 * Tests classes that need no running player: the integer-keyed map, tree nodes, the class lookup
 * and a few small parts, so no TestPlayer is started.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StandAloneTest {

    @Test
    public void intHashMapPutsGetsGrowsRemovesAndClears() {
        // A capacity of 2 forces growth across 41 keys from -7 to 273 in steps of 7, which include
        // negative keys and 0. Each put returns the previous value, or null for a new key.
        IntHashMap map = new IntHashMap(2);
        for (int i = -1; i < 40; i++)
            assertNull(map.put(i * 7, "v" + i));
        assertEquals(41, map.size());
        assertEquals("v3", map.get(21));
        assertEquals("v-1", map.get(-7));
        assertEquals("v3", map.put(21, "x"));
        assertEquals(41, map.size());
        // containsHash tests a key and contains tests a value.
        assertTrue(map.containsHash(21) && map.contains("x") && !map.containsHash(22));
        assertEquals("x", map.remove(21));
        assertNull(map.get(21));
        assertNull(map.remove(21));
        map.clear();
        assertTrue(map.isEmpty());
        assertNull(map.get(0));
    }

    @Test
    public void treeNodeAnswersChildrenParentIndexesAndKeys() {
        TreeNode root = new TreeNode(null, null, 0, "root", "t");
        TreeNode a = new TreeNode(root);
        TreeNode b = new TreeNode(root);
        TreeNode c = new TreeNode(b);
        // Children are set directly. The one-argument constructor only links the parent, as
        // getParent shows.
        root.children = new TreeNode[] {a, b};
        b.children = new TreeNode[] {c};
        assertEquals(2, root.getChildCount());
        assertEquals(0, c.getChildCount());
        assertSame(b, root.getChild(1));
        assertSame(b, c.getParent());
        assertNull(root.getParent());
        assertEquals(0, root.getIndexes().length);
        // The path runs root first: c is child 0 of b, which is child 1 of root, giving [1, 0].
        // The root itself gives an empty path.
        int[] path = c.getIndexes();
        assertEquals(2, path.length);
        assertEquals(1, path[0]);
        assertEquals(0, path[1]);
        assertTrue(c.isKeyValid());
        c.key = "two words";
        assertFalse(c.isKeyValid());
        c.key = "";
        assertFalse(c.isKeyValid());
    }

    @Test
    public void classLookupAnswersEachNameWithAClassOfTheProgram() {
        // Both lower-case and mixed-case names resolve, and so does upper-case FEATURE. The
        // misspelt name gives null.
        String[] names = {"special_feature", "feature", "episode", "extended_playlist", "limited_playlist",
            "Playlist", "topmenu_playlist", "virtual_playlist"};
        for (int i = 0; i < names.length; i++)
            assertTrue(names[i], PlayList.class.isAssignableFrom(ClassLookup.classFor(names[i])));
        assertSame(FeaturePlayList.class, ClassLookup.classFor("FEATURE"));
        assertSame(AudioStream.class, ClassLookup.classFor("audio_stream"));
        assertSame(SubtitleStream.class, ClassLookup.classFor("subtitle_stream"));
        assertNull(ClassLookup.classFor("episdoe"));
    }

    @Test
    public void smallParts() {
        org.bluray.storage.DataAreaInfo info = new StorageInfo();
        // Free space is 2^29 bytes and total space is 2^30 bytes.
        assertEquals(536870912L, info.getFreeSpace());
        assertEquals(1073741824L, info.getTotalSpace());
        assertEquals(1000, new QualifiedStreamState(new StateMachine(), null).getQualifier());
        assertSame(SingletonAction.getInstance(), SingletonAction.getInstance());
    }
}
