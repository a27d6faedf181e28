package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import java.util.Iterator;

/**
 * Keeps one proxy per element and one per resource of a unit, matching proxies to state entries by
 * name. The two collections start null and are filled lazily while state is injected.
 */
abstract class UnitProxy
	extends TransObjectProxy
	implements Unit
{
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
					lNew._injectState(lNewContextPath,(ActionState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ActionGroupState)lCurrent);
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
					lNew._injectState(lNewContextPath,(BOInfoshapeState)lCurrent);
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
					lNew._injectState(lNewContextPath,(BOInfoshapeUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(BaseUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(BindLinkState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ButtonState)lCurrent);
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
					lNew._injectState(lNewContextPath,(CheckBoxState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ComponentUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(CompositeStateState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ConfigurationState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ConfigurationItemState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ControlGroupState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ControlPropertiesState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ControlSetState)lCurrent);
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
					lNew._injectState(lNewContextPath,(DataLinkState)lCurrent);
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
					lNew._injectState(lNewContextPath,(DataPortState)lCurrent);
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
					lNew._injectState(lNewContextPath,(DatePickerState)lCurrent);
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
					lNew._injectState(lNewContextPath,(DirectPlugState)lCurrent);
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
					lNew._injectState(lNewContextPath,(DropDownState)lCurrent);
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
						lNew = ((ElementProxy)new ElementProxy(_mRoot,lCurrent.getName(),this));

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
					lNew._injectState(lNewContextPath,(ElementState)lCurrent);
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
					lNew._injectState(lNewContextPath,(EventInportState)lCurrent);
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
					lNew._injectState(lNewContextPath,(EventOutportState)lCurrent);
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
					lNew._injectState(lNewContextPath,(EventPortState)lCurrent);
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
					lNew._injectState(lNewContextPath,(FieldState)lCurrent);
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
					lNew._injectState(lNewContextPath,(GlobalUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(HyperlinkState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ImageLoaderState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InfoshapeState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InplugState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InportState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InputControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InputFieldState)lCurrent);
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
					lNew._injectState(lNewContextPath,(InteractorState)lCurrent);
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
					lNew._injectState(lNewContextPath,(MappingState)lCurrent);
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
					lNew._injectState(lNewContextPath,(MeltingGroupState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ModuleUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(NavigationLinkState)lCurrent);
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
					lNew._injectState(lNewContextPath,(NoteState)lCurrent);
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
					lNew._injectState(lNewContextPath,(OutplugState)lCurrent);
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
					lNew._injectState(lNewContextPath,(OutportState)lCurrent);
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
					lNew._injectState(lNewContextPath,(PlainTextState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ProgressBarState)lCurrent);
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
					lNew._injectState(lNewContextPath,(PropertyBagItemState)lCurrent);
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
					lNew._injectState(lNewContextPath,(RadioGrpState)lCurrent);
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
					lNew._injectState(lNewContextPath,(RangeControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ReadonlyControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(RefInfoshapeState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ResourceState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ScenarioUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(SectionState)lCurrent);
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
					lNew._injectState(lNewContextPath,(SelectionControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ServiceUsageState)lCurrent);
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
					lNew._injectState(lNewContextPath,(SimpleControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(StateAndState)lCurrent);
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
					lNew._injectState(lNewContextPath,(StateORState)lCurrent);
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
					lNew._injectState(lNewContextPath,(TextState)lCurrent);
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
					lNew._injectState(lNewContextPath,(TextEditState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ToolbarState)lCurrent);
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
					lNew._injectState(lNewContextPath,(TranslationState)lCurrent);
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
					lNew._injectState(lNewContextPath,(UnboundControlState)lCurrent);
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
					lNew._injectState(lNewContextPath,(ResourceState)lCurrent);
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
					lNew._injectState(lNewContextPath,(TranslationState)lCurrent);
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
	 * Element proxies of this unit, looked up by lowercased name. It is null until the first
	 * injection that finds elements, and again after an injection whose state has none.
	 */
	private AggregationCollectionImpl mElements = null;
	/**
	 * Resource proxies of this unit, kept separately from the elements. It becomes null again
	 * whenever the injected state has no resources.
	 */
	private AggregationCollectionImpl mResources = null;
}
