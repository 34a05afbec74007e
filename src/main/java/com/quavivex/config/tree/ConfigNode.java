package com.quavivex.config.tree;

import java.io.PrintStream;

public interface ConfigNode
{

    public abstract void clear();

    public abstract com.quavivex.config.tree.ConfigNode copy();

    public abstract void mergeInto(com.quavivex.config.tree.ConfigNode confignode);

    public abstract void copyChangesInto(com.quavivex.config.tree.ConfigNode confignode);

    public abstract void deleteByIndex(int i);

    public abstract int deleteByKey(String s);

    public abstract void setName(String s);

    public abstract void putString(String s, String s1);

    public abstract int deleteValue(com.quavivex.config.tree.ConfigNode confignode);

    public abstract int getIndexByValue(Object obj);

    public abstract String getKeyByIndex(int i);

    public abstract com.quavivex.config.tree.ConfigNode getValueByIndex(int i);

    public abstract com.quavivex.config.tree.ConfigNode getValueByKey(String s);

    public abstract com.quavivex.config.tree.ConfigNode removeByKey(String s);

    public abstract com.quavivex.config.tree.ConfigNode getNodeByPath(String s, String s1);

    public abstract boolean hasNode(String s);

    public abstract boolean hasValue(Object obj);

    public abstract void insertValueByIndex(int i, com.quavivex.config.tree.ConfigNode confignode);

    public abstract void insertValueByKeyWithIndex(String s, int i, com.quavivex.config.tree.ConfigNode confignode);

    public abstract boolean isMapping();

    public abstract boolean isScalar();

    public abstract boolean isSequence();

    public abstract void writeTo(PrintStream printstream);

    public abstract void writeIndented(PrintStream printstream, String s);

    public abstract String quotedString();

    public abstract void load(StreamSource streamsource);

    public abstract void setKeyByIndex(int i, String s);

    public abstract void setValue(String s);

    public abstract void setValueByIndex(int i, com.quavivex.config.tree.ConfigNode confignode);

    public abstract void renameKeyByIndex(int i, String s);

    public abstract void setValueByKey(String s, com.quavivex.config.tree.ConfigNode confignode);

    public abstract void renameKey(String s, String s1);

    public abstract void replaceValueByKey(String s, com.quavivex.config.tree.ConfigNode confignode);

    public abstract void setStringByKey(String s, String s1);

    public abstract void putNodeAt(String s, String s1, com.quavivex.config.tree.ConfigNode confignode);

    public abstract void setValueByPath(String s, String s1, String s2);

    public abstract int size();

    public static final String ID_KEY = "id";
}
