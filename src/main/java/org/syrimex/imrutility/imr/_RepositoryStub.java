/*
 * Client-side CORBA stub that turns each Repository call into a remote request and turns the reply
 * back into a Java value or exception. It inherits the Registry operations from _RegistryStub and
 * adds the timeout and flag attributes plus the registration and locate operations. Every method
 * follows the same sequence: open a request stream with _request, marshal the arguments in IDL
 * parameter order, send it with _invoke, then unmarshal the result from the reply stream. A
 * RemarshalException restarts the whole sequence. A user exception arrives as an
 * ApplicationException and is mapped by its repository ID, either to a declared exception or to a
 * RuntimeException. The finally block closes the request stream and releases the reply on every
 * exit, retries included.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Interface definition: Repository.
 */
public class _RepositoryStub
    extends _RegistryStub
    implements Repository
{
    /**
     * Repository IDs reported by _ids(), with the most derived type, Repository, first and the
     * inherited interfaces after it.
     */
    private String[] ids = { "IDL:imr/Repository:1.0", "IDL:imr/Server:1.0", "IDL:imr/IMRClient:1.0", "IDL:imr/Registry:1.0" };

    /**
     * Returns the same array instance on every call rather than building a new one.
     */
    public String[] _ids()
    {
        return ids;
    }

    /**
     * Reads the activeTimeout attribute. IDL attribute accessors travel under the operation name
     * "_get_" plus the attribute name. The unsigned 32-bit wire value is stored in a Java int, so
     * anything from 2^31 up comes back negative; for example 4294967295 reads as -1.
     */
    public int activeTimeout()
    {
        // The loop repeats only when a RemarshalException is caught. Every other path returns a
        // result or throws, so the loop does not spin on ordinary failures.
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // The true flag marks the request as expecting a reply, so _invoke waits for one
                // instead of sending a oneway message.
                _os = _request( "_get_activeTimeout", true );
                // _invoke sends the marshalled request and returns the reply stream. When the
                // server raises a user exception, _invoke throws ApplicationException instead.
                _is = _invoke( _os );
                // The reply body must be read with the same type the server wrote; reading any
                // other width would misalign the stream.
                int _result = _is.read_ulong();
                return _result;
            }
            catch( RemarshalException _rx )
            {
                // The ORB asks for the request to be rebuilt from scratch, for example after a
                // location forward. The finally block runs before the next pass, so each attempt
                // starts with new streams.
                continue;
            }
            catch( ApplicationException _ax )
            {
                // This attribute declares no user exceptions, so whatever ID arrives ends as a
                // RuntimeException that carries that ID.
                String _id = _ax.getId();
                try
                {
                    // The exception's reply stream is closed before the RuntimeException is
                    // thrown. If closing fails, the IOException text replaces the repository ID in
                    // the message.
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                // _os is still null when _request itself threw, so there is no stream to close on
                // that path.
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                // Runs on every exit, including each retry. _is is still null when _invoke never
                // returned a reply.
                _releaseReply( _is );
            }
        }
    }

    /**
     * Writes the activeTimeout attribute through "_set_activeTimeout". The reply carries no value,
     * but the request is still sent as two-way, so the call blocks until the server answers or
     * raises an exception.
     */
    public void activeTimeout(int activeTimeout)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_set_activeTimeout", true );
                // The value is written as an unsigned 32-bit integer, so a negative Java int goes
                // out as its two's-complement bit pattern; for example -1 is sent as 4294967295.
                _os.write_ulong( activeTimeout );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Reads the checkAlive flag through "_get_checkAlive". The reply body is a single boolean.
     */
    public boolean checkAlive()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // Uses the same two-way request pattern as the other accessors; only the operation
                // name and the result type differ.
                _os = _request( "_get_checkAlive", true );
                _is = _invoke( _os );
                boolean _result = _is.read_boolean();
                return _result;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Writes the checkAlive flag as a single boolean in the request body.
     */
    public void checkAlive(boolean checkAlive)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_set_checkAlive", true );
                _os.write_boolean( checkAlive );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Reads the allowAuto flag through "_get_allowAuto".
     */
    public boolean allowAuto()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_get_allowAuto", true );
                _is = _invoke( _os );
                boolean _result = _is.read_boolean();
                return _result;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Writes the allowAuto flag. Like the other setters, it returns only after the server's reply
     * has been received.
     */
    public void allowAuto(boolean allowAuto)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_set_allowAuto", true );
                _os.write_boolean( allowAuto );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Sends the id as an unsigned 64-bit value. The declared NotFound user exception is rebuilt
     * from the reply; every other exception ID becomes a RuntimeException.
     */
    public void deregisterAll(long id)
        throws NotFound
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "deregisterAll", true );
                _os.write_ulonglong( id );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                // From here, unlike the accessors, the exception stream is closed in a finally
                // block after the body has been read, because the declared exception is
                // unmarshalled from that same stream.
                String _id = _ax.getId();
                try
                {
                    // The repository ID picks which helper can decode the exception body; only the
                    // exact ID string matches.
                    if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
                        // NotFoundHelper.read builds the exception from the reply data before the
                        // finally block closes the stream.
                        throw NotFoundHelper.read( _ax.getInputStream() );
                    }
                    throw new RuntimeException( "Unexpected exception " + _id );
                }
                finally
                {
                    // Runs after either throw above. An IOException here replaces the exception
                    // already being thrown with a RuntimeException.
                    try
                    {
                        _ax.getInputStream().close();
                    }
                    catch( IOException e )
                    {
                        throw new RuntimeException( "Unexpected exception "
                                + e.toString() );
                    }
                }
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Registers an implementation. The ImplInfo is marshalled first and the Activator reference
     * second, matching the order in which the server reads them; swapping the two writes would
     * corrupt the request.
     */
    public void addImpl(ImplInfo iInfo, Activator startupLocation)
        throws AlreadyRegistered
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "addImpl", true );
                ImplInfoHelper.write( _os, iInfo );
                ActivatorHelper.write( _os, startupLocation );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    // AlreadyRegistered is the only user exception mapped to a typed exception
                    // here; any other ID is wrapped in a RuntimeException.
                    if( _id.equals( "IDL:imr/AlreadyRegistered:1.0" ) )
                    {
                        throw AlreadyRegisteredHelper.read( _ax.getInputStream() );
                    }
                    throw new RuntimeException( "Unexpected exception " + _id );
                }
                finally
                {
                    try
                    {
                        _ax.getInputStream().close();
                    }
                    catch( IOException e )
                    {
                        throw new RuntimeException( "Unexpected exception "
                                + e.toString() );
                    }
                }
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Removes an implementation, identified by its ServerName and the Activator it was registered
     * under. The two declared exceptions are matched by repository ID in turn.
     */
    public void removeImpl(ServerName name, Activator startupLocation)
        throws ImplActive, NotFound
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "removeImpl", true );
                ServerNameHelper.write( _os, name );
                ActivatorHelper.write( _os, startupLocation );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    // ImplActive is checked first, then NotFound; each branch reads the exception
                    // body from the reply before the finally block closes the stream.
                    if( _id.equals( "IDL:imr/ImplActive:1.0" ) )
                    {
                        throw ImplActiveHelper.read( _ax.getInputStream() );
                    }
                    else if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
                        throw NotFoundHelper.read( _ax.getInputStream() );
                    }
                    // Reached only when the ID matches neither declared exception.
                    throw new RuntimeException( "Unexpected exception " + _id );
                }
                finally
                {
                    try
                    {
                        _ax.getInputStream().close();
                    }
                    catch( IOException e )
                    {
                        throw new RuntimeException( "Unexpected exception "
                                + e.toString() );
                    }
                }
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Sends the server name as a string followed by the POA name sequence. The reply is a sequence
     * of EndpointProfile values read in a single helper call.
     */
    public EndpointProfile[] locate(String server, String[] poa)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "locate", true );
                _os.write_string( server );
                // The POA name sequence goes after the server string because the server reads
                // arguments in this order.
                POANameSeqHelper.write( _os, poa );
                _is = _invoke( _os );
                // EndpointProfileSeqHelper.read consumes the whole sequence from the reply stream;
                // how an empty array is handled depends on that helper.
                EndpointProfile[] _result = EndpointProfileSeqHelper.read( _is );
                return _result;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Same arguments and result as locate; only the operation name "imrLocateRequest" differs, so
     * the server dispatches it separately.
     */
    public EndpointProfile[] imrLocateRequest(String server, String[] poa)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "imrLocateRequest", true );
                _os.write_string( server );
                POANameSeqHelper.write( _os, poa );
                _is = _invoke( _os );
                EndpointProfile[] _result = EndpointProfileSeqHelper.read( _is );
                return _result;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }

    /**
     * Passes another Repository as an object reference. RepositoryHelper.write marshals the
     * reference itself, not the object's state.
     */
    public void registerIMR(Repository rep)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "registerIMR", true );
                // The reference is the only argument, so the request body holds nothing else.
                RepositoryHelper.write( _os, rep );
                _is = _invoke( _os );
                return;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                String _id = _ax.getId();
                try
                {
                    _ax.getInputStream().close();
                }
                catch( IOException e )
                {
                    throw new RuntimeException( "Unexpected exception "
                            + e.toString() );
                }
                throw new RuntimeException( "Unexpected exception " + _id );
            }
            finally
            {
                if (_os != null)
                {
                   try
                   {
                      _os.close();
                   }
                   catch( IOException e )
                   {
                       throw new RuntimeException( "Unexpected exception " + e.toString() );
                   }
                }
                _releaseReply( _is );
            }
        }
    }
}
