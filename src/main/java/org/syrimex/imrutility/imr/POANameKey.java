/*
 * Key naming a server by implementation name, by POA path, or both, reduced to a slash-joined
 * string that alone decides equality and hashing. serverNameToKeys splits a ServerName into keys,
 * and keyToServerName converts a key back.
 */
package org.syrimex.imrutility.imr;

public class POANameKey implements java.io.Serializable {
	private String implName;
	private String[] poas;
	private String stringified;
	private String pstringified;

	public POANameKey() {}

	public POANameKey(String iname, String[] ipoas) {
		implName = iname;
		poas = ipoas;
		// Example: iname "srv" with poas {"a","b"} gives stringified "srv/a/b" and pstringified
		// "/a/b".
		stringified = implName;
		pstringified = "";
		for (int i = 0; i < ipoas.length; i++) {
			stringified += "/";
			stringified += ipoas[i];
			pstringified += "/";
			pstringified += ipoas[i];

		}
	}

	public POANameKey(String iname) {
		implName = iname;
		poas = new String[0];
		stringified = implName;
	}

	public POANameKey(String[] ipoas) {
		poas = ipoas;
		implName = "";
		// With no implementation name, {"a","b"} gives stringified "/a/b", so this key equals one
		// built from "" and the same POAs.
		stringified = implName;
		pstringified = "";
		for (int i = 0; i < ipoas.length; i++) {
			stringified += "/";
			stringified += ipoas[i];
			pstringified += "/";
			pstringified += ipoas[i];

		}

	}

	public String getImplName() {
		return implName;
	}

	public String[] getPOAS() {
		return poas;
	}

    public String getPOASStringified()
    {
        return pstringified;
    }

	public ServerName keyToServerName() {
		ServerName sname = new ServerName();
		String[][] spoas = new String[1][poas.length];
		// An empty implName sends the POA path as the single row of a one-row poas array.
		// Otherwise only impl is set and the POAs are dropped.
		if( implName.equals("")) {
			for (int i = 0; i < poas.length; i++) {
				spoas[0][i] = poas[i];
			}
			sname.poas(spoas);
		} else {
			sname.impl(implName);
		}
		return sname;
	}

	public static POANameKey[] serverNameToKeys(ServerName sname) {
		int noOfKeys;
		POANameKey[] keys;

		// A true discriminator yields one key from impl(). Otherwise each row of poas() becomes
		// its own key, so an empty poas array gives an empty result.
		if (sname.discriminator()) {
			keys = new POANameKey[1];
			keys[0] = new POANameKey(sname.impl());
		} else {
			noOfKeys = sname.poas().length;
			keys = new POANameKey[noOfKeys];
			String[][] poaKeys = sname.poas();
			for (int i = 0; i < noOfKeys; i++) {
				keys[i] = new POANameKey(poaKeys[i]);
			}
		}
		return keys;
	}

	public int hashCode() {
		return stringified.hashCode();
	}

	public String toString() {
		return stringified;
	}

	public boolean equals(Object key) {
		if (key instanceof POANameKey) {
			return toString().equals(((POANameKey) key).toString());
		}
		return false;
	}

	public boolean hasImpl() {
		return implName != null && ! implName.equals("");
	}
}
