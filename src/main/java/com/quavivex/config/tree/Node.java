/*
 * Navigation contract for configuration nodes: root, named lookup and indexed child access.
 */
package com.quavivex.config.tree;

public interface Node {
    public ConfigNode getRoot();
    public ConfigNode getChild(String name);
    public ConfigNode findChild(String name);
    public ConfigNode getChildAt(int index);

}
