/*
 * Runs a parsed query tree against a root metamodel object without going through the string
 * syntax. Each eval call builds a fresh XPQueryContext from the optional argument map and an
 * XPContext focused on the root at position 1. It passes that context to the tree root's accept
 * and reads back the full result, or only the first entry for evalsingle. A null tree root returns
 * the root object unchanged.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Used to use the query system as an API interface - without 
 * reverting to the xpath string syntax as the API interface
 */
public class XPEvaluator extends XPQueryContextBase
{
	MMReflection reflector = null;

	public XPEvaluator(MMReflection reflector)
	{
		this.reflector = reflector;
	}

	/**
	 * axes is ignored here; the reflector is taken from the given context.
	 */
	public XPEvaluator( XPContext co, XPAxisEvaluator[] axes)
	{
		this.co = co;
		reflector = co.getMMReflector();
		
	}
	
	XPEvaluator( MMReflection reflector, XPAxisEvaluator[] axes )
	{
		this.reflector = reflector;
		this.co = null;
		this.axes = axes;
	}
	
	
	XPContext co = null;
	XPAxisEvaluator[] axes = null;

	public ArrayList u;

	public Object eval(MetamodelObject rootObj, MMXPathParser.MMXPParseTree pt)
	{
		MMXPathParser.XPParseTreeElement rootElement = pt.getRoot();
		return eval(rootObj, rootElement);
	}
	public Object evalsingle(MetamodelObject rootObj, MMXPathParser.MMXPParseTree pt)
	{
		MMXPathParser.XPParseTreeElement rootElement = pt.getRoot();
		return evalsingle(rootObj, rootElement);
	}
	public Object eval(MetamodelObject rootObj, MMXPathParser.MMXPParseTree pt, Map args)
	{
		MMXPathParser.XPParseTreeElement rootElement = pt.getRoot();
		return eval(rootObj, rootElement, args);
	}	

	private Object eval(MetamodelObject rootObj, MMXPathParser.XPParseTreeElement element, Map args)
	{
		if(element == null)
			return rootObj;
		
		XPQueryContext xpbase = new XPQueryContext(args);
		// Single flag false requests the full result; evalsingle passes true and reads
		// getResultSingle instead.
		XPContext xpc = new XPContext(reflector, xpbase, rootObj, 1, false);
		element.accept(xpc);
		
		
		return xpc.getResultFull();
		
	}

	public Object eval(MetamodelObject rootObj, MMXPathParser.XPParseTreeElement element)
	{
		return this.eval(rootObj, element, null);
	}
	
	public Object evalsingle(MetamodelObject root, MMXPathParser.XPParseTreeElement element)
	{
		return this.evalsingle(root, element, null);
	}
	
	public Object evalsingle(MetamodelObject root, MMXPathParser.XPParseTreeElement element, Map args)
	{
		// A null element returns the root itself, as eval does.
		if(element == null)
			return root;
		
		XPQueryContext xpbase = new XPQueryContext(args);
		XPContext xpc = new XPContext(reflector, xpbase, root, 1, true);
		element.accept(xpc);		
		return xpc.getResultSingle();
	}
	
}
