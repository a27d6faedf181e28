/*
 * JFace Action that stores a given tracer and declares an element field for subclasses to use.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;

import org.eclipse.jface.action.Action;

public class DCProjectUpdateAction extends Action {

	protected Element		theSelenaElement;
	protected TracerI		theTracer;

	public DCProjectUpdateAction(TracerI aTracer) {

		theTracer = aTracer;
	}

}
