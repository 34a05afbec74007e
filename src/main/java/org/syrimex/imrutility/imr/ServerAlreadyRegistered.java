/*
 * User exception that carries a server id. The no-argument and id-only constructors pass the
 * helper's repository id to UserException as the message; the two-argument form passes the given
 * reason instead.
 */
package org.syrimex.imrutility.imr;

public final class ServerAlreadyRegistered extends org.omg.CORBA.UserException {
    public long id;

    public ServerAlreadyRegistered() {
        super(ServerAlreadyRegisteredHelper.id());
    }

    public ServerAlreadyRegistered(String _reason, long id) {
        super(_reason);
        this.id = id;

    }

    public ServerAlreadyRegistered(long id) {
        super(ServerAlreadyRegisteredHelper.id());
        this.id = id;
    }

}
