/*
 * Implements the Text metamodel element as a proxy that keeps its type and its ObjID reference in
 * a TextState, while the translatable text lives in the owning MDO's text pool under the key
 * formed from the object path plus "@text". Public accessors lock on the metamodel and call
 * _prepareForRead or _prepareForModify before touching the state. Setters then mark the data state
 * MODIFIED and fire change events when eventing is enabled. getObjID resolves the stored reference
 * lazily and swaps it between a live reference and an unresolvable one as the target appears or
 * vanishes. Clipboard, compare and delete hooks add the text pool entry and the ObjID association
 * to the ElementProxy behaviour.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TextProxy extends ElementProxy implements Text {
    
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.TextProxy");

    /**
     * The superclass answers first. For "ObjID", getObjID runs before the stored reference is read
     * because it may rewrite that reference. An unresolvable target is then returned as an
     * UnresolvableObjectProxy wrapping the reference rather than as null. Any other relation
     * unknown to the superclass yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {

      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if ( lProxy != null ) {
          return lProxy;
      } else if ( relation.getName().equals("ObjID") ) {
          DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getObjID();
          ReferenceManager.Reference lReference = getTextState().getObjID();
          if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference ) {
              return new UnresolvableObjectProxy(lReference);
          }
          return lAssociatedObject;
      }

      return null;
    }

    // Protected default constructor
    protected TextProxy() {
    }
    /**
     * Builds a hollow proxy: no TextState exists yet, and type and ObjID stay unavailable until
     * _createState or _injectState supplies one.
     */
    public TextProxy(
        RootImpl root,
        String textName,
        DevelopmentObjectProxy parent
        ) {

        // initialize object
        _initialize(root);

        // initialize attributes which can not be null

        _mName = textName;
        _mParent = parent;

        // The aggregation key is computed only after name and parent are assigned.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // Data state moves on from HOLLOW to NEW in _createState, or to SYNCED in _injectState.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.TEXT;
    }

    /**
     * Invokes the visitor double dispatching.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor) visitor).visitText(this);
        }
    }

    /**
     * Creates an empty state for a new element. Only the name from the constructor is copied in;
     * type and ObjID start out null.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new TextState();
        _setDataState(DataState.NEW);

        // intitialize some data
    _mState.setName(_mName);



        return _mState;
    }


    /**
     * Returns all objects beside functional children which have to be passed
     * to the persistence decorator so that data will be read from. This is
     * to be implemented by concrete meta model classes.
     *
     * @return  all objects beside functional children which have to be passed
     *          to the persistence decorator so that data will be read from.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Text adds no children of its own, so the result is a fresh Vector holding just the
        // superclass children.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Text declares no outgoing aggregations in its meta class, so the result is the superclass
     * role or the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
		
    	String lRole;
		if ( !(lRole = super._getAggregatedViaRole(child)).equals("") ) {
            return lRole;
		}
    		
        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        
        // The state is assigned before the superclass runs, so the superclass and later reads see
        // the injected data; SYNCED is set only afterwards.
        _mState = state;
        
        super._injectState(parentPath, state);
            _setDataState(DataState.SYNCED);

    }

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {

        _mState = state;
        
        // Language texts are looked up with the state object as key. Matching texts are added to
        // the MDO text pool and removed from the map so they are not added a second time.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

            languageStates.remove(state);
        }
        
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
            // A pasted element ends up NEW, like a freshly created one, not SYNCED.
            _setDataState(DataState.NEW);

    }

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is rethrown as a CreateException.
		try {
			_prepareForModify();
		}
		catch(Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new  ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not listed in this meta class is handed entirely to the
			// superclass.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste, the superclass is skipped and an empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes the passed object to the given aggregation.
     * @param object   The object which is to be removed.
     * @param roleName The role name of the aggregation via which the object is
     *                 to be removed.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // After the superclass removes the child, the element is marked MODIFIED.
        _prepareForModify();
        
        super._removeChildObject(object, roleName);

        // set dirty data state
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // After the superclass adds the child, the element is marked MODIFIED.
        _prepareForModify();
    	
        super._addChildObject(object, roleName);

        // set dirty data state
        _setDataState(DataState.MODIFIED);
    }



    /**
     * This attribute contains the translatable text
     * 
     * The read from the session's text pool.
     */
    public String getText()
    {
        synchronized (_mMetamodel) { 
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            // The key is the object path with "@text" appended; getText(String), setText and
            // getTextAsTranslatableText build the same key.
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
    
            TextData lTextData = lTextPool.getTextData(lKey);
            // A missing pool entry yields the empty string, never null.
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                return "";
            }
        }
    }

    /**
     * This attribute contains the translatable text
     * 
     * The read from the session's text pool.
     */
    public String getText(String language)
    {
        synchronized (_mMetamodel) { 
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
    
            // Same as getText, but the pool entry is looked up for the given language.
            TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData != null) {
                return lTextData.getText();
            } else {
                return "";
            }
        }
    }


    /**
     * This attribute contains the translatable text
     * 
     * The read from the session's text pool.
     */
    public void setText(String text)
    {

        synchronized (_mMetamodel) {
            // Defaults for a new pool entry. The 255 matches the length given for "text" in the
            // meta class properties.
            String lMaxLength = "255";
            String lTextType = "generaltext";
    
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@text";
            TextData lOldData = lTextPool.getTextData(lKey);
            // An existing entry keeps its own max length and type, so only the text itself is
            // replaced.
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
    
            lTextPool.setTextData(lKey,
                                  text,
                                  lTextType,
                                  lMaxLength);
    
            // Only the text pool changes here; the data state is left as it was. With no previous
            // entry, the event reports null as the old value.
            if (_mRoot.isEventingEnabled()) {
                String propertyName = "text";
                String oldValue = lOldData != null ? lOldData.getText() : null;
                String newValue = text;
                _notifyPropertyChanged(propertyName, oldValue, newValue);
            }
    
    
        }
    }
    

    /**
     * This attribute contains the translatable text
     * 
     * The read from the session's text pool.
     */
    public TranslatableText getTextAsTranslatableText()
    {
        synchronized (_mMetamodel) { 
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    
            // Returns the pool's TranslatableText object for this element's text key.
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@text");
        }
    }

    public void setType(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
                    String lOldValue = getTextState().getType();
                    // Both null, or equal strings, means nothing changes: no state write, no
                    // MODIFIED mark and no event.
                    if (lOldValue == null && value == null) {
                        return; }
                    if (lOldValue != null && value != null && lOldValue.equals(value)) {
                        return; }
                    
                // Passing null here unsets the type in TextState, which clears its has-type flag.
                getTextState().setType(value);
    
            // set dirty data state
            _setDataState(DataState.MODIFIED);
                if (_mRoot.isEventingEnabled()) {
                    _notifyPropertyChanged("type", lOldValue, value);
                }
            }
    }

    public String getType() {
        synchronized (_mMetamodel) { 
            _prepareForRead();
            return getTextState().getType();
        }
    }



    public boolean hasObjID() {
        synchronized (_mMetamodel) { 
            // Goes through getObjID, so a stored reference whose target cannot be found counts as
            // false. The call may also rewrite the stored reference.
            return getObjID() != null;
        } 
    }
    
    
    public void setObjID(GmlObject object) {
        synchronized (_mMetamodel) {
            _prepareForModify();
                    // Reading the old proxy first lets getObjID normalise the stored reference
                    // before the comparisons below. Example: object null with an unresolvable
                    // stored reference passes the first check, so the reference is cleared and an
                    // event is fired.
                    GmlObjectProxy lOldProxy = (GmlObjectProxy) getObjID();
                    if ((object == null && getTextState().getObjID() == null)) {
                        return; }
                    if ((object != null) && (object == lOldProxy)) {
                        return; }
                    if (object != null) {
                        GmlObjectProxy lNewProxy = (GmlObjectProxy) object;
                        // Only proxies from the same metamodel are accepted; any other proxy
                        // raises IllegalObjectException. The state keeps the proxy's reference,
                        // not the proxy itself.
                        if(lNewProxy.getMetamodel() != getMetamodel()) {
                            throw new IllegalObjectException("Object belongs to different address space!");
                        }
                        getTextState().setObjID(lNewProxy._getReference());
                    }
                    else {
                        getTextState().setObjID(null);
                    }
    
            // set dirty data state
            _setDataState(DataState.MODIFIED);
                if (_mRoot.isEventingEnabled()) {
                     GmlObjectProxy lNewProxy = (GmlObjectProxy)object;
                    DevelopmentObjectKey lKey = null;
                    // The event carries the old target's key, or null if there was none, together
                    // with the new proxy.
                    if (lOldProxy != null) {
                        lKey = lOldProxy._getKey();
                    }
                    _notifyReferencedObjectChanged("ObjID", lKey, lNewProxy);
                }
            }
    }

    public GmlObject getObjID() {
        final String method = "getObjID()";
        
        synchronized (_mMetamodel) {
        
            _prepareForRead();
            
      GmlObjectProxy lResult = null;

      // Resolution is done on every read. If the target is missing and the reference is not
      // already unresolvable, it is replaced by an unresolvable reference built from the same MDO
      // package, name, type and path. If the target exists but the stored reference is
      // unresolvable, it is replaced by the target's live reference. The result is null whenever
      // no target is found.
      if ( getTextState().getObjID() != null ) {
          ReferenceManager.Reference lReference = getTextState().getObjID();

          if ( _mMetamodel.objectExists(lReference) ) {
              lResult = (GmlObjectProxy)_mMetamodel.getObjectFromKey(lReference);
          }

          if ( lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference) ) {

              ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                                   lReference.getMDOName(),
                                                                                                                   lReference.getMDOType(),
                                                                                                                   lReference.getPath());
              getTextState().setObjID(unresolvableRef);
          } else if ( lResult != null && lReference instanceof ReferenceManager.UnresolvableReference ) {
                getTextState().setObjID(lResult._getReference());
          }
      }

          return lResult;

        }
    }


    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Delete TranslatableText
        TranslatableText lText = null;
        // The text pool entry is deleted first, then the superclass deletes the element. Last, a
        // TranslationProxy parent drops this element from its items.
        lText = getTextAsTranslatableText();
        if (lText != null) {
            lText.delete();
        }
        super._delete(unsetAssociations);
        if (_mParent != null && _mParent instanceof TranslationProxy) {
            // parent is TranslationProxy
            ((TranslationProxy) _mParent)._removeItem(this);
        }
    }


    // Compare ----------------------------------------------------------------------

    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject ) {

        // Equality requires, in order: equal superclass data, equal TextState (the type), equal
        // text in the default lookup, and, when associations are included, matching ObjID targets.
        if ( !super._isEqualTo(object, compareService, isRootObject) ) {
            return false;
        }

        TextProxy lProxy = (TextProxy) object;

        // compare text state
        if ( !_mState.isEqualTo(lProxy._mState, isRootObject) ) {
            return false;
        }

        if ( !getText().equals(lProxy.getText()) ) {
                return false;
        }

        if ( compareService.getIncludeAssociations() ) {
            // Within one metamodel, two inner objects must be associated by the compare service;
            // otherwise the targets must be the same proxy.
            if ( this.getMetamodel() == lProxy.getMetamodel() ) {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getObjID();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getObjID();
                if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
                    if ( !compareService.associateSameInnerObject(object1, object2) ) {
                        return false;
                    }
                } else {
                    if ( object1 != object2 ) {
                        return false;
                    }
                }
            } else {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getObjID();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getObjID();
                // Across metamodels, two null targets are equal and exactly one null is unequal.
                // Otherwise the targets are matched as inner objects or by equal keys.
                if ( object1 != null || object2 != null ) {
                    if ( (object1 == null) ^ (object2 == null) ) {
                        return false;
                    }
                    if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
                        if ( !compareService.associateSameInnerObject(object1, object2) ) {
                            return false;
                        }
                    } else {
                        if ( !object1._getKey().equals(object2._getKey()) ) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject ) {

        TextProxy lProxy = (TextProxy)object;

        // Deltas are gathered for the superclass data, then the translatable "text" property, then
        // the ObjID association if the compare service includes associations.
        super._compareTo(object, compareService, isRootObject);

        compareService.computeDeltaForTranslatableProperty(this, lProxy, "text");

        if ( compareService.getIncludeAssociations() ) {
            compareService.computeDeltaForSingleAssociation(this, "ObjID", (DevelopmentObjectProxy)getObjID(), (DevelopmentObjectProxy)lProxy.getObjID(), getTextState().getObjID(), lProxy.getTextState().getObjID());
        }
    }

    // Internal helpers

  private static class MetaClassHolder {
    /**
     * Built in the holder's static initializer, so the meta class is created when _getMetaClass
     * first touches MetaClassHolder.
     */
    static CompositionMetaClass metaClass = null;
    static {
    
        String[][] lProperties = new String[][] {
            {"text", "TranslatableText", "String", "", "255", "false"},
            {"type", "String", "String", "", "255", "false"}
        };
        String[][] lOverriddenDefaultValues = new String[][] {
        };
        String[][] lOutgoingAggregations = new String[][] {
        };
        // Text is aggregated by Translation through its "Items" role, which matches _delete
        // removing the element from a TranslationProxy parent.
        String[][] lIncomingAggregations = new String[][] {
            {"Translation", "Items"}
        };
        // Declares the single ObjID association to GmlObject that getObjID and setObjID maintain.
        String[][] lAssociations = new String[][] {
            {"ObjID", "ObjID", "single", "GmlObject", "false", "normal", "", "false"}
        };
        String[][] lIncomingAssociations = new String[][] {
        };
    
        String[] lSubClasses = new String[] { };
        metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Text", "Element",
            lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    
    
    
      } 
    }

    /**
     * Valid only once a state has been created or injected; on a hollow proxy _mState is not a
     * TextState yet.
     */
    private TextState getTextState() {
        return (TextState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    static public MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Text";
    }



    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            // No Text-specific checks are added; the superclass results are collected while
            // holding the metamodel lock.
            lResult.addAll(super._validate());

        

        
        }

        return lResult;
    }


    /** Creates a String representation of this object listing
     * each property. It should be used for debugging only.
     */
    public String _toString() {
        // Meant for debugging. getText reads the text pool and getType calls _prepareForRead, so
        // building the string can trigger loading.
        StringBuffer lText = new StringBuffer();
        lText.append("Text["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " +getGmlRealClass() +System.getProperty("line.separator"));
        lText.append(" ->id: " +getId() +System.getProperty("line.separator"));
        lText.append(" ->name: " +getName() +System.getProperty("line.separator"));
        lText.append(" ->notes: " +getNotes() +System.getProperty("line.separator"));
        lText.append(" ->roleName: " +getRoleName() +System.getProperty("line.separator"));
        lText.append(" ->tags: " +getTags() +System.getProperty("line.separator"));
        lText.append(" ->text: " +getText() +System.getProperty("line.separator"));
        lText.append(" ->type: " +getType() +System.getProperty("line.separator"));
        return lText.toString();
    }



}
