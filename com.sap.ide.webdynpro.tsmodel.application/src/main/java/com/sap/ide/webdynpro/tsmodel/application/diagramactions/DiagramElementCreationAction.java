/*
 * Creates a model entity when a diagram tool is dropped on a diagram's reference collection or on
 * a reference inside it, and places a reference to the result in that container. createObject
 * resolves the diagram and the owning entity from the target edit part and stores the diagram's
 * unique name on that owner. It then builds a reference template from the dragged bounds, creates
 * the child entity and adds the reference if the container accepts it. Any other kind of target,
 * or a failed check, yields null.
 */
package com.sap.ide.webdynpro.tsmodel.application.diagramactions;

import com.tssap.selena.gde.internal.commands.ElementCreationTool;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.ReferenceContainer;
import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.gef.EditPart;

public class DiagramElementCreationAction extends ElementCreationTool {

  //~ Methods ..............................................................................

  /**
   * overrides {@link ElementCreationTool#createObject()} to accept
   * both reference collections and references as target.
   */
  protected Object createObject() {
    EditPart targetEditPart = getTargetEditPart();

    if (targetEditPart.getModel() instanceof ReferenceContainer) {
      ReferenceContainer targetReferenceContainer = (ReferenceContainer) targetEditPart.getModel();

      Entity target;
      ReferenceCollection diagram;

      // Dropping on the diagram itself: the collection is the diagram, and its parent owns the new
      // child.
      if (targetReferenceContainer instanceof ReferenceCollection) {
        diagram = (ReferenceCollection) getTargetEditPart().getModel();
        target = ((Element) diagram).getParent();
      } else if (targetReferenceContainer instanceof Reference) {
        Reference targetReference = (Reference) targetReferenceContainer;
        diagram = (ReferenceCollection) (Object) ((Element) targetReference).getParent();
        target = targetReference.getEntity();

        // If the referenced entity is itself a reference collection, its parent owns the new child
        // instead.
        if ((Object) target instanceof ReferenceCollection) {
          target = ((Element) target).getParent();
        }
      } else {
        return null;
      }

      //lets record diagram unique name in propery map of target
      Model model = ((Element) diagram).getModel();

      ((PropertyMap) target).setPropertyValue("$ActiveDiagramUIN", ((Element) diagram).getUniqueName().toString());

      //the target container is ok, create the element
      Reference newReference = createReferenceTemplate(model, makeBoundsAsString());

      deactivate();

      Entity newElement = ((Container) target).createChildEntity(getMetaClass(), null);

      // Yields null and adds no reference when no entity came back or the default width or height
      // is zero or negative.
      if ((newElement == null) || (getDefaultWidth() <= 0) || (getDefaultHeight() <= 0)) {
        return null;
      }

      Reference ref = null;
      
      // When the new entity names a diagram in its DiagramUIN property, that diagram entity is
      // looked up and becomes the referenced element instead.
      String diagUin = ((PropertyMap) newElement).getPropertyValue("DiagramUIN");
      if (diagUin != null) {
        UniqueName diagUniqueName = ModelAccess.createUniqueName(diagUin);
        if (diagUniqueName != null) {
          newElement = ((Element) newElement).getModel().findEntity(diagUniqueName);
        }
      }
      
      // ref stays null if the container refuses the reference.
      if (targetReferenceContainer.canAddReference(newElement, newReference)) {
        ref = targetReferenceContainer.addReference(newElement, newReference);
      }

      return ref;
    }

    return null;
  }
}
