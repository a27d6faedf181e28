/*
 * Enables or disables the first button of the parameters section to match the method selected in
 * the master section. The button is enabled only when a method is selected and the service reports
 * it as deletable.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.webdynpro.modeleditor.parameters.ParametersSection;
import com.sap.ide.webdynpro.modeleditor.parameters.ParametersTableModel;
import com.sap.ide.webdynpro.service.core.MetamodelServices;

public class MethodParametersSection extends ParametersSection {
  
  public MethodParametersSection(MethodsSection masterSection, ParametersTableModel tableModel) {
    super(masterSection, tableModel);
  }

  public void update(DevelopmentObject newMasterObject) {
    if (newMasterObject != null) {
      // Any non-null master object is cast to ModelClassMethod, so other object types throw a
      // ClassCastException here.
      if (MetamodelServices.isModelClassMethodDeletable((ModelClassMethod)newMasterObject)) {
        setButtonEnabled(0, true);
      }
      else {
        setButtonEnabled(0, false);
      }
    }
    else {
      // With no method selected, the button stays disabled.
      setButtonEnabled(0, false);
    }
  }
}
