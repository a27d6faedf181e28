/*
 * Decides whether an element inside a public part may be edited. Its parent must be a PublicPart
 * of a DC project whose .pp file exists and whose model loads without a checkout and is not
 * generated, and the DC node must not be installed locally. A source that exists only locally is
 * editable. With the default server online the node must be synched as source; offline it must be
 * synched as source and the .pp file must be writable. Every other case, including a null DC node,
 * gives false.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public abstract class ModifyPPCollectionElement extends ModifyPublicPartAction {

    public boolean isEnabled(Element element) {
        
        Object aParentPP = ObjectUtil.getComponentObject(
            ObjectUtil.getParent(element));
        
        if (aParentPP != null && aParentPP instanceof PublicPart) {

            PublicPart thePP = ((PublicPart) aParentPP);

            IProject theDCProject = getDCProject
                (ObjectUtil.getParent(element));

            if (theDCProject == null) {
                return false;  
            }
             
            // Passing false skips the repository checkout, so checking whether the action is
            // enabled does not check the file out.
            IPPModel theModel = getPPModel
                (theDCProject, thePP.getName(), false);
            
            if (theModel == null || isGenerated(theModel)) {
                return false;
            }
            
            IFile aPPFile = null;

            if (!((aPPFile = getPublicPartFile(theDCProject, thePP.getName()))
                != null)) {
                return false;
            }

            IDevelopmentComponentNode dcNode 
                = ComponentUtil.getParentDCNode(element);
                
            if (dcNode != null && !dcNode.isInstalledLocally()) {
                
                if (dcNode.isLocalOnlySource()) {
                     return true;
                }
                
                if (UserValidator.isDefaultServerOnline()) {
                    return dcNode.isSynchedAsSource();
                }
                
                if (dcNode.isSynchedAsSource() && !aPPFile.isReadOnly()) {
                     return true;   
                }
                
            }
        }
        return false;
    }
    
}
