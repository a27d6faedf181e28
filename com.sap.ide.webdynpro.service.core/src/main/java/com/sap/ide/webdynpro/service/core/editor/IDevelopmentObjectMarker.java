package com.sap.ide.webdynpro.service.core.editor;

import com.sap.ide.metamodel.general.DevelopmentObject;

import org.eclipse.core.resources.IMarker;

/**
 * Marker that has additional properties associated with a DevelopmentObject.
 */
public interface IDevelopmentObjectMarker extends IMarker {

    /**
     * Sub type values returned by getSubType; only these two are declared.
     */
    public final int SUB_TYPE_DEFINITION      = 0;
    public final int SUB_TYPE_IMPLEMENTATION  = 1;

    /**
     * @return MarkerType get from marker attribues
     */
    public int getSubType();

    public DevelopmentObject getDevelopmentObject();

}
