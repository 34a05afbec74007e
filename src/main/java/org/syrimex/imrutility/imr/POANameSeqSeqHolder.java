/*
 * Holds a String[][] so a sequence of POA name sequences can be passed as an out or inout CORBA
 * argument; _read replaces value and _write sends the current value through POANameSeqSeqHelper.
 */
package org.syrimex.imrutility.imr;

final public class POANameSeqSeqHolder implements org.omg.CORBA.portable.Streamable
{
	public String[][] value;
	public POANameSeqSeqHolder()
	{
	}

	public POANameSeqSeqHolder (final String[][] initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return POANameSeqSeqHelper.type();
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = POANameSeqSeqHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		POANameSeqSeqHelper.write (ostream, value);
	}

}
