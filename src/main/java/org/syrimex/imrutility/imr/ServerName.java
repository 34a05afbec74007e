/*
 * Union of an implementation name string and a two-level array of POA names, chosen by a boolean
 * discriminator that each setter updates. Each getter throws BAD_OPERATION while the other branch
 * is active. A new instance has discriminator false and poas null.
 */
package org.syrimex.imrutility.imr;


public final class ServerName implements org.omg.CORBA.portable.IDLEntity
{
  private boolean _d;

  public boolean discriminator ()
  {
    return _d;
  }

  private java.lang.String impl;

  public java.lang.String impl ()
        throws org.omg.CORBA.BAD_OPERATION
  {
    if (_d != true)
      throw new org.omg.CORBA.BAD_OPERATION ();
    return this.impl;
  }

  public void impl (java.lang.String value)
  {
    _d = true;
    this.impl = value;
  }

  private java.lang.String poas[][];

  public java.lang.String[][] poas ()
        throws org.omg.CORBA.BAD_OPERATION
  {
    if (_d != false)
      throw new org.omg.CORBA.BAD_OPERATION ();
    return this.poas;
  }

  public void poas (java.lang.String[][] value)
  {
    _d = false;
    this.poas = value;
  }

  public ServerName ()
  {
  }

}
