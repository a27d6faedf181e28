/*
 * Holds a single private static raw HashMap and declares no methods.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import java.util.HashMap;

public class ParentNameUtil {

   private static HashMap childToParentMap = new HashMap();

}
