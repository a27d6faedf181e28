package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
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
 *  This class implements the "InterfaceView" node in the
 *  application model.
 *
 */

public class InterfaceViewNodeProvider
    extends GenericModelAware
    implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

  /**
   * Interface views cannot be created in the generic model.
   *
   * @param parent the parent unique name
   * @param metaclass the type of the child that should be created
   * @param T starting point of the transformation
   * @return false for this node
   */

  public boolean canCreateUniqueName(Entity parent, String metaclass, Entity T) {
      // Interface views in an implementation are never created through this provider.
      return false;
  }

  
  /**
   * Creation of the interface view childs cannot be done through the generic model.
   * 
   * @param parent the parent unique name
   * @param metaclass the type of the child that should be created
   * @param T starting point of the transformation
   * @return null for this node
   */
  public UniqueName createUniqueName(Entity parent, String metaclass, Entity T) {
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
    return Utils.exists(mDataSourceManager, uniqueName, "InterfaceView");
  }

  /**
   *  Just returns if the element exists in the model.
   *
   *  @param element element on which deleting should be checked
   *  @return  whether the delete provider is applicable for the element
   */

  public boolean isDeleteProviderApplicable(Element element) {
    // Only existing entities are offered for deletion, although canDelete then refuses.
    return (element instanceof Entity) ? exists(element.getUniqueName()) : false;
  }

  /**
   * Interface views cannot be deleted in the generic model.
   *
   * @param element element on which deleting should be checked
   * @return false
   */

  public boolean canDelete(Element element) {
    // Paired with an empty delete(), so views are never removed through this node.
    return false;
  }

  /**
   * Interface views cannot be deleted in the generic model.
   * 
   * @param element element to be deleted
   */

  public void delete(Element element) {
  }

  /**
   *  The element is deleted if there is no interface view in the model at
   *  the element's unique name's location.
   *
   *  @param element element to check
   *  @return  information whether the element has been deleted in the model
   */

  public boolean isDeleted(Element element) {
    return !exists(element.getUniqueName());
  }

  /**
   *  The children of the node can only occur if the subdomain "InterfaceViews" is
   *  contained in the namespace.
   *
   *  @param parent the element the children should be enumerated
   *  @return  information whether children can be enumerated for given element
   */

  public boolean isChildrenProviderApplicable(Entity parent) {
    return Utils.uniqueNameHasSubdomain(parent, "InterfaceViews");
  }

  /**
   *  The interface views of the component interface implementation are exposed as the
   *  children of the "InterfaceViews" node.
   *
   *  @param parent the element the children should be enumerated
   *  @return  an enumeration containing the children unique names
   */

  public UniqueNameEnumeration children(Entity parent) {
    DevelopmentObject parentDO =
        mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
    // Unchecked cast: the parent must resolve to a component interface implementation, or this
    // throws.
    ComponentInterfaceImplementation ci = (ComponentInterfaceImplementation) parentDO;
    ArrayList children = new ArrayList();
    
    // One child per interface view of the implementation; an implementation with no views gives an
    // empty enumeration.
    for (InterfaceView ifv : ci.getInterfaceViews()) {
      UniqueName childUniqueName = DataSourceManager.createUniqueName(
              ifv,
              "InterfaceView");
      children.add(childUniqueName);
    }

    return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(children));
  }

  /**
   *  The parent element of given "InterfaceView" element is the "InterfaceViews" node.
   *  If the element doesn't exist in the model, null is returned.
   *
   *  @param child the element that needs a parent
   *  @return  unique name of the element's parent
   */

  public UniqueName getParentUniqueName(Element child) {
    // Only if the child exists it has a parent:
    if (!exists(child.getUniqueName())) {
      return null;
    }
    // The lookup is repeated after exists() and checked for null again.
    InterfaceView ifv = (InterfaceView)mDataSourceManager.getDevelopmentObject(
        child.getUniqueName());
    if (ifv == null) {
      return null;
    }
    // Determine the parent interface implementation:
    ComponentInterfaceImplementation ci = (ComponentInterfaceImplementation)(ifv.getParent());
    if (ci == null) {
      return null;
    }
    // Builds the name of the "InterfaceViews" structure node that holds this view.
    return InterfaceViewsNodeProvider.createUniqueName(ci);
  }

}
