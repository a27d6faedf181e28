/*
 * An EMF model object with no features of its own; eStaticClass binds it to ABSTRACT_TYPE in
 * LibraryPackage, so every reflective call falls through to EObjectImpl.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.AbstractType;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class AbstractTypeImpl extends EObjectImpl implements AbstractType {

	protected AbstractTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.ABSTRACT_TYPE;
	}


} //AbstractTypeImpl
