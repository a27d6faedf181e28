package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;
import java.util.Vector;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import java.util.Iterator;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.composition.composition.Button;
import com.sap.ide.metamodel.composition.composition.CheckBox;
import com.sap.ide.metamodel.composition.composition.ComponentUsage;
import com.sap.ide.metamodel.composition.composition.CompositeState;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.DataLink;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.EventInport;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.composition.composition.EventPort;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.composition.Inport;
import com.sap.ide.metamodel.composition.composition.InputControl;
import com.sap.ide.metamodel.composition.composition.InputField;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Mapping;
import com.sap.ide.metamodel.composition.composition.MeltingGroup;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
import com.sap.ide.metamodel.composition.composition.Note;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Outport;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.composition.PropertyBagItem;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
import com.sap.ide.metamodel.composition.composition.RangeControl;
import com.sap.ide.metamodel.composition.composition.ReadonlyControl;
import com.sap.ide.metamodel.composition.composition.RefInfoshape;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.ScenarioUsage;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.SelectionControl;
import com.sap.ide.metamodel.composition.composition.ServiceUsage;
import com.sap.ide.metamodel.composition.composition.SimpleControl;
import com.sap.ide.metamodel.composition.composition.StateAnd;
import com.sap.ide.metamodel.composition.composition.StateOR;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.TextEdit;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

abstract class UnitProxy extends TransObjectProxy implements Unit  {

	/********************************************  Attributes *************************************************************************/
    /** the trace location for this class */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnitProxy");
    /**
     * Holder class, so the static block below builds the meta class only when the holder is first
     * used; the JVM runs that block once, even under concurrent access.
     */
    private static class MetaClassHolder 
    {
        static CompositionMetaClass metaClass = null;

        static {
                String[][] lProperties;
                String[][] lOverriddenDefaultValues;
                String[][] lOutgoingAggregations;
                String[][] lIncomingAggregations;
                String[][] lAssociations;
                String[][] lIncomingAssociations;
                String[]   lSubClasses;

                lProperties = new String[][] {
                	{"modified","String","String","","255","false"}, 
                	{"unitVersion","String","String","","255","false"} };
                lOverriddenDefaultValues = new String[0][];

                // Outgoing aggregations
                lOutgoingAggregations = new String[][] {
                	{"Elements","Element","multiple","Element","false","","normal",""}, 
                	{"Resources","Resource","multiple","Resource","false","","normal",""} };
                lIncomingAggregations = new String[0][];

                // Outgoing associations
                lAssociations = new String[][] {
                	{"GmlParent","GmlParent","single","Unit","false","normal","","false"} };

                // Incoming associations
                lIncomingAssociations = new String[][] {
                	{"Unit","GmlParent"}, 
                	{"Usage","Target"} };

                // Direct sub classes
                lSubClasses = new String[] {"BOInfoshapeUnit","Component","InfoshapePool","Module" };

                // The subclass names here must match the entries in the incoming association and
                // aggregation tables above.
                metaClass = new CompositionMetaClass(
                                    "com.sap.ide.metamodel.composition.composition.Unit",
                                    "TransObject",
                                    lSubClasses,
                                    true,
                                    false,
                                    lProperties,
                                    lOverriddenDefaultValues,
                                    lOutgoingAggregations,
                                    lIncomingAggregations,
                                    lAssociations,
                                    lIncomingAssociations,
                                    "",
                                    "");
        }
    }
    /**
     * Collection containing all Elements of the corresponding Unit
     */
    private AggregationCollectionImpl mElements = null;
    /**
     * Collection containing all Resources of the corresponding Unit
     */
    private AggregationCollectionImpl mResources = null;

	/********************************************  Relation Methods *************************************************************************/
    /*
     * @see TransObjectProxy#getRelationVariable(Relation)
     */
    @Override
    public DevelopmentObjectProxy getRelationVariable(Relation relation) 
    {
        // Relations handled by the superclass take precedence; this class only answers when super
        // returns null.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) 
        {
            return lProxy;
        }
        // handle single associations
        if (relation.getName().equals("GmlParent")) 
        {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getGmlParent();
            // The stored reference decides the result: if it cannot be resolved, a new
            // UnresolvableObjectProxy is returned on every call, even though getGmlParent() was
            // already called.
            ReferenceManager.Reference lReference = getUnitState().getGmlParent();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
            {
                // return an unresolvable object proxy
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }

        // Null tells callers and subclasses that this relation is not one of Unit's own.
        return null;
    }

    /*
     * @see TransObjectProxy#getRelationCollection(Relation)
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;

        // handle multiple aggregations
        if (relation.getName().equals("Elements") && mElements != null) {
            try 
            {
                // A clone is returned so callers cannot change the proxy's own collection. If
                // cloning fails, lProxyCollection is still null here, so null is returned.
                lStateCollection = (MetamodelCollection) mElements.clone();
            } 
            catch (CloneNotSupportedException ex) 
            {
                return lProxyCollection;
            }
            return lStateCollection;
        }
        // A null mResources also yields null, not an empty collection.
        if (relation.getName().equals("Resources") && mResources != null) {
            try 
            {
                lStateCollection = (MetamodelCollection) mResources.clone();
            } 
            catch (CloneNotSupportedException ex) 
            {
                return lProxyCollection;
            }
            return lStateCollection;
        }
        return lProxyCollection;
    }

	/********************************************  Other public Methods *************************************************************************/
    /*
     * @see TransObjectProxy#_getAllChildren(boolean)
     */
    @Override
    public Vector _getAllChildren(boolean includeMDOs) 
    {
        // A new Vector on every call. It holds the superclass children first, then Elements, then
        // Resources, with no duplicate removal.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mElements != null) 
        {
            lResult.addAll(mElements);
        }
        if (mResources != null) 
        {
            lResult.addAll(mResources);
        }
        return lResult;
    }

    /*
     * @see TransObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        // The superclass signals "not aggregated by me" with an empty string, never null, so its
        // role wins when it has one.
        if (!lRole.equals("")) {
            return lRole;
        }
        if (mElements != null && mElements.contains(child)) {
            // The singular role name from the aggregation table, not the relation name "Elements".
            return "Element";
        }
        if (mResources != null && mResources.contains(child)) {
            return "Resource";
        }
        return "";
    }

	// Injects the state of the unit's elements and resources into their proxies: existing proxies are
	// reused, missing ones are created, and proxies no longer present in the state are deleted.
	@Override
	protected void _injectState(String _pContextPath, DevelopmentObjectState _pState)
	{
		// The base part is injected first. Everything below reads the unit state only through
		// getUnitState().
		super._injectState(_pContextPath,_pState);
		// Holds a copy of the state's collection. It is reused for the resource pass, so after
		// that pass it refers to whichever copy was taken last.
		MetamodelCollection lState = null;
		AggregationCollectionImpl lPrevious;
		AggregationCollectionImpl lTemp = null;
		// lPrevious ends up holding the proxies that no state entry claimed. Those are the ones
		// deleted after the loop.
		lPrevious = null;

		// With no element collection yet there is nothing to match against, so lPrevious stays
		// null. In that case every state entry takes the create path, and lPrevious is never
		// dereferenced in the loop.
		if(mElements != null)
		{
			// Matched proxies are removed from this copy taken at the start. The live mElements
			// collection itself is not touched, and the copy keeps proxies created during this
			// pass out of the deletion list. If cloning fails, lPrevious stays null and the
			// deletion pass below is skipped.
			try { lPrevious = (AggregationCollectionImpl)mElements.clone(); }
			catch (CloneNotSupportedException e) { };
		}


		// When the state reports no elements, the else branch drops the collection. lPrevious
		// still holds every previous proxy, so all of them reach the deletion pass.
		if(getUnitState().hasElement())
		{

			// The loop walks a copy of the state's collection. Changes made to the state's own
			// collection while children are injected do not affect this iteration.
			try { lState = (MetamodelCollection)getUnitState().getElementsCollection().clone(); }
			catch (CloneNotSupportedException e) { };


			Iterator i = lState.iterator();

			while(i.hasNext())
			{

				// Each entry is dispatched on its exact runtime class. A subclass of one of the
				// listed state types matches no branch and is skipped without creating or keeping
				// a proxy. If such an entry had a proxy before, that proxy stays in lPrevious and
				// is deleted.
				Object o = i.next();
				// Every branch below follows the same steps. It looks up an existing proxy by
				// name, creates one of the matching proxy class if none exists, builds the context
				// path, registers the proxy in the cache and then injects the state into it. When
				// adding a type, copy all of these steps, including the removal from lPrevious.
				if(o.getClass() == ActionState.class)
				{
					ActionState lCurrent = (ActionState)o;

					ElementProxy lNew = null;

					// mElements is null on the first injection and after a pass whose state had no
					// elements. In both cases no lookup is done and a new proxy is always created.
					if(mElements != null) 
					{
						// The key is the lowercased state name with an exact-case match. Reuse
						// depends only on this name: the existing proxy's class is not compared
						// with the state's type. A name that was an action last time and a button
						// now keeps the old proxy.
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					// Null means no proxy with this name existed when the pass started, or
					// mElements is null.
					if(lNew == null)
					{
						// The new proxy gets the unit as its parent and the state's original-case
						// name, not the lowercased key.
						lNew = ((ElementProxy)new ActionProxy(_mRoot,lCurrent.getName(),this));

						// This goes through getElementsCollection() rather than mElements, which
						// may still be null at this point. Proxies added here are not in
						// lPrevious, so the deletion pass never sees them.
						getElementsCollection().add(lNew);
					}
					else
					{
						// Reaching this branch means mElements was non-null at the start, so
						// lPrevious was set unless cloning failed. Removing the proxy marks it as
						// still present in the state, which protects it from deletion below.
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					// Child paths are built by appending to the unit's path. For example, "Unit:A"
					// with an element named "Btn1" gives "Unit:A/Element:Btn1". A null unit path
					// gives just "Element:Btn1". The original-case name is used here, not the
					// lowercased key.
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					// The proxy is registered under its path before its own state is injected. The
					// cache entry therefore exists while the proxy injects its children, whose
					// paths extend this one. If two entries have the same name, the second
					// registration replaces the first under the same path.
					_getMDO().cachePut(lNewContextPath,lNew);
					// The recursion passes the child path on, so nested proxies get paths such as
					// "Unit:A/Element:Btn1/...".
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ActionGroupState.class)
				{
					ActionGroupState lCurrent = (ActionGroupState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ActionGroupProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == BOInfoshapeState.class)
				{
					BOInfoshapeState lCurrent = (BOInfoshapeState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new BOInfoshapeProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == BOInfoshapeUsageState.class)
				{
					BOInfoshapeUsageState lCurrent = (BOInfoshapeUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new BOInfoshapeUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == BaseUsageState.class)
				{
					BaseUsageState lCurrent = (BaseUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new BaseUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == BindLinkState.class)
				{
					BindLinkState lCurrent = (BindLinkState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new BindLinkProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ButtonState.class)
				{
					ButtonState lCurrent = (ButtonState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ButtonProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == CheckBoxState.class)
				{
					CheckBoxState lCurrent = (CheckBoxState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new CheckBoxProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ComponentUsageState.class)
				{
					ComponentUsageState lCurrent = (ComponentUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ComponentUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == CompositeStateState.class)
				{
					CompositeStateState lCurrent = (CompositeStateState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new CompositeStateProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ConfigurationState.class)
				{
					ConfigurationState lCurrent = (ConfigurationState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ConfigurationProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ConfigurationItemState.class)
				{
					ConfigurationItemState lCurrent = (ConfigurationItemState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ConfigurationItemProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ControlState.class)
				{
					ControlState lCurrent = (ControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ControlGroupState.class)
				{
					ControlGroupState lCurrent = (ControlGroupState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ControlGroupProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ControlPropertiesState.class)
				{
					ControlPropertiesState lCurrent = (ControlPropertiesState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ControlPropertiesProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ControlSetState.class)
				{
					ControlSetState lCurrent = (ControlSetState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ControlSetProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == DataLinkState.class)
				{
					DataLinkState lCurrent = (DataLinkState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new DataLinkProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == DataPortState.class)
				{
					DataPortState lCurrent = (DataPortState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new DataPortProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == DatePickerState.class)
				{
					DatePickerState lCurrent = (DatePickerState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new DatePickerProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == DirectPlugState.class)
				{
					DirectPlugState lCurrent = (DirectPlugState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new DirectPlugProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == DropDownState.class)
				{
					DropDownState lCurrent = (DropDownState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new DropDownProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ElementState.class)
				{
					ElementState lCurrent = (ElementState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						// This branch matches only entries whose class is exactly ElementState.
						// The more specific element states above each have their own branch,
						// because the class test does not match subclasses.
						lNew = new ElementProxy(_mRoot,lCurrent.getName(),this);

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == EventInportState.class)
				{
					EventInportState lCurrent = (EventInportState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new EventInportProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == EventOutportState.class)
				{
					EventOutportState lCurrent = (EventOutportState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new EventOutportProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == EventPortState.class)
				{
					EventPortState lCurrent = (EventPortState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new EventPortProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == FieldState.class)
				{
					FieldState lCurrent = (FieldState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new FieldProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == GlobalUsageState.class)
				{
					GlobalUsageState lCurrent = (GlobalUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new GlobalUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == HyperlinkState.class)
				{
					HyperlinkState lCurrent = (HyperlinkState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new HyperlinkProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ImageLoaderState.class)
				{
					ImageLoaderState lCurrent = (ImageLoaderState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ImageLoaderProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InfoshapeState.class)
				{
					InfoshapeState lCurrent = (InfoshapeState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InfoshapeProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InplugState.class)
				{
					InplugState lCurrent = (InplugState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InplugProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InportState.class)
				{
					InportState lCurrent = (InportState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InportProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InputControlState.class)
				{
					InputControlState lCurrent = (InputControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InputControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InputFieldState.class)
				{
					InputFieldState lCurrent = (InputFieldState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InputFieldProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == InteractorState.class)
				{
					InteractorState lCurrent = (InteractorState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new InteractorProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == MappingState.class)
				{
					MappingState lCurrent = (MappingState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new MappingProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == MeltingGroupState.class)
				{
					MeltingGroupState lCurrent = (MeltingGroupState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new MeltingGroupProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ModuleUsageState.class)
				{
					ModuleUsageState lCurrent = (ModuleUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ModuleUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == NavigationLinkState.class)
				{
					NavigationLinkState lCurrent = (NavigationLinkState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new NavigationLinkProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == NoteState.class)
				{
					NoteState lCurrent = (NoteState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new NoteProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == OutplugState.class)
				{
					OutplugState lCurrent = (OutplugState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new OutplugProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == OutportState.class)
				{
					OutportState lCurrent = (OutportState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new OutportProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == PlainTextState.class)
				{
					PlainTextState lCurrent = (PlainTextState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new PlainTextProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ProgressBarState.class)
				{
					ProgressBarState lCurrent = (ProgressBarState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ProgressBarProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == PropertyBagItemState.class)
				{
					PropertyBagItemState lCurrent = (PropertyBagItemState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new PropertyBagItemProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == RadioGrpState.class)
				{
					RadioGrpState lCurrent = (RadioGrpState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new RadioGrpProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == RangeControlState.class)
				{
					RangeControlState lCurrent = (RangeControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new RangeControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ReadonlyControlState.class)
				{
					ReadonlyControlState lCurrent = (ReadonlyControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ReadonlyControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == RefInfoshapeState.class)
				{
					RefInfoshapeState lCurrent = (RefInfoshapeState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new RefInfoshapeProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ResourceState.class)
				{
					ResourceState lCurrent = (ResourceState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						// ResourceState and TranslationState entries can also appear among the
						// elements. Here they get proxies in the element collection, under an
						// "Element:" path. The resource pass below handles them under a
						// "Resource:" path.
						lNew = ((ElementProxy)new ResourceProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ScenarioUsageState.class)
				{
					ScenarioUsageState lCurrent = (ScenarioUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ScenarioUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == SectionState.class)
				{
					SectionState lCurrent = (SectionState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new SectionProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == SelectionControlState.class)
				{
					SelectionControlState lCurrent = (SelectionControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new SelectionControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ServiceUsageState.class)
				{
					ServiceUsageState lCurrent = (ServiceUsageState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ServiceUsageProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == SimpleControlState.class)
				{
					SimpleControlState lCurrent = (SimpleControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new SimpleControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == StateAndState.class)
				{
					StateAndState lCurrent = (StateAndState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new StateAndProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == StateORState.class)
				{
					StateORState lCurrent = (StateORState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new StateORProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == TextState.class)
				{
					TextState lCurrent = (TextState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new TextProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == TextEditState.class)
				{
					TextEditState lCurrent = (TextEditState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new TextEditProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == ToolbarState.class)
				{
					ToolbarState lCurrent = (ToolbarState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new ToolbarProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == TranslationState.class)
				{
					TranslationState lCurrent = (TranslationState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new TranslationProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == UnboundControlState.class)
				{
					UnboundControlState lCurrent = (UnboundControlState)o;

					ElementProxy lNew = null;

					if(mElements != null) 
					{
						lNew = (ElementProxy)mElements.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						lNew = ((ElementProxy)new UnboundControlProxy(_mRoot,lCurrent.getName(),this));

						getElementsCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Element:" + lCurrent.getName();
					else
						lNewContextPath = "Element:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
			}
		}
		else
		{
			// The collection is dropped when the state has no elements. The next injection
			// therefore starts again with no lookups and creates fresh proxies.
			mElements = null;

		}

		// proxies still left in the previous copy are no longer part of the state
		if(lPrevious != null)
		{
			// Only proxies that no state entry claimed remain in lPrevious. These are the names
			// that were present before this pass and are missing from the new state.
			Iterator i = lPrevious.iterator();
			while(i.hasNext())
			{
				ElementProxy proxyInternal = (ElementProxy)i.next();
				// Proxies in the HOLLOW data state are left alone. All other unclaimed proxies are
				// deleted through _deleteInternal.
				if(proxyInternal._getDataState() != DataState.HOLLOW)
					proxyInternal._deleteInternal();
			}
		}


		// This must be reset before the resource pass. Otherwise a failed resource clone would
		// leave the element copy in lPrevious, and those element proxies would be deleted a second
		// time as resources.
		lPrevious = null;

		// Same scheme as for elements, applied to the resource collection. It uses its own
		// previous copy, lookup and deletion pass.
		if(mResources != null)
		{
			try { lPrevious = (AggregationCollectionImpl)mResources.clone(); }
			catch (CloneNotSupportedException e) { };
		}


		// When the state reports no resources, the collection is dropped and every previous
		// resource proxy reaches the deletion pass.
		if(getUnitState().hasResource())
		{

			// If this clone fails, lState still refers to the element copy taken above.
			try { lState = (MetamodelCollection)getUnitState().getResourcesCollection().clone(); }
			catch (CloneNotSupportedException e) { };


			Iterator i = lState.iterator();

			while(i.hasNext())
			{

				Object o = i.next();
				// Only exact ResourceState and TranslationState entries get resource proxies. Any
				// other class in the resource collection is skipped.
				if(o.getClass() == ResourceState.class)
				{
					ResourceState lCurrent = (ResourceState)o;

					ResourceProxy lNew = null;

					if(mResources != null) 
					{
						// The lookup is by lowercased name, as for elements. It is done only when
						// a resource collection already existed before this pass.
						lNew = (ResourceProxy)mResources.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						// This goes through getResourcesCollection() because mResources may still
						// be null here.
						lNew = new ResourceProxy(_mRoot,lCurrent.getName(),this);

						getResourcesCollection().add(lNew);
					}
					else
					{
						// This is only reachable when mResources was non-null at the start, so
						// lPrevious holds the resource copy, not the element one.
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					// Resource paths use the "Resource:" segment. For example, "Unit:A" with a
					// resource named "Texts" gives "Unit:A/Resource:Texts". A null unit path gives
					// "Resource:Texts". An element and a resource with the same name therefore get
					// different cache paths.
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Resource:" + lCurrent.getName();
					else
						lNewContextPath = "Resource:" + lCurrent.getName();

					// The resource proxy is registered before its state is injected, in the same
					// order as for elements.
					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
				else if(o.getClass() == TranslationState.class)
				{
					TranslationState lCurrent = (TranslationState)o;

					ResourceProxy lNew = null;

					if(mResources != null) 
					{
						lNew = (ResourceProxy)mResources.getWithExactCase(lCurrent.getNameToLower());

					}

					if(lNew == null)
					{
						// A translation is held in a ResourceProxy variable and added to the
						// resource collection. The lookup above can therefore return a proxy
						// created for either state type under this name.
						lNew = new TranslationProxy(_mRoot,lCurrent.getName(),this);

						getResourcesCollection().add(lNew);
					}
					else
					{
						lTemp = lPrevious;
						lTemp.remove(lNew);
					}
					String lNewContextPath = _pContextPath;
					if(lNewContextPath != null)
						lNewContextPath += "/Resource:" + lCurrent.getName();
					else
						lNewContextPath = "Resource:" + lCurrent.getName();

					_getMDO().cachePut(lNewContextPath,lNew);
					lNew._injectState(lNewContextPath,lCurrent);
				}
			}
		}
		else
		{
			// The collection is dropped when the state has no resources. The next injection
			// creates fresh resource proxies.
			mResources = null;

		}

		// resource proxies still left in the previous copy are no longer part of the state
		if(lPrevious != null)
		{
			// Any resource proxies left here were not matched by name in the new state.
			Iterator i = lPrevious.iterator();
			while(i.hasNext())
			{
				ResourceProxy proxyInternal = (ResourceProxy)i.next();
				// HOLLOW resource proxies are skipped, as with elements.
				if(proxyInternal._getDataState() != DataState.HOLLOW)
					proxyInternal._deleteInternal();
			}
		}
	}



	/**
	 * Rebuilds this unit and its children from a copied state. The work happens in three steps,
	 * always in this order. First the inherited state is injected, then the element proxies are
	 * rebuilt, then the resource proxies. Each child proxy is created, attached to this unit and
	 * then filled by its own _injectStateFromClipboard with the same arguments, so a nested
	 * structure is rebuilt depth first. A CreateException from any child ends the method at that
	 * point.
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState injectState, HashMap objectStates, HashMap languageStates, SourcePathIdentifier oldSourcePathId)
			throws CreateException
	{
		// The base class injection runs first. Everything below reads getUnitState() only after
		// that call returns, so the child proxies are rebuilt from whatever unit state is in place
		// once the inherited part has been injected. Moving this call below the loops would change
		// which state they read.
		super._injectStateFromClipboard(injectState, objectStates, languageStates, oldSourcePathId);


        Vector lVector = null;
		// Recreate a proxy for each copied child state, matched by its exact state class
		if (getUnitState().hasElement()) {
            // When hasElement() is false the element collection is not read at all, and no element
            // proxies are created. The resource loop below still runs on its own test.
            Iterator it = getUnitState().getElementsCollection().iterator();
            while (it.hasNext()) {
                // The iterator's objects are used without a null check. A null entry in the
                // element collection makes getClass() throw a NullPointerException, and the
                // proxies already added for earlier entries stay in place.
                Object lObject = it.next();
        
                // The test is getClass() ==, not instanceof. A state whose class is a subclass of
                // a listed one matches none of these branches and is skipped without an error, so
                // its proxy is never recreated. A new state class needs its own branch here.
                // Because the match is exact, the order of the branches has no effect, and a
                // subclass branch may sit before or after its parent's branch.
                if (lObject.getClass() == ActionState.class) {
                    // The cast cannot fail, because the branch is entered only when the runtime
                    // class equals the cast type exactly.
                    ActionState lState = (ActionState)lObject;
                    // Each proxy is built from the shared root, the copied state's name and this
                    // unit as its parent. The name comes from the state, so two states with the
                    // same name give two proxies with the same name. Nothing in this method checks
                    // for or merges such duplicates.
                    ElementProxy lProxy = new ActionProxy(_mRoot,lState.getName(),this);
                    // The new proxy is added to this unit's element collection before its own
                    // state is injected. During that child injection the proxy is already
                    // reachable from its parent. If the child injection throws CreateException,
                    // the proxy stays in the collection and the loop stops, so no later sibling
                    // gets a proxy.
                    getElementsCollection().add(lProxy);
                    // Every child receives the same objectStates and languageStates maps and the
                    // same oldSourcePathId. Whatever a child's injection puts into or takes from
                    // those maps is seen by the siblings handled after it and by the resource loop
                    // further down.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ActionGroupState.class) {
                    ActionGroupState lState = (ActionGroupState)lObject;
                    ElementProxy lProxy = new ActionGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BOInfoshapeState.class) {
                    BOInfoshapeState lState = (BOInfoshapeState)lObject;
                    ElementProxy lProxy = new BOInfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BOInfoshapeUsageState.class) {
                    BOInfoshapeUsageState lState = (BOInfoshapeUsageState)lObject;
                    ElementProxy lProxy = new BOInfoshapeUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BaseUsageState.class) {
                    BaseUsageState lState = (BaseUsageState)lObject;
                    ElementProxy lProxy = new BaseUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == BindLinkState.class) {
                    BindLinkState lState = (BindLinkState)lObject;
                    ElementProxy lProxy = new BindLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ButtonState.class) {
                    ButtonState lState = (ButtonState)lObject;
                    ElementProxy lProxy = new ButtonProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == CheckBoxState.class) {
                    CheckBoxState lState = (CheckBoxState)lObject;
                    ElementProxy lProxy = new CheckBoxProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ComponentUsageState.class) {
                    ComponentUsageState lState = (ComponentUsageState)lObject;
                    ElementProxy lProxy = new ComponentUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == CompositeStateState.class) {
                    CompositeStateState lState = (CompositeStateState)lObject;
                    ElementProxy lProxy = new CompositeStateProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ConfigurationState.class) {
                    ConfigurationState lState = (ConfigurationState)lObject;
                    ElementProxy lProxy = new ConfigurationProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ConfigurationItemState.class) {
                    ConfigurationItemState lState = (ConfigurationItemState)lObject;
                    ElementProxy lProxy = new ConfigurationItemProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlState.class) {
                    ControlState lState = (ControlState)lObject;
                    ElementProxy lProxy = new ControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlGroupState.class) {
                    ControlGroupState lState = (ControlGroupState)lObject;
                    ElementProxy lProxy = new ControlGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlPropertiesState.class) {
                    ControlPropertiesState lState = (ControlPropertiesState)lObject;
                    ElementProxy lProxy = new ControlPropertiesProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ControlSetState.class) {
                    ControlSetState lState = (ControlSetState)lObject;
                    ElementProxy lProxy = new ControlSetProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DataLinkState.class) {
                    DataLinkState lState = (DataLinkState)lObject;
                    ElementProxy lProxy = new DataLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DataPortState.class) {
                    DataPortState lState = (DataPortState)lObject;
                    ElementProxy lProxy = new DataPortProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DatePickerState.class) {
                    DatePickerState lState = (DatePickerState)lObject;
                    ElementProxy lProxy = new DatePickerProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DirectPlugState.class) {
                    DirectPlugState lState = (DirectPlugState)lObject;
                    ElementProxy lProxy = new DirectPlugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == DropDownState.class) {
                    DropDownState lState = (DropDownState)lObject;
                    ElementProxy lProxy = new DropDownProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == ElementState.class) {
                    // ElementState is matched only when it is the exact runtime class. It then
                    // gets a plain ElementProxy. Subclasses of ElementState that have no branch of
                    // their own do not fall back to this one.
                    ElementState lState = (ElementState)lObject;
                    ElementProxy lProxy = new ElementProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventInportState.class) {
                    EventInportState lState = (EventInportState)lObject;
                    ElementProxy lProxy = new EventInportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventOutportState.class) {
                    EventOutportState lState = (EventOutportState)lObject;
                    ElementProxy lProxy = new EventOutportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == EventPortState.class) {
                    EventPortState lState = (EventPortState)lObject;
                    ElementProxy lProxy = new EventPortProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == FieldState.class) {
                    FieldState lState = (FieldState)lObject;
                    ElementProxy lProxy = new FieldProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == GlobalUsageState.class) {
                    GlobalUsageState lState = (GlobalUsageState)lObject;
                    ElementProxy lProxy = new GlobalUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == HyperlinkState.class) {
                    HyperlinkState lState = (HyperlinkState)lObject;
                    ElementProxy lProxy = new HyperlinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ImageLoaderState.class) {
                    ImageLoaderState lState = (ImageLoaderState)lObject;
                    ElementProxy lProxy = new ImageLoaderProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InfoshapeState.class) {
                    InfoshapeState lState = (InfoshapeState)lObject;
                    ElementProxy lProxy = new InfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InplugState.class) {
                    InplugState lState = (InplugState)lObject;
                    ElementProxy lProxy = new InplugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InportState.class) {
                    InportState lState = (InportState)lObject;
                    ElementProxy lProxy = new InportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InputControlState.class) {
                    InputControlState lState = (InputControlState)lObject;
                    ElementProxy lProxy = new InputControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InputFieldState.class) {
                    InputFieldState lState = (InputFieldState)lObject;
                    ElementProxy lProxy = new InputFieldProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == InteractorState.class) {
                    InteractorState lState = (InteractorState)lObject;
                    ElementProxy lProxy = new InteractorProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == MappingState.class) {
                    MappingState lState = (MappingState)lObject;
                    ElementProxy lProxy = new MappingProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == MeltingGroupState.class) {
                    MeltingGroupState lState = (MeltingGroupState)lObject;
                    ElementProxy lProxy = new MeltingGroupProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ModuleUsageState.class) {
                    ModuleUsageState lState = (ModuleUsageState)lObject;
                    ElementProxy lProxy = new ModuleUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == NavigationLinkState.class) {
                    NavigationLinkState lState = (NavigationLinkState)lObject;
                    ElementProxy lProxy = new NavigationLinkProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == NoteState.class) {
                    NoteState lState = (NoteState)lObject;
                    ElementProxy lProxy = new NoteProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == OutplugState.class) {
                    OutplugState lState = (OutplugState)lObject;
                    ElementProxy lProxy = new OutplugProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == OutportState.class) {
                    OutportState lState = (OutportState)lObject;
                    ElementProxy lProxy = new OutportProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == PlainTextState.class) {
                    PlainTextState lState = (PlainTextState)lObject;
                    ElementProxy lProxy = new PlainTextProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ProgressBarState.class) {
                    ProgressBarState lState = (ProgressBarState)lObject;
                    ElementProxy lProxy = new ProgressBarProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == PropertyBagItemState.class) {
                    PropertyBagItemState lState = (PropertyBagItemState)lObject;
                    ElementProxy lProxy = new PropertyBagItemProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RadioGrpState.class) {
                    RadioGrpState lState = (RadioGrpState)lObject;
                    ElementProxy lProxy = new RadioGrpProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RangeControlState.class) {
                    RangeControlState lState = (RangeControlState)lObject;
                    ElementProxy lProxy = new RangeControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == ReadonlyControlState.class) {
                    ReadonlyControlState lState = (ReadonlyControlState)lObject;
                    ElementProxy lProxy = new ReadonlyControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == RefInfoshapeState.class) {
                    RefInfoshapeState lState = (RefInfoshapeState)lObject;
                    ElementProxy lProxy = new RefInfoshapeProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ResourceState.class) {
                    // ResourceState and TranslationState that sit in the element collection are
                    // rebuilt here as elements. The same classes found in the resource collection
                    // are handled by the second loop and land in the resource collection instead.
                    ResourceState lState = (ResourceState)lObject;
                    ElementProxy lProxy = new ResourceProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ScenarioUsageState.class) {
                    ScenarioUsageState lState = (ScenarioUsageState)lObject;
                    ElementProxy lProxy = new ScenarioUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SectionState.class) {
                    SectionState lState = (SectionState)lObject;
                    ElementProxy lProxy = new SectionProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SelectionControlState.class) {
                    SelectionControlState lState = (SelectionControlState)lObject;
                    ElementProxy lProxy = new SelectionControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ServiceUsageState.class) {
                    ServiceUsageState lState = (ServiceUsageState)lObject;
                    ElementProxy lProxy = new ServiceUsageProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == SimpleControlState.class) {
                    SimpleControlState lState = (SimpleControlState)lObject;
                    ElementProxy lProxy = new SimpleControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

		        } else
                if (lObject.getClass() == StateAndState.class) {
                    StateAndState lState = (StateAndState)lObject;
                    ElementProxy lProxy = new StateAndProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == StateORState.class) {
                    StateORState lState = (StateORState)lObject;
                    ElementProxy lProxy = new StateORProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TextState.class) {
                    TextState lState = (TextState)lObject;
                    ElementProxy lProxy = new TextProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TextEditState.class) {
                    TextEditState lState = (TextEditState)lObject;
                    ElementProxy lProxy = new TextEditProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == ToolbarState.class) {
                    ToolbarState lState = (ToolbarState)lObject;
                    ElementProxy lProxy = new ToolbarProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TranslationState.class) {
                    TranslationState lState = (TranslationState)lObject;
                    ElementProxy lProxy = new TranslationProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == UnboundControlState.class) {
                    UnboundControlState lState = (UnboundControlState)lObject;
                    ElementProxy lProxy = new UnboundControlProxy(_mRoot,lState.getName(),this);
                    getElementsCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);
                
                } 
            }
        }
		// Resources are rebuilt only after every element. An element proxy's injection therefore
		// runs before any resource proxy of this unit has been created or added.
		if (getUnitState().hasResource()) {
            // Entries are visited in iterator order, and each one is appended in that order. The
            // rebuilt resource collection keeps the order of the copied states, apart from any
            // entries that are skipped.
            Iterator it = getUnitState().getResourcesCollection().iterator();
            while (it.hasNext()) {
                // As in the element loop, a null entry here makes getClass() throw a
                // NullPointerException. Resource proxies added before that entry stay in the
                // collection.
                Object lObject = it.next();
        
                // Only ResourceState and TranslationState are rebuilt from the resource
                // collection, and only by exact class. Any other object found there is skipped.
                // The same two classes also have branches in the element loop above. Which
                // collection receives the proxy depends only on which state collection the object
                // came from, not on its class.
                if (lObject.getClass() == ResourceState.class) {
                    ResourceState lState = (ResourceState)lObject;
                    ResourceProxy lProxy = new ResourceProxy(_mRoot,lState.getName(),this);
                    getResourcesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);

                } else
                if (lObject.getClass() == TranslationState.class) {
                    TranslationState lState = (TranslationState)lObject;
                    // TranslationProxy is held as a ResourceProxy here but as an ElementProxy in
                    // the element loop. It is therefore usable wherever a ResourceProxy is
                    // expected. Proxies built here go only into getResourcesCollection(), never
                    // into the element collection.
                    ResourceProxy lProxy = new TranslationProxy(_mRoot,lState.getName(),this);
                    getResourcesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, oldSourcePathId);
                
                } 
            }
        }

	}


   /**
    * Creates element and resource proxies for the pasted states and registers them with the unit.
    * States that are not handled here are passed on to the superclass.
    */
   @Override
   public java.util.ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, java.util.HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates, java.util.HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
      // Preparation runs before any check or change, so a failure here leaves the unit and the
      // caller's lists untouched. Any exception, checked or unchecked, reaches the caller wrapped
      // in a CreateException.
      try { _prepareForModify(); } catch (Exception e) { throw new com.sap.ide.metamodel.general.exception.CreateException(e); }

      // Holds the proxies created by this class, in paste order. It stays empty when no state
      // matches, and then only the superclass results are returned.
      java.util.ArrayList result = new java.util.ArrayList();
      // A null aggregation means each state's target is looked up in targetAggregations instead.
      // This class handles states itself only in that case, or when the given aggregation belongs
      // to this unit's meta class.
      if (aggregation != null) {
         java.util.ArrayList aggregations = _getMetaClass()._getAggregations();
         // An aggregation that this unit's meta class does not declare is never handled here. The
         // whole paste, with every state, goes to the superclass, and its list is returned as is
         // in place of this class's result list.
         if (!aggregations.contains(aggregation)) {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // Every successful branch sets this, so the data state changes once after the loop rather
      // than once per pasted object. It stays false when nothing matched.
      boolean modified = false;
      // An explicit Iterator is needed because handled states are removed with it.remove().
      // Removing through the list inside a for-each loop would throw
      // ConcurrentModificationException.
      for (java.util.Iterator it=objectStatesOrdered.iterator(); it.hasNext();) {
         // Every entry must be a DevelopmentObjectState. Any other object throws
         // ClassCastException here, and a null entry throws NullPointerException at getClass()
         // below.
         DevelopmentObjectState devObjState = (DevelopmentObjectState) it.next();
         // Dispatch compares exact classes with ==, not instanceof, so a subclass of ActionState
         // matches no branch and is left in the list for the superclass. Every branch runs the
         // same steps in the same order: name check, proxy creation, attaching proxy and state,
         // injection, removal from the list, notification, and adding to the result.
         if (devObjState.getClass() == ActionState.class) {
            // This check runs before anything is created, so a clash adds nothing for this state.
            // Every Elements branch calls the same hasElement, so all element kinds share one name
            // space: for example, a pasted Action clashes with an existing Button of the same
            // name. The message speaks of ignoring case, but how names compare is decided by
            // hasElement.
            if (hasElement(devObjState.getName())) {
               String message = "Action \"" + devObjState.getName() + "\" already exists (ignoring case)";
               // The trace is written only when the location accepts error severity. The exception
               // below is thrown either way.
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               // Throwing ends the whole paste. States handled earlier in this loop stay attached,
               // and the result list holding them is never returned. The current state and all
               // later ones stay in objectStatesOrdered.
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            // The new proxy gets the shared root, the pasted name and this unit as its parent. The
            // name comes straight from the state, so the name just checked and the proxy's name
            // always agree.
            com.sap.ide.metamodel.composition.implementation.ActionProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ActionProxy( _mRoot, devObjState.getName(), this );
            // The proxy is added to this unit's Elements collection and the state to the unit
            // state's collection before injection runs. This keeps both sides in step, and
            // injection works on an object that already has its place in the unit.
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ActionState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               // On failure, the partly built proxy goes through _deleteInternal, and then the
               // same CreateException is rethrown unchanged, so the caller sees the injection's
               // own error. it.remove() is skipped, so the failed state stays in
               // objectStatesOrdered.
               devObjProxy._deleteInternal();
               throw ex;
            }
            // Removal marks the state as consumed. The superclass call after the loop receives
            // only what no branch handled, and the emptiness test there depends on this removal.
            it.remove();
            // Listeners are told only after injection succeeded, so they never see an unfilled
            // proxy. The parent's sub-object event for Elements comes before the proxy's own
            // created event. With eventing off, no event is sent for this object anywhere later in
            // this method.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            // The proxy is added only after notification, so result holds exactly the proxies that
            // were attached and filled without error.
            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ActionGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ActionGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ActionGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ActionGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ActionGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BOInfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BOInfoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BOInfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BOInfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BOInfoshapeUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BOInfoshapeUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BOInfoshapeUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BaseUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BaseUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BaseUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BaseUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BaseUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == BindLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "BindLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.BindLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.BindLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((BindLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ButtonState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Button \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ButtonProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ButtonProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ButtonState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == CheckBoxState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "CheckBox \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.CheckBoxProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.CheckBoxProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((CheckBoxState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ComponentUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ComponentUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ComponentUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ComponentUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ComponentUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == CompositeStateState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "CompositeState \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.CompositeStateProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.CompositeStateProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((CompositeStateState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ConfigurationState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Configuration \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ConfigurationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ConfigurationProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ConfigurationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ConfigurationItemState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ConfigurationItem \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ConfigurationItemProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ConfigurationItemProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ConfigurationItemState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Control \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlPropertiesState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlProperties \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlPropertiesProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlPropertiesProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlPropertiesState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ControlSetState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ControlSet \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ControlSetProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ControlSetProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ControlSetState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DataLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DataLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DataLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DataLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DataLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DataPortState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DataPort \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DataPortProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DataPortProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DataPortState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DatePickerState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DatePicker \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DatePickerProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DatePickerProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DatePickerState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DirectPlugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DirectPlug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DirectPlugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DirectPlugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DirectPlugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == DropDownState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "DropDown \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.DropDownProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.DropDownProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((DropDownState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ElementState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Element \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ElementProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ElementProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ElementState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventInportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventInport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventInportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventInportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventInportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventOutportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventOutport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventOutportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventOutportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventOutportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == EventPortState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "EventPort \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.EventPortProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.EventPortProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((EventPortState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == FieldState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Field \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.FieldProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.FieldProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((FieldState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == GlobalUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "GlobalUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.GlobalUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.GlobalUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((GlobalUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == HyperlinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Hyperlink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.HyperlinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.HyperlinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((HyperlinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ImageLoaderState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ImageLoader \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ImageLoaderProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ImageLoaderProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ImageLoaderState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Infoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InplugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Inplug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InplugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InplugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InplugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Inport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InputControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "InputControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InputControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InputControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InputControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InputFieldState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "InputField \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InputFieldProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InputFieldProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InputFieldState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == InteractorState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Interactor \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.InteractorProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.InteractorProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((InteractorState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == MappingState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Mapping \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.MappingProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.MappingProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((MappingState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == MeltingGroupState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "MeltingGroup \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.MeltingGroupProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.MeltingGroupProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((MeltingGroupState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ModuleUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ModuleUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ModuleUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ModuleUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ModuleUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == NavigationLinkState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "NavigationLink \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.NavigationLinkProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.NavigationLinkProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((NavigationLinkState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == NoteState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Note \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.NoteProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.NoteProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((NoteState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == OutplugState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Outplug \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.OutplugProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.OutplugProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((OutplugState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == OutportState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Outport \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.OutportProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.OutportProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((OutportState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == PlainTextState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "PlainText \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.PlainTextProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.PlainTextProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((PlainTextState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ProgressBarState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ProgressBar \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ProgressBarProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ProgressBarProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ProgressBarState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == PropertyBagItemState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "PropertyBagItem \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.PropertyBagItemProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.PropertyBagItemProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((PropertyBagItemState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RadioGrpState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RadioGrp \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RadioGrpProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RadioGrpProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RadioGrpState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RangeControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RangeControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RangeControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RangeControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RangeControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ReadonlyControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ReadonlyControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ReadonlyControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ReadonlyControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ReadonlyControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == RefInfoshapeState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "RefInfoshape \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.RefInfoshapeProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.RefInfoshapeProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((RefInfoshapeState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ResourceState.class && (aggregation != null && aggregation.getName().equals("Elements") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Elements"))) {
            // Like every element kind, the name is checked with hasElement. The Resources branch
            // below uses hasResource instead.
            if (hasElement(devObjState.getName())) {
               String message = "Resource \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            // The same ResourceProxy class serves both aggregations; only the collections and the
            // event name differ between the two branches.
            com.sap.ide.metamodel.composition.implementation.ResourceProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ResourceProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ResourceState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ScenarioUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ScenarioUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ScenarioUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ScenarioUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SectionState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Section \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SectionProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SectionProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SectionState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SelectionControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "SelectionControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SelectionControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SelectionControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SelectionControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ServiceUsageState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "ServiceUsage \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ServiceUsageProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ServiceUsageProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ServiceUsageState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == SimpleControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "SimpleControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.SimpleControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.SimpleControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((SimpleControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == StateAndState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "StateAnd \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.StateAndProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.StateAndProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((StateAndState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == StateORState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "StateOR \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.StateORProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.StateORProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((StateORState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TextState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Text \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TextProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TextProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TextState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TextEditState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "TextEdit \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TextEditProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TextEditProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TextEditState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ToolbarState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "Toolbar \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ToolbarProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ToolbarProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((ToolbarState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TranslationState.class && (aggregation != null && aggregation.getName().equals("Elements") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Elements"))) {
            if (hasElement(devObjState.getName())) {
               String message = "Translation \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TranslationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TranslationProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((TranslationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == UnboundControlState.class) {
            if (hasElement(devObjState.getName())) {
               String message = "UnboundControl \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.UnboundControlProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.UnboundControlProxy( _mRoot, devObjState.getName(), this );
            getElementsCollection().add( devObjProxy );
            getUnitState().getElementsCollection().add((UnboundControlState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Elements", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == ResourceState.class && (aggregation != null && aggregation.getName().equals("Resources") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Resources"))) {
            // Here the name is checked with hasResource rather than hasElement, so the clash test
            // follows the aggregation the state is pasted into.
            if (hasResource(devObjState.getName())) {
               String message = "Resource \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.ResourceProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.ResourceProxy( _mRoot, devObjState.getName(), this );
            // The proxy and the state go to the Resources collections, not Elements. Attaching,
            // injecting, removing and notifying keep the same order as in the element branches.
            getResourcesCollection().add( devObjProxy );
            getUnitState().getResourcesCollection().add((ResourceState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               // The sub-object event names the Resources aggregation, matching the collection the
               // proxy was attached to.
               _notifySubObjectCreated("Resources", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         } else
         if (devObjState.getClass() == TranslationState.class && (aggregation != null && aggregation.getName().equals("Resources") || aggregation == null && ((com.sap.ide.metamodel.core.metainfo.AggregationImpl)targetAggregations.get(devObjState)).getName().equals("Resources"))) {
            if (hasResource(devObjState.getName())) {
               String message = "Translation \"" + devObjState.getName() + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", message);
               }
               throw new com.sap.ide.metamodel.general.exception.CreateException(exceptionMessage(message));
            }

            com.sap.ide.metamodel.composition.implementation.TranslationProxy devObjProxy = new com.sap.ide.metamodel.composition.implementation.TranslationProxy( _mRoot, devObjState.getName(), this );
            getResourcesCollection().add( devObjProxy );
            getUnitState().getResourcesCollection().add((TranslationState)devObjState);

            try {
               devObjProxy._injectStateFromClipboard(devObjState, objectStates, languageStates, sourcePathIdentifier);
            } catch (com.sap.ide.metamodel.general.exception.CreateException ex) {
               devObjProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Resources", devObjProxy);
               devObjProxy._notifyObjectCreated();
            }
            modified = true;

            result.add(devObjProxy);
         }
      }
      // The data state is set to MODIFIED once, and only when at least one state was pasted by
      // this class. States left to the superclass do not set it here.
      if (modified) {
         _setDataState(DataState.MODIFIED);
      }

      // Whatever no branch consumed goes to the superclass with the same aggregation and maps.
      // This includes subclasses of the listed states and resources or translations with another
      // target. Its proxies are appended after this class's own. The call is skipped when every
      // state was consumed.
      if (!objectStatesOrdered.isEmpty()) {
         result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return result;
   }

    
    //---------- DevelopmentObjectProxy ----------
    
    @Override
    public void _childObjectRefactored(String oldAggregationKey,
            final DevelopmentObjectProxy childObject) {
        // call super class
        super._childObjectRefactored(oldAggregationKey, childObject);
        
        // check caches
        if (mElements != null && mElements.contains(childObject)) {
            // href contained in set
            _prepareForModify();
            // update cache
            mElements.updateKey(childObject);
            // update state
            getUnitState().getElementsCollection()
                    .updateKey(childObject._getState());
            // set data state
            _setDataState(DataState.MODIFIED);
        } else if (mResources != null && mResources.contains(childObject)) {
            // href contained in set
            _prepareForModify();
            // update cache
            mResources.updateKey(childObject);
            // update state
            getUnitState().getResourcesCollection()
                    .updateKey(childObject._getState());
            // set data state
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Removes a child from the Element or Resource role, keeping the cache and the UnitState in
     * step. _prepareForModify runs before the super call, so a refused modify leaves the parent
     * untouched. Any other role name only reaches the super call and the MODIFIED mark. The cast
     * of the child's state to ElementState or ResourceState fails if the child belongs to the
     * other role.
     */
    @Override
    public void _removeChildObject(final DevelopmentObjectProxy object,
            final String roleName) {
        // check conditions
        _prepareForModify();
        // call super implementation
        super._removeChildObject(object, roleName);
        // A null roleName throws a NullPointerException here, after the super call has already
        // run.
        if (roleName.equals("Element")) {
            // Elements
            if (mElements != null) {
                // update cache
                mElements.remove(object);
                // The emptied cache is dropped rather than kept, which returns the field to its
                // null state.
                if (mElements.isEmpty()) {
                    // free cache
                    mElements = null;
                }
            }
            // update state
            getUnitState().getElementsCollection().remove((ElementState) object
                    ._getState());
            // The state collection is freed once empty, matching the cache handling above. This
            // way an empty unit keeps neither an empty cache nor an empty state collection.
            if (getUnitState().getElementsCollection().isEmpty()) {
                getUnitState().freeElementsCollection();
            }
        } else if (roleName.equals("Resource")) {
            // Resources
            if (mResources != null) {
                // update cache
                mResources.remove(object);
                // An emptied Resources cache goes back to null, like Elements.
                if (mResources.isEmpty()) {
                    // free cache
                    mResources = null;
                }
            }
            // update state
            getUnitState().getResourcesCollection().remove((ResourceState)
                    object._getState());
            // Same rule for Resources: an empty state collection is freed.
            if (getUnitState().getResourcesCollection().isEmpty()) {
                getUnitState().freeResourcesCollection();
            }
        }
        // set data state
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Adds a child under the Element or Resource role. Unlike the createElementAs methods, it
     * checks neither the name nor duplicates. An unknown role still marks the unit MODIFIED after
     * the super call.
     */
    @Override
    public void _addChildObject(final DevelopmentObjectProxy object,
            final String roleName) {
        // check conditions
        _prepareForModify();
        // call super implementation
        super._addChildObject(object, roleName);
        // getElementsCollection() is used instead of mElements because the field may be null at
        // this point.
        if (roleName.equals("Element")) {
            // Elements
            // update cache
            getElementsCollection().add(object);
            // update state
            getUnitState().getElementsCollection().add((ElementState) object
                    ._getState());
        } else if (roleName.equals("Resource")) {
            // Resources
            // update cache
            getResourcesCollection().add(object);
            // update state
            getUnitState().getResourcesCollection().add((ResourceState) object
                    ._getState());
        }
        // set data state
        _setDataState(DataState.MODIFIED);
    }
    
    //---------- Unit ----------
    
    // synchronous
    public void setModified(final String value) {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForModify();
            // check current value
            String lOldValue = getUnitState().getModified();
            // Both null counts as unchanged. Null against a value counts as a change in either
            // direction.
            if (lOldValue == null && value == null) {
                return;
            }
            // An equal value returns early, so the data state stays as it was and no event is
            // raised.
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            // set value at state
            getUnitState().setModified(value);
            // set data-state
            _setDataState(DataState.MODIFIED);
            // raise event
            if (_mRoot.isEventingEnabled()) {
                // The event is sent after the state already holds the new value, and only while
                // eventing is enabled on the root. It carries the old and the new value, either of
                // which may be null.
                _notifyPropertyChanged("modified", lOldValue, value);
            }
        }
    }
    
    /**
     * Reads under the same _mMetamodel monitor as the setters, so a reader never sees a value
     * halfway through setModified.
     */
    public String getModified() {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForRead();
            // return value
            return getUnitState().getModified();
        }
    }
    
    // synchronous
    public void setUnitVersion(final String value) {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForModify();
            // check current value
            String lOldValue = getUnitState().getUnitVersion();
            // Same change test as setModified: null against null is no change.
            if (lOldValue == null && value == null) {
                return;
            }
            // Equal strings return without marking MODIFIED or raising an event.
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            // set value at state
            getUnitState().setUnitVersion(value);
            // set data-state
            _setDataState(DataState.MODIFIED);
            // raise event
            if (_mRoot.isEventingEnabled()) {
                // The property name in the event is "unitVersion", which differs from the method
                // name setUnitVersion.
                _notifyPropertyChanged("unitVersion", lOldValue, value);
            }
        }
    }
    
    /**
     * Synchronized on _mMetamodel like setUnitVersion.
     */
    public String getUnitVersion() {
        // LockManager
        synchronized (_mMetamodel) {
            // check conditions
            _prepareForRead();
            // return value
            return getUnitState().getUnitVersion();
        }
    }
    
    // synchronous
    public Action createElementAsAction(final String actionName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsAction()";
        // LockManager
        synchronized (_mMetamodel) {
            // Order matters here. The modify check, the name check and the duplicate check all run
            // before the proxy is built, so a rejected name leaves no trace in the cache or the
            // state. The cache is updated before the UnitState, and events fire only after both
            // hold the new child.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    // An empty name or one with illegal characters is rejected here. The
                    // IllegalNamingException is kept as the cause of the CreateException.
                    sNamingService.checkDevelopmentObjectName(actionName);
                } catch (IllegalNamingException ex) {
                    // The same text covers both an empty name and a name with illegal characters.
                    String lMessage = "Action name \""
                            + actionName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        // The message is traced only when error tracing is enabled for this
                        // location. The exception is thrown either way.
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if Action exists
                if (hasElement(actionName)) {
                    // Every createElementAs method uses this same hasElement test on the Elements
                    // aggregation, whatever the element kind.
                    String lMessage = "Action \"" + actionName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new Action
                ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
                // register Action at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add((ActionState)
                        lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    // The event uses the aggregation name "Elements". _addChildObject and
                    // _removeChildObject match on the role name "Element", which is a different
                    // string.
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return Action
                return lProxy;
            } catch (DataStateException ex) {
                // Any DataStateException raised inside the block, for example from
                // _prepareForModify, reaches the caller as a CreateException. Naming and duplicate
                // failures are thrown as CreateException directly.
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public ActionGroup createElementAsActionGroup(final String actionGroupName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsActionGroup()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps and order as createElementAsAction. Only the proxy class and the state
            // cast differ, and that cast must match the state type the proxy creates.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    // A name rejected here leaves the unit unchanged.
                    sNamingService.checkDevelopmentObjectName(actionGroupName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ActionGroup name \""
                            + actionGroupName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if ActionGroup exists
                if (hasElement(actionGroupName)) {
                    // The duplicate test runs only after the name check has passed.
                    String lMessage = "ActionGroup \"" + actionGroupName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new ActionGroup
                ActionGroupProxy lProxy = new ActionGroupProxy(_mRoot,
                        actionGroupName, this);
                // register ActionGroup at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ActionGroupState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    // The sub-object event on this unit comes before the proxy's own created
                    // event.
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return ActionGroup
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BOInfoshape createElementAsBOInfoshape(
            final String bOInfoshapeName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBOInfoshape()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BOInfoshapeProxy and BOInfoshapeState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(bOInfoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BOInfoshape name \""
                            + bOInfoshapeName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BOInfoshape exists
                if (hasElement(bOInfoshapeName)) {
                    // The same hasElement test as the other element kinds.
                    String lMessage = "BOInfoshape \"" + bOInfoshapeName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BOInfoshape
                BOInfoshapeProxy lProxy = new BOInfoshapeProxy(_mRoot,
                        bOInfoshapeName, this);
                // register BOInfoshape at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BOInfoshapeState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BOInfoshape
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BOInfoshapeUsage createElementAsBOInfoshapeUsage(
            final String bOInfoshapeUsageName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBOInfoshapeUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BOInfoshapeUsageProxy and
            // BOInfoshapeUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            bOInfoshapeUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BOInfoshapeUsage name \""
                            + bOInfoshapeUsageName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BOInfoshapeUsage exists
                if (hasElement(bOInfoshapeUsageName)) {
                    // Rejected before any proxy is built.
                    String lMessage = "BOInfoshapeUsage \""
                            + bOInfoshapeUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BOInfoshapeUsage
                BOInfoshapeUsageProxy lProxy = new BOInfoshapeUsageProxy(
                        _mRoot, bOInfoshapeUsageName, this);
                // register BOInfoshapeUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BOInfoshapeUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BOInfoshapeUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BaseUsage createElementAsBaseUsage(final String baseUsageName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBaseUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BaseUsageProxy and BaseUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(baseUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BaseUsage name \""
                            + baseUsageName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BaseUsage exists
                if (hasElement(baseUsageName)) {
                    String lMessage = "BaseUsage \"" + baseUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BaseUsage
                BaseUsageProxy lProxy = new BaseUsageProxy(_mRoot,
                        baseUsageName, this);
                // register BaseUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BaseUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BaseUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public BindLink createElementAsBindLink(final String bindLinkName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsBindLink()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using BindLinkProxy and BindLinkState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(bindLinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BindLink name \""
                            + bindLinkName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if BindLink exists
                if (hasElement(bindLinkName)) {
                    String lMessage = "BindLink \"" + bindLinkName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new BindLink
                BindLinkProxy lProxy = new BindLinkProxy(_mRoot, bindLinkName,
                        this);
                // register BindLink at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (BindLinkState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return BindLink
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public Button createElementAsButton(final String buttonName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsButton()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using ButtonProxy and ButtonState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(buttonName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Button name \""
                            + buttonName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if Button exists
                if (hasElement(buttonName)) {
                    String lMessage = "Button \"" + buttonName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new Button
                ButtonProxy lProxy = new ButtonProxy(_mRoot, buttonName, this);
                // register Button at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ButtonState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return Button
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public CheckBox createElementAsCheckBox(final String checkBoxName)
            throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsCheckBox()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using CheckBoxProxy and CheckBoxState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "CheckBox name \""
                            + checkBoxName + "\" is empty or contains illegal "
                            + "characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if CheckBox exists
                if (hasElement(checkBoxName)) {
                    String lMessage = "CheckBox \"" + checkBoxName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new CheckBox
                CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, checkBoxName,
                        this);
                // register CheckBox at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (CheckBoxState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return CheckBox
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public ComponentUsage createElementAsComponentUsage(
            final String componentUsageName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsComponentUsage()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using ComponentUsageProxy and
            // ComponentUsageState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            componentUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ComponentUsage name \""
                            + componentUsageName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if ComponentUsage exists
                if (hasElement(componentUsageName)) {
                    String lMessage = "ComponentUsage \""
                            + componentUsageName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new ComponentUsage
                ComponentUsageProxy lProxy = new ComponentUsageProxy(
                        _mRoot, componentUsageName, this);
                // register ComponentUsage at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (ComponentUsageState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return ComponentUsage
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    // synchronous
    public CompositeState createElementAsCompositeState(
            final String compositeStateName) throws CreateException {
        // define method name (for logging)
        final String method = "createElementAsCompositeState()";
        // LockManager
        synchronized (_mMetamodel) {
            // Same steps as createElementAsAction, using CompositeStateProxy and
            // CompositeStateState.
            try {
                // check conditions
                _prepareForModify();
                // check name for illegal characters
                try {
                    sNamingService.checkDevelopmentObjectName(
                            compositeStateName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "CompositeState name \""
                            + compositeStateName + "\" is empty or contains "
                            + "illegal characters";
                    // trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage, ex);
                }
                // check if CompositeState exists
                if (hasElement(compositeStateName)) {
                    // Rejected before any proxy is built, so the Elements cache and state stay as
                    // they were.
                    String lMessage = "CompositeState \""
                            + compositeStateName
                            + "\" already exists (ignoring case)";
                    //trace
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // create exception
                    throw new CreateException(lMessage);
                }
                // create new CompositeState
                CompositeStateProxy lProxy = new CompositeStateProxy(
                        _mRoot, compositeStateName, this);
                // register CompositeState at parent object
                getElementsCollection().add(lProxy);
                
                // update UnitState
                getUnitState().getElementsCollection().add(
                        (CompositeStateState) lProxy._createState());
                
                // raise event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Elements", lProxy);
                    // raise ObjectCreated event @new DevelopmentObject
                    lProxy._notifyObjectCreated();
                }
                
                // return CompositeState
                return lProxy;
            } catch (DataStateException ex) {
                // Any DataStateException is rethrown as a CreateException, as in every
                // createElementAs method.
                throw new CreateException(ex);
            }
        }
    }


  //  ConfigurationElement  ///////////////////////////////////////

  @Override
  public Configuration createElementAsConfiguration(String configurationName)
    throws CreateException
  {
    // Name of this method, used only as the method argument of log entries.
    String method = "createElementAsConfiguration()";

    // The lock is the shared metamodel, not this unit. The name check and the two adds below
    // therefore run as one step against any other code that locks the same metamodel, so two
    // threads cannot both pass hasElement with the same name.
    synchronized(this._mMetamodel)
    {
      try
      {
        // Runs before any validation. A unit that cannot be modified fails with a
        // DataStateException, rethrown below as CreateException, even when the name is also
        // invalid.
        this._prepareForModify();

        try {
          // Syntax is checked before uniqueness, so an illegal name is always reported as illegal,
          // never as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(configurationName);
        }
        catch (IllegalNamingException ex) {
          // The message is built even when error logging is off, because the thrown exception
          // carries it; only the log call is guarded.
          final String lMessage =
            "Configuration name " + '"' + configurationName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause. The duplicate case below has no underlying
          // exception to pass on.
          throw new CreateException(lMessage, ex);
        }

        // hasElement takes only the name, so this check does not depend on the kind of element
        // being created. Every kind is added to the same Elements collection below.
        if ( this.hasElement(configurationName) )
        {
          final String lMessage =
            "Configuration " + '"' + configurationName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ConfigurationProxy lProxy =
          new ConfigurationProxy(this._mRoot, configurationName, this);
        // The proxy is registered first and its state second, both before any event, so listeners
        // already find the new element in both collections.
        this.getElementsCollection().add( lProxy);
        // The result of _createState is cast to the state type that matches the proxy. A mismatch
        // throws ClassCastException, which is not wrapped in CreateException.
        this.getUnitState().getElementsCollection().add( (ConfigurationState) lProxy._createState());

        // With eventing off, the element is still created and registered; only the two
        // notifications are skipped.
        if ( this._mRoot.isEventingEnabled())
        {
          // The unit reports the new sub-object under its "Elements" feature before the new object
          // announces its own creation, so listeners on the unit hear of it first.
          this._notifySubObjectCreated( "Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        // Any DataStateException from the steps above leaves as a CreateException, so callers
        // handle a single checked exception type.
        throw new CreateException(ex);
      }
    }
  }

  //  ConfigurationItemElement  //////////////////////////////////

  /**
   * @param configurationItemName Name des neuen Elements
   * @return Transaktionales CompositionConfigurationItem-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ConfigurationItem createElementAsConfigurationItem(
    String configurationItemName
    )
    throws CreateException
  {
    String method = "createElementAsConfigurationItem()";

    // Same lock and order as createElementAsConfiguration: modify check, name syntax, name
    // uniqueness, then proxy and state registration and the optional events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(configurationItemName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ConfigurationItem name " + '"' + configurationItemName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(configurationItemName) )
        {
          final String lMessage =
            "ConfigurationItem " + '"' + configurationItemName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ConfigurationItemProxy lProxy =
          new ConfigurationItemProxy(this._mRoot, configurationItemName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ConfigurationItemState must match the ConfigurationItemProxy created above.
        this.getUnitState().getElementsCollection().add( (ConfigurationItemState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }


  //  ControlElement  //////////////////////////////////

  /**
   * @param controlName Name des neuen Elements
   * @return Transaktionales CompositionControl-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public Control createElementAsControl( final String controlName )
    throws CreateException
  {
    final String method = "createElementAsControl()";

    // Same lock and order as the other create methods. A Control cannot take a name already used
    // by any other element of this unit.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "Control name " + '"' + controlName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( controlName ) )
        {
          final String lMessage =
            "Control " + '"' + controlName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlProxy lProxy =
          new ControlProxy(this._mRoot, controlName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlState must match the ControlProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }


  //  ControlGroupElement  /////////////////////////////////

  /**
   * @param controlGroupName Name des neuen Elements
   * @return Transaktionales CompositionControlGroup-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlGroup createElementAsControlGroup( final String controlGroupName )
    throws CreateException
  {
    final String method = "createElementAsControlGroup()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness
    // across all elements, registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlGroupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlGroup name " + '"' + controlGroupName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlGroupName) )
        {
          final String lMessage =
            "ControlGroup " + '"' + controlGroupName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlGroupProxy lProxy =
          new ControlGroupProxy(this._mRoot, controlGroupName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlGroupState must match the ControlGroupProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlGroupState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ControlPropertiesElement  //////////////////////////////////

  /**
   * @param controlPropertiesName Name des neuen Elements
   * @return Transaktionales CompositionControlProperties-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlProperties createElementAsControlProperties( final String controlPropertiesName )
    throws CreateException
  {
    final String method = "createElementAsControlProperties()";

    // Same lock and order as the other create methods. The name check fails before uniqueness is
    // tested, and both failures leave the collections unchanged.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlProperties name " + '"' + controlPropertiesName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlPropertiesName) )
        {
          final String lMessage =
            "ControlProperties " + '"' + controlPropertiesName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlPropertiesProxy lProxy =
          new ControlPropertiesProxy(this._mRoot, controlPropertiesName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlPropertiesState must match the ControlPropertiesProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlPropertiesState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ControlSetElement  ///////////////////////////////////

  /**
   * @param controlSetName Name des neuen Elements
   * @return Transaktionales CompositionControlSet-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlSet createElementAsControlSet( final String controlSetName )
    throws CreateException
  {
    final String method = "createElementAsControlSet()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlSetName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlSet name " + '"' + controlSetName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlSetName) )
        {
          final String lMessage =
            "ControlSet " + '"' + controlSetName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlSetProxy lProxy =
          new ControlSetProxy(this._mRoot, controlSetName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlSetState must match the ControlSetProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlSetState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DataLinkElement  ////////////////////////////////////

  /**
   * @param dataLinkName Name des neuen Elements
   * @return Transaktionales CompositionDataLink-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DataLink createElementAsDataLink( final String dataLinkName )
    throws CreateException
  {
    final String method = "createElementAsDataLink()";

    // Same lock and order as the other create methods. The proxy collection is updated before the
    // unit state's collection.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(dataLinkName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DataLink name " + '"' + dataLinkName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(dataLinkName) )
        {
          final String lMessage =
            "DataLink " + '"' + dataLinkName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DataLinkProxy lProxy =
          new DataLinkProxy(this._mRoot, dataLinkName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DataLinkState must match the DataLinkProxy created above.
        this.getUnitState().getElementsCollection().add( (DataLinkState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DataPortElement  ////////////////////////////////////

  /**
   * @param dataPortName Name des neuen Elements
   * @return DataPort.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DataPort createElementAsDataPort( final String dataPortName )
    throws CreateException
  {
    final String method = "createElementAsDataPort()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(dataPortName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DataPort name " + '"' + dataPortName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(dataPortName) )
        {
          final String lMessage =
            "DataPort " + '"' + dataPortName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DataPortProxy lProxy =
          new DataPortProxy(this._mRoot, dataPortName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DataPortState must match the DataPortProxy created above.
        this.getUnitState().getElementsCollection().add( (DataPortState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DatePickerElement  //////////////////////////////////

  /**
   * @param datePickerName Name des neuen Elements
   * @return DatePicker.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DatePicker createElementAsDatePicker( final String datePickerName )
    throws CreateException
  {
    final String method = "createElementAsDatePicker()";

    // Same lock and order as the other create methods. Events are sent only after both collections
    // hold the new element.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( datePickerName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DatePicker name " + '"' + datePickerName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(datePickerName) )
        {
          final String lMessage =
            "DatePicker " + '"' + datePickerName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DatePickerProxy lProxy =
          new DatePickerProxy(this._mRoot, datePickerName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DatePickerState must match the DatePickerProxy created above.
        this.getUnitState().getElementsCollection().add( (DatePickerState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DirectPlugElement  /////////////////////////////////

  /**
   * @param directPlugName Name des neuen Elements
   * @return Transaktionales CompositionDirectPlug-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DirectPlug createElementAsDirectPlug( final String directPlugName )
    throws CreateException
  {
    final String method = "createElementAsDirectPlug()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(directPlugName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DirectPlug name " + '"' + directPlugName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(directPlugName) )
        {
          final String lMessage =
            "DirectPlug " + '"' + directPlugName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final DirectPlugProxy lProxy =
          new DirectPlugProxy(this._mRoot, directPlugName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DirectPlugState must match the DirectPlugProxy created above.
        this.getUnitState().getElementsCollection().add( (DirectPlugState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DropDownElement  ////////////////////////////////////

  /**
   * @param dropDownName Name des neuen Elements
   * @return DropDown.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DropDown createElementAsDropDown( final String dropDownName )
    throws CreateException
  {
    final String method = "createElementAsDropDown()";

    // Same lock and order as the other create methods. A DataStateException anywhere in the block
    // leaves as a CreateException.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( dropDownName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DropDown name " + '"' + dropDownName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( dropDownName ) )
        {
          final String lMessage =
            "DropDown " + '"' + dropDownName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final DropDownProxy lProxy =
          new DropDownProxy(this._mRoot, dropDownName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DropDownState must match the DropDownProxy created above.
        this.getUnitState().getElementsCollection().add( (DropDownState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ElementElement  /////////////////////////////////////

  /**
   * @param elementName Name des neuen Elements
   * @return Transaktionales CompositionElement-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public Element createElementAsElement( final String elementName )
    throws CreateException
  {
    final String method = "createElementAsElement()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( elementName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "Element name " + '"' + elementName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( elementName ) )
        {
          final String lMessage =
            "Element " + '"' + elementName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ElementProxy lProxy =
          new ElementProxy(this._mRoot, elementName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ElementState must match the ElementProxy created above.
        this.getUnitState().getElementsCollection().add( (ElementState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventInport(java.lang.String)
	 */
	public EventInport createElementAsEventInport(String eventInportName) throws CreateException
	{
		// Used only to tag log entries.
		String method = "createElementAsEventInport()";

		EventInportProxy lProxy;

		// All checks and both insertions run while holding the metamodel's monitor. No other
		// caller locking the same object can add an element between the duplicate check and the
		// insertion, so two concurrent calls with one name cannot both succeed.
		synchronized(_mMetamodel)
		{
			try
			{
				// This runs before the name is validated. A DataStateException raised here
				// surfaces as a CreateException even when the name would also have been rejected.
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventInportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventInport name \"" +
						eventInportName +
						"\" is empty or contains illegal characters";

					// The guard only skips the log call. The message is already built and is
					// thrown either way.
					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					// The naming exception is kept as the cause.
					throw new CreateException(lMessage,ex);
				}

				// The duplicate check takes only the name, not the element kind. An event inport
				// therefore cannot share a name with any existing element of the unit, whether
				// field, inport, interactor or any other kind.
				if(hasElement(eventInportName))
				{
					String lMessage = "EventInport \"" +
						eventInportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventInportProxy(_mRoot,eventInportName,this);
				// The proxy goes into the unit's element collection and its newly created state
				// into the unit state's element collection. Both are filled together so that each
				// element proxy has a matching state entry.
				getElementsCollection().add(lProxy);
				// The cast throws ClassCastException if the proxy creates a state of another kind.
				getUnitState().getElementsCollection().add((EventInportState)lProxy._createState());

				// Creation events are sent only when the root has eventing enabled. Otherwise the
				// element is still created and returned, but without notification.
				if(_mRoot.isEventingEnabled())
				{
					// The unit reports the new sub-object under the "Elements" role before the
					// element announces its own creation.
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				// Any DataStateException raised in this block reaches the caller wrapped in a
				// CreateException, so CreateException is the only checked exception callers see.
				throw new CreateException(ex);
			}
		}
		// The proxy is always assigned at this point, since every other path through the block
		// ends in a throw. It is returned after the lock is released.
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventOutport(java.lang.String)
	 */
	public EventOutport createElementAsEventOutport(String eventOutportName) throws CreateException
	{
		String method = "createElementAsEventOutport()";

		EventOutportProxy lProxy;

		// This follows the same steps as createElementAsEventInport, all under the metamodel lock:
		// validate the name, reject a name used by any element of the unit, add the proxy and its
		// EventOutportState, then notify if eventing is enabled.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventOutportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventOutport name \"" +
						eventOutportName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(eventOutportName))
				{
					String lMessage = "EventOutport \"" +
						eventOutportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventOutportProxy(_mRoot,eventOutportName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((EventOutportState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsEventPort(java.lang.String)
	 */
	public EventPort createElementAsEventPort(String eventPortName) throws CreateException
	{
		String method = "createElementAsEventPort()";

		EventPortProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused by every element kind, and the state added is an
		// EventPortState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(eventPortName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "EventPort name \"" +
						eventPortName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(eventPortName))
				{
					String lMessage = "EventPort \"" +
						eventPortName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new EventPortProxy(_mRoot,eventPortName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((EventPortState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsField(java.lang.String)
	 */
	public Field createElementAsField(String fieldName) throws CreateException
	{
		String method = "createElementAsField()";

		FieldProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. A
		// field name must also be distinct from ports, plugs and all other elements of the unit,
		// and the state added is a FieldState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(fieldName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Field name \"" +
						fieldName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(fieldName))
				{
					String lMessage = "Field \"" +
						fieldName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new FieldProxy(_mRoot,fieldName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((FieldState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsGlobalUsage(java.lang.String)
	 */
	public GlobalUsage createElementAsGlobalUsage(String globalUsageName) throws CreateException
	{
		String method = "createElementAsGlobalUsage()";

		GlobalUsageProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is a
		// GlobalUsageState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(globalUsageName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "GlobalUsage name \"" +
						globalUsageName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(globalUsageName))
				{
					String lMessage = "GlobalUsage \"" +
						globalUsageName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new GlobalUsageProxy(_mRoot,globalUsageName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((GlobalUsageState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsHyperlink(java.lang.String)
	 */
	public Hyperlink createElementAsHyperlink(String hyperlinkName) throws CreateException
	{
		String method = "createElementAsHyperlink()";

		HyperlinkProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is a HyperlinkState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(hyperlinkName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Hyperlink name \"" +
						hyperlinkName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(hyperlinkName))
				{
					String lMessage = "Hyperlink \"" +
						hyperlinkName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new HyperlinkProxy(_mRoot,hyperlinkName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((HyperlinkState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsImageLoader(java.lang.String)
	 */
	public ImageLoader createElementAsImageLoader(String imageLoaderName) throws CreateException
	{
		String method = "createElementAsImageLoader()";

		ImageLoaderProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// ImageLoaderState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(imageLoaderName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "ImageLoader name \"" +
						imageLoaderName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(imageLoaderName))
				{
					String lMessage = "ImageLoader \"" +
						imageLoaderName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ImageLoaderProxy(_mRoot,imageLoaderName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((ImageLoaderState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInfoshape(java.lang.String)
	 */
	public Infoshape createElementAsInfoshape(String infoshapeName) throws CreateException
	{
		String method = "createElementAsInfoshape()";

		InfoshapeProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InfoshapeState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(infoshapeName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Infoshape name \"" +
						infoshapeName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(infoshapeName))
				{
					String lMessage = "Infoshape \"" +
						infoshapeName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InfoshapeProxy(_mRoot,infoshapeName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InfoshapeState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInplug(java.lang.String)
	 */
	public Inplug createElementAsInplug(String inplugName) throws CreateException
	{
		String method = "createElementAsInplug()";

		InplugProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InplugState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inplugName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Inplug name \"" +
						inplugName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inplugName))
				{
					String lMessage = "Inplug \"" +
						inplugName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InplugProxy(_mRoot,inplugName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InplugState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInport(java.lang.String)
	 */
	public Inport createElementAsInport(String inportName) throws CreateException
	{
		String method = "createElementAsInport()";

		InportProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an InportState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inportName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Inport name \"" +
						inportName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inportName))
				{
					String lMessage = "Inport \"" +
						inportName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InportProxy(_mRoot,inportName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InportState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInputControl(java.lang.String)
	 */
	public InputControl createElementAsInputControl(String inputControlName) throws CreateException
	{
		String method = "createElementAsInputControl()";

		InputControlProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InputControlState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inputControlName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "InputControl name \"" +
						inputControlName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inputControlName))
				{
					String lMessage = "InputControl \"" +
						inputControlName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputControlProxy(_mRoot,inputControlName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InputControlState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInputField(java.lang.String)
	 */
	public InputField createElementAsInputField(String inputFieldName) throws CreateException
	{
		String method = "createElementAsInputField()";

		InputFieldProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InputFieldState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "InputField name \"" +
						inputFieldName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(inputFieldName))
				{
					String lMessage = "InputField \"" +
						inputFieldName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InputFieldProxy(_mRoot,inputFieldName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InputFieldState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsInteractor(java.lang.String)
	 */
	public Interactor createElementAsInteractor(String interactorName) throws CreateException
	{
		String method = "createElementAsInteractor()";

		InteractorProxy lProxy;

		// This follows the same steps as createElementAsEventInport under the metamodel lock. The
		// name must be legal and unused within the unit, and the state added is an
		// InteractorState.
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(interactorName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "Interactor name \"" +
						interactorName +
						"\" is empty or contains illegal characters";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage,ex);
				}

				if(hasElement(interactorName))
				{
					String lMessage = "Interactor \"" +
						interactorName +
						"\" already exists (ignoring case)";

					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation,method,lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new InteractorProxy(_mRoot,interactorName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((InteractorState)lProxy._createState());

				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Elements",lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Creates an element of type (or subtype) <code>Mapping</code> for this
	 * container. Before the <code>Mapping</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Mapping</code> instance with the
	 * specified name.
	 *
	 * @param mappingName
	 *            the name of the <code>Mapping</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Mapping</code> instance
	 * @exception CreateException
	 *                if the <code>Mapping</code> can't be created or name is
	 *                illegal or <code>Mapping</code> with the same name
	 *                already exists
	 */
	public Mapping createElementAsMapping(String mappingName) throws CreateException {
		// This string is used only as the method label in log entries.
		String method = "createElementAsMapping()";
		MappingProxy lProxy;
		// The lock on the shared metamodel spans the name check, the duplicate check and both
		// adds. This keeps two threads from both passing hasElement with the same name and both
		// inserting it.
		synchronized (_mMetamodel) {
			try {
				// This runs before any name checks. If it throws DataStateException, nothing has
				// been added yet, and the caller gets that failure wrapped in a CreateException.
				_prepareForModify();

				try {
					// The name is validated before the duplicate check. An illegal name is
					// therefore reported as illegal, never as a duplicate.
					sNamingService.checkDevelopmentObjectName(mappingName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Mapping name \"" + mappingName
					                  + "\" is empty or contains illegal characters";
					// The message is built in every case because it is also the exception text.
					// The guard only skips the log call when error output is off for this
					// location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause, so the exact naming rule that
					// failed is not lost.
					throw new CreateException(lMessage,ex);
				}
				// A duplicate is rejected before anything is built, so a failed create leaves both
				// lists unchanged.
				if (hasElement(mappingName)) {
					String lMessage = "Mapping \"" + mappingName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new MappingProxy(_mRoot,mappingName,this);
				getElementsCollection().add(lProxy);
				// The new element goes into two lists: the proxy list of this container and the
				// elements list of the unit's state. Both are filled inside the same lock, so the
				// two lists grow together. The cast must name the state type that matches the
				// proxy built just above.
				getUnitState().getElementsCollection().add((MappingState) lProxy._createState());

				// Events are sent only after the element is in both lists, so a listener sees it
				// already present. When eventing is off, the element is still created and
				// returned, just without any notification.
				if (_mRoot.isEventingEnabled()) {
					// The container's "Elements" notification goes out before the new object's own
					// creation event. Both calls are made while the metamodel lock is still held.
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				// Only DataStateException is wrapped here. The naming and duplicate failures above
				// already throw CreateException with their own message.
				throw new CreateException(ex);
			}
		}
		// The return happens after the lock is released. The caller receives the proxy under its
		// interface type.
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>MeltingGroup</code> for
	 * this container. Before the <code>MeltingGroup</code> can be created,
	 * it is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>MeltingGroup</code> instance with the
	 * specified name.
	 *
	 * @param meltingGroupName
	 *            the name of the <code>MeltingGroup</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>MeltingGroup</code> instance
	 * @exception CreateException
	 *                if the <code>MeltingGroup</code> can't be created or
	 *                name is illegal or <code>MeltingGroup</code> with the
	 *                same name already exists
	 */
	public MeltingGroup createElementAsMeltingGroup(String meltingGroupName) throws CreateException {
		String method = "createElementAsMeltingGroup()";
		MeltingGroupProxy lProxy;
		// Same locking and step order as createElementAsMapping. The check and both adds cannot
		// interleave with another create on this metamodel.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(meltingGroupName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "MeltingGroup name \"" + meltingGroupName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(meltingGroupName)) {
					String lMessage = "MeltingGroup \"" + meltingGroupName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The proxy is bound to _mRoot and to this container, then added as a
				// MeltingGroupState to the state list as well.
				lProxy = new MeltingGroupProxy(_mRoot,meltingGroupName,this);
				getElementsCollection().add(lProxy);
				getUnitState().getElementsCollection().add((MeltingGroupState) lProxy._createState());

				// Notification order matches the other create methods: container first, then the
				// new object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>ModuleUsage</code> for
	 * this container. Before the <code>ModuleUsage</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>ModuleUsage</code> instance with the
	 * specified name.
	 *
	 * @param moduleUsageName
	 *            the name of the <code>ModuleUsage</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>ModuleUsage</code> instance
	 * @exception CreateException
	 *                if the <code>ModuleUsage</code> can't be created or
	 *                name is illegal or <code>ModuleUsage</code> with the
	 *                same name already exists
	 */
	public ModuleUsage createElementAsModuleUsage(String moduleUsageName) throws CreateException {
		String method = "createElementAsModuleUsage()";
		ModuleUsageProxy lProxy;
		// Same lock-held sequence as the other create methods, here for ModuleUsage.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(moduleUsageName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ModuleUsage name \"" + moduleUsageName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(moduleUsageName)) {
					String lMessage = "ModuleUsage \"" + moduleUsageName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ModuleUsageProxy(_mRoot,moduleUsageName,this);
				getElementsCollection().add(lProxy);
				// The ModuleUsageState cast must match the ModuleUsageProxy created on the line
				// above.
				getUnitState().getElementsCollection().add((ModuleUsageState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>NavigationLink</code>
	 * for this container. Before the <code>NavigationLink</code> can be
	 * created, it is checked whether the name is a valid name. If so, this
	 * execute operation creates a new <code>NavigationLink</code> instance
	 * with the specified name.
	 *
	 * @param navigationLinkName
	 *            the name of the <code>NavigationLink</code> to create,
	 *            which must be unique for the container and not only match
	 *            the name as specified, i.e. it shall not differ in case
	 *            only
	 * @return the new <code>NavigationLink</code> instance
	 * @exception CreateException
	 *                if the <code>NavigationLink</code> can't be created or
	 *                name is illegal or <code>NavigationLink</code> with the
	 *                same name already exists
	 */
	public NavigationLink createElementAsNavigationLink(String navigationLinkName) throws CreateException {
		String method = "createElementAsNavigationLink()";
		NavigationLinkProxy lProxy;
		// Same lock-held sequence as the other create methods, here for NavigationLink.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(navigationLinkName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "NavigationLink name \"" + navigationLinkName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(navigationLinkName)) {
					String lMessage = "NavigationLink \"" + navigationLinkName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new NavigationLinkProxy(_mRoot,navigationLinkName,this);
				getElementsCollection().add(lProxy);
				// The state list receives the NavigationLinkState produced by the new proxy.
				getUnitState().getElementsCollection().add((NavigationLinkState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Note</code> for this
	 * container. Before the <code>Note</code> can be created, it is checked
	 * whether the name is a valid name. If so, this execute operation
	 * creates a new <code>Note</code> instance with the specified name.
	 *
	 * @param noteName
	 *            the name of the <code>Note</code> to create, which must be
	 *            unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Note</code> instance
	 * @exception CreateException
	 *                if the <code>Note</code> can't be created or name is
	 *                illegal or <code>Note</code> with the same name already
	 *                exists
	 */
	public Note createElementAsNote(String noteName) throws CreateException {
		String method = "createElementAsNote()";
		NoteProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Note.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(noteName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Note name \"" + noteName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(noteName)) {
					String lMessage = "Note \"" + noteName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new NoteProxy(_mRoot,noteName,this);
				getElementsCollection().add(lProxy);
				// The NoteState cast must match the NoteProxy created above.
				getUnitState().getElementsCollection().add((NoteState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Outplug</code> for this
	 * container. Before the <code>Outplug</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Outplug</code> instance with the
	 * specified name.
	 *
	 * @param outplugName
	 *            the name of the <code>Outplug</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Outplug</code> instance
	 * @exception CreateException
	 *                if the <code>Outplug</code> can't be created or name is
	 *                illegal or <code>Outplug</code> with the same name
	 *                already exists
	 */
	public Outplug createElementAsOutplug(String outplugName) throws CreateException {
		String method = "createElementAsOutplug()";
		OutplugProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Outplug.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(outplugName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Outplug name \"" + outplugName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(outplugName)) {
					String lMessage = "Outplug \"" + outplugName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new OutplugProxy(_mRoot,outplugName,this);
				getElementsCollection().add(lProxy);
				// The OutplugState cast must match the OutplugProxy created above.
				getUnitState().getElementsCollection().add((OutplugState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>Outport</code> for this
	 * container. Before the <code>Outport</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>Outport</code> instance with the
	 * specified name.
	 *
	 * @param outportName
	 *            the name of the <code>Outport</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>Outport</code> instance
	 * @exception CreateException
	 *                if the <code>Outport</code> can't be created or name is
	 *                illegal or <code>Outport</code> with the same name
	 *                already exists
	 */
	public Outport createElementAsOutport(String outportName) throws CreateException {
		String method = "createElementAsOutport()";
		OutportProxy lProxy;
		// Same lock-held sequence as the other create methods, here for Outport.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(outportName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Outport name \"" + outportName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(outportName)) {
					String lMessage = "Outport \"" + outportName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new OutportProxy(_mRoot,outportName,this);
				getElementsCollection().add(lProxy);
				// The OutportState cast must match the OutportProxy created above.
				getUnitState().getElementsCollection().add((OutportState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>PlainText</code> for
	 * this container. Before the <code>PlainText</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>PlainText</code> instance with the
	 * specified name.
	 *
	 * @param plainTextName
	 *            the name of the <code>PlainText</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>PlainText</code> instance
	 * @exception CreateException
	 *                if the <code>PlainText</code> can't be created or name
	 *                is illegal or <code>PlainText</code> with the same name
	 *                already exists
	 */
	public PlainText createElementAsPlainText(String plainTextName) throws CreateException {
		String method = "createElementAsPlainText()";
		PlainTextProxy lProxy;
		// Same lock-held sequence as the other create methods, here for PlainText.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(plainTextName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "PlainText name \"" + plainTextName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(plainTextName)) {
					String lMessage = "PlainText \"" + plainTextName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new PlainTextProxy(_mRoot,plainTextName,this);
				getElementsCollection().add(lProxy);
				// The PlainTextState cast must match the PlainTextProxy created above.
				getUnitState().getElementsCollection().add((PlainTextState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>ProgressBar</code> for
	 * this container. Before the <code>ProgressBar</code> can be created, it
	 * is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>ProgressBar</code> instance with the
	 * specified name.
	 *
	 * @param progressBarName
	 *            the name of the <code>ProgressBar</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>ProgressBar</code> instance
	 * @exception CreateException
	 *                if the <code>ProgressBar</code> can't be created or
	 *                name is illegal or <code>ProgressBar</code> with the
	 *                same name already exists
	 */
	public ProgressBar createElementAsProgressBar(String progressBarName) throws CreateException {
		String method = "createElementAsProgressBar()";
		ProgressBarProxy lProxy;
		// Same lock-held sequence as the other create methods, here for ProgressBar.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(progressBarName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ProgressBar name \"" + progressBarName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(progressBarName)) {
					String lMessage = "ProgressBar \"" + progressBarName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new ProgressBarProxy(_mRoot,progressBarName,this);
				getElementsCollection().add(lProxy);
				// The ProgressBarState cast must match the ProgressBarProxy created above.
				getUnitState().getElementsCollection().add((ProgressBarState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>PropertyBagItem</code>
	 * for this container. Before the <code>PropertyBagItem</code> can be
	 * created, it is checked whether the name is a valid name. If so, this
	 * execute operation creates a new <code>PropertyBagItem</code> instance
	 * with the specified name.
	 *
	 * @param propertyBagItemName
	 *            the name of the <code>PropertyBagItem</code> to create,
	 *            which must be unique for the container and not only match
	 *            the name as specified, i.e. it shall not differ in case
	 *            only
	 * @return the new <code>PropertyBagItem</code> instance
	 * @exception CreateException
	 *                if the <code>PropertyBagItem</code> can't be created or
	 *                name is illegal or <code>PropertyBagItem</code> with
	 *                the same name already exists
	 */
	public PropertyBagItem createElementAsPropertyBagItem(String propertyBagItemName) throws CreateException {
		String method = "createElementAsPropertyBagItem()";
		PropertyBagItemProxy lProxy;
		// Same lock-held sequence as the other create methods, here for PropertyBagItem.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(propertyBagItemName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "PropertyBagItem name \"" + propertyBagItemName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(propertyBagItemName)) {
					String lMessage = "PropertyBagItem \"" + propertyBagItemName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new PropertyBagItemProxy(_mRoot,propertyBagItemName,this);
				getElementsCollection().add(lProxy);
				// The PropertyBagItemState cast must match the PropertyBagItemProxy created above.
				getUnitState().getElementsCollection().add((PropertyBagItemState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>RadioGrp</code> for this
	 * container. Before the <code>RadioGrp</code> can be created, it is
	 * checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>RadioGrp</code> instance with the
	 * specified name.
	 *
	 * @param radioGrpName
	 *            the name of the <code>RadioGrp</code> to create, which must
	 *            be unique for the container and not only match the name as
	 *            specified, i.e. it shall not differ in case only
	 * @return the new <code>RadioGrp</code> instance
	 * @exception CreateException
	 *                if the <code>RadioGrp</code> can't be created or name is
	 *                illegal or <code>RadioGrp</code> with the same name
	 *                already exists
	 */
	public RadioGrp createElementAsRadioGrp(String radioGrpName) throws CreateException {
		String method = "createElementAsRadioGrp()";
		RadioGrpProxy lProxy;
		// Same lock-held sequence as the other create methods, here for RadioGrp.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(radioGrpName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "RadioGrp name \"" + radioGrpName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(radioGrpName)) {
					String lMessage = "RadioGrp \"" + radioGrpName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RadioGrpProxy(_mRoot,radioGrpName,this);
				getElementsCollection().add(lProxy);
				// The RadioGrpState cast must match the RadioGrpProxy created above.
				getUnitState().getElementsCollection().add((RadioGrpState) lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an element of type (or subtype) <code>RangeControl</code> for
	 * this container. Before the <code>RangeControl</code> can be created,
	 * it is checked whether the name is a valid name. If so, this execute
	 * operation creates a new <code>RangeControl</code> instance with the
	 * specified name.
	 *
	 * @param rangeControlName
	 *            the name of the <code>RangeControl</code> to create, which
	 *            must be unique for the container and not only match the
	 *            name as specified, i.e. it shall not differ in case only
	 * @return the new <code>RangeControl</code> instance
	 * @exception CreateException
	 *                if the <code>RangeControl</code> can't be created or
	 *                name is illegal or <code>RangeControl</code> with the
	 *                same name already exists
	 */
	public RangeControl createElementAsRangeControl(String rangeControlName) throws CreateException {
		String method = "createElementAsRangeControl()";
		RangeControlProxy lProxy;
		// Same lock-held sequence as the other create methods, here for RangeControl.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(rangeControlName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "RangeControl name \"" + rangeControlName
					                  + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if (hasElement(rangeControlName)) {
					String lMessage = "RangeControl \"" + rangeControlName
					                  + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}

				lProxy = new RangeControlProxy(_mRoot,rangeControlName,this);
				getElementsCollection().add(lProxy);
				// The RangeControlState cast must match the RangeControlProxy created above.
				getUnitState().getElementsCollection().add((RangeControlState) lProxy._createState());

				// As in every create method, the element exists in both lists whether or not
				// eventing is enabled.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsReadonlyControl(java.lang.String)
	 */
	public ReadonlyControl createElementAsReadonlyControl(
			String readonlyControlName) throws CreateException {

		// Used only as the method label in log entries.
		final String method = "createElementAsReadonlyControl()";
		// Declared outside the lock so the proxy can be returned after the lock is released.
		ReadonlyControlProxy lProxy;

		// The whole check-then-add runs under the metamodel lock, so no other thread holding the
		// same lock can add an equally named element between the hasElement test and the two add
		// calls. Keep every step that reads or changes the collections inside this block.
		synchronized (_mMetamodel) {
			try {
				// This runs before any validation. A DataStateException it raises reaches the
				// outer catch and surfaces as a CreateException, and nothing has been added at
				// that point.
				_prepareForModify();
				try {
					// An empty or illegal name is turned into a CreateException that keeps the
					// IllegalNamingException as its cause. No element is created in that case.
					sNamingService.checkDevelopmentObjectName(readonlyControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ReadonlyControl name \""
							+ readonlyControlName
							+ "\" is empty or contains illegal characters";
					// The message is logged only when error tracing is active for this location.
					// The exception is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Duplicates are reported as clashes ignoring case, so names differing only in
				// letter case are rejected. Elements of every kind share this one namespace,
				// because all createElementAs methods test the same hasElement.
				if (hasElement(readonlyControlName)) {
					String lMessage = "ReadonlyControl \"" + readonlyControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The new proxy gets this unit's root and this unit as its parent.
				lProxy = new ReadonlyControlProxy(this._mRoot,
						readonlyControlName, this);
				this.getElementsCollection().add(lProxy);
				// The proxy collection and the unit state collection must change together. The
				// proxy is added first and its freshly created state second, so each proxy has a
				// matching state entry. The cast requires _createState to return a
				// ReadonlyControlState for this proxy type.
				this.getUnitState().getElementsCollection().add(
						(ReadonlyControlState) lProxy._createState());
				// Events go out only when the root has eventing enabled, and only after both
				// collections hold the new element, so listeners already see it as a member. The
				// parent's "Elements" sub-object event comes before the new object's own creation
				// event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// Any DataStateException from the steps above reaches the caller only as a
				// CreateException, keeping the declared throws clause to CreateException alone.
				throw new CreateException(ex);
			}
		}
		// Returned after the lock is released. The element is already registered in both
		// collections.
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsRefInfoshape(java.lang.String)
	 */
	public RefInfoshape createElementAsRefInfoshape(String refInfoshapeName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a RefInfoshape.
		final String method = "createElementAsRefInfoshape()";
		RefInfoshapeProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(refInfoshapeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "RefInfoshape name \"" + refInfoshapeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(refInfoshapeName)) {
					String lMessage = "RefInfoshape \"" + refInfoshapeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new RefInfoshapeProxy(this._mRoot, refInfoshapeName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(RefInfoshapeState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsResource(java.lang.String)
	 */
	public Resource createElementAsResource(String resourceName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Resource.
		final String method = "createElementAsResource()";
		ResourceProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(resourceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Resource name \"" + resourceName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(resourceName)) {
					String lMessage = "Resource \"" + resourceName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ResourceProxy(this._mRoot, resourceName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ResourceState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsScenarioUsage(java.lang.String)
	 */
	public ScenarioUsage createElementAsScenarioUsage(String scenarioUsageName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a ScenarioUsage.
		final String method = "createElementAsScenarioUsage()";
		ScenarioUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(scenarioUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ScenarioUsage name \""
							+ scenarioUsageName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(scenarioUsageName)) {
					String lMessage = "ScenarioUsage \"" + scenarioUsageName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ScenarioUsageProxy(this._mRoot, scenarioUsageName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ScenarioUsageState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSection(java.lang.String)
	 */
	public Section createElementAsSection(String sectionName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Section.
		final String method = "createElementAsSection()";
		SectionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(sectionName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Section name \"" + sectionName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(sectionName)) {
					String lMessage = "Section \"" + sectionName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SectionProxy(this._mRoot, sectionName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SectionState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSelectionControl(java.lang.String)
	 */
	public SelectionControl createElementAsSelectionControl(
			String selectionControlName) throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a
		// SelectionControl.
		final String method = "createElementAsSelectionControl()";
		SelectionControlProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(selectionControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SelectionControl name \""
							+ selectionControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(selectionControlName)) {
					String lMessage = "SelectionControl \""
							+ selectionControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SelectionControlProxy(this._mRoot,
						selectionControlName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SelectionControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsServiceUsage(java.lang.String)
	 */
	public ServiceUsage createElementAsServiceUsage(String serviceUsageName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a ServiceUsage.
		final String method = "createElementAsServiceUsage()";
		ServiceUsageProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(serviceUsageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ServiceUsage name \""
							+ serviceUsageName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(serviceUsageName)) {
					String lMessage = "ServiceUsage \"" + serviceUsageName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ServiceUsageProxy(this._mRoot, serviceUsageName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(ServiceUsageState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsSimpleControl(java.lang.String)
	 */
	public SimpleControl createElementAsSimpleControl(String simpleControlName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a SimpleControl.
		final String method = "createElementAsSimpleControl()";
		SimpleControlProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(simpleControlName);
				} catch (IllegalNamingException ex) {
					String lMessage = "SimpleControl name \""
							+ simpleControlName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(simpleControlName)) {
					String lMessage = "SimpleControl \"" + simpleControlName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new SimpleControlProxy(this._mRoot, simpleControlName,
						this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(SimpleControlState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsStateAnd(java.lang.String)
	 */
	public StateAnd createElementAsStateAnd(String stateAndName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a StateAnd.
		final String method = "createElementAsStateAnd()";
		StateAndProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(stateAndName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateAnd name \"" + stateAndName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(stateAndName)) {
					String lMessage = "StateAnd \"" + stateAndName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new StateAndProxy(this._mRoot, stateAndName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(StateAndState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsStateOR(java.lang.String)
	 */
	public StateOR createElementAsStateOR(String stateORName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a StateOR.
		final String method = "createElementAsStateOR()";
		StateORProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(stateORName);
				} catch (IllegalNamingException ex) {
					String lMessage = "StateOR name \"" + stateORName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(stateORName)) {
					String lMessage = "StateOR \"" + stateORName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new StateORProxy(this._mRoot, stateORName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(StateORState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsText(java.lang.String)
	 */
	public Text createElementAsText(String textName) throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a Text.
		final String method = "createElementAsText()";
		TextProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(textName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Text name \"" + textName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(textName)) {
					String lMessage = "Text \"" + textName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TextProxy(this._mRoot, textName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(TextState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see com.sap.ide.metamodel.composition.composition.Unit#createElementAsTextEdit(java.lang.String)
	 */
	public TextEdit createElementAsTextEdit(String textEditName)
			throws CreateException {

		// Same sequence and failure rules as createElementAsReadonlyControl, for a TextEdit.
		final String method = "createElementAsTextEdit()";
		TextEditProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TextEdit name \"" + textEditName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasElement(textEditName)) {
					String lMessage = "TextEdit \"" + textEditName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new TextEditProxy(this._mRoot, textEditName, this);
				this.getElementsCollection().add(lProxy);
				this.getUnitState().getElementsCollection().add(
						(TextEditState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Elements", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


  public Toolbar createElementAsToolbar(String pToolbarName)
    throws CreateException {
    final String method = "createElementAsToolbar()";

    synchronized (_mMetamodel) {
      try {
        // Any DataStateException from here or from _createState is wrapped into a CreateException
        // at the outer catch.
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pToolbarName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Toolbar name \""
              + pToolbarName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        // The duplicate check covers Elements only. A Resource or resource-side Translation with
        // the same name does not block creation.
        if (hasElement(pToolbarName)) {
          String lMessage =
            "Toolbar \""
              + pToolbarName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        // The proxy goes into the buffer and its state into UnitState. Both collections must stay
        // in step, because _removeElement removes from both.
        ToolbarProxy lProxy = new ToolbarProxy(_mRoot, pToolbarName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((ToolbarState)lProxy._createState());    
      
        // Events fire only after both collections hold the child, so listeners can already find
        // it. The parent's sub-object event precedes the child's own creation event.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Translation createElementAsTranslation(String pTranslationName)
    throws CreateException {
    final String method = "createElementAsTranslation()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pTranslationName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Translation name \""
              + pTranslationName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasElement(pTranslationName)) {
          String lMessage =
            "Translation \""
              + pTranslationName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        TranslationProxy lProxy = new TranslationProxy(_mRoot, pTranslationName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((TranslationState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public UnboundControl createElementAsUnboundControl(
    String pUnboundControlName)
    throws CreateException {
    final String method = "createElementAsUnboundControl()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pUnboundControlName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "UnboundControl name \""
              + pUnboundControlName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasElement(pUnboundControlName)) {
          String lMessage =
            "UnboundControl \""
              + pUnboundControlName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        UnboundControlProxy lProxy =
          new UnboundControlProxy(_mRoot, pUnboundControlName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((UnboundControlState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Resource createResourceAsResource(String pResourceName)
    throws CreateException {
    final String method = "createResourceAsResource()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pResourceName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Resource name \""
              + pResourceName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasResource(pResourceName)) {
          String lMessage =
            "Resource \""
              + pResourceName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        ResourceProxy lProxy = new ResourceProxy(_mRoot, pResourceName, this);

        // add child to buffer
        getResourcesCollection().add(lProxy);

        // add child state as well
        getUnitState().getResourcesCollection().add((ResourceState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Resources", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * This creates the same TranslationProxy type as createElementAsTranslation but files it under
   * Resources. Name uniqueness is checked only against Resources.
   */
  public Translation createResourceAsTranslation(String pTranslationName)
    throws CreateException {
    final String method = "createResourceAsTranslation()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pTranslationName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Translation name \""
              + pTranslationName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasResource(pTranslationName)) {
          String lMessage =
            "Translation \""
              + pTranslationName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        TranslationProxy lProxy = new TranslationProxy(_mRoot, pTranslationName, this);

        // add child to buffer
        getResourcesCollection().add(lProxy);

        // add child state as well
        getUnitState().getResourcesCollection().add((TranslationState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Resources", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Returns null without creating the collection, so a read never turns an empty aggregation into
   * a non-null one.
   */
  public Element getElement(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return null;

      return (Element) mElements.get(pName);
    }
  }

  public Element[] getElements() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return new Element[0];

      //noinspection RedundantCast 
      return (Element[]) mElements.toArray(new Element[0]);
    }
  }

  /**
   * Creates the collection on first use. There is no locking here, so only call it while holding
   * the metamodel lock, as the create methods do.
   */
  MetamodelCollection getElementsCollection() {
    if (mElements == null)
      mElements = new AggregationCollectionImpl(this, "Elements");

    return mElements;
  }

  public Resource getResource(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return null;

      return (Resource) mResources.get(pName);
    }
  }

  public Resource[] getResources() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return new Resource[0];

      //noinspection RedundantCast
      return (Resource[]) mResources.toArray(new Resource[0]);
    }
  }

  MetamodelCollection getResourcesCollection() {
    if (mResources == null)
      mResources = new AggregationCollectionImpl(this, "Resources");

    return mResources;
  }

  /**
   * getElement takes the same monitor again; Java monitors are reentrant, so this cannot deadlock.
   */
  public boolean hasElement(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return getElement(pName) != null;
    }
  }

  public int getElementCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return 0;
      else
        return mElements.size();
    }
  }

  public boolean hasResource(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return getResource(pName) != null;
    }
  }

  public int getResourceCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return 0;
      else
        return mResources.size();
    }
  }

  /**
   * getGmlParent performs the read preparation and may rewrite the stored reference.
   */
  public boolean hasGmlParent() {
    synchronized (_mMetamodel) {
      return getGmlParent() != null;
    }
  }

  public void setGmlParent(Unit pObject) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // getGmlParent() may itself rewrite the stored reference before the comparison below.
      UnitProxy lOldProxy = (UnitProxy) getGmlParent();
      // The null case tests the stored reference, not the resolved proxy. Clearing an unresolvable
      // parent (resolved proxy null, stored reference non-null) therefore still proceeds and fires
      // an event.
      if ((pObject == null && getUnitState().getGmlParent() == null)
        || (pObject != null && pObject == lOldProxy))
        return;

      UnitProxy lNewProxy = (UnitProxy) pObject;
      
      if (lNewProxy != null) {
        // check if both objects are in the same address space
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          // IllegalObjectException is not declared in the throws clause, so it reaches the caller
          // as an unchecked exception. By then nothing has been changed.
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // Only the reference is stored, not the proxy, so the parent can later be unloaded and
        // resolved again.
        getUnitState().setGmlParent(lNewProxy._getReference());
      } else {
        getUnitState().setGmlParent(null);
      }
      // The object is marked MODIFIED only after the reference is written. The event carries the
      // old key (null when there was no parent or it was unresolved) and the new proxy, which may
      // be null.
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        
        _notifyReferencedObjectChanged("GmlParent", lKey, lNewProxy);
      }
    }
  }

  /**
   * Reading has a side effect on the stored reference. If the target is not in memory and the
   * reference is not yet unresolvable, it is replaced by an unresolvable reference built from
   * package, name, type and path, and null is returned. If the target is found and the stored
   * reference was unresolvable, it is swapped back to the target's normal reference. Neither swap
   * marks the data state MODIFIED.
   */
  public Unit getGmlParent() {
    final String method = "getGmlParent()";

    synchronized (_mMetamodel) {
      _prepareForRead();

      UnitProxy lResult = null;
      if (getUnitState().getGmlParent() != null) {
        ReferenceManager.Reference lReference = getUnitState().getGmlParent();
        if (_mMetamodel.objectExists(lReference)) {
          // object is in memory
          lResult = (UnitProxy) _mMetamodel.getObjectFromKey(lReference);
        }

        // A reference that is already unresolvable is left as it is when the target is still
        // missing.
        if (lResult == null 
          && ! (lReference instanceof ReferenceManager.UnresolvableReference)) {
            
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                  lReference.getMDOName(),
                                                                                                  lReference.getMDOType(),
                                                                                                 lReference.getPath());
          getUnitState().setGmlParent(unresolvableRef);
        }	
        else if (lResult != null) {
          if (lReference instanceof ReferenceManager.UnresolvableReference) {
            getUnitState().setGmlParent(lResult._getReference());
          }
        }
      }

      return lResult;
    }
  }

  @Override
  public void _delete(boolean pUnsetAssociations) throws DeleteException {
    // delegate to super class
    super._delete(pUnsetAssociations);
  }

  /**
   * Not synchronized here; callers are expected to hold the metamodel lock. Removing a child that
   * is absent, or from an empty collection, is a silent no-op with no event and no state change.
   */
  void _removeElement(ElementProxy pChild) {
    _prepareForModify();

    if (mElements == null || !mElements.contains(pChild))
      return;

    mElements.remove(pChild);
    // Resetting to null keeps the rule that an empty aggregation is represented as null, which
    // getElement, getElementCount and _isEqualTo rely on.
    if (mElements.isEmpty())
      mElements = null;

    // remove state
    getUnitState().getElementsCollection().remove((ElementState)pChild._getState());
    
    // check if state subcollection should be freed
    if (getUnitState().getElementsCollection().isEmpty())
         getUnitState().freeElementsCollection();
      
    if (_mRoot.isEventingEnabled())
      _notifySubObjectDeleted("Elements", pChild);

    _setDataState(DataState.MODIFIED);
  }

  void _removeResource(ResourceProxy pChild) {
    _prepareForModify();

    if (mResources == null || !mResources.contains(pChild))
      return;

    mResources.remove(pChild);
    // Same null-when-empty rule as for Elements; the state subcollection is freed to match.
    if (mResources.isEmpty())
      mResources = null;

    // remove state
    getUnitState().getResourcesCollection().remove((ResourceState)pChild._getState());
    
    // check if state subcollection should be freed
    if (getUnitState().getResourcesCollection().isEmpty())
      getUnitState().freeResourcesCollection();

    if (_mRoot.isEventingEnabled())
      _notifySubObjectDeleted("Resources", pChild);

    _setDataState(DataState.MODIFIED);
  }

  @Override
  public boolean _isEqualTo(final DevelopmentObject pObject,
                            final CompareService pCompareService,
                            final boolean pIsRootObject) {
    // check primitive properties of super class
    if (!super._isEqualTo(pObject, pCompareService, pIsRootObject))
      return false;

    UnitProxy lProxy = (UnitProxy) pObject;

    // check primitive properties of this class
    if (!_mState.isEqualTo(lProxy._mState, pIsRootObject))
      return false;

    // first check if children are taken into account
    if (pCompareService.getIncludeChildren()) {
      // check multiple aggregation Elements
      // handle null values
      if ((mElements == null && lProxy.mElements != null)
        || (mElements != null && lProxy.mElements == null))
        return false;

      if (mElements != null && lProxy.mElements != null) {
        // check size
        if (mElements.size() != lProxy.mElements.size())
          return false;
          
        // Children are matched by name, not position, so ordering does not matter. Equal sizes
        // plus every name found on the other side give a one-to-one match as long as names are
        // unique within the collection.
        Iterator it = mElements.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mElements.get(lFirstProxy.getName());
          if (lSecondProxy == null)
            return false;
              
          // Children are compared with pIsRootObject false, so only this call treats its object as
          // the root.
          if (!lFirstProxy._isEqualTo(lSecondProxy, pCompareService, false))
            return false;
        }
      }

      // check multiple aggregation Resources
      // handle null values
      if ((mResources == null && lProxy.mResources != null)
        || (mResources != null && lProxy.mResources == null))
        return false;
        
      if (mResources != null && lProxy.mResources != null) {
        // check size
        if (mResources.size() != lProxy.mResources.size())
          return false;
          
        Iterator it = mResources.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mResources.get(lFirstProxy.getName());
          if (lSecondProxy == null)
            return false;
              
          if (!lFirstProxy._isEqualTo(lSecondProxy, pCompareService, false))
            return false;
        }
      }
    }

    // now check if associations are taken into account
    if (pCompareService.getIncludeAssociations()) {
      // check single association GmlParent
        
      // if compared objects are in different address spaces
      if (getMetamodel() != lProxy.getMetamodel()) {
        // Proxies from different address spaces are never identical, so outside inner objects
        // parents are compared by key. The XOR rejects the case where exactly one side has a
        // parent.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getGmlParent();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getGmlParent(); 

        if (object1 != null || object2 != null) {
          if (object1 == null ^ object2 == null)
            return false;

          // Parents inside the compared trees are matched through the compare service rather than
          // by key, since their keys may differ between the two trees.
          if (pCompareService.isInnerObject1(object1)
            && pCompareService.isInnerObject2(object2)) {
            if (!pCompareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            if (!object1._getKey().equals(object2._getKey()))
              return false;
          }
        }
        
      // both objects are in same address space
      } else {
        // Within one address space, parents that are not inner objects must be the same proxy
        // instance. Two null parents fall through to the identity check and compare equal.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getGmlParent();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getGmlParent();       
          
        if (pCompareService.isInnerObject1(object1)
          && pCompareService.isInnerObject2(object2)) {
          if (!pCompareService.associateSameInnerObject(object1, object2))
            return false;
        } else {
          if (object1 != object2)
            return false;
        }
      }
    }
      
    return true;
  }

  @Override
  public void _compareTo(final DevelopmentObjectProxy pObject,
                         final CompareService pCompareService,
                         final boolean pIsRootObject) {
    // mElements and mResources may be null; they are passed as they are to the compare service.
    UnitProxy lProxy = (UnitProxy) pObject;

    // check primitive properties of super class
    super._compareTo(pObject, pCompareService, pIsRootObject);

    // first check if children are taken into account
    if (pCompareService.getIncludeChildren()) {
      // check multiple aggregation Elements
      pCompareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Elements",
        mElements,
        lProxy.mElements);

      // check multiple aggregation Resources
      pCompareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Resources",
        mResources,
        lProxy.mResources);

    }

    // now check if associations are taken into account
    if (pCompareService.getIncludeAssociations()) {
      // check single association GmlParent
      pCompareService.computeDeltaForSingleAssociation(
        this,
        "GmlParent",
        (DevelopmentObjectProxy) getGmlParent(),
        (DevelopmentObjectProxy) lProxy.getGmlParent(),
          getUnitState().getGmlParent(),
          lProxy.getUnitState().getGmlParent());
    }
  }

  /**
   * Get short-cut to state as UnitState.
   * @return Returns the UnitState.
   */
  private UnitState getUnitState() {
    return (UnitState) _mState;
  }

  @Override
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Internal method to query static meta class.
   * @return Returns the MetaClass.
   */
  public static MetaClassImpl _getMetaClass() {
    // Shared by all instances, since it is static.
    return MetaClassHolder.metaClass;
  }

  /**
   * Internal method to get the class name as string.
   * @return class name
   */
  @Override
  public String _getClassName() {
    return "Unit";
  }

  /**
   * Runs the metamodel safeguards of the super class on the current object.
   * @return vector of exceptions
   */
  @Override
  public Vector _validate() {
    // Unit adds no checks of its own; only the super class result is returned.
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      // check primitive properties of super class
      lResult.addAll(super._validate());

      return lResult;
    }
  }

  /**
   * Internal method to get string representation of object.
   * @return string representation
   */
  @Override
  public String _toString() {
    // Every getter below takes the metamodel lock and prepares for read, so building this text can
    // trigger loading.
    StringBuffer lText = new StringBuffer();

    lText.append("Unit[" + _getDataState() + "]:" + " Key="
      + _getKey()
      + System.getProperty("line.separator"));

    // output primitive properties
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
