/*
 * Keeps a synchronized map from namespace prefixes to Root objects, where the empty-string prefix
 * holds the default root. resolveNamespace looks a prefix up and, when nothing is bound, throws
 * IllegalArgumentException that dumps the current map; resolvePrefix(Root) maps a bound root back
 * to a prefix.
 */
package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.query.common.SetUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MMXPathNamespaceManagerImpl implements IMMQueryNamespaceManager {
	
	public MMXPathNamespaceManagerImpl() {
		super();		
	}
	
	private Map nsp = Collections.synchronizedMap(new HashMap());	
	
	public void setDefaultRoot(Root r) {
		if (nsp.containsKey("")) {
			nsp.remove(nsp.get(""));
		}
		// Binding under the empty key replaces any earlier default root.
		nsp.put("",r);
	}
	
	public void addRoot(String prefix, Root r) {
		nsp.put(prefix,r);
	}
	
	public Root resolveNamespace(String prefix) {
		Root r = (Root) nsp.get(prefix);
		if (r == null) throw new IllegalArgumentException("Attempt to retrieve Namespace with prefix " + String.valueOf(prefix) +
			"failed;\n Current Nsp contents: " + SetUtils.dumpMap(nsp));
		return r;
	}

	public Root resolvePrefix(String prefix) {
		return null;
	}
	
	public boolean containsPrefix(String prefix) {
		return false;
	}

	public String resolvePrefix(Root r) {
		if (nsp.containsValue(r)) {
			return (String) SetUtils.getFirstKey(nsp,r);
		}
		return null;
	}
	
}
