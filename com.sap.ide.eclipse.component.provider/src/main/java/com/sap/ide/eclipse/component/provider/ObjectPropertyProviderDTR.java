/*
 * Offers one read-only property, "ObjectPropertyName_DtrRelevantObjects", whose value
 * ComponentUtil computes from the element. The provider applies only to elements whose unique-name
 * subdomain is one of seven DC-metadata, VFS, folder or file subdomains, so it checks the
 * subdomain rather than the domain. Setting values is not supported.
 */
package com.sap.ide.eclipse.component.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ObjectPropertyProvider;

import java.util.Enumeration;

/**
 * makes available the property DtrRelevantObjects for Projectmodel objects
 * 
 */
public class ObjectPropertyProviderDTR extends ComponentMetaData implements
		ObjectPropertyProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ObjectPropertyProvider#canSetObjectPropertyValue(com.tssap.selena.model.elements.Element,
	 *      java.lang.String, java.lang.Object)
	 */
	public boolean canSetObjectPropertyValue(Element element,
			String propertyName, Object propertyValue) {

		// Always refuses writes, which fits the empty setter below.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ObjectPropertyProvider#getObjectPropertyValue(com.tssap.selena.model.elements.Element,
	 *      java.lang.String)
	 */
	public Object getObjectPropertyValue(Element element, String propertyName) {

		// The exact, case-sensitive name is the only property served, and a non-null propertyName
		// is required.
		if (propertyName
				.equals("ObjectPropertyName_DtrRelevantObjects")) {
			return ComponentUtil.getDtrRelevantObjects(element);
		}
		// Any other property name yields null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ObjectPropertyProvider#setObjectPropertyValue(com.tssap.selena.model.elements.Element,
	 *      java.lang.String, java.lang.Object)
	 */
	public void setObjectPropertyValue(Element element, String propertyName,
			Object propertyValue) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ObjectPropertyProvider#isPropertyProviderApplicable(com.tssap.selena.model.elements.Element,
	 *      java.lang.String)
	 */
	public boolean isPropertyProviderApplicable(Element element,
			String propertyName) {
		// just for the DtrRelevantObjects property
		if (!propertyName
				.equals("ObjectPropertyName_DtrRelevantObjects")) {
			// Other properties are rejected before the element is examined.
			return false;
		}

		// just for resources inside a Dc
		UniqueName uniqueName = element.getUniqueName();
		// The subdomain must be non-null, and it must equal one of the seven listed values
		// exactly, for example "com.sap.ide.eclipse.component.VfsFile".
		String sdc = uniqueName.getSubDomain();
		if (sdc.equals("com.sap.ide.eclipse.component.DCMetaData.DCDefinition")
				|| sdc.equals("com.sap.ide.eclipse.component.DCMetaData.PPFolder")
				|| sdc
						.equals("com.sap.ide.eclipse.component.DCMetaData.PPMetaData")
				|| sdc
						.equals("com.sap.ide.eclipse.component.VfsFolder")
				|| sdc.equals("com.sap.ide.eclipse.component.VfsFile")
				|| sdc.equals("com.sap.ide.eclipse.component.Folder")
				|| sdc.equals("com.sap.ide.eclipse.component.File"))
			return true;
		// Any other subdomain, including plain project-model resources outside a DC, is not
		// served.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tssap.selena.model.extension.ObjectPropertyProvider#objectPropertyValues(com.tssap.selena.model.elements.Element,
	 *      java.lang.String)
	 */
	public Enumeration objectPropertyValues(Element element, String propertyName) {

		// No enumeration of values is provided.
		return null;
	}

}
