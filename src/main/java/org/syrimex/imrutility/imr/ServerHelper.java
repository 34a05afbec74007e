/*
 * Converts between generic CORBA object references and the Server interface. read and extract take
 * a reference from a stream or Any and narrow it, while write and insert pass it through
 * unchanged. The narrow methods either reuse an object that already is a Server or wrap its
 * delegate in a new _ServerStub.
 */
package org.syrimex.imrutility.imr;



final public class ServerHelper
{
  private static String  _id = "IDL:imr/Server:1.0";

  public static void insert (org.omg.CORBA.Any a, org.syrimex.imrutility.imr.Server that)
  {
    a.insert_Object (that);
  }

  public static org.syrimex.imrutility.imr.Server extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.Object obj = a.extract_Object();
    org.syrimex.imrutility.imr.Server s = narrow (obj);
    // When narrow wrapped the delegate in a new stub, the old reference's delegate is cleared, so
    // only the returned stub keeps it.
    if (obj != null && obj != s)
	((org.omg.CORBA.portable.ObjectImpl)obj)._set_delegate(null);
    return s;
  }

  private static org.omg.CORBA.TypeCode _tc = null;
  /**
   * Synchronized, so concurrent first calls build the interface TypeCode only once.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
      {
        _tc = org.omg.CORBA.ORB.init ().create_interface_tc (org.syrimex.imrutility.imr.ServerHelper.id (), "Server");
      }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.syrimex.imrutility.imr.Server read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object (_ServerStub.class);
    org.syrimex.imrutility.imr.Server s = narrow (obj);
    if (obj != null && obj != s)
        ((org.omg.CORBA.portable.ObjectImpl)obj)._set_delegate(null);
    return s;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.syrimex.imrutility.imr.Server value)
  {
    ostream.write_Object (value);
  }


    public static Server narrow(org.omg.CORBA.Object obj)
    {
        if ( obj == null )
            return null;

        if ( obj.getClass() == _ServerStub.class )
            return (Server) obj;

        if ( obj instanceof Server )
            return (Server) obj;

        // _is_a may ask the remote object whether it supports this repository id; a false answer
        // falls through to BAD_PARAM.
        if ( obj._is_a(id()))
        {
            _ServerStub stub = new _ServerStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
    }


    /**
     * Overload for plain Java objects: anything that is neither a Server nor a CORBA object is
     * rejected with BAD_PARAM.
     */
    public static Server narrow(Object obj)
    {
        if ( obj == null)
            return null;

        if ( obj.getClass() == _ServerStub.class )
            return (Server) obj;

        if (obj instanceof Server)
            return (Server)obj;
        else if (obj instanceof org.omg.CORBA.Object)
            return narrow((org.omg.CORBA.Object)obj);

        throw new org.omg.CORBA.BAD_PARAM ("Failed to narrow in helper");
    }

    public static Server unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if ( obj == null)
            return null;

        if ( obj.getClass() == _ServerStub.class)
            return (Server) obj;

        if( obj instanceof Server )
            return (Server)obj;

        // There is no _is_a check here, so any non-Server reference is wrapped; one that is not an
        // ObjectImpl fails the cast with ClassCastException.
        _ServerStub stub = new _ServerStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
    
}
