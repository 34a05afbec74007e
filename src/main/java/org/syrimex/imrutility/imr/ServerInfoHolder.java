/*
 * Streamable holder that passes a ServerInfo struct as an out or inout argument, using
 * ServerInfoHelper for its TypeCode and for reading and writing all three fields.
 */
package org.syrimex.imrutility.imr;


public final class ServerInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public org.syrimex.imrutility.imr.ServerInfo value = null;

  public ServerInfoHolder ()
  {
  }

  public ServerInfoHolder (org.syrimex.imrutility.imr.ServerInfo initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.syrimex.imrutility.imr.ServerInfoHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Each read replaces the held ServerInfo with a new object.
    value = org.syrimex.imrutility.imr.ServerInfoHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.syrimex.imrutility.imr.ServerInfoHelper.write (ostream, value);
  }

}
