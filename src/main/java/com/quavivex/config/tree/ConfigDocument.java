/*
 * Holds one node of a small text tree, which is a string, a keyed node or a list, and reads and
 * writes that text format. Each node stores its kind in kind; a string node uses value, a keyed
 * node uses the parallel lists keys and values, and a list uses values only. load reads all of a
 * StreamSource into memory, empties this node to a keyed root and passes the text to the nested
 * recursive-descent Parser. writeTo prints the tree back as text, indenting four spaces per level.
 * Most editing methods throw NotSupportedException, so load and setValue are the only ways this
 * class changes a node.
 */
package com.quavivex.config.tree;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a policy text document: a string, a keyed node or a list.
 * <pre>
 * # comment to the end of the line
 * key "text"
 * key { key "text" ... }
 * key [ "text" { key "text" ... } ... ]
 * </pre>
 * Strings escape '"' and '\' with a backslash, NUL as \000 (see escapeString).
 * The document itself is a keyed node whose entries stand without braces.
 */
public class ConfigDocument extends AbstractConfigNode implements ConfigNode
{
    /**
     * Kind codes that decide which of value, keys and values a node uses.
     */
    private static final int STRING = 0;
    private static final int KEYED = 1;
    private static final int LIST = 2;

    public ConfigDocument()
    {
        // Makes an empty keyed node, which is the form of the document root.
        this(KEYED, null);
    }

    private ConfigDocument(int kind, String value)
    {
        this.kind = kind;
        this.value = value;
    }

    public boolean isScalar()
    {
        return kind == STRING;
    }

    public boolean isMapping()
    {
        return kind == KEYED;
    }

    public boolean isSequence()
    {
        return kind == LIST;
    }

    public ConfigNode getValueByKey(String key)
    {
        if(kind != KEYED)
        {
            return super.getValueByKey(key);
        }
        // keys and values share indexes, so the key's position gives its value; with duplicate
        // keys indexOf finds the first one, and a missing key gives null.
        int pos = keys.indexOf(key);
        return pos < 0 ? null : (ConfigNode)values.get(pos);
    }

    public ConfigNode getValueByIndex(int pos)
    {
        if(kind == STRING)
        {
            return super.getValueByIndex(pos);
        }
        // A keyed node is also indexed here, which returns its entries in document order; a
        // position out of range throws IndexOutOfBoundsException from ArrayList.
        return (ConfigNode)values.get(pos);
    }

    public int size()
    {
        // A string node never fills values, so its size is 0.
        return values.size();
    }

    public void setValue(String value)
    {
        if(kind != STRING)
        {
            // Other kinds go to the superclass first; if that returns, the value is still stored
            // here.
            super.setValue(value);
        }
        this.value = value;
    }

    public String toString()
    {
        return kind == STRING ? value : super.toString();
    }

    public void load(StreamSource source)
    {
        // Reads the whole text before parsing, because the parser moves by position and counts
        // lines back from any point.
        StringBuffer text = new StringBuffer();
        try
        {
            Reader in = source.getReader();
            char[] buf = new char[4096];
            // Stops once read gives -1 at the end of the stream, or 0.
            for(int n; (n = in.read(buf)) > 0;)
            {
                text.append(buf, 0, n);
            }
        }
        catch(IOException e)
        {
            throw new ConfigException("cannot read config: " + e);
        }
        Parser parser = new Parser(text.toString());
        // Empties the node first, so a reload replaces the entries instead of adding to them.
        kind = KEYED;
        value = null;
        keys.clear();
        values.clear();
        // (char)-1 is the value skip returns at the end of the text, so top-level entries run
        // until the text ends.
        parser.readEntries(this, (char)-1);
    }

    public void writeTo(PrintStream os)
    {
        // The root's entries are printed without surrounding braces, matching the form load
        // expects.
        if(kind == KEYED)
        {
            writeEntries(os, "");
        }
        else
        {
            writeIndented(os, "");
            os.println();
        }
    }

    public void writeIndented(PrintStream os, String indent)
    {
        if(kind == STRING)
        {
            os.print(toQuotedLiteral(value));
            return;
        }
        if(values.isEmpty())
        {
            // Empty containers stay on one line, e.g. "key { }".
            os.print(kind == KEYED ? "{ }" : "[ ]");
            return;
        }
        // Each nesting level indents four more spaces.
        String inner = indent + "    ";
        if(kind == KEYED)
        {
            os.println("{");
            writeEntries(os, inner);
            os.print(indent + "}");
            return;
        }
        os.println("[");
        for(int i = 0; i < values.size(); i++)
        {
            // Each list item goes on its own line and prints itself at the inner indent.
            os.print(inner);
            ((ConfigNode)values.get(i)).writeIndented(os, inner);
            os.println();
        }
        os.print(indent + "]");
    }

    private void writeEntries(PrintStream os, String indent)
    {
        for(int i = 0; i < values.size(); i++)
        {
            // Prints the key and a space, then the value at the same indent, so a nested closing
            // brace lines up with its key.
            os.print(indent + keys.get(i) + " ");
            ((ConfigNode)values.get(i)).writeIndented(os, indent);
            os.println();
        }
    }

    public ConfigDocument copy()
    {
        throw new NotSupportedException("copy() not supported by: " + getClass());
    }

    public void clear()
    {
        throw new NotSupportedException("clear() not supported by: " + getClass());
    }

    public void mergeInto(ConfigNode node)
    {
        throw new NotSupportedException("mergeInto() not supported by: " + getClass());
    }

    public void copyChangesInto(ConfigNode node)
    {
        throw new NotSupportedException("copyChangesInto() not supported by: " + getClass());
    }

    public void setName(String name)
    {
        throw new NotSupportedException("setName() not supported by: " + getClass());
    }

    public void putString(String key, String value)
    {
        throw new NotSupportedException("putString() not supported by: " + getClass());
    }

    public ConfigNode removeByKey(String key)
    {
        throw new NotSupportedException("removeByKey() not supported by: " + getClass());
    }

    public ConfigNode getNodeByPath(String path, String separator)
    {
        throw new NotSupportedException("getNodeByPath() not supported by: " + getClass());
    }

    public boolean hasNode(String key)
    {
        throw new NotSupportedException("hasNode() not supported by: " + getClass());
    }

    public void renameKeyByIndex(int pos, String key)
    {
        throw new NotSupportedException("renameKeyByIndex() not supported by: " + getClass());
    }

    public void renameKey(String oldKey, String newKey)
    {
        throw new NotSupportedException("renameKey() not supported by: " + getClass());
    }

    public void replaceValueByKey(String key, ConfigNode node)
    {
        throw new NotSupportedException("replaceValueByKey() not supported by: " + getClass());
    }

    public void setStringByKey(String key, String value)
    {
        throw new NotSupportedException("setStringByKey() not supported by: " + getClass());
    }

    public void putNodeAt(String path, String key, ConfigNode node)
    {
        throw new NotSupportedException("putNodeAt() not supported by: " + getClass());
    }

    public void setValueByPath(String path, String separator, String value)
    {
        throw new NotSupportedException("setValueByPath() not supported by: " + getClass());
    }

    private int kind;
    private String value;
    /**
     * Keys in entry order; same length as values for keyed nodes, empty otherwise.
     */
    private List keys = new ArrayList();
    private List values = new ArrayList();

    // Recursive-descent reader of the text format.
    private static class Parser
    {
        Parser(String text)
        {
            this.text = text;
        }

        // key value ... up to the closing char (-1 for the end of the text)
        void readEntries(ConfigDocument node, char close)
        {
            // Reads key/value pairs until skip returns the closing char; inside braces, the end of
            // the text makes the key check below fail.
            for(char c = skip(); c != close; c = skip())
            {
                int start = pos;
                // A key is a run of characters that are neither white space nor one of the
                // structural characters {}[]"#.
                while(pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && "{}[]\"#".indexOf(text.charAt(pos)) < 0)
                {
                    pos++;
                }
                if(pos == start)
                {
                    // An empty key means either the end of the text came before the closing char,
                    // or a structural character stands where a key belongs.
                    throw error(c == (char)-1 ? "unexpected end of text" : "key expected");
                }
                node.keys.add(text.substring(start, pos));
                node.values.add(readValue(true));
            }
            // Steps past the closing char; at the top level this only moves past the end of the
            // text.
            pos++;
        }

        /**
         * listAllowed is false for list items, so a list cannot directly hold a list, but it can
         * hold a keyed node that holds lists.
         */
        ConfigDocument readValue(boolean listAllowed)
        {
            char c = skip();
            if(c == '"')
            {
                return new ConfigDocument(STRING, readString());
            }
            if(c == '{')
            {
                pos++;
                ConfigDocument node = new ConfigDocument(KEYED, null);
                readEntries(node, '}');
                return node;
            }
            if(c == '[' && listAllowed)
            {
                pos++;
                ConfigDocument node = new ConfigDocument(LIST, null);
                while(skip() != ']')
                {
                    node.values.add(readValue(false));
                }
                pos++;
                return node;
            }
            if(c == (char)-1)
            {
                throw error("unexpected end of text");
            }
            throw error(listAllowed ? "\"text\", { or [ expected" : "\"text\" or { expected");
        }

        String readString()
        {
            StringBuffer sb = new StringBuffer();
            // The first pos++ steps over the opening quote.
            for(pos++; pos < text.length(); pos++)
            {
                char c = text.charAt(pos);
                if(c == '"')
                {
                    pos++;
                    return sb.toString();
                }
                // After a backslash the next character is taken as it is, unless it is an octal
                // digit; a backslash at the end of the text ends the loop as an unterminated
                // string.
                if(c == '\\' && ++pos < text.length())
                {
                    c = text.charAt(pos);
                    if(c >= '0' && c <= '7')
                    {
                        int end = pos + 1;
                        // Takes up to three octal digits, e.g. for "\101x" end stops at pos+3,
                        // "101" in base 8 gives 65 ('A'), and pos = end-1 lets the loop's pos++
                        // land on 'x'.
                        while(end < text.length() && end < pos + 3 && text.charAt(end) >= '0' && text.charAt(end) <= '7')
                        {
                            end++;
                        }
                        c = (char)Integer.parseInt(text.substring(pos, end), 8);
                        pos = end - 1;
                    }
                }
                sb.append(c);
            }
            throw error("unterminated string");
        }

        // skips white space and comments; the next char, or -1 at the end
        char skip()
        {
            while(pos < text.length())
            {
                char c = text.charAt(pos);
                if(c == '#')
                {
                    // A comment runs up to the newline, and the newline is then skipped as white
                    // space.
                    while(pos < text.length() && text.charAt(pos) != '\n')
                    {
                        pos++;
                    }
                }
                else if(Character.isWhitespace(c))
                {
                    pos++;
                }
                else
                {
                    return c;
                }
            }
            return (char)-1;
        }

        ConfigException error(String message)
        {
            int line = 1;
            // The line number is one plus the number of newlines before pos.
            for(int i = 0; i < pos && i < text.length(); i++)
            {
                if(text.charAt(i) == '\n')
                {
                    line++;
                }
            }
            return new ConfigException("line " + line + ": " + message);
        }

        private String text;
        private int pos;
    }
}
