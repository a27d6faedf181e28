package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the proxy for a view that can be rebuilt from clipboard state. Injection sets an
 * optional text pool, adds a proxy for each recognised context menu to
 * getContextMenusCollection(), and creates a root UI element container proxy when the view state
 * has one.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject
{
	/**
	 * This field stays null until _injectStateFromClipboard finds a root UI element container in
	 * the view state. Its proxy class is picked by the exact class of that state, and the proxy is
	 * created with this view as parent.
	 */
	private ViewElementProxy mRootUIElementContainer = null;
    
   /**
    * This field stays null unless the language states passed to _injectStateFromClipboard contain
    * an entry keyed by this view's state. Once it is set, the same text pool is also registered
    * with _mObjectCacheManager.
    */
   protected TextPoolProxy _mTextPool = null;
   
/**
 * <p>
 * This method does the following:
 * <ul>
 * <li>it sets the state of this instance
 * <li>it tests whether there is a text pool in language states
 * <li>it gets the state for the parent class 
 * <li>it tests whether there is a context menues set in view state
 * <li>it creates the root UI element container, if the view state has one
 * </ul>
 * Finally the data state is set to {@link DataState#NEW}.
 * </p>
 *  
 * @param pState the state for this instance
 * @param pSubStates the sub states necessary for the initialization of the sub elements
 * @param pLanguageStates the language states to intialize this instance and its sub elements
 * @param pSourcePathIdentifier the required information about the source and its identifying path
 */	
	@Override
	protected void _injectStateFromClipboard(
	    DevelopmentObjectState pState, HashMap pSubStates, HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
	{
		// the state
		_mState = pState;
		
		// Is there a text pool state for the view available? If yes then create a textPool proxy,
		// register it and remove its state from the language states
		LanguageState lLanguageState = (LanguageState )pLanguageStates.get(pState);
		// The lookup is keyed by the state object pState itself. When there is no entry,
		// _mTextPool stays null, nothing is registered with the object cache manager, and
		// pLanguageStates is left as it was.
		if (lLanguageState != null)
		{
			// The entry is removed from pLanguageStates before the superclass call. The superclass
			// and every child proxy injected below therefore receive the map without this view's
			// entry. The caller's map is changed by this removal, and the change remains after the
			// method returns.
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			
			// register the textpool in the ObjectCacheManager
			_mObjectCacheManager.registerTextPool(_mTextPool);

			// remove the state for the TextPool from the language substates
			// since it is no more needed
			pLanguageStates.remove(pState);
		}

		// initializes state in superclass
		super._injectStateFromClipboard(pState, pSubStates, pLanguageStates, pSourcePathIdentifier);

		// This variable is typed Object so that it can hold both the untyped elements of the
		// context menu iterator and the root container before each is cast. It is reused by both
		// sections, and after the first section ends it keeps the last context menu element until
		// it is reassigned.
		Object lMetamodelObject = null;

		/* ========================================================================================
		 * Context Menu
		 * ======================================================================================== */
		if (getViewState().hasContextMenu())
		{
         // Context menus are built only after the superclass injection has run on the same maps,
         // so whatever the superclass took from pSubStates or pLanguageStates is already gone
         // here. Elements are visited in the collection's iteration order, which is also the order
         // in which their proxies are appended to getContextMenusCollection().
         Iterator _lContextMenusIterator = getViewState().getContextMenusCollection().iterator();
   	    
         // cycle through all possible contexts menus
         while (_lContextMenusIterator.hasNext())
         {
            // The dispatch below compares getClass() with ==, so only exact class matches count.
            // An element whose class is a subclass of a listed state, or any class not listed,
            // falls through every branch and gets no proxy, and no error is raised. Because
            // matching is exact, the order of the branches never changes which branch is taken.
            lMetamodelObject = _lContextMenusIterator.next();
   
            // --> Beginn automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
            if (lMetamodelObject.getClass() == BusinessGraphicsState.class)
            {
               BusinessGraphicsState lState = (BusinessGraphicsState )lMetamodelObject;
               // Every proxy is created with the shared _mRoot, the name taken from its own state,
               // and this view as parent. The proxy class always corresponds to the matched state
               // class.
               ViewElementProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
               // The proxy is added to the collection before its state is injected, so it is
               // already reachable through getContextMenusCollection() while its own injection
               // runs. If that injection throws CreateException, the proxy stays in the collection
               // and the remaining context menus are not visited.
               getContextMenusCollection().add(lProxy);
               // The same pSubStates and pLanguageStates maps are handed to every child unchanged.
               // All children draw on one shared pool of states, so an entry removed by one child
               // is gone for later siblings and for the root container below.
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ButtonState.class)
            {
               ButtonState lState = (ButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CaptionState.class)
            {
               CaptionState lState = (CaptionState )lMetamodelObject;
               ViewElementProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CategoryState.class)
            {
               CategoryState lState = (CategoryState )lMetamodelObject;
               ViewElementProxy lProxy = new CategoryProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CheckBoxState.class)
            {
               CheckBoxState lState = (CheckBoxState )lMetamodelObject;
               ViewElementProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CheckBoxGroupState.class)
            {
               CheckBoxGroupState lState = (CheckBoxGroupState )lMetamodelObject;
               ViewElementProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == DropDownByIndexState.class)
            {
               DropDownByIndexState lState = (DropDownByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == DropDownByKeyState.class)
            {
               DropDownByKeyState lState = (DropDownByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == FlowDataState.class)
            {
               FlowDataState lState = (FlowDataState )lMetamodelObject;
               ViewElementProxy lProxy = new FlowDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == FlowLayoutState.class)
            {
               FlowLayoutState lState = (FlowLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GridDataState.class)
            {
               GridDataState lState = (GridDataState )lMetamodelObject;
               ViewElementProxy lProxy = new GridDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GridLayoutState.class)
            {
               GridLayoutState lState = (GridLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GroupState.class)
            {
               GroupState lState = (GroupState )lMetamodelObject;
               ViewElementProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == IFrameState.class)
            {
               IFrameState lState = (IFrameState )lMetamodelObject;
               ViewElementProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ImageState.class)
            {
               ImageState lState = (ImageState )lMetamodelObject;
               ViewElementProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == InputFieldState.class)
            {
               InputFieldState lState = (InputFieldState )lMetamodelObject;
               ViewElementProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == InvisibleElementState.class)
            {
               InvisibleElementState lState = (InvisibleElementState )lMetamodelObject;
               ViewElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LabelState.class)
            {
               LabelState lState = (LabelState )lMetamodelObject;
               ViewElementProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LayoutState.class)
            {
               LayoutState lState = (LayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LayoutDataState.class)
            {
               LayoutDataState lState = (LayoutDataState )lMetamodelObject;
               ViewElementProxy lProxy = new LayoutDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LinkToActionState.class)
            {
               LinkToActionState lState = (LinkToActionState )lMetamodelObject;
               ViewElementProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LinkToURLState.class)
            {
               LinkToURLState lState = (LinkToURLState )lMetamodelObject;
               ViewElementProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == NumericValueState.class)
            {
               NumericValueState lState = (NumericValueState )lMetamodelObject;
               ViewElementProxy lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == PointState.class)
            {
               PointState lState = (PointState )lMetamodelObject;
               ViewElementProxy lProxy = new PointProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonState.class)
            {
               RadioButtonState lState = (RadioButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonGroupByIndexState.class)
            {
               RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonGroupByKeyState.class)
            {
               RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RasterDataState.class)
            {
               RasterDataState lState = (RasterDataState )lMetamodelObject;
               ViewElementProxy lProxy = new RasterDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RasterLayoutState.class)
            {
               RasterLayoutState lState = (RasterLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ScrollContainerState.class)
            {
               ScrollContainerState lState = (ScrollContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == SeriesState.class)
            {
               SeriesState lState = (SeriesState )lMetamodelObject;
               ViewElementProxy lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == SimpleSeriesState.class)
            {
               SimpleSeriesState lState = (SimpleSeriesState )lMetamodelObject;
               ViewElementProxy lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TabState.class)
            {
               TabState lState = (TabState )lMetamodelObject;
               ViewElementProxy lProxy = new TabProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TabStripState.class)
            {
               TabStripState lState = (TabStripState )lMetamodelObject;
               ViewElementProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TableState.class)
            {
               TableState lState = (TableState )lMetamodelObject;
               ViewElementProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TableColumnState.class)
            {
               TableColumnState lState = (TableColumnState )lMetamodelObject;
               ViewElementProxy lProxy = new TableColumnProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TextEditState.class)
            {
               TextEditState lState = (TextEditState )lMetamodelObject;
               ViewElementProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TextViewState.class)
            {
               TextViewState lState = (TextViewState )lMetamodelObject;
               ViewElementProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TimeValueState.class)
            {
               TimeValueState lState = (TimeValueState )lMetamodelObject;
               ViewElementProxy lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarState.class)
            {
               ToolBarState lState = (ToolBarState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarButtonState.class)
            {
               ToolBarButtonState lState = (ToolBarButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarDropDownByIndexState.class)
            {
               ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarDropDownByKeyState.class)
            {
               ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarInputFieldState.class)
            {
               ToolBarInputFieldState lState = (ToolBarInputFieldState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarSeparatorState.class)
            {
               ToolBarSeparatorState lState = (ToolBarSeparatorState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TransparentContainerState.class)
            {
               TransparentContainerState lState = (TransparentContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TrayState.class)
            {
               TrayState lState = (TrayState )lMetamodelObject;
               ViewElementProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeState.class)
            {
               TreeState lState = (TreeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeItemTypeState.class)
            {
               TreeItemTypeState lState = (TreeItemTypeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeNodeTypeState.class)
            {
               TreeNodeTypeState lState = (TreeNodeTypeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == UIElementState.class)
            {
               UIElementState lState = (UIElementState )lMetamodelObject;
               ViewElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == UIElementContainerState.class)
            {
               UIElementContainerState lState = (UIElementContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ViewContainerUIElementState.class)
            {
               ViewContainerUIElementState lState = (ViewContainerUIElementState )lMetamodelObject;
               ViewElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ViewElementState.class)
            {
               ViewElementState lState = (ViewElementState )lMetamodelObject;
               // ViewElementState is the most general state listed, but with exact class matching
               // it catches only elements whose class is exactly ViewElementState. Each subclass
               // needs its own branch above to get a proxy.
               ViewElementProxy lProxy = new ViewElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
   		
            // --> Ende automatisch generierter Code, nicht manuell ändern! <-----------------------------
         }
      }
		
      /* ========================================================================================
		 * Root UI Element Container
		 * ======================================================================================== */
		if (getViewState().getRootUIElementContainer() != null)
		{
			// The root container is read from the view state a second time rather than kept from
			// the null check above. This relies on getRootUIElementContainer() returning the same
			// object on both calls.
			lMetamodelObject = getViewState().getRootUIElementContainer();

			// The cast requires the root container to be a DevelopmentObjectState; any other
			// object raises ClassCastException before a proxy is created. Unlike the context
			// menus, the root proxy is not added to any collection. It is held only in
			// mRootUIElementContainer and injected after a branch has assigned it. If any
			// injection in this method throws CreateException, the method exits before the data
			// state is set to NEW. The branch list here names the same state classes as the
			// context menu list, so a state type present in only one list gets a proxy in one
			// place but not the other.
			DevelopmentObjectState lState = (DevelopmentObjectState )lMetamodelObject;

		// --> Beginn automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
		if (lState.getClass() == BusinessGraphicsState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CaptionState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CaptionProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CategoryState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CategoryProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CheckBoxState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CheckBoxProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CheckBoxGroupState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == DropDownByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new DropDownByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == DropDownByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new DropDownByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == FlowDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new FlowDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == FlowLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new FlowLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GridDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GridDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GridLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GridLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GroupState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GroupProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == IFrameState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new IFrameProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ImageState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ImageProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == InputFieldState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new InputFieldProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == InvisibleElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new InvisibleElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LabelState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LabelProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LayoutDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LayoutDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LinkToActionState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LinkToActionProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LinkToURLState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LinkToURLProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == NumericValueState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new NumericValueProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == PointState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new PointProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonGroupByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonGroupByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RasterDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RasterDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RasterLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RasterLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ScrollContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ScrollContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == SeriesState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new SeriesProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == SimpleSeriesState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new SimpleSeriesProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TabState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TabProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TabStripState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TabStripProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TableState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TableProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TableColumnState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TableColumnProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TextEditState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TextEditProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TextViewState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TextViewProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TimeValueState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TimeValueProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarDropDownByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarDropDownByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarInputFieldState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarSeparatorState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TransparentContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TransparentContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TrayState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TrayProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeItemTypeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeItemTypeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeNodeTypeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == UIElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new UIElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == UIElementContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new UIElementContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ViewContainerUIElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ViewElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ViewElementProxy(_mRoot, lState.getName(), this);
		}
		// --> Ende automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
			mRootUIElementContainer._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
		}

		// mark the state of this proxy as new
		_setDataState(DataState.NEW);
  }
    
}
