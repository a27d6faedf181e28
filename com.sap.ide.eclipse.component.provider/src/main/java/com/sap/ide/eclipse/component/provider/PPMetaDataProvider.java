/*
 * Fills the three folders that PPMetaDataFolderProvider creates under a public part. It reads the
 * folder's subdomain, resolves the owning PublicPart and the entity state, then adds one child for
 * each entity, imported entity reference or grant. Only the branch that matches the subdomain
 * runs. Nodes with other subdomains, or with no state, return null.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.PublicPart;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provider responsible for creation of children for the public part entity,
 * entity reference and access list folder nodes.
 * 
 */

public class PPMetaDataProvider extends AbstractComponentProvider implements ChildrenProvider {

    /**
     * Tracer used to log failures while listing the public part's entities.
     */
    private TracerI theTracer = TracingManager.getTracer(getClass());
    
    
    public boolean isChildrenProviderApplicable(Entity anEntity) {
        return true;
    }

    /**
     * The null and empty results differ: null for an unknown subdomain, a null state or a null
     * entity or reference list; an empty enumeration when the backing object is not a PublicPart
     * or the grant list is null.
     */
    public UniqueNameEnumeration children(Entity anEntity) {
    	    	
    	UpdateUtil.refreshElement(anEntity);
    	
        List childrenList = new ArrayList();
        PublicPart aPP = null;
        Object anObject;
        
        String sd= ((Element) anEntity).getUniqueName().getSubDomain();
        
        // The subdomain is checked before any object lookup, so nodes that are not folders return
        // null without resolving an object.
        if (!sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder")
            &&
            !sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder")
            &&
            !sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder")    
          ) return null;
   
        anObject = ObjectUtil.getComponentObject(anEntity);
         
        // aPP stays null for non-PublicPart objects. Then none of the three branches adds
        // anything, and an empty enumeration is returned.
        if (anObject instanceof PublicPart) aPP = (PublicPart) anObject;
            
        
        String aState = ComponentUtil.getEntityState(anEntity);
        
        // Each child is created with this state, so without a state no children are built.
        if (aState == null) return null;
        
        if (((Element) anEntity).getUniqueName().getSubDomain()
                .equals("com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder")
                &&
                (aPP!=null))
        	
            try {
                // Only this branch is wrapped in try. An exception is logged at level 3, and the
                // children added before the failure are still returned.
                List aList = aPP.getEntities();
                // A null entity list returns null instead of an empty enumeration.
                if (aList == null) return null;
                Iterator anIter = aList.iterator();
                while (anIter.hasNext()) {
                    com.sap.tc.complib.Entity myEntity = (com.sap.tc.complib.Entity) anIter.next(); 
                    
                    childrenList.add(ComponentMetaDataUtil.createPPEntity(anEntity, myEntity, aState));
                    }
            }
            catch (Exception e) {
                
                Util.logExceptionMessage(theTracer, 3, 
                        "List of Public Parts failed", e);
            }
        
        if (((Element) anEntity).getUniqueName().getSubDomain().equals(
                        "com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder")
                &&
                (aPP!=null)) {
                 
                    // Unlike the entity branch, exceptions thrown while reading imported entities
                    // are not caught and reach the caller.
                    List ppeList = aPP.getImportedEntities();
                    if (ppeList == null) return null;  
                    Iterator anIter = ppeList.listIterator();
                    while (anIter.hasNext()) {
                        EntityReference  ppERef = (EntityReference) anIter.next(); 
                    
                        childrenList.add(ComponentMetaDataUtil.createPPEntityReference(anEntity, ppERef, aState));
                    
                     }
                 
        }
        
        if (((Element) anEntity).getUniqueName().getSubDomain().equals(
                "com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder")
        		&&
        		(aPP!=null)) {
        	
                    // A null grant list is skipped, so the access list folder then gets an empty
                    // enumeration rather than null.
                    List al= aPP.getGrants();
                    if (al != null) {
                        Iterator anIter = al.iterator();
                      
                        while (anIter.hasNext()) {
                            ComponentReference cRef = (ComponentReference) anIter.next();
                            childrenList.add(ComponentMetaDataUtil.createPPGrant(anEntity, cRef, aState));
                           }
                    
                    }
                 
        }
        
        
        return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
    }
    
               
    
}
