// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): the kinds of methods the
// generated model and model class interfaces declare.
package com.sap.tc.webdynpro.repository.info.gci;

public enum GciMethodTypeEnum {
  METHOD_CALL,
  MODELCLASS_CREATE_WITH_NAME,
  MODELCLASS_GET_WITH_NAME,
  PROPERTY_GET,
  PROPERTY_GET_WITH_LOCALE,
  PROPERTY_SET,
  PROPERTY_SET_WITH_LOCALE,
  ROLE_ADD,
  ROLE_COUNT,
  ROLE_CREATE,
  ROLE_CREATE_WITH_CLASS,
  ROLE_CREATE_WITH_NAME,
  ROLE_CREATE_WITH_NAME_AND_CLASS,
  ROLE_DELETE,
  ROLE_DELETE_WITH_OBJECT,
  ROLE_FIND_WITH_NAME,
  ROLE_GET,
  ROLE_GET_COLLECTION,
  ROLE_HAS,
  ROLE_HAS_WITH_NAME,
  ROLE_HAS_WITH_OBJECT,
  ROLE_REMOVE,
  ROLE_REMOVE_ALL,
  ROLE_SET
}
