/*
 * Implements the reflective package for the authentication model, which knows one class,
 * AuthenticationProfile, under feature id 0. create___Extent builds that class's extent from its
 * metaobject, and create___RefEnum turns AuthenticationType literals into AuthenticationTypeEnum
 * values. initialize fills the package's name tables lazily. Clients reach the package through the
 * wrapper returned by createWrapper, which supplies the connection that getAuthenticationProfile
 * needs.
 */
package com.sap.ide.es.config.mc.model.mc.authentication.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage;
import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationTypeEnum;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefEnum;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AuthenticationPackageImpl extends RefPackageImpl {
    /**
     * Maps each class name to the id that create___Extent switches on. It holds one entry; the
     * capacity of 2 is only the initial table size.
     */
    static public final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(2);

    //-----------------------------------------------------------------------
    //  static init method.
    //-----------------------------------------------------------------------
    static {
        // Id 0 must stay equal to case 0 in create___Extent, or the profile extent falls into the
        // default branch.
        FEATURE_IDS.put("AuthenticationProfile", 0);
    }

    //-----------------------------------------------------------------------
    //  construction
    //-----------------------------------------------------------------------

    public AuthenticationPackageImpl() {
        super();
    }

    public AuthenticationPackageImpl(Object workspace, String mofid, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofid, immediatePackage, metaObject);
    }

    //-----------------------------------------------------------------------
    //  operation
    //-----------------------------------------------------------------------
    public RefEnum create___RefEnum(EnumerationType type, String literal) {
        // Only the enumeration named "AuthenticationType" is recognised; for any other type name
        // the method returns null without consulting the literal.
        String typeName = type.getName();
        RefEnum result = null;
        if (typeName.equals("AuthenticationType")) { //$NON-NLS-1$
            result = AuthenticationTypeEnum.forName(literal);
        }
        return result;
    }

    //-----------------------------------------------------------------------
    //  get___JmiInterface
    //-----------------------------------------------------------------------
    public Class<AuthenticationPackage> get___JmiInterface() {
        return AuthenticationPackage.class;
    }

    //-----------------------------------------------------------------------
    //  refClass
    //-----------------------------------------------------------------------
    public RefClass getAuthenticationProfile(CoreConnection conn) {
        // The lookup key must match the name that initialize registers in ___refClassesByName.
        return refClass(conn, "AuthenticationProfile");
    }

    protected Object create___Extent(Object workspace, String mofid, RefPackage immediatePackage, RefObject metaObject) {
        // This cast runs before the try block, so a metaobject that is not a ModelElement surfaces
        // as a plain ClassCastException.
        String name = ((ModelElement) metaObject).getName();
        RefBaseObject result = null;
        try {
            // A name missing from FEATURE_IDS makes get return null, and intValue then throws
            // NullPointerException, which the generic catch turns into a JmiException. The default
            // branch is reached only for a mapped id that has no case.
            switch (FEATURE_IDS.get(name).intValue()) {
                case 0:
                    // The implementation class is loaded reflectively by its full name, so
                    // renaming or moving AuthenticationProfileImpl breaks extent creation. A
                    // ClassNotFoundException is rethrown wrapped in JmiException.
                    result = new RefClassImpl(workspace, mofid, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.authentication.__impl.AuthenticationProfileImpl"));
                    break;
                default:
                    throw new InvalidCallException(name, null, "create___Extent()");
            }
        } catch (JmiException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new JmiException(ex);
        }
        return result;
    }
    //-----------------------------------------------------------------------
    //  init method
    //-----------------------------------------------------------------------

    protected void initialize() {
        // Each table group is built only while its list is still null, so repeated calls keep the
        // existing entries. The package and association tables stay empty.
        if (___refPackages == null) {
            ___refPackages = new ArrayList<RefPackageAndName>(0);
            ___refPackagesByName = new HashMap<String, RefPackageAndName>();
            String name = "";
            RefPackageAndName rpan = null;
        }
        if (___refClasses == null) {
            ___refClasses = new ArrayList<RefClassAndName>(1);
            ___refClassesByName = new HashMap<String, RefClassAndName>();
            String name = "";
            RefClassAndName rcan = null;
            name = "AuthenticationProfile";
            // The class is registered under its simple name together with its JMI interface name;
            // the list and the map receive the same entry.
            rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
        }
        if (___refAssociations == null) {
            ___refAssociations = new ArrayList<RefAssociationAndName>(0);
            ___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
            String name = "";
            RefAssociationAndName raan = null;
        }
    }

    public Wrapper<AuthenticationPackageImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new AuthenticationPackageWrapper(conn, this, synchronize);
    }
}
