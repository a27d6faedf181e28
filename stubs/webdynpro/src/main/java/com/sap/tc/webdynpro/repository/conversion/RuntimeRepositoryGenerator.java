// Stand-in for the runtime repository generator: copies a source repository object (any CMI view of
// design-time objects) with its attributes, aggregated children and references into the target
// repository, or, for a locale, its texts. Subclasses adjust names, types and single relations.
package com.sap.tc.webdynpro.repository.conversion;

import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIPropertyInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;
import com.sap.tc.webdynpro.repository.api.IWDRepository;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.model.Repository;
import com.sap.tc.webdynpro.repository.model.RepositoryModel;
import com.sap.tc.webdynpro.repository.model.RepositoryObject;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class RuntimeRepositoryGenerator {

  /** Mode of the pass that copies attributes and aggregated children. */
  protected static final int MODE_CONTENT = 0;
  /** Mode of the pass that copies references. */
  protected static final int MODE_REFERENCES = 1;

  private final Repository targetRepository;
  private final RelationNameMapping relationMapping;
  private final PropertyNameMapping propertyMapping;
  private Locale locale;
  private Locale targetLocale;
  private final Map<String, String> languageKeys = new LinkedHashMap<String, String>();

  protected RuntimeRepositoryGenerator(IWDRepository targetRepository, RelationNameMapping relationMapping, PropertyNameMapping propertyMapping) {
    this.targetRepository = (Repository) targetRepository;
    this.relationMapping = relationMapping;
    this.propertyMapping = propertyMapping;
  }

  protected IWDRepository getTargetRepository() {
    return targetRepository;
  }

  /** Whether the current copy writes texts of a locale instead of data. */
  protected boolean isGeneratingResources() {
    return locale != null;
  }

  /**
   * Copies a main source object into the target repository: the first pass copies attributes and
   * children (afresh when data is generated), the second the references. With a locale, only the
   * texts in that locale are copied, as texts of the target locale.
   */
  protected IWDRepositoryModelClass copy(IWDRepositoryModelClass source, Locale locale, Locale targetLocale, boolean firstPass, boolean secondPass) {
    this.locale = locale;
    this.targetLocale = targetLocale;
    RepositoryModel model = (RepositoryModel) targetRepository.getRepositoryModelInternal(determineTargetRepositoryModelName(source), getClass().getClassLoader());
    RepositoryModelClassInfo targetInfo = targetInfo(model, (IWDRepositoryModelClassInfo) source.associatedModelClassInfo());
    RepositoryObject target = targetRepository.getMainObject(model, targetInfo, determineTargetObjectName(source, null), firstPass && !isGeneratingResources());
    target.setMasterLocale(source.getMasterLocale());
    if (firstPass) {
      copyObject(source, target, MODE_CONTENT);
    }
    if (secondPass && !isGeneratingResources()) {
      copyObject(source, target, MODE_REFERENCES);
    }
    target.markChanged(isGeneratingResources() ? targetLocale : null);
    return target;
  }

  private void copyObject(IWDRepositoryModelClass source, IWDRepositoryModelClass target, int mode) {
    RepositoryModelClassInfo sourceInfo = (RepositoryModelClassInfo) source.associatedModelClassInfo();
    handleProperties(source, target, sourceInfo, target.associatedModelClassInfo(), mode);
    for (Object o : sourceInfo.getTargetRoleInfos()) {
      ICMIRelationRoleInfo sourceRole = (ICMIRelationRoleInfo) o;
      if (!sourceRole.isNavigable()) {
        continue;
      }
      String targetRoleName = relationMapping.determineTargetName(sourceInfo, sourceRole.getName());
      if (targetRoleName == null) {
        continue;
      }
      ICMIRelationRoleInfo targetRole = targetRole((RepositoryObject) target, sourceRole, targetRoleName);
      if (targetRole == null) {
        continue;
      }
      if (sourceRole.getOtherRoleInfo().isAggregation()) {
        handleAggregation(source, target, sourceRole, targetRole, mode);
      } else {
        handleAssociation(source, target, sourceRole, targetRole, mode);
      }
    }
  }

  /** The target type of a source type; in the progmodel repository it is defined on first use, mirroring the source's super types. */
  private RepositoryModelClassInfo targetInfo(RepositoryModel model, IWDRepositoryModelClassInfo sourceInfo) {
    String name = determineTargetInfoName(sourceInfo);
    RepositoryInfo modelInfo = (RepositoryInfo) model.associatedModelInfo();
    RepositoryModelClassInfo info = (RepositoryModelClassInfo) modelInfo.getModelClassInfo(name);
    if (info == null && modelInfo == RepositoryInfo.getProgmodelInfo()) {
      RepositoryModelClassInfo sourceSuper = ((RepositoryModelClassInfo) sourceInfo).getSuperClass();
      String superName = sourceSuper == null ? null : targetInfo(model, sourceSuper).getName();
      info = modelInfo.defineModelClassInfo(name, superName, sourceInfo.isMRO());
    }
    if (info == null) {
      throw new RepositoryRuntimeException("No target type {0} in {1}", new Object[] {name, modelInfo.getName()});
    }
    return info;
  }

  private ICMIRelationRoleInfo targetRole(RepositoryObject target, ICMIRelationRoleInfo sourceRole, String targetRoleName) {
    RepositoryModelClassInfo targetInfo = (RepositoryModelClassInfo) target.associatedModelClassInfo();
    ICMIRelationRoleInfo role = targetInfo.getTargetRoleInfo(targetRoleName);
    RepositoryInfo modelInfo = targetInfo.getModelInfo();
    if (role == null && modelInfo == RepositoryInfo.getProgmodelInfo()) {
      RepositoryModel model = (RepositoryModel) target.associatedModel();
      RepositoryModelClassInfo owner = targetInfo(model, (IWDRepositoryModelClassInfo) sourceRole.getOtherRoleInfo().getModelClassInfo());
      RepositoryModelClassInfo other = targetInfo(model, (IWDRepositoryModelClassInfo) sourceRole.getModelClassInfo());
      modelInfo.defineRelation(owner, targetRoleName, other, sourceRole.getCardinality(), sourceRole.getOtherRoleInfo().isAggregation());
      role = targetInfo.getTargetRoleInfo(targetRoleName);
    }
    return role;
  }

  /** Copies the attributes (content pass), or the texts in the current locale. */
  protected void handleProperties(IWDRepositoryModelClass source, IWDRepositoryModelClass target, ICMIModelClassInfo sourceInfo, ICMIModelClassInfo targetInfo, int mode) {
    if (mode != MODE_CONTENT) {
      return;
    }
    RepositoryModelClassInfo targetClassInfo = (RepositoryModelClassInfo) targetInfo;
    boolean progmodel = targetClassInfo.getModelInfo() == RepositoryInfo.getProgmodelInfo();
    for (Object o : sourceInfo.getPropertyInfos()) {
      ICMIPropertyInfo property = (ICMIPropertyInfo) o;
      String targetName = propertyMapping.determineTargetName((IWDRepositoryModelClassInfo) sourceInfo, property.getName());
      if (targetName == null) {
        continue;
      }
      if (progmodel) {
        targetClassInfo.getModelInfo().defineAttributeInfo(targetClassInfo, targetName, property.getTypeName());
      } else if (targetInfo.getPropertyInfo(targetName) == null) {
        continue;
      }
      if (isGeneratingResources()) {
        if (!property.getTypeName().endsWith("String") && !property.getTypeName().endsWith("WDTranslatableText")) {
          continue;
        }
        String text;
        try {
          text = source.getAttributeValue(property.getName(), locale);
        } catch (RepositoryRuntimeException e) {
          // the source holds no text for this attribute
          continue;
        }
        if (text != null) {
          target.setAttributeValue(targetName, text, targetLocale);
          String path = ((RepositoryObject) target).getPath();
          addAttributeToS2XResource((IRepositoryModelClass) source, property.getName(), path.length() == 0 ? targetName : path + "." + targetName, text, targetLocale, languageKeys);
        }
      } else {
        Object value = source.getAttributeValue(property.getName());
        if (value != null) {
          target.setAttributeValue(targetName, value);
        }
      }
    }
  }

  /** Copies the aggregated children of one role, each under the name determineTargetObjectName gives. */
  protected void handleAggregation(IWDRepositoryModelClass source, IWDRepositoryModelClass target, ICMIRelationRoleInfo sourceRelationRoleInfo, ICMIRelationRoleInfo targetRelationRoleInfo, int mode) {
    RepositoryModel model = (RepositoryModel) target.associatedModel();
    for (Object o : source.getRelatedModelObjects(sourceRelationRoleInfo.getName())) {
      IWDRepositoryModelClass sourceChild = (IWDRepositoryModelClass) o;
      RepositoryModelClassInfo childInfo = targetInfo(model, (IWDRepositoryModelClassInfo) sourceChild.associatedModelClassInfo());
      IWDRepositoryModelClass targetChild = target.createRelatedModelObject(targetRelationRoleInfo.getName(), determineTargetObjectName(sourceChild, targetRelationRoleInfo), childInfo);
      copyObject(sourceChild, targetChild, mode);
    }
  }

  /** Copies the references of one role (reference pass), each as the path of the referenced object. */
  protected void handleAssociation(IWDRepositoryModelClass source, IWDRepositoryModelClass target, ICMIRelationRoleInfo sourceRelationRoleInfo, ICMIRelationRoleInfo targetRelationRoleInfo, int mode) {
    if (mode != MODE_REFERENCES) {
      return;
    }
    for (Object o : source.getRelatedModelObjects(sourceRelationRoleInfo.getName())) {
      ((RepositoryObject) target).addReference(targetRelationRoleInfo.getName(), referencePath((IWDRepositoryModelClass) o));
    }
  }

  /** The path of an object: the names from its main object down, '/'-separated, along adjustHierarchy. */
  private String referencePath(IWDRepositoryModelClass object) {
    IWDRepositoryModelClass parent = adjustHierarchy(object);
    if (parent == null) {
      return object.getName();
    }
    return referencePath(parent) + "/" + object.getName();
  }

  /** The parent under which the copy of an object stands. */
  protected IWDRepositoryModelClass adjustHierarchy(IWDRepositoryModelClass source) {
    return source.getParent();
  }

  protected String determineTargetObjectName(IWDRepositoryModelClass sourceChild, ICMIRelationRoleInfo targetRelationRoleInfo) {
    return sourceChild.getName();
  }

  protected String determineTargetRepositoryModelName(IWDRepositoryModelClass source) {
    return RepositoryInfo.PROGMODEL;
  }

  protected String determineTargetInfoName(IWDRepositoryModelClassInfo sourceInfo) {
    return sourceInfo.getName();
  }

  /** Called for each text copied in a resource pass; this generator writes no S2X itself. */
  protected void addAttributeToS2XResource(IRepositoryModelClass source, String attributeName, String attributeKey, String attributeValue, Locale targetLocale, Map<String, String> wdLanguageKeys) {
  }

  /** Maps names of one kind per source type; a name mapped to null is left out. */
  public abstract static class NameMapping {
    private final Map<String, Map<String, String>> mappings = new HashMap<String, Map<String, String>>();

    public void registerMapping(String sourceClassName, String sourceName, String targetName) {
      Map<String, String> m = mappings.get(sourceClassName);
      if (m == null) {
        m = new HashMap<String, String>();
        mappings.put(sourceClassName, m);
      }
      m.put(sourceName, targetName);
    }

    /** The mapped name registered for the class or its nearest super class, else the name itself. */
    protected String determineTargetName(IWDRepositoryModelClassInfo sourceClass, String sourceName) {
      for (RepositoryModelClassInfo c = (RepositoryModelClassInfo) sourceClass; c != null; c = c.getSuperClass()) {
        Map<String, String> m = mappings.get(c.getName());
        if (m != null && m.containsKey(sourceName)) {
          return m.get(sourceName);
        }
      }
      return sourceName;
    }
  }

  public static class RelationNameMapping extends NameMapping {
  }

  public static class PropertyNameMapping extends NameMapping {
  }
}
