package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import java.util.Iterator;

/**
 * Proxy for a UI element that holds an ordered list of child element proxies and at most one
 * layout proxy. Both are reconciled against the state on every injection: proxies are reused by
 * name, created when new, and deleted when gone.
 */
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer
{
	/**
	 * Holds the child proxies in state order. It is null when the last injected state had no
	 * children.
	 */
	private OrderedAggregationCollectionImpl mChildren = null;
	/**
	 * Holds the proxy for the container's single layout. It is null when the state has no layout.
	 */
	private LayoutProxy mLayout = null;
	
	/**
	 * Rebuilds the child UI element proxies and the layout proxy from the given state.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The new state is stored before super._injectState runs, so this field already holds it
		// while the superclass injects.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		DevelopmentObjectState lState = null;
		// possible mChildren members which are not present in updated member list
		OrderedAggregationCollectionImpl lPreviousChildren = null;
		OrderedAggregationCollectionImpl lOrderedChildren = null;
		if(mChildren != null) 
		{
			try 
			{
				// This snapshot of the current children is what tells deleted members apart. Every
				// proxy reused below is removed from it, so whatever remains after the loop no
				// longer appears in the new state.
				lPreviousChildren = (OrderedAggregationCollectionImpl) mChildren.clone();
			} 
			catch (CloneNotSupportedException ex) { }
		}
		// check if there are any children
		if (getUIElementContainerState().hasChild())
		{
			// The collection is rebuilt on every injection, so its order always follows the order
			// of the state's child collection, not the previous order.
			lOrderedChildren = new OrderedAggregationCollectionImpl(this, "Children");
			try
			{
				// The loop runs over a copy of the state's child collection, so it is not walking
				// the live collection while child injection runs.
				stateCollection = (MetamodelCollection) getUIElementContainerState().getChildrenCollection().clone();
			}
			catch (CloneNotSupportedException ex) {}
			// This loop is reached only when the state reports children, so an empty container
			// never builds a child collection.
			for (Iterator it = stateCollection.iterator(); it.hasNext();)
			{
				Object lObject = it.next();
				// The match is on the exact runtime class, not instanceof, so a subclass state
				// never falls into its parent type's branch. A state whose class has no branch
				// gets no proxy. If an earlier proxy had that name, it stays in the snapshot and
				// is deleted below.
				if (lObject.getClass() == BusinessGraphicsState.class)
				{
					BusinessGraphicsState lState2 = (BusinessGraphicsState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						// Existing proxies are matched by lower-cased name, so a child keeps the
						// same proxy object across re-injections. The match ignores type: a reused
						// proxy keeps the class it was first created with, even if the state now
						// has a different class.
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						// A new proxy shares this container's root and has this container as its
						// parent.
						lProxy = new BusinessGraphicsProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						// Removing the proxy from the snapshot marks it as still present, so it is
						// not deleted after the loop.
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					// For example, parent path "Root/Child:Group1" and name "Button1" give
					// "Root/Child:Group1/Child:Button1". A null parent path gives just
					// "Child:Button1".
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					// The proxy is cached under its path before its state is injected, so the
					// cache entry already exists while that child injects its own nested children
					// and layout.
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ButtonState.class)
				{
					ButtonState lState2 = (ButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ButtonProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == CaptionState.class)
				{
					CaptionState lState2 = (CaptionState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CaptionProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == CheckBoxState.class)
				{
					CheckBoxState lState2 = (CheckBoxState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CheckBoxProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == CheckBoxGroupState.class)
				{
					CheckBoxGroupState lState2 = (CheckBoxGroupState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CheckBoxGroupProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == DropDownByIndexState.class)
				{
					DropDownByIndexState lState2 = (DropDownByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new DropDownByIndexProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == DropDownByKeyState.class)
				{
					DropDownByKeyState lState2 = (DropDownByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new DropDownByKeyProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == GroupState.class)
				{
					GroupState lState2 = (GroupState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new GroupProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == IFrameState.class)
				{
					IFrameState lState2 = (IFrameState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new IFrameProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ImageState.class)
				{
					ImageState lState2 = (ImageState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ImageProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == InputFieldState.class)
				{
					InputFieldState lState2 = (InputFieldState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new InputFieldProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == InvisibleElementState.class)
				{
					InvisibleElementState lState2 = (InvisibleElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new InvisibleElementProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == LabelState.class)
				{
					LabelState lState2 = (LabelState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LabelProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == LinkToActionState.class)
				{
					LinkToActionState lState2 = (LinkToActionState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LinkToActionProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == LinkToURLState.class)
				{
					LinkToURLState lState2 = (LinkToURLState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LinkToURLProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == RadioButtonState.class)
				{
					RadioButtonState lState2 = (RadioButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
				{
					RadioButtonGroupByIndexState lState2 = (RadioButtonGroupByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
				{
					RadioButtonGroupByKeyState lState2 = (RadioButtonGroupByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ScrollContainerState.class)
				{
					ScrollContainerState lState2 = (ScrollContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ScrollContainerProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TabStripState.class)
				{
					TabStripState lState2 = (TabStripState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TabStripProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TableState.class)
				{
					TableState lState2 = (TableState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TableProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TextEditState.class)
				{
					TextEditState lState2 = (TextEditState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TextEditProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TextViewState.class)
				{
					TextViewState lState2 = (TextViewState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TextViewProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ToolBarButtonState.class)
				{
					ToolBarButtonState lState2 = (ToolBarButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarButtonProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
				{
					ToolBarDropDownByIndexState lState2 = (ToolBarDropDownByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
				{
					ToolBarDropDownByKeyState lState2 = (ToolBarDropDownByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ToolBarInputFieldState.class)
				{
					ToolBarInputFieldState lState2 = (ToolBarInputFieldState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarInputFieldProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TransparentContainerState.class)
				{
					TransparentContainerState lState2 = (TransparentContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TransparentContainerProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TrayState.class)
				{
					TrayState lState2 = (TrayState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TrayProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == TreeState.class)
				{
					TreeState lState2 = (TreeState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TreeProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == UIElementState.class)
				{
					UIElementState lState2 = (UIElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new UIElementProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == UIElementContainerState.class)
				{
					UIElementContainerState lState2 = (UIElementContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new UIElementContainerProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					// A nested container recurses into this same method for its own children and
					// layout.
					lProxy._injectState(childPath, lState2);
				}
				else if (lObject.getClass() == ViewContainerUIElementState.class)
				{
					ViewContainerUIElementState lState2 = (ViewContainerUIElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lState2.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ViewContainerUIElementProxy(_mRoot, lState2.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lState2.getName() : "Child:" + lState2.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lState2);
				}
			}
			// The field is swapped only after the loop, so every lookup above searches the old set
			// of children. The new collection holds exactly the state's children, in the state's
			// order.
			mChildren = lOrderedChildren;
		}
		else
		{
			// With no children in the state, the field becomes null, and every proxy from the
			// snapshot is deleted in the loop below.
			mChildren = null;
		}
		if (lPreviousChildren != null)
		{
			// Each leftover proxy is deleted. A proxy already HOLLOW is skipped, so an element
			// deleted earlier is not deleted a second time.
			for (Iterator it = lPreviousChildren.iterator(); it.hasNext();)
			{
				UIElementProxy proxy = (UIElementProxy) it.next();
				// mark member as deleted iff it is not yet deleted
				if(proxy._getDataState() != DataState.HOLLOW)
				{
					// Call deleteInternal directly from here
					proxy._deleteInternal();
				}
			}
		}
		// check if there was an object before
		if (mLayout != null)
		{
			// check if the object exists in the current state and if the name match
			Object lObject = getUIElementContainerState().getLayout();
			
			// The layout proxy is replaced when the state has no layout, or when the layout name
			// differs ignoring case. With a matching name, the proxy is kept even if the layout
			// class differs.
			if(lObject == null || ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mLayout.getName()) == false)
			{
				// The outgoing layout is deleted only if it is not already HOLLOW, the same rule
				// used for removed children.
				if(mLayout._getDataState() != DataState.HOLLOW)
				{
					mLayout._deleteInternal();
				}
				if (lObject != null)
				{
					lState = (DevelopmentObjectState) lObject;
					if (lState.getClass() == FlowLayoutState.class)
					{
						mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == GridLayoutState.class)
					{
						mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == LayoutState.class)
					{
						mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == RasterLayoutState.class)
					{
						mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
					}
					// The layout path has no name segment. For example, parent path
					// "Root/Child:Group1" gives "Root/Child:Group1/Layout", and a null parent
					// gives "Layout".
					String childPath = parentPath != null ? parentPath + "/Layout"  : "Layout";
					// The new layout proxy is cached before its state is injected, in the same
					// order as for children.
					_getMDO().cachePut(childPath, mLayout);
					mLayout._injectState(childPath, lState);
				}
				else
				{
					// The state no longer has a layout, so the field is cleared after the old
					// proxy has been deleted.
					mLayout = null;
				}
			}
			else
			{
				// This branch keeps the same layout proxy and only re-caches it and re-injects the
				// new state under the current path.
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/Layout" : "Layout";
					_getMDO().cachePut(childPath , mLayout);
					// The cast is guarded by the instanceof check above it.
					mLayout._injectState(childPath , (DevelopmentObjectState) lObject);
				}
			}
		}
		// check if there is a new object
		else if (getUIElementContainerState().getLayout() != null)
		{
			Object lObject = getUIElementContainerState().getLayout();
			lState = (DevelopmentObjectState) lObject;
			// The layout proxy class is chosen by the exact class of the layout state, as with
			// children.
			if (lState.getClass() == FlowLayoutState.class)
			{
				mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == GridLayoutState.class)
			{
				mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == LayoutState.class)
			{
				mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == RasterLayoutState.class)
			{
				mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
			}
			String ldataPath = parentPath != null ? parentPath + "/Layout" : "Layout";
			_getMDO().cachePut(ldataPath, mLayout);
			mLayout._injectState(ldataPath, lState);
		}
		
		// The proxy is marked SYNCED only after all children and the layout have been reconciled
		// and injected.
		_setDataState(DataState.SYNCED);
	}


}
