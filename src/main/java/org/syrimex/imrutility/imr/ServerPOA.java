/*
 * Server-side skeleton for the Server interface. The ORB hands each incoming request to _invoke,
 * which looks up the operation name in a static table, unmarshals the arguments, calls the
 * matching ServerOperations method that a subclass implements, and marshals any result into the
 * reply. The _this methods turn the activated servant into a typed Server reference.
 */
package org.syrimex.imrutility.imr;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Interface definition: Server.
 */
public abstract class ServerPOA 
    extends Servant
    implements InvokeHandler, ServerOperations
{
    /**
     * Maps each wire operation name to a case of the switch in _invoke, with the attribute
     * accessors listed under their _get_ and _set_ names. The table is filled once when the class
     * loads and is shared by all instances.
     */
    private static final HashMap m_opsHash = new HashMap();

    static
    {
        m_opsHash.put("_set_id", new Integer(0));
        m_opsHash.put("_set_heartbeat", new Integer(1));
        m_opsHash.put("ping", new Integer(2));
        m_opsHash.put("_get_id", new Integer(3));
        m_opsHash.put("shutdown", new Integer(4));
        m_opsHash.put("_get_heartbeat", new Integer(5));
    }
    private String[] ids = { "IDL:imr/Server:1.0"};

    public Server _this()
    {
        org.omg.CORBA.Object __o = _this_object();
        Server __r = ServerHelper.narrow( __o );
        // If narrowing produced an object other than the one activated, the unnarrowed object's
        // delegate is cleared, detaching it, and only the narrowed reference is returned.
        if( __o != null && __o != __r )
            ((ObjectImpl)__o)._set_delegate( null );
        return __r;
    }

    public Server _this(org.omg.CORBA.ORB orb)
    {
        org.omg.CORBA.Object __o = _this_object(orb);
        Server __r = ServerHelper.narrow( __o );
        if( __o != null && __o != __r )
            ((ObjectImpl)__o)._set_delegate( null );
        return __r;
    }

    public org.omg.CORBA.portable.OutputStream _invoke
        (
            String method, org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler
        )
        throws org.omg.CORBA.SystemException
    {
        org.omg.CORBA.portable.OutputStream _out = null;
        // A name missing from the table, such as a misspelt or unsupported operation, raises
        // BAD_OPERATION instead of returning a null reply.
        Integer opsIndex = (Integer)m_opsHash.get( method );
        if ( null == opsIndex)
            throw new BAD_OPERATION( method + " not found" );
        switch ( opsIndex.intValue() )
        {
            case 0: // _set_id
            {
                _out = handler.createReply();
                id(_input.read_ulonglong());
                break;
            }
            case 1: // _set_heartbeat
            {
                _out = handler.createReply();
                // The unsigned 32-bit value lands in a Java int, so values above 2147483647 arrive
                // as negative numbers.
                heartbeat(_input.read_ulong());
                break;
            }
            case 2: // ping
            {
                long _arg0 = _input.read_ulonglong();
                _out = handler.createReply();
                ping(_arg0);
                break;
            }
            case 3: // _get_id
            {
                _out = handler.createReply();
                _out.write_ulonglong(id());
                break;
            }
            case 4: // shutdown
            {
                boolean _arg0 = _input.read_boolean();
                _out = handler.createReply();
                shutdown(_arg0);
                break;
            }
            case 5: // _get_heartbeat
            {
                _out = handler.createReply();
                _out.write_ulong(heartbeat());
                break;
            }
        }
        return _out;
    }

    public String[] _all_interfaces( POA poa, byte[] obj_id )
    {
        return ids;
    }
}
