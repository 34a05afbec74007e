/*
 * Streamable holder for one AlivenessPolicy, giving IDL out and inout parameters a mutable slot.
 * Its type, read and write calls all delegate to AlivenessPolicyHelper.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL enum "AlivenessPolicy".
 */
public final class AlivenessPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public AlivenessPolicy value;
	public AlivenessPolicyHolder()
	{
	}
	public AlivenessPolicyHolder (final AlivenessPolicy initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AlivenessPolicyHelper.type();
	}
	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = AlivenessPolicyHelper.read(in);
	}
	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		// The holder's value must be set before writing, because the helper calls value() on it.
		AlivenessPolicyHelper.write(out,value);
	}
}
