/*
 * Java mapping of an IDL enum as four shared instances, each wrapping its ordinal 0 to 3. from_int
 * turns a wire integer back into the matching shared instance.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL enum "AlivenessPolicy".
 */
public final class AlivenessPolicy 
	implements org.omg.CORBA.portable.IDLEntity
{
	private        int __value = -1;

	public static final int _PING = 0;
	public static final AlivenessPolicy PING = new AlivenessPolicy(_PING);
	public static final int _ON_LOOKUP = 1;
	public static final AlivenessPolicy ON_LOOKUP = new AlivenessPolicy(_ON_LOOKUP);
	public static final int _ON_EXPIRY = 2;
	public static final AlivenessPolicy ON_EXPIRY = new AlivenessPolicy(_ON_EXPIRY);
	public static final int _NONE = 3;
	public static final AlivenessPolicy NONE = new AlivenessPolicy(_NONE);
	public int value() 
	{
		return __value;
	}
	/**
	 * Any value outside 0 to 3, for example from_int(4), raises BAD_PARAM.
	 */
	public static AlivenessPolicy from_int(int value) 
	{
		switch (value)
		{
			case _PING:
				return PING;
			case _ON_LOOKUP:
				return ON_LOOKUP;
			case _ON_EXPIRY:
				return ON_EXPIRY;
			case _NONE:
				return NONE;
			default:
				throw new org.omg.CORBA.BAD_PARAM();
		}
	}
	protected AlivenessPolicy(int value) 
	{
		__value = value;
	}
	/**
	 * Serialization hook that swaps a deserialized copy for the shared constant, so identity
	 * comparisons such as == PING keep working.
	 */
	Object readResolve()
		throws java.io.ObjectStreamException
	{
		return from_int(value());
	}
}
