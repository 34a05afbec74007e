/*
 * Maps the ServerID alias, an unsigned 64-bit integer, onto a Java long, reading and writing it as
 * a ulonglong in streams and Any values.
 */
package org.syrimex.imrutility.imr;


final public class ServerIDHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, long that)
  {
    a.insert_ulonglong (that);
  }
  public static long extract (org.omg.CORBA.Any a)
  {
    return a.extract_ulonglong ();
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // kind 24 is tk_ulonglong
      _type = org.omg.CORBA.ORB.init().create_alias_tc (org.syrimex.imrutility.imr.ServerIDHelper.id (), "ServerID", org.omg.CORBA.ORB.init ().get_primitive_tc(org.omg.CORBA.TCKind.from_int (24)));
    }
    return _type;
  }
  public static java.lang.String id ()
  {
    return "IDL:imr/ServerID:1.0";
  }
  public static long read (org.omg.CORBA.portable.InputStream istream)
  {
    // Java long is signed, so ids above Long.MAX_VALUE come back as negative numbers that keep the
    // same 64 bits.
    long new_one = istream.read_ulonglong ();
    return new_one;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, long value)
  {
    ostream.write_ulonglong (value);
  }
}
