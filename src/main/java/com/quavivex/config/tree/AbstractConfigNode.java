/*
 * Base for configuration tree nodes. Every optional operation defaults to throwing
 * NotSupportedException naming the runtime class, and isMapping, isScalar and isSequence default
 * to false. A subclass overrides only the operations and the kind test that fit its shape. It must
 * implement clear, copy, mergeInto, copyChangesInto, writeIndented and size. The class also
 * supplies the string escaping behind quoted literals.
 */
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
        throw new NotSupportedException("deleteByIndex() not supported by: " + getClass());
    }

    public int deleteByKey(String key)
    {
        throw new NotSupportedException("deleteByKey() not supported by: " + getClass());
    }

    public int deleteValue(ConfigNode otherNode)
    {
        throw new NotSupportedException("deleteValue() not supported by: " + getClass());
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
                // insert(i++) puts the backslash at i and moves i onto the original quote, so the
                // loop's increment steps past it and the quote is not escaped twice; a"b becomes
                // a\"b.
                sb.insert(i++, '\\');
                continue;
            }
            if(ch == '\\')
            {
                sb.insert(i++, '\\');
                continue;
            }
            // Only NUL gets an octal escape: ch / 8 and ch % 8 are both 0, so the one character
            // becomes the four characters \000. Other control characters pass through unchanged. i
            // stays on the new backslash, the loop's increment skips it, and the following digits
            // need no escaping.
            if(ch == 0)
            {
                sb.replace(i, i + 1, "\\0" + ch / 8 + ch % 8);
            }
        }

        return sb.toString();
    }

    public int getIndexByValue(Object node)
    {
        throw new NotSupportedException("getIndexByValue() not supported by: " + getClass());
    }

    public String getKeyByIndex(int pos)
    {
        throw new NotSupportedException("getKeyByIndex() not supported by: " + getClass());
    }

    public ConfigNode getValueByIndex(int pos)
    {
        throw new NotSupportedException("getValueByIndex() not supported by: " + getClass());
    }

    public ConfigNode getValueByKey(String key)
    {
        throw new NotSupportedException("getValueByKey() not supported by: " + getClass());
    }

    public boolean hasKey(String key)
    {
        throw new NotSupportedException("hasKey() not supported by: " + getClass());
    }

    public boolean hasValue(Object value)
    {
        throw new NotSupportedException("hasValue() not supported by: " + getClass());
    }

    public void insertValueByIndex(int pos, ConfigNode node)
    {
        throw new NotSupportedException("insertValueByIndex() not supported by: " + getClass());
    }

    public void insertValueByKeyWithIndex(String key, int pos, ConfigNode node)
    {
        throw new NotSupportedException("insertValueByKeyWithIndex() not supported by: " + getClass());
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

    /**
     * Wraps the escaped text in double quotes; for example, ab"c gives "ab\"c".
     */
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
        throw new NotSupportedException("quotedString() not supported by: " + getClass());
    }

    public void setKeyByIndex(int pos, String key)
    {
        throw new NotSupportedException("setKeyByIndex() not supported by: " + getClass());
    }

    public void setValue(String value)
    {
        throw new NotSupportedException("setValue() not supported by: " + getClass());
    }

    public void setValueByIndex(int pos, ConfigNode node)
    {
        throw new NotSupportedException("setValueByIndex() not supported by: " + getClass());
    }

    public void setValueByKey(String key, ConfigNode node)
    {
        throw new NotSupportedException("setValueByKey() not supported by: " + getClass());
    }

    public abstract int size();
}
