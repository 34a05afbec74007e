/*
 * Static table from policy numbers to one shared LBPolicy instance each, filled once when the
 * class loads. lookup keys by LoadBalancingPolicy.value(), so an unregistered number yields null
 * from the HashMap.
 */
package org.syrimex.imrutility.imr;

import java.util.HashMap;
import java.util.Map;

import org.syrimex.imrutility.imr.policy.FIFO;
import org.syrimex.imrutility.imr.policy.LBPolicy;
import org.syrimex.imrutility.imr.policy.LIFO;
import org.syrimex.imrutility.imr.policy.Random;
import org.syrimex.imrutility.imr.policy.RoundRobin;

class LBPolicyRegistry {

    private LBPolicyRegistry() {}

    /**
     * Keys are Integer values of each instance's policy(); two instances reporting the same number
     * would leave only the last one put.
     */
    static Map map = new HashMap();

    static {
	LBPolicy policy = new RoundRobin();
	map.put(new Integer(policy.policy()), policy);
	
	policy = new Random();
	map.put(new Integer(policy.policy()), policy);

	policy = new FIFO();
	map.put(new Integer(policy.policy()), policy);

	policy = new LIFO();
	map.put(new Integer(policy.policy()), policy);
    }

    static LBPolicy lookup(LoadBalancingPolicy policy) {
	return (LBPolicy) map.get(new Integer(policy.value()));
    }
}
