/*
 * Marshals the ServerAlreadyRegistered exception for CORBA. write puts the repository id string
 * and then the 64-bit server id on a stream, and read checks that id before rebuilding the
 * exception. insert and extract route the same pair through an Any tagged with the exception
 * TypeCode, which is built on first use. read and write must keep this same field order.
 */
package org.syrimex.imrutility.imr;



final public class ServerAlreadyRegisteredHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = ServerIDHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember ("id", _tcOf_members0, null);
      // Built on the first call and cached; the single member reuses the ServerID alias TypeCode,
      // so the field is described as an unsigned 64-bit id.
      _type = org.omg.CORBA.ORB.init().create_exception_tc (org.syrimex.imrutility.imr.ServerAlreadyRegisteredHelper.id (), "ServerAlreadyRegistered", _members);
    }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, org.syrimex.imrutility.imr.ServerAlreadyRegistered that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static org.syrimex.imrutility.imr.ServerAlreadyRegistered extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    org.syrimex.imrutility.imr.ServerAlreadyRegistered result;
    try
    {
      result = read (in);
    }
    finally
    {
      try
      {
        in.close();
      }
      catch(java.io.IOException e)
      {
          throw  new RuntimeException("Unexpected exception " + e.toString());
      }
    }
    return result;
  }
  public static java.lang.String id ()
  {
    return "IDL:imr/ServerAlreadyRegistered:1.0";
  }
  public static org.syrimex.imrutility.imr.ServerAlreadyRegistered read (org.omg.CORBA.portable.InputStream istream)
  {
    String _id = istream.read_string();
    // A stream whose leading string is a different repository id fails with MARSHAL before the id
    // field is read.
    if (!_id.equals (id())) {
        throw new org.omg.CORBA.MARSHAL ("wrong id: " + _id);
    }
    long serverId = istream.read_ulonglong();
    org.syrimex.imrutility.imr.ServerAlreadyRegistered new_one = new org.syrimex.imrutility.imr.ServerAlreadyRegistered (_id, serverId);
    return new_one;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.syrimex.imrutility.imr.ServerAlreadyRegistered value)
  {
    ostream.write_string (id ());
    ostream.write_ulonglong (value.id);
  }
}
