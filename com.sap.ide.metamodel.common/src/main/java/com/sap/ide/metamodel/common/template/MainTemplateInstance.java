package com.sap.ide.metamodel.common.template;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

/**
 * Contains source code instances which are generated from source code template archives.
 *
 */
public interface MainTemplateInstance extends TemplateInstance, MainDevelopmentObject, MetamodelDocument {
}
