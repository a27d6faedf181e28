/*
 * EMF model object of the FINAL_TYPE class with no features of its own; it only reports its class
 * through eStaticClass and inherits all reflective behaviour from EObjectImpl.
 */
package com.sap.ide.ui5.ctrl.metamodel.library.impl;

import com.sap.ide.ui5.ctrl.metamodel.library.FinalType;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FinalTypeImpl extends EObjectImpl implements FinalType {

	protected FinalTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return LibraryPackage.Literals.FINAL_TYPE;
	}

} //FinalTypeImpl
