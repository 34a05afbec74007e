/*
 * Client proxy for the Registry interface. Each method writes its arguments into a request for the
 * named operation, sends it with the ObjectImpl request methods inherited through _ServerStub, and
 * reads the reply. Every method uses the same loop: a RemarshalException restarts the request from
 * scratch. A user exception is mapped by repository id to its declared Java exception, or
 * otherwise to RuntimeException. A finally block closes the output stream and releases the reply
 * each time.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Interface definition: Registry.
 */
public class _RegistryStub
    extends _ServerStub
    implements Registry
{
    /**
     * Repository ids of this interface and of Server, most derived first; _ids() returns this
     * array for the ORB's type checks.
     */
    private String[] ids = { "IDL:imr/Registry:1.0", "IDL:imr/Server:1.0" };

    public String[] _ids()
    {
        return ids;
    }

    public AlivenessPolicy aliveness()
    {
        // The loop repeats only when the ORB raises RemarshalException to have the request
        // marshalled and sent again; every other outcome returns or throws.
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // "_get_aliveness" is the IDL accessor operation for reading the attribute; true
                // asks for a reply.
                _os = _request( "_get_aliveness", true );
                _is = _invoke( _os );
                AlivenessPolicy _result = AlivenessPolicyHelper.read( _is );
                return _result;
            }
            catch( RemarshalException _rx )
            {
                continue;
            }
            catch( ApplicationException _ax )
            {
                // The id is taken before the stream is closed. The attribute declares no user
                // exceptions, so any id ends as a RuntimeException.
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
                // _os is still null when _request itself throws, hence the check; _releaseReply is
                // called with _is whether or not a reply arrived.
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

    public void aliveness(AlivenessPolicy aliveness)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // The matching "_set_aliveness" setter writes the new policy after the header and
                // only waits for the empty reply.
                _os = _request( "_set_aliveness", true );
                AlivenessPolicyHelper.write( _os, aliveness );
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
     * id travels both ways: its value goes out as an unsigned 64-bit integer, and the reply's id
     * replaces it. ret receives the endpoint profiles. Neither holder changes unless the call
     * returns normally.
     */
    public void registerPOA(org.omg.CORBA.LongHolder id, String[] names, Registration reg, EndpointProfileSeqHolder ret)
        throws ImplActive, NotFound, AlreadyRegistered
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "registerPOA", true );
                _os.write_ulonglong( id.value );
                POANameSeqHelper.write( _os, names );
                RegistrationHelper.write( _os, reg );
                _is = _invoke( _os );
                // The read order must follow the reply layout: the returned id first, then the
                // profile sequence.
                id.value = _is.read_ulonglong();
                ret.value = EndpointProfileSeqHelper.read( _is );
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
                    // Each declared user exception is read from the reply stream by its helper and
                    // then thrown. The inner finally closes that stream only after the read,
                    // because the throw expression is evaluated first. An undeclared id becomes a
                    // RuntimeException.
                    if( _id.equals( "IDL:imr/ImplActive:1.0" ) )
                    {
                        throw ImplActiveHelper.read( _ax.getInputStream() );
                    }
                    else if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
                        throw NotFoundHelper.read( _ax.getInputStream() );
                    }
                    else if( _id.equals( "IDL:imr/AlreadyRegistered:1.0" ) )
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

    public void deregisterPOA(long id, String[] names)
        throws NotFound
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // Sends the id and the POA names and waits for an empty reply; NotFound is the
                // only user exception mapped.
                _os = _request( "deregisterPOA", true );
                _os.write_ulonglong( id );
                POANameSeqHelper.write( _os, names );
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
                    if( _id.equals( "IDL:imr/NotFound:1.0" ) )
                    {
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

    public long nextID()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "nextID", true );
                _is = _invoke( _os );
                // The reply is read as an unsigned 64-bit integer, so a value above Long.MAX_VALUE
                // comes back negative in Java.
                long _result = _is.read_ulonglong();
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
