/*
 * Serializable record of a multiples flag, a policy number and a mode; the constructor leaves
 * activatorID at 0.
 */
package org.syrimex.imrutility.imr;

public class ImplRecord implements java.io.Serializable {

    boolean multiples = false;
    int lb_policy = 0;
    int mode = 0;
    long activatorID = 0;

    public ImplRecord( boolean multiple , int policy , int actMode ) {
        multiples = multiple;
        lb_policy = policy;
        mode = actMode;
    }

}
