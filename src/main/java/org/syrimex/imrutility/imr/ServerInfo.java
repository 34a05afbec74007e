/*
 * Plain struct pairing a server id with its state and Server reference; the no-argument
 * constructor leaves id 0 and both references null.
 */
package org.syrimex.imrutility.imr;


public final class ServerInfo implements org.omg.CORBA.portable.IDLEntity
{

  public long id = (long)0;

  public org.syrimex.imrutility.imr.ServerState state = null;

  public org.syrimex.imrutility.imr.Server srv = null;

  public ServerInfo ()
  {
  }

  public ServerInfo (long _id, org.syrimex.imrutility.imr.ServerState _state, org.syrimex.imrutility.imr.Server _srv)
  {
    id = _id;
    state = _state;
    srv = _srv;
  }

}
