/*
 * Streamable holder for a ServerIDSeq long[] in out and inout parameters; _read replaces the array
 * with a new one from ServerIDSeqHelper, and _write sends the held array as it is.
 */
package org.syrimex.imrutility.imr;


public final class ServerIDSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public long[] value = null;

  public ServerIDSeqHolder ()
  {
  }

  public ServerIDSeqHolder (long[] initialValue)
  {
    value = initialValue;
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.syrimex.imrutility.imr.ServerIDSeqHelper.type ();
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = org.syrimex.imrutility.imr.ServerIDSeqHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.syrimex.imrutility.imr.ServerIDSeqHelper.write (ostream, value);
  }

}
