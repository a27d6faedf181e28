/*
 * Gives a query evaluation context reflective access to a metamodel: it reads a named property of
 * the current object, follows aggregations and associations named by AggrDesc, AssocDesc or
 * RelatDesc, walks the ancestor, parent, child and descendant axes, and narrows node lists by
 * metaclass or by a predicate. Each lookup starts from currentObject and dispatches on whether it
 * is a Root, a DevelopmentObject or another MetamodelObject. The MMReflection supplied at
 * construction turns descriptors into Aggregation or Association metadata. Predicates run in a
 * child XPContext that shares the reflector and query context, and their outcome is read from that
 * child's result field. Most lookups that cannot be resolved call the DefaultAssertImpl hooks and
 * then return null.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.MMStringSerialization;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class XPContextMMReflection
{
	/**
	 * Stores position and single flag as given; every child context made by this class reuses the
	 * same reflector and query context.
	 */
	protected XPContextMMReflection(MMReflection reflector, XPQueryContext base, Object currentObject, int position, boolean isSingle)
	{
		this.mMMReflector = reflector;
		this.currentObject = currentObject;
		this.queryContext = base;
		
		this.mPosition = position;
		this.mIsSingle = isSingle;
	}


	public Object getCurrentObject() {return currentObject;}
	
	protected MMReflection mMMReflector;

	/**
	 * The focus of the evaluation.
	 * The Focus can be an MM Object or an Array
	 */
	protected Object currentObject;
	
	/**
	 * Static base information available for all sub objects evaluation
	 */
	protected XPQueryContext queryContext;
	
	/**
	 * Whether the caller wants a single result; filterByPredicates passes it on to the predicate's
	 * child context.
	 */
	protected boolean mIsSingle = false;
	protected int mPosition = 1;
	private static final boolean TUNE_USE_DESCENDING = true;
	protected XPQueryContextBase getXPBase(){return queryContext;}
	
	/**
	 * Child context at position 1 that shares this context's reflector and query context; only the
	 * focus object and the single flag change.
	 */
	protected XPContext createChildContext(Object newCO, boolean isSingle)
	{
		return new XPContext(getMMReflector(), queryContext, newCO, 1, isSingle);
	}
	protected XPContext createChildContext(Object newCO, int position, boolean isSingle)
	{
		return new XPContext(getMMReflector(), queryContext, newCO, position, isSingle);
	}
	
	protected MMReflection getMMReflector(){return this.mMMReflector;}
	
	protected boolean getIsSingle(){return mIsSingle;}
	
	
	/**
	 * Reads the property through the object's MetaClass. On success the value is returned at once.
	 * When the read throws ReflectionException, control falls through to the later checks, so the
	 * "Unknown objecttype" hook is also reached before null is returned.
	 */
	protected Object getAttribute(String attribname)
	{
		if(currentObject instanceof DevelopmentObject)
		{
			DevelopmentObject dobj = (DevelopmentObject)currentObject;
			MetaClass mc = dobj.getMetaClass();
			Property po = mc.getProperty(attribname);
			if(DefaultAssertImpl.checkAssert(po!=null))
			{
				DefaultAssertImpl.failAssert(" Property " + attribname + " not found on " + mc.getName());
			}
			try
			{
			return dobj.getProperty(po);
			
			}
			catch(ReflectionException e)
			{
				if(DefaultAssertImpl.checkAssert(false))
				{
					DefaultAssertImpl.failAssert("Error Retrieving Property " + attribname  + " from Class " + mc.getName() + " on Obj " + dobj.toString(), e);
				}
			}
		}
		if(currentObject instanceof Root)
		{
			if(DefaultAssertImpl.checkAssert(false))
			{
				DefaultAssertImpl.failAssert("cannot set property on WDROOT");
			}
		}
		if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("Unknown objecttype");
		}
		return null;
	}

	/**
	 * Only a MetamodelObject focus is supported; any other focus gets null after the assertion
	 * hook.
	 */
	protected Object[] getRelatedObjects(AggrDesc desc)
	{
		if(currentObject instanceof MetamodelObject)
		{
			return getRelatedObjects((MetamodelObject)currentObject, desc);
		}
		if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("unkown base object");
		}
		return null;
	}

	/**
	 * mcNext is not used; the axis name alone picks the walk, and the collected set is turned into
	 * an array in insertion order.
	 */
	protected Object[] getRelatedObjects(String axisName, MetaClass mcNext)
	{
		if(currentObject instanceof MetamodelObject)
		{
			Collection c = getRelatedObjectsForAxis((MetamodelObject)currentObject, axisName);
			if(c == null)
				return null;
			return  c.toArray();
		}
		if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("unkown base object");
		}
		return null;
	}
	/**
	 * Root is tested before DevelopmentObject. Both route to the private MetamodelObject overload,
	 * where anything that is not a DevelopmentObject gets null for associations.
	 */
	protected Object[] getRelatedObjects(AssocDesc desc)
	{
		if(currentObject instanceof Root)
		{
			return getRelatedObjects((Root)currentObject, desc);
		}
		if(currentObject instanceof DevelopmentObject)
		{
			return getRelatedObjects((DevelopmentObject)currentObject, desc);
		}
		if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("unkown base object"+currentObject.getClass().toString());
		}
		return null;
	}
	/**
	 * Same dispatch for a RelatDesc, which can resolve to either an aggregation or an association.
	 */
	protected Object[] getRelatedObjects(RelatDesc desc)
	{
		if(currentObject instanceof Root)
		{
			return getRelatedObjects((Root)currentObject, desc);
		}
		if(currentObject instanceof DevelopmentObject)
		{
			return getRelatedObjects((DevelopmentObject)currentObject, desc);
		}
		if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("unkown base object");
		}
		return null;
	}


	/**
	 * Applies the given predicate to the objects.
	 * @param objects
	 * @param presumeFirstPredicate
	 * @return the predicate's result, or the objects themselves if there is no predicate
	 */
    public Object filterByPredicates(Object[] objects, MMXPathParser.IParseTreeElement presumeFirstPredicate)
    {
    	// A null list returns null without running the predicate.
    	if(objects == null) return null;
    	Object[] punique = this.removeDuplicates(objects);
		if(presumeFirstPredicate == null)
		{
			return punique;
		}
		// The predicate sees the whole array as its focus, with this context's single flag;
		// whatever it leaves in the child's result is returned.
		XPContext listco = this.createChildContext(punique, this.getIsSingle());
		presumeFirstPredicate.accept(listco);
		return listco.result;    	
    }

    /**
     * Filter by the given node type name.
     * The token is looked up as a metaclass name; only development objects
     * of that metaclass or one of its subclasses are kept.
     * @param nodes
     * @param nodeTest
     * @return
     */
	public Object[] filterByNodeTest(Object[] nodes, MMXPTokens.XPNodeTest nodeTest)
	{
    	Object[] punique = this.removeDuplicates(nodes);
		if(nodeTest == null)
		{
			return punique;
		}
		// An empty list returns null rather than an empty array, while a null test or a wildcard
		// test returns the list unchanged.
		if(punique.length == 0)
		{
			return null;
		}
		
		String className = nodeTest.getTokenString();
		if(className == null)
		{
			return punique;
		}
		if("*:*".equals(className) || ":*".equals(className))
		{
			// This is the same as not having a node test
			return punique;
		}
		MetaClass m = this.getMMReflector().getMetaClassNullAllowed(className);
		if(DefaultAssertImpl.checkAssert(m!=null))
		{
			DefaultAssertImpl.failAssert("className : " + nodeTest.getTokenString() + " is no metaclass");
		}

		ArrayList al = new ArrayList();
		for(int i=0;i<punique.length;++i)
		{
			Object obj = punique[i];
			// Only DevelopmentObject entries can match; any other entry is dropped.
			if(obj instanceof DevelopmentObject)
			{
				DevelopmentObject dobj = (DevelopmentObject)obj;
				// Matching is inclusive: with test A and class chain C -> B -> A, objects of class
				// A, B and C are all kept.
				if(XPQueryContextBase.isASuperClassOfB(m, dobj.getMetaClass()))
				{
					al.add(obj);
				}
			}
		}
		return al.toArray();
	}
	
	private Object[] removeDuplicates(Object[] objects)
	{
		// Duplicates are currently kept; the objects are returned unchanged
		return objects;
	}
	
	/**
	 * "AGGR*" collects the children of every aggregation, "ASSOC*" the targets of every
	 * association, and "*" both, in that order. Associations are only read from
	 * DevelopmentObjects. All results go into one list through SetUtils.addResults.
	 */
	private Object[] getRelatedObjectsGeneric(MetamodelObject dobj, RelatDesc desc)
	{
		String name = desc.getCoreName();
		ArrayList res = new ArrayList();
		
		if(name.equals("AGGR*") || name.equals("*"))
		{
			Aggregation[] aggs = dobj.getMetaClass().getAllAggregations();
			Object[] found = null;
			for(int i=0;i<aggs.length;++i)
			{
				Aggregation agg = aggs[i];
				try
				{
					found = dobj.getAggregatedObjects(agg);
				}
				catch(ReflectionException e)
				{
					DefaultAssertImpl.failAssert("Kernel Failed to retrieve Aggregated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+desc.toString()+"Kernel: "+e.getMessage(), e);
				}
				SetUtils.addResults(res, found);
			}
		}

		
		if(dobj instanceof DevelopmentObject)
		{
			if(name.equals("ASSOC*") || name.equals("*"))
			{
				Association[] aggs = dobj.getMetaClass().getAllAssociations();
				Object[] found = null;
				for(int i=0;i<aggs.length;++i)
				{
					Association agg = aggs[i];
					try
					{
						found = ((DevelopmentObject)dobj).getAssociatedObjects(agg);
					}
					catch(ReflectionException e)
					{
						DefaultAssertImpl.failAssert("Kernel Failed to retrieve Associated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+desc.toString()+"Kernel: "+e.getMessage(), e);
					}
					SetUtils.addResults(res, found);
				}
			}
		}
		return res.toArray(new Object[res.size()]);
		
	}
	
	/**
	 * Lookup on the children of the matching aggregation
	 * @param dobj
	 * @param desc
	 * @return
	 */
	private Object[] getRelatedObjects(MetamodelObject dobj, AggrDesc desc )
	{
		// Returns null when the reflector finds no matching aggregation on this object.
		Aggregation agg = this.getMMReflector().getAggregation(dobj, desc);
		if(agg == null)
		{
			return null;
		}
		try
		{
			return dobj.getAggregatedObjects( agg );
		}
		catch(ReflectionException e)
		{
			DefaultAssertImpl.failAssert("Kernel Failed to retrieve Associated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+desc.toString()+"Kernel: "+e.getMessage(), e);
		}
		return null;
	}
	
	private Object[] getRelatedObjects(MetamodelObject dobj, AssocDesc desc )
	{
		Association agg = this.getMMReflector().getAssociation(dobj, desc);
		if(agg == null)
		{
			return null;
		}

		try
		{
			// Only DevelopmentObjects are asked for associated objects, so a Root reaching here
			// yields null.
			if(dobj instanceof DevelopmentObject)
				return ((DevelopmentObject)dobj).getAssociatedObjects( agg );
			else
				return null;
		}
		catch(ReflectionException e)
		{
			DefaultAssertImpl.failAssert("Kernel Failed to retrieve Associated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+desc.toString()+"Kernel: "+e.getMessage(), e);
		}
		return null;
	}

	private Collection getRelatedObjectsForAxis(MetamodelObject dobj, String axisName)
	{
		return getRelatedObjectsForAxisCollecting(null, dobj, axisName);
	}
	/**
	 * Adds to res when one is given, so recursive descendant calls share a single set. Otherwise a
	 * fresh LinkedHashSet keeps first-seen order and drops duplicates. An unknown axis name throws
	 * IllegalArgumentException.
	 */
	private Collection getRelatedObjectsForAxisCollecting(Set res, MetamodelObject dobj, String axisName )
	{
		Set al = res;
		if(al == null)
			al = new LinkedHashSet();
		// axisName ==  ancestor
		if("ancestor".equals(axisName))
		{
			if(dobj instanceof DevelopmentObject)
			{
				DevelopmentObject p = (DevelopmentObject) dobj;
				// Climbs getParent until it returns null and does not add that final null. For a
				// chain C -> B -> A with A at the top, starting from C gives [B, A]; a top-level
				// object gives an empty set.
				while(p != null)
				{
					p = p.getParent();
					if(p!=null)
						al.add(p);
				}
			}
			return al;
		}
		// axisName ==  parent
		if("parent".equals(axisName))
		{
			if(dobj == null)
			{
				return new ArrayList();
			}
			if(dobj instanceof DevelopmentObject)
			{
				// Unlike the ancestor walk, a null parent is added as it is.
				DevelopmentObject p = ((DevelopmentObject)dobj).getParent();
				al.add(p);
			}
			return al;
		}
		// axisName ==  descendant
		if("//".equals(axisName) || ("descendant".equals(axisName)))
		{
			try
			{
				Aggregation[] aggs = dobj.getMetaClass().getAllAggregations();
				for(int i=0;i<aggs.length;++i)
				{
					Aggregation agg = aggs[i];
					Object[] children = dobj.getAggregatedObjects( agg );
					for(int k=0;k<children.length;++k)
					{
						Object child = children[k];
						al.add(child);
						if(child instanceof DevelopmentObject)
						{
							this.getRelatedObjectsForAxisCollecting(al, (DevelopmentObject)child, "//");
						}					
					}
				}
			}
			catch(ReflectionException e)
			{
				DefaultAssertImpl.failAssert("Kernel Failed to retrieve Associated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+axisName.toString()+"Kernel: "+e.getMessage(), e);
			}
			return al;
		}

		// axisName ==  child
		if("child".equals(axisName))
		{
			try
			{
				// One level only: the children of all aggregations, in the order the metaclass
				// lists them.
				Aggregation[] aggs = dobj.getMetaClass().getAllAggregations();
				for(int i=0;i<aggs.length;++i)
				{
					Aggregation agg = aggs[i];
					Object[] children = dobj.getAggregatedObjects( agg );
					SetUtils.addResults(al, children);
				}
			}
			catch(ReflectionException e)
			{
				DefaultAssertImpl.failAssert("Kernel Failed to retrieve Associated Objects from " + MMStringSerialization.dumpMetaClass(dobj)+" association "+axisName.toString()+"Kernel: "+e.getMessage(), e);
			}
			return al;
		}
		else
		{
			throw new IllegalArgumentException("Unknown Axis Name "+axisName);
		}
		
	}
	
	/**
	 * A non-generic descriptor tries an aggregation first and falls back to an association only
	 * when no aggregation matches, so a name defined as both resolves to the aggregation. When
	 * neither matches, the result is null.
	 */
	private Object[] getRelatedObjects(MetamodelObject dobj, RelatDesc desc)
	{
		if(desc.isGeneric())
		{
			return getRelatedObjectsGeneric(dobj, desc);
		}
		
		AggrDesc agg = new AggrDesc(desc);
		boolean hasAggregation = this.getMMReflector().hasAggregation(dobj, agg);
		if(hasAggregation)
		{
			return getRelatedObjects(dobj, agg);
		}
		AssocDesc ass = new AssocDesc(desc);
		boolean hasAssociation = this.getMMReflector().hasAssociation(dobj, ass);		
		if(hasAssociation)
		{
			return getRelatedObjects(dobj, ass);
		}
		return null;
	}


    protected Object getResult() {return result;}    
	/**
	 * Starts as null and is filled when a parse element is evaluated on this context;
	 * filterByPredicates and XPEvaluator read it afterwards.
	 */
	protected Object result = null;

	/**
	 * Resolved by the shared query context, so every child context sees the same variables.
	 */
	private Object getVariableReference(String varName)
	{
		return this.queryContext.getReferencedVariableValue(varName);
	}
	
	public static class NullToken
	{
	}

	public final Object getResultFull()
	{
		return result;
	}

	/**
	 * Single view of the result: its first entry, taken by SetUtils.getFirstResult.
	 */
	public Object getResultSingle()
	{
		return SetUtils.getFirstResult(result);
	}
	
}
