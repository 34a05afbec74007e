package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "IMRClient".
 *
 */

public interface IMRClientOperations
{
	/* operations */
	void registerIMR(final org.syrimex.imrutility.imr.Repository rep
		);
}
