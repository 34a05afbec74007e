/*
 * Holds a Repository reference so it can serve as an out or inout parameter, or as a Streamable.
 * Reading, writing and the TypeCode are all handed to RepositoryHelper.
 */
package org.syrimex.imrutility.imr;

/**
 * Holder class for : Repository
 *
 *
 */
public final class RepositoryHolder implements org.omg.CORBA.portable.Streamable {
    public Repository value;

    public RepositoryHolder() {
    }

    public RepositoryHolder(Repository initial) {
        value = initial;
    }

    public org.omg.CORBA.TypeCode _type() {
        return RepositoryHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = RepositoryHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        RepositoryHelper.write(o, value);
    }
}
