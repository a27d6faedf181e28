package com.sap.ide.webdynpro.service.core.editor;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Factory for creation of IDevelopmentObjectMarker objects.
 */
public class DevelopmentObjectMarkerFactory {


    /**
     * Creates and returns the new DevelopmentObjectMarker instance.
     * @param developmentObject The DevelopmentObject to be set to the IDevelopmentObjectMarker instanceotye
     * @return Created IDevelopmentObjectMarker instance
     */
    public static IDevelopmentObjectMarker getDevelopmentObjectMarker( DevelopmentObject developmentObject ) {
        // Defaults to the definition sub type, so callers that pass no sub type get
        // SUB_TYPE_DEFINITION.
        return getDevelopmentObjectMarker( developmentObject, IDevelopmentObjectMarker.SUB_TYPE_DEFINITION );
    }

    /**
     * Creates and returns the new DevelopmentObjectMarker instance.
     * @param developmentObject The DevelopmentObject to be set to the IDevelopmentObjectMarker instanceotye
     * @param subType Marker type, either IDevelopmentObjectMarker.SUB_TYPE_DEFINITION or IDevelopmentObjectMarker.SUB_TYPE_IMPLEMENTATION
     * @return Created IDevelopmentObjectMarker instance
     * @see IDevelopmentObjectMarker#SUB_TYPE_DEFINITION
     * @see IDevelopmentObjectMarker#SUB_TYPE_IMPLEMENTATION
     */
    public static IDevelopmentObjectMarker getDevelopmentObjectMarker( DevelopmentObject developmentObject, int subType ) {
        // The sub type is passed through unchecked, so values other than the two declared
        // constants are accepted here.
        return new DevelopmentObjectMarker( developmentObject, subType );
    }
}
