/*
 * Creates plug entities in the diagram editor under the entity that owns the drop target,
 * returning the entity rather than adding a diagram reference. The extension configuration
 * supplies the entity's metaclass and the initial Position value, which defaults to "EAST" until
 * setInitializationData runs. createReferenceTemplate writes that orientation onto each template
 * it makes from the model. createObject resolves the owner from a reference collection or a
 * reference in the same way as the general element tool and returns null for any other target.
 */
package com.sap.ide.webdynpro.tsmodel.application.diagramactions;

import com.tssap.selena.gde.internal.commands.ElementCreationTool;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.ReferenceContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.gef.EditPart;

/**
 * Creates plugs in the diagram editor; 
 */
public class PlugCreationAction extends ElementCreationTool {
    
  //~ Instance variables ...................................................................
  
  private String myMetaClass;  
  private String myInitialOrientation;
  
  public PlugCreationAction() {
    super();
    myInitialOrientation = "EAST";
  }
  
  //~ Methods ..............................................................................
  
  /**
   * @see com.tssap.selena.gde.internal.commands.ElementCreationTool#setInitializationData(IConfigurationElement, String, Object)
   */
  public void setInitializationData(
          IConfigurationElement config,
          String propertyName,
          Object data) throws CoreException {
      super.setInitializationData(config, propertyName, data);
      
      // Entity type used by createObject, read from the "metaclass" attribute rather than taken
      // from the base tool.
      myMetaClass = config.getAttribute("metaclass");
      // Replaces the "EAST" default with the configured attribute, which is null if the attribute
      // is absent.
      myInitialOrientation = config.getAttribute("Position");
  }
  
  /**
   * @see com.tssap.selena.gde.internal.commands.ElementCreationTool#createReferenceTemplate(com.tssap.selena.model.elements.Model)
   */
  protected Reference createReferenceTemplate(Model model) {
    // A fresh template is made on each call, so every created reference gets the current
    // orientation.
    Reference ref = model.createReferenceTemplate();    
    ((PropertyMap) ref).setPropertyValue("Position", myInitialOrientation);
    
    return ref;
  }
  
  /**
   * overrides <code>ElementCreationTool.createObject()</code> to accept both
   * reference collections and references as target and to create only the entity.
   */
  protected Object createObject() {
    EditPart targetEditPart = getTargetEditPart();

    if (targetEditPart.getModel() instanceof ReferenceContainer) {
      ReferenceContainer targetReferenceContainer = (ReferenceContainer)targetEditPart.getModel();

      Entity target;

      // On a diagram collection, the collection's parent owns the plug.
      if (targetReferenceContainer instanceof ReferenceCollection) {
        target = ((ReferenceCollection)getTargetEditPart().getModel()).getParent();
      } else if (targetReferenceContainer instanceof Reference) {
        // On a reference, the referenced entity owns the plug, or that entity's parent when it is
        // a reference collection.
        Reference targetReference = (Reference)targetReferenceContainer;

        target = targetReference.getEntity();

        if ((Object) target instanceof ReferenceCollection) {
          target = ((Element) target).getParent();
        }
      } else {
        return null;
      }
      
      //the target container is ok, create the element
	  
	  Entity newElement = ((Container) target).createChildEntity(myMetaClass, null);

      // Returns the entity itself, while DiagramElementCreationAction returns a reference.
      return newElement;
    }

    return null;
  }
}
