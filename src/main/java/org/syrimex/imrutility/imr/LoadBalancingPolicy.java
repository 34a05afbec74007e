/*
 * Enumeration of four load-balancing policies as shared constants valued 0 to 3. from_int maps a
 * wire value back to its constant, and readResolve does the same after Java deserialization, so
 * each value has one instance and == comparison works.
 */
package org.syrimex.imrutility.imr;

public final class LoadBalancingPolicy
	implements org.omg.CORBA.portable.IDLEntity
{		
	private        int __value = -1;

	public static final int _RANDOM = 0;
	public static final LoadBalancingPolicy RANDOM = new LoadBalancingPolicy(_RANDOM);
	public static final int _ROUND_ROBIN = 1;
	public static final LoadBalancingPolicy ROUND_ROBIN = new LoadBalancingPolicy(_ROUND_ROBIN);
	public static final int _FIFO = 2;
	public static final LoadBalancingPolicy FIFO = new LoadBalancingPolicy(_FIFO);
	public static final int _LIFO = 3;
	public static final LoadBalancingPolicy LIFO = new LoadBalancingPolicy(_LIFO);

	public int value ()
	{
		return __value;
	}

	public static LoadBalancingPolicy from_int (int value)
	{
		switch (value) {
		case _RANDOM:
		return RANDOM;
		case _ROUND_ROBIN:
		return ROUND_ROBIN;
		case _FIFO:
		return FIFO;
		case _LIFO:
		return LIFO;
		default:
		// Any value outside 0 to 3, such as 4 or -1, raises BAD_PARAM.
		throw new org.omg.CORBA.BAD_PARAM ();
		}
	}

	protected LoadBalancingPolicy (int value) 
	{
		__value = value;
	}
	Object readResolve ()
			throws java.io.ObjectStreamException
	{
	    return from_int (value());
	}
}
