package org.syrimex.imrutility.imr.policy;

/**
 * A load balancing policy.
 */
public interface LBPolicy
{
    /**
     * @return the LoadBalancingPolicy value this policy stands for.
     */
    int policy();
}
