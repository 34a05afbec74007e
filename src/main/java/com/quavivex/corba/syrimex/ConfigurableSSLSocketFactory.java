/*
 * Lets a key-material source install itself and reset a socket factory's cached state.
 */
package com.quavivex.corba.syrimex;

public interface ConfigurableSSLSocketFactory {
    void setKeyMaterialProvider(KeyMaterialProvider prov);
    void reconfigure();
}
