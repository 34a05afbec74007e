/*
 * Streamable holder that lets a ServerAlreadyRegistered value travel as an out or inout argument,
 * handing its TypeCode and stream format to ServerAlreadyRegisteredHelper.
 */
package org.syrimex.imrutility.imr;


public final class ServerAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  public org.syrimex.imrutility.imr.ServerAlreadyRegistered value = null;

  public ServerAlreadyRegisteredHolder ()
  {
  }

  public ServerAlreadyRegisteredHolder (org.syrimex.imrutility.imr.ServerAlreadyRegistered initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.syrimex.imrutility.imr.ServerAlreadyRegisteredHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Replaces whatever value was held with a newly read exception.
    value = org.syrimex.imrutility.imr.ServerAlreadyRegisteredHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.syrimex.imrutility.imr.ServerAlreadyRegisteredHelper.write (ostream, value);
  }

}
