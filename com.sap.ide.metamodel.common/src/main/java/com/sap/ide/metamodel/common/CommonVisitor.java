/*
 * Supplies a do-nothing MetamodelVisitor for the Common model, with one empty visit method for
 * each of nine element types, from check result annotations and diagrams to template markers and
 * settings. A subclass overrides only the visits it cares about; every other type it is handed is
 * silently skipped.
 */
package com.sap.ide.metamodel.common;

import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
import com.sap.ide.metamodel.common.diagram.EmbeddedDiagram;
import com.sap.ide.metamodel.common.template.EmbeddedTemplateInstance;
import com.sap.ide.metamodel.common.template.MainTemplateInstance;
import com.sap.ide.metamodel.common.template.TemplateMarker;
import com.sap.ide.metamodel.common.template.TemplateSetting;
import com.sap.ide.metamodel.general.MetamodelVisitor;

/**
 * No state is kept, so one instance can be reused across visits.
 */
public class CommonVisitor implements MetamodelVisitor {

    public void visitCheckResultAnnotation(CheckResultAnnotation _checkResultAnnotation) {
    }


    public void visitDiagram(Diagram _diagram) {
    }


    public void visitDiagramElement(DiagramElement _diagramElement) {
    }


    public void visitDocumentationObject(DocumentationObject _documentationObject) {
    }


    public void visitEmbeddedDiagram(EmbeddedDiagram _embeddedDiagram) {
    }


    public void visitEmbeddedTemplateInstance(EmbeddedTemplateInstance _embeddedTemplateInstance) {
    }


    public void visitMainTemplateInstance(MainTemplateInstance _mainTemplateInstance) {
    }


    public void visitTemplateMarker(TemplateMarker _templateMarker) {
    }


    /**
     * Like every other method here, it ignores its argument, so even null passes without effect.
     */
    public void visitTemplateSetting(TemplateSetting _templateSetting) {
    }

}
