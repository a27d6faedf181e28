/*
 * Fills in defaults on a newly created view element. Where the element's definition has a text or
 * title property, that property is set to the element's own name through a property service that
 * runs at once.
 */
package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;

public class UIElementEnhancementForUsabilty {
  
  /**
   * Enhancements for new created UIElements
   * 
   * @param pCreatedElement The newly created element
   */
  public static void handleCreationOfUIElement(ViewElement pCreatedElement) {
    // A null definition means the element has no text property, so this step is skipped.
    AbstractViewElementPropertyDef lPropertyDef = ViewElementService.getPropertyDefinition(pCreatedElement, "text");
    if (lPropertyDef != null) {
      ViewElementService lPropertyService = ViewElementService
      .createSetPropertyValueService(lPropertyDef, pCreatedElement, pCreatedElement.getName());
      lPropertyService.execute();      
    }
    // This is checked separately from text, so an element with both properties gets its name in
    // each.
    lPropertyDef = ViewElementService.getPropertyDefinition(pCreatedElement, "title");
    if (lPropertyDef != null) {  
      ViewElementService lPropertyService = ViewElementService
        .createSetPropertyValueService(lPropertyDef, pCreatedElement, pCreatedElement.getName());
      lPropertyService.execute();
    }
  }

}
