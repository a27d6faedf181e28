package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.mmservices.dd.general.repos.LogicalDictionaryRepositoryManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.webdynpro.archivebuilder.projectproperties.WDProjectPropertiesUtil;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The {@link DictionaryLogicalSystemNamePropertyProvider} provides the property for the logical system
 * name of a {@link DtLogicalDictionary}, and extends the {@link BasePropertyProvider}.
 */
public class DictionaryLogicalSystemNamePropertyProvider extends BasePropertyProvider implements PropertySetProvider
{

    /**
     * Name of the one property this provider reads and writes.
     */
    public static final String LOGICAL_DDIC_NAME = "logicalDdicName";

    /**
    * The {@link DictionaryLogicalSystemNamePropertyProvider#isPropertyProviderApplicable(Element, String)} method decides that
    * this {@link PropertySetProvider} handles all elements except the local dictionary.
    * It checks whether the unique name of the element is not the name of the local dictionary.
    * @return false if the local dictionary was found, otherwise true
    * @see PropertySetProvider#isPropertyProviderApplicable(Element,
    *      String)
    */
    public boolean isPropertyProviderApplicable(Element element, String propertyName)
    {
        // The local dictionary is excluded by its fixed display name.
        if (element.getUniqueName().getName().equals("Local Dictionary"))
        {
            return false;
        }
        return true;
    }

    /**
    * The {@link DictionaryLogicalSystemNamePropertyProvider#properties(Element)} method creates an empty list of properties,
    * which is returned
    *
    * @return an empty list of properties
    */
    public PropertyEnumeration properties(Element element)
    {
        // No properties are listed, so the logical system name is reachable only by asking for it
        // by name.
        List properties = new ArrayList();
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    /**
    * The {@link DictionaryLogicalSystemNamePropertyProvider#getPropertyValue(Element, String)} method gets the value for a
    * property. For the name of logical dictionary it return logical system name.
    *
    * @return property value
    */
    public String getPropertyValue(Element element, String propertyName)
    {
        // Null until registered has run, and again after unregistered.
        if (mDataSourceManager == null)
        {
            return null;
        }
        if (element==null)
        {
            return null;
        }

        // A null or empty element name gives no value, before any lookup is done.
        if ( (element.getUniqueName().getName() == null) ||
             (element.getUniqueName().getName().length() == 0) )
        {
            return null;
        }

        if ((element.getUniqueName().getName().equals("Local Dictionary")))
        {
                return null;
        }

        DevelopmentObject developmentObject =
            mDataSourceManager.getDevelopmentObject(element.getUniqueName());

        if (developmentObject == null)
            return null;
        if (!(developmentObject instanceof MainDevelopmentObject))
        {
            TsmodelWebDynproPlugin.internalError(
                    getClass(),
                    "getPropertyValue",
                    "developmentObject is no MainDevelopmentObject:"
                    + developmentObject.getKey().toString(),
                    null,
                    false);
            return null;
        }
        MainDevelopmentObject mdo = (MainDevelopmentObject) developmentObject;


        if (propertyName.equals(LOGICAL_DDIC_NAME))
        {
            // A main development object that is not a logical dictionary yields null even for this
            // property.
            if (mdo instanceof DtLogicalDictionary)
            {
                DtLogicalDictionary dtlog = (DtLogicalDictionary) mdo;
                return dtlog.getLogicalSystemName();
            }
        }
        return null;
    }
    /**
     * Returns true if the given property can be set to the given value. For property LOGICAL_DDIC_NAME returns true,
     * else false.
     */
     public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue)
    {
        // Always reports the property as settable; whether the write really happens is only
        // decided in setPropertyValue.
        if (propertyName.equals(LOGICAL_DDIC_NAME))
        {
            return true;
        }
        return false;
    }

     /**
      * Returns false - property can't be added.
      * @return false - property can't be added.
      */
      public boolean canAddProperty(Element element, String propertyName, String propertyValue) {
          return false;
      }

      /**
       * Sets the property value.
       * @see PropertySetProvider  
       */
      public void setPropertyValue(Element element, String propertyName, String propertyValue)
      {
          DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(element.getUniqueName());

          if (developmentObject == null)
              return;

          // Any other kind of object is ignored without an error.
          if ((developmentObject instanceof DtLogicalDictionary)) {
              final DtLogicalDictionary dtlog = (DtLogicalDictionary)developmentObject;
              final MMRepositoryObject[] repositoryObjects = getRepositoryObjectsAffectedByStructureDeletion(dtlog);
              // If the repository objects cannot be made writable, nothing is changed, neither the
              // name nor the project reference.
              if (!RepositoryServices.checkWriteability(repositoryObjects)) {
                  return;
              }

              // Order matters: the dictionary is updated first, then the project gets a JCo
              // reference for the same value.
              dtlog.setLogicalSystemName(propertyValue);

              // The project is located by the name of the model element, the same name
              // GenericModelAware uses as the project name.
              String projectName = ((Element)element.getModel()).getUniqueName().getName();
              IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
              WDProjectPropertiesUtil.addJcoReference(project, propertyValue);
              
          }
      }

      /**
       * Adds a property - but can't be added, so this will return null.
       */
      public Property addProperty(Element element, String propertyName, String propertyValue) {
          return null;
      }


      /**
       * Returns the repository objects affected by a structural change.
       *
       * @return the repository objects.
       */
      public static MMRepositoryObject[] getRepositoryObjectsAffectedByStructureDeletion(DtLogicalDictionary logDic)
      {
          final MMRepositoryObjectList repositoryObjects = new MMRepositoryObjectList();

          // The second argument is true here; DtrInfoProvider passes false to the same kind of
          // lookup.
          repositoryObjects.addRepositoryObject(MMRepositoryObject.valueOf(LogicalDictionaryRepositoryManager.getRepositoryObject(logDic, MMRepositoryObject.getProjectLocation(logDic), true)));

          return repositoryObjects.getRepositoryObjects();
      }

}
