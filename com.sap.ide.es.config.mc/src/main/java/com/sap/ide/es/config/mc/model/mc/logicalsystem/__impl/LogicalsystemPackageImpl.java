/*
 * Acts as the reflective package object for the logicalsystem metamodel package, which has three
 * classes and four associations. FEATURE_IDS turns a metaobject name into a case number, and
 * create___Extent uses it to build the matching class proxy or association object. initialize
 * fills the inherited class and association caches, keyed by the same names. The typed getters
 * pass those names to the inherited refClass and refAssociation lookups, so each name string must
 * match across the map, the switch and initialize.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LogicalsystemPackageImpl extends RefPackageImpl {
	/**
	 * Keys are metaobject names, and values are the case labels in create___Extent. Adding a class
	 * or association needs an entry here, a case there, a registration in initialize and a getter
	 * that uses the same string.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(10);
	
	static {
		FEATURE_IDS.put("LogicalSystem",0);
		FEATURE_IDS.put("ClassificationSystemValue",1);
		FEATURE_IDS.put("QName",2);
		FEATURE_IDS.put("system_contextRestrictions",3);
		FEATURE_IDS.put("system_classifications",4);
		FEATURE_IDS.put("classificationsystem_qname",5);
		FEATURE_IDS.put("children_parent",6);
	}
	
	public LogicalsystemPackageImpl() {
    }

    public LogicalsystemPackageImpl(
		Object workspace,
		String mofId, 
		RefPackage immediatePackage, 
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
    * Gets the LogicalSystem class proxy.
    */
    public RefClass getLogicalSystem(CoreConnection connection)
	{
		// The name must equal a key that initialize put into the class cache; a misspelt name is
		// not caught at compile time.
		return refClass(connection, "LogicalSystem");
	}

    /**
    * Gets the ClassificationSystemValue class proxy.
    */
    public RefClass getClassificationSystemValue(CoreConnection connection)
	{
		return refClass(connection, "ClassificationSystemValue");
	}

    /**
    * Gets the QName class proxy.
    */
    public RefClass getQname(CoreConnection connection)
	{
		return refClass(connection, "QName");
	}

    /**
    * Gets the system_contextRestrictions association proxy.
    */
    public RefAssociation getSystemContextRestrictions(CoreConnection connection)
	{
		// Association getters use the association cache rather than the class cache, so a class
		// name here would not be found.
		return refAssociation(connection, "system_contextRestrictions");
	}

    /**
    * Gets the system_classifications association proxy.
    */
    public RefAssociation getSystemClassifications(CoreConnection connection)
	{
		return refAssociation(connection, "system_classifications");
	}

    /**
    * Gets the classificationsystem_qname association proxy.
    */
    public RefAssociation getClassificationsystemQname(CoreConnection connection)
	{
		return refAssociation(connection, "classificationsystem_qname");
	}

    /**
    * Gets the children_parent association proxy.
    */
    public RefAssociation getChildrenParent(CoreConnection connection)
	{
		return refAssociation(connection, "children_parent");
	}

	protected Object create___Extent(
		Object workspace,
		String mofId, 
		RefPackage immediatePackage, 
		RefObject metaObject) 
	{
		// The cast assumes the metaobject is a ModelElement. Otherwise the ClassCastException
		// falls into the generic catch below and comes out wrapped in a JmiException.
		String metaObjectName = ((ModelElement) metaObject).getName();

		RefBaseObject result = null;

		try {
			// A name missing from FEATURE_IDS gives null, and unboxing it throws
			// NullPointerException, which is also wrapped into a JmiException. So the default case
			// is reached only by an id outside 0 to 6. Example: "QName" maps to 2, which loads
			// QnameImpl by reflection.
			switch (FEATURE_IDS.get(metaObjectName)) {
				case 0:
					// mc.logicalsystem.LogicalSystem
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl.LogicalSystemImpl"));
					break;
				case 1:
					// mc.logicalsystem.ClassificationSystemValue
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl.ClassificationSystemValueImpl"));
					break;
				case 2:
					// mc.logicalsystem.QName
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl.QnameImpl"));
					break;
				case 3:
					// mc.logicalsystem.system_contextRestrictions
					result = new SystemContextRestrictionsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 4:
					// mc.logicalsystem.system_classifications
					result = new SystemClassificationsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 5:
					// mc.logicalsystem.classificationsystem_qname
					result = new ClassificationsystemQnameImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 6:
					// mc.logicalsystem.children_parent
					result = new ChildrenParentImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					throw new InvalidCallException(metaObjectName, null, "create___Extent()");
			}
		} catch (JmiException e) {
			// Rethrown as is, so a JmiException raised inside the switch is not wrapped a second
			// time by the generic handler.
			throw e;
		} catch (Exception e) {
			// we get here in case the 'java code' for the metaObject is not loadable
			throw new JmiException(e);
		}

		return result;
	}

    public Class<LogicalsystemPackage> get___JmiInterface() {
        return LogicalsystemPackage.class;
    }


    // All caches are initialized lazily.
	protected void initialize() {
        // Reused as the cache key for every registration below.
        String name = "";
        RefPackageAndName rpan = null;
        // Each cache group is built only while still null, so later calls keep the existing
        // entries. This package registers no nested packages, so the list stays empty.
        if (___refPackages == null) {
            ___refPackages = new ArrayList<RefPackageAndName>(0);
            ___refPackagesByName = new HashMap<String,RefPackageAndName>();
        }
        if (___refClasses == null) {
            // The capacity matches the three classes, and the add order sets the list order.
            ___refClasses = new ArrayList<RefClassAndName>(3);
            ___refClassesByName = new HashMap<String,RefClassAndName>();
			RefClassAndName rcan = null;

            // mc.logicalsystem.LogicalSystem
            name = "LogicalSystem";
            rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
            // mc.logicalsystem.ClassificationSystemValue
            name = "ClassificationSystemValue";
            rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);
            // mc.logicalsystem.QName
            name = "QName";
            // The registered interface name is spelt Qname while the key stays "QName", matching
            // what getQname looks up.
            rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname");
            ___refClasses.add(rcan);
            ___refClassesByName.put(name, rcan);

        }
        if (___refAssociations == null) {
            // The capacity matches the four associations registered below, each stored under its
            // metaobject name.
            ___refAssociations = new ArrayList<RefAssociationAndName>(4);
            ___refAssociationsByName = new HashMap<String,RefAssociationAndName>();
			RefAssociationAndName raan = null;

            // mc.logicalsystem.system_contextRestrictions
            name = "system_contextRestrictions";
            raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemContextRestrictions");
            ___refAssociations.add(raan);
            ___refAssociationsByName.put(name, raan);
            // mc.logicalsystem.system_classifications
            name = "system_classifications";
            raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications");
            ___refAssociations.add(raan);
            ___refAssociationsByName.put(name, raan);
            // mc.logicalsystem.classificationsystem_qname
            name = "classificationsystem_qname";
            raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname");
            ___refAssociations.add(raan);
            ___refAssociationsByName.put(name, raan);
            // mc.logicalsystem.children_parent
            name = "children_parent";
            raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent");
            ___refAssociations.add(raan);
            ___refAssociationsByName.put(name, raan);

        }
    }
	public Wrapper<LogicalsystemPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		// Each wrapper is bound to the given connection and to this package instance, with the
		// synchronize flag passed through unchanged.
		return new LogicalsystemPackageWrapper(conn, this, synchronize);
	}
}
