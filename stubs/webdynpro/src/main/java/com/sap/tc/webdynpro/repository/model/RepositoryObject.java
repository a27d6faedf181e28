// Stand-in for an object of the runtime repository: attributes, texts per locale, aggregated
// children and references by role. It also serves the framework-internal setters of the
// programming model types.
package com.sap.tc.webdynpro.repository.model;

import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.model.ICMIModel;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.progmodel.repository.IWDBusinessGraphicsInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextAttributeMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextElementMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerUsageInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo;
import com.sap.tc.webdynpro.progmodel.repository.enums.WDContextElementMappingTypeEnumInfo;
import com.sap.tc.webdynpro.progmodel.repository.enums.WDMessageFormatEnumInfo;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RepositoryObject implements IRepositoryModelClass, IWDComponentInfo.IFramework, IWDControllerInfo.IFramework, IWDViewInfo.IFramework,
    IWDControllerUsageInfo.IFramework, IWDContextElementMappingInfo.IFramework, IWDContextAttributeMappingInfo.IFramework, IWDBusinessGraphicsInfo.IFramework {

  private static final String PROGMODEL_PACKAGE = "com.sap.tc.webdynpro.progmodel.repository.";

  private final RepositoryModel model;
  private final RepositoryModelClassInfo info;
  private final String name;
  private final RepositoryObject parent;
  private final String roleInParent;
  private Locale masterLocale;
  final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
  final Map<Locale, Map<String, String>> texts = new LinkedHashMap<Locale, Map<String, String>>();
  final Map<String, List<RepositoryObject>> children = new LinkedHashMap<String, List<RepositoryObject>>();
  final Map<String, List<String>> references = new LinkedHashMap<String, List<String>>();
  boolean dataChanged;
  final Set<Locale> changedLocales = new LinkedHashSet<Locale>();

  RepositoryObject(RepositoryModel model, RepositoryModelClassInfo info, String name, RepositoryObject parent, String roleInParent) {
    this.model = model;
    this.info = info;
    this.name = name;
    this.parent = parent;
    this.roleInParent = roleInParent;
  }

  /** A new main repository object, not yet known to its repository. */
  public static RepositoryObject createMainObject(RepositoryModel model, RepositoryModelClassInfo info, String name) {
    return new RepositoryObject(model, info, name, null, null);
  }

  public String getName() {
    return name;
  }

  public ICMIModelClassInfo associatedModelClassInfo() {
    return info;
  }

  public ICMIModel associatedModel() {
    return model;
  }

  public IWDRepositoryModelClass getParent() {
    return parent;
  }

  public IRepositoryModelClass getParentInternal() {
    return parent;
  }

  public String getRoleNameInParent() {
    return roleInParent;
  }

  public boolean isVersionableModelObject() {
    return info.isMRO() && parent == null;
  }

  /** The main repository object this object belongs to. */
  public RepositoryObject getMainObject() {
    return parent == null ? this : parent.getMainObject();
  }

  /** The names from below the main repository object down to this object, joined by '.'; empty for the main object. */
  public String getPath() {
    if (parent == null) {
      return "";
    }
    String p = parent.getPath();
    return p.length() == 0 ? name : p + "." + name;
  }

  public Locale getMasterLocale() {
    return masterLocale;
  }

  public void setMasterLocale(Locale locale) {
    this.masterLocale = locale;
  }

  public IMOInstanceInfo getInstanceInfo() {
    RepositoryObject mro = getMainObject();
    return new InstanceInfo(mro.name, mro.info.getName());
  }

  public Object getAttributeValue(String attributeName) {
    return attributes.get(attributeName);
  }

  public void setAttributeValue(String attributeName, Object value) {
    if (info.getPropertyInfo(attributeName) == null) {
      throw new RepositoryRuntimeException("{0} has no attribute {1}", new Object[] {info.getName(), attributeName});
    }
    attributes.put(attributeName, value);
  }

  public String getAttributeValue(String attributeName, Locale locale) {
    Map<String, String> t = texts.get(locale);
    return t == null ? null : t.get(attributeName);
  }

  public void setAttributeValue(String attributeName, String value, Locale locale) {
    Map<String, String> t = texts.get(locale);
    if (t == null) {
      t = new LinkedHashMap<String, String>();
      texts.put(locale, t);
    }
    t.put(attributeName, value);
  }

  /** Marks the main repository object for writing on commit: its data, or its texts of the given locale. */
  public void markChanged(Locale locale) {
    RepositoryObject mro = getMainObject();
    if (locale == null) {
      mro.dataChanged = true;
    } else {
      mro.changedLocales.add(locale);
    }
  }

  public ICMIModelClass getRelatedModelObject(String roleName) {
    Collection c = getRelatedModelObjects(roleName);
    return c.isEmpty() ? null : (ICMIModelClass) c.iterator().next();
  }

  public Collection getRelatedModelObjects(String roleName) {
    List<RepositoryObject> c = children.get(roleName);
    return c == null ? new ArrayList<RepositoryObject>() : new ArrayList<RepositoryObject>(c);
  }

  public IRepositoryModelClass getRelatedModelObject(String roleName, String childName) {
    List<RepositoryObject> c = children.get(roleName);
    if (c != null) {
      for (RepositoryObject o : c) {
        if (o.name.equals(childName)) {
          return o;
        }
      }
    }
    return null;
  }

  public boolean hasRelatedObject(String roleName, Object o) {
    List<RepositoryObject> c = children.get(roleName);
    return c != null && c.contains(o);
  }

  public IWDRepositoryModelClass createRelatedModelObject(String roleName, String childName, IWDRepositoryModelClassInfo modelClass) {
    RepositoryObject existing = (RepositoryObject) getRelatedModelObject(roleName, childName);
    if (existing != null) {
      return existing;
    }
    RepositoryObject child = new RepositoryObject(model, (RepositoryModelClassInfo) modelClass, childName, this, roleName);
    List<RepositoryObject> c = children.get(roleName);
    if (c == null) {
      c = new ArrayList<RepositoryObject>();
      children.put(roleName, c);
    }
    c.add(child);
    return child;
  }

  /** Adds a reference to the object of the given path (main object name, then the names below it, '/'-separated). */
  public void addReference(String roleName, String targetPath) {
    List<String> r = references.get(roleName);
    if (r == null) {
      r = new ArrayList<String>();
      references.put(roleName, r);
    }
    if (!r.contains(targetPath)) {
      r.add(targetPath);
    }
  }

  public List<String> getReferences(String roleName) {
    List<String> r = references.get(roleName);
    return r == null ? new ArrayList<String>() : r;
  }

  public void setRelatedModelObject(String roleName, ICMIModelClass o) {
    throw new UnsupportedOperationException("references are set by path");
  }

  public void setRelatedModelObjects(String roleName, Collection col) {
    throw new UnsupportedOperationException("references are set by path");
  }

  public boolean addRelatedModelObject(String roleName, ICMIModelClass o) {
    throw new UnsupportedOperationException("children are created in place");
  }

  public boolean removeRelatedModelObject(String roleName, ICMIModelClass o) {
    List<RepositoryObject> c = children.get(roleName);
    return c != null && c.remove(o);
  }

  /** Creates a child of a programming model type reached under the given role, defining both if new. */
  private IWDRepositoryModelClass createInternal(String roleName, String childName, String infoName, CMICardinality cardinality) {
    RepositoryInfo progmodel = RepositoryInfo.getProgmodelInfo();
    RepositoryModelClassInfo childInfo = progmodel.defineModelClassInfo(infoName, null, false);
    progmodel.defineRelation(info, roleName, childInfo, cardinality, true);
    return createRelatedModelObject(roleName, childName, childInfo);
  }

  private void setInternal(String attributeName, Object value) {
    RepositoryInfo.getProgmodelInfo().defineAttributeInfo(info, attributeName, "java:java.lang.String");
    setAttributeValue(attributeName, value == null ? null : value.toString());
  }

  public void setMessageFormatInternal(WDMessageFormatEnumInfo messageFormat) {
    setInternal("messageFormat", messageFormat);
  }

  public IWDRepositoryModelClass createInUsedUIELibrariesInternal(String libraryName) {
    return createInternal("UsedUIELibraries", libraryName, PROGMODEL_PACKAGE + "IWDUIElementLibraryUsageInfo", CMICardinality.MANY);
  }

  public IWDRepositoryModelClass createInEventHandlersInternal(String handlerName) {
    return createInternal("EventHandlers", handlerName, PROGMODEL_PACKAGE + "IWDEventHandlerInfo", CMICardinality.MANY);
  }

  public IWDRepositoryModelClass createInUIElementsInternal(String elementName, Class infoClass) {
    return createInternal("UIElements", elementName, infoClass.getName(), CMICardinality.MANY);
  }

  public IWDRepositoryModelClass createInContextMappingsInternal(String mappingName) {
    return createInternal("ContextMappings", mappingName, PROGMODEL_PACKAGE + "IWDContextElementMappingInfo", CMICardinality.MANY);
  }

  public IWDRepositoryModelClass createInContextAttributeMappingsInternal(String mappingName) {
    return createInternal("ContextAttributeMappings", mappingName, PROGMODEL_PACKAGE + "IWDContextAttributeMappingInfo", CMICardinality.MANY);
  }

  public void setOwnPathInternal(String path) {
    setInternal("ownPath", path);
  }

  public void setMappedPathInternal(String path) {
    setInternal("mappedPath", path);
  }

  public void setMappingTypeInternal(WDContextElementMappingTypeEnumInfo mappingType) {
    setInternal("mappingType", mappingType);
  }

  public void setMappedNameInternal(String mappedName) {
    setInternal("mappedName", mappedName);
  }

  public void setCustomizingXMLInternal(String xml) {
    setInternal("customizingXML", xml);
  }

  public void setDemodataXMLInternal(String xml) {
    setInternal("demodataXML", xml);
  }

  /** Attributes in the order they were set. */
  public Map<String, Object> getAttributes() {
    return java.util.Collections.unmodifiableMap(attributes);
  }

  /** Texts of the given locale, by attribute name. */
  public Map<String, String> getTexts(Locale locale) {
    Map<String, String> t = texts.get(locale);
    return t == null ? new LinkedHashMap<String, String>() : java.util.Collections.unmodifiableMap(t);
  }

  /** Aggregated children by role. */
  public Map<String, List<RepositoryObject>> getChildren() {
    return java.util.Collections.unmodifiableMap(children);
  }

  /** References by role. */
  public Map<String, List<String>> getReferences() {
    return java.util.Collections.unmodifiableMap(references);
  }

  /** Restores an attribute read from a saved object. */
  public void restoreAttribute(String attributeName, Object value) {
    attributes.put(attributeName, value);
  }

  public String toString() {
    return info.getName() + "(" + (parent == null ? name : getMainObject().name + "/" + getPath()) + ")";
  }

  /** Identifies a main repository object by qualified name and type. */
  public static final class InstanceInfo implements IMOInstanceInfo {
    private final String qualifiedName;
    private final String typeName;

    public InstanceInfo(String qualifiedName, String typeName) {
      this.qualifiedName = qualifiedName;
      this.typeName = typeName;
    }

    public String getQualifiedName() {
      return qualifiedName;
    }

    public String getTypeName() {
      return typeName;
    }
  }
}
