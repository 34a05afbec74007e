/*
 * Client proxy for the IMRClient interface and its single operation, registerIMR. Each call loops
 * until it completes. For a remote target it marshals the Repository into a request and sends it.
 * For a colocated servant it calls the implementation directly, between preinvoke and postinvoke.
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
 * Interface definition: IMRClient.
 */
public class _IMRClientStub
    extends ObjectImpl 
    implements IMRClient
{
    private String[] ids = { "IDL:imr/IMRClient:1.0"};

    public String[] _ids()
    {
        return ids;
    }
    public void registerIMR(Repository rep)
    {
        for( ;; )
        {
            if( !_is_local() )
            {
                InputStream _is = null;
                OutputStream _os = null;
                try
                {
                    // The true flag means a reply is expected, so _invoke returns only after the
                    // reply or an exception arrives.
                    _os = _request( "registerIMR", true );
                    RepositoryHelper.write( _os, rep );
                    _is = _invoke( _os );
                    return;
                }
                catch( RemarshalException _rx )
                {
                    // The ORB asked for the request to be marshalled again, for example after a
                    // location forward, so the loop rebuilds the request from scratch.
                    continue;
                }
                catch( ApplicationException _ax )
                {
                    // registerIMR declares no user exceptions. Any application exception therefore
                    // has its stream closed and is then reported as a RuntimeException carrying
                    // its repository ID.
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
                    // This runs on every exit path, including retries, so each attempt releases
                    // its reply stream.
                    _releaseReply( _is );
                }
            }

            /**
             * Call operation registerIMR using the
             * Portable Servant Invocation API (PSIAPI)
             */
            ServantObject _so = _servant_preinvoke( "registerIMR", _opsClass );
            // A null result means the servant cannot be used locally. The loop starts again and
            // re-checks _is_local, which may send the call remotely instead.
            if (_so == null)
               continue;

            IMRClientOperations _localServant = (IMRClientOperations)_so.servant;

            try
            {
                _localServant.registerIMR(rep);
                // ServantObjectExt lets the ORB learn how the local call ended; a plain
                // ServantObject gets no such notice.
                if( _so instanceof ServantObjectExt )
                   ((ServantObjectExt) _so).normalCompletion();
                return;
            }
            catch( RuntimeException re )
            {
                if( _so instanceof ServantObjectExt )
                   ((ServantObjectExt) _so).exceptionalCompletion(re);
                throw re;
            }
            catch( Error err )
            {
                if( _so instanceof ServantObjectExt )
                   ((ServantObjectExt) _so).exceptionalCompletion(err);
                throw err;
            }
            finally
            {
                _servant_postinvoke( _so );
            }
        }
    }

    /**
     * Passed to _servant_preinvoke as the type that the local servant must have.
     */
    public static final Class _opsClass = IMRClientOperations.class;
}
