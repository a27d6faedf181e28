package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;

/**
 * com/sap/ide/metamodel/webdynpro/WebDynproObject.java
 *
 */
public interface WebDynproObject extends CommonDevelopmentObject {

}
