package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

/**
 * A component's local interface; getComponent returns the owning component.
 */
public interface LocalComponentInterface extends ComponentInterface, MainDevelopmentObject, MetamodelDocument {

    /**
     * Returns the component whose local component interface this is.
     * 
     */
    public Component getComponent();
}
