/*
 * Lets the properties view edit a development component's caption, description and delivered flag.
 * isPropertyProviderApplicable decides whether editing is offered, based on the element's project
 * and the state of its parent DC node. canSetPropertyValue then validates the value, and
 * setPropertyValue delegates the write to SetDCProperty. Adding properties is refused:
 * canAddProperty is false and addProperty returns null.
 */
package com.sap.ide.eclipse.component.provider.ui.properties;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.actions.dcmetadata.SetDCProperty;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.extension.filefolder.FileAndFolderManagement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * PropertySetProvider for development component elements.
 * <br>
 * Writes the component properties caption, description and delivered flag.
 */
public class ComponentPropertyWriter
    extends
        ComponentPropertyReader
    implements
        PropertySetProvider {

    /**
     * Check if the property provider is applicable for the given element.
     */
    public boolean isPropertyProviderApplicable(Element eElement,
        String sPropName) {
        // Check if the the current project is a DC project
        IResource res =
            FileAndFolderManagement.getInstance().getResource(eElement
                .getModel());
        // Only a project that is not a DC project is rejected; a resource that is not a project
        // passes on to the DC node checks.
        if ((res instanceof IProject) && !DCUtil.isDCProject((IProject) res)) {
            return false;
        }

        IDevelopmentComponentNode dcNode =
            ComponentUtil.getParentDCNode(eElement);

        // Without a parent DC node, or for a DC installed locally, nothing is editable.
        if (dcNode == null || dcNode.isInstalledLocally()) {
            return false;
        }

        // Local-only sources are always editable. Other DCs are editable only while the default
        // server is online and only if synced as source; offline gives false.
        if (dcNode.isLocalOnlySource()) {
            return true;
        }else if(UserValidator.isDefaultServerOnline()){
        	return  dcNode.isSynchedAsSource();
        }
        
        return false;
    }

    public boolean canAddProperty(Element eElement, String sPropName,
        String sPropValue) {
        return false;
    }

    /**
     * Only dcIsDelivered is validated, and it must be exactly "true" or "false", case-sensitive
     * and untrimmed. Any other name is accepted here.
     */
    public boolean canSetPropertyValue(Element eElement, String sPropName,
        String sPropValue) {
        /*
         * Only boolean values are accepted for the delivered flag
         * */  
       if (sPropName.equals("dcIsDelivered"))
                return sPropValue.equals("true") || sPropValue.equals("false"); //$NON-NLS-1$ //$NON-NLS-2$
    
          return true;
    }

    /**
     * Elements whose component object is not a DC node are ignored silently. Only caption,
     * description and dcIsDelivered are written, each through a fresh SetDCProperty bound to the
     * element; any other name does nothing.
     */
    public void setPropertyValue(Element eElement, String sPropName,
        String sPropValue) {
        // Accept only DC.
        Object object = ObjectUtil.getComponentObject(eElement);

        if (!(object instanceof IDevelopmentComponentNode)) {
            return;
        }

        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) object;

        if (dcNode == null) {
            return;
        }

        if (sPropName.equals("caption")) {
            SetDCProperty aSetter = new SetDCProperty(eElement);
            aSetter.setProperty(sPropName, sPropValue);                
        }

        if (sPropName.equals("description")) {
            SetDCProperty aSetter = new SetDCProperty(eElement);
            aSetter.setProperty(sPropName, sPropValue);    
        }

        if (sPropName.equals("dcIsDelivered")) {
            SetDCProperty aSetter = new SetDCProperty(eElement);
            aSetter.setProperty(sPropName, sPropValue);
        }
    }

    public Property addProperty(Element eElement, String sPropName,
        String sPropValue) {

        return null;
    }

}
