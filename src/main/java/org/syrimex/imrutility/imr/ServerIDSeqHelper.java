/*
 * Marshals ServerIDSeq, an unbounded sequence of ServerID values held as a long[]. On the wire it
 * is a 32-bit count followed by that many ulonglong elements.
 */
package org.syrimex.imrutility.imr;


final public class ServerIDSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, long[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static long[] extract (org.omg.CORBA.Any a)
  {
    // An Any with no value set reports tk_null; that case becomes BAD_OPERATION rather than an
    // attempted read.
    if (a.type().kind() == org.omg.CORBA.TCKind.tk_null)  {
        throw new org.omg.CORBA.BAD_OPERATION ("Can't extract from Any with null type.");
    }
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = org.omg.CORBA.ORB.init().create_alias_tc (org.syrimex.imrutility.imr.ServerIDSeqHelper.id (), "ServerIDSeq", org.omg.CORBA.ORB.init ().create_sequence_tc (0, org.syrimex.imrutility.imr.ServerIDHelper.type ()));
    }
    return _type;
  }
  public static java.lang.String id ()
  {
    return "IDL:imr/ServerIDSeq:1.0";
  }
  public static long[] read (org.omg.CORBA.portable.InputStream istream)
  {
    long __result[] = null;

    int len = istream.read_long();
    int available = 0;
    try {
        // If available() throws, available stays 0 and the size check below is skipped.
        available = istream.available();
    } catch (java.io.IOException ioex) {
    }
    // Refuses a count larger than the bytes the stream reports before allocating. With 40 bytes
    // left, a count of 100 fails with MARSHAL; a stream that reports 0 is not checked.
    if (available > 0 && len > available) {
        throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + available
            + " available and trying to assign " +len);
    }


    __result = new long[len];
    istream.read_ulonglong_array (__result, 0, len);

    return __result;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, long[] value)
  {
    ostream.write_long ((value).length);
    ostream.write_ulonglong_array (value, 0, (value).length);
  }
}
