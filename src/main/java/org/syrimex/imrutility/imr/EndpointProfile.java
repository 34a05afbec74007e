/*
 * IDL struct holding one endpoint's integer tag, a short encapsulation value, the raw address
 * bytes and the tagged components. The no-argument constructor leaves both arrays null.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL struct "EndpointProfile".
 */
public final class EndpointProfile
	implements org.omg.CORBA.portable.IDLEntity
{
	public int tag;
	public short encapsulation;
	public byte[] addressProfile;
	public org.omg.IOP.TaggedComponent[] taggedComponents;
	public EndpointProfile()
	{
	}
	public EndpointProfile(int tag,short encapsulation,byte[] addressProfile,org.omg.IOP.TaggedComponent[] taggedComponents)
	{
		this.tag = tag;
		this.encapsulation = encapsulation;
		this.addressProfile = addressProfile;
		this.taggedComponents = taggedComponents;
	}
}
