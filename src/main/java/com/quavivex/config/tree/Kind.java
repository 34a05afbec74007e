package com.quavivex.config.tree;

import org.omg.CORBA.BAD_PARAM;

public final class Kind {
    private int code          = -1;
    public static final int INT_0    = 0;
    public static final Kind KIND_0  = new Kind(INT_0);
    public static final int INT_1    = 1;
    public static final Kind KIND_1  = new Kind(INT_1);
    public static final int INT_2    = 2;
    public static final Kind KIND_2  = new Kind(INT_2);
    public static final int INT_3    = 3;
    public static final Kind KIND_3  = new Kind(INT_3);
    public static final int INT_4    = 4;
    public static final Kind KIND_4  = new Kind(INT_4);
    public static final int INT_5    = 5;
    public static final Kind KIND_5  = new Kind(INT_5);
    public static final int INT_6    = 6;
    public static final Kind KIND_6  = new Kind(INT_6);
    public static final int INT_7    = 7;
    public static final Kind KIND_7  = new Kind(INT_7);

    // the order of the policy file's events.eventList
    public static final Kind BASIC_AUTH_SUCCESS   = KIND_0;
    public static final Kind BASIC_AUTH_FAILURE   = KIND_1;
    public static final Kind IP_AUTH_SUCCESS      = KIND_2;
    public static final Kind IP_AUTH_FAILURE      = KIND_3;
    public static final Kind SSL_CERT_SUCCESS     = KIND_4;
    public static final Kind SSL_CERT_FAILURE     = KIND_5;
    public static final Kind ADF_REQUEST_ACCEPTED = KIND_6;
    public static final Kind ADF_REQUEST_DENIED   = KIND_7;


    public int getCode() {
        return this.code;
    }
    public static Kind fromCode(int code) {
        switch (code) {
            case INT_0 :
                return KIND_0;
            case INT_1 :
                return KIND_1;
            case INT_2 :
                return KIND_2;
            case INT_3 :
                return KIND_3;
            case INT_4 :
                return KIND_4;
            case INT_5 :
                return KIND_5;
            case INT_6 :
                return KIND_6;
            case INT_7 :
                return KIND_7;
            default:
                throw new BAD_PARAM();
        }
    }
    protected Kind(int c) {
        this.code = c;
    }
}
