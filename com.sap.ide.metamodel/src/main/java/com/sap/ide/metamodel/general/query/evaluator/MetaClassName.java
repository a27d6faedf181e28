/*
 * Holds a class name string and returns it either whole or without its package prefix.
 */
package com.sap.ide.metamodel.general.query.evaluator;

public class MetaClassName {
	private String aggrName;
	public MetaClassName(String name)
	{
		aggrName = name;
	}
	public MetaClassName(Class theclass)
	{
		aggrName = theclass.getName();
	}

	public String toString()
	{
		return aggrName;
	}
	public String getValue() { 
		String t=aggrName;
		// Cuts after the last dot, so "a.b.C" gives "C", while a dot at index 0 keeps the name
		// whole.
		if(aggrName.lastIndexOf(".")>0)	t=aggrName.substring(aggrName.lastIndexOf(".")+1);
		return t;
	}
}
