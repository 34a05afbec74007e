/*
 * Contract for one node of a configuration tree, reachable by position or by key. A node can load
 * from a StreamSource, write itself to a PrintStream, and copy or merge into another node.
 * AccessControlLoader reads its trees only through size, getValueByIndex, getValueByKey and
 * toString.
 */
package com.quavivex.config.tree;

import java.io.PrintStream;

public interface ConfigNode
{

    public abstract void clear();

    public abstract ConfigNode copy();

    public abstract void mergeInto(ConfigNode dst);

    public abstract void copyChangesInto(ConfigNode dst);

    public abstract void deleteByIndex(int pos);

    public abstract int deleteByKey(String key);

    public abstract void setName(String name);

    public abstract void putString(String key, String value);

    public abstract int deleteValue(ConfigNode otherNode);

    public abstract int getIndexByValue(Object node);

    public abstract String getKeyByIndex(int pos);

    /**
     * The loader calls this for every position from 0 up to size() - 1.
     */
    public abstract ConfigNode getValueByIndex(int pos);

    public abstract ConfigNode getValueByKey(String key);

    public abstract ConfigNode removeByKey(String key);

    public abstract ConfigNode getNodeByPath(String path, String separator);

    public abstract boolean hasNode(String key);

    public abstract boolean hasValue(Object value);

    public abstract void insertValueByIndex(int pos, ConfigNode node);

    public abstract void insertValueByKeyWithIndex(String key, int pos, ConfigNode node);

    public abstract boolean isMapping();

    public abstract boolean isScalar();

    public abstract boolean isSequence();

    public abstract void writeTo(PrintStream os);

    public abstract void writeIndented(PrintStream os, String indent);

    public abstract String quotedString();

    /**
     * loadConfig creates a ConfigDocument and fills it through this method from a StreamSource
     * over the file's stream.
     */
    public abstract void load(StreamSource source);

    public abstract void setKeyByIndex(int pos, String key);

    public abstract void setValue(String value);

    public abstract void setValueByIndex(int pos, ConfigNode node);

    public abstract void renameKeyByIndex(int pos, String key);

    public abstract void setValueByKey(String key, ConfigNode node);

    public abstract void renameKey(String oldKey, String newKey);

    public abstract void replaceValueByKey(String key, ConfigNode node);

    public abstract void setStringByKey(String key, String value);

    public abstract void putNodeAt(String path, String key, ConfigNode node);

    public abstract void setValueByPath(String path, String separator, String value);

    public abstract int size();

    /**
     * The same key text that AccessControlLoader reads by literal string for each resource, role,
     * group, user and method entry.
     */
    public static final String ID_KEY = "id";
}
