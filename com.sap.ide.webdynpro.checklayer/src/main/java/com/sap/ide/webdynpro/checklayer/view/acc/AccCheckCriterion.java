/*
 * Predicate on a view element that gates an accessibility check; returning false makes the check
 * skip that element.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;

abstract class AccCheckCriterion {

	abstract boolean evaluate(ViewElement ve, ICheckContext context);
}
