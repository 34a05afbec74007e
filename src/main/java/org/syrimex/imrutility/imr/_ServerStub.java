/*
 * Client-side CORBA stub for the Server interface: it reads and writes the id and heartbeat
 * attributes, sends ping, and sends shutdown. Each method builds a two-way request with _request,
 * marshals its argument, calls _invoke, and reads any result from the reply stream. A
 * RemarshalException repeats the attempt from the start. An ApplicationException is turned into a
 * RuntimeException, because no operation here declares a user exception. The finally block closes
 * the request stream and releases the reply on every exit.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Interface definition: Server.
 */
public class _ServerStub
    extends ObjectImpl
    implements Server
{
    /**
     * The only repository ID this stub reports; unlike the Repository stub, it lists no inherited
     * interfaces.
     */
    private String[] ids = { "IDL:imr/Server:1.0" };

    /**
     * Returns the same array instance on every call.
     */
    public String[] _ids()
    {
        return ids;
    }

    /**
     * Reads the id attribute through "_get_id". The unsigned 64-bit wire value is stored in a Java
     * long, so values from 2^63 up come back negative; for example 2^64 - 1 reads as -1.
     */
    public long id()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_get_id", true );
                _is = _invoke( _os );
                long _result = _is.read_ulonglong();
                return _result;
            }
            catch( RemarshalException _rx )
            {
                // Rebuild and resend the request; the finally block has already closed the old
                // request stream and released the old reply.
                continue;
            }
            catch( ApplicationException _ax )
            {
                // No user exceptions are declared, so the ID is only used in the RuntimeException
                // message after the exception stream is closed.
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
                // Skipped when _request threw before a stream existed.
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
                // Runs on retries as well, with _is null when no reply was obtained.
                _releaseReply( _is );
            }
        }
    }

    /**
     * Writes the id attribute as an unsigned 64-bit value; a negative long goes out as its
     * two's-complement bits.
     */
    public void id(long id)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_set_id", true );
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
     * Reads the heartbeat attribute as an unsigned 32-bit value stored in an int, so values of
     * 2^31 and above come back negative.
     */
    public int heartbeat()
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_get_heartbeat", true );
                _is = _invoke( _os );
                int _result = _is.read_ulong();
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
     * Writes the heartbeat attribute through "_set_heartbeat"; the call returns only after the
     * server's reply arrives.
     */
    public void heartbeat(int heartbeat)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "_set_heartbeat", true );
                _os.write_ulong( heartbeat );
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
     * Sends a ping carrying a 64-bit id. Because the request is two-way, a normal return means the
     * server answered.
     */
    public void ping(long id)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                _os = _request( "ping", true );
                // The id is written as ulonglong, the same wire type the id attribute uses.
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
     * Asks the server to shut down, with the wait flag as a single boolean.
     */
    public void shutdown(boolean wait)
    {
        for( ;; )
        {
            InputStream _is = null;
            OutputStream _os = null;
            try
            {
                // Sent as two-way like every other call, so this method blocks until the server
                // replies to the shutdown request.
                _os = _request( "shutdown", true );
                _os.write_boolean( wait );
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
