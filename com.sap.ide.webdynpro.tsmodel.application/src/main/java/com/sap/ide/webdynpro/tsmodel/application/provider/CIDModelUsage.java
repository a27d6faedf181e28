/*
 * Pairs one component interface definition with one model as a plain value holder. Only code in
 * this package can construct it or reassign its package-private fields, and other code reads both
 * values through the getters.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;

public class CIDModelUsage
{

  	ComponentInterfaceDefinition mComponentInterfaceDefinition;
	Model mModel;

	CIDModelUsage(ComponentInterfaceDefinition componentInterfaceDefinition, Model model)
	{
		mComponentInterfaceDefinition = componentInterfaceDefinition;
		mModel = model;
	}

	public ComponentInterfaceDefinition getComponentInterfaceDefinition()
	{
		return mComponentInterfaceDefinition;
	}

	public Model getModel()
	{
		return mModel;
	}

}
