/*
 * Client-side proxy for the Activator interface: each public method either marshals its arguments
 * into a CORBA request and decodes the reply, or calls the servant directly through
 * ActivatorOperations when the target is collocated. Every method runs the same loop, which
 * re-sends after RemarshalException and re-checks locality when the ORB hands out no local
 * servant. On the remote path, application exceptions are matched by repository ID and rebuilt as
 * the declared IDL exceptions by their helpers; any other ID becomes a RuntimeException. Attribute
 * access uses the _get_ and _set_ operation names, so heartbeat and id each appear twice, once as
 * getter and once as setter. The class-wide _opsClass is resolved once at class initialisation and
 * passed to every local dispatch as the type the servant must implement.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.ServantObjectExt;

/**
 * Extends ObjectImpl, so the ORB delegate behind it supplies _request, _invoke, _releaseReply and
 * the servant pre/post hooks that every method below relies on.
 */
public class _ActivatorStub
        extends ObjectImpl
        implements Activator
{

    /**
     * Repository IDs reported through _ids(): the Activator type ID first, then the Server type
     * ID.
     */
    private String[] ids = {"IDL:imr/Activator:1.0", "IDL:imr/Server:1.0"};
    /**
     * Resolved during class initialisation. activatorOperationsClass still holds its default null
     * then, so classForName loads ActivatorOperations and the result is stored in both fields. A
     * missing class surfaces as NoClassDefFoundError from static initialisation, and the stub
     * class then cannot be used.
     */
    public static final Class _opsClass = _ActivatorStub.activatorOperationsClass != null ? _ActivatorStub.activatorOperationsClass : (_ActivatorStub.activatorOperationsClass = _ActivatorStub.classForName("org.syrimex.imrutility.imr.ActivatorOperations"));
    /**
     * Cache read and written only by the _opsClass initialiser. It is package-private and not
     * final, but _opsClass keeps the value it received at load time even if this field is later
     * changed.
     */
    static Class activatorOperationsClass;

    /**
     * Returns the ids array itself rather than a copy, so a caller that writes into it changes the
     * IDs this stub reports from then on.
     */
    public String[] _ids()
    {
        return this.ids;
    }

    /**
     * Reads the heartbeat attribute through the _get_heartbeat operation. The IDL unsigned long is
     * held in a Java int, so a wire value of 4294967295 comes back as -1; use
     * Integer.toUnsignedLong to recover the unsigned value.
     */
    public int heartbeat()
    {
        // The loop exists only for retries. Every successful path returns and every failure
        // throws, so another pass happens only after RemarshalException or a null ServantObject.
        while (true)
        {
            // _is_local is asked on every pass, so a reference whose locality changes between
            // attempts takes the other route on the retry.
            if (!_is_local())
            {
                // Both streams start null so the finally block can tell whether a request was
                // created and whether a reply came back.
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    // True requests a reply; the getter needs it, since the attribute value comes
                    // back in that reply.
                    _os = _request("_get_heartbeat", true);

                    // _invoke sends the request and blocks for the reply. A user exception raised
                    // by the target arrives as ApplicationException, and a request to send again
                    // arrives as RemarshalException.
                    _is = _invoke(_os);
                    // Decoding happens inside the try, so a failure while reading still passes
                    // through finally and releases the reply.
                    int _result = _is.read_ulong();
                    return _result;
                } catch (RemarshalException _rx)
                {
                    // The ORB asked for the request to be sent again, for example after a location
                    // forward. Finally still closes this attempt's streams before the next pass
                    // builds fresh ones.
                    continue;
                } catch (ApplicationException _ax)
                {
                    // The getter declares no user exceptions, so any ID here is unexpected. It is
                    // saved for the message before the exception stream is closed.
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        // An IOException while draining the exception reply is rethrown unchecked,
                        // and the repository ID is not included in that message.
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    // _os is null only if _request itself threw, so there is nothing to close.
                    if (_os != null)
                    {
                        try
                        {
                            // An IOException from close is turned into RuntimeException; thrown
                            // from finally, it replaces any return value or exception already in
                            // flight.
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    // Runs on every exit, including the retry after RemarshalException. _is is
                    // still null when _invoke did not return normally.
                    _releaseReply(_is);
                }
            } else
            {
                // Local path: asks the ORB for the collocated servant, checked against
                // ActivatorOperations, under the same operation name the remote path sends.
                ServantObject _so = _servant_preinvoke("_get_heartbeat", this._opsClass);

                // A null ServantObject means no local servant can serve this call. The loop
                // retries, and _is_local chooses the route again.
                if (_so == null)
                {
                    continue;
                }

                // The cast relies on the type check _servant_preinvoke made against _opsClass.
                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // The servant runs on the caller's thread with no marshalling, so the int
                    // returns exactly as the servant produced it.
                    int _result = _localServant.heartbeat();

                    // Only ServantObjectExt instances take completion notices; a plain
                    // ServantObject gets only the postinvoke in finally.
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return _result;
                } catch (RuntimeException re)
                {
                    // The notice comes before the rethrow, so the ORB learns of the failure before
                    // postinvoke runs in finally.
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    // Errors get the same notice, since exceptionalCompletion accepts any
                    // Throwable.
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    // Pairs with the preinvoke above and runs on every exit from this try. The
                    // null case never reaches here because its continue comes before the try.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one server name and returns the CommandInfo array decoded by CommandInfoSeqHelper. On
     * the local path the servant's own array is returned; the stub makes no copy of it.
     */
    public CommandInfo[] listPOACommands(ServerName server)
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    // The operation name must match what the server side dispatches on; a mismatch
                    // fails on the target rather than here.
                    _os = _request("listPOACommands", true);

                    // Arguments are written after _request and before _invoke, in IDL parameter
                    // order; here that is the single ServerName.
                    ServerNameHelper.write(_os, server);

                    _is = _invoke(_os);
                    // The reply holds only the sequence, so the helper reads the whole body.
                    CommandInfo[] _result = CommandInfoSeqHelper.read(_is);
                    return _result;
                } catch (RemarshalException _rx)
                {
                    // Retrying re-marshals server from scratch, so the argument object must still
                    // hold the same value on the next pass.
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    // listPOACommands declares no user exceptions, so every ApplicationException
                    // ends as a RuntimeException that names the ID.
                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                // The same operation name as the remote request keeps local and remote dispatch
                // aligned for the ORB's checks.
                ServantObject _so = _servant_preinvoke("listPOACommands", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // The caller's server object is handed to the servant as is, so any change the
                    // servant makes to it is visible to the caller on this path.
                    CommandInfo[] _result = _localServant.listPOACommands(server);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return _result;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Asks the target to start the named server, passing shared as a flag. StartupFailed and
     * UnknownServer are the only typed exceptions: the remote path rebuilds them by repository ID,
     * and the local path rethrows the servant's own instances.
     */
    public void startServer(ServerName server, boolean shared)
            throws StartupFailed, UnknownServer
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("startServer", true);

                    ServerNameHelper.write(_os, server);
                    // The boolean follows the ServerName in the request body; the receiver decodes
                    // in the same order, so these two writes cannot be swapped.
                    _os.write_boolean(shared);

                    // The reply is kept in _is only so finally can release it; there is no result
                    // to read.
                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    // Inner try with its own finally: the typed exception is read from the stream
                    // first and the stream closed afterwards. An IOException from close replaces
                    // whichever exception was about to propagate.
                    try
                    {
                        // IDs are compared exactly, including the version suffix, so any other
                        // version falls through to the RuntimeException.
                        if (_id.equals("IDL:imr/StartupFailed:1.0"))
                        {
                            // The helper reads the exception body from the same stream the finally
                            // below closes, so reading must finish before that close.
                            throw StartupFailedHelper.read(_ax.getInputStream());
                        } else if (_id.equals("IDL:imr/UnknownServer:1.0"))
                        {
                            throw UnknownServerHelper.read(_ax.getInputStream());
                        }
                        // Reached only when the ID matches neither declared exception.
                        throw new RuntimeException("Unexpected exception " + _id);
                    } finally
                    {
                        try
                        {
                            // consume the exception
                            _ax.getInputStream().close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally
                {
                    // Outer finally, run after the inner one: it closes the request and releases
                    // the reply whether a typed exception, a RuntimeException or a normal return
                    // leaves the try.
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                // Local dispatch of startServer; the servant receives both arguments unchanged.
                ServantObject _so = _servant_preinvoke("startServer", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    _localServant.startServer(server, shared);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (StartupFailed ex)
                {
                    // Declared exceptions are caught before RuntimeException, so each is reported
                    // and rethrown with its own type.
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(ex);
                    }

                    throw ex;
                } catch (UnknownServer ex)
                {
                    // UnknownServer gets the same treatment as StartupFailed; the order of these
                    // two catches does not change which one runs.
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(ex);
                    }

                    throw ex;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one CommandInfo. AlreadyRegistered is the only declared exception and the only
     * repository ID rebuilt as a typed exception; any other ID ends as RuntimeException.
     */
    public void addCommand(CommandInfo command)
            throws AlreadyRegistered
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("addCommand", true);

                    // The whole CommandInfo is marshalled by its helper as the single argument.
                    CommandInfoHelper.write(_os, command);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // Only this exact ID is rebuilt as AlreadyRegistered; the helper reads its
                        // fields from the exception stream.
                        if (_id.equals("IDL:imr/AlreadyRegistered:1.0"))
                        {
                            throw AlreadyRegisteredHelper.read(_ax.getInputStream());
                        }
                        // Thrown from inside the try so the inner finally still closes the
                        // exception stream first.
                        throw new RuntimeException("Unexpected exception " + _id);
                    } finally
                    {
                        try
                        {
                            // consume the exception
                            _ax.getInputStream().close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("addCommand", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // On the local path the servant receives the caller's CommandInfo object
                    // itself, not a decoded copy.
                    _localServant.addCommand(command);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (AlreadyRegistered ex)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(ex);
                    }

                    throw ex;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as listPOACommands but with no argument: the request carries only the operation
     * name and the reply is a CommandInfo sequence.
     */
    public CommandInfo[] listCommands()
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("listCommands", true);

                    // With no arguments, _invoke follows _request directly.
                    _is = _invoke(_os);
                    CommandInfo[] _result = CommandInfoSeqHelper.read(_is);
                    return _result;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    // No user exceptions are declared for listCommands, so every ID ends up here.
                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("listCommands", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // The servant's array is returned unchanged; the stub itself makes no copy of
                    // it on the local path.
                    CommandInfo[] _result = _localServant.listCommands();

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return _result;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends the wait flag and returns once the reply arrives. Because a reply is requested, the
     * caller blocks until the target answers, whatever the servant does with the flag.
     */
    public void shutdown(boolean wait)
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("shutdown", true);

                    // The flag is the only argument and is written as a CORBA boolean.
                    _os.write_boolean(wait);

                    // The reply has no body, but waiting for it is what surfaces an
                    // ApplicationException or a retry request.
                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("shutdown", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // Locally the flag goes straight to the servant, and the call returns when the
                    // servant's shutdown method returns.
                    _localServant.shutdown(wait);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the id attribute through _get_id. The unsigned 64-bit value sits in a signed long, so
     * values from 2^63 upward come back negative; 2^64-1 reads as -1.
     */
    public long id()
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("_get_id", true);

                    _is = _invoke(_os);
                    // read_ulonglong must match the write_ulonglong used by the _set_id setter
                    // below so the value keeps the same bits.
                    long _result = _is.read_ulonglong();
                    return _result;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    // The attribute getter declares no user exceptions, so the ID is reported as
                    // unexpected.
                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("_get_id", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // The servant's long is returned as is; no unsigned conversion happens on
                    // either path.
                    long _result = _localServant.id();

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return _result;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one unsigned 64-bit value and expects an empty reply. The long's bits go on the wire
     * unchanged, so -1 is sent as 2^64-1.
     */
    public void ping(long id)
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("ping", true);

                    // The argument is written as ulonglong; the receiver decodes it as that type,
                    // so widening or narrowing it here would change the message layout.
                    _os.write_ulonglong(id);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("ping", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // Locally the servant gets the signed long directly, so -1 reaches it as -1,
                    // not as 2^64-1.
                    _localServant.ping(id);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one server name. NotFound is the only declared exception and the only repository ID
     * rebuilt by its helper; every other ID becomes a RuntimeException.
     */
    public void removeCommand(ServerName server)
            throws NotFound
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("removeCommand", true);

                    // The server name is the whole request body.
                    ServerNameHelper.write(_os, server);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // Exact ID match, version suffix included.
                        if (_id.equals("IDL:imr/NotFound:1.0"))
                        {
                            // NotFoundHelper reads the exception body before the inner finally
                            // closes the stream.
                            throw NotFoundHelper.read(_ax.getInputStream());
                        }
                        throw new RuntimeException("Unexpected exception " + _id);
                    } finally
                    {
                        try
                        {
                            // consume the exception
                            _ax.getInputStream().close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("removeCommand", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    _localServant.removeCommand(server);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (NotFound ex)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(ex);
                    }

                    throw ex;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Setter for the id attribute, sent as _set_id. It shares the name id with the getter and
     * differs from it in operation name and in data flowing to the target instead of back.
     */
    public void id(long id)
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("_set_id", true);

                    // Written as ulonglong, the same encoding the getter reads, so a set followed
                    // by a get returns the same long bits.
                    _os.write_ulonglong(id);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                // The local path uses the _set_id name as well, so a servant check by operation
                // name sees the setter.
                ServantObject _so = _servant_preinvoke("_set_id", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    _localServant.id(id);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Setter for the heartbeat attribute, sent as _set_heartbeat. write_ulong sends the int's 32
     * bits unchanged, so a heartbeat of -1 arrives at a remote target as 4294967295.
     */
    public void heartbeat(int heartbeat)
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("_set_heartbeat", true);

                    // The encoding matches the getter's read_ulong, so the value survives a round
                    // trip bit for bit.
                    _os.write_ulong(heartbeat);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // consume the exception
                        _ax.getInputStream().close();
                    } catch (IOException e)
                    {
                        throw new RuntimeException("Unexpected exception " + e.toString());
                    }

                    throw new RuntimeException("Unexpected exception " + _id);
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("_set_heartbeat", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // Locally the servant receives the signed int exactly as passed, with no
                    // unsigned reinterpretation.
                    _localServant.heartbeat(heartbeat);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends one server name and expects an empty reply. UnknownServer is the only declared
     * exception and the only repository ID rebuilt by its helper.
     */
    public void serverStarted(ServerName server)
            throws UnknownServer
    {
        while (true)
        {
            if (!_is_local())
            {
                InputStream _is = null;
                OutputStream _os = null;

                try
                {
                    _os = _request("serverStarted", true);

                    ServerNameHelper.write(_os, server);

                    _is = _invoke(_os);

                    return;
                } catch (RemarshalException _rx)
                {
                    continue;
                } catch (ApplicationException _ax)
                {
                    String _id = _ax.getId();

                    try
                    {
                        // Exact match on the UnknownServer ID, the same one startServer checks.
                        if (_id.equals("IDL:imr/UnknownServer:1.0"))
                        {
                            throw UnknownServerHelper.read(_ax.getInputStream());
                        }
                        // Any other ID is reported unchecked after the inner finally closes the
                        // stream.
                        throw new RuntimeException("Unexpected exception " + _id);
                    } finally
                    {
                        try
                        {
                            // consume the exception
                            _ax.getInputStream().close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }
                } finally
                {
                    if (_os != null)
                    {
                        try
                        {
                            _os.close();
                        } catch (IOException e)
                        {
                            throw new RuntimeException("Unexpected exception " + e.toString());
                        }
                    }

                    _releaseReply(_is);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("serverStarted", this._opsClass);

                if (_so == null)
                {
                    continue;
                }

                ActivatorOperations _localServant = (ActivatorOperations) _so.servant;

                try
                {
                    // The servant receives the caller's ServerName object directly.
                    _localServant.serverStarted(server);

                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).normalCompletion();
                    }

                    return;
                } catch (UnknownServer ex)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(ex);
                    }

                    throw ex;
                } catch (RuntimeException re)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(re);
                    }

                    throw re;
                } catch (Error err)
                {
                    if (_so instanceof ServantObjectExt)
                    {
                        ((ServantObjectExt) _so).exceptionalCompletion(err);
                    }

                    throw err;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Loads a class by name with Class.forName, turning ClassNotFoundException into a
     * NoClassDefFoundError whose cause is the original. Within this class it is called only from
     * the _opsClass initialiser.
     */
    static Class classForName(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            } catch (ClassNotFoundException cnfe)
            {
                // initCause returns Throwable, so the outer catch receives it as a Throwable and
                // passes it through rethrow unchanged.
                throw new NoClassDefFoundError().initCause(cnfe);
            }
        } catch (Throwable t)
        {
            // rethrow never returns; the surrounding throw only lets this path end without a
            // return value. Any other Throwable from Class.forName, such as an initialisation
            // error, also passes through unchanged.
            throw rethrow(t);
        }
    }

    /**
     * Throws any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site, so a checked exception can leave classForName, whose throws clause is empty.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and is not tested at run time, so the original object is
        // thrown with its own type.
        throw (T) thrown;
    }
}
