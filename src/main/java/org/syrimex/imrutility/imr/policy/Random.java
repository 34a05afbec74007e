/*
 * Policy object whose policy() reports the LoadBalancingPolicy _RANDOM code.
 */
package org.syrimex.imrutility.imr.policy;

import org.syrimex.imrutility.imr.LoadBalancingPolicy;

public class Random
    implements LBPolicy
{
    public int policy()
    {
        return LoadBalancingPolicy._RANDOM;
    }
}
