/*
 * Serves as the reflective package object for the service references model, giving out class
 * proxies and associations by their model names. Each public accessor passes a fixed name to the
 * inherited refClass or refAssociation lookup. initialize registers those same names in the
 * inherited tables, and create___Extent maps them through FEATURE_IDS to the object it builds. The
 * three places must agree on the spelling of every name, or lookup and creation go out of step.
 * createWrapper hands callers a connection-bound wrapper around this instance.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceTypeEnum;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefEnum;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ServicereferencesPackageImpl extends RefPackageImpl
{
	/**
	 * Maps each model element name to the case number used in create___Extent. The two class
	 * entries come first (0 and 1), then the four associations (2 to 5). Adding an element means
	 * adding a key here, a matching case, and an entry in initialize.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);
	static
	{
		FEATURE_IDS.put("ServiceReference", Integer.valueOf(0));
		FEATURE_IDS.put("ServiceReferenceCustomAttributes", Integer.valueOf(1));
		FEATURE_IDS.put("serviceref_logicalSystem", Integer.valueOf(2));
		FEATURE_IDS.put("serviceref_authenticationProfile", Integer.valueOf(3));
		FEATURE_IDS.put("serviceref_qname", Integer.valueOf(4));
		FEATURE_IDS.put("ref_CustomAttributes", Integer.valueOf(5));
	}
	
	public ServicereferencesPackageImpl()
	{
		super();
	}

	public ServicereferencesPackageImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}
	
	/**
	 * Only the enumeration named ServiceReferenceType is resolved, by passing the literal name to
	 * ServiceReferenceTypeEnum.forName. Any other enumeration yields null.
	 */
	public RefEnum create___RefEnum(EnumerationType enumType, String name)
	{
		RefEnum result = null;
		String enumName = enumType.getName();
		if(enumName.equals("ServiceReferenceType")) result = ServiceReferenceTypeEnum.forName(name);
		return result; 
	}

	/**
	 * The string must equal a class name registered in initialize.
	 */
	public RefClass getServiceReference(CoreConnection connection)
	{
		return refClass(connection, "ServiceReference");
	}

	public RefClass getServiceReferenceCustomAttributes(CoreConnection connection)
	{
		return refClass(connection, "ServiceReferenceCustomAttributes");
	}

	/**
	 * The string must equal an association name registered in initialize and a key of FEATURE_IDS.
	 */
	public RefAssociation getServicerefLogicalSystem(CoreConnection connection)
	{
		return refAssociation(connection, "serviceref_logicalSystem");
	}

	public RefAssociation getServicerefAuthenticationProfile(CoreConnection connection)
	{
		return refAssociation(connection, "serviceref_authenticationProfile");
	}

	public RefAssociation getServicerefQname(CoreConnection connection)
	{
		return refAssociation(connection, "serviceref_qname");
	}

	public RefAssociation getRefCustomAttributes(CoreConnection connection)
	{
		return refAssociation(connection, "ref_CustomAttributes");
	}

	/**
	 * Builds the extent for one meta object by looking up its name in FEATURE_IDS. Classes get a
	 * generic RefClassImpl that is told which implementation class to use. Associations get their
	 * own dedicated implementation type.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject)
	{
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;

		try
		{
			// A name missing from FEATURE_IDS makes get return null, so intValue throws
			// NullPointerException; the generic catch below turns that into a JmiException.
			switch(FEATURE_IDS.get(name).intValue())
			{
				case 0 :
					// The implementation class is loaded by name, so a misspelt or missing class
					// raises ClassNotFoundException, which ends up wrapped in a JmiException.
					return new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServiceReferenceImpl"));

				case 1 :
					return new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class.forName("com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServiceReferenceCustomAttributesImpl"));

				case 2 :
					return new ServicerefLogicalSystemImpl(workspace, mofId, immediatePackage, metaObject);

				case 3 :
					return new ServicerefAuthenticationProfileImpl(workspace, mofId, immediatePackage, metaObject);

				case 4 :
					return new ServicerefQnameImpl(workspace, mofId, immediatePackage, metaObject);

				case 5 :
					// Unlike the other cases, this one breaks out and returns through result after
					// the try block.
					result = new RefCustomAttributesImpl(workspace, mofId, immediatePackage, metaObject);
					break;

				default :
					// Reached only when a mapped name carries an id outside 0 to 5.
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		}
		catch(JmiException ex)
		{
			// Rethrown as is, so the broader catch below does not wrap it a second time.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new JmiException(ex);
		}

		return result; 
	}

	public Class<ServicereferencesPackage> get___JmiInterface()
	{
		return ServicereferencesPackage.class;
	}

	/**
	 * Fills the inherited name tables lazily; each table is built only while it is still null, so
	 * repeated calls keep the first contents. Each entry is added both to the ordered list and to
	 * the by-name map.
	 */
	protected void initialize()
	{
		if(___refPackages == null) 
		{
			// The package has no nested packages, so this list stays empty.
			___refPackages = new ArrayList(0);
			___refPackagesByName = new HashMap();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if(___refClasses == null) 
		{
			// Two classes follow, matching ids 0 and 1 in FEATURE_IDS.
			___refClasses = new ArrayList(2);
			___refClassesByName = new HashMap();
			String name = "";
			RefClassAndName rcan = null;
			name = "ServiceReference";
			rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ServiceReferenceCustomAttributes";
			rcan = new RefClassAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if(___refAssociations == null) 
		{
			// Four associations follow, matching ids 2 to 5 in FEATURE_IDS.
			___refAssociations = new ArrayList(4);
			___refAssociationsByName = new HashMap();
			String name = "";
			RefAssociationAndName raan = null;
			name = "serviceref_logicalSystem";
			raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "serviceref_authenticationProfile";
			raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefAuthenticationProfile");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "serviceref_qname";
			raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ref_CustomAttributes";
			raan = new RefAssociationAndName(this, name, "com.sap.ide.es.config.mc.model.mc.servicereferences.RefCustomAttributes");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}

	}

	@Override
	public Wrapper<ServicereferencesPackageImpl> createWrapper(CoreConnection conn, boolean synchronize) {
		return new ServicereferencesPackageWrapper(conn, this, synchronize);
	}
	
}
