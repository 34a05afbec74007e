/*
 * Struct of an implementation name, endpoint profiles and a Server reference; the no-arg
 * constructor leaves endpoints and srv null.
 */
package org.syrimex.imrutility.imr;

final public class RegistrationInfo
implements org.omg.CORBA.portable.IDLEntity
{
	public String               impl;
	public EndpointProfile[]    endpoints;
	public Server               srv;


	public RegistrationInfo()
	{
		impl    = "";
	}


	public RegistrationInfo (java.lang.String _impl, EndpointProfile[] _endpoints,
			           Server _srv)
	{

		impl = _impl;
		endpoints = _endpoints;
		srv = _srv;
	}
}
