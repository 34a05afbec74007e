/*
 * Server-side skeleton for the Activator interface. The ORB passes each request to _invoke by
 * operation name, and the name picks a fixed index. _invoke then reads the arguments from the
 * request stream and calls the matching abstract ActivatorOperations method. It writes the result,
 * or a declared user exception, into the reply stream. Attribute reads and writes arrive as _get_
 * and _set_ operations and go to the overloaded id and heartbeat methods, while _this obtains this
 * servant's object reference narrowed to Activator.
 */
package org.syrimex.imrutility.imr;

import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ActivatorPOA
	extends Servant
	implements InvokeHandler, ActivatorOperations 
{
	/**
	 * Maps each wire operation name to the case label used in _invoke, and any name not present is
	 * rejected with BAD_OPERATION. The numbers only have to agree with the switch labels.
	 */
	private static final HashMap m_opsHash = new HashMap();
	static
	{
		m_opsHash.put ( "_get_heartbeat", new java.lang.Integer(0));
		m_opsHash.put ( "listPOACommands", new java.lang.Integer(1));
		m_opsHash.put ( "startServer", new java.lang.Integer(2));
		m_opsHash.put ( "addCommand", new java.lang.Integer(3));
		m_opsHash.put ( "listCommands", new java.lang.Integer(4));
		m_opsHash.put ( "shutdown", new java.lang.Integer(5));
		m_opsHash.put ( "_get_id", new java.lang.Integer(6));
		m_opsHash.put ( "ping", new java.lang.Integer(7));
		m_opsHash.put ( "removeCommand", new java.lang.Integer(8));
		m_opsHash.put ( "_set_id", new java.lang.Integer(9));
		m_opsHash.put ( "_set_heartbeat", new java.lang.Integer(10));
		m_opsHash.put ( "serverStarted", new java.lang.Integer(11));
	}
	/**
	 * Repository ids that _all_interfaces reports, so the servant claims to support both the
	 * Activator and the Server interface.
	 */
	private String[] ids = {"IDL:imr/Activator:1.0", "IDL:imr/Server:1.0"};
	public Activator _this() 
	{
		org.omg.CORBA.Object __o = _this_object();
		Activator __r = ActivatorHelper.narrow(__o);
		// When narrowing returns an object other than the raw reference, the raw reference's
		// delegate is detached and only the narrowed Activator stays bound.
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
	public org.omg.CORBA.portable.OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler)
		throws org.omg.CORBA.SystemException 
		{
			org.omg.CORBA.portable.OutputStream _out = null;
			// The lookup uses the exact name, so "_get_id" gives 6 and reaches the id() getter
			// case, while an unknown or misspelled name yields null.
			Integer opsIndex = (Integer)m_opsHash.get ( method );
			if ( null == opsIndex )
			{
				throw new org.omg.CORBA.BAD_OPERATION(method+" not found");			
			}

			switch ( opsIndex.intValue() )
			{
				case 0: // imr/Activator/_get_heartbeat
					// A reply stream must exist before the return value can be written, so
					// createReply comes first.
					_out = handler.createReply();
	_out.write_ulong(heartbeat());
					break;
				
				case 1: // imr/Activator/listPOACommands
				{
					ServerName _arg0 = ServerNameHelper.read(_input);
					_out = handler.createReply();
					CommandInfoSeqHelper.write(_out,listPOACommands(_arg0));
					break;
				}

				case 2: // imr/Activator/startServer
		// Arguments are read before the reply is created. If startServer throws StartupFailed or
		// UnknownServer, _out is replaced by an exception reply carrying that exception, so the
		// client receives it as a user exception. Any other exception propagates out of _invoke.
		try
		{
					ServerName _arg0 = ServerNameHelper.read(_input);
					boolean _arg1 = _input.read_boolean();
					_out = handler.createReply();
	startServer(_arg0,_arg1);
			} catch (StartupFailed _ex0)
			{ 
				_out = handler.createExceptionReply();
				StartupFailedHelper.write(_out,_ex0);
			} catch (UnknownServer _ex1)
			{ 
				_out = handler.createExceptionReply();
				UnknownServerHelper.write(_out,_ex1);
			}
					break;
				
				case 3: // imr/Activator/addCommand
		try
		{
					CommandInfo _arg0 = CommandInfoHelper.read(_input);
					_out = handler.createReply();
	addCommand(_arg0);
			} catch (AlreadyRegistered _ex0)
			{ 
				_out = handler.createExceptionReply();
				AlreadyRegisteredHelper.write(_out,_ex0);
			}
					break;
				
				case 4: // imr/Activator/listCommands
					_out = handler.createReply();
					CommandInfoSeqHelper.write(_out,listCommands());
					break;
				
				case 5: // imr/Activator/shutdown
				{
					boolean _arg0 = _input.read_boolean();
					_out = handler.createReply();
					shutdown(_arg0);
					break;
				}

				case 6: // imr/Activator/_get_id
					_out = handler.createReply();
	_out.write_ulonglong(id());
					break;
				
				case 7: // imr/Activator/ping
				{
					// An IDL unsigned long long lands in a Java long, so values above
					// Long.MAX_VALUE arrive negative.
					long _arg0 = _input.read_ulonglong();
					_out = handler.createReply();
					ping(_arg0);
					break;
				}

				case 8: // imr/Activator/removeCommand
		try
		{
					ServerName _arg0 = ServerNameHelper.read(_input);
					_out = handler.createReply();
	removeCommand(_arg0);
			} catch (NotFound _ex0)
			{ 
				_out = handler.createExceptionReply();
				NotFoundHelper.write(_out,_ex0);
			}
					break;
				
				case 9: // imr/Activator/_set_id
					_out = handler.createReply();
					// Setter replies carry no body. Reading the new value after creating the reply
					// works because the input and output are separate streams.
					id(_input.read_ulonglong());
					break;
				
				case 10: // imr/Activator/_set_heartbeat
					_out = handler.createReply();
					heartbeat(_input.read_ulong());
					break;
				
				case 11: // imr/Activator/serverStarted
		try
		{
					ServerName _arg0 = ServerNameHelper.read(_input);
					_out = handler.createReply();
	serverStarted(_arg0);
			} catch (UnknownServer _ex0)
			{ 
				_out = handler.createExceptionReply();
				UnknownServerHelper.write(_out,_ex0);
			}
					break;
				
			}
	// All twelve cases assign _out, so any recognised operation returns a non-null reply.
	return _out;
	}

	/**
	 * Ignores both arguments and returns the same id array for every object id.
	 */
	public String[] _all_interfaces(POA poa, byte[] obj_id) {
		return ids;
	} // _all_interfaces
}
