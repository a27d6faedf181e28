/*
 * Creates the compartment children of a development configuration node. Local configurations get
 * one compartment node per compartment node entry. Other configurations get an active node per
 * entry, plus an inactive node when that compartment has inactive source state.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.Compartment;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider responsible for creation of the compartment (software component)
 * children of a development configuration node.
 * 
 */

public class SCProvider extends AbstractComponentProvider implements ChildrenProvider {

    public boolean isChildrenProviderApplicable(Entity anEntity) {
        return true;
    }

    public UniqueNameEnumeration children(Entity anEntity) {
    	
    	UpdateUtil.refreshElement(anEntity);
    	  
        List childrenList = new ArrayList();
        IDevelopmentConfiguration aSCConfig = null;
        Object anObject;
        anObject = ObjectUtil.getComponentObject(anEntity);
        // A null or non-configuration backing object returns null.
        if ((anObject instanceof IDevelopmentConfiguration) == false) {
            return null;
        }
        aSCConfig = (IDevelopmentConfiguration) anObject;
        List cnList = aSCConfig.getCompartmentNodes();
        // A null compartment list also returns null, while an empty list gives an empty
        // enumeration.
        if (cnList == null) return null;

        for (int i=0; i< cnList.size(); i++) {
            
            ICompartmentNode n = (ICompartmentNode) cnList.get(i);

            // Example: two entries in a non-local configuration, one of which has inactive source
            // state, give three children: two active nodes and one inactive node.
            if (ComponentUtil.isLocal(anEntity)) {
                
                childrenList.add(ComponentMetaDataUtil.createCompartment(anEntity, n));            
            }
            else {
                
                childrenList.add(ComponentMetaDataUtil.createSCActive(anEntity, n));            

                Compartment c = n.getCompartment();
                if (c.hasInactiveSourceState())
                    childrenList.add(ComponentMetaDataUtil.createSCInactive(anEntity, n));                
            }
        }
        
                        
        return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
    }
    
}
