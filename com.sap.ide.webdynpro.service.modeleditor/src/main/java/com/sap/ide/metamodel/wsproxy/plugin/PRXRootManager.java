/*
 * Caches one PRXRoot per metamodel in a static map, creating it on first request; synchronization
 * makes concurrent callers get the same root.
 */
package com.sap.ide.metamodel.wsproxy.plugin;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.wsproxy.PRXRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the one proxy root of each metamodel.
 */
public class PRXRootManager {

    private static final Map ROOTS = new HashMap();

    public static synchronized PRXRoot getPRXRoot(Metamodel metamodel) {
        PRXRoot root = (PRXRoot) ROOTS.get(metamodel);
        if (root == null) {
            root = new PRXRoot(metamodel);
            ROOTS.put(metamodel, root);
        }
        return root;
    }
}
