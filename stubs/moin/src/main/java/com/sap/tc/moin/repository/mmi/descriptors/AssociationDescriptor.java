// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.descriptors;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Identifies a metamodel element by MOF ID, metamodel container and qualified name. */
public class AssociationDescriptor<T> {

    private final String mofId;

    private final String containerName;

    private final List<String> qualifiedName;

    public AssociationDescriptor(String mofId, String containerName, String[] qualifiedName) {
        this.mofId = mofId;
        this.containerName = containerName;
        this.qualifiedName = Collections.unmodifiableList(Arrays.asList(qualifiedName));
    }

    public String getMofId() {
        return mofId;
    }

    public String getContainerName() {
        return containerName;
    }

    public List<String> getQualifiedName() {
        return qualifiedName;
    }

    public String toString() {
        return containerName + "#" + qualifiedName;
    }
}
