/*
 * Home and component views are read either as JDT types or as qualified names and are set by
 * qualified name. Setters take a progress monitor and can fail with J2EEException, and the view
 * itself can be deleted.
 */
package com.sap.ide.j2ee.adapter.ejb;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

import com.sap.ide.j2ee.adapter.core.IDeletable;
import com.sap.ide.j2ee.adapter.core.J2EEException;

/**
 * The home and component interfaces through which clients reach an enterprise bean.
 */
public interface IClientView extends IDeletable {

	IType getComponentView();

	String getComponentViewQualifiedName();

	IType getHomeView();

	String getHomeViewQualifiedName();

	void setComponentView(String qualifiedName, IProgressMonitor monitor) throws J2EEException;

	void setHomeView(String qualifiedName, IProgressMonitor monitor) throws J2EEException;
}
