// Stand-in for the CMI description of a model: its name and model classes.
package com.sap.tc.cmi.metadata;

import java.util.Collection;
import java.util.Iterator;

public interface ICMIModelInfo {
  String getName();

  ICMIModelClassInfo getModelClassInfo(String name);

  Collection getModelClassInfos();

  default Iterator iterateModelClassInfos() {
    return getModelClassInfos().iterator();
  }
}
