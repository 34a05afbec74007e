/*
 * Stands in for the syrimex ORB's org.syrimex.security.ssl.sun_jsse.KeyStoreUtil (a product
 * that cannot be had here): hands provider and keystore work to java.security.
 */
package org.syrimex.security.ssl.sun_jsse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.ProviderException;
import java.security.Security;

public class KeyStoreUtil {

    /** The installed provider of that name; when none, an instance of implClass, added. */
    public static Provider checkProvider(String name, String implClass) {
        Provider provider = Security.getProvider(name);
        if (provider == null) {
            try {
                provider = (Provider) Class.forName(implClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ProviderException("Cannot instantiate " + implClass + " for provider " + name, e);
            }
            Security.addProvider(provider);
        }
        return provider;
    }

    /** The keystore in the file at location; type null for the default type, provider null or empty for any. */
    public static KeyStore getKeyStore(String location, char[] password, String type, String provider,
                                       String providerImpl) throws IOException, GeneralSecurityException {
        if (type == null) {
            type = KeyStore.getDefaultType();
        }
        KeyStore keyStore;
        if (provider != null && provider.length() > 0) {
            keyStore = KeyStore.getInstance(type, checkProvider(provider, providerImpl));
        } else {
            keyStore = KeyStore.getInstance(type);
        }
        InputStream in = new FileInputStream(location);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        return keyStore;
    }
}
