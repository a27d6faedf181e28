/*
 * Declares an empty interface that extends CommonDevelopmentObject and adds no members of its own.
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;

public interface DtDictionaryObject 
    extends CommonDevelopmentObject {

}
