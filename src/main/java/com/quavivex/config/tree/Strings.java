package com.quavivex.config.tree;

import java.io.StringReader;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.digester.RegexMatcher;
import org.apache.commons.digester.SimpleRegexMatcher;

public final class Strings {
    private static final RegexMatcher matcher = new SimpleRegexMatcher();


    private static final char HEX_DIGITS[] = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8',
        '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Maps a character code below 256 to its hex value, or to -1 when it is not a hex digit;
     * upper- and lower-case letters map alike.
     */
    private static final short HEX_VALUES[] = new short[256];

    static {
        for (int i = 0 ;i < 256; ++i) {
            HEX_VALUES[i] = -1;
        }

        HEX_VALUES['0'] = 0;
        HEX_VALUES['1'] = 1;
        HEX_VALUES['2'] = 2;
        HEX_VALUES['3'] = 3;
        HEX_VALUES['4'] = 4;
        HEX_VALUES['5'] = 5;
        HEX_VALUES['6'] = 6;
        HEX_VALUES['7'] = 7;
        HEX_VALUES['8'] = 8;
        HEX_VALUES['9'] = 9;
        HEX_VALUES['A'] = 10;
        HEX_VALUES['B'] = 11;
        HEX_VALUES['C'] = 12;
        HEX_VALUES['D'] = 13;
        HEX_VALUES['E'] = 14;
        HEX_VALUES['F'] = 15;

        HEX_VALUES['a'] = 10;
        HEX_VALUES['b'] = 11;
        HEX_VALUES['c'] = 12;
        HEX_VALUES['d'] = 13;
        HEX_VALUES['e'] = 14;
        HEX_VALUES['f'] = 15;
    }

    private Strings() {
        //prevent instantiation
    }

    public static final String booleanToString(boolean b) {
        if (b) {
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * Returns true as soon as one entry begins with s; an empty s matches any non-empty array.
     */
    public static final boolean anyStartsWith(String d[], String s) {
        for (int i = 0; i < d.length; i++) {
            if (d[i].startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts true, yes, 1 and on in any letter case; every other string yields false.
     */
    public static final boolean parseBoolean(String str) {
        str = str.toLowerCase();
        if (
                str.equalsIgnoreCase("true")
                || str.equalsIgnoreCase("yes")
                || str.equalsIgnoreCase("1")
                || str.equalsIgnoreCase("on")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns -1 for any failure, so a literal "-1" and bad input look the same to callers.
     */
    public static final int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Throwable ex) {
            return -1;
        }
    }

    /**
     * Finds v in src and returns the dst entry at the same index, e.g. v "b", src {"a","b"}, dst
     * {"x","y"} gives "y"; with no match v comes back unchanged.
     */
    public static final String mapValue(String v, String[] src, String[] dst) {
        for (int i = 0; i < src.length; i++) {
            if (v.equals(src[i])) {
                return dst[i];
            }
        }
        return v;
    }

    /**
     * Returns null both for null input and when ConfigDocument.load reports a ConfigException, so
     * callers cannot tell the two apart.
     */
    public static final ConfigNode parse(String str) {
        if (str == null) {
            return null;
        }
        try {
            ConfigNode parsed = new ConfigDocument();
            parsed.load(new StreamSource(new StringReader(str)));
            return parsed;
        } catch (ConfigException exception) {
            //the parser encountered an error
        }
        return null;
    }
    /**
     * Uses StringTokenizer's default whitespace delimiters, so runs of whitespace yield no empty
     * tokens.
     */
    public static final String[] splitWhitespace(String val) {
        if (val == null) {
            return new String[0];
        }
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(val);
        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        String[] dst = new String[v.size()];
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (String)v.elementAt(i);
        }
        return dst;
    }

    /**
     * Keeps the first occurrence of each string in input order, e.g. {"a","b","a"} gives
     * {"a","b"}.
     */
    public static final String[] unique(String[] s) {
        HashSet idx = new HashSet();
        Vector v = new Vector();
        for (int i = 0; i < s.length; i++) {
            if (idx.contains(s[i]) == false) {
                idx.add(s[i]);
                v.addElement(s[i]);
            }
        }
        return (String[])v.toArray(new String[v.size()]);
    }
    /**
     * Each character of token is a separate delimiter, not a substring, e.g. split("a,b;c", ",;")
     * gives a, b, c.
     */
    public static final String[] split(String val, String token) {
        if (val == null) {
            return new String[0];
        }
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(val, token);
        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        String[] dst = new String[v.size()];
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (String)v.elementAt(i);
        }
        return dst;
    }

    /**
     * Splits val on the characters of tok, then breaks each piece around every occurrence of sep
     * and keeps sep itself as a token. Tracing "a=b=c" with sep "=" and tok " ": pos 1 adds "a",
     * then the loop adds "=", "b", "=", "c". A piece that starts or ends with sep gets an empty
     * string beside it, and an empty sep leaves pieces whole.
     */
    public static final String[] splitWithSeparator(
            String val,
            String sep,
            String tok) {
        if (val == null) {
            return new String[0];
        }
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(val, tok);
        while (st.hasMoreTokens()) {
            String next = st.nextToken();
            int pos = next.indexOf(sep);
            if (pos != -1 && sep.length() > 0) {
                v.addElement(next.substring(0, pos));
                while (pos != -1) {
                    v.addElement(sep);
                    int from = pos + sep.length();
                    pos = next.indexOf(sep, from);
                    v.addElement(next.substring(from, pos == -1 ? next.length() : pos));
                }
            }  else {
                v.addElement(next);
            }
        }
        String[] dst = new String[v.size()];
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (String)v.elementAt(i);
        }
        return dst;
    }
    public static final boolean matches(String value, String expr) {
        return matcher.match(value, expr);
    }
    /**
     * Returns the text after the first '=' of the first key that starts with prefix, e.g.
     * {"host=a","port=80"} with "port" gives "80". A matching key with no '=' is returned whole,
     * because indexOf gives -1 and the substring then starts at 0.
     */
    public static final String getValueByPrefix(String[] keys, String prefix) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].startsWith(prefix)) {
                return keys[i].substring(keys[i].indexOf("=") + 1);
            }
        }
        return null;
    }
    public static final String replacePercent(String value) {
        return value.replace('%', ' ');
    }
    /**
     * A space at index 0 is not treated as a separator, so " a b" is returned unchanged.
     */
    public static final String firstToken(String s) {
        int space = s.indexOf(' ');
        if (space > 0) {
            return s.substring(0, space);
        }
        return s;
    }
    public static final String extractPath(String addr) {
        int idx = addr.indexOf("//");
        if (idx < 0) {
            return "/";
        }
        String n = addr.substring(idx + 2);
        int idx2 = n.indexOf("/");
        if (idx2 > 0) {
            n = n.substring(idx2);
        } else {
            n = "/";
        }
        return n;
    }

    /**
     * Turns spaces into newlines so lines stay near width. From each target column i it takes the
     * last space between the previous break and i, or else the first space after i, so a word
     * longer than width is never split. For "aaa bbb ccc" with width 5, i=5 finds the space at 3
     * and i=8 finds the space at 7, giving "aaa\nbbb\nccc".
     */
    public static final String wrap(String text, int width) {
       if (text == null) {
           return "";
       }
       StringBuffer d = new StringBuffer(text);
       int last = 0;
       for (int i = width; i < d.length(); i = last + width) {
           int j = i;
           while (j >= last && d.charAt(j) != '\n') {
               if (d.charAt(j) == ' ') {
                   d.replace(j, j + 1, "\n");
                   break;
               }
               j--;
           }
           // Reaching last means no usable space lay before i, so the scan moves forward instead.
           if (j <= last) {
               j = i;
               while (j < d.length() && d.charAt(j) != '\n') {
                   if (d.charAt(j) == ' ') {
                       d.replace(j, j + 1, "\n");
                       break;
                   }
                   j++;
               }
           }
           // If a newline follows within width of i, the next line is measured from it; otherwise
           // it is measured from the break just made.
           int nlpos = d.substring(i).indexOf('\n');
           if ((nlpos > 0) && (nlpos < width)) {
               last = i + nlpos;
           } else {
               last = j;
           }
       }
       return d.toString();
    }

    /**
     * Sorts a copy case-insensitively with a quadratic exchange sort and leaves the input array
     * untouched; a null entry would throw.
     */
    public static final String [] sortedCopy(String [] s) {
        String [] cpy = new String[s.length];
        for (int i = 0; i < s.length; i++) {
            cpy[i] = s[i];
        }
        for (int i = 0; i < cpy.length; i++) {
            for (int j = i + 1; j < cpy.length; j++) {
                if (cpy[i].compareToIgnoreCase(cpy[j]) > 0) {
                    String tmp = cpy[i];
                    cpy[i]     = cpy[j];
                    cpy[j]     = tmp;
                }
            }
        }
        return cpy;
    }

    public static final String escapeUnicode(String str, boolean escapeBackslash) {
        StringBuffer s = new StringBuffer();


	for (int i=0;i<str.length();++i) {
	    char c = str.charAt(i);

	    if ((c & 0xFF80) == 0) {
		s.append(c);
	    } else {
		s.append('\\');
		if (escapeBackslash) {
		    s.append('\\');
		}
		s.append('u');
		s.append(HEX_DIGITS[(c >> 12) & 0xF]);
		s.append(HEX_DIGITS[(c >> 8) & 0xF]);
		s.append(HEX_DIGITS[(c >> 4) & 0xF]);
		s.append(HEX_DIGITS[c & 0xF]);
	    }
	}

	return s.toString();
    }

    public static final boolean isHexDigit(char c) {
	// The range check keeps the HEX_VALUES lookup inside its 256 slots.
	return (c >= 0) && (c < 0x100) && (HEX_VALUES[c] != -1);
    }


    /**
     * Reverses escapeUnicode: a backslash followed by u and four hex digits becomes one char, and
     * the index jumps past the sequence. With hasEscapedEscape the sequence is read one character
     * later, matching the doubled-backslash form. An incomplete or non-hex sequence is copied
     * through unchanged, starting with the backslash.
     */
    public static final String unescapeUnicode(String str, boolean hasEscapedEscape) {
        StringBuffer s = new StringBuffer();


	for (int i = 0; i < str.length(); ++i) {
	    if (str.charAt(i) == '\\') {
		int theOffset = 0;
		if (hasEscapedEscape) {
		    theOffset = 1;
		}
		// The last hex digit sits at i+theOffset+5, so this check keeps every read in bounds.
		if ((i+theOffset+5 < str.length()) && ('u' == str.charAt(i+theOffset+1))) {
		    char c1 = str.charAt(i+theOffset+2);
		    char c2 = str.charAt(i+theOffset+3);
		    char c3 = str.charAt(i+theOffset+4);
		    char c4 = str.charAt(i+theOffset+5);
		    if (isHexDigit(c1) && isHexDigit(c2) && isHexDigit(c3) && isHexDigit(c4)) {
			s.append((char)((HEX_VALUES[c1] << 12) | (HEX_VALUES[c2] << 8) | (HEX_VALUES[c3] << 4) | HEX_VALUES[c4]));
			i += 5 + theOffset;
		    } else {
			s.append(str.charAt(i));
		    }
		} else {
		    s.append(str.charAt(i));
		}
	    } else {
		s.append(str.charAt(i));
	    }
	}

	return s.toString();
    }


}
