package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import java.util.Iterator;

// This file is an excerpt of the ViewProxy class. It covers the injection of a view's
// state: it refreshes the context menu proxies and the root UI element container
// proxy from the view state, then resolves the parent reference.
// Members used here but declared elsewhere in the class:
//   public void cacheInvalidate()
//   private ViewState getViewState()
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

	// caching
	private OrderedAggregationCollectionImpl mContextMenus = null;
    /**
     * Cached proxy of the view's root UI element container. It is null when the view state holds
     * none, and it is replaced whenever the state's root element has a different name.
     */
    private ViewElementProxy mRootUIElementContainer = null;

	/**
	 * Rebuilds this view proxy from a freshly loaded state. parentPath is the cache path prefix
	 * for the children and may be null, in which case child paths start at the child segment.
	 * Existing child proxies are reused by name, new ones are created, and stale ones are deleted.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The cache is invalidated and the new state stored before super._injectState and before
		// every getViewState() call below. Everything this method reads from the view state
		// therefore comes after this assignment.
		cacheInvalidate();
		_mState = state;

		// The superclass injection runs before the aggregated children are rebuilt, so the base
		// part of the object is already refreshed when the child proxies are created with this
		// object as their parent.
		super._injectState(parentPath, state);

		// deal with aggregated objects

        MetamodelCollection stateCollection = null;
		// Both stay null unless there were cached proxies or the state has context menus. The
		// deletion pass and the assignment after the loop depend on this.
		OrderedAggregationCollectionImpl lPreviousContextMenus = null;
		OrderedAggregationCollectionImpl lOrderedContextMenus = null;

		// save instances of children before loading new ones
		if (mContextMenus != null)
			try {
				// The clone is taken before any lookup so that the loop can tick off reused
				// proxies by removing them from this copy while mContextMenus stays intact for the
				// name lookups that follow. Whatever is still in the copy after the loop had no
				// state element with a matching name (or a state class that matched no branch) and
				// is deleted in the pass after the loop. When mContextMenus is null this stays
				// null and that pass is skipped.
				lPreviousContextMenus = (OrderedAggregationCollectionImpl)mContextMenus.clone();
			} catch (CloneNotSupportedException ex) {}

		// Context menus are rebuilt only when the view state reports that it has any. Otherwise
		// the cache is cleared in the else branch below.
		if (getViewState().hasContextMenu()) {

			// A fresh collection is built on every injection instead of editing mContextMenus in
			// place. Its second argument names the aggregation the collection holds.
			lOrderedContextMenus = new OrderedAggregationCollectionImpl(this, "ContextMenus");

			// get collection
            try {
                // The loop iterates over a clone of the state's collection rather than over the
                // state's own collection, while each child's _injectState runs inside the loop.
                stateCollection = (MetamodelCollection)getViewState().getContextMenusCollection().clone();
            } catch (CloneNotSupportedException ex) {}

            // add every contained object of the collection to this object
            for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                ViewElementProxy lProxy;
                Object lObject = it.next();

                // Each branch tests the exact runtime class with getClass() == rather than
                // instanceof, so a subclass state never falls into the branch of its base class,
                // and the order of the branches has no effect on the result. A state element whose
                // class matches no branch is skipped: it gets no proxy and is left out of the new
                // collection. A cached proxy with the same name is then not removed from
                // lPreviousContextMenus, so it is deleted after the loop.
                if (lObject.getClass() == BusinessGraphicsState.class) {
                    BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					// The proxy is appended in the order the state collection iterates, so the new
					// collection follows the state's order, not the order of the old cache.
					lOrderedContextMenus.add(lProxy);
					// The child path is the view's path plus "/ContextMenu:" and the element name
					// as given, not lower-cased. For example, parentPath "Views/MainView" and name
					// "Ctx1" give "Views/MainView/ContextMenu:Ctx1". With a null parentPath the
					// result is just "ContextMenu:Ctx1".
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					// The proxy is registered in the cache under its path before its own
					// _injectState runs, so it can already be found by that path while its subtree
					// is being loaded. A second element with the same name would overwrite the
					// entry under the same key.
					_getMDO().cachePut(childPath, lProxy);
                    // The child is injected after it has been added and cached. Its own children
                    // are then built recursively with childPath as their parent path.
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ButtonState.class) {
                    ButtonState lState = (ButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CaptionState.class) {
                    CaptionState lState = (CaptionState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CategoryState.class) {
                    CategoryState lState = (CategoryState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CategoryProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CheckBoxState.class) {
                    CheckBoxState lState = (CheckBoxState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CheckBoxGroupState.class) {
                    CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == DropDownByIndexState.class) {
                    DropDownByIndexState lState = (DropDownByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == DropDownByKeyState.class) {
                    DropDownByKeyState lState = (DropDownByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == FlowDataState.class) {
                    FlowDataState lState = (FlowDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new FlowDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == FlowLayoutState.class) {
                    FlowLayoutState lState = (FlowLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GridDataState.class) {
                    GridDataState lState = (GridDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GridDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GridLayoutState.class) {
                    GridLayoutState lState = (GridLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GroupState.class) {
                    GroupState lState = (GroupState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GroupProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == IFrameState.class) {
                    IFrameState lState = (IFrameState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ImageState.class) {
                    ImageState lState = (ImageState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ImageProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == InputFieldState.class) {
                    InputFieldState lState = (InputFieldState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == InvisibleElementState.class) {
                    InvisibleElementState lState = (InvisibleElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LabelState.class) {
                    LabelState lState = (LabelState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LabelProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LayoutState.class) {
                    LayoutState lState = (LayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LayoutDataState.class) {
                    LayoutDataState lState = (LayoutDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LayoutDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LinkToActionState.class) {
                    LinkToActionState lState = (LinkToActionState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LinkToURLState.class) {
                    LinkToURLState lState = (LinkToURLState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == NumericValueState.class) {
                    NumericValueState lState = (NumericValueState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == PointState.class) {
                    PointState lState = (PointState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new PointProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonState.class) {
                    RadioButtonState lState = (RadioButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
                    RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
                    RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RasterDataState.class) {
                    RasterDataState lState = (RasterDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RasterDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RasterLayoutState.class) {
                    RasterLayoutState lState = (RasterLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ScrollContainerState.class) {
                    ScrollContainerState lState = (ScrollContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == SeriesState.class) {
                    SeriesState lState = (SeriesState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == SimpleSeriesState.class) {
                    SimpleSeriesState lState = (SimpleSeriesState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TabState.class) {
                    TabState lState = (TabState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TabProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TabStripState.class) {
                    TabStripState lState = (TabStripState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TableState.class) {
                    TableState lState = (TableState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TableProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TableColumnState.class) {
                    TableColumnState lState = (TableColumnState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TableColumnProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TextEditState.class) {
                    TextEditState lState = (TextEditState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TextViewState.class) {
                    TextViewState lState = (TextViewState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TimeValueState.class) {
                    TimeValueState lState = (TimeValueState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarState.class) {
                    ToolBarState lState = (ToolBarState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarButtonState.class) {
                    ToolBarButtonState lState = (ToolBarButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
                    ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
                    ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarInputFieldState.class) {
                    ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarSeparatorState.class) {
                    ToolBarSeparatorState lState = (ToolBarSeparatorState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TransparentContainerState.class) {
                    TransparentContainerState lState = (TransparentContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TrayState.class) {
                    TrayState lState = (TrayState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TrayProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeState.class) {
                    TreeState lState = (TreeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeItemTypeState.class) {
                    TreeItemTypeState lState = (TreeItemTypeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeNodeTypeState.class) {
                    TreeNodeTypeState lState = (TreeNodeTypeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == UIElementState.class) {
                    UIElementState lState = (UIElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == UIElementContainerState.class) {
                    UIElementContainerState lState = (UIElementContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ViewContainerUIElementState.class) {
                    ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                // ViewElementState is matched last, but because the match is by exact class, the
                // order has no effect. Only a plain ViewElementState gets a ViewElementProxy here,
                // never one of its subclasses.
                if (lObject.getClass() == ViewElementState.class) {
                    ViewElementState lState = (ViewElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ViewElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }
            }

			// The new collection replaces the cache only after every element has been injected.
			// Lookups inside the loop therefore always see the previous proxies.
			mContextMenus = lOrderedContextMenus;
        }
        else {
            // When the view state reports no context menu, the cache is dropped. Every proxy saved
            // in lPreviousContextMenus is then deleted below, because none was removed from it.
            mContextMenus = null;
        }

		// This pass deletes the proxies whose elements no longer exist in the state. It runs after
		// the new collection is in place, so a deleted proxy is never reachable through
		// mContextMenus.
		if (lPreviousContextMenus != null) {
			for (Iterator it = lPreviousContextMenus.iterator(); it.hasNext();) {
				ViewElementProxy proxy = (ViewElementProxy)it.next();

				// Hollow proxies are skipped and only proxies in another data state get
				// _deleteInternal. A context-menu proxy that was never loaded is simply dropped
				// with the old collection.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}

        // Adjust state for attribute: RootUIElementContainer
        if (mRootUIElementContainer != null) {
            Object lObject = getViewState().getRootUIElementContainer();
            // The name comparison ignores case, which matches the lower-cased lookup used for
            // context menus. As there, the state's class is not compared with the proxy's type, so
            // a same-named root element keeps its existing proxy.
            if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mRootUIElementContainer.getName())) {
                if (lObject instanceof DevelopmentObjectState) {
					// The root container's path has no element name in it: "Views/MainView" gives
					// "Views/MainView/RootUIElementContainer", and a null parentPath gives
					// "RootUIElementContainer". A replaced root container therefore reuses the
					// same cache key, and the new proxy overwrites the old entry.
					String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
					_getMDO().cachePut(childPath, mRootUIElementContainer);
                    mRootUIElementContainer._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }
            else {
				// The old root proxy is deleted only if it is not hollow, the same rule as for
				// context-menu proxies. It is deleted before the replacement is created and cached
				// under the same path.
				if (mRootUIElementContainer._getDataState() != DataState.HOLLOW)
					mRootUIElementContainer._deleteInternal();

                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

                    // The proxy class is chosen by the exact runtime class of the state, so the
                    // chain covers the same state classes as the context-menu loop. A state whose
                    // class matches none of these leaves the field unchanged.
                    if (lState.getClass() == BusinessGraphicsState.class)
                        mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ButtonState.class)
                        mRootUIElementContainer = new ButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CaptionState.class)
                        mRootUIElementContainer = new CaptionProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CategoryState.class)
                        mRootUIElementContainer = new CategoryProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CheckBoxState.class)
                        mRootUIElementContainer = new CheckBoxProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CheckBoxGroupState.class)
                        mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == DropDownByIndexState.class)
                        mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == DropDownByKeyState.class)
                        mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == FlowDataState.class)
                        mRootUIElementContainer = new FlowDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == FlowLayoutState.class)
                        mRootUIElementContainer = new FlowLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GridDataState.class)
                        mRootUIElementContainer = new GridDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GridLayoutState.class)
                        mRootUIElementContainer = new GridLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GroupState.class)
                        mRootUIElementContainer = new GroupProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == IFrameState.class)
                        mRootUIElementContainer = new IFrameProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ImageState.class)
                        mRootUIElementContainer = new ImageProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == InputFieldState.class)
                        mRootUIElementContainer = new InputFieldProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == InvisibleElementState.class)
                        mRootUIElementContainer = new InvisibleElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LabelState.class)
                        mRootUIElementContainer = new LabelProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LayoutState.class)
                        mRootUIElementContainer = new LayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LayoutDataState.class)
                        mRootUIElementContainer = new LayoutDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LinkToActionState.class)
                        mRootUIElementContainer = new LinkToActionProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LinkToURLState.class)
                        mRootUIElementContainer = new LinkToURLProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == NumericValueState.class)
                        mRootUIElementContainer = new NumericValueProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == PointState.class)
                        mRootUIElementContainer = new PointProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonState.class)
                        mRootUIElementContainer = new RadioButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonGroupByIndexState.class)
                        mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonGroupByKeyState.class)
                        mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RasterDataState.class)
                        mRootUIElementContainer = new RasterDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RasterLayoutState.class)
                        mRootUIElementContainer = new RasterLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ScrollContainerState.class)
                        mRootUIElementContainer = new ScrollContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == SeriesState.class)
                        mRootUIElementContainer = new SeriesProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == SimpleSeriesState.class)
                        mRootUIElementContainer = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TabState.class)
                        mRootUIElementContainer = new TabProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TabStripState.class)
                        mRootUIElementContainer = new TabStripProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TableState.class)
                        mRootUIElementContainer = new TableProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TableColumnState.class)
                        mRootUIElementContainer = new TableColumnProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TextEditState.class)
                        mRootUIElementContainer = new TextEditProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TextViewState.class)
                        mRootUIElementContainer = new TextViewProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TimeValueState.class)
                        mRootUIElementContainer = new TimeValueProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarState.class)
                        mRootUIElementContainer = new ToolBarProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarButtonState.class)
                        mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarDropDownByIndexState.class)
                        mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarDropDownByKeyState.class)
                        mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarInputFieldState.class)
                        mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarSeparatorState.class)
                        mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TransparentContainerState.class)
                        mRootUIElementContainer = new TransparentContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TrayState.class)
                        mRootUIElementContainer = new TrayProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeState.class)
                        mRootUIElementContainer = new TreeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeItemTypeState.class)
                        mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeNodeTypeState.class)
                        mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == UIElementState.class)
                        mRootUIElementContainer = new UIElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == UIElementContainerState.class)
                        mRootUIElementContainer = new UIElementContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ViewContainerUIElementState.class)
                        mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ViewElementState.class)
                        mRootUIElementContainer = new ViewElementProxy(_mRoot, lState.getName(), this);
					// The new root proxy is cached before it is injected, as the context-menu
					// children are. Its subtree is then loaded with the RootUIElementContainer
					// path as parent path.
					String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
					_getMDO().cachePut(childPath, mRootUIElementContainer);
                    mRootUIElementContainer._injectState(childPath, lState);
                }
                else {
                    // When the state no longer holds a root container, the field is cleared after
                    // the old proxy has been deleted, so getters see no root container afterwards.
                    mRootUIElementContainer = null;
                }
            }
        } else {
            // This branch is reached only on the first injection, or after the root container was
            // cleared. A proxy is created only when the state holds a root container; otherwise
            // the field stays null.
            if (getViewState().getRootUIElementContainer() != null) {
                Object lObject = getViewState().getRootUIElementContainer();
                DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

                // The same exact-class mapping is used as in the replacement branch above. Both
                // chains must be kept in step with the context-menu loop whenever a state class is
                // added.
                if (lState.getClass() == BusinessGraphicsState.class)
                    mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ButtonState.class)
                    mRootUIElementContainer = new ButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CaptionState.class)
                    mRootUIElementContainer = new CaptionProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CategoryState.class)
                    mRootUIElementContainer = new CategoryProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CheckBoxState.class)
                    mRootUIElementContainer = new CheckBoxProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CheckBoxGroupState.class)
                    mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == DropDownByIndexState.class)
                    mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == DropDownByKeyState.class)
                    mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == FlowDataState.class)
                    mRootUIElementContainer = new FlowDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == FlowLayoutState.class)
                    mRootUIElementContainer = new FlowLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GridDataState.class)
                    mRootUIElementContainer = new GridDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GridLayoutState.class)
                    mRootUIElementContainer = new GridLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GroupState.class)
                    mRootUIElementContainer = new GroupProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == IFrameState.class)
                    mRootUIElementContainer = new IFrameProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ImageState.class)
                    mRootUIElementContainer = new ImageProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == InputFieldState.class)
                    mRootUIElementContainer = new InputFieldProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == InvisibleElementState.class)
                    mRootUIElementContainer = new InvisibleElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LabelState.class)
                    mRootUIElementContainer = new LabelProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LayoutState.class)
                    mRootUIElementContainer = new LayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LayoutDataState.class)
                    mRootUIElementContainer = new LayoutDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LinkToActionState.class)
                    mRootUIElementContainer = new LinkToActionProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LinkToURLState.class)
                    mRootUIElementContainer = new LinkToURLProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == NumericValueState.class)
                    mRootUIElementContainer = new NumericValueProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == PointState.class)
                    mRootUIElementContainer = new PointProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonState.class)
                    mRootUIElementContainer = new RadioButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonGroupByIndexState.class)
                    mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonGroupByKeyState.class)
                    mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RasterDataState.class)
                    mRootUIElementContainer = new RasterDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RasterLayoutState.class)
                    mRootUIElementContainer = new RasterLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ScrollContainerState.class)
                    mRootUIElementContainer = new ScrollContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == SeriesState.class)
                    mRootUIElementContainer = new SeriesProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == SimpleSeriesState.class)
                    mRootUIElementContainer = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TabState.class)
                    mRootUIElementContainer = new TabProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TabStripState.class)
                    mRootUIElementContainer = new TabStripProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TableState.class)
                    mRootUIElementContainer = new TableProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TableColumnState.class)
                    mRootUIElementContainer = new TableColumnProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TextEditState.class)
                    mRootUIElementContainer = new TextEditProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TextViewState.class)
                    mRootUIElementContainer = new TextViewProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TimeValueState.class)
                    mRootUIElementContainer = new TimeValueProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarState.class)
                    mRootUIElementContainer = new ToolBarProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarButtonState.class)
                    mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarDropDownByIndexState.class)
                    mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarDropDownByKeyState.class)
                    mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarInputFieldState.class)
                    mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarSeparatorState.class)
                    mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TransparentContainerState.class)
                    mRootUIElementContainer = new TransparentContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TrayState.class)
                    mRootUIElementContainer = new TrayProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeState.class)
                    mRootUIElementContainer = new TreeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeItemTypeState.class)
                    mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeNodeTypeState.class)
                    mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == UIElementState.class)
                    mRootUIElementContainer = new UIElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == UIElementContainerState.class)
                    mRootUIElementContainer = new UIElementContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ViewContainerUIElementState.class)
                    mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ViewElementState.class)
                    mRootUIElementContainer = new ViewElementProxy(_mRoot, lState.getName(), this);
				// This is the same path rule as for a replaced root container, so the first and
				// later injections register the root proxy under an identical key.
				String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
				_getMDO().cachePut(childPath, mRootUIElementContainer);
                mRootUIElementContainer._injectState(childPath, lState);
            }
        }

        // Resolve the parent object from the reference held in the view state
		if (_mParent == null) {
            // The reference in the view state supplies the package, name, type and object path
            // used to locate the parent.
            ReferenceManager.Reference lReference = getViewState().getParent();
            DevelopmentObjectProxy lParentMDO = null;

            // The parent main object is first looked up in the object cache by the "WebDynpro"
            // domain together with the package, name and type from the reference. An instance
            // found there is reused rather than duplicated.
            lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro",
                    lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
            // When the cache has no instance, a ComponentProxy is created from the reference's
            // package and name. On this path the parent is always treated as a component, and the
            // reference's type is not used.
            if (lParentMDO == null) {
                lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(),
                        lReference.getMDOName());
            }

            ((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
            // _checkExistence runs before the validity test, so _isValid reflects the check just
            // made. Only a valid parent main object is used to resolve the reference's path to the
            // actual parent object. Otherwise _mParent stays null, and the next injection tries
            // again.
            if (lParentMDO._isValid())
                _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
            else
                _mParent = null;
        }

		// The object is marked SYNCED only at the end, after the context menus, the root container
		// and the parent have all been processed. If an exception escapes earlier, the data state
		// is not set to SYNCED.
		_setDataState(DataState.SYNCED);
	}
}
