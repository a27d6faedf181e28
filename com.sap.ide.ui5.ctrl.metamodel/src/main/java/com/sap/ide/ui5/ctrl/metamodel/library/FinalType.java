/*
 * A model object with no features of its own; Control and SimpleType refer to one through getFinal
 * and setFinal.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface FinalType extends EObject
{
} // FinalType
