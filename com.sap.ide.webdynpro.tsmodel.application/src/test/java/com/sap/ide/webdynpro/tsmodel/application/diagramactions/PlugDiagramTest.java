/*
 * Builds a diagram model without a framework: the test registers Tree and DiagramProvider as
 * provider classes for its own domain, creates a model there, and finds the StartView entity,
 * whose first child reference collection is its diagram. Tree supplies the content by sub-domain,
 * from Model to Component to View to OutboundPlug. The test checks the diagram's single child, and
 * that the same collection object comes back both on a second call and when looked up by the
 * string form of its unique name. It ends with the orientation in the plug creation action's
 * reference template. Nothing here removes the static provider registrations.
 */
package com.sap.ide.webdynpro.tsmodel.application.diagramactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tssap.selena.gde.internal.DiagramProvider;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** Navigation modeler: a view's diagram shows its plugs, is found again by its name, and a new plug takes the tool's orientation. */
public class PlugDiagramTest {

  /**
   * Domain the providers are registered for and every unique name here lives in.
   */
  private static final String DOMAIN = "test.webdynpro.plugs";

  /**
   * The fourth part is fixed and the last null, so equal arguments give equal names, which the
   * assertEquals below depends on.
   */
  private static UniqueName name(String kind, String name) {
    return new UniqueName(DOMAIN, kind, "LocalDevelopment", name, null);
  }

  /** A component with one view that has one outbound plug. */
  public static class Tree implements ChildrenProvider {
    /**
     * Applies to every entity; children alone decides by sub-domain.
     */
    public boolean isChildrenProviderApplicable(Entity entity) {
      return true;
    }

    /**
     * Any other sub-domain, the plug's included, gets an empty enumeration, which ends the tree
     * there.
     */
    public UniqueNameEnumeration children(Entity entity) {
      String kind = entity.getUniqueName().getSubDomain();
      if ("Model".equals(kind)) return of(name("Component", "Shop"));
      if ("Component".equals(kind)) return of(name("View", "StartView"));
      if ("View".equals(kind)) return of(name("OutboundPlug", "ToResult"));
      return EnumerationConverter.toUniqueNameEnumeration(Collections.emptyIterator());
    }

    private static UniqueNameEnumeration of(UniqueName n) {
      return EnumerationConverter.toUniqueNameEnumeration(Arrays.asList(n).iterator());
    }
  }

  @Test
  public void viewDiagramShowsPlugAndNewPlugFacesEast() {
    com.tssap.selena.model.extension.ExtensionManager.addProviderClass(DOMAIN, Tree.class);
    com.tssap.selena.model.extension.ExtensionManager.addProviderClass(DOMAIN, DiagramProvider.class);
    Model model = ModelAccess.createModel(new UniqueName(DOMAIN, "Model", null, "shop", null));
    Entity view = model.findEntity(name("View", "StartView"));

    ReferenceCollection diagram = (ReferenceCollection) view.childReferenceCollections().nextElement();
    EntityEnumeration shown = diagram.children();
    // The diagram's first child is a reference to the plug entity, and hasMoreElements then shows
    // it is the only one.
    assertEquals(name("OutboundPlug", "ToResult"), ((Reference) shown.next()).getEntity().getUniqueName());
    assertEquals(false, shown.hasMoreElements());
    // A second call returns the same collection object, so the diagram is not rebuilt on each
    // call.
    assertSame(diagram, view.childReferenceCollections().nextElement());
    // Round trip through the unique name's string form finds that same diagram.
    assertSame(diagram, model.findReferenceCollection(ModelAccess.createUniqueName(diagram.getUniqueName().toString())));

    // The template is made from the model alone, with no plug or view given.
    Reference template = new PlugCreationAction().createReferenceTemplate(model);
    assertEquals("EAST", template.getPropertyValue("Position"));
  }
}
