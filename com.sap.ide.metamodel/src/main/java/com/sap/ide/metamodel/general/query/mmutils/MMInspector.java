package com.sap.ide.metamodel.general.query.mmutils;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.query.evaluator.RelatDesc;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class MMInspector {


 
	 
	 /** returns the subclasses of mcl
	  */
	 public static Set getDerivativeClasses (MetaClass mcl)
	 {
		// Copies into a LinkedHashSet so callers can add to the result and iteration keeps the
		// order getAllSubClasses returns; mcl itself is not included.
		return new LinkedHashSet (Arrays.asList(mcl.getAllSubClasses())); 
	 }

	 static public String convertMetaClassSetToString (Collection c)
	 {
		Iterator it = c.iterator();
		String res="";
		while (it.hasNext())
		{
			MetaClass mc = (MetaClass ) it.next();
			// Keeps only the part after the last dot and appends ";", e.g. "a.b.Shop" gives
			// "Shop;". An empty collection gives "".
			res = res + mc.getName().split("\\.")[mc.getName().split("\\.").length-1]+";";
		}
		return res;
	 }
	 
	 static public String getMetaClassShortName (MetaClass mc)
	 {
		return getShortName(mc.getName());
	 }

	static public String getShortName (String nm)
	{
		// A name without a dot is returned as is, so no split is needed.
		if (nm.indexOf(".")<0) return nm;
		return nm.split("\\.")[nm.split("\\.").length-1];
		
	}
	 static public String convertRelationSetToString (Collection c)
	 {
			Iterator it = c.iterator();
			String res="";
			while (it.hasNext())
			{
				Relation mc = (Relation ) it.next();
				// One entry per relation as "name :parent->target;", each part shortened to its
				// last dotted segment.
				res = res + getShortName(mc.getName()) + " :"+getMetaClassShortName(mc.getParent())+"->"+getMetaClassShortName( mc.getTargetClass()     )+
				";";
			}
			return res;
	 }
	 
	 static public Set getDerivativesandAncestors (MetaClass mc)
	 {
		// The walk up the superclass chain adds ancestors but never mc itself, unlike
		// getDerivativesSelfandAggregatableAncestors.
		Set lhs = getDerivativeClasses (mc);
		while (mc.getSuperClass()!=null)
		{
			mc = mc.getSuperClass();
			lhs.add(mc);
		}
		return lhs;
	 }

	 static public Set getDerivativesSelfandAggregatableAncestors (MetaClass mc)
	 {
		Set lhs = getDerivativeClasses (mc);		
		lhs.add (mc);
		// Ancestors are added only while each one, starting with mc, still has incoming
		// aggregations; the first class without any ends the walk.
		if (mc.getAllIncomingAggregations().length==0) return lhs;
		while (mc.getSuperClass()!=null)
		{
			mc = mc.getSuperClass();
			if (mc.getAllIncomingAggregations().length==0) return lhs;
			lhs.add(mc);
		}
		return lhs;
	 }

	 /**
	  * Result holds each class of m followed by all its subclasses, in first-seen order; a class
	  * already added as a subclass is skipped.
	  */
	 public Set completeWithDerivatives (Set m)
	 {
		Set lhs = new LinkedHashSet();
		Iterator it = m.iterator();
		while(it.hasNext())
		{
			MetaClass mc = ( MetaClass ) it.next();
			if (lhs.contains(mc)) continue;
			lhs.add (mc);
			lhs.addAll ( getDerivativeClasses (mc));
		}
		
		return lhs;
	 }

/**
 * a class representing the set of metaclasses, that
 * appear in a aggregation network stretching from a target 
 * to one or more sources via aggregations (resp. concrete subclass
 * objects of an aggregation source) 
 * in an xpath expression not being bounded to a root MDO.
 * (In example piPerspective : shopObject :B shopObject -> piopData...->name
 * the target is piopdata.
 * 
 * concrete use:
 * to which extent am i allowed to drill down searching for
 * MetaModelObjects in order to complete the current search data
 * set before jumping to the source containing the target element.
 * This drill dwon data is represented as a dag ( not as a tree with different branches
 * nessesarily targetting to a particular source ):
 * All potential source objects are root potential source objects and
 * all potentially targetted object are endpoints of some potential aggregation
 * (superclasses of target not included).

 * a) by definition of this class, every potential source should be found
 * to other (not necessarily distinct) potential source objects, 
 *    via subclasses with aggregation sources from the derivatives of the parents
 * 		or by sub classes of the parent's ancestors with theirs aggregation sources.
 * b1) by definition, every potential aggregation parent and source from a restricting
 * 			subclass (of other restricting subclass respectively) is also a potential source.
 * b2) parents of potential aggregations are either potential sources or source objects of 
 * 			potential targetted aggreagations not forgetting the potentially targetted (and restricted) 
 * 			aggregation target element sets.
 * 		   
 * sub classes of a source are allways potential sources by aggregations.
 * sub classes of a target  also not forgetting the target elememt itself are allways potential targets.
 *
 */	
public static class InterimNetwork
{
	 /**
	  * Frees the processed sets once the network is built; they are only needed to stop recursion,
	  * and the network is kept in the cache.
	  */
	 void done ()
	 {
		 processedTarget=null;
		 processedSource=null;
	}
	 
	LinkedHashSet potTarget = new LinkedHashSet();
	LinkedHashSet potSource = new LinkedHashSet();
	LinkedHashSet potAggreg = new LinkedHashSet();
	LinkedHashSet processedSource = new LinkedHashSet();
	LinkedHashSet processedTarget = new LinkedHashSet();
	
	public String toStringPotTarget ()
	{
		 return convertMetaClassSetToString(potTarget);
	}
	public String toStringPotSource ()
	{
		 return convertMetaClassSetToString(potSource);
	}
	public String toStringPotAggreg ()
	{
		 return convertRelationSetToString(potAggreg);
	}

	public boolean isPotTarget (MetaClass c)
	{ return potTarget.contains(c); } 
	public boolean isPotSource (MetaClass c)
	{ return potSource.contains(c); }
	public boolean isPotAggreg (Aggregation ag) { return potAggreg.contains (ag); }

	
	public String toString()
	{
		return "interimNetwork: Tgt="+toStringPotTarget()+"\n"+
		"Src="+toStringPotSource()+
		"\n"+"Aggreg="+toStringPotAggreg()+"\n"
		;
	}
}


/**
 * Cache per MetaClass of built networks; synchronized so concurrent lookups do not corrupt the
 * map, though two threads may still build the same entry.
 */
final Map cachegetInterimClasses = Collections.synchronizedMap (new HashMap());

    /**
     * Marks mc and all its subclasses as potential targets, then follows incoming aggregations of
     * mc, of ancestors up to the first without incoming aggregations, and of every subclass.
     */
    private static void getInterimClassesForTarget(InterimNetwork nw, MetaClass mc) {
        nw.potTarget.add(mc);
        MetaClass[] scs = mc.getAllSubClasses();
        nw.potTarget.addAll(Arrays.asList(scs));
        // treat aggregations of mc and of its ancestors as long as they have incoming aggregations
        getInterimClassesForAggregations(nw, mc.getAllIncomingAggregations());

        MetaClass superclass = mc.getSuperClass();
        // Stops at the first ancestor with no incoming aggregations, so higher ancestors are not
        // followed even if they have some.
        while (superclass != null && superclass.getAllIncomingAggregations().length > 0) {
            getInterimClassesForAggregations(nw, superclass.getAllIncomingAggregations());
            superclass = superclass.getSuperClass();
        }
        // treat aggregations of mc's derivatives
        for (int i = 0; i < scs.length; i++) {
            MetaClass sc = scs[i];
            getInterimClassesForAggregations(nw, sc.getAllIncomingAggregations());
        }
    }

    private static void getInterimClassesForASource(InterimNetwork nw, MetaClass mc) {
        // processedSource breaks cycles in the aggregation graph: a class already handled as a
        // source returns at once instead of recursing forever.
        if (!nw.processedSource.add(mc))
            return;
        nw.potSource.add(mc);
        nw.potSource.addAll(Arrays.asList(mc.getAllSubClasses()));
        // A source is itself treated as a target, so the network grows upward to every class that
        // can aggregate it, directly or indirectly.
        getInterimClassesForTarget(nw, mc);
    }

    private static void getInterimClassesForAggregations(InterimNetwork nw, Aggregation[] as) {
        for (int i = 0; i < as.length; i++) {
            getInterimClassesForAggregation(nw, as[i]);
        }
    }

    private static void getInterimClassesForAggregation(InterimNetwork nw, Aggregation aggr) {
        // Each aggregation is followed only once; a repeat returns here before its parent is
        // visited again.
        if (!nw.potAggreg.add(aggr))
            return;
        MetaClass src = aggr.getParent();
        getInterimClassesForASource(nw, src);
    }

    public InterimNetwork getInterimClasses(MetaClass mc) {
        // A repeated call for the same class returns the same shared network object, not a copy.
        if (cachegetInterimClasses.containsKey(mc)) {
            return (InterimNetwork) cachegetInterimClasses.get(mc);
        }
        InterimNetwork nw = new InterimNetwork();
        // done() must come after the network is complete, because the build relies on the
        // processed sets it clears.
        getInterimClassesForTarget(nw, mc);
        nw.done();
        try {
            cachegetInterimClasses.put(mc, nw);
        } catch (Exception e) {
        }
        ;
        return nw;
    }

    public InterimNetwork getInterimClasses(MetamodelObject o, String metaClassName) {
        MetaClass mc = o.getMetamodel().getMetaClass(metaClassName);
        return getInterimClasses(mc);
    }

    public static MetaClass getMetaClass(Metamodel m, String name) {
        return m.getMetaClass(name);
    }

    public static class SourceRelationTargetTupel {
        private Association assoc = null;
        private Aggregation aggr = null;

        public boolean isAggregation() {
            return aggr != null;
        }

        public Aggregation getAggregation() {
            return aggr;
        }

        public Relation getRelation() {
            if (isAggregation()) {
                return getAggregation();
            } else
                return getAssociation();
        }

        public Association getAssociation() {
            return assoc;
        }

        public MetaClass getSourceClass() {
            return getRelation().getParent();
        }

        SourceRelationTargetTupel(Association assoc) {
            this.assoc = assoc;
        }

        SourceRelationTargetTupel(Aggregation assoc) {
            this.aggr = assoc;
        }

    }

    public static SourceRelationTargetTupel[] getSourceRelationTargetTupels(Object targetObject, String incominRelationName) {

        // Names are compared by core name, so the argument is normalized before matching.
        incominRelationName = RelatDesc.getCoreName(incominRelationName);

        // Null target gives an empty array, while a non-DevelopmentObject gives null; callers must
        // handle both.
        if (targetObject == null) {
            return new SourceRelationTargetTupel[0];
        }
        if (!(targetObject instanceof DevelopmentObject)) {
            return null;
        }
        DevelopmentObject devObj = (DevelopmentObject) targetObject;
        // Matching aggregations come first in the result, then matching associations.
        LinkedList res = new LinkedList();
        {
            Aggregation[] aggr = devObj.getMetaClass().getAllIncomingAggregations();
            for (int i = 0; i < aggr.length; i++) {
                if (incominRelationName.equals(aggr[i].getName())) {
                    res.add(new SourceRelationTargetTupel(aggr[i]));
                }
            }
        }

        {
            Association[] assoc = devObj.getMetaClass().getAllIncomingAssociations();
            for (int i = 0; i < assoc.length; i++) {
                if (incominRelationName.equals(assoc[i].getName())) {
                    res.add(new SourceRelationTargetTupel(assoc[i]));
                }
            }
        }
        return (SourceRelationTargetTupel[]) res.toArray(new SourceRelationTargetTupel[0]);
    }

    /**
     * Also true when a equals b; walks b's superclass chain until null.
     */
    public static boolean isASuperClassOfB(MetaClass a, MetaClass b) {
        if (a.equals(b)) {
            return true;
        }
        MetaClass superclass;
        superclass = b;
        while (superclass != null) {
            if (a.equals(superclass)) {
                return true;
            }
            superclass = superclass.getSuperClass();
        }
        return false;
    }


}
