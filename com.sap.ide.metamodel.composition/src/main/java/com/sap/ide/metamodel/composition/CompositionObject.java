/*
 * Marker interface that groups composition objects under DevelopmentObject without adding any
 * members.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public interface CompositionObject extends DevelopmentObject {

}
