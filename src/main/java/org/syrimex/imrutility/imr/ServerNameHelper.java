/*
 * Marshals the ServerName union. The discriminator boolean goes first, followed by the impl string
 * when it is true or the nested POA name sequences when it is false. The union TypeCode records
 * the same two branches with true and false labels. insert and extract wrap this encoding in an
 * Any. read rebuilds the value through ServerName's setters, so its discriminator matches what was
 * read.
 */
package org.syrimex.imrutility.imr;



final public class ServerNameHelper
{
  private static org.omg.CORBA.TypeCode cachedType;

  public static void insert (org.omg.CORBA.Any a, org.syrimex.imrutility.imr.ServerName that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static org.syrimex.imrutility.imr.ServerName extract (org.omg.CORBA.Any a)
  {
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    org.syrimex.imrutility.imr.ServerName result;
    try
    {
      result = read (in);
    }
    finally
    {
      // Closing runs even if read fails; an IOException from close surfaces as a RuntimeException.
      try
      {
        in.close();
      }
      catch(java.io.IOException e)
      {
          throw  new RuntimeException("Unexpected exception " + e.toString());
      }
    }
    return result;
  }

  public static java.lang.String id ()
  {
    return "IDL:imr/ServerName:1.0";
  }

  public static org.syrimex.imrutility.imr.ServerName read (org.omg.CORBA.portable.InputStream istream)
  {
    org.syrimex.imrutility.imr.ServerName result = new org.syrimex.imrutility.imr.ServerName ();
    boolean disc = false;
    disc = istream.read_boolean ();
    if (disc)
      {
        java.lang.String impl;
        impl = istream.read_string ();
        result.impl (impl);
      }
      else
        if (disc == false)
          {
            // This branch covers every false discriminator, so each boolean read selects exactly
            // one member.
            java.lang.String poas[][];
            poas = org.syrimex.imrutility.imr.POANameSeqSeqHelper.read (istream);
            result.poas (poas);
          }
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.syrimex.imrutility.imr.ServerName value)
  {
    ostream.write_boolean (value.discriminator ());
    if (value.discriminator ())
      {
        // impl() would throw BAD_OPERATION on a mismatched discriminator, but the surrounding test
        // already guarantees a match.
        java.lang.String impl = value.impl ();
        ostream.write_string (impl);
      }
    else
      if (!value.discriminator ())
        {
          java.lang.String poas[][] = value.poas ();
          org.syrimex.imrutility.imr.POANameSeqSeqHelper.write (ostream, poas);
        }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (cachedType == null)
      {
        org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember[2];

        org.omg.CORBA.Any label;

        label = org.omg.CORBA.ORB.init().create_any();

        label.insert_boolean(true);
        members[0] = new org.omg.CORBA.UnionMember ("impl", label, org.syrimex.imrutility.imr.ImplNameHelper.type (), null);

        label = org.omg.CORBA.ORB.init().create_any();

        label.insert_boolean(false);
        members[1] =  new org.omg.CORBA.UnionMember ("poas", label, org.syrimex.imrutility.imr.POANameSeqSeqHelper.type (), null);

        // Cached after the first call. The discriminator type comes from HasImplNameHelper, and
        // the branch types from ImplNameHelper and POANameSeqSeqHelper.
        cachedType = org.omg.CORBA.ORB.init().create_union_tc( id(), "ServerName", org.syrimex.imrutility.imr.HasImplNameHelper.type (), members);
      }
    return cachedType;
  }

}
