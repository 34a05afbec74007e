package org.syrimex.imrutility.imr;

/**
 * Enumeration: ActivationMode.
 */
  public final class ActivationMode
    implements org.omg.CORBA.portable.IDLEntity
  {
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
    public static ActivationMode from_int(int value)
    {
        switch (value)
        {
            case _NORMAL:
                return NORMAL;
            case _MANUAL:
                return MANUAL;
            case _PER_CLIENT:
                return PER_CLIENT;
            case _AUTO_START:
                return AUTO_START;
            default:
                throw new org.omg.CORBA.BAD_PARAM();
        }
    }
    
   /**
    * protected constructor to prevent instantiation
    * in application code.
    */
    protected ActivationMode(int newValue)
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
    
    public static final int _NORMAL = 0;
    public static final ActivationMode NORMAL= 
        new ActivationMode(_NORMAL);
    public static final int _MANUAL = 1;
    public static final ActivationMode MANUAL= 
        new ActivationMode(_MANUAL);
    public static final int _PER_CLIENT = 2;
    public static final ActivationMode PER_CLIENT= 
        new ActivationMode(_PER_CLIENT);
    public static final int _AUTO_START = 3;
    public static final ActivationMode AUTO_START= 
        new ActivationMode(_AUTO_START);
}
