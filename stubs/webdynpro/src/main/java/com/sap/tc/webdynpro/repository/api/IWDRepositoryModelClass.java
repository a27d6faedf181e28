// Stand-in for an object of the Web Dynpro runtime repository.
package com.sap.tc.webdynpro.repository.api;

import com.sap.tc.cmi.model.ICMIModelClass;

import java.util.Locale;

public interface IWDRepositoryModelClass extends ICMIModelClass {
  String getName();

  IWDRepositoryModelClass getParent();

  boolean isVersionableModelObject();

  Locale getMasterLocale();

  String getAttributeValue(String name, Locale locale);

  void setAttributeValue(String name, String value, Locale locale);

  String getRoleNameInParent();

  IWDRepositoryModelClass createRelatedModelObject(String roleName, String name, IWDRepositoryModelClassInfo modelClass);
}
