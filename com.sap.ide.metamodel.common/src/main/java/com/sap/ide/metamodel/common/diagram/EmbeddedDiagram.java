/*
 * Marks diagrams that offer only AbstractDiagram's element operations, with no referenced object.
 */
package com.sap.ide.metamodel.common.diagram;

public interface EmbeddedDiagram extends AbstractDiagram {
			
}
