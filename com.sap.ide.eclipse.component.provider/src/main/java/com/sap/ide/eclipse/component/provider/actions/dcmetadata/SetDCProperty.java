/*
 * Applies one named property change to the DC model of the project that holds the given element,
 * then marks the element as changed. setProperty finds the project and its DC model and returns a
 * failed ActionStatus with a message when either is missing. It handles only "caption",
 * "description" and "dcIsDelivered"; any other name returns OKAY without touching the model or
 * sending an update.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;

public class SetDCProperty extends ModifyDCCommand {
    
    private TracerI theTracer 
        = TracingManager.getTracer(SetDCProperty.class);
    
    private Element theSelenaElement;
   
    
    public SetDCProperty(Element aSelenaElement) {
     
        theSelenaElement = aSelenaElement;
  
     }
     
     
    public ActionStatus setProperty(String propertyName, String propertyValue) {
                         
        ActionStatus result = ActionStatus.OKAY;
        
        IProject theProject = getDCProject(theSelenaElement);

        if (theProject == null) {
            result = new ActionStatus(
                false, "Could not find DC project!", null);
            return result;
        }
        
        IDCModel theDCModel = getDCModel(theProject);
          
        if (theDCModel == null) {
            result = new ActionStatus(
                false, "Could not find DC model!", null);
            return result;
        }
        
        // Property names are compared exactly and case-sensitively.
        if (propertyName.equals("caption")) {
            
            theDCModel.setCaption(propertyValue);
        }
        else if (propertyName.equals(
            "description")) {
            
            theDCModel.setDescription(propertyValue);
        }
        else if (propertyName.equals(
            "dcIsDelivered")) {

            // The value is inverted: "false" sets internal to true, and any other string,
            // including "true" or "FALSE", sets it to false.
            theDCModel.setInternal(propertyValue.equals("false"));
        }
        else {
            return result;
        }
        
        // Reached only after a recognised property was set, so the element is reported as CHANGED
        // only when the model was actually modified.
        UpdateUtil.updateElement(theSelenaElement, ModelDeltaNodeKind.CHANGED);
        
        return result;
    }
}
