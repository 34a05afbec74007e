/*
 * Wraps a single string as a scalar configuration node, copies it into other scalar nodes, and
 * prints it quoted and escaped.
 */
package com.quavivex.config.tree;

import java.io.PrintStream;

public class StringValue extends AbstractConfigNode {
    private static final String ID_KEY = "id";
    private String value;
    public StringValue(String v) {
        value = v;
    }

    public void clear() {
        value = "";
    }

    /**
     * Makes an independent node holding a fresh String with the same characters.
     */
    public AbstractConfigNode copy() {
        return new StringValue(new String(value));
    }

    /**
     * Both merge and change-copy only overwrite the destination's value; a non-scalar destination
     * raises ConfigException.
     */
    public void mergeInto(ConfigNode dst) {
        if (!dst.isScalar()) {
            throw new ConfigException(getClass() + ".mergeInto: dest is not a string!");
        }
        dst.setValue(value);
    }

    public void copyChangesInto(ConfigNode dst) {
        if (!dst.isScalar()) {
            throw new ConfigException(getClass() + ".copyChangesInto: dest is not a string!");
        }
        dst.setValue(value);
    }

    /**
     * Compares against a mapping node's id entry when it has one, and otherwise against the other
     * object's toString, so a StringValue "x" equals a mapping whose id is "x".
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof ConfigNode) {
            ConfigNode n = (ConfigNode)o;
            if (n.isMapping()) {
                ConfigNode id = n.getValueByKey(ID_KEY);
                if (id != null) {
                    return value.equals(id.toString());
                }
            }
        }
        return value.equals(o.toString());
    }

    public boolean isScalar() {
        return true;
    }

    /**
     * The indent is ignored because a scalar is printed inline.
     */
    public void writeIndented(PrintStream os, String indent) {
        os.print("\"" + escapeString(value) + "\"");
    }

    public String quotedString() {
        return "\"" + escapeString(value) + "\"";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int size() {
        return 0;
    }
    public String toString() {
        return value;
    }
}
