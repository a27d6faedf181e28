package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.query.api.QueryExecutor;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.evaluator.AggrDesc;
import com.sap.ide.metamodel.general.query.evaluator.AssocDesc;
import com.sap.ide.metamodel.general.query.evaluator.MMReflection;
import com.sap.ide.metamodel.general.query.evaluator.RelatDesc;
import com.sap.ide.metamodel.general.query.evaluator.XPEvaluator;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is a simplified XPath interpreter to simplify use of MM operations.
 * It operates entirely on strings: as parameters, objects, and the resulting expressions.
 * No complex query expressions are possible; for simplicity of use, nested structures
 * must be edited in special editors.
 *
 * Implemented functions:
 *
 * <ul>
 * <li>for the relation name, the singular name may be used</li>
 * <li>Since there is no support for the id attribute, then where meta items need to be identified, the qualifiedNameId is to be used</li>
 * <li>Formal numerics are not supported (only 1 as a more general index), only names, ".." and "*"</li>
 * <li>Types are not supported either (optionally always on the system for module nodes, if at all)</li>
 * 
 * <li>Up to two arg expression: (a) ==, else (b) reference</li>
 * <li>Arguments are always expressions of form .$argno</li>
 * <li>Left side of equals must be relation/attribute, no operator allowed (+ - etc.)</li>
 * <li>Right side of equals: either argument, or text literal (no numbers allowed, only strings in "", no escaped characters interpreted)</li>
 * </ul>
 * 
 * Example:
 * <ul>
 * <li>.relation[SingularAttr="text"]</li>
 * <li>.relation</li>
 * </ul>
 */
public final class MMXPathImpl implements IMMXPathManipulatorProvider {
	
	/**
	 * The metamodel may be null, as the MMXPath factories pass it; lookups go through the object's
	 * own root, so this field is not read here.
	 */
	MMXPathImpl(Metamodel m) {
		super();
		mMetaModel = m;
	}
	
	public static QueryExecutor createQueryExecutor(Metamodel m) {
		return new MMXPathImpl(m);
	}

	private Metamodel mMetaModel = null;

	/**
	 * Entry node for selects. 
	 * @param mmobj Context node (item)
	 * @param xpath Mmxpath expression to be evaluated.
	 */
	public Object selectSingle(MetamodelObject mmobj, String xpath) {
		// A null parse tree is turned into ParseErrorException, so callers never evaluate a null
		// tree.
		MMXPathParser.MMXPParseTree pt = MMXPathParser.ParseLocation(xpath);
		if (pt == null) throw new MMXPathParser.ParseErrorException("Invalid xpath " + xpath);
		MMReflection gs = getMMReflector(mmobj);
		XPEvaluator xe = new XPEvaluator(gs);
		return xe.evalsingle(mmobj,pt);
	}
	
	// reflectors cached per root
	private java.util.Map mMMReflectors = Collections.synchronizedMap(new HashMap(3));
	
	/**
	 * Synchronized so that the check-then-put does not build two reflectors for the same root.
	 * Root resolution: a Root is its own root; a DevelopmentObject asks for its root; anything
	 * else, or a null root, falls back to the metamodel root named by the metaclass model name.
	 */
	private synchronized MMReflection getMMReflector(MetamodelObject mmobj) {
		
		Root theRoot = null;
		if(mmobj instanceof Root) {
			theRoot = (Root) mmobj;
		} else if (mmobj instanceof DevelopmentObject) {
			theRoot = ((DevelopmentObject) mmobj).getRoot();
		}
		if (theRoot == null) {
			// This fallback also runs when a DevelopmentObject returns a null root.
			theRoot = mmobj.getMetamodel().getRoot((mmobj.getMetaClass().getModelName()));
		}
		// attempt to find the reflector in the map
		if (mMMReflectors.containsKey(theRoot)) { 
			// One reflector is kept for each root for the lifetime of this executor; entries are
			// never evicted.
			return (MMReflection) mMMReflectors.get(theRoot); 
		} 
		
		// create completely new MMReflector for the foundRoot
		MMReflection lMMReflector = new MMReflection(theRoot);
		mMMReflectors.put(theRoot,lMMReflector);
		return lMMReflector; 	
	} // getMMReflector
	
	/**
	 * Entry node for evals. 
	 * @param mmobj Context node (item)
	 * @param xpath Mmxpath expression to be evaluated.
	 */
	public Object select(MetamodelObject mmobj, String xpath) {
		// A new evaluator is built per call and only the reflector is shared, so evaluation state
		// does not leak between queries.
		MMXPathParser.MMXPParseTree pt = MMXPathParser.ParseLocation(xpath);
		if (pt == null) throw new MMXPathParser.ParseErrorException("Invalid xpath " + xpath);
		MMReflection gs = getMMReflector(mmobj);
		XPEvaluator xe = new XPEvaluator(gs);
		return xe.eval(mmobj,pt);
	}

	public Object select(MetamodelObject mmobj, String xpath, Object[] args) {
		MMXPathParser.MMXPParseTree pt = MMXPathParser.ParseLocation(xpath);
		if (pt == null) throw new MMXPathParser.ParseErrorException("Invalid xpath " + xpath);
		MMReflection gs = getMMReflector(mmobj);
		XPEvaluator xe = new XPEvaluator(gs);
		// Positional arguments are converted to a string map so that the expression can refer to
		// them as .$argno.
		return xe.eval(mmobj,pt,com.sap.ide.metamodel.general.query.common.SetUtils.createStringMap(args));
	}
	
	/**
	 * Returns an iterator over the results. Works for all results, values or items (in sets, if necessary);
	 * However: for expressions without results, or results of type null, the method returns an iterator with 0 entries; 
	 * for scalar results (like boolean-from-property), it returns a set with this value as a single entry (including null).
	 * <br>
	 * Iterators are better than the raw sets because only then in the XPath evaluation there will be correct set traversals.
	 */
	public Iterator selectIterator(MetamodelObject mmobj, String xpath) {
		// A null or empty result gives an empty iterator; a scalar result gives a single entry.
		Object res = select(mmobj,xpath);
		return com.sap.ide.metamodel.general.query.common.SetUtils.getIterator(res);
	}

	/**
	 * Not implemented; always throws an IllegalStateException.
	 */
	public Object existOrCreate(MetamodelObject parentObject, String xpathExpression) {
		// Both setProperty overloads accept only DevelopmentObject; for any other MetamodelObject
		// they throw IllegalStateException after the reflector is looked up.
		throw new IllegalStateException("not implemented");
	}
	
	/**
	 * Flexible setting of properties with given names and values.
	 * All missing parameters are ignored for processing - for example if there is no qualifiedName
	 * property in the metaclass, but a name is present, the method doesn't attempt to set it.
	 */
	public void setProperty(MetamodelObject devObj, String propertyName, boolean value) {
		MMReflection gs = getMMReflector(devObj);
		if (devObj instanceof DevelopmentObject) { 
			gs.setProperty((DevelopmentObject) devObj,propertyName,value);
		} else { 
			throw new IllegalStateException("setProperty on non-DevelopmentObject" + devObj.getClass().toString() + " obj= " + devObj.toString());
		}
	} 
	
	/**
	 * Flexible setting of properties with given names and values.
	 * All missing parameters are ignored for processing - for example if there is no qualifiedName
	 * property in the metaclass, but a name is present, the method doesn't attempt to set it.
	 */
	public void setProperty(MetamodelObject devObj, String propertyName, Object value) {
		MMReflection gs = getMMReflector(devObj);
		if (devObj instanceof DevelopmentObject) { 
			gs.setProperty((DevelopmentObject) devObj,propertyName,value);
		} else { 
			throw new IllegalStateException("setProperty on non-DevelopmentObject" + devObj.getClass().toString() + " obj= " + devObj.toString());
		}
	}

	/**
	 * Requires an existing associated object;
	 * the Object is overwritten, no previous contents test is made.
	 * @param devObj development object to change
	 * @param assocName the name of the association
	 * @param obj the target development object the subtree development object is to refer to.
	 */
	public void addAssociated(MetamodelObject devObj, String assocName, MetamodelObject obj) {
		// The association name is wrapped in angle brackets when it lacks them: "owner" becomes
		// "<owner>". A name already starting with "<" is used unchanged.
		if (!assocName.startsWith("<")) {
			assocName = "<" + assocName + ">";
		}
		MMReflection gs = getMMReflector(devObj);
		// The relation descriptor is fetched by the same bracketed name before the association
		// descriptor.
		gs.getRelatDesc(assocName);
		AssocDesc ad = gs.getAssocDesc(assocName);
		gs.ADDASSOCIATED(devObj, ad, obj);
	}	
	
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, 
		Class targetClass, String resultPackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		// The aggregation is resolved from both the target class and the relation name.
		AggrDesc rd = gs.getAggrDesc(targetClass, srcRelationName);
		return gs.EXISTORCREATE(parentObject, null, rd, (RelatDesc) null, resultPackage, resultName);
	}
	
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, Class targetClass, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(targetClass, srcRelationName);
		return gs.EXISTORCREATE(parentObject, null, rd, resultName);
	}

	/**
	 * Overloads without a relation name ask the reflector for the single aggregation from the
	 * parent to the target class, then delegate to the named overloads.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, Class targetClass, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		//get a single relation name to add to
		String relatName = gs.getAggregationName(parentObject,targetClass);
		return existOrCreate(parentObject,relatName,targetClass,resultName);
	}
	
	public MetamodelObject existOrCreate(MetamodelObject parentObject, Class targetClass, String resultPackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		//get a single relation name to add to
		String relatName = gs.getAggregationName(parentObject,targetClass);
		return existOrCreate(parentObject,relatName,targetClass,resultPackage,resultName);
	}

	/**
	 * String-only overloads resolve the aggregation by relation name alone, without a target
	 * class.
	 */
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, 
		String resultPackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(srcRelationName);
		return gs.EXISTORCREATE(parentObject, null, rd, (RelatDesc) null, resultPackage, resultName);
	}
	
	public MetamodelObject existOrCreate(MetamodelObject parentObject, String srcRelationName, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(srcRelationName);
		return gs.EXISTORCREATE(parentObject, null, rd, resultName);
	}	

	/**
	 * Unlike existOrCreate, the createAggregated overloads do not look for an existing object
	 * first.
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, Class targetClass, String resultPackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(targetClass, srcRelationName);
		return gs.createAggregated(parentObject, rd, resultPackage, resultName);
	}
	
	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, MetaClass targetMetaClass, String resultPackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(targetMetaClass, srcRelationName);
		return gs.createAggregated(parentObject, rd, resultPackage, resultName);
	}	

	/**
	 * None of IMMXPathManipulatorProvider's createAggregated methods has this Class-first
	 * signature, so these two overloads are reachable only on the concrete type.
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, Class targetClass, String namePackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		//get a single relation name to add to
		String relatName = gs.getAggregationName(parentObject,targetClass);
		return createAggregated(parentObject,relatName,targetClass,namePackage,resultName);
	}
		
	public MetamodelObject createAggregated(MetamodelObject parentObject, Class targetClass, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		//get a single relation name to add to
		String relatName = gs.getAggregationName(parentObject,targetClass);
		return createAggregated(parentObject,relatName,targetClass,resultName);
	}
	
	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, Class targetClass, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(targetClass, srcRelationName);
		return gs.createAggregated(parentObject, rd, resultName);
	}
	
	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, MetaClass metaClass, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(metaClass, srcRelationName);
		return gs.createAggregated(parentObject, rd, resultName);
	}

	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, String namePackage, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(srcRelationName);
		return gs.createAggregated(parentObject,rd,namePackage,resultName);
	}

	public MetamodelObject createAggregated(MetamodelObject parentObject, String srcRelationName, String resultName) {
		MMReflection gs = getMMReflector(parentObject);
		AggrDesc rd = gs.getAggrDesc(srcRelationName);
		return gs.createAggregated(parentObject,rd,resultName);
	}

 	public List selectList(MetamodelObject context, String mmxpath) {
		Object res = select(context,mmxpath);
		return SetUtils.getList(res);
	}

	public List selectList(MetamodelObject context, String mmxpath, Object[] args) {
		Object res = select(context,mmxpath,args);
		return SetUtils.getList(res);
	}
       	
	public Object evaluate(MetamodelObject context, String expression) {					
		MMXPathParser.MMXPParseTree pt = MMXPathParser.parseEvaluate(expression);
		if (pt == null) throw new MMXPathParser.ParseErrorException("Invalid xpath " + expression);
		MMReflection gs = getMMReflector(context);
		XPEvaluator xe = new XPEvaluator(gs);
		return xe.eval(context,pt);
	}

	/**
	 * Results keep the input order and size; a null entry yields a null result, and any other
	 * non-MetamodelObject entry throws.
	 */
	public List evaluateOnEach(List entries, String expression) {
		Iterator it = entries.iterator();
		ArrayList res = new ArrayList(entries.size());
		while (it.hasNext()) {
			Object o = it.next();
			Object result = null;
			if (o instanceof MetamodelObject) {
				result = this.evaluate((MetamodelObject) o, expression);
			} else if (o != null) {
				throw new IllegalArgumentException("List contains non-MMObject" + o.toString());
			} else {
				result = null;
			} 
			res.add(result);
		}
		return res;
	}
	
	/**
	 * Same as createQueryExecutor, but returns the concrete type.
	 */
	public static MMXPathImpl create(Metamodel m) {
		return new MMXPathImpl(m);
	}

	public static IMMQueryNamespaceManager createNamespaceManager() {
		return new MMXPathNamespaceManagerImpl();
	}
}
