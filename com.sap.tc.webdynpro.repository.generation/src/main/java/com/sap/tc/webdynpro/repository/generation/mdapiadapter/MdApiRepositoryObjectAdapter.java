/*
 * Presents an MdApi DevelopmentObject as a read-only repository model object. Reads resolve a
 * property, aggregation or association on the wrapped object through its MetaClass by name.
 * Related objects are wrapped again through the shared repository adapter, and class metadata is
 * looked up in the repository's model info by meta class name. Every method that would create,
 * change or delete state throws UnsupportedOperationException, and ReflectionException from MdApi
 * is rethrown as RepositoryRuntimeException.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.model.ICMIModel;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModel;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.api.WDRepositoryValueSourceEnum;
import com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModel;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.info.RepositoryObjectRelationRoleInfo;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * MOM adapter for a MDO.
 */
public class MdApiRepositoryObjectAdapter implements IRepositoryModelClass {

  /**
   * Shared by all adapters of one repository: it turns related DevelopmentObjects into adapters
   * and supplies the model info used for every role and class lookup.
   */
  protected final MdApiRepositoryAdapter repository;

  /**
   * MDO which implements this repository object.
   */
  private final DevelopmentObject implementor;

  /**
   * Neither argument is checked for null, yet nearly every read method dereferences the
   * implementor.
   */
  public MdApiRepositoryObjectAdapter(MdApiRepositoryAdapter repository, DevelopmentObject implementor) {
    this.repository = repository;
    this.implementor = implementor;
  }

  public final IWDRepositoryModelClass createRelatedModelObject(String roleName, String name) {
    throw new UnsupportedOperationException();
  }

  public final IWDRepositoryModelClass createRelatedModelObject(String roleName, String name, IWDRepositoryModelClassInfo modelClass) {
    throw new UnsupportedOperationException();
  }

  public final boolean deleteRelatedModelObject(String rolename, IWDRepositoryModelClass o) {
    throw new UnsupportedOperationException();
  }

  public final String getName() {
    // Main development objects get a name qualified by their package; nested objects report only
    // their plain name.
    if (implementor instanceof MainDevelopmentObject) {
      return MdApiUtils.getQualifiedName((MainDevelopmentObject) implementor);
    }
    return implementor.getName();
  }

  @Deprecated
  public final boolean isMRO() {
    // Reports whether the wrapped object is a main development object; isVersionableModelObject
    // returns this same value.
    return implementor.isMDO();
  }

  public final IWDRepositoryModelClass getParent() {
    return getParentInternal();
  }

  public final void delete() {
    throw new UnsupportedOperationException();
  }

  public IRepositoryModelClass getParentInternal() {
    // A root object yields null; otherwise the parent is returned as the adapter the repository
    // maps it to.
    DevelopmentObject parent = implementor.getParent();
    if (parent == null) {
      return null;
    }
    return repository.getAdapter(implementor.getParent());
  }

  @Deprecated
  public final IWDRepositoryModel getRepositoryRoot() {
    throw new UnsupportedOperationException();
  }

  public final IWDRepositoryModel getRepositoryModel() {
    throw new UnsupportedOperationException();
  }

  public final IRepositoryModel getRepositoryModelInternal() {
    throw new UnsupportedOperationException();
  }

  public final String getRoleNameInParent() {
    // Expects a non-null parent, because the parent's class info is read right after this cast.
    IRepositoryModelClass parent = (IRepositoryModelClass) getParent();

    Collection sourceRoles = parent.associatedModelClassInfo().getSourceRoleInfos();

    // Takes the first aggregation role on the parent whose opposite role holds this object.
    // hasRelatedObject compares by identity, so a role only matches if the repository returns this
    // very adapter instance for the implementor.
    for (Iterator it = sourceRoles.iterator(); it.hasNext();) {
      RepositoryObjectRelationRoleInfo sourceRole = (RepositoryObjectRelationRoleInfo) it.next();

      if (sourceRole.isAggregation() && parent.hasRelatedObject(sourceRole.getOtherRoleInfo().getName(), this)) {
        return sourceRole.getOtherRoleInfo().getName();
      }
    }

    // Reached when no aggregation of the parent contains this object, for example when it is
    // reachable only through a plain association.
    throw new RepositoryRuntimeException("Cannot determine role name in parent for " + this);
  }

  public final IWDRepositoryModelClass getPersonalizationObject() {
    throw new UnsupportedOperationException();
  }

  public final boolean addRelatedModelObject(String rolename, ICMIModelClass o) {
    throw new UnsupportedOperationException();
  }

  public ICMIModelClassInfo associatedModelClassInfo() {
    // The metadata key is the meta class name, so objects sharing a meta class share one class
    // info.
    return repository.associatedModelInfo().getModelClassInfo(implementor.getMetaClass().getName());
  }

  public final Object getAttributeValue(String name) {
    // No merging is done here, so this returns the same value as getAttributeValueUnmerged.
    return getAttributeValueUnmerged(name);
  }

  public Object getAttributeValueUnmerged(String name) {
    try {
      // The attribute name must match a property of the meta class; reflection failures surface as
      // RepositoryRuntimeException.
      return implementor.getProperty(implementor.getMetaClass().getProperty(name));
    }
    catch (ReflectionException e) {
      throw new RepositoryRuntimeException(e);
    }
  }

  public String getAttributeValue(String name, Locale locale) {
    try {
      // The Java locale is first converted to an MdApi locale string through the cache in
      // MdApiUtils; a null locale becomes an empty locale string.
      TranslatableText translatableText = implementor.getPropertyAsTranslatableText(implementor.getMetaClass().getProperty(name));

      String result = null;
      if (translatableText != null) {
        String text = translatableText.getText(MdApiUtils.getMdApiLocale(locale));
        // Both a missing text and an empty text for the locale come back as null, so callers
        // cannot tell them apart.
        if (text != null && !text.equals("")) {
          result = text;
        }
      }
      return result;
    }
    catch (ReflectionException e) {
      throw new RepositoryRuntimeException(e);
    }
  }

  /**
   * Returns the whole translatable text, with all of its languages, instead of one locale's
   * string.
   */
  public TranslatableText getMdApiTranslatableText(String name) {
    try {
      return implementor.getPropertyAsTranslatableText(implementor.getMetaClass().getProperty(name));
    }
    catch (ReflectionException e) {
      throw new RepositoryRuntimeException(e);
    }
  }

  public final void setAttributeValue(String name, String value, Locale locale) {
    throw new UnsupportedOperationException();
  }

  public final void resetAttribute(String name, Locale locale) {
    throw new UnsupportedOperationException();
  }

  public ICMIModelClass getRelatedModelObject(String rolename) {
    // The opposite role's aggregation flag decides which MdApi accessor is used. If the owner side
    // aggregates, the child is read as an aggregated object; otherwise it is read as an associated
    // object with the same role name.
    boolean isAggregation = associatedModelClassInfo().getTargetRoleInfo(rolename).getOtherRoleInfo().isAggregation();
    DevelopmentObject result = null;
    try {
      if (isAggregation) {
        result = implementor.getAggregatedObject(implementor.getMetaClass().getAggregation(rolename));
      }
      else {
        result = implementor.getAssociatedObject(implementor.getMetaClass().getAssociation(rolename));
      }
    }
    catch (ReflectionException e) {
      throw new RepositoryRuntimeException(e);
    }
    // An absent target is returned as null, not wrapped in an adapter.
    if (result == null) {
      return null;
    }
    return repository.getAdapter(result);
  }

  public final boolean hasRelatedObject(String rolename, Object o) {
    // Matches by reference only (==), so an equal but distinct adapter for the same object is not
    // found.
    Collection related = getRelatedModelObjects(rolename);
    for (Iterator it = related.iterator(); it.hasNext();) {
      if (it.next() == o) {
        return true;
      }
    }
    return false;
  }

  public Collection getRelatedModelObjects(String rolename) {
    // ZERO_TO_ONE and ONE go through the single-object path; MANY and ONE_TO_MANY read the arrays
    // below.
    CMICardinality cardinality = associatedModelClassInfo().getTargetRoleInfo(rolename).getCardinality();
    // single-valued roles are resolved via getRelatedModelObject()
    if (cardinality.equals(CMICardinality.ZERO_TO_ONE) || cardinality.equals(CMICardinality.ONE)) {
      Object result = getRelatedModelObject(rolename);
      if (result == null) {
        // The shared immutable empty list is returned, so callers must not add to it.
        return Collections.EMPTY_LIST;
      }
      // One target is wrapped in a one-element list. For example, a ONE role with a target yields
      // a list of size 1.
      Collection collection = new ArrayList(1);
      collection.add(result); 
      return collection;
    }

    // This applies the same aggregation-versus-association rule as getRelatedModelObject, but to
    // the multi-valued accessors.
    boolean isAggregation = associatedModelClassInfo().getTargetRoleInfo(rolename).getOtherRoleInfo().isAggregation();
    DevelopmentObject[] result = null;
    try {
      if (isAggregation) {
        result = implementor.getAggregatedObjects(implementor.getMetaClass().getAggregation(rolename));
      }
      else {
        result = implementor.getAssociatedObjects(implementor.getMetaClass().getAssociation(rolename));
      }
    }
    catch (ReflectionException e) {
      throw new RepositoryRuntimeException(e);
    }
    // Each array element is wrapped through the repository, keeping the MdApi order.
    Collection resultCollection = new ArrayList(result.length);
    for (int i = 0; i < result.length; i++) {
      resultCollection.add(repository.getAdapter(result[i]));
    }

    return resultCollection;
  }

  public final boolean removeRelatedModelObject(String rolename, ICMIModelClass o) {
    throw new UnsupportedOperationException();
  }

  public final void setAttributeValue(String name, Object value) {
    throw new UnsupportedOperationException();
  }

  public final void setRelatedModelObject(String rolename, ICMIModelClass o) {
    throw new UnsupportedOperationException();
  }

  public final void setRelatedModelObjects(String rolename, Collection col) {
    throw new UnsupportedOperationException();
  }

  public final ICMIModel associatedModel() {
    throw new UnsupportedOperationException();
  }

  public final Locale getMasterLocale() {
    // Uses the master language of the enclosing main development object, converted to a Java
    // locale; a null language string makes getJavaLocale throw.
    return MdApiUtils.getJavaLocale(implementor.getMDO().getMasterLanguage());
  }

  /**
   * @return MdApi DevelopmentObject implementing this repository object.
   */
  public final DevelopmentObject getImplementor() {
    return implementor;
  }

  public final IMOInstanceInfo getInstanceInfo() {
    // No instance info is kept for MdApi-backed objects.
    return null;
  }

  @Override
  public final String toString() {
    // Builds strings such as ClassName(qualified.name). This looks up the class info on every
    // call, so it fails if that lookup fails.
    return associatedModelClassInfo().getName() + "(" + getName() + ")";
  }

  public final boolean isVersionableModelObject() {
    return isMRO();
  }

  public void setMasterLocale(Locale locale) {
    throw new UnsupportedOperationException();
  }

  public IWDRepositoryModelClass getDelegator() {
    throw new UnsupportedOperationException();
  }

  public void setDelegator(IWDRepositoryModelClass delegator) {
    throw new UnsupportedOperationException();
  }

  public int getRelatedObjectsCount(String roleName) {
    throw new UnsupportedOperationException();
  }

  public IRepositoryModelClass getRelatedModelObject(String roleName, String name) {
    throw new UnsupportedOperationException();
  }

  public IWDRepositoryModelClass createRelatedModelObject(String rolename, String name, Class clazz) {
    throw new UnsupportedOperationException();
  }

  public String getSequenceID() {
    throw new UnsupportedOperationException();
  }

  public void removeAll(String roleName) {
    throw new UnsupportedOperationException();
  }

  public boolean hasRelatedObject(String roleName, String name) {
    throw new UnsupportedOperationException();
  }

  public IRepositoryModelClass getAlterEgo() {
    // The adapter is its own alter ego.
    return this;
  }

  public boolean isImplicitAttribute(String name) {
    throw new UnsupportedOperationException();
  }

  public List getAttributesMetaData(Locale locale) {
    // TODO - implement
    return null;
  }

  public boolean isFinalizedAttribute(String attrName) {
    // Every attribute is reported as not finalized.
    return false;
  }

  public boolean resetRelatedModelObject(String rolename, IWDRepositoryModelClass o) {
    throw new UnsupportedOperationException();
  }

  public void setFinalized(String attrName, boolean finalized) {
    throw new UnsupportedOperationException();
  }

  public WDRepositoryValueSourceEnum getAttributeValueSource(String name) {
    throw new UnsupportedOperationException();
  }

  public WDRepositoryValueSourceEnum getAttributeValueSource(String name, Locale locale) {
    throw new UnsupportedOperationException();
  }
}
