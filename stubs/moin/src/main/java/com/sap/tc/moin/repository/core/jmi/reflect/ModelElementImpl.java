// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * A metamodel element known by its name only (the MOF model itself is not loaded): the meta
 * object of packages, classes, associations and enumeration types.
 */
public final class ModelElementImpl implements Attribute, EnumerationType, Reference {

    private final String name;

    public ModelElementImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object refGetValue(String featureName) {
        if ("name".equals(featureName)) {
            return name;
        }
        throw new InvalidNameException(featureName);
    }

    public void refSetValue(String featureName, Object value) {
        throw new InvalidCallException(featureName, this, "refSetValue(String)");
    }

    /** Null: the MOF model is not loaded, so a metamodel element has no class, meta object or package here. */
    public RefClass refClass() {
        return null;
    }

    public void refDelete() {
        throw new InvalidCallException(name, this, "refDelete()");
    }

    public String refMofId() {
        return name;
    }

    public RefObject refMetaObject() {
        return null;
    }

    public RefPackage refImmediatePackage() {
        return null;
    }

    public RefPackage refOutermostPackage() {
        return null;
    }

    public String toString() {
        return name;
    }
}
