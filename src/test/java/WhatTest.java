/*
 * Captures what What.main prints to System.out and checks that it carries the expected revision
 * ident.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest
{
    @Test
    public void printsVersionIdent()
    {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try
        {
            What.main(new String[0]);
        }
        finally
        {
            // Restored in finally, so an exception from main cannot leave later tests writing into
            // the buffer.
            System.setOut(old);
        }
        assertTrue(out.toString().contains("@(#)git-rev:04da59200b07adca09587353ebcf1dff391828ca"));
    }
}
