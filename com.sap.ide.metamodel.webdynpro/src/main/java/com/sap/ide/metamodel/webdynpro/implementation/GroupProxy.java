/*
 * Models a Group UI element as a proxy that inherits scroll-container behaviour and adds two
 * properties, design and hasContentPadding, plus two optional single children, a Caption in the
 * Header slot and a ToolBar. The proxy starts HOLLOW, and its GroupState arrives in one of three
 * ways: _injectState when it is loaded, _createState when it is new, or _injectStateFromClipboard
 * on paste. The fields mHeader and mToolBar mirror the header and toolbar held in GroupState, and
 * every method here that fills or clears a slot updates both and usually sets the data state to
 * MODIFIED. Public accessors lock _mMetamodel and call _prepareForRead or _prepareForModify before
 * they touch _mState. Where the root has eventing enabled, they also fire creation, deletion or
 * property-change events.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GroupDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a Group element; the Header and ToolBar slots are handled here and everything
 * inherited is passed to ScrollContainerProxy.
 */
class GroupProxy extends ScrollContainerProxy implements Group {
   private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.GroupProxy");
   /**
    * Lazy holder for the metaclass: the static initializer runs once, on the first access through
    * _getMetaClass, and the JVM's class initialization keeps it from running twice.
    */
   private static class MetaClassHolder {
      static WebDynproMetaClass metaClass = null;
      static {
         // Each row gives a property name, a type name, its Java type, the default value and two
         // more fields; design defaults to "primarycolor" and hasContentPadding to "true".
         String[][] lProperties = {
               { "design", "GroupDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.GroupDesign", "primarycolor", "255", "false" },
               { "hasContentPadding", "Boolean", "boolean", "true", "255", "false" },
         };

         String[][] lOverriddenDefaultValues = {
         };

         // Both aggregations are "single", typed Caption and ToolBar; their names are the relation
         // names that getRelationVariable matches.
         String[][] lOutgoingAggregations = {
               { "Header", "Header", "single", "Caption", "false", "Group", "normal", "" },
               { "ToolBar", "ToolBar", "single", "ToolBar", "false", "Group", "normal", "" },
         };

         String[][] lIncomingAggregations = {
         };

         String[][] lAssociations = {
         };

         String[][] lIncomingAssociations = {
         };

         String[] lSubClasses = {
         };

         // Registers the class with ScrollContainer as its superclass; the empty arrays mean no
         // overridden defaults, no subclasses and no associations of its own.
         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Group","ScrollContainer",lSubClasses,false, false,  lProperties,
               lOverriddenDefaultValues,
               lOutgoingAggregations,
               lIncomingAggregations,
               lAssociations,
               lIncomingAssociations, "", "");
      }
   }
   
   /**
    * Current header child, or null when the group has none; kept in step with the header stored in
    * GroupState.
    */
   private CaptionProxy mHeader = null;
   
   /**
    * Current toolbar child, or null; kept in step with the toolbar stored in GroupState.
    */
   private ToolBarProxy mToolBar = null;
   


   /**
    * Asks the superclass first, so inherited relations take precedence; only then does it match
    * "Header" or "ToolBar" by exact name, and any other name gives null.
    */
   @Override
public DevelopmentObjectProxy getRelationVariable(Relation relation) {
            DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
            if (lProxy != null) return lProxy;
            if ( relation.getName().equals("Header")) {
                  return mHeader;
            }
            if ( relation.getName().equals("ToolBar")) {
                  return mToolBar;
            }
            return null;
   }
   
   
   /**
    * Bare constructor that sets no root, name, parent or state.
    */
   protected GroupProxy() {
   }

   /**
    * Builds an unloaded proxy: it stays HOLLOW until _injectState or _createState gives it a
    * GroupState. The aggregation key is computed after the name and parent are assigned.
    */
   public GroupProxy(RootImpl root, String groupName, DevelopmentObjectProxy parent) {
      _initialize(root);
      _mName = groupName;
      _mParent = parent;
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }
   
   /**
    * Identifies this proxy as a GROUP development object.
    */
   @Override
public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.GROUP;
   }
   
   /**
    * Visitors that are not WebDynproVisitor instances are ignored without error.
    */
   @Override
   public void accept(MetamodelVisitor visitor) {
      if (visitor instanceof WebDynproVisitor) {
         ((WebDynproVisitor)visitor).visitGroup(this);        
      }
   }
   
   /**
    * Gives a brand-new group an empty GroupState, marks it NEW and copies the proxy's name into
    * the state so both report the same name.
    */
   @Override
protected DevelopmentObjectState _createState() {
         _mState = new GroupState();
         _setDataState(DataState.NEW);
         _mState.setName(_mName);
         return _mState;
      
   }

   /**
    * Returns the superclass's children first, then the header, then the toolbar; empty slots are
    * left out, so the vector can have no extra entries.
    */
   @Override
public Vector _getAllChildren(boolean includeMDOs) {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      if (mHeader != null) lResult.add(mHeader);
      if (mToolBar != null) lResult.add(mToolBar);
      return lResult;
   }
   
   /**
    * The role strings "Header{1}" and "ToolBar{1}" are the same ones that _removeChildObject and
    * _addChildObject test for. The child is matched by identity, and an empty string means it is
    * not aggregated here.
    */
   @Override
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
   _prepareForRead();
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals("")) return lRole;
      
      if (mHeader == child) {
         return "Header{1}";
      }
      
      if (mToolBar == child) {
         return "ToolBar{1}";
      }
      return "";
   }

   /**
    * Reconciles existing child proxies with freshly loaded state, one slot at a time. A proxy
    * whose name still matches the state's child, ignoring case, is kept and re-injected, so
    * callers holding it keep a live object; a header named "Header" stays when the state says
    * "HEADER". Any other name, or a null slot, throws the old proxy away and replaces it with a
    * new one or with null.
    */
   @Override
protected void _injectState(String parentPath, DevelopmentObjectState state) {
     
      // The new state is assigned before the superclass call, so both super and getGroupState
      // below read it.
      _mState = state;
      super._injectState(parentPath, state);

      if (mHeader != null) {
         Object lObject = getGroupState().getHeader();
         // A null header in the state, or one whose name differs from the current proxy's, means
         // the current proxy no longer fits.
         if (lObject == null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mHeader.getName())  ) {
            // Only a proxy that has loaded data goes through _deleteInternal; a HOLLOW one is
            // simply dropped.
            if (mHeader._getDataState() != DataState.HOLLOW) {
               mHeader._deleteInternal();
            }
            
            if (lObject != null) {
               DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
               mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
                  // Builds the child's cache path; with parentPath "V/G" it becomes "V/G/Header",
                  // and with a null parentPath it is just "Header".
                  String childPath = (parentPath != null ? (parentPath + "/Header") : "Header");
                  // The child is registered in the MDO cache under its path before its own state
                  // is injected.
                  _getMDO().cachePut(childPath, mHeader);
                  
               mHeader._injectState(childPath, lState);
            } else {
               mHeader = null;
            }
         } else {
            // Same name, so the existing proxy is kept and only refreshed with the new state.
            if (lObject instanceof DevelopmentObjectState) {
                  String childPath = (parentPath != null ? (parentPath + "/Header") : "Header");
                  _getMDO().cachePut(childPath, mHeader);
                  
                  mHeader._injectState(childPath, (DevelopmentObjectState)lObject);
            }
         }
      } else if (getGroupState().getHeader() != null) {
         Object lObject = getGroupState().getHeader();
         DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
         mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
            String childPath = (parentPath != null ? (parentPath + "/Header") : "Header");
            _getMDO().cachePut(childPath, mHeader);
            
         mHeader._injectState(childPath, lState);
      }

      // The toolbar slot follows the same replace-or-keep rules as the header above, using the
      // path suffix "ToolBar".
      if (mToolBar != null) {
         Object lObject = getGroupState().getToolBar();
         if (lObject == null || !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mToolBar.getName())  ) {
            if (mToolBar._getDataState() != DataState.HOLLOW) {
               mToolBar._deleteInternal();
            }
            
            if (lObject != null) {
               DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
               mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
                  String childPath = (parentPath != null ? (parentPath + "/ToolBar") : "ToolBar");
                  _getMDO().cachePut(childPath, mToolBar);
                  
               mToolBar._injectState(childPath, lState);
            } else {
               mToolBar = null;
            }
         } else {
            if (lObject instanceof DevelopmentObjectState) {
                  String childPath = (parentPath != null ? (parentPath + "/ToolBar") : "ToolBar");
                  _getMDO().cachePut(childPath, mToolBar);
                  
                  mToolBar._injectState(childPath, (DevelopmentObjectState)lObject);
            }
         }
      } else if (getGroupState().getToolBar() != null) {
         Object lObject = getGroupState().getToolBar();
         DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
         mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
            String childPath = (parentPath != null ? (parentPath + "/ToolBar") : "ToolBar");
            _getMDO().cachePut(childPath, mToolBar);
            
         mToolBar._injectState(childPath, lState);
      }

      // Whatever each slot ended as, the group now matches its stored state.
      _setDataState(DataState.SYNCED);
   }

   /**
    * Attaches a pasted state, merges its texts into the text pool, lets the superclass process
    * inherited parts, then builds fresh header and toolbar proxies from the pasted state,
    * recursing into each. Unlike _injectState it adds no cache entries, and it ends in NEW because
    * the pasted object has not been stored yet.
    */
   @Override
protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
  

      _mState = state;

      // Updates textpool contained by the parent mdo with the languages states of
      // the pasted object
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      if (lLanguageState != null) {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         // Removing the entry means each language state is merged into the text pool only once,
         // even when the same maps are passed on to the children.
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

      if (getGroupState().getHeader() != null) {
         Object lObject = getGroupState().getHeader();
         DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
         mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
         mHeader._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }

      if (getGroupState().getToolBar() != null) {
         Object lObject = getGroupState().getToolBar();
         DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
         mToolBar = new ToolBarProxy(_mRoot, lState.getName(), this);
         mToolBar._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }

      _setDataState(DataState.NEW);
   }

   /**
    * Pastes states into this group: Caption and ToolBar states fill the matching slot, and
    * everything else goes to the superclass. Consumed states are removed from objectStatesOrdered,
    * so super only sees what is left. With [CaptionState, ButtonState] and no header, the header
    * is created, super gets [ButtonState], and the result lists the header proxy first.
    */
   @Override
public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {

         // Any failure while preparing for modification is wrapped, so callers only ever see
         // CreateException.
         try {
                  _prepareForModify();
         }  catch (Exception ex) {
             throw new CreateException(ex);
         }
         
         ArrayList lResult = new ArrayList();

      // First check, if this is a singleChild-aggregation, if not, delegate the call to the parent
      // class. This ensures, that all clipboard-paste-calls coming from related ui-elements will
      // be processed correctly!
      if (aggregation != null) {
         // An aggregation that is not one of this metaclass's own aggregations is handed entirely
         // to the superclass.
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         if (!lAggregations.contains(aggregation)) {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      boolean lModified = false;

      Iterator it = objectStatesOrdered.iterator();
      while (it.hasNext()) {
         DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

         // Matches the exact class, so a subclass of CaptionState is not taken here and stays for
         // the superclass.
         if (lState.getClass() == CaptionState.class) {
            // A slot takes only one child: a second CaptionState in the same list, or an existing
            // header, makes the paste fail with CreateException.
            if (hasHeader())
            {
               String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               }
               throw new CreateException(exceptionMessage(lMessage));
            }

            // The proxy and the state slot are set before injection. If injection fails, the proxy
            // is deleted internally and the exception rethrown; it.remove() is not reached, so the
            // state stays in the list.
            CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
            mHeader = lProxy;
            this.getGroupState().setHeader((CaptionState)lState);
            
            try {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            // Events fire only after injection has succeeded.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Header", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         } else if (lState.getClass() == ToolBarState.class) {
            if (hasToolBar())
            {
               String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
               }
               throw new CreateException(exceptionMessage(lMessage));
            }

            ToolBarProxy lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
            mToolBar = lProxy;
            this.getGroupState().setToolBar((ToolBarState)lState);
            
            try {
               lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            } catch (CreateException ex) {
               lProxy._deleteInternal();
               throw ex;
            }
            it.remove();
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBar", lProxy);
               lProxy._notifyObjectCreated();
            }
            lModified = true;
            lResult.add(lProxy);
         } 
      }

      // MODIFIED is set only if at least one slot was filled during this call.
      if (lModified) {
         _setDataState(DataState.MODIFIED);
      }

      // The remaining objectStates are processed by the parent classes
      if (!objectStatesOrdered.isEmpty()) {
         lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return lResult;
   }

   @Override
public void _childObjectRefactored(String aggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(aggregationKey, childObject);
   }

   /**
    * Clears the header or toolbar slot when the role string matches; any other role is handled by
    * the superclass alone. Either way the group is marked MODIFIED, and unlike _removeHeader no
    * deletion event is fired here.
    */
   @Override
public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();

      super._removeChildObject(object, roleName);

      if (roleName.equals("Header{1}")) {
        mHeader = null;
        this.getGroupState().setHeader(null);
      } else if (roleName.equals("ToolBar{1}")) {
        mToolBar = null;
        this.getGroupState().setToolBar(null);
      }
      
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Fills a slot from an already-built child: the object must be a CaptionProxy or ToolBarProxy
    * to match the role, or the cast throws ClassCastException, and its state is taken from
    * _getState. Other roles are left to the superclass.
    */
   @Override
public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();

      super._addChildObject(object, roleName);

      if (roleName.equals("Header{1}")) {
        mHeader = (CaptionProxy) object;
        this.getGroupState().setHeader((CaptionState)mHeader._getState());
      } else if (roleName.equals("ToolBar{1}")) {
        mToolBar = (ToolBarProxy) object;
        this.getGroupState().setToolBar((ToolBarState)mToolBar._getState());
      }

      _setDataState(DataState.MODIFIED);
   }
   
   /**
    * Stores the design as its string form. value must not be null, because value.toString() is
    * called on it. When the stored string already equals the new one, it returns before marking
    * MODIFIED or firing an event, so setting "primarycolor" twice changes nothing.
    */
   public void setDesign(GroupDesign value)
   {
   	
      synchronized(_mMetamodel) {
         _prepareForModify();

      	 // String.valueOf turns a null stored design into the text "null", so the comparison below
      	 // cannot throw.
      	 String lOldValue = String.valueOf(((GroupState)_mState).getDesign());
      	
      	 if(lOldValue.equals(value.toString())) return;
      	
      	 ((GroupState)_mState).setDesign(value.toString());
      	
         _setDataState(DataState.MODIFIED);
	
         if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("design", lOldValue, String.valueOf(value));
         }
      }	
   }
   
   /**
    * The design is stored as a string and turned back into a GroupDesign by GroupDesign.valueOf.
    */
   public GroupDesign getDesign()
   {
   	
      synchronized(_mMetamodel) {
         _prepareForRead();

      	 return GroupDesign.valueOf(((GroupState)_mState).getDesign());
      }	
   }
   
   /**
    * Compares the string forms of the old and new flags; setting true when true is already stored
    * returns with no state change and no event.
    */
   public void setHasContentPadding(boolean value)
   {
   	
      synchronized(_mMetamodel) {
         _prepareForModify();

      	 String lOldValue = String.valueOf(((GroupState)_mState).getHasContentPadding());
      	
      	 if(String.valueOf(lOldValue).equals(String.valueOf(value))) return;
      	
      	 ((GroupState)_mState).setHasContentPadding(value);
      	
         _setDataState(DataState.MODIFIED);
	
         if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("hasContentPadding", lOldValue, String.valueOf(value));
         }
      }	
   }
   
   public boolean getHasContentPadding()
   {
   	
      synchronized(_mMetamodel) {
         _prepareForRead();

      	 return ((GroupState)_mState).getHasContentPadding();
      }	
   }

   /**
    * Uses the default child name "Header".
    */
   public Caption createHeader() throws CreateException {
      return createHeader("Header");
   }

   /**
    * Checks run in a fixed order: prepare for modify, validate the name, then refuse a second
    * header. Only after that is the proxy created, its new state set into GroupState and the
    * events fired. A DataStateException from preparation is rethrown as CreateException.
    */
   public Caption createHeader(String captionName) throws CreateException {
      final String method = "createHeader()";
      synchronized(_mMetamodel) {
         try {
         _prepareForModify();

         try {
            sNamingService.checkDevelopmentObjectName(captionName);
         }
         catch (IllegalNamingException ex) {
            String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
               sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

            if (hasHeader()) {

               String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            // The proxy is assigned before the state is stored, because the state comes from the
            // new proxy's own _createState.
            mHeader = new CaptionProxy(_mRoot, captionName, this);
            this.getGroupState().setHeader((CaptionState)mHeader._createState());
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("Header",mHeader);
               mHeader._notifyObjectCreated();
            }
            return mHeader;
         } 
         catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }

   /**
    * Uses the default child name "ToolBar".
    */
   public ToolBar createToolBar() throws CreateException {
      return createToolBar("ToolBar");
   }

   /**
    * Same sequence as createHeader: name check, refusal when a toolbar exists, then the proxy, its
    * state and the events.
    */
   public ToolBar createToolBar(String toolBarName) throws CreateException {
      final String method = "createToolBar()";
      synchronized(_mMetamodel) {
         try {
         _prepareForModify();

         try {
            sNamingService.checkDevelopmentObjectName(toolBarName);
         }
         catch (IllegalNamingException ex) {
            String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
               sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
            }
            throw new CreateException(lMessage, ex);
         }

            if (hasToolBar()) {

               String lMessage = "\"ToolBar\" already exists (this: " + _getKey() + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, "createToolBar()", lMessage);
               }
               throw new CreateException(lMessage);
            }
            mToolBar = new ToolBarProxy(_mRoot, toolBarName, this);
            this.getGroupState().setToolBar((ToolBarState)mToolBar._createState());
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBar",mToolBar);
               mToolBar._notifyObjectCreated();
            }
            return mToolBar;
         } 
         catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }

   /**
    * May load the group's state first through _prepareForRead; returns null when there is no
    * header.
    */
   public  Caption getHeader() {
      synchronized(_mMetamodel) {
         _prepareForRead();

         return mHeader;
      }
   }

   public  ToolBar getToolBar() {
      synchronized(_mMetamodel) {
         _prepareForRead();

         return mToolBar;
      }
   }
   


   /**
    * Calls getHeader, which locks the same monitor again; Java monitors are reentrant, so this
    * cannot deadlock the calling thread.
    */
   public  boolean hasHeader() {
      synchronized(_mMetamodel) {
         _prepareForRead();

         return getHeader() != null;
      }
   }

   public  boolean hasToolBar() {
      synchronized(_mMetamodel) {
         _prepareForRead();

         return getToolBar() != null;
      }
   }


   @Override
public void _delete(boolean unsetAssociations) throws DeleteException { 
   super._delete(unsetAssociations);
}

   /**
    * Clears the slot only if the given child is still the current header by identity; a call with
    * any other caption still runs _prepareForModify but changes nothing else. Unlike
    * _removeChildObject it fires a deletion event.
    */
   void _removeHeader(CaptionProxy child) {
      _prepareForModify();

      if (mHeader == child) {
         this.getGroupState().setHeader(null);
         mHeader = null;
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("Header", child);
         }
      }
   }
   
   /**
    * Same rules as _removeHeader, applied to the toolbar slot.
    */
   void _removeToolBar(ToolBarProxy child) {
      _prepareForModify();

      if (mToolBar == child) {
         this.getGroupState().setToolBar(null);
         mToolBar = null;
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("ToolBar", child);
         }
      }
   }



 /**
  * The superclass check comes first, then the GroupState comparison, and children are compared
  * only when the compare service asks for them. For each slot, both empty counts as equal; if only
  * the other side has a child the result is false, and if only this side has one, the child's own
  * comparison decides against null.
  */
 @Override
public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject))
       return false;

    GroupProxy lProxy = (GroupProxy)object;
    if (!((GroupState)_mState).isEqualTo(lProxy._mState, isRootObject))
       return false;
    if (compareService.getIncludeChildren()) {
       if ((mHeader != null || lProxy.mHeader != null)
           && (mHeader == null || !mHeader._isEqualTo(lProxy.mHeader, compareService, false))) {
          return false;
       }

       if ((mToolBar != null || lProxy.mToolBar != null)
           && (mToolBar == null || !mToolBar._isEqualTo(lProxy.mToolBar, compareService, false))) {
          return false;
       }

    }
    return true;
 }

 /**
  * Children are diffed only when the compare service includes them; either side of each slot may
  * be null and is passed to the delta computation as is.
  */
 @Override
 public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    GroupProxy lProxy = (GroupProxy)object;
    super._compareTo(object, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {

       compareService.computeDeltaForSingleNonMDOAggregation(this, "Header", mHeader, lProxy.mHeader);

       compareService.computeDeltaForSingleNonMDOAggregation(this, "ToolBar", mToolBar, lProxy.mToolBar);

    }
 }
 
 /**
  * Casts the current state; meaningful only after a state has been injected or created.
  */
 private GroupState getGroupState() {
   return (GroupState)_mState;
 }


   

   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   /**
    * The first call triggers the holder's static initializer.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName() {
      return "Group";
   } 

   /**
    * Header is a required child: when it is absent, an ObjectRequiredException with minimum count
    * "1" is added and logged at info level. ToolBar is optional, so no check is made for it.
    */
   @Override
   public Vector _validate() {
         Vector lResult = new Vector();
         synchronized(_mMetamodel){

         lResult.addAll(super._validate());
        
         if (mHeader == null) {
            if (sLocation.beInfo()) {
               sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Header\", object: " + getKey());
            }
            lResult.add(new ObjectRequiredException(this, "Group", "Header", "1"));
         }
        
         }     
     
         return lResult;
   }

   /**
    * Lists this group's properties and the inherited ones, one per line using the platform line
    * separator. The getters call _prepareForRead, so producing the text may load the state.
    */
   @Override
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      lText.append("Group[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
      lText.append(" ->design: " + getDesign() + System.getProperty("line.separator"));
      lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
      lText.append(" ->hasContentPadding: " + getHasContentPadding() + System.getProperty("line.separator"));
      lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->scrollingMode: " + getScrollingMode() + System.getProperty("line.separator"));
      lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
      lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
      lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
      lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

      return lText.toString();
   }






}
