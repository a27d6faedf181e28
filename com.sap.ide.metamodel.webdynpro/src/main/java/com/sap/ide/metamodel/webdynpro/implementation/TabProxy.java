/*
 * Models one tab of a tab strip as a proxy. The proxy holds a TabState plus up to three child
 * proxies, one each in the single-valued slots Content, Header and ToolBar. Children reach a slot
 * in several ways: the createContentAs..., createHeader and createToolBar factories; _injectState
 * from a loaded state tree; _injectStateFromClipboard and _clipboardPaste from copied states; and
 * _addChildObject for an existing proxy. Each slot field and its TabState entry are always changed
 * together. Public accessors lock the shared _mMetamodel and call _prepareForRead or
 * _prepareForModify first, and MetaClassHolder describes the tab's properties and slots to the
 * metamodel.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The three aggregation fields mirror the Content, Header and ToolBar entries of the TabState,
 * while the three boolean properties live only in the state. A field is null while its slot is
 * empty, and hasContent, hasHeader and hasToolBar test exactly that.
 */
class TabProxy extends ViewElementProxy implements Tab
{
   // Aggregations
   private UIElementProxy mContent = null;
   /**
    * The Header slot holds only a CaptionProxy. A tab may exist while this is null, but _validate
    * then reports an ObjectRequiredException for it.
    */
   private CaptionProxy mHeader = null;
   /**
    * The ToolBar slot is optional. It is filled by createToolBar, paste, injection or
    * _addChildObject, and cleared by _removeToolBar or _removeChildObject.
    */
   private ToolBarProxy mToolBar = null;

   /**
    * Maps a relation to the proxy that fills it. Relations the superclass knows win. Otherwise the
    * relation name is matched exactly and case-sensitively against the three slot names: "Content"
    * yields mContent even when that is null, and an unknown name such as "content" in lower case
    * yields null.
    */
   public DevelopmentObjectProxy getRelationVariable(Relation relation)
   {
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null)
      {
         return lProxy;
      }
      if (relation.getName().equals("Content"))
      {
         return mContent;
      }
      if (relation.getName().equals("Header"))
      {
         return mHeader;
      }
      if (relation.getName().equals("ToolBar"))
      {
         return mToolBar;
      }
      return null;
   }

   
   /**
    * Logging location shared by all tabs. Every error and info trace below first asks beError or
    * beInfo, so the trace call is skipped when that severity is off, while the exception is still
    * thrown.
    */
   private static final Location sLocation = Location.getLocation(TabProxy.class.getName());
   
   /**
    * Leaves root, name, parent and state unset, unlike the public constructor, which fills all of
    * them except the state.
    */
   protected TabProxy()
   {
      ;
   }
   
   /**
    * Creates a proxy that has no state yet, marked HOLLOW. A state arrives later, either from
    * _createState for a brand-new tab or from _injectState or _injectStateFromClipboard for a
    * loaded or pasted one.
    */
   public TabProxy(RootImpl root, String tabName, DevelopmentObjectProxy parent)
   {
      _initialize(root);
      _mName = tabName;
      _mParent = parent;
      // The aggregation key is taken from this proxy only after name and parent are assigned, so
      // it sees them set rather than still null.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   /**
    * Lets callers identify a tab through the enum without an instanceof check.
    */
   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return WebDynproDevelopmentObjectEnum.TAB;
   }

   /**
    * Double dispatch: only a WebDynproVisitor receives visitTab. Any other MetamodelVisitor is
    * silently ignored and the tab is not visited.
    */
   public void accept(MetamodelVisitor visitor)
   {
      if (visitor instanceof WebDynproVisitor)
      {
         ((WebDynproVisitor) visitor).visitTab(this);
      } 
   }
   
   /**
    * Builds the state for a brand-new tab: a fresh TabState with only the name copied from the
    * proxy, and the proxy marked NEW. The state is stored in _mState and also returned, so a
    * parent can link it into its own state, just as the create methods here link each child's new
    * state into the TabState.
    */
   protected DevelopmentObjectState _createState()
   {
      _mState = new TabState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
   } 

   /**
    * Lists direct children: first whatever the superclass reports, then Content, Header and
    * ToolBar in that order, skipping empty slots. For a tab holding only a header, the result is
    * the superclass entries followed by the header proxy. The includeMDOs flag is only passed on
    * to the superclass.
    */
   public Vector _getAllChildren(boolean includeMDOs)
   {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      if (mContent != null)
      {
         lResult.add(mContent);
      }
      if (mHeader != null)
      {
         lResult.add(mHeader);
      }
      if (mToolBar != null)
      {
         lResult.add(mToolBar);
      }
      return lResult;
   }
   
   /**
    * Returns the parent as a TabStrip only when the parent reports that it holds this tab through
    * a role string exactly equal to "Tab". A tab with no parent, or one held through any other
    * role string, yields null. The cast happens only after that check has passed.
    */
   public TabStrip getTabStrip()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Tab"))
         {
            return (TabStrip) _mParent;
         }
         return null;
      }
   }

   /**
    * Names the role through which this tab holds a given child. Superclass roles are tried first,
    * with the empty string meaning none. Then the child is compared by identity with each slot: a
    * Header child yields "Header{1}", the form _removeChildObject and _addChildObject expect, and
    * an unrelated proxy yields the empty string.
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child)
   {
      _prepareForRead();
      
      String lRole = super._getAggregatedViaRole(child);
      // An empty superclass answer means the child is not one of its aggregations, so only then
      // are the local slots checked.
      if (!lRole.equals(""))
      {
         return lRole;
      }

      if ((mContent == child))
      {
         return "Content" + "{" + "1" + "}";
      }
      if ((mHeader == child))
      {
         return "Header" + "{" + "1" + "}";
      }
      if ((mToolBar == child))
      {
         return "ToolBar" + "{" + "1" + "}";
      }
      return "";
   }

   /**
    * Loads a state tree into this proxy and its children, reusing child proxies whose names still
    * match. Each slot takes one of three paths. If the names match, the old proxy is kept and
    * re-injected. If the name differs or there is no child state, the old proxy is deleted and
    * replaced or cleared. If there is no old proxy, a new one is built when the state has a child.
    * The tab ends SYNCED.
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
      this._mState = state;
      // The state is stored before the superclass call, so getTabState below already reads the
      // incoming state rather than the previous one.
      super._injectState(parentPath, state);
      if (this.mContent != null)
      {
         DevelopmentObjectState lState = null;
         // The incoming Content state, or null when the loaded tab has no content.
         Object lObject = getTabState().getContent();
         // Names are compared ignoring case. A proxy named "Input" therefore survives a reload
         // whose state is named "input": the proxy keeps its identity and only receives the new
         // state.
         if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mContent.getName()))
         {
            if (lObject instanceof DevelopmentObjectState)
            {
                // Child paths nest under the tab's path: parentPath "Root/Tab1" gives
                // "Root/Tab1/Content", and a null parentPath gives just "Content".
                String childPath = parentPath != null ? parentPath + "/Content" : "Content"; 
                // The kept proxy is put into the MDO cache under that path before its own state is
                // injected.
                this._getMDO().cachePut(childPath, this.mContent);
                this.mContent._injectState(childPath, (DevelopmentObjectState) lObject);
            }
         }
         else
         {
            // A proxy still HOLLOW, as the constructor leaves it, has no loaded state to remove,
            // so only proxies in other data states are deleted before being replaced.
            if (this.mContent._getDataState() != DataState.HOLLOW)
            {
               this.mContent._deleteInternal();
            } 
            if (lObject != null)
            {
               lState = (DevelopmentObjectState) lObject;
               // The proxy type is chosen by the exact runtime class of the child state, one
               // branch per UI element kind. For example, a ButtonState yields a ButtonProxy
               // carrying the state's name and this tab as parent.
               if (lState.getClass() == BusinessGraphicsState.class)
               {
                  this.mContent = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ButtonState.class)
               {
                  this.mContent = new ButtonProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == CaptionState.class)
               {
                  // A CaptionState here fills the Content slot. The Header slot, which also holds
                  // captions, is handled separately further down from getHeader.
                  this.mContent = new CaptionProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == CheckBoxState.class)
               {
                  this.mContent = new CheckBoxProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == CheckBoxGroupState.class)
               {
                  this.mContent = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == DropDownByIndexState.class)
               {
                  this.mContent = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == DropDownByKeyState.class)
               {
                  this.mContent = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == GroupState.class)
               {
                  this.mContent = new GroupProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == IFrameState.class)
               {
                  this.mContent = new IFrameProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ImageState.class)
               {
                  this.mContent = new ImageProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == InputFieldState.class)
               {
                  this.mContent = new InputFieldProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == InvisibleElementState.class)
               {
                  this.mContent = new InvisibleElementProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == LabelState.class)
               {
                  this.mContent = new LabelProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == LinkToActionState.class)
               {
                  this.mContent = new LinkToActionProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == LinkToURLState.class)
               {
                  this.mContent = new LinkToURLProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == RadioButtonState.class)
               {
                  this.mContent = new RadioButtonProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == RadioButtonGroupByIndexState.class)
               {
                  this.mContent = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == RadioButtonGroupByKeyState.class)
               {
                  this.mContent = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ScrollContainerState.class)
               {
                  this.mContent = new ScrollContainerProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TabStripState.class)
               {
                  // A TabStripState as content means a tab strip nested inside this tab, so the
                  // model can recurse from tab strip to tab to tab strip.
                  this.mContent = new TabStripProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TableState.class)
               {
                  this.mContent = new TableProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TextEditState.class)
               {
                  this.mContent = new TextEditProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TextViewState.class)
               {
                  this.mContent = new TextViewProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ToolBarButtonState.class)
               {
                  this.mContent = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ToolBarDropDownByIndexState.class)
               {
                  this.mContent = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ToolBarDropDownByKeyState.class)
               {
                  this.mContent = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ToolBarInputFieldState.class)
               {
                  this.mContent = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TransparentContainerState.class)
               {
                  this.mContent = new TransparentContainerProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TrayState.class)
               {
                  this.mContent = new TrayProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == TreeState.class)
               {
                  this.mContent = new TreeProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == UIElementState.class)
               {
                  // A plain UIElementState gets the generic UIElementProxy. Classes are compared
                  // with ==, so the order of these branches does not change which one is taken.
                  this.mContent = new UIElementProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == UIElementContainerState.class)
               {
                  this.mContent = new UIElementContainerProxy(_mRoot, lState.getName(), this);
               }
               else if (lState.getClass() == ViewContainerUIElementState.class)
               {
                  this.mContent = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
               } 
               // The new proxy is cached under the Content path before its injection, the same
               // order as in the reuse branch above.
               String childPath = parentPath != null ? parentPath + "/Content" : "Content"; 
               this._getMDO().cachePut(childPath, this.mContent);
               this.mContent._injectState(childPath, lState);
            }
            else
            {
               // The new state has no Content, so the slot is cleared after any non-hollow old
               // proxy was deleted.
               this.mContent = null;
            }
         }
      }
      else
      {
         // There was no Content proxy before, so one is built only when the loaded state actually
         // carries content.
         if (getTabState().getContent() != null)
         {
            Object lObject = getTabState().getContent();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            // Same exact-class dispatch as in the replacement branch, one proxy type per state
            // class.
            if (lState.getClass() == BusinessGraphicsState.class)
            {
               this.mContent = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ButtonState.class)
            {
               this.mContent = new ButtonProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == CaptionState.class)
            {
               this.mContent = new CaptionProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == CheckBoxState.class)
            {
               this.mContent = new CheckBoxProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == CheckBoxGroupState.class)
            {
               this.mContent = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == DropDownByIndexState.class)
            {
               this.mContent = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == DropDownByKeyState.class)
            {
               this.mContent = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == GroupState.class)
            {
               this.mContent = new GroupProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == IFrameState.class)
            {
               this.mContent = new IFrameProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ImageState.class)
            {
               this.mContent = new ImageProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == InputFieldState.class)
            {
               this.mContent = new InputFieldProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == InvisibleElementState.class)
            {
               this.mContent = new InvisibleElementProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == LabelState.class)
            {
               this.mContent = new LabelProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == LinkToActionState.class)
            {
               this.mContent = new LinkToActionProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == LinkToURLState.class)
            {
               this.mContent = new LinkToURLProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == RadioButtonState.class)
            {
               this.mContent = new RadioButtonProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == RadioButtonGroupByIndexState.class)
            {
               this.mContent = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == RadioButtonGroupByKeyState.class)
            {
               this.mContent = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ScrollContainerState.class)
            {
               this.mContent = new ScrollContainerProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TabStripState.class)
            {
               this.mContent = new TabStripProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TableState.class)
            {
               this.mContent = new TableProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TextEditState.class)
            {
               this.mContent = new TextEditProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TextViewState.class)
            {
               this.mContent = new TextViewProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ToolBarButtonState.class)
            {
               this.mContent = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ToolBarDropDownByIndexState.class)
            {
               this.mContent = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ToolBarDropDownByKeyState.class)
            {
               this.mContent = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ToolBarInputFieldState.class)
            {
               this.mContent = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TransparentContainerState.class)
            {
               this.mContent = new TransparentContainerProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TrayState.class)
            {
               this.mContent = new TrayProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == TreeState.class)
            {
               this.mContent = new TreeProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == UIElementState.class)
            {
               this.mContent = new UIElementProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == UIElementContainerState.class)
            {
               this.mContent = new UIElementContainerProxy(_mRoot, lState.getName(), this);
            }
            else if (lState.getClass() == ViewContainerUIElementState.class)
            {
               this.mContent = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
            } 
            // The freshly built Content proxy is cached and loaded exactly like a replaced one.
            String childPath = parentPath != null ? parentPath + "/Content" : "Content"; 
            this._getMDO().cachePut(childPath, this.mContent);
            this.mContent._injectState(childPath, lState);
         }
      }
      // Header follows the same three paths as Content. Only one type is possible here, so every
      // header state becomes a CaptionProxy.
      if (this.mHeader != null)
      {
         DevelopmentObjectState lState = null;
         Object lObject = getTabState().getHeader();
         // The same case-insensitive name match decides whether the existing header proxy is
         // reused.
         if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mHeader.getName()))
         {
            if (lObject instanceof DevelopmentObjectState)
            {
                String childPath = parentPath != null ? parentPath + "/Header" : "Header"; 
                this._getMDO().cachePut(childPath, this.mHeader);
                this.mHeader._injectState(childPath, (DevelopmentObjectState) lObject);
            }
         }
         else
         {
            // Only a header with loaded data is deleted before the slot is replaced or cleared.
            if (this.mHeader._getDataState() != DataState.HOLLOW)
            {
               this.mHeader._deleteInternal();
            } 
            if (lObject != null)
            {
               lState = (DevelopmentObjectState) lObject;
               // The header state's name is given to the new CaptionProxy, so the next reload can
               // match it by name again.
               this.mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
               String childPath = parentPath != null ? parentPath + "/Header" : "Header"; 
               this._getMDO().cachePut(childPath, this.mHeader);
               this.mHeader._injectState(childPath, lState);
            }
            else
            {
               this.mHeader = null;
            }
         }
      }
      else
      {
         // With no header proxy yet, one is built only when the loaded state carries a header.
         if (getTabState().getHeader() != null)
         {
            Object lObject = getTabState().getHeader();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            this.mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/Header" : "Header"; 
            this._getMDO().cachePut(childPath, this.mHeader);
            this.mHeader._injectState(childPath, lState);
         }
      }
      // ToolBar is handled like Header, with ToolBarProxy as its only type.
      if (this.mToolBar != null)
      {
         DevelopmentObjectState lState = null;
         Object lObject = getTabState().getToolBar();
         // Reuse again depends on a case-insensitive name match with the existing toolbar proxy.
         if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mToolBar.getName()))
         {
            if (lObject instanceof DevelopmentObjectState)
            {
                String childPath = parentPath != null ? parentPath + "/ToolBar" : "ToolBar"; 
                this._getMDO().cachePut(childPath, this.mToolBar);
                this.mToolBar._injectState(childPath, (DevelopmentObjectState) lObject);
            }
         }
         else
         {
            // A hollow toolbar proxy is replaced without being deleted, because it holds no loaded
            // data.
            if (this.mToolBar._getDataState() != DataState.HOLLOW)
            {
               this.mToolBar._deleteInternal();
            } 
            if (lObject != null)
            {
               lState = (DevelopmentObjectState) lObject;
               this.mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
               String childPath = parentPath != null ? parentPath + "/ToolBar" : "ToolBar"; 
               this._getMDO().cachePut(childPath, this.mToolBar);
               this.mToolBar._injectState(childPath, lState);
            }
            else
            {
               this.mToolBar = null;
            }
         }
      }
      else
      {
         // A toolbar proxy is created only if the loaded tab has a toolbar state.
         if (getTabState().getToolBar() != null)
         {
            Object lObject = getTabState().getToolBar();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            this.mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? parentPath + "/ToolBar" : "ToolBar"; 
            this._getMDO().cachePut(childPath, this.mToolBar);
            this.mToolBar._injectState(childPath, lState);
         }
      }
      // SYNCED is set last, after all three slots have been loaded, so the tab is marked as
      // matching its loaded state only once the whole subtree is in place.
      _setDataState(DataState.SYNCED);
   }
   
   /**
    * Fills a freshly built proxy from a copied state during paste. Any texts held for this state
    * in languageStates are moved into the text pool, and the entry is removed from the map.
    * Proxies are then built for each slot present in the copied state and filled the same way,
    * recursively. Unlike _injectState, nothing is put into the MDO cache, and the tab ends NEW
    * rather than SYNCED.
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      this._mState = state;
      // languageStates is keyed by the state object itself. A missing entry means no texts were
      // copied for this tab, and the text pool is left alone.
      LanguageState lLanguageState = (LanguageState) languageStates.get(state);
      if (lLanguageState != null)
      {
         ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         // Removing the entry consumes it, so the same language state is not added to the text
         // pool again through this shared map.
         languageStates.remove(state);
      }      
      // The superclass runs after the texts were moved and before any child proxy is built.
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

      DevelopmentObjectState lState = null;
      if ((Object)getTabState().getContent() != null)
      {
         Object lObject = getTabState().getContent();
         lState = (DevelopmentObjectState) lObject;
         // The child proxy type is picked by exact state class, as in _injectState.
         if (lState.getClass() == BusinessGraphicsState.class)
         {
            this.mContent = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ButtonState.class)
         {
            this.mContent = new ButtonProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == CaptionState.class)
         {
            this.mContent = new CaptionProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == CheckBoxState.class)
         {
            this.mContent = new CheckBoxProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == CheckBoxGroupState.class)
         {
            this.mContent = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == DropDownByIndexState.class)
         {
            this.mContent = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == DropDownByKeyState.class)
         {
            this.mContent = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == GroupState.class)
         {
            this.mContent = new GroupProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == IFrameState.class)
         {
            this.mContent = new IFrameProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ImageState.class)
         {
            this.mContent = new ImageProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == InputFieldState.class)
         {
            this.mContent = new InputFieldProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == InvisibleElementState.class)
         {
            this.mContent = new InvisibleElementProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == LabelState.class)
         {
            this.mContent = new LabelProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == LinkToActionState.class)
         {
            this.mContent = new LinkToActionProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == LinkToURLState.class)
         {
            this.mContent = new LinkToURLProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == RadioButtonState.class)
         {
            this.mContent = new RadioButtonProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == RadioButtonGroupByIndexState.class)
         {
            this.mContent = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == RadioButtonGroupByKeyState.class)
         {
            this.mContent = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ScrollContainerState.class)
         {
            this.mContent = new ScrollContainerProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TabStripState.class)
         {
            this.mContent = new TabStripProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TableState.class)
         {
            this.mContent = new TableProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TextEditState.class)
         {
            this.mContent = new TextEditProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TextViewState.class)
         {
            this.mContent = new TextViewProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ToolBarButtonState.class)
         {
            this.mContent = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ToolBarDropDownByIndexState.class)
         {
            this.mContent = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ToolBarDropDownByKeyState.class)
         {
            this.mContent = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ToolBarInputFieldState.class)
         {
            this.mContent = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TransparentContainerState.class)
         {
            this.mContent = new TransparentContainerProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TrayState.class)
         {
            this.mContent = new TrayProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == TreeState.class)
         {
            this.mContent = new TreeProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == UIElementState.class)
         {
            this.mContent = new UIElementProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == UIElementContainerState.class)
         {
            this.mContent = new UIElementContainerProxy(_mRoot, lState.getName(), this);
         }
         else if (lState.getClass() == ViewContainerUIElementState.class)
         {
            this.mContent = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
         } 
         // The child fills itself and its own children from the same objectStates and
         // languageStates maps, so deeper objects are handled in this same pass.
         this.mContent._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
      if ((Object)getTabState().getHeader() != null)
      {
         Object lObject = getTabState().getHeader();
         lState = (DevelopmentObjectState) lObject;
         // Header is always a CaptionProxy. Its copied texts are handled by its own clipboard
         // injection.
         this.mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
         this.mHeader._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
      if ((Object)getTabState().getToolBar() != null)
      {
         Object lObject = getTabState().getToolBar();
         lState = (DevelopmentObjectState) lObject;
         // The toolbar proxy takes the copied toolbar state's name and then loads its own subtree.
         this.mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
         this.mToolBar._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
      // NEW rather than SYNCED, because this tab was built from the clipboard and not from a
      // loaded state.
      _setDataState(DataState.NEW);
   }

   /**
    * Pastes copied states into this tab. objectStatesOrdered is consumed: each state placed into a
    * slot is removed from it, whatever remains goes to the superclass, and the superclass's
    * proxies are appended to the result. The result lists placed proxies in list order. A paste
    * aimed at an aggregation outside this metaclass's list goes wholly to the superclass. A filled
    * slot, or a second state for the same slot, throws CreateException, and states placed before
    * it stay in place.
    */
   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      try
      {
         // Any failure to get write access is rethrown as CreateException, the only checked
         // exception this method declares.
         _prepareForModify(); 
      }
      catch (Exception ex)
      {
         throw new CreateException (ex);
      }

      ArrayList lResult = new ArrayList();

      // A null aggregation means each state carries its own target in targetAggregations, and only
      // the Caption branches look it up.
      if (aggregation != null)
      {
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // When the given aggregation is not among this metaclass's aggregations, nothing is
         // placed here and the superclass handles the whole list.
         if (!lAggregations.contains(aggregation))
         {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // Set once any state is placed, so the tab is marked MODIFIED only when something actually
      // changed.
      boolean lModified = false;
      // An explicit Iterator is used so placed states can be removed through it.remove() while
      // looping, without a ConcurrentModificationException.
      Iterator it = objectStatesOrdered.iterator();
      while (it.hasNext())
      {
         DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
         // Each branch matches one exact state class. A state that matches no branch is skipped
         // and left in the list for the superclass.
         if (lState.getClass() == BusinessGraphicsState.class)
         {
            // Content holds one element. Pasting a copied BusinessGraphics and a Table together
            // places the first and fails on the second.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            // The slot field and the TabState entry are both set before the child is filled,
            // keeping the two in step while it loads.
            BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            // This cast cannot fail, because the branch already matched the exact class.
            getTabState().setContent((BusinessGraphicsState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               // The partly filled child is deleted before the error propagates. The state stays
               // in the list, and the superclass never sees it because the throw leaves the
               // method.
               lProxy._deleteInternal();
               throw ex;
            }
            // The state is removed from the list only after a successful injection.
            it.remove();
            // With eventing enabled, the tab's sub-object event for the slot fires first, then the
            // child's own creation event.
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ButtonState.class)
         {
            // Pasting a Button into a tab whose Content is already, for example, a Label throws
            // here, before any proxy is built.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ButtonState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == CaptionState.class && ((aggregation != null && aggregation.getName().equals("Content")) || aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("Content")))
         {
            // This branch takes a CaptionState only when it targets Content, named either by the
            // aggregation argument or, when that is null, by targetAggregations. A caption aimed
            // at Header falls through to the Header branch below. With a null aggregation, the
            // caption state needs an entry in targetAggregations.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((CaptionState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == CheckBoxState.class)
         {
            // A copied CheckBox is refused here when Content is taken, leaving the list unchanged
            // from this state on.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((CheckBoxState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == CheckBoxGroupState.class)
         {
            // For a CheckBoxGroup the same single-content rule applies: an occupied slot stops the
            // paste before a proxy exists.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((CheckBoxGroupState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == DropDownByIndexState.class)
         {
            // A DropDownByIndex paste fails here if the tab already shows content of any type.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            DropDownByIndexProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((DropDownByIndexState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == DropDownByKeyState.class)
         {
            // DropDownByKey follows the same path. Its state is linked into the TabState only
            // after this check passes.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            DropDownByKeyProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((DropDownByKeyState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == GroupState.class)
         {
            // A copied Group is a container. Its own children are filled later by its clipboard
            // injection, not by this loop.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((GroupState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == IFrameState.class)
         {
            // An IFrame cannot replace existing content, so an occupied slot throws here.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            IFrameProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((IFrameState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ImageState.class)
         {
            // Image placement follows the same pattern: refuse if occupied, link state, fill,
            // consume, notify.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ImageProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ImageState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == InputFieldState.class)
         {
            // An InputField goes to Content. Only states targeting this tab's slots are handled by
            // this loop.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((InputFieldState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == InvisibleElementState.class)
         {
            // InvisibleElement is placed like any visible element, and its slot is still the
            // single Content slot.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((InvisibleElementState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == LabelState.class)
         {
            // A Label pasted into a tab with content throws here. The message carries the tab's
            // key for the log.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            LabelProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((LabelState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == LinkToActionState.class)
         {
            // LinkToAction takes the Content slot under the same one-element rule.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            LinkToActionProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((LinkToActionState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == LinkToURLState.class)
         {
            // LinkToURL likewise needs an empty Content slot.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            LinkToURLProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((LinkToURLState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == RadioButtonState.class)
         {
            // A single RadioButton goes to Content. Radio button groups have their own branches
            // below.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            RadioButtonProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((RadioButtonState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == RadioButtonGroupByIndexState.class)
         {
            // RadioButtonGroupByIndex is matched by its exact class, separately from the key-based
            // group.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((RadioButtonGroupByIndexState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == RadioButtonGroupByKeyState.class)
         {
            // RadioButtonGroupByKey has its own branch, since classes are compared with == and a
            // shared parent type would not match.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((RadioButtonGroupByKeyState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ScrollContainerState.class)
         {
            // A ScrollContainer pasted as content brings its children through its own clipboard
            // injection.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ScrollContainerState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TabStripState.class)
         {
            // A pasted TabStrip nests a tab strip inside this tab, and its own tabs are filled by
            // its injection.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TabStripProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TabStripState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TableState.class)
         {
            // A Table occupies Content like any other element, and a second content state fails
            // here.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TableProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TableState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TextEditState.class)
         {
            // TextEdit is refused here when Content is already set.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TextEditState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TextViewState.class)
         {
            // TextView placement uses the same check, state link and rollback on failure.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TextViewProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TextViewState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ToolBarButtonState.class)
         {
            // ToolBarButtonState goes to Content, not to the ToolBar slot. Only ToolBarState fills
            // the ToolBar slot.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ToolBarButtonProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ToolBarButtonState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ToolBarDropDownByIndexState.class)
         {
            // ToolBarDropDownByIndex is likewise content here, not part of the tab's toolbar.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ToolBarDropDownByIndexState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ToolBarDropDownByKeyState.class)
         {
            // ToolBarDropDownByKey is placed as content under the same one-element rule.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ToolBarDropDownByKeyState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ToolBarInputFieldState.class)
         {
            // ToolBarInputField as well fills Content, and a filled slot throws.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ToolBarInputFieldState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TransparentContainerState.class)
         {
            // TransparentContainer pasted as content carries its children along through its
            // injection.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TransparentContainerState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TrayState.class)
         {
            // A Tray is placed into Content, and its own children follow through its injection.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TrayProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TrayState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == TreeState.class)
         {
            // A Tree pasted as content is refused here if Content is occupied.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            TreeProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((TreeState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == UIElementState.class)
         {
            // A plain UIElementState matches only this branch, because classes are compared
            // exactly.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((UIElementState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == UIElementContainerState.class)
         {
            // UIElementContainer is matched only by its exact class and placed into Content.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            UIElementContainerProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((UIElementContainerState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ViewContainerUIElementState.class)
         {
            // ViewContainerUIElement is the last Content kind. Later branches handle the Header
            // and ToolBar slots.
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
            mContent = lProxy;
            getTabState().setContent((ViewContainerUIElementState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Content", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == CaptionState.class && ((aggregation != null && aggregation.getName().equals("Header")) || aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("Header")))
         {
            // Reached by a CaptionState aimed at Header. A caption aimed at neither Content nor
            // Header matches no branch and stays in the list for the superclass.
            if (hasHeader())
            {
               String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
            mHeader = lProxy;
            getTabState().setHeader((CaptionState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("Header", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
         else if (lState.getClass() == ToolBarState.class)
         {
            // ToolBarState always goes to the ToolBar slot, and a second toolbar state in one
            // paste fails here.
            if (hasToolBar())
            {
               String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               } 
               throw new CreateException(exceptionMessage(lMessage));
            }
            ToolBarProxy lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
            mToolBar = lProxy;
            getTabState().setToolBar((ToolBarState) lState);
            try
            {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
            catch (CreateException ex)
            {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled())
            {
               this._notifySubObjectCreated("ToolBar", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         }
      } 
      // The tab is marked MODIFIED once for the whole paste, after all states this class handles
      // were placed.
      if (lModified)
      {
         _setDataState(DataState.MODIFIED);
      }
      
      // The superclass is called only when states remain. Pasting a Button and some other kind
      // together places the Button here and hands the rest on.
      if (!objectStatesOrdered.isEmpty())
      {
         lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
         
      return lResult;
   }


   /**
    * Adds nothing to the superclass handling, and the three slot fields are left untouched.
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /**
    * Detaches a child by role string. The superclass runs first, then the slot named by the role,
    * for example "Header{1}", is cleared in both the field and the state. The tab is marked
    * MODIFIED even when the role matches none of the three slots.
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
   {
      this._prepareForModify();
      super._removeChildObject(object, roleName);
      if (roleName.equals("Content" + "{" + "1" + "}"))
      {
         this.mContent = null;
         getTabState().setContent(null);
      }
      else if (roleName.equals("Header" + "{" + "1" + "}"))
      {
         this.mHeader = null;
         getTabState().setHeader(null);
      }
      else if (roleName.equals("ToolBar" + "{" + "1" + "}"))
      {
         this.mToolBar = null;
         getTabState().setToolBar(null);
      }
      this._setDataState(DataState.MODIFIED);
   }

   /**
    * Attaches an existing child proxy under a role string such as "Content{1}". The proxy is cast
    * to the slot type, so a Content child must be a UIElementProxy, a Header a CaptionProxy and a
    * ToolBar a ToolBarProxy, or a ClassCastException follows. The child's current state is linked
    * into the TabState so field and state agree.
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
   {
      this._prepareForModify();
      super._addChildObject(object, roleName);
      if (roleName.equals("Content" + "{" + "1" + "}"))
      {
         this.mContent = (UIElementProxy) object;
         getTabState().setContent((UIElementState) this.mContent._getState());
      }
      else if (roleName.equals("Header" + "{" + "1" + "}"))
      {
         this.mHeader = (CaptionProxy) object;
         getTabState().setHeader((CaptionState) this.mHeader._getState());
      }
      else if (roleName.equals("ToolBar" + "{" + "1" + "}"))
      {
         this.mToolBar = (ToolBarProxy) object;
         getTabState().setToolBar((ToolBarState) this.mToolBar._getState());
      }
      this._setDataState(DataState.MODIFIED);
   }

   
   /**
    * Changes the enabled flag. Old and new values are compared as strings, so setting the current
    * value returns early without marking MODIFIED or firing an event. A real change, such as true
    * to false, is stored, marks the tab MODIFIED and, with eventing on, reports "true" and "false"
    * as the old and new values.
    */
   public void setEnabled(boolean value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();
         String lOldValue = String.valueOf(getTabState().getEnabled());
         if (lOldValue.equals(String.valueOf(value)))
         {
            return;
         }
         getTabState().setEnabled(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
         {
            _notifyPropertyChanged("enabled", lOldValue, String.valueOf(value));
         } 
      }        
   }

   /**
    * Reads the flag from the state under the metamodel lock, after _prepareForRead.
    */
   public boolean getEnabled()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return getTabState().getEnabled();
      }        
   }

   /**
    * Same early return as setEnabled: setting hasContentPadding to its current value changes
    * nothing and fires no "hasContentPadding" event.
    */
   public void setHasContentPadding(boolean value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();
         String lOldValue = String.valueOf(getTabState().getHasContentPadding());
         if (lOldValue.equals(String.valueOf(value)))
         {
            return;
         }
         getTabState().setHasContentPadding(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
         {
            _notifyPropertyChanged("hasContentPadding", lOldValue, String.valueOf(value));
         } 
      }        
   }

   /**
    * Reads hasContentPadding from the TabState under the lock.
    */
   public boolean getHasContentPadding()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return getTabState().getHasContentPadding();
      }        
   }

   /**
    * Changing visible from true to false marks the tab MODIFIED and, with eventing on, reports
    * "visible" with "true" as old and "false" as new value.
    */
   public void setVisible(boolean value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();
         String lOldValue = String.valueOf(getTabState().getVisible());
         if (lOldValue.equals(String.valueOf(value)))
         {
            return;
         }
         getTabState().setVisible(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
         {
            _notifyPropertyChanged("visible", lOldValue, String.valueOf(value));
         } 
      }        
   }

   /**
    * The visible flag is read from the state under the lock, after _prepareForRead.
    */
   public boolean getVisible()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return getTabState().getVisible();
      }        
   }

   /**
    * Names the new element after its slot, so the BusinessGraphics is called "Content".
    */
   public BusinessGraphics createContentAsBusinessGraphics() throws CreateException
   {
      return createContentAsBusinessGraphics("Content");
   }

   /**
    * Creates a BusinessGraphics in the empty Content slot. The checks run in order: write access,
    * then the name, then the slot. A bad name on a tab that already has content is therefore
    * reported as a name error. The child's new state is linked into the TabState, events fire if
    * enabled, and a DataStateException becomes a CreateException.
    */
   public BusinessGraphics createContentAsBusinessGraphics(String businessGraphicsName) throws CreateException 
   {
      final String method = "createContentAsBusinessGraphics()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(businessGraphicsName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsBusinessGraphics()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsBusinessGraphics()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
            // The child's _createState gives it a fresh state, which is linked into this tab's
            // state. The cast expects a BusinessGraphicsProxy to build a BusinessGraphicsState.
            getTabState().setContent((BusinessGraphicsState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (BusinessGraphics) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default name "Content" is only validated, so a second call on the same tab fails on the
    * occupied slot.
    */
   public Button createContentAsButton() throws CreateException
   {
      return createContentAsButton("Content");
   }

   /**
    * Creates a Button as the tab's content. Calling it twice leaves the first Button in place and
    * makes the second call throw "\"Content\" already exists (this: ...)" with the tab's key.
    */
   public Button createContentAsButton(String buttonName) throws CreateException 
   {
      final String method = "createContentAsButton()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(buttonName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsButton()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsButton()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ButtonProxy(_mRoot, buttonName, this);
            getTabState().setContent((ButtonState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Button) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a content caption named "Content"; the Header slot, whose default name is "Header",
    * is separate.
    */
   public Caption createContentAsCaption() throws CreateException
   {
      return createContentAsCaption("Content");
   }

   /**
    * Puts a Caption into Content, independently of the Header slot, so a tab can hold one caption
    * as content and another as header. Only hasContent guards this method.
    */
   public Caption createContentAsCaption(String captionName) throws CreateException 
   {
      final String method = "createContentAsCaption()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(captionName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCaption()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCaption()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new CaptionProxy(_mRoot, captionName, this);
            getTabState().setContent((CaptionState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Caption) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default-named CheckBox is called "Content".
    */
   public CheckBox createContentAsCheckBox() throws CreateException
   {
      return createContentAsCheckBox("Content");
   }

   /**
    * Creates a CheckBox as content. A rejected name is rethrown as CreateException with the
    * IllegalNamingException as its cause and the quoted name in the message.
    */
   public CheckBox createContentAsCheckBox(String checkBoxName) throws CreateException 
   {
      final String method = "createContentAsCheckBox()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(checkBoxName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCheckBox()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCheckBox()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new CheckBoxProxy(_mRoot, checkBoxName, this);
            getTabState().setContent((CheckBoxState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (CheckBox) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates the CheckBoxGroup under the slot's own name, "Content".
    */
   public CheckBoxGroup createContentAsCheckBoxGroup() throws CreateException
   {
      return createContentAsCheckBoxGroup("Content");
   }

   /**
    * The whole method holds the _mMetamodel lock, so the hasContent check and the assignment to
    * mContent cannot be interleaved with another locked caller creating content.
    */
   public CheckBoxGroup createContentAsCheckBoxGroup(String checkBoxGroupName) throws CreateException 
   {
      final String method = "createContentAsCheckBoxGroup()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCheckBoxGroup()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsCheckBoxGroup()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
            getTabState().setContent((CheckBoxGroupState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (CheckBoxGroup) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Delegates with "Content" as the DropDownByIndex name.
    */
   public DropDownByIndex createContentAsDropDownByIndex() throws CreateException
   {
      return createContentAsDropDownByIndex("Content");
   }

   /**
    * Creates a DropDownByIndex as content. A DataStateException from _prepareForModify or
    * _createState becomes a CreateException, while naming and slot errors are thrown as
    * CreateException directly.
    */
   public DropDownByIndex createContentAsDropDownByIndex(String dropDownByIndexName) throws CreateException 
   {
      final String method = "createContentAsDropDownByIndex()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsDropDownByIndex()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsDropDownByIndex()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
            getTabState().setContent((DropDownByIndexState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (DropDownByIndex) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Uses "Content" as the default DropDownByKey name.
    */
   public DropDownByKey createContentAsDropDownByKey() throws CreateException
   {
      return createContentAsDropDownByKey("Content");
   }

   /**
    * Creates a DropDownByKey as content. With eventing on, the tab's sub-object event for
    * "Content" fires before the child's own creation event.
    */
   public DropDownByKey createContentAsDropDownByKey(String dropDownByKeyName) throws CreateException 
   {
      final String method = "createContentAsDropDownByKey()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsDropDownByKey()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsDropDownByKey()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);
            getTabState().setContent((DropDownByKeyState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (DropDownByKey) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default Group name is "Content", the slot name.
    */
   public Group createContentAsGroup() throws CreateException
   {
      return createContentAsGroup("Content");
   }

   /**
    * Creates a Group as content. With eventing off the state is still linked and only the two
    * notifications are skipped.
    */
   public Group createContentAsGroup(String groupName) throws CreateException 
   {
      final String method = "createContentAsGroup()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(groupName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsGroup()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsGroup()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new GroupProxy(_mRoot, groupName, this);
            getTabState().setContent((GroupState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Group) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates an IFrame named "Content".
    */
   public IFrame createContentAsIFrame() throws CreateException
   {
      return createContentAsIFrame("Content");
   }

   /**
    * Creates an IFrame as content. The returned object is the same proxy now held in mContent, so
    * getContent returns it afterwards.
    */
   public IFrame createContentAsIFrame(String iFrameName) throws CreateException 
   {
      final String method = "createContentAsIFrame()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(iFrameName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsIFrame()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsIFrame()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new IFrameProxy(_mRoot, iFrameName, this);
            getTabState().setContent((IFrameState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (IFrame) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The Image created here is named "Content".
    */
   public Image createContentAsImage() throws CreateException
   {
      return createContentAsImage("Content");
   }

   /**
    * Creates an Image as content. The error trace is written only when error tracing is enabled,
    * but the CreateException is thrown either way.
    */
   public Image createContentAsImage(String imageName) throws CreateException 
   {
      final String method = "createContentAsImage()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(imageName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsImage()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsImage()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ImageProxy(_mRoot, imageName, this);
            getTabState().setContent((ImageState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Image) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default InputField name is the slot name "Content".
    */
   public InputField createContentAsInputField() throws CreateException
   {
      return createContentAsInputField("Content");
   }

   /**
    * Creates an InputField as content. Existing content is never replaced: to put, say, an Image
    * in place of an InputField, the current content has to be removed first.
    */
   public InputField createContentAsInputField(String inputFieldName) throws CreateException 
   {
      final String method = "createContentAsInputField()"; 
      synchronized (_mMetamodel)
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
               String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsInputField()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsInputField()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new InputFieldProxy(_mRoot, inputFieldName, this);
            getTabState().setContent((InputFieldState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (InputField) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates an InvisibleElement named "Content".
    */
   public InvisibleElement createContentAsInvisibleElement() throws CreateException
   {
      return createContentAsInvisibleElement("Content");
   }

   /**
    * Creates an InvisibleElement as content. The name is only checked for legal characters here,
    * and nothing in this method compares it with other names.
    */
   public InvisibleElement createContentAsInvisibleElement(String invisibleElementName) throws CreateException 
   {
      final String method = "createContentAsInvisibleElement()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(invisibleElementName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsInvisibleElement()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsInvisibleElement()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
            getTabState().setContent((InvisibleElementState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (InvisibleElement) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The Label gets the default name "Content".
    */
   public Label createContentAsLabel() throws CreateException
   {
      return createContentAsLabel("Content");
   }

   /**
    * Creates a Label as content. The child shares this tab's root _mRoot and is given this tab as
    * its parent.
    */
   public Label createContentAsLabel(String labelName) throws CreateException 
   {
      final String method = "createContentAsLabel()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(labelName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLabel()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLabel()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new LabelProxy(_mRoot, labelName, this);
            getTabState().setContent((LabelState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Label) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * A LinkToAction created this way is named "Content".
    */
   public LinkToAction createContentAsLinkToAction() throws CreateException
   {
      return createContentAsLinkToAction("Content");
   }

   /**
    * Creates a LinkToAction as content. Write access is requested before anything else, so a tab
    * that cannot be modified fails before the name is checked.
    */
   public LinkToAction createContentAsLinkToAction(String linkToActionName) throws CreateException 
   {
      final String method = "createContentAsLinkToAction()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(linkToActionName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLinkToAction()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLinkToAction()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new LinkToActionProxy(_mRoot, linkToActionName, this);
            getTabState().setContent((LinkToActionState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (LinkToAction) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a LinkToURL named after its slot.
    */
   public LinkToURL createContentAsLinkToURL() throws CreateException
   {
      return createContentAsLinkToURL("Content");
   }

   /**
    * Creates a LinkToURL as content. The field is set before the state is linked, and both are set
    * before any event fires, so listeners already see the new content.
    */
   public LinkToURL createContentAsLinkToURL(String linkToURLName) throws CreateException 
   {
      final String method = "createContentAsLinkToURL()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(linkToURLName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLinkToURL()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsLinkToURL()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new LinkToURLProxy(_mRoot, linkToURLName, this);
            getTabState().setContent((LinkToURLState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (LinkToURL) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default RadioButton name is "Content".
    */
   public RadioButton createContentAsRadioButton() throws CreateException
   {
      return createContentAsRadioButton("Content");
   }

   /**
    * Creates a single RadioButton as content. Like every content factory here, it refuses when any
    * element, of any type, already occupies Content.
    */
   public RadioButton createContentAsRadioButton(String radioButtonName) throws CreateException 
   {
      final String method = "createContentAsRadioButton()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(radioButtonName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButton()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButton()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new RadioButtonProxy(_mRoot, radioButtonName, this);
            getTabState().setContent((RadioButtonState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (RadioButton) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Uses "Content" as the RadioButtonGroupByIndex name.
    */
   public RadioButtonGroupByIndex createContentAsRadioButtonGroupByIndex() throws CreateException
   {
      return createContentAsRadioButtonGroupByIndex("Content");
   }

   /**
    * Creates a RadioButtonGroupByIndex as content. The name is quoted in the error message, so a
    * rejected name can be read straight from the exception.
    */
   public RadioButtonGroupByIndex createContentAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName) throws CreateException 
   {
      final String method = "createContentAsRadioButtonGroupByIndex()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButtonGroupByIndex()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButtonGroupByIndex()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new RadioButtonGroupByIndexProxy(_mRoot, radioButtonGroupByIndexName, this);
            getTabState().setContent((RadioButtonGroupByIndexState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (RadioButtonGroupByIndex) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The RadioButtonGroupByKey is called "Content" by default.
    */
   public RadioButtonGroupByKey createContentAsRadioButtonGroupByKey() throws CreateException
   {
      return createContentAsRadioButtonGroupByKey("Content");
   }

   /**
    * Creates a RadioButtonGroupByKey as content. The key-based and index-based groups have
    * separate factories, and both share the single Content slot.
    */
   public RadioButtonGroupByKey createContentAsRadioButtonGroupByKey(String radioButtonGroupByKeyName) throws CreateException 
   {
      final String method = "createContentAsRadioButtonGroupByKey()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(radioButtonGroupByKeyName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButtonGroupByKey()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsRadioButtonGroupByKey()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new RadioButtonGroupByKeyProxy(_mRoot, radioButtonGroupByKeyName, this);
            getTabState().setContent((RadioButtonGroupByKeyState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (RadioButtonGroupByKey) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * A ScrollContainer created by default is named "Content".
    */
   public ScrollContainer createContentAsScrollContainer() throws CreateException
   {
      return createContentAsScrollContainer("Content");
   }

   /**
    * Creates a ScrollContainer as content. The container starts with only its new state, and its
    * own children are added through its own factories.
    */
   public ScrollContainer createContentAsScrollContainer(String scrollContainerName) throws CreateException 
   {
      final String method = "createContentAsScrollContainer()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(scrollContainerName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsScrollContainer()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsScrollContainer()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
            getTabState().setContent((ScrollContainerState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ScrollContainer) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a nested TabStrip named "Content".
    */
   public TabStrip createContentAsTabStrip() throws CreateException
   {
      return createContentAsTabStrip("Content");
   }

   /**
    * Creates a TabStrip inside this tab's Content, nesting one tab strip inside another. The
    * nested strip starts with just its fresh state.
    */
   public TabStrip createContentAsTabStrip(String tabStripName) throws CreateException 
   {
      final String method = "createContentAsTabStrip()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(tabStripName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTabStrip()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTabStrip()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TabStripProxy(_mRoot, tabStripName, this);
            getTabState().setContent((TabStripState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (TabStrip) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The Table created here gets the name "Content".
    */
   public Table createContentAsTable() throws CreateException
   {
      return createContentAsTable("Content");
   }

   /**
    * Creates a Table as content. A failed slot check leaves mContent and the TabState untouched,
    * because both are set only after every check has passed.
    */
   public Table createContentAsTable(String tableName) throws CreateException 
   {
      final String method = "createContentAsTable()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(tableName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTable()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTable()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TableProxy(_mRoot, tableName, this);
            getTabState().setContent((TableState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Table) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a TextEdit under the default name "Content".
    */
   public TextEdit createContentAsTextEdit() throws CreateException
   {
      return createContentAsTextEdit("Content");
   }

   /**
    * Creates a TextEdit as content. The log entry and the exception carry the same message text.
    */
   public TextEdit createContentAsTextEdit(String textEditName) throws CreateException 
   {
      final String method = "createContentAsTextEdit()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(textEditName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTextEdit()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTextEdit()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TextEditProxy(_mRoot, textEditName, this);
            getTabState().setContent((TextEditState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (TextEdit) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The TextView is named "Content" unless a name is given.
    */
   public TextView createContentAsTextView() throws CreateException
   {
      return createContentAsTextView("Content");
   }

   /**
    * Creates a TextView as content. The cast on the return value matches the proxy type just
    * built, so it cannot fail.
    */
   public TextView createContentAsTextView(String textViewName) throws CreateException 
   {
      final String method = "createContentAsTextView()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(textViewName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTextView()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTextView()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TextViewProxy(_mRoot, textViewName, this);
            getTabState().setContent((TextViewState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (TextView) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a ToolBarButton named "Content".
    */
   public ToolBarButton createContentAsToolBarButton() throws CreateException
   {
      return createContentAsToolBarButton("Content");
   }

   /**
    * Creates a ToolBarButton in the Content slot, not in the tab's ToolBar. A tab can therefore
    * have a ToolBarButton as content and a ToolBar at the same time.
    */
   public ToolBarButton createContentAsToolBarButton(String toolBarButtonName) throws CreateException 
   {
      final String method = "createContentAsToolBarButton()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(toolBarButtonName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ToolBarButton name \"" + toolBarButtonName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarButton()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarButton()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);
            getTabState().setContent((ToolBarButtonState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ToolBarButton) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Uses "Content" as the ToolBarDropDownByIndex name.
    */
   public ToolBarDropDownByIndex createContentAsToolBarDropDownByIndex() throws CreateException
   {
      return createContentAsToolBarDropDownByIndex("Content");
   }

   /**
    * Creates a ToolBarDropDownByIndex as the tab's content. hasToolBar plays no part; only
    * hasContent is checked.
    */
   public ToolBarDropDownByIndex createContentAsToolBarDropDownByIndex(String toolBarDropDownByIndexName) throws CreateException 
   {
      final String method = "createContentAsToolBarDropDownByIndex()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarDropDownByIndex()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarDropDownByIndex()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
            getTabState().setContent((ToolBarDropDownByIndexState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ToolBarDropDownByIndex) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The ToolBarDropDownByKey gets the slot name "Content" by default.
    */
   public ToolBarDropDownByKey createContentAsToolBarDropDownByKey() throws CreateException
   {
      return createContentAsToolBarDropDownByKey("Content");
   }

   /**
    * Creates a ToolBarDropDownByKey as content, with the same check order: write access, name,
    * then slot occupancy.
    */
   public ToolBarDropDownByKey createContentAsToolBarDropDownByKey(String toolBarDropDownByKeyName) throws CreateException 
   {
      final String method = "createContentAsToolBarDropDownByKey()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarDropDownByKey()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarDropDownByKey()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
            getTabState().setContent((ToolBarDropDownByKeyState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ToolBarDropDownByKey) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a ToolBarInputField named "Content".
    */
   public ToolBarInputField createContentAsToolBarInputField() throws CreateException
   {
      return createContentAsToolBarInputField("Content");
   }

   /**
    * Creates a ToolBarInputField as content. Naming errors are logged under this method's own name
    * before the throw.
    */
   public ToolBarInputField createContentAsToolBarInputField(String toolBarInputFieldName) throws CreateException 
   {
      final String method = "createContentAsToolBarInputField()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarInputField()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsToolBarInputField()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
            getTabState().setContent((ToolBarInputFieldState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ToolBarInputField) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Default TransparentContainer name is "Content".
    */
   public TransparentContainer createContentAsTransparentContainer() throws CreateException
   {
      return createContentAsTransparentContainer("Content");
   }

   /**
    * Creates a TransparentContainer as content. The new container's state is created by the child
    * itself and then linked into this tab's state.
    */
   public TransparentContainer createContentAsTransparentContainer(String transparentContainerName) throws CreateException 
   {
      final String method = "createContentAsTransparentContainer()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(transparentContainerName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTransparentContainer()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTransparentContainer()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
            getTabState().setContent((TransparentContainerState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (TransparentContainer) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a Tray named after the slot.
    */
   public Tray createContentAsTray() throws CreateException
   {
      return createContentAsTray("Content");
   }

   /**
    * Creates a Tray as content. If eventing is disabled on the root, nothing is notified, but the
    * tab still holds and returns the new Tray.
    */
   public Tray createContentAsTray(String trayName) throws CreateException 
   {
      final String method = "createContentAsTray()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(trayName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTray()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTray()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TrayProxy(_mRoot, trayName, this);
            getTabState().setContent((TrayState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Tray) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * A Tree created this way is named "Content".
    */
   public Tree createContentAsTree() throws CreateException
   {
      return createContentAsTree("Content");
   }

   /**
    * Creates a Tree as content. A DataStateException raised while preparing or building the state
    * is wrapped so callers only need to handle CreateException.
    */
   public Tree createContentAsTree(String treeName) throws CreateException 
   {
      final String method = "createContentAsTree()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(treeName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Tree name \"" + treeName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTree()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsTree()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new TreeProxy(_mRoot, treeName, this);
            getTabState().setContent((TreeState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (Tree) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a generic UIElement named "Content".
    */
   public UIElement createContentAsUIElement() throws CreateException
   {
      return createContentAsUIElement("Content");
   }

   /**
    * Creates a plain UIElement as content, using the generic UIElementProxy rather than one of the
    * specific element types.
    */
   public UIElement createContentAsUIElement(String uIElementName) throws CreateException 
   {
      final String method = "createContentAsUIElement()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(uIElementName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsUIElement()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsUIElement()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new UIElementProxy(_mRoot, uIElementName, this);
            getTabState().setContent((UIElementState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (UIElement) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The UIElementContainer is named "Content" by default.
    */
   public UIElementContainer createContentAsUIElementContainer() throws CreateException
   {
      return createContentAsUIElementContainer("Content");
   }

   /**
    * Creates a UIElementContainer as content. Its state is cast to UIElementContainerState before
    * being linked into the TabState.
    */
   public UIElementContainer createContentAsUIElementContainer(String uIElementContainerName) throws CreateException 
   {
      final String method = "createContentAsUIElementContainer()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(uIElementContainerName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsUIElementContainer()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsUIElementContainer()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
            getTabState().setContent((UIElementContainerState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (UIElementContainer) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * Creates a ViewContainerUIElement named "Content".
    */
   public ViewContainerUIElement createContentAsViewContainerUIElement() throws CreateException
   {
      return createContentAsViewContainerUIElement("Content");
   }

   /**
    * Creates a ViewContainerUIElement as content. Like the other factories, it does not mark the
    * tab MODIFIED itself.
    */
   public ViewContainerUIElement createContentAsViewContainerUIElement(String viewContainerUIElementName) throws CreateException 
   {
      final String method = "createContentAsViewContainerUIElement()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsViewContainerUIElement()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasContent())
            {
               String lMessage = "\"Content\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createContentAsViewContainerUIElement()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mContent = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
            getTabState().setContent((ViewContainerUIElementState) mContent._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Content", mContent);
               mContent._notifyObjectCreated();
            }
            return (ViewContainerUIElement) mContent;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default header name is "Header", not "Content".
    */
   public Caption createHeader() throws CreateException
   {
      return createHeader("Header");
   }

   /**
    * Creates the tab's Header caption. The guard is hasHeader, so a caption already held as
    * content does not block it. A second call throws "\"Header\" already exists".
    */
   public Caption createHeader(String captionName) throws CreateException 
   {
      final String method = "createHeader()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(captionName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasHeader())
            {
               String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            // The header's fresh state is linked into the TabState, which then satisfies the
            // Header requirement in _validate.
            mHeader = new CaptionProxy(_mRoot, captionName, this);
            getTabState().setHeader((CaptionState) mHeader._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("Header", mHeader);
               mHeader._notifyObjectCreated();
            }
            return (Caption) mHeader;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }

   /**
    * The default toolbar name is "ToolBar".
    */
   public ToolBar createToolBar() throws CreateException
   {
      return createToolBar("ToolBar");
   }

   /**
    * Creates the tab's ToolBar. The guard is hasToolBar, so content such as a ToolBarButton does
    * not block it, while an existing toolbar does.
    */
   public ToolBar createToolBar(String toolBarName) throws CreateException 
   {
      final String method = "createToolBar()"; 
      synchronized (_mMetamodel)
      {
         try
         {
            _prepareForModify();
            try
            {
               sNamingService.checkDevelopmentObjectName(toolBarName);
            }
            catch(IllegalNamingException ex)
            {
               String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
               } 
               throw new CreateException(lMessage, ex);
            }
            if (hasToolBar())
            {
               String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError())
               {
                  sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            // The toolbar's fresh state is linked into the TabState, keeping field and state in
            // step.
            mToolBar = new ToolBarProxy(_mRoot, toolBarName, this);
            getTabState().setToolBar((ToolBarState) mToolBar._createState());

            if (_mRoot.isEventingEnabled())
            {
               _notifySubObjectCreated("ToolBar", mToolBar);
               mToolBar._notifyObjectCreated();
            }
            return (ToolBar) mToolBar;    
         }
         catch (DataStateException ex)
         {
            throw new CreateException(ex);
         } 
      }
   }


   /**
    * Returns the live content proxy, or null when the slot is empty; no copy is made.
    */
   public UIElement getContent()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return mContent;
      }        
   }

   /**
    * Returns the header proxy, which is null until a header is created, pasted, injected or added.
    */
   public Caption getHeader()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return mHeader;
      }        
   }

   /**
    * Returns the toolbar proxy, or null when the tab has none.
    */
   public ToolBar getToolBar()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return mToolBar;
      }        
   }


   /**
    * Goes through getContent, which takes the same lock again. Java monitors are reentrant, so
    * this does not block.
    */
   public boolean hasContent()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return (getContent() != null);
      }        
   }

   /**
    * True exactly when mHeader is set; the content factories never consult it.
    */
   public boolean hasHeader()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return (getHeader() != null);
      }        
   }

   /**
    * True exactly when mToolBar is set; ToolBar-type elements in Content do not count.
    */
   public boolean hasToolBar()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return (getToolBar() != null);
      }        
   }


   
   /**
    * Deletes through the superclass first. Then, if the parent is a TabStripProxy, it has the
    * parent drop this tab through _removeTab. With any other parent, or none, only the superclass
    * deletion happens.
    */
   public void _delete(boolean unsetAssociations) throws DeleteException 
   {
      super._delete(unsetAssociations);
      if (_mParent != null && _mParent instanceof TabStripProxy)
      {
         ((TabStripProxy) _mParent)._removeTab(this);     
      } 
   }
   

   /**
    * Clears Content only when the given proxy is the current one, compared by identity; any other
    * proxy changes nothing and fires no event. The state entry is cleared before the field, the
    * tab is marked MODIFIED, and with eventing on a deleted event is sent for "Content".
    */
   void _removeContent(UIElementProxy child)
   {
      _prepareForModify();
      if (mContent == child)
      {
         getTabState().setContent(null);
         mContent = null;
         _setDataState(DataState.MODIFIED); 
         if (_mRoot.isEventingEnabled())
         {
            _notifySubObjectDeleted("Content", child);
         } 
      } 
   }  

   /**
    * Header counterpart of _removeContent. A stale or foreign CaptionProxy is ignored, and a
    * matching one is detached from both field and state.
    */
   void _removeHeader(CaptionProxy child)
   {
      _prepareForModify();
      if (mHeader == child)
      {
         getTabState().setHeader(null);
         mHeader = null;
         _setDataState(DataState.MODIFIED); 
         if (_mRoot.isEventingEnabled())
         {
            _notifySubObjectDeleted("Header", child);
         } 
      } 
   }  

   /**
    * ToolBar counterpart of _removeContent. Only the proxy currently held is removed, and the tab
    * is then MODIFIED.
    */
   void _removeToolBar(ToolBarProxy child)
   {
      _prepareForModify();
      if (mToolBar == child)
      {
         getTabState().setToolBar(null);
         mToolBar = null;
         _setDataState(DataState.MODIFIED); 
         if (_mRoot.isEventingEnabled())
         {
            _notifySubObjectDeleted("ToolBar", child);
         } 
      } 
   }  

   // Comparison API
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean areRootObjects)
   {
      // Equality runs from shallow to deep: superclass checks first, then the TabState contents,
      // then each slot in turn, but only when the compare service asks for children.
      if (!super._isEqualTo(object, compareService, areRootObjects))
      {
         return false;
      }
      
      // The other tab's slot fields are read directly, since they are private to this class.
      TabProxy lProxy = (TabProxy) object;

      if (!_mState.isEqualTo(lProxy._mState, areRootObjects))
      {
         return false;
      }
            
      if (compareService.getIncludeChildren())
      {
         // Two empty slots count as equal, and a filled slot is compared recursively with
         // areRootObjects false. If this slot is empty while the other's is filled, the tabs
         // differ.
         if (!((mContent == null && lProxy.mContent == null)
         || (mContent != null && mContent._isEqualTo(lProxy.mContent, compareService, false))))
         {
            return false;
         }
         if (!((mHeader == null && lProxy.mHeader == null)
         || (mHeader != null && mHeader._isEqualTo(lProxy.mHeader, compareService, false))))
         {
            return false;
         }
         if (!((mToolBar == null && lProxy.mToolBar == null)
         || (mToolBar != null && mToolBar._isEqualTo(lProxy.mToolBar, compareService, false))))
         {
            return false;
         }
      }
      return true;
   
   }

   /**
    * Records differences rather than a yes or no answer. The superclass delta comes first, then,
    * when children are included, one single-aggregation delta per slot, each passed both sides
    * even when one is null.
    */
   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean areRootObjects)
   {
      TabProxy lProxy = (TabProxy) object;

      
      super._compareTo(object, compareService, areRootObjects);
      if (compareService.getIncludeChildren())
      {
         compareService.computeDeltaForSingleNonMDOAggregation(this, "Content", mContent, lProxy.mContent);
         compareService.computeDeltaForSingleNonMDOAggregation(this, "Header", mHeader, lProxy.mHeader);
         compareService.computeDeltaForSingleNonMDOAggregation(this, "ToolBar", mToolBar, lProxy.mToolBar);
      }
      

   }

   /**
    * Typed view of _mState. It is valid only once _createState or an injection has stored a
    * TabState.
    */
   private TabState getTabState()
   {
      return (TabState) _mState;
   }

   /**
    * Builds the metaclass once, when the holder class is first used through _getMetaClass. JVM
    * class initialization runs this static block a single time, even with concurrent callers.
    */
   private static class MetaClassHolder
   {
      static WebDynproMetaClass metaClass = null;
      static {
         // One row per boolean property, in the order enabled, hasContentPadding, visible,
         // matching the three setter and getter pairs above.
         String[][] lProperties = new String[][] {
            new String[] {"enabled", "Boolean", "boolean", "true", "255", "false"},
            new String[] {"hasContentPadding", "Boolean", "boolean", "true", "255", "false"},
            new String[] {"visible", "Boolean", "boolean", "true", "255", "false"}
         };

         String[][] lOverriddenDefaultValues = new String[][] {
         };
         // One row per outgoing aggregation. All three are marked "single", matching the slot
         // fields that each hold at most one proxy.
         String[][] lOutgoingAggregations = new String[][] {
            new String[] {"Content", "Content", "single", "UIElement", "false", "Tab", "normal", ""},
            new String[] {"Header", "Header", "single", "Caption", "false", "Tab", "normal", ""},
            new String[] {"ToolBar", "ToolBar", "single", "ToolBar", "false", "Tab", "normal", ""}
         };
         // The only incoming aggregation row names TabStrip with "Tabs".
         String[][] lIncomingAggregations = new String[][] {
            new String[] {"TabStrip", "Tabs"}
         };
         String[][] lAssociations = new String[][] {
         };
         String[][] lIncomingAssociations = new String[][] {
         };
         String[] lSubClasses = new String[] {
         };

         // Registers the metaclass under the Tab interface name, with no subclasses and no
         // associations in either direction.
         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab", "ViewElement", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "" , "");
      }
   }

	/**
	 * Public form of _getMetaClass, typed as the MetaClass interface.
	 */
	public MetaClass getMetaClass()
	{
	   return _getMetaClass();
	}

   /**
    * Static, so the metaclass can be read without a tab instance. _clipboardPaste uses it to list
    * the aggregations this class owns.
    */
   public static MetaClassImpl _getMetaClass()
   {
      return TabProxy.MetaClassHolder.metaClass;
   }


   /**
    * The short class name used by the metamodel, equal to the metaclass entry "Tab".
    */
   public String _getClassName()
   {
      return "Tab";
   }

   /**
    * Collects problems instead of throwing: superclass findings first, then an
    * ObjectRequiredException when there is no Header. Content and ToolBar may be empty without any
    * finding. With info tracing on, the missing header is also logged with the tab's key.
    */
   public Vector _validate()
   {
      Vector lResult = new Vector();
      synchronized (_mMetamodel)
      {
         lResult.addAll(super._validate());
         if (mHeader == null)
         {
            if (sLocation.beInfo())
            {
               sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Header\", object: " + this.getKey());
            }
            lResult.add(new ObjectRequiredException(this, "Tab", "Header", "1"));
         } 
      }
      return lResult;
   }

   /**
    * Builds multi-line debug text: a first line with data state and key, then one line per
    * property, each ended by the platform line separator. Each getter takes the metamodel lock and
    * calls _prepareForRead, so every value is read under the lock.
    */
   public String _toString()
   {
      StringBuffer lText = new StringBuffer();
      lText.append("Tab[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
      lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
      lText.append(" ->hasContentPadding: " + getHasContentPadding() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));

      return lText.toString();
   }
}
