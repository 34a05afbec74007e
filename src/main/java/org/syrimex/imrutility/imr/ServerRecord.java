/*
 * Serializable pairing of a server name string with its POANameKey, with fields visible only
 * inside this package.
 */
package org.syrimex.imrutility.imr;

import java.io.Serializable;

public class ServerRecord implements Serializable
{
    public ServerRecord(String in_srv, POANameKey in_key)
    {
        srv = in_srv;
        pnKey = in_key;
    }
    
    String      srv;
    POANameKey  pnKey;
}
