/*
 * A model object with no features of its own; Control refers to one through getAbstract and
 * setAbstract.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface AbstractType extends EObject
{
}
