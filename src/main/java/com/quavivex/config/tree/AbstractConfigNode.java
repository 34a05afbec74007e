package com.quavivex.config.tree;

import java.io.PrintStream;

public abstract class AbstractConfigNode
{

    public AbstractConfigNode()
    {
    }

    public abstract void clear();

    public abstract AbstractConfigNode copy();

    public abstract void mergeInto(ConfigNode dst);

    public abstract void copyChangesInto(ConfigNode dst);

    public void deleteByIndex(int pos)
    {
        throw new NotSupportedException((new StringBuffer()).append("deleteByIndex() not supported by: ").append(getClass()).toString());
    }

    public int deleteByKey(String key)
    {
        throw new NotSupportedException((new StringBuffer()).append("deleteByKey() not supported by: ").append(getClass()).toString());
    }

    public int deleteValue(ConfigNode otherNode)
    {
        throw new NotSupportedException((new StringBuffer()).append("deleteValue() not supported by: ").append(getClass()).toString());
    }

    // Escapes quotes and backslashes; a NUL character becomes an octal escape.
    public static String escapeString(String str)
    {
        StringBuffer sb = new StringBuffer(str);
        for(int i = 0; i < sb.length(); i++)
        {
            char ch = sb.charAt(i);
            if(ch == '"')
            {
                sb.insert(i++, '\\');
                continue;
            }
            if(ch == '\\')
            {
                sb.insert(i++, '\\');
                continue;
            }
            if(ch == 0)
            {
                sb.replace(i, i + 1, (new StringBuffer()).append("\\0").append(ch / 8).append(ch % 8).toString());
            }
        }

        return sb.toString();
    }

    public int getIndexByValue(Object node)
    {
        throw new NotSupportedException((new StringBuffer()).append("getIndexByValue() not supported by: ").append(getClass()).toString());
    }

    public String getKeyByIndex(int pos)
    {
        throw new NotSupportedException((new StringBuffer()).append("getKeyByIndex() not supported by: ").append(getClass()).toString());
    }

    public ConfigNode getValueByIndex(int pos)
    {
        throw new NotSupportedException((new StringBuffer()).append("getValueByIndex() not supported by: ").append(getClass()).toString());
    }

    public ConfigNode getValueByKey(String key)
    {
        throw new NotSupportedException((new StringBuffer()).append("getValueByKey() not supported by: ").append(getClass()).toString());
    }

    public boolean hasKey(String key)
    {
        throw new NotSupportedException((new StringBuffer()).append("hasKey() not supported by: ").append(getClass()).toString());
    }

    public boolean hasValue(Object value)
    {
        throw new NotSupportedException((new StringBuffer()).append("hasValue() not supported by: ").append(getClass()).toString());
    }

    public void insertValueByIndex(int pos, ConfigNode node)
    {
        throw new NotSupportedException((new StringBuffer()).append("insertValueByIndex() not supported by: ").append(getClass()).toString());
    }

    public void insertValueByKeyWithIndex(String key, int pos, ConfigNode node)
    {
        throw new NotSupportedException((new StringBuffer()).append("insertValueByKeyWithIndex() not supported by: ").append(getClass()).toString());
    }

    public boolean isMapping()
    {
        return false;
    }

    public boolean isScalar()
    {
        return false;
    }

    public boolean isSequence()
    {
        return false;
    }

    public abstract void writeIndented(PrintStream os, String indent);

    public static String toQuotedLiteral(String raw)
    {
        StringBuffer sb = new StringBuffer();
        sb.append('"');
        sb.append(escapeString(raw));
        sb.append('"');
        return sb.toString();
    }

    public String quotedString()
    {
        throw new NotSupportedException((new StringBuffer()).append("quotedString() not supported by: ").append(getClass()).toString());
    }

    public void setKeyByIndex(int pos, String key)
    {
        throw new NotSupportedException((new StringBuffer()).append("setKeyByIndex() not supported by: ").append(getClass()).toString());
    }

    public void setValue(String value)
    {
        throw new NotSupportedException((new StringBuffer()).append("setValue() not supported by: ").append(getClass()).toString());
    }

    public void setValueByIndex(int pos, ConfigNode node)
    {
        throw new NotSupportedException((new StringBuffer()).append("setValueByIndex() not supported by: ").append(getClass()).toString());
    }

    public void setValueByKey(String key, ConfigNode node)
    {
        throw new NotSupportedException((new StringBuffer()).append("setValueByKey() not supported by: ").append(getClass()).toString());
    }

    public abstract int size();
}
