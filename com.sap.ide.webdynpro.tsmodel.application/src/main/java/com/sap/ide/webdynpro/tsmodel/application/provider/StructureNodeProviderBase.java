/*
 * A generic provider for fixed structure nodes. Each node is one name in domain "WebDynpro",
 * identified only by its subdomain. The node appears as the single child of every parent that
 * matches the configured parent domain and subdomain. It cannot be created or deleted, and it
 * exists whenever a name carries its subdomain. Its parent is either the model's own element, when
 * the parent domain is "model", or a name built from the parent domain and subdomain.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class StructureNodeProviderBase
       implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

  protected String mSubDomain;
  protected String mParentDomain;
  protected String mParentSubDomain;
  protected String mMetaClass;
  /**
   * The constructor does not set this flag, so it stays false unless a subclass assigns it.
   */
  protected boolean mPropagateParentName;


  public StructureNodeProviderBase(
      String subDomain, String parentDomain, String parentSubdomain, String metaClass) {
    mSubDomain = subDomain;
    mParentDomain = parentDomain;
    mParentSubDomain = parentSubdomain;
    mMetaClass = metaClass;
  }


  // commands: create

  public boolean canCreateUniqueName(
      Entity parentEntity, String metaClass, Entity template) {
    return false;
  }

  public UniqueName createUniqueName(
      Entity parentEntity, String metaClass, Entity template) {
    return null;
  }


  // commands: delete

  public boolean exists(UniqueName uniqueName) {
    // Only the subdomain is compared, so a name in any domain with mSubDomain counts as existing.
    return uniqueName.getSubDomain().equals(mSubDomain);
  }

  public boolean isDeleteProviderApplicable(Element element) {
    if (element instanceof Entity) {
      UniqueName uniqueName = element.getUniqueName();
      return exists(uniqueName);
    }
    return false;
  }

  public boolean canDelete(Element element) {
    return false;
  }

  public void delete(Element element) {
    // do nothing
  }

  public boolean isDeleted(Element element) {
    UniqueName uniqueName = element.getUniqueName();
    // As a result, isDeleted is false for every name in mSubDomain.
    return !exists(uniqueName);
  }


  // commands: children

  public boolean isChildrenProviderApplicable(Entity entity) {
    UniqueName uniqueName = entity.getUniqueName();
    // Both the domain and the subdomain must match exactly. A parent named by subdomain alone is
    // not accepted.
    return ( uniqueName.getDomain().equals( mParentDomain) &&
             uniqueName.getSubDomain().equals( mParentSubDomain) );
  }

  public UniqueNameEnumeration children(Entity parentEntity) {
    ArrayList children = new ArrayList();

    // create name of this node as a child of its parent node
    UniqueName childUniqueName = ModelAccess.createUniqueName( "WebDynpro", mSubDomain, null, null, null);
    children.add( childUniqueName);

    Enumeration result = Collections.enumeration(children);
    return EnumerationConverter.toUniqueNameEnumeration(result);
  }


  // commands: parent

  public UniqueName getParentUniqueName(Element element) {
    boolean exists = exists(element.getUniqueName());
    if (exists) {
      UniqueName uniqueName;
      // "model" is a special parent domain. The parent is the element of the model that contains
      // this element, not a built name.
      if (mParentDomain.equals("model")) {
        uniqueName = ((Element) element.getModel()).getUniqueName();
      }
      else {
        uniqueName = ModelAccess.createUniqueName(mParentDomain, mParentSubDomain, null, null, null);
      }
      return uniqueName;
    }
    return null;
  }


  // helper methods

  public static UniqueName createUniqueName(String subdomain) {
    // Builds the same shape of name as children, so names made here match both children and
    // exists.
    return ModelAccess.createUniqueName("WebDynpro", subdomain, null, null, null);
  }
}
