// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The index of a deployed metamodel: MOF IDs and names to generated classes, qualified names, supertypes. */
public class MetaModelExtensionRecord {

    private final Map<String, String> mofIdClassNameMap = new HashMap<String, String>();

    private final Map<String, String> nameClassNameMap = new HashMap<String, String>();

    private final List<String> jmiClasses = new ArrayList<String>();

    private final Map<String, List<String>> mofIdToQualifiedNameMapping = new HashMap<String, List<String>>();

    private final Map<String, Set<String>> typeMofIdToSuperTypesMapping = new HashMap<String, Set<String>>();

    public Map<String, String> getMofIdClassNameMap() {
        return mofIdClassNameMap;
    }

    public Map<String, String> getNameClassNameMap() {
        return nameClassNameMap;
    }

    public List<String> getJmiClasses() {
        return jmiClasses;
    }

    public Map<String, List<String>> getMofIdToQualifiedNameMapping() {
        return mofIdToQualifiedNameMapping;
    }

    public Map<String, Set<String>> getTypeMofIdToSuperTypesMapping() {
        return typeMofIdToSuperTypesMapping;
    }
}
