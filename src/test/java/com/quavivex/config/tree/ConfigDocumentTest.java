/*
 * Checks the policy text format. The example file is read, written, and read again to the same
 * text. Escapes survive a round trip, malformed text is refused by both ConfigDocument.load and
 * Strings.parse, and Strings.splitWithSeparator keeps separators as their own pieces.
 */
package com.quavivex.config.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

/**
 * The policy text format: read, written back readably, bad text refused.
 */
public class ConfigDocumentTest
{
    private static ConfigDocument load(String text)
    {
        ConfigDocument doc = new ConfigDocument();
        doc.load(new StreamSource(new StringReader(text)));
        return doc;
    }

    private static String written(ConfigNode node)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(out);
        node.writeTo(ps);
        ps.flush();
        return out.toString();
    }

    @Test
    public void examplePolicyIsWrittenBackReadably() throws IOException
    {
        ConfigDocument doc = new ConfigDocument();
        FileInputStream in = new FileInputStream("examples/security/access_policy.conf");
        try
        {
            doc.load(new StreamSource(in));
        }
        finally
        {
            in.close();
        }
        String text = written(doc);
        ConfigDocument again = load(text);

        // The second write is compared with the first rather than with the file, since only the
        // written form must be a fixed point.
        assertEquals(text, written(again));
        assertTrue(text, text.contains("id \"IDL:imr/Server:1.0\""));
        ConfigNode resources = again.getValueByKey("accessControlModel").getValueByKey("resources");
        assertEquals(2, resources.size());
        // toString gives the value's text, so the number compares as the string 7.
        assertEquals("7", resources.getValueByIndex(1).getValueByKey("ala").toString());
        assertEquals("shutdown", resources.getValueByIndex(0).getValueByKey("method")
                .getValueByIndex(1).getValueByKey("id").toString());
        assertEquals(8, again.getValueByKey("events").getValueByKey("eventList").size());
    }

    @Test
    public void escapesAreReadAndWritten()
    {
        // The text is key s with a quoted value using the escapes backslash-quote, double
        // backslash and backslash-000. Reading yields a quote, one backslash and the character
        // with code 0, and writing must give back the very same escapes.
        String text = "s \"say \\\"hi\\\" \\\\ \\000end\"\n";
        ConfigDocument doc = load(text);

        assertEquals("say \"hi\" \\ \0end", doc.getValueByKey("s").toString());
        assertEquals(text, written(doc));
    }

    @Test
    public void badTextIsRefused()
    {
        String[] bad = {
            "key",
            "key \"unterminated",
            "key ]",
            "} ",
            "key { a \"b\"",
            "key [ [ ] ]",
            "\"text\"",
        };
        // Each string must fail with ConfigException and also yield null from Strings.parse, so
        // both entry points refuse the same inputs.
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                load(bad[i]);
                fail("accepted: " + bad[i]);
            }
            catch (ConfigException expected)
            {
            }
            assertNull(bad[i], Strings.parse(bad[i]));
        }
    }

    /**
     * The timeout turns a hang in splitting into a failure instead of a stalled build.
     */
    @Test(timeout = 10000)
    public void splitWithSeparatorKeepsTheTextAroundIt()
    {
        // The separator stays a piece of its own and the space splits the rest, so key=value other
        // gives key, =, value, other. The empty separator below leaves the text whole.
        assertArrayEquals(new String[] { "key", "=", "value", "other" }, Strings.splitWithSeparator("key=value other", "=", " "));
        assertArrayEquals(new String[] { "key=value" }, Strings.splitWithSeparator("key=value", "", " "));
    }
}
