/*
 * Decides whether a sync action applies to an element. Three DC metadata subdomains pass at once.
 * A DC node passes only when it is not on disk, has a source state, is not synced as archives, and
 * is not synced in the opposite active or inactive form. A compartment needs a source state.
 * Non-elements and other objects pass by default.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class SyncAllowedFilter extends YesManFilter {

    @Override
    public boolean isAvailable(PropertyMap map) {
        if (map instanceof Element) {
            Element e = (Element)map;
            /*
             * DC metadata folders, DC definitions and DC children folders
             * are always accepted.
             */
            String NS=e.getUniqueName().getSubDomain();
            if("com.sap.ide.eclipse.component.DCMetaData.Folder".equals(NS)) return true;
            if("com.sap.ide.eclipse.component.DCMetaData.DCDefinition".equals(NS)) return true;
            if("com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder".equals(NS)) return true;
            
            Object co = ObjectUtil.getComponentObject(e);
            if (co == null) return false;
            if (co instanceof IDevelopmentComponentNode) {
                IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)co;
                
            	// A DC that already resolves to a project is rejected before its sync state is
            	// read.
            	boolean dcOnDisk = null != DCProjectUtil.getProject(e);
            	if(dcOnDisk) return false;

                if (dcNode != null && 
                    !dcNode.isSynchedAsArchives() &&
                    (dcNode.hasSourceState()))
                {
                	// The check is crossed. An active element is rejected when the DC is synced as
                	// inactive source, and an inactive one when it is synced as active source. For
                	// example, an inactive element whose DC is synced as inactive source passes.
                	if(ComponentUtil.isActive(e)) {
                		if(dcNode.isSynchedAsInActiveSource()) return false;
                		return true;
                	}
                    if(dcNode.isSynchedAsActiveSource()) return false;
                    return true;
                }	
                else return false;
            }
            else if(co instanceof ICompartmentNode) {
                    ICompartmentNode cNode = (ICompartmentNode)co;
                    if (!cNode.getCompartment().hasSourceState()) return false;
            }
        }
        return true;
    }     
        

}
