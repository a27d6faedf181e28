package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Base interface for objects in the Common model.
 */
public interface CommonObject extends DevelopmentObject {
    
}
