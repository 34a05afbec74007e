/*
 * Defines eight fixed Kind instances, each paired with an int code from 0 to 7, and maps codes
 * back to them; the codes also serve as FlagSet array indexes.
 */
package com.quavivex.config.tree;

import org.omg.CORBA.BAD_PARAM;

public final class Kind {
    /**
     * Starts at -1, but the constructor always overwrites it, so every constant carries its own
     * code.
     */
    private int code          = -1;
    // in the order of the policy file's events.eventList
    public static final int _BASIC_AUTH_SUCCESS = 0;
    public static final Kind BASIC_AUTH_SUCCESS = new Kind(_BASIC_AUTH_SUCCESS);
    public static final int _BASIC_AUTH_FAILURE = 1;
    public static final Kind BASIC_AUTH_FAILURE = new Kind(_BASIC_AUTH_FAILURE);
    public static final int _IP_AUTH_SUCCESS = 2;
    public static final Kind IP_AUTH_SUCCESS = new Kind(_IP_AUTH_SUCCESS);
    public static final int _IP_AUTH_FAILURE = 3;
    public static final Kind IP_AUTH_FAILURE = new Kind(_IP_AUTH_FAILURE);
    public static final int _SSL_CERT_SUCCESS = 4;
    public static final Kind SSL_CERT_SUCCESS = new Kind(_SSL_CERT_SUCCESS);
    public static final int _SSL_CERT_FAILURE = 5;
    public static final Kind SSL_CERT_FAILURE = new Kind(_SSL_CERT_FAILURE);
    public static final int _ADF_REQUEST_ACCEPTED = 6;
    public static final Kind ADF_REQUEST_ACCEPTED = new Kind(_ADF_REQUEST_ACCEPTED);
    public static final int _ADF_REQUEST_DENIED = 7;
    public static final Kind ADF_REQUEST_DENIED = new Kind(_ADF_REQUEST_DENIED);


    public int getCode() {
        return this.code;
    }
    /**
     * Returns the shared constant for a code, so callers can compare Kinds with ==. Any code
     * outside 0 to 7 throws the CORBA BAD_PARAM system exception, e.g. fromCode(8).
     */
    public static Kind fromCode(int code) {
        switch (code) {
            case _BASIC_AUTH_SUCCESS:
                return BASIC_AUTH_SUCCESS;
            case _BASIC_AUTH_FAILURE:
                return BASIC_AUTH_FAILURE;
            case _IP_AUTH_SUCCESS:
                return IP_AUTH_SUCCESS;
            case _IP_AUTH_FAILURE:
                return IP_AUTH_FAILURE;
            case _SSL_CERT_SUCCESS:
                return SSL_CERT_SUCCESS;
            case _SSL_CERT_FAILURE:
                return SSL_CERT_FAILURE;
            case _ADF_REQUEST_ACCEPTED:
                return ADF_REQUEST_ACCEPTED;
            case _ADF_REQUEST_DENIED:
                return ADF_REQUEST_DENIED;
            default:
                throw new BAD_PARAM();
        }
    }
    /**
     * The constructor is protected in a final class, so only code in this package can make further
     * Kinds. A code outside 0..7 would overrun FlagSet's array.
     */
    protected Kind(int c) {
        this.code = c;
    }
}
