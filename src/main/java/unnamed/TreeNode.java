package unnamed;

import java.io.Serializable;

final class TreeNode implements DataNode, Serializable {
	
	static final long serialVersionUID = 4815333329084415557L;
	static final int DEFAULT_BUFFER_SIZE = 1024;
	static final int STRING_CAPACITY = 64;
	static final int NODE_CAPACITY = 64;

	Profile profile;
	
	Object payload;
	
	String displayName;
	
	String key;
	
	boolean readable;
	
	boolean fullyRead;
	
	boolean multiRead;
	
	int intValue;
	
	/**
	 * Number of bytes in the buffer.
	 */
	int bufferSize;
	
	int childReferenceCount;
	
	int dataStart;
	
	int dataLength;
	
	int dataPosition;
	
	int stringCount;
	
	int stringPosition;

	String type;
	
	int threshold;
	
	int totalBytes;
	
	int refOffset;
	
	boolean pending;
	
	String[] references;
	
	Object[] payloads;
	
	/**
	 * The immediate children of this node.
	 */
	TreeNode[] children;

	/**
	 * The data buffer.
	 */
	byte[] buffer; 
	
	int[] bufferIndex;
	
	double[] doubleValues;
	
	String[] strings;
	
	boolean complete;
	
	TreeNode parent;
	
	
	TreeNode(Profile profile, Object payload,
			int refOffset, String key, String type){
		this.profile = profile;
        this.payload = payload;
        this.refOffset = refOffset;
        this.key = key;
        this.type = type;
        init();
	}
	
	/**
	 * Copies profile, payload, refOffset, key and type from the parent, but gets its own fresh
	 * buffers.
	 */
	TreeNode(TreeNode parent){
		this.parent = parent;
		this.profile = parent.profile;
        this.payload = parent.payload;
        this.refOffset = parent.refOffset;
        this.key = parent.key;
        this.type = parent.type;
        init();
	}
	
	/**
	 * Every node starts with a 1024-byte buffer and room for 64 references, so bufferSize equals
	 * buffer.length at this point.
	 */
	private void init() {
        this.bufferSize = DEFAULT_BUFFER_SIZE;
        this.buffer = new byte[this.bufferSize];
        this.references = new String[STRING_CAPACITY];
	}
	
	public boolean isComplete() {
    	return(this.complete);
    }
    
    /**
     * Returns true if the node holds a non-zero integer value.
     */
    public boolean hasValue() {
    	// Zero counts as no value, so a stored 0 cannot be told apart from an unset one.
    	if(this.intValue != 0) return(true);
    	else return(false);
    }
    
    /**
     * Returns the display name of this node.
     * @return the display name.
     */
    public String getDisplayName() {
    	return(this.displayName);
    }
    
    /**
     * Returns the key of this node.
     * @return the key
     */
    public String getKey() {
    	return(this.key);
    }
    
    public boolean isKeyValid() {
    	return KeyValidator.isValid(this.key);
    }
    
    public int[] getIndexes() {
    	return NodePaths.indexesOf(this);
    }

    /**
     * Returns the number of children of this node.
     * @return the number of children
     */
    public int getChildCount() {
    	// A node whose children array is null is a leaf.
    	if(this.children == null) return(0);
    	else return(this.children.length);
    }
    
    /**
     * Returns the child of this <code>TreeNode</code> at the given index.
     * @return the child <code>TreeNode</code>
     * 
     */
    public DataNode getChild(int index) {
    	// No bounds check is done. A leaf throws NullPointerException. An index outside 0 to
    	// getChildCount()-1 throws ArrayIndexOutOfBoundsException.
    	return(this.children[index]);
	}
    
    /**
     * Returns the parent of this node.
     * <p>This method returns <code>null</code> if <code>this</code> is the root of the tree.
     * @return this node's parent <code>TreeNode</code>, if exists
     */
    public DataNode getParent() {
		return(this.parent);
	}
}
