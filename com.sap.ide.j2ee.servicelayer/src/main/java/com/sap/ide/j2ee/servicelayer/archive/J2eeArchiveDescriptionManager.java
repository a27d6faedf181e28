package com.sap.ide.j2ee.servicelayer.archive;

import com.sap.ide.j2ee.extensionpoints.archive.IEarDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.IEjbJarDescriptor;
import com.sap.ide.j2ee.extensionpoints.archive.IWarDescriptor;
import com.sap.ide.j2ee.servicelayer.archive.impl.EarDescriptor;
import com.sap.ide.j2ee.servicelayer.archive.impl.EjbJarDescriptor;
import com.sap.ide.j2ee.servicelayer.archive.impl.WarDescriptor;
import com.tssap.tools.archive.ArchiveDescriptionManager;

/**
 * Factory for J2EE-specific descriptors. Each call returns a new, independent instance.
 */
public class J2eeArchiveDescriptionManager extends ArchiveDescriptionManager {
	
	
	/**
	 * Returns a new war description. J2EE specific
	 * @return new war description
	 */
	public static IWarDescriptor newWarDescription(){
		return new WarDescriptor();
	}
		
	/**
	 * Returns a new ear description. J2EE specific
	 * @return new ear description
	 */
	public static IEarDescriptor newEarDescription() {
		return new EarDescriptor();
	}
			
	/**
	 * Returns a new EJB jar description. J2EE specific
	 * @return new EJB jar description
	 */
	public static IEjbJarDescriptor newEjbJarDescription() {
		return new EjbJarDescriptor();
	}
	
	

}
