/*
 * Static registry that resolves SOAP application types from type strings. Built-in applications
 * are added to a list when the class loads, and registerSOAPApplicationDt appends more.
 * createSOAPApplication scans that list and falls back to a separate map, while convertConstant
 * maps interface types to the type strings.
 */
package com.sap.ide.es.ws.soapapp.internal;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.soapapp.internal.ejb.EjbSoapApp;
import com.sap.ide.es.ws.soapapp.internal.java.JavaSoapApp;
import com.sap.ide.es.ws.soapapp.internal.portal.PortalSoapApp;
import com.sap.ide.es.ws.soapapp.internal.portal.PortalSoapAppFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Defines the factory method for supported implementation (backend server) types.
 * 
 *  
 */

public class SOAPApplicationFactoryDt {

	private static Hashtable externalSoapApps = new Hashtable();
	private static Hashtable interfaceTypeSoapAppKeyMap = new Hashtable();
	
	private static Vector registrationTable = new Vector();
	
	//populate existing server types.
	
	static {
		// Registration order here becomes the order of entries in the arrays that
		// createSOAPApplication returns for a shared type.
		registrationTable.add(new EjbSoapApp());
		registrationTable.add(new JavaSoapApp());	
		registrationTable.add(new PortalSoapApp());
		interfaceTypeSoapAppKeyMap.put(InterfaceType.EJB, "EP_TYPE_EJB");
		interfaceTypeSoapAppKeyMap.put(InterfaceType.JAVACLASS, "EP_TYPE_JAVACLASS");
		interfaceTypeSoapAppKeyMap.put(InterfaceType.PAR, "EP_TYPE_PAR");
	}
	
	/**
	 * Returns null for an interface type with no mapping, such as one not among the three put in
	 * at class load.
	 */
	public static String convertConstant(InterfaceType ifType) {
		if (interfaceTypeSoapAppKeyMap.containsKey(ifType))
			return (String)interfaceTypeSoapAppKeyMap.get(ifType);
		else return null;
	}
	
	/**
	 * Stores the portal factory's application under its own type and maps the factory's interface
	 * type to that same key, so convertConstant and the fallback lookup agree.
	 */
	private static void registerExternalSoapApps() {
		PortalSoapAppFactory portalFactory = new PortalSoapAppFactory();
		externalSoapApps.put(portalFactory.getSoapApplicationDt().getType(), portalFactory.getSoapApplicationDt());
		interfaceTypeSoapAppKeyMap.put(portalFactory.getInterfaceType(), portalFactory.getSoapApplicationDt().getType());
		
	}
	

	/**
	 * Returns the registered applications of the given type; falls back to an
	 * external application when none is registered.
	 */
	public static SOAPApplicationDt[] createSOAPApplication(String type) {
		
		// Two passes: the first counts matches to size the array exactly, and the second fills it
		// in registration order. If two registered applications report type T, the result has
		// length 2, holding them at 0 and 1.
		int sacount =0;
		for (int i=0; i< registrationTable.size(); i++) {
			if (((SOAPApplicationDt)registrationTable.get(i)).getType().equals(type)) {
				sacount++;
			}	
		}
		SOAPApplicationDt[] ret = new SOAPApplicationDt[sacount];
		sacount =0;
		for (int i=0; i< registrationTable.size(); i++) {
			if (((SOAPApplicationDt)registrationTable.get(i)).getType().equals(type)) {
				ret[sacount++] = (SOAPApplicationDt)registrationTable.get(i);
			}	
		}
		// The external entry is used only when no registered application matches, so a registered
		// one of the same type takes precedence.
		if (ret.length == 0 && externalSoapApps.containsKey(type)) {
			return new SOAPApplicationDt[] {(SOAPApplicationDt)externalSoapApps.get(type)};
		}
		return ret;
	}
	
	public static void registerSOAPApplicationDt(SOAPApplicationDt dt) {
		registrationTable.add(dt);
	}
	
	public static void main(String[] arg) {
		SOAPApplicationDt sa = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_EJB")[0];
		FeatureDt[] f = sa.getVariantFeatures();
		printFeatures(f);
		
		f = sa.getOperationFeatures();
		printFeatures(f);

	}

	private static void printFeatures(FeatureDt[] f) {
		Enumeration e;
		
		for (int i=0; i<f.length;i++) {
			PropertyDt[] p = f[i].getProperties();
			
			for (int j=0;j<p.length;j++) {
				e = p[j].getPossibleValues();
				while (e.hasMoreElements()) { 
					e.nextElement();
				}
			}
		}	
	}
}
