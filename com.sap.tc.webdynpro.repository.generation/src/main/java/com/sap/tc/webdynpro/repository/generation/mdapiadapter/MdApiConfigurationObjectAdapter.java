package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.dictionary.runtime.ISimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * MD API adapter for model objects of type {@link ConfigurationObject}.
 */
public class MdApiConfigurationObjectAdapter extends MdApiRepositoryObjectAdapter {

    MdApiConfigurationObjectAdapter(MdApiRepositoryAdapter repository, ConfigurationObject implementor) {
        super(repository, implementor);
    }

    private ConfigurationObject getImplementorInternal() {
        return (ConfigurationObject)getImplementor();
    }
    
  /**
   * 
   * The class of this model object.
   * 
   * @return The model class info.
   */
  @Override
  public ICMIModelClassInfo associatedModelClassInfo() {
      ModelClass configClass = getImplementorInternal().getConfigModelClass();
      // Looked up on every call; this may register the class and its hierarchy on first access.
      return repository.associatedModelInfo().getModelClassInfo(configClass);
  }
  
  /**
   * 
   * Returns the value of a property. No further conversions are done, especially no value mapping.
   * 
   * @param attributeName The name of the attribute.
   * @return Object The internal value of the property.
   */
  @Override
  public Object getAttributeValueUnmerged(String attributeName) {
      // Null means no such property; the caller gets null, not an exception.
      ConfigProperty property = getImplementorInternal().getConfigurationProperty(attributeName);
      if (property == null)
          return null;
      // Only two property kinds are expected; any other ConfigProperty subclass fails the cast
      // below.
      if (property instanceof SimpleConfigProperty) {
          // Use of meta data required to map property to builtInType
          ISimpleType type = (ISimpleType)associatedModelClassInfo().getPropertyInfo(attributeName).getDataType();
          try {
              // The stored value is parsed by the declared type, so the result may be a non-String
              // object such as a number.
              return type.valueOf(((SimpleConfigProperty)property).getValue());
          } catch (ParseException ex) {
              // Parse failures are turned into an unchecked exception, so callers need not handle
              // ParseException.
              throw new RepositoryRuntimeException(ex);
          }
      } else {
          // Returns the value without a locale, unlike getAttributeValue.
          return ((TranslatableConfigProperty)property).getValue();
      }
  }
  
  /**
   * 
   * Returns the value of a property as string. Translatable properties are read in the given locale;
   * an empty text is returned as <code>null</code>.
   * 
   * @param attributeName The name of the attribute.
   * @param locale The locale for translatable properties.
   * @return The value of the property.
   */
  @Override
  public final String getAttributeValue(String attributeName, Locale locale) {
      
      ConfigProperty property = getImplementorInternal().getConfigurationProperty(attributeName);
      if (property == null)
          return null;
      if (property instanceof SimpleConfigProperty) {
          // Use of meta data required to map property to builtInType
          ISimpleType type = (ISimpleType)associatedModelClassInfo().getPropertyInfo(attributeName).getDataType();
          try {
              // Properties whose type parses to something other than a String are returned in
              // the textual form their type gives.
              Object value = type.valueOf(((SimpleConfigProperty)property).getValue());
              return value == null ? null : type.toString(value);
          } catch (ParseException ex) {
              throw new RepositoryRuntimeException(ex);
          }
      } else {
          String result = ((TranslatableConfigProperty)property).getValue(MdApiUtils.getMdApiLocale(locale));
          // Empty and missing translations both come back as null, so callers test only for null.
          if (result != null && result.equals("")) {
              result = null;
          }
          return result;
      }
  }
  
  /**
   * Returns the translatable text of a property; fails for non-translatable properties.
   */
  @Override
  public TranslatableText getMdApiTranslatableText(String attributeName) {
    ConfigProperty property = getImplementorInternal().getConfigurationProperty(attributeName);
    if (property == null)
        return null;
    // The simple kind is rejected here; any other kind is cast as translatable.
    if (property instanceof SimpleConfigProperty)
        throw new RuntimeException("Property '" + attributeName + "' of '" + getName() + "' is not a translatable property.");
    return ((TranslatableConfigProperty) property).getValueAsTranslatableText();
  }
  
  /**
   * 
   * Returns the parent object of this object.
   * 
   * @return IRepositoryModelClass The parent of this object.
   */
  @Override
  public IRepositoryModelClass getParentInternal() {
      ConfigurationObject implementor = getImplementorInternal();
      DevelopmentObject parent = implementor.getParent();
      if (parent == null)
          return null;
      // An aggregation is skipped in favour of its owning object
      if (parent instanceof ConfigAggregation) {
          // Only one aggregation level is skipped; the aggregation's own parent is returned.
          parent = ((ConfigAggregation)parent).getParent();
      }
      // Goes through the cache, so repeated calls return the same adapter instance.
      return repository.getAdapter(parent);
  }
  
    /**
     * 
     * Returns the model object related to the current model object via the specified role. Returns
     * <code>null</code> if there is none; if more than one target object exists, an exception is thrown.
     * 
     * @param rolename  Name of the role on the target object side.
     * @return   The related model object via the specified role.
     * @exception com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException
     */
    @Override
    public ICMIModelClass getRelatedModelObject(String rolename) {
      Collection result = getRelatedModelObjects(rolename);
      // Zero targets give null, exactly one gives that target, and more than one throws.
      if (result.size() == 0)
          return null;
      if (result.size() == 1)
          return (ICMIModelClass)result.iterator().next();
      throw new RepositoryRuntimeException("Illegal number of target objects for this method. Obj: {0} Role: {1}", new Object[] {this, rolename});
    }
    
    /**
     * 
     * Returns a collection of model objects related to the current model object via the specified role.
     * 
     * @param   rolename  Name of the role on the target objects side.
     * @return  Collection Collection of model objects related to the current model object via the specified role.
     */
    @Override
    public Collection getRelatedModelObjects(String rolename) {
        // Whether the other role is an aggregation decides which kind of outgoing link is read; an
        // unknown role name leads to NullPointerException.
        boolean isAggregation = 
                associatedModelClassInfo().getTargetRoleInfo(rolename).getOtherRoleInfo().isAggregation();
        Object outgoing;
        if (isAggregation) {
            outgoing = getImplementorInternal().getOutgoingAggregation(rolename);
        } else {
            outgoing = getImplementorInternal().getOutgoingAssociation(rolename);
        }
        // A missing link and a link with no target array both give an empty immutable list.
        if (outgoing == null)
            return Collections.EMPTY_LIST;
        Object[] aggregatedConfigObjects;
        if (isAggregation) {
            aggregatedConfigObjects = ((ConfigAggregation)outgoing).getAggregatedConfigObjects();
        } else {
            aggregatedConfigObjects = ((ConfigAssociation)outgoing).getAssociatedConfigObjects();
        }
        if (aggregatedConfigObjects == null)
            return Collections.EMPTY_LIST;
        // Each target goes through the adapter cache, so the list holds shared adapter instances.
        Collection resultCollection = new ArrayList(aggregatedConfigObjects.length);
        for (int i = 0; i < aggregatedConfigObjects.length; i++) {
            resultCollection.add(repository.getAdapter((DevelopmentObject)aggregatedConfigObjects[i]));
        }
        return resultCollection;
    }
}
