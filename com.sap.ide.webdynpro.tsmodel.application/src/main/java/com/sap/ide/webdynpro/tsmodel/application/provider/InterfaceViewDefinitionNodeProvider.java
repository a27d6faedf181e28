package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  This class implements the "InterfaceViewDefinition" node in the
 *  application model.
 *
 */

public class InterfaceViewDefinitionNodeProvider
    extends GenericModelAware
    implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

  /**
   *  Just returns if the provided unique name's location has the subdomain
   *  "InterfaceViewDefinitions" and the metaclass is "WDInterfaceViewDefinition".
   *
   *  @param parent the parent unique name
   *  @param metaclass the type of the child that should be created
   *  @param T starting point of the transformation
   *  @return  information whether the child can be created
   */

  public boolean canCreateUniqueName(Entity parent, String metaclass, Entity T) {
    return (Utils.uniqueNameHasSubdomain(parent, "InterfaceViewDefinitions") && metaclass.equals("WDInterfaceViewDefinition"));
  }

  /**
   *  Creates a new interface view in the parent component interface definition
   *  and commits the changes.
   *
   *  @param parent the parent unique name
   *  @param metaclass the type of the child that should be created
   *  @param T starting point of the transformation
   *  @return  the unique name of the created interface view, or null if none was created
   */

  public UniqueName createUniqueName(Entity parent, String metaclass, Entity T) {
      // Stays null unless the parent is a component interface definition and the creation dialog
      // returns a view.
      InterfaceView interfaceView = null;
      // The parent is taken as an Element to get its unique name; an Entity that is not an Element
      // fails the cast here.
      DevelopmentObject parentDO = mDataSourceManager.getDevelopmentObject(((Element)parent).getUniqueName());
      if (parentDO instanceof ComponentInterfaceDefinition) {
        ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)parentDO;
        // create an interface view:
        interfaceView = CreationWithUI.createInterfaceView(cid);
        // A null result means no view was created, so nothing is committed and null is returned.
        if(interfaceView!=null) {
          // Commit before building the unique name, so the new view is stored before callers look
          // it up by that name.
          mDataSourceManager.commitChanges();
          // The name is built with subdomain "InterfaceViewDefinition", as used in children()
          // and exists(), so it addresses a node of this provider.
          return DataSourceManager.createUniqueName(interfaceView, "InterfaceViewDefinition");
        }
        return null;
      } else {
        // A parent of any other type is reported as an internal error and not thrown; the caller
        // gets null.
        TsmodelWebDynproPlugin.internalError (
            this.getClass(), "createUniqueName",
            "parent has wrong type",
            null, false);
      }
      return null;
  }

  /**
   *  The node exists at a certain location if there is a corresponding
   *  interface view in the model.
   *
   *  @param uniqueName a unique name
   *  @return  information whether there exists an element at the given unique name's location
   */

  public boolean exists(UniqueName uniqueName) {
    return Utils.exists(mDataSourceManager, uniqueName, "InterfaceViewDefinition");
  }

  /**
   *  Returns whether the element is an entity that exists.
   *
   *  @param element element on which deleting should be checked
   *  @return  whether the delete provider is applicable for the element
   */

  public boolean isDeleteProviderApplicable(Element element) {
    // Only existing entities are offered for deletion; any other element gets false without a
    // lookup.
    return (element instanceof Entity) ? exists(element.getUniqueName()) : false;
  }

  /**
   *  Always true; the deletion is delegated to the service layer.
   *
   *  @param element element on which deleting should be checked
   *  @return  information whether the element can be deleted
   */

  public boolean canDelete(Element element) {
    // Deletion is never refused here; delete() reports an error itself when no interface view is
    // found.
    return true;
  }

  /**
   *  Deletes the interface view at the element's location and commits the changes.
   *
   *  @param element element to be deleted
   */

  public void delete(Element element) {
    UniqueName uniqueName = element.getUniqueName();
    DevelopmentObject developmentO =
        mDataSourceManager.getDevelopmentObject(uniqueName);
    InterfaceView ifv = null;
    // A development object of another type is treated the same as a missing one.
    if (developmentO instanceof InterfaceView) {
      ifv = (InterfaceView)developmentO;
    }
    // Commit only after the service has deleted the view; on the error path nothing is committed.
    if(ifv!=null) {
      // delete the interface view:
      ServiceWithUI.deleteInterfaceView(ifv);
      // now commit the changes
      mDataSourceManager.commitChanges();
    } else {
      TsmodelWebDynproPlugin.internalError(
          this.getClass(), "delete",
          "InterfaceView not found",
          null, false);
    }
  }

  /**
   *  The element is deleted if there is no interface view definition in the model
   *  at its unique name's location.
   *
   *  @param element element to check
   *  @return  information whether the element has been deleted in the model
   */

  public boolean isDeleted(Element element) {
    return !exists(element.getUniqueName());
  }

  /**
   *  The children of the node can only occur if the subdomain
   *  "InterfaceViewDefinitions" is contained in the namespace.
   *
   *  @param parent the element the children should be enumerated
   *  @return  information whether children can be enumerated for given element
   */

  public boolean isChildrenProviderApplicable(Entity parent) {
    return Utils.uniqueNameHasSubdomain(parent, "InterfaceViewDefinitions");
  }

  /**
   *  The interface views of the component interface definition are exposed
   *  as the children of the "InterfaceViewDefinitions" node.
   *
   *  @param parent the element the children should be enumerated
   *  @return  an enumeration containing the children unique names
   */

  public UniqueNameEnumeration children(Entity parent) {
    DevelopmentObject parentDO =
        mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
    // Unchecked cast: a parent that is not a component interface definition throws
    // ClassCastException, and a missing one throws NullPointerException in the loop.
    ComponentInterfaceDefinition cd = (ComponentInterfaceDefinition) parentDO;
    ArrayList children = new ArrayList();
    
    // One child per interface view, in the order the definition returns them; no views gives an
    // empty enumeration.
    for (InterfaceView ifv : cd.getInterfaceViews()) {
      UniqueName childUniqueName = DataSourceManager.createUniqueName(
              ifv,
              "InterfaceViewDefinition");
      children.add(childUniqueName);
    }

    return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(children));
  }

  /**
   *  The parent element of given "InterfaceViewDefinition" element is the
   *  "InterfaceViewDefinitions" node. If the element doesn't exist in the model,
   *  null is returned.
   *
   *  @param child the element that needs a parent
   *  @return  unique name of the element's parent
   */

  public UniqueName getParentUniqueName(Element child) {
    // Only if the child exists it has a parent:
    if (!exists(child.getUniqueName())) {
      return null;
    }
    // exists() has already passed, but the lookup is repeated and checked for null again.
    InterfaceView ifv = (InterfaceView)mDataSourceManager.getDevelopmentObject(
        child.getUniqueName());
    if (ifv == null) {
      return null;
    }
    // Determine the parent interface definition:
    ComponentInterfaceDefinition cd = (ComponentInterfaceDefinition)(ifv.getParent());
    if (cd == null) {
      return null;
    }
    // Builds the name of the "InterfaceViewDefinitions" structure node, not of the definition
    // itself.
    return InterfaceViewDefinitionsNodeProvider.createUniqueName(cd);
  }

}
