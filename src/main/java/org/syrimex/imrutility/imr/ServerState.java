package org.syrimex.imrutility.imr;

/**
 * Enumeration: ServerState.
 */
  public final class ServerState
    implements org.omg.CORBA.portable.IDLEntity
  {
    /**
     * Holds -1 only until the constructor runs; the shared constants carry 0, 1 or 2.
     */
    private int value = -1;
    
    /**
     * Convert from an instance of this class to an
     * <code>int</code> value.
     *
     * @return an <code>int</code> value.
     */
    public int value()
    {
        return value;
    }
    
   /**
    * Convert from an <code>int</code> value to an 
    * instance of this class type.
    *
    * @return a class instance.
    * @exception org.omg.CORBA.BAD_PARAM if the argument does not
    *    correspond to an enumerate value.
    */
    public static ServerState from_int(int value)
    {
        // Returns the shared constant, so states can be compared with ==. Any other code throws
        // BAD_PARAM.
        switch (value)
        {
            case _ACTIVE:
                return ACTIVE;
            case _INACTIVE:
                return INACTIVE;
            case _UNKNOWN:
                return UNKNOWN;
            default:
                throw new org.omg.CORBA.BAD_PARAM();
        }
    }
    
   /**
    * protected constructor to prevent instantiation
    * in application code.
    */
    protected ServerState(int newValue)
    {
        value = newValue;
    }
    /**
     * generated special method for enum types.
     */
    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int(value());
    }
    
    /**
     * These codes are the wire values and must stay in the same order as the names given in
     * ServerStateHelper.type.
     */
    public static final int _ACTIVE = 0;
    public static final ServerState ACTIVE= 
        new ServerState(_ACTIVE);
    public static final int _INACTIVE = 1;
    public static final ServerState INACTIVE= 
        new ServerState(_INACTIVE);
    public static final int _UNKNOWN = 2;
    public static final ServerState UNKNOWN= 
        new ServerState(_UNKNOWN);
}
