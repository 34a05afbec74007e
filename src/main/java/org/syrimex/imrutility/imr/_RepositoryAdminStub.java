/*
 * Client proxy for RepositoryAdmin that adds query operations on top of _RepositoryStub. Each
 * sends one request, with at most one argument, and reads the reply through the matching sequence
 * helper. The retry, exception-mapping and cleanup loop is the same as in the other stubs. A
 * RemarshalException resends the request, a declared NotFound is rethrown, other ids become
 * RuntimeException, and the output stream and reply are released in finally.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Interface definition: RepositoryAdmin.
 */
public class _RepositoryAdminStub
    extends _RepositoryStub
    implements RepositoryAdmin
{
    /**
     * Five repository ids, this interface first and then the interfaces it inherits; _ids()
     * returns this array for type checks.
     */
    private String[] ids = { "IDL:imr/RepositoryAdmin:1.0", "IDL:imr/Repository:1.0", "IDL:imr/Server:1.0", "IDL:imr/IMRClient:1.0", "IDL:imr/Registry:1.0" };

    public String[] _ids()
    {
        return ids;
    }

    public ImplInfo[] listAllImpls()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // Takes no arguments; the reply is read as an ImplInfo sequence.
                _os = _request( "listAllImpls", true );
                _is = _invoke( _os );
                ImplInfo[] _result = ImplInfoSeqHelper.read( _is );
                return _result;
            }
            catch( RemarshalException _rx )
            {
                // Restarts the whole request, with a fresh output stream, each time the ORB asks
                // for remarshalling.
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
                // listAllImpls declares no user exceptions, so every id reaches the caller as a
                // RuntimeException after the reply stream is closed.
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
                // Runs on every path, including the retry, so each attempt's output stream is
                // closed and its reply released before the next.
                _releaseReply( _is );
            }
        }
    }

    public ServerInfo[] listServers(ServerName pattern)
        throws NotFound
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // The pattern is the only argument, written with ServerNameHelper.
                _os = _request( "listServers", true );
                ServerNameHelper.write( _os, pattern );
                _is = _invoke( _os );
                ServerInfo[] _result = ServerInfoSeqHelper.read( _is );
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
                    if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
                        // NotFound is read from the reply stream before the inner finally closes
                        // it; any other id becomes a RuntimeException.
                        throw NotFoundHelper.read( _ax.getInputStream() );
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

    public POAInfo[] listPOAs(long impl_id)
        throws NotFound
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "listPOAs", true );
                // impl_id goes out as an unsigned 64-bit integer. The reply is decoded by
                // POAInfoSeqHelper.read, which raises MARSHAL when the count exceeds the bytes the
                // stream reports available.
                _os.write_ulonglong( impl_id );
                _is = _invoke( _os );
                POAInfo[] _result = POAInfoSeqHelper.read( _is );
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
                    if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
                        throw NotFoundHelper.read( _ax.getInputStream() );
                    }
                    // An id other than NotFound ends as a RuntimeException naming that id.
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

    public ServerInfo[] listActivators()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // Reads a ServerInfo sequence like listServers, but takes no pattern and declares
                // no user exception.
                _os = _request( "listActivators", true );
                _is = _invoke( _os );
                ServerInfo[] _result = ServerInfoSeqHelper.read( _is );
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
}
