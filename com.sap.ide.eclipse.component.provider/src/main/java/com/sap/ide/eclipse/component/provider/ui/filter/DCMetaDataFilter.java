/*
 * Accepts elements that belong to a development component's metadata tree, meaning the DC node
 * itself and its metadata folders and entries. It rejects every other element and any non-element
 * property map.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class DCMetaDataFilter extends YesManFilter
{
    /* (non-Javadoc)
     * @see com.tssap.selena.model.filter.AbstractModelFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
     */
    public boolean isAvailable(PropertyMap propertyMap) {
        // Non-elements, null included, are rejected before the unique name is read.
        if(!(propertyMap instanceof Element))
            return false;
        Element element = (Element)propertyMap;
        String sd = element.getUniqueName().getSubDomain();
        // The twenty accepted sub-domains cover definitions, access lists, DC folders, children
        // and dependencies, PP metadata with its entities, entity references and access lists,
        // packages, and the DC node itself. Compartment and software component nodes are not
        // listed, so they are filtered out. The literal is the receiver of equals, so a null
        // sub-domain is simply rejected.
        if("com.sap.ide.eclipse.component.DCMetaData.Folder".equals(sd) 
            || "com.sap.ide.eclipse.component.DCMetaData.DCDefinition".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.AccessListFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.AccessList".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.DCFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.DCDependency".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPMetaData".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPEntity".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPEntityReference".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PPAccessList".equals(sd)
            || "com.sap.ide.eclipse.component.DC".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.PackageFolder".equals(sd)
            || "com.sap.ide.eclipse.component.DCMetaData.Package".equals(sd))
            return true;
        else
            return false;
    }
}
