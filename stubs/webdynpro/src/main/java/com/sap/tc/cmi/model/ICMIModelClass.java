// Stand-in for a CMI model object: generic access to its attributes and related objects.
package com.sap.tc.cmi.model;

import com.sap.tc.cmi.metadata.ICMIModelClassInfo;

import java.util.Collection;

public interface ICMIModelClass {
  ICMIModelClassInfo associatedModelClassInfo();

  ICMIModel associatedModel();

  Object getAttributeValue(String name);

  void setAttributeValue(String name, Object value);

  ICMIModelClass getRelatedModelObject(String roleName);

  Collection getRelatedModelObjects(String roleName);

  void setRelatedModelObject(String roleName, ICMIModelClass o);

  void setRelatedModelObjects(String roleName, Collection col);

  boolean addRelatedModelObject(String roleName, ICMIModelClass o);

  boolean removeRelatedModelObject(String roleName, ICMIModelClass o);
}
