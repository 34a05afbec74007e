/*
 * Streamable holder for a ServerName union in out and inout parameters; _read replaces the value
 * with one decoded by ServerNameHelper, and _write encodes the held value with its current
 * discriminator.
 */
package org.syrimex.imrutility.imr;


public final class ServerNameHolder implements org.omg.CORBA.portable.Streamable
{
  public org.syrimex.imrutility.imr.ServerName value = null;

  public ServerNameHolder ()
  {
  }

  public ServerNameHolder (org.syrimex.imrutility.imr.ServerName initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.syrimex.imrutility.imr.ServerNameHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = org.syrimex.imrutility.imr.ServerNameHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.syrimex.imrutility.imr.ServerNameHelper.write (ostream, value);
  }

}
