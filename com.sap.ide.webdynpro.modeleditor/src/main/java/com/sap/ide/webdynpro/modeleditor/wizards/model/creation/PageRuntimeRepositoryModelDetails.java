/*
 * Wizard page whose whole form and behaviour come from the base model-wizard page; it adds no
 * controls of its own.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IGridLayoutPane;

/**
 *  Create a Runtime Repository Model
 */

public class PageRuntimeRepositoryModelDetails extends AbstractModelWizardPage  {
   
   public PageRuntimeRepositoryModelDetails(ModelWizardData wizardData, WebDynproRoot webDynproRoot) {
      // The same text-pool entry serves as both page name and title, and a second entry gives the
      // description.
      super(TextPool.getInstance().getText(353), 
            TextPool.getInstance().getText(353), 
            TextPool.getInstance().getText(228), 
            wizardData, webDynproRoot);
   }
   
   protected void createControlExtended(IGridLayoutPane wizardPane) {
      /**
       * nothing more than the basic parent class page
       */
   }

}
