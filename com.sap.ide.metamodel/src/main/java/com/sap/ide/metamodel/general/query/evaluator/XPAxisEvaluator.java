/*
 * Evaluates the axis steps of a path query over metamodel objects, walking a parse tree of tokens
 * linked by getNext (the following step) and getDown (the predicates of a step). An axis step gets
 * related objects from the XPContext. A node test then narrows them, predicates filter them, and
 * each remaining object gets a child context in which the next step runs; the results are merged
 * into context.result. Reverse steps, recursion steps and "@" property access build their result
 * through separate paths. Subclasses are either a fixed root set (XPAxisROOT) or a relation-based
 * step (XPAxisAXIS).
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.mmutils.MMInspector;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The private constructor means only the nested classes can extend this type, each fixing its kind
 * in axis_type.
 */
public abstract class XPAxisEvaluator extends XPQueryContextBase {
  /**
   * Kind code used by XPAxisROOT; TYPE_AXIS is used by XPAxisAXIS.
   */
  static final int TYPE_ROOT = 1;

  static final int TYPE_AXIS = 3;

  private int axis_type = TYPE_AXIS;

  private XPAxisEvaluator(int type) {
    axis_type = type;
  }

  /**
   * Returns the objects this step yields for the given context, as an array or null.
   */
  abstract Object eval(XPContext context);

  /* package */static class XPAxisAXIS extends XPAxisEvaluator {
    private AssocDesc mAssociation;
    /**
     * Descriptor passed to context.getRelatedObjects in eval; both constructors set it from their
     * AssocDesc argument.
     */
    RelatDesc mRelation;

    XPAxisAXIS(AssocDesc assocDesc) {
      super(XPAxisEvaluator.TYPE_AXIS);
      mRelation = assocDesc;
    }

    XPAxisAXIS(AssocDesc assocDesc, Class cls) {
      super(XPAxisEvaluator.TYPE_AXIS);
      mRelation = assocDesc;
    }

    /**
     * A null result from the context is returned unchanged, so callers must handle null as well as
     * arrays.
     */
    @Override
    Object eval(XPContext context) {
      Object[] related = context.getRelatedObjects(mRelation);
      if (related == null) {
        return related;
      }
      return related;
    }

    /**
     * The element after the association name must be a node test: makeAxis casts it, and its class
     * name together with the association name forms the relation descriptor. That same node test
     * element is then passed on as the last processed step, so its predicates and following step
     * are applied next.
     */
    public static void evaluate(XPContext context, MMXPathParser.IParseTreeElement el,
        MMXPTokens.XPAssocName name) {
      MMXPathParser.IParseTreeElement nextnode = el.getNext();
      RelatDesc desc = makeAxis(name, nextnode);
      context.result = evaluate(context, el, desc, nextnode);
    }

    public static void evaluateGeneric(XPContext context, MMXPathParser.IParseTreeElement el,
        MMXPTokens.XPAssocNameGeneric name) {
      MMXPathParser.IParseTreeElement nextnode = el.getNext();
      RelatDesc desc = makeAxis(name, nextnode);
      context.result = evaluate(context, el, desc, nextnode);
    }

    /**
     * Collects every object under root, reached through aggregations, that is an instance of
     * targetMC per MMInspector.isASuperClassOfB. The interim network limits the walk to
     * aggregations that can lead to targetMC. A ReflectionException is rethrown unchecked, so
     * callers see no checked exception.
     */
    private static Set getAllTargetClasses(MMInspector insp, Root root, MetaClass targetMC) {
      LinkedHashSet result = new LinkedHashSet();
      MMInspector.InterimNetwork network = insp.getInterimClasses(targetMC);
      LinkedHashSet passed = new LinkedHashSet();
      try {
        getAllTargetClasses(result, passed, network, root, targetMC);
      } catch (ReflectionException e) {
        throw new RuntimeException("Serious error in metamodel", e);
      }
      return result;
    }

    private static void getAllTargetClasses(Set result, Set passed, MMInspector.InterimNetwork network,
        MetamodelObject root, MetaClass targetMC) throws ReflectionException {
      // An object whose subtree was already walked is skipped, so a shared child is not scanned
      // twice.
      if (passed.contains(root)) {
        return;
      }

      Aggregation[] aggrs = root.getMetaClass().getAllAggregations();
      for (int j = 0; j < aggrs.length; j++) {
        Aggregation aggr = aggrs[j];
        // aggregation has to be a potential path to the class we are looking
        // for
        if (network.isPotAggreg(aggr)) {
          DevelopmentObject[] dobjs = root.getAggregatedObjects(aggr);

          for (int k = 0; k < dobjs.length; k++) {
            DevelopmentObject dobj = dobjs[k];
            if (hasAsTarget(dobj, targetMC)) {
              result.add(dobj);
            }
            // Descends only into objects whose metaclass the network marks as a possible source on
            // the path; a match of the target class is still collected even when it is not
            // descended into.
            if ((network.isPotSource(dobj.getMetaClass()))) {
              getAllTargetClasses(result, passed, network, dobj, targetMC); // recursive
              // The object is marked only after its subtree is done, so the check at entry stops
              // repeat visits of whole subtrees.
              passed.add(dobj);
            }
          } // for
        } // if
      } // for
    }

    /**
     * Answers a reverse step: it finds the objects that point at the current object through the
     * named relation. Each tuple names a source class and relation; the model from the current
     * object's root is scanned for instances of that class whose relation contains the current
     * object. The LinkedHashSet merges hits from all tuples in first-seen order without
     * duplicates. The current object is cast to DevelopmentObject, so a non-development object
     * fails with ClassCastException.
     */
    public static void evaluateReverse(XPContext context, MMXPathParser.IParseTreeElement el,
        MMXPTokens.XPAssocNameReverse reversename) {
      MMInspector.SourceRelationTargetTupel[] tupels = MMInspector.getSourceRelationTargetTupels(context
          .getCurrentObject(), reversename.getTokenString());
      // the tupels describe the source classes that have a relation with the passed name
      if (tupels == null) {
        context.result = null;
        return;
      }
      DevelopmentObject target = (DevelopmentObject) context.getCurrentObject();
      RelatDesc.getCoreName(reversename.getTokenString());
      LinkedHashSet res = new LinkedHashSet();
      for (int i = 0; i < tupels.length; i++) {
        MMInspector.SourceRelationTargetTupel tupel = tupels[i];
        tupel.getSourceClass().getName();
        Set targets = getAllTargetClasses(context.getMMInspector(), target.getRoot(), tupel
            .getSourceClass(), tupel.getRelation(), target);
        if (targets != null) {
          SetUtils.addResults(res, targets);
        }
      }
      // Passing el.getNext() as the last processed step makes postProcessResultList apply that
      // node test first, since it differs from el.
      Object[] o = res.toArray();
      // The node test that follows the reverse step (el.getNext()) is applied before predicates
      // and the following steps.
      context.result = postProcessResultList(context, o, el, el.getNext());
    }

    /**
     * Same aggregation walk as the two-argument variant, but it keeps only objects whose relation
     * rel holds tgt.
     */
    private static Set getAllTargetClasses(MMInspector insp, Root root, MetaClass targetMC,
        Relation rel, MetamodelObject tgt) {
      LinkedHashSet result = new LinkedHashSet();
      MMInspector.InterimNetwork potentialInterimMCs = insp.getInterimClasses(targetMC);
      LinkedHashSet passed = new LinkedHashSet();
      try {
        getAllTargetClasses(result, passed, potentialInterimMCs, root, targetMC, rel, tgt);
      } catch (ReflectionException e) {
        throw new RuntimeException("Serious error in metamodel", e);
      }
      return result;
    }

    private static void getAllTargetClasses(Set result, Set passed, MMInspector.InterimNetwork network,
        MetamodelObject root, MetaClass targetMC, Relation rel, MetamodelObject tgt)
        throws ReflectionException {
      if (passed.contains(root)) {
        return;
      }

      Aggregation[] aggrs = root.getMetaClass().getAllAggregations();
      for (int j = 0; j < aggrs.length; j++) {
        Aggregation aggr = aggrs[j];
        // aggregation has to be a potential path to the class we are looking
        // for
        if (network.isPotAggreg(aggr)) {
          DevelopmentObject[] dobjs = root.getAggregatedObjects(aggr);

          for (int k = 0; k < dobjs.length; k++) {
            DevelopmentObject dobj = dobjs[k];
            // A match needs both the right class and a link from dobj to tgt through rel.
            if (hasAsTarget(dobj, targetMC, rel, tgt)) {
              result.add(dobj);
            }
            if ((network.isPotSource(dobj.getMetaClass()))) {
              getAllTargetClasses(result, passed, network, dobj, targetMC, rel, tgt);
              passed.add(dobj);
            }
          } // for
        } // if
      } // for
    }

    /**
     * True when targetMC is a superclass of (or, per the inspector, the same as) the object's
     * metaclass.
     */
    private static boolean hasAsTarget(DevelopmentObject devObj, MetaClass targetMC)
        throws ReflectionException {
      if (MMInspector.isASuperClassOfB(targetMC, devObj.getMetaClass())) {
        return true;
      }
      return false;
    }

    /**
     * rel is checked as an Aggregation and as an Association in turn; membership uses equals
     * through Arrays.asList(...).contains. A relation of any other kind never matches.
     */
    private static boolean hasAsTarget(DevelopmentObject devObj, MetaClass targetMC, Relation rel,
        MetamodelObject tgt) throws ReflectionException {
      if (MMInspector.isASuperClassOfB(targetMC, devObj.getMetaClass())) {
        if (rel instanceof Aggregation) {
          DevelopmentObject[] dobjs = devObj.getAggregatedObjects((Aggregation) rel);
          if (Arrays.asList(dobjs).contains(tgt)) {
            return true;
          }
        }

        if (rel instanceof Association) {
          DevelopmentObject[] dobjs = devObj.getAssociatedObjects((Association) rel);
          if (Arrays.asList(dobjs).contains(tgt)) {
            return true;
          }
        }

      }
      return false;
    }

    /**
     * Core step pipeline. It gets the related objects for desc, then applies the predicates
     * hanging below lastProcessedRoot, then runs the step after lastProcessedRoot once per object.
     * Null from the context is returned at once. With no following step, the filtered value is
     * returned as is, which may be a single object rather than an array.
     */
    private static Object evaluate(XPContext context, MMXPathParser.IParseTreeElement el, RelatDesc desc,
        MMXPathParser.IParseTreeElement lastProcessedRoot) {
      Object[] related = context.getRelatedObjects(desc);
      if (related == null) {
        return related;
      }

      Object filtered = related;
      // Predicates are children of the node test element, not of the axis element.
      MMXPathParser.IParseTreeElement predicateRoot = lastProcessedRoot.getDown();
      if (predicateRoot != null) {
        filtered = context.filterByPredicates(related, predicateRoot);
      }

      MMXPathParser.IParseTreeElement nextAxisStep = lastProcessedRoot.getNext();
      if (nextAxisStep == null) { // no more axis steps
        return filtered;
      }

      // Results of the next step from all objects are appended in order to a list, so an object
      // reached from two starting objects can appear twice, unless SetUtils.addResults filters
      // that.
      ArrayList totalres = new ArrayList();
      Object res = filtered; // now filtered

      if (SetUtils.isArray(res)) {
        for (int i = 0; i < Array.getLength(res); i++) {
          Object obj = Array.get(res, i);
          // Each object is evaluated in its own child context; the isSingle flag of the parent
          // carries over.
          XPContext xpnext = context.createChildContext(obj, context.getIsSingle());
          nextAxisStep.accept(xpnext);
          Object nextres = xpnext.getResult();
          if (nextres == null) {
            continue;
          }
          SetUtils.addResults(totalres, nextres);
        }
      } else {
        // filterByPredicates may yield a non-array value, which is handled here as a single
        // object.
        if (res == null) {
          return null;
        }
        Object obj = res;
        XPContext xpnext = context.createChildContext(obj, context.getIsSingle());
        nextAxisStep.accept(xpnext);
        Object nextres = xpnext.getResult();
        if (nextres != null) {
          SetUtils.addResults(totalres, nextres);
        }
      }

      return totalres.toArray();
    }

    /**
     * "//" passes its own element as the step both before and after, so no node test is applied
     * and predicates and the next step come from el.
     */
    public static void evaluateDescend(XPContext context, MMXPathParser.IParseTreeElement el) {
      context.result = evaluate(context, el, "//", el.getNext());
    }

    /**
     * Computes a fixed point: the step below el runs from every known object, and anything new is
     * added, until a round adds nothing. Example: start {A}; round one gives {B}, so all = {A,B};
     * round two from A and B gives {B,C}, so C is new; a round giving only known objects ends the
     * loop. Every round reruns the step on all known objects, not only the newest.
     */
    public static void evaluateRecurse(XPContext context, MMXPathParser.IParseTreeElement el) {
      LinkedHashSet all = new LinkedHashSet();
      all.add(context.getCurrentObject());
      Set addedObjects = all;
      while (addedObjects.size() > 0) { // there were new insertions?
        LinkedHashSet newObjects = new LinkedHashSet();
        Iterator iter = all.iterator();
        while (iter.hasNext()) {
          Object obj = iter.next();
          XPContext child = context.createChildContext(obj, true);
          el.getDown().accept(child);
          SetUtils.addResults(newObjects, child.result);
        }
        // Removing already known objects is what lets the loop end once nothing new turns up.
        newObjects.removeAll(all);
        addedObjects = new LinkedHashSet(newObjects);
        SetUtils.addResults(all, newObjects);
      }
      // Without a following step, the closure itself, start object included, is the result.
      if (el.getNext() == null) {
        context.result = all.toArray();
        return;
      }
      // The next step runs once per object of the closure; its results are merged into a set, so
      // duplicates collapse.
      Set res = new LinkedHashSet();
      Iterator iter = all.iterator();
      while (iter.hasNext()) {
        Object o = iter.next();
        XPContext child = context.createChildContext(o, true);
        el.getNext().accept(child);
        SetUtils.addResults(res, child.result);
      }
      context.result = res.toArray();
    }

    private static boolean isDescendantAxisName(String axisName) {
      return "//".equals(axisName) || "descendant".equals(axisName);
    }

    /**
     * Gives a metaclass hint for the descendant axis. It returns null when there is no next
     * element, when that element is not a node test, or when its name does not resolve in the
     * root's metamodel.
     */
    private static MetaClass getMetaClass(Root rt, MMXPathParser.IParseTreeElement el) {
      if (el == null) {
        return null;
      }
      MMXPathParser.XPParseTreeElement xpEl = (MMXPathParser.XPParseTreeElement) el;
      if (!(xpEl.getToken() instanceof MMXPTokens.XPNodeTest)) {
        return null;
      }
      MMXPTokens.XPNodeTest nt = (MMXPTokens.XPNodeTest) xpEl.getToken();
      String cn = getClassNameOrNullFromToken(nt.getTokenString());
      if (cn == null) {
        return null;
      }
      return MMInspector.getMetaClass(rt.getMetamodel(), cn);
    }

    /**
     * Extracts a plain class name. ":Foo" gives "Foo". "ns:Foo" splits to ["ns","Foo"], and
     * recursing on "Foo" gives "Foo". "*", "ns:" and names with other characters give null.
     */
    private static String getClassNameOrNullFromToken(String tokenString) {
      if (tokenString.startsWith(":")) {
        return tokenString.substring(1);
      }
      if (tokenString.indexOf(":") >= 0) {
        String[] parts = tokenString.split(":");
        if (parts.length > 1) {
          return getClassNameOrNullFromToken(parts[1]);
        }
      }
      // Only letters, digits and hyphens pass, so wildcards and empty strings give null.
      if (tokenString.matches("[A-Za-z0-9-]+")) {
        return tokenString;
      }
      return null;
    }

    /**
     * Named axes are resolved by the context from the axis name. A class hint is looked up only
     * for the descendant axis starting at a Root; otherwise mc stays null and the context gets no
     * class restriction.
     */
    private static Object evaluate(XPContext context, MMXPathParser.IParseTreeElement el, String axisName,
        MMXPathParser.IParseTreeElement nextXPStep) {
      MetaClass mc = null;
      if (isDescendantAxisName(axisName) && context.getCurrentObject() instanceof Root) {
        mc = getMetaClass((Root) context.getCurrentObject(), nextXPStep);
      }
      Object[] related = context.getRelatedObjects(axisName, mc);

      return postProcessResultList(context, related, el, nextXPStep);
    }

    /**
     * Applies a node test when lastProcessedRoot differs from el, then predicates, then the next
     * step per object, as in the descriptor-based evaluate. A null input array is returned as
     * null.
     */
    private static Object postProcessResultList(XPContext context, Object[] o,
        MMXPathParser.IParseTreeElement el, MMXPathParser.IParseTreeElement lastProcessedRoot) {
      if (o == null) {
        return o;
      }
      // When the axis element itself is the last processed step, as for "//" and "..", no node
      // test is applied.
      if (el != lastProcessedRoot) {
        MMXPTokens.XPToken xpt = ((MMXPathParser.XPParseTreeElement) lastProcessedRoot).getToken();
        if (DefaultAssertImpl.checkAssert(xpt instanceof MMXPTokens.XPNodeTest)) {
          DefaultAssertImpl.failAssert("Wrong next token " + xpt.toString());
        }
        MMXPTokens.XPNodeTest xpn = (MMXPTokens.XPNodeTest) xpt;
        o = context.filterByNodeTest(o, xpn);
      }

      Object filtered = o;
      MMXPathParser.IParseTreeElement predicateRoot = lastProcessedRoot.getDown();
      if (predicateRoot != null) {
        filtered = context.filterByPredicates(o, predicateRoot);
      }

      MMXPathParser.IParseTreeElement nextAxisStep = lastProcessedRoot.getNext();
      if (nextAxisStep == null) { // no more axis steps
        return filtered;
      }

      ArrayList totalres = new ArrayList();
      Object res = filtered; // now filtered

      if (SetUtils.isArray(res)) {
        for (int i = 0; i < Array.getLength(res); i++) {
          Object obj = Array.get(res, i);
          XPContext xpnext = context.createChildContext(obj, context.getIsSingle());
          nextAxisStep.accept(xpnext);
          Object nextres = xpnext.getResult();
          if (nextres == null) {
            continue;
          }
          SetUtils.addResults(totalres, nextres);
        }
      } else {
        if (res == null) {
          return null;
        }
        Object obj = res;
        XPContext xpnext = context.createChildContext(obj, context.getIsSingle());
        nextAxisStep.accept(xpnext);
        Object nextres = xpnext.getResult();
        if (nextres != null) {
          SetUtils.addResults(totalres, nextres);
        }
      }

      return totalres.toArray();
    }

    /**
     * A bare node test is treated as an axis with no association name; el is both the test and the
     * last processed step.
     */
    public static void evaluate(XPContext context, MMXPathParser.IParseTreeElement el,
        MMXPTokens.XPNodeTest test) {
      RelatDesc desc = makeAxis((MMXPTokens.XPAssocName) null, test);
      context.result = evaluate(context, el, desc, el);
    }

    /**
     * Dispatches on the axis name. "@" reads a property. For child, descendant, parent and
     * ancestor, the following node test is jumped over and then applied as a filter. "//" and ".."
     * keep el, so no node test is applied.
     */
    public static void evaluate(XPContext context, MMXPathParser.IParseTreeElement el,
        MMXPTokens.XPAxisName name) {
      MMXPathParser.IParseTreeElement nextNodeTestEL = el.getNext();
      String axisName = name.getTokenString();
      if ("@".equals(axisName)) {
        nextNodeTestEL = el.getNext();
        MMXPTokens.XPToken nt = ((MMXPathParser.XPParseTreeElement) nextNodeTestEL).getToken();
        if (DefaultAssertImpl.checkAssert(nt instanceof MMXPTokens.XPNodeTest)) {
          DefaultAssertImpl.failAssert("Not a nodetest below AxisName @");
        }
        // Drops the first character of the node test token to get the property name.
        String propertyname = nt.getTokenString().substring(1);

        Object currentObj = context.getCurrentObject();
        if (!(currentObj instanceof DevelopmentObject)) {
          context.result = null;
          return;
        }
        DevelopmentObject currentDevObject = (DevelopmentObject) currentObj;
        // For an MDO, "package" is answered from the MDO itself rather than through the reflector.
        if ("package".equals(propertyname) && currentDevObject.isMDO()) {
          context.result = currentDevObject.getMDO().getPackage();
          return;
        }
        Object propval = context.getMMReflector()
            .getPropertyValue(currentDevObject, propertyname);
        context.result = propval;

        return;
      }

      else if ("//".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el;
        context.result = evaluate(context, el, axisName, lpr);
      }

      else if ("child".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el.getNext(); // jump
        // over
        // NodeTest
        context.result = evaluate(context, el, axisName, lpr);
      }

      else if ("descendant".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el.getNext(); // jump
        // over
        // NodeTest
        context.result = evaluate(context, el, axisName, lpr);
      }

      else if ("parent".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el.getNext(); // jump
        // over
        // NodeTest
        context.result = evaluate(context, el, axisName, lpr);
      }

      else if ("ancestor".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el.getNext(); // jump
        // over
        // NodeTest
        context.result = evaluate(context, el, axisName, lpr);
      }

      else if ("..".equals(axisName)) {
        MMXPathParser.IParseTreeElement lpr = el;
        context.result = evaluate(context, el, axisName, lpr);
      }

      else {
        // Any other axis name stops evaluation here.
        throw new IllegalStateException("Relation name " + name.getTokenString());
      }
    }
  }

  /* package */static class XPAxisROOT extends XPAxisEvaluator {
    /**
     * Holds either a single object or an array; eval returns an array in both cases.
     */
    private Object root_object;

    private Class clazz;

    XPAxisROOT(DevelopmentObject o, Class clazz) {
      super(XPAxisEvaluator.TYPE_ROOT);
      root_object = o;
      this.clazz = clazz;
    }

    XPAxisROOT(Root o, Class clazz) {
      super(XPAxisEvaluator.TYPE_ROOT);
      root_object = o;
      this.clazz = clazz;
    }

    /**
     * An array is returned unchanged; a single object is wrapped in a one-element array.
     */
    @Override
    Object eval(XPContext context) {
      if (SetUtils.isArray(root_object)) {
        return root_object;
      }
      return new Object[] { root_object };
    }
  }

  /**
   * nodeTestNode must carry an XPNodeTest token; anything else fails with ClassCastException.
   */
  static RelatDesc makeAxis(MMXPTokens.XPAssocName name, MMXPathParser.IParseTreeElement nodeTestNode) {
    MMXPTokens.XPToken tok = ((MMXPathParser.XPParseTreeElement) nodeTestNode).getToken();
    MMXPTokens.XPNodeTest nodeTest = (MMXPTokens.XPNodeTest) tok;
    return makeAxis(name, nodeTest);
  }

  /**
   * Builds the relation descriptor from the association name and node test class name. A missing
   * node test or "*" yields the empty class name, and a leading ":" is stripped, so ":Foo" becomes
   * "Foo". A null name gives a descriptor with a null association name.
   */
  static RelatDesc makeAxis(MMXPTokens.XPAssocName name, MMXPTokens.XPNodeTest nodeTest) {
    String className = "";
    if (nodeTest != null) {
      className = nodeTest.getTokenString();
    }
    if (className.startsWith(":")) {
      className = className.substring(1);
    }
    if ("*".equals(className)) {
      className = "";
    }

    if (name != null) {
      return new RelatDesc(name.getTokenString(), className);
    }
    return new RelatDesc(null, className);
  }
}
