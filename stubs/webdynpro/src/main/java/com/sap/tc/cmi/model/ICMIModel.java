// Stand-in for a CMI model instance.
package com.sap.tc.cmi.model;

import com.sap.tc.cmi.metadata.ICMIModelInfo;

public interface ICMIModel {
  ICMIModelInfo associatedModelInfo();

  ICMIModelClass createModelObject(Class modelClassClazz);

  ICMIModelClass createModelObject(String name);
}
