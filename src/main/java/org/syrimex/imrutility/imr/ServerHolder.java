/*
 * Streamable holder carrying a Server reference for out and inout parameters; reads narrow through
 * ServerHelper, so the held value may be a new stub rather than the reference that was on the
 * stream.
 */
package org.syrimex.imrutility.imr;


public final class ServerHolder implements org.omg.CORBA.portable.Streamable
{
  public org.syrimex.imrutility.imr.Server value = null;

  public ServerHolder ()
  {
  }

  public ServerHolder (org.syrimex.imrutility.imr.Server initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.syrimex.imrutility.imr.ServerHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = org.syrimex.imrutility.imr.ServerHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.syrimex.imrutility.imr.ServerHelper.write (ostream, value);
  }

}
