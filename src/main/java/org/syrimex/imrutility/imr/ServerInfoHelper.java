/*
 * Marshals the ServerInfo struct. The TypeCode lists id, state and srv, and read and write handle
 * those three fields in exactly that order. state is passed to ServerStateHelper and srv to
 * ServerHelper, so the stream layout must stay in step with the TypeCode members. insert and
 * extract carry the same encoding through an Any.
 */
package org.syrimex.imrutility.imr;


final public class ServerInfoHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember [3];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.syrimex.imrutility.imr.ServerIDHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember ("id", _tcOf_members0, null);
      org.omg.CORBA.TypeCode _tcOf_members1 = null;
      _tcOf_members1 = org.syrimex.imrutility.imr.ServerStateHelper.type ();
      _members[1] = new org.omg.CORBA.StructMember ("state", _tcOf_members1, null);
      org.omg.CORBA.TypeCode _tcOf_members2 = null;
      // Builds the interface TypeCode directly from ServerHelper's repository id and the name
      // Server instead of calling ServerHelper.type(), so it is a separate TypeCode with the same
      // id and name.
      _tcOf_members2 = org.omg.CORBA.ORB.init ().create_interface_tc (org.syrimex.imrutility.imr.ServerHelper.id (), "Server");
      _members[2] = new org.omg.CORBA.StructMember ("srv", _tcOf_members2, null);
      _type = org.omg.CORBA.ORB.init().create_struct_tc (org.syrimex.imrutility.imr.ServerInfoHelper.id (), "ServerInfo", _members);
    }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, org.syrimex.imrutility.imr.ServerInfo that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static org.syrimex.imrutility.imr.ServerInfo extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    org.syrimex.imrutility.imr.ServerInfo result;
    try
    {
      result = read (in);
    }
    finally
    {
      // Closing runs even when read fails; an IOException from close becomes a RuntimeException,
      // which then replaces any exception read was throwing.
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
    return "IDL:imr/ServerInfo:1.0";
  }
  public static org.syrimex.imrutility.imr.ServerInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    org.syrimex.imrutility.imr.ServerInfo new_one = new org.syrimex.imrutility.imr.ServerInfo ();
    new_one.id = istream.read_ulonglong ();
    new_one.state = org.syrimex.imrutility.imr.ServerStateHelper.read (istream);
    // The reference goes through ServerHelper.read, so it arrives already narrowed to Server.
    new_one.srv = org.syrimex.imrutility.imr.ServerHelper.read (istream);
    return new_one;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.syrimex.imrutility.imr.ServerInfo value)
  {
    ostream.write_ulonglong (value.id);
    org.syrimex.imrutility.imr.ServerStateHelper.write (ostream, value.state);
    org.syrimex.imrutility.imr.ServerHelper.write (ostream, value.srv);
  }
}
