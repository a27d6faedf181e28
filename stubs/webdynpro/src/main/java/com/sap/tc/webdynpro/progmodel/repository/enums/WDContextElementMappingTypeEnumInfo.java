// Stand-in for the programming model repository's type of a context mapping.
package com.sap.tc.webdynpro.progmodel.repository.enums;

public final class WDContextElementMappingTypeEnumInfo extends WDEnumInfo {
  public static final WDContextElementMappingTypeEnumInfo NOT_APPLICABLE = new WDContextElementMappingTypeEnumInfo("NOT_APPLICABLE");
  public static final WDContextElementMappingTypeEnumInfo COLLECTION_ONLY = new WDContextElementMappingTypeEnumInfo("COLLECTION_ONLY");
  public static final WDContextElementMappingTypeEnumInfo COLLECTION_AND_SELECTION = new WDContextElementMappingTypeEnumInfo("COLLECTION_AND_SELECTION");

  private WDContextElementMappingTypeEnumInfo(String name) {
    super(name);
  }

  /** The value of the given name, in any case. */
  public static WDContextElementMappingTypeEnumInfo valueOf(String name) {
    for (WDContextElementMappingTypeEnumInfo v : new WDContextElementMappingTypeEnumInfo[] {NOT_APPLICABLE, COLLECTION_ONLY, COLLECTION_AND_SELECTION}) {
      if (v.toString().equalsIgnoreCase(name)) {
        return v;
      }
    }
    throw new IllegalArgumentException("No context mapping type " + name);
  }
}
