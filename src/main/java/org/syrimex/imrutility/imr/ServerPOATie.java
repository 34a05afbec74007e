/*
 * Tie servant that lets any ServerOperations implementation serve Server requests without
 * subclassing the skeleton. The inherited _invoke dispatches to the overridden operations, and
 * each of those forwards unchanged to the held delegate. The delegate can be replaced at any time,
 * and an optional POA overrides the default one.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;

/**
 * Interface definition: Server.
 */
public class ServerPOATie
    extends ServerPOA
{
    private ServerOperations _delegate;

    private POA _poa;
    /**
     * Leaves _poa null, so _default_POA falls back to the inherited choice.
     */
    public ServerPOATie(ServerOperations delegate)
    {
        _delegate = delegate;
    }
    public ServerPOATie(ServerOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    public Server _this()
    {
        org.omg.CORBA.Object __o = _this_object();
        Server __r = ServerHelper.narrow( __o );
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
    public ServerOperations _delegate()
    {
        return _delegate;
    }
    public void _delegate(ServerOperations delegate)
    {
        _delegate = delegate;
    }
    public POA _default_POA()
    {
        if( _poa != null )
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    /**
     * Every operation reads _delegate at call time, so a delegate swapped in through
     * _delegate(ServerOperations) takes effect on the next request. A null delegate makes the call
     * throw NullPointerException.
     */
    public void id(long id)
    {
        _delegate.id(id);
    }

    public void heartbeat(int heartbeat)
    {
        _delegate.heartbeat(heartbeat);
    }

    public void ping(long from)
    {
        _delegate.ping(from);
    }

    public long id()
    {
        return _delegate.id();
    }

    public void shutdown(boolean _wait)
    {
        _delegate.shutdown(_wait);
    }

    public int heartbeat()
    {
        return _delegate.heartbeat();
    }

}
