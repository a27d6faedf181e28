package com.sap.ide.metamodel.common.template;

/**
 * <p>Represents an already defined template instance inside a data model.</p>
 */

public interface EmbeddedTemplateInstance extends TemplateInstance {
}
