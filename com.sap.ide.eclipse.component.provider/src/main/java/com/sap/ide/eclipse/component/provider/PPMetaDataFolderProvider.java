/*
 * Builds the child nodes of a public part metadata node. It refreshes the element, then resolves
 * its backing object. If that object is a PublicPart and the node's subdomain is the PPMetaData
 * one, it adds three folder children in a fixed order: entities, entity references and access
 * list. All three children receive the entity's state.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider responsible for creation of children for the public part folder node.
 * 
 */

public class PPMetaDataFolderProvider extends AbstractComponentProvider implements ChildrenProvider {

    /**
     * Accepts any entity; the type and subdomain checks happen inside children.
     */
    public boolean isChildrenProviderApplicable(Entity anEntity) {
        return true;
    }

    public UniqueNameEnumeration children(Entity anEntity) {
    	    	
    	// Refreshes the element first so that the object and state read below are current.
    	UpdateUtil.refreshElement(anEntity);
        List childrenList = new ArrayList();
        PublicPart aPP = null;
        String aState = null;
        Object anObject;
        anObject = ObjectUtil.getComponentObject(anEntity);
        // A null backing object also fails instanceof, so both a missing object and one of another
        // type return null.
        if ((anObject instanceof PublicPart) == false) {
            return null;
        }
        aPP = (PublicPart) anObject;
        if (aPP == null) return null;
        
        aState = ComponentUtil.getEntityState(anEntity);
        
        // Assumes the entity is also an Element; if it is not, this cast throws
        // ClassCastException.
        String sd= ((Element) anEntity).getUniqueName().getSubDomain();

        // Any other subdomain adds no children and gets an empty enumeration rather than null.
        if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPMetaData")) {
            
            childrenList.add(ComponentMetaDataUtil.createPPEntityFolder(anEntity, aPP, aState));
            
            childrenList.add(ComponentMetaDataUtil.createPPEntityReferenceFolder(anEntity, aPP, aState));
            
            childrenList.add(ComponentMetaDataUtil.createPPAccessListFolder(anEntity, aPP, aState));
        }
                        
        return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
        
    }
    
}
