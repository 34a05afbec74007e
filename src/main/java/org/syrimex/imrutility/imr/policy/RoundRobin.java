/*
 * Policy object whose policy() always reports the LoadBalancingPolicy _ROUND_ROBIN code.
 */
package org.syrimex.imrutility.imr.policy;

import org.syrimex.imrutility.imr.LoadBalancingPolicy;

public class RoundRobin
    implements LBPolicy
{
    public int policy()
    {
        return LoadBalancingPolicy._ROUND_ROBIN;
    }
}
