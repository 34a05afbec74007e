/*
 * Tie-style servant that inherits the dispatch from ActivatorPOA and forwards every operation to a
 * separate ActivatorOperations object, so the implementing class does not need to extend Servant.
 * The delegate can be swapped later through _delegate(ActivatorOperations). An optional POA passed
 * at construction replaces the default POA this servant reports.
 */
package org.syrimex.imrutility.imr;

import org.omg.PortableServer.POA;

public class ActivatorPOATie
	extends ActivatorPOA
{
	/**
	 * Receives each forwarded call, so while it is null every operation throws
	 * NullPointerException.
	 */
	private ActivatorOperations _delegate;

	private POA _poa;
	public ActivatorPOATie(ActivatorOperations delegate)
	{
		_delegate = delegate;
	}
	public ActivatorPOATie(ActivatorOperations delegate, POA poa)
	{
		_delegate = delegate;
		_poa = poa;
	}
	public Activator _this()
	{
		org.omg.CORBA.Object __o = _this_object();
		Activator __r = ActivatorHelper.narrow(__o);
		if (__o != null && __o != __r)
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}
	public Activator _this(org.omg.CORBA.ORB orb)
	{
		org.omg.CORBA.Object __o = _this_object(orb);
		Activator __r = ActivatorHelper.narrow(__o);
		if (__o != null && __o != __r)
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}
	public ActivatorOperations _delegate()
	{
		return _delegate;
	}
	/**
	 * Calls dispatched after this assignment go to the new delegate, and calls dispatched before
	 * it still use the old one.
	 */
	public void _delegate(ActivatorOperations delegate)
	{
		_delegate = delegate;
	}
	public POA _default_POA()
	{
		// The POA from the two-argument constructor takes precedence, and the inherited default is
		// used only when none was given.
		if (_poa != null)
		{
			return _poa;
		}
		else
		{
			return super._default_POA();
		}
	}
	/**
	 * Each operation below passes its arguments through unchanged and lets the delegate's declared
	 * exceptions propagate back to _invoke.
	 */
	public int heartbeat()
	{
		return _delegate.heartbeat();
	} // heartbeat
	public CommandInfo[] listPOACommands(ServerName name)
	{
		return _delegate.listPOACommands(name);
	} // listPOACommands
	public void startServer(ServerName name,boolean shared) throws StartupFailed, UnknownServer
	{
		_delegate.startServer(name,shared);
	} // startServer
	public void addCommand(CommandInfo info) throws AlreadyRegistered
	{
		_delegate.addCommand(info);
	} // addCommand
	public CommandInfo[] listCommands()
	{
		return _delegate.listCommands();
	} // listCommands
	public void shutdown(boolean _wait)
	{
		_delegate.shutdown(_wait);
	} // shutdown
	public long id()
	{
		return _delegate.id();
	} // id
	public void ping(long from)
	{
		_delegate.ping(from);
	} // ping
	public void removeCommand(ServerName name) throws NotFound
	{
		_delegate.removeCommand(name);
	} // removeCommand
	public void id(long value)
	{
		_delegate.id(value);
	} // id
	public void heartbeat(int value)
	{
		_delegate.heartbeat(value);
	} // heartbeat
	public void serverStarted(ServerName name) throws UnknownServer
	{
		_delegate.serverStarted(name);
	} // serverStarted
}
