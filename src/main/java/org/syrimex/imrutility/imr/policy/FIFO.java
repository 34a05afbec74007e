/*
 * Policy object whose policy() reports the LoadBalancingPolicy _FIFO code.
 */
package org.syrimex.imrutility.imr.policy;

import org.syrimex.imrutility.imr.LoadBalancingPolicy;

public class FIFO
    implements LBPolicy
{
    public int policy()
    {
        return LoadBalancingPolicy._FIFO;
    }
}
