// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefEnum;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.List;
import java.util.Map;

/**
 * Package extent. The generated subclass lists its nested packages, classes and associations in
 * initialize() and creates their extents in create___Extent(); this class creates each extent on
 * first use, with the MOF ID from the descriptor of its JMI interface.
 */
public abstract class RefPackageImpl extends RefBaseObjectImpl implements RefPackage {

    protected List<RefPackageAndName> ___refPackages;

    protected Map<String, RefPackageAndName> ___refPackagesByName;

    protected List<RefClassAndName> ___refClasses;

    protected Map<String, RefClassAndName> ___refClassesByName;

    protected List<RefAssociationAndName> ___refAssociations;

    protected Map<String, RefAssociationAndName> ___refAssociationsByName;

    public RefPackageImpl() {
    }

    public RefPackageImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    protected abstract Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject);

    protected abstract void initialize();

    /** The literal of one of the package's enumeration types; null for a type the package does not have. */
    public RefEnum create___RefEnum(EnumerationType type, String literal) {
        // This stub always gives null unless a generated subclass overrides it, so refGetEnum
        // rejects every name with InvalidNameException, whereas under JMI a valid enumeration and
        // literal name yield that literal.
        return null;
    }

    public RefPackage refPackage(CoreConnection connection, String name) {
        initialize();
        return (RefPackage) extent(___refPackagesByName.get(name), name);
    }

    public RefClass refClass(CoreConnection connection, String name) {
        initialize();
        return (RefClass) extent(___refClassesByName.get(name), name);
    }

    public RefAssociation refAssociation(CoreConnection connection, String name) {
        initialize();
        return (RefAssociation) extent(___refAssociationsByName.get(name), name);
    }

    public RefPackage refPackage(String name) {
        return refPackage(get___CurrentConnection(), name);
    }

    public RefClass refClass(String name) {
        return refClass(get___CurrentConnection(), name);
    }

    public RefAssociation refAssociation(String name) {
        return refAssociation(get___CurrentConnection(), name);
    }

    public RefEnum refGetEnum(String enumName, String literalName) {
        RefEnum result = create___RefEnum(new ModelElementImpl(enumName), literalName);
        if (result == null) {
            throw new InvalidNameException(enumName);
        }
        return result;
    }

    /** Creates the extent of the association with the given MOF ID here or in a nested package, if declared. */
    public void find___Association(CoreConnection connection, String mofId) {
        initialize();
        for (RefAssociationAndName raan : ___refAssociations) {
            if (raan.getMofId().equals(mofId)) {
                refAssociation(connection, raan.name);
            }
        }
        for (RefPackageAndName rpan : ___refPackages) {
            ((RefPackageImpl) refPackage(connection, rpan.name)).find___Association(connection, mofId);
        }
    }

    private Object extent(ExtentAndName entry, String name) {
        if (entry == null) {
            throw new InvalidNameException(name);
        }
        if (entry.extent == null) {
            entry.extent = create___Extent(___workspace, entry.getMofId(), this, new ModelElementImpl(name));
        }
        return entry.extent;
    }

    /** A nested extent of a package: its name, JMI interface and (once created) the extent. */
    protected abstract static class ExtentAndName {

        protected final RefPackageImpl owner;

        protected final String name;

        protected final String interfaceName;

        private final String descriptorField;

        Object extent;

        ExtentAndName(RefPackageImpl owner, String name, String interfaceName, String descriptorField) {
            this.owner = owner;
            this.name = name;
            this.interfaceName = interfaceName;
            this.descriptorField = descriptorField;
        }

        /** The MOF ID of the descriptor the JMI interface declares. */
        String getMofId() {
            try {
                Object descriptor = Class.forName(interfaceName, true, owner.getClass().getClassLoader()).getField(descriptorField).get(null);
                return (String) descriptor.getClass().getMethod("getMofId").invoke(descriptor);
            } catch (Exception e) {
                throw new JmiException(e);
            }
        }
    }

    protected static class RefPackageAndName extends ExtentAndName {

        protected final boolean flag;

        public RefPackageAndName(RefPackageImpl owner, String name, String interfaceName, boolean flag) {
            super(owner, name, interfaceName, "PACKAGE_DESCRIPTOR");
            this.flag = flag;
        }
    }

    protected static class RefClassAndName extends ExtentAndName {

        public RefClassAndName(RefPackageImpl owner, String name, String interfaceName) {
            super(owner, name, interfaceName, "CLASS_DESCRIPTOR");
        }
    }

    protected static class RefAssociationAndName extends ExtentAndName {

        public RefAssociationAndName(RefPackageImpl owner, String name, String interfaceName) {
            super(owner, name, interfaceName, "ASSOCIATION_DESCRIPTOR");
        }
    }

    public String toString() {
        return get___JmiInterface().getName() + "(" + refMofId() + ")";
    }
}
