/*
 * Supplies read-only properties for data-link entities. $metaclass is the fixed value WDDataLink.
 * $name and the source and target object and type properties are computed from the DataLink found
 * by the entity's unique name in the registered link manager. The base class turns these values
 * into Property objects, and every set or add request is refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.service.applicationmodeler.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class DataLinkPropertyProvider extends DataLinkBasePropertyProvider implements PropertySetProvider {

	// reimplementation of DataLinkBasePropertiesProvider
	
	public boolean isPropertyProviderApplicable(Element entity, String propertyName) {
		// Applicability depends only on the entity's subdomain, not on the property name.
		return DataLinkUtils.linkHasValidSubdomain(entity);
	}

	/**
	 * Lists only $name and $metaclass; for a link that no longer exists the $name entry is null,
	 * because getProperty yields null when no value is found.
	 */
	public PropertyEnumeration properties(Element entity) {
		List list = new Vector();
		
		list.add(getProperty(entity, "$name"));
		list.add(getProperty(entity, "$metaclass"));		
		
		return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list));
	}
	

	// implementation of abstract DataLinkBasePropertyProvider
	
	public String getPropertyValue(Element entity, String propertyName) {	

		// $metaclass is answered before the link lookup, so it is WDDataLink even for entities
		// without a link.
		if (propertyName.equals("$metaclass"))
			return "WDDataLink";
		
		// the property values only make sense if the dataLink element exists
		DataLink dataLink = mDataSourceManager.getDataLinkManager().findDataLink(entity.getUniqueName());
		if (dataLink != null) {
		
			if (propertyName.equals("$name")) 
				return getNameProperty(dataLink);
			
			else if (propertyName.equals(DataLinkPropertyNames.SOURCE_OBJECT))
				return ((MetamodelObject)getObjectForSourceProperty(dataLink)).getName();
				
			else if (propertyName.equals(DataLinkPropertyNames.SOURCE_OBJECT_TYPE))
				return getObjectTypeName(getObjectForSourceProperty(dataLink));

			else if (propertyName.equals(DataLinkPropertyNames.TARGET_OBJECT))
				return ((MetamodelObject)getObjectForTargetProperty(dataLink)).getName();
			
			else if (propertyName.equals(DataLinkPropertyNames.TARGET_OBJECT_TYPE))
				return getObjectTypeName(getObjectForTargetProperty(dataLink));
		}
		// Unknown property names and missing links both give null, which the base class treats as
		// an absent property.
		return null;
	}

	public boolean canSetPropertyValue(Element entity, String propertyName, String propertyValue) {
		// Every data-link property is read-only, so changes and additions are refused.
		return false;		
	}

	public boolean canAddProperty(Element entity, String propertyName, String propertyValue) {
		return false;		
	}

	/**
	 * Does nothing, matching canSetPropertyValue always returning false.
	 */
	public void setPropertyValue(Element entity, String propertyName, String value) {		
	}	

	public Property addProperty(Element entity, String propertyName, String value) {				
		return null;
	}
	
	
	private String getObjectTypeName(DevelopmentObject devObj) {
	
		// Controllers are named by their type's descriptive text followed by " controller".
		if (devObj instanceof Controller) {
			Controller controllerType = (Controller)devObj;	
			return controllerType.getType().getDescriptiveText() + " controller";					
		} 
			
		// Other objects are named from their class name: the part before "Proxy" with the package
		// stripped, e.g. a.b.ComponentUsageProxyImpl gives ComponentUsage. The class name must
		// contain "Proxy", since an indexOf of -1 would make substring throw.
		String lTypeName = devObj.getClass().getName();
		lTypeName = lTypeName.substring(0, lTypeName.indexOf("Proxy"));
		lTypeName = lTypeName.substring(lTypeName.lastIndexOf('.')+1);
		
		return lTypeName;
	}
	
	
	/**
	 * Names the link after its target. A controller usage with a component usage gives the
	 * component usage name, a space, and a text-pool label chosen by whether the used controller
	 * is the configuration or the interface controller. Any other target gives its own name.
	 */
	private String getNameProperty(DataLink dataLink) {
	
		DevelopmentObject target = dataLink.getTarget(); 
		dataLink.getSource();
		StringBuffer name = new StringBuffer();

		// e.g. "MyUsage" 
		if ((target instanceof ControllerUsage) && ((ControllerUsage)target).hasComponentUsage()) {
			ControllerUsage controllerUsage = (ControllerUsage) target;
			ComponentUsage componentUsage = controllerUsage.getComponentUsage();
			name.append(((MetamodelObject)componentUsage).getName());
			name.append(" ");
					
			// differentiate between configurationController and interfaceController
			ComponentInterface compIf = componentUsage.getUsedComponent();
			// The configuration controller is tested first; when neither controller matches, the
			// name ends with the trailing space.
			if (compIf.getConfigurationController().equals(controllerUsage.getUsedController())) 
				name.append(TextPool.getInstance().getText(463));
			else if (compIf.getInterfaceController().equals(controllerUsage.getUsedController()))
				name.append(TextPool.getInstance().getText(464));
		}
		else {
			// e.g. "MyCustomController" or "MyComponent"
			name.append(((MetamodelObject)target).getName());
		}	

        return name.toString();
	}
	
	
	/**
	 * For source properties, a component controller usage is reported as the component controller
	 * it uses, and any other source is returned unchanged.
	 */
	private DevelopmentObject getObjectForSourceProperty(DataLink dataLink) {
	
		DevelopmentObject devObj = dataLink.getSource();
		// e.g. "MyComponent"
		if (devObj instanceof ComponentControllerUsage) {
			ComponentControllerUsage compControllerUsage = (ComponentControllerUsage) devObj;
			return compControllerUsage.getUsedComponentController();
		}
		else {
			// e.g. "MyCustomController"
			return devObj;
		}	
	}
	
	/**
	 * Applies the same mapping as getObjectForSourceProperty to the link's target.
	 */
	private DevelopmentObject getObjectForTargetProperty(DataLink dataLink) {
	
		DevelopmentObject devObj = dataLink.getTarget();
		// e.g. "MyComponent"
		if (devObj instanceof ComponentControllerUsage) {
			ComponentControllerUsage compControllerUsage = (ComponentControllerUsage) devObj;
			return compControllerUsage.getUsedComponentController();
		}
		else {
			// e.g. "MyUsage" or "MyCustomController"
			return devObj;
		}	
	}
}
