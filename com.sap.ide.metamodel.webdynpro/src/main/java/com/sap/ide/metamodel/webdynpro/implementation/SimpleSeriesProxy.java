/*
 * Proxy for a simple series element. The plain properties customizingID and value live in a
 * SimpleSeriesState held in _mState. Label and tooltip are translatable texts kept in the text
 * pool of the object returned by _getMDO, each keyed by this object's resolved path plus "@label"
 * or "@tooltip". Plain-property accessors lock on _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching state. Edits mark the data state and send change events only
 * when the root has eventing enabled. Delete, equality and comparison extend the superclass by
 * also covering the two texts.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class SimpleSeriesProxy extends AbstractSeriesProxy implements SimpleSeries {

  private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.SimpleSeriesProxy");
  
  /**
   * The static initializer runs the first time _getMetaClass reads metaClass, so the meta class is
   * built once and shared by every proxy instance.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    
    static {
      // The four rows match the properties handled below; label and tooltip are typed
      // TranslatableText, which is why their accessors go through the text pool instead of the
      // state object.
      final String[][] lProperties = {
     { "customizingID", "String", "String", "", "255", "false" },
     { "label", "TranslatableText", "String", "", "255", "false" },
     { "tooltip", "TranslatableText", "String", "", "255", "false" },
     { "value", "String", "String", "", "255", "false" }
      };
      final String[][] lOverriddenDefaultValues = {
      };
      final String[][] lOutgoingAggregations = {
      };
      final String[][] lIncomingAggregations = {
      };
      final String[][] lAssociations = {
      };
      final String[][] lIncomingAssociations = {
      };
      final String[] lSubClasses = { 
      };
      
      // Apart from the four properties, every array passed here is empty, so SimpleSeries declares
      // no subclasses, aggregations or associations of its own beyond what "AbstractSeries"
      // brings.
      metaClass = new WebDynproMetaClass( 
       "com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries", 
       "AbstractSeries", 
       lSubClasses, 
       false, 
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
  
  protected SimpleSeriesProxy() {
  }
          
  /**
   * No state object is created here; the proxy starts HOLLOW and gets state later through
   * _createState or _injectState.
   */
  public SimpleSeriesProxy(final RootImpl root, final String simpleSeriesName, final DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = simpleSeriesName;
	_mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
	_setDataState(DataState.HOLLOW);
  }
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
	return  WebDynproDevelopmentObjectEnum.SIMPLESERIES;
  }
  
  /**
   * Visitors that are not a WebDynproVisitor are ignored without any callback.
   */
  public void accept(MetamodelVisitor aVisitor) {
    if(aVisitor instanceof WebDynproVisitor) {
 	 ((WebDynproVisitor)aVisitor).visitSimpleSeries(this);
   }
  }

  /**
   * Builds an empty state, marks the proxy NEW and copies the proxy's name into the state, since a
   * fresh state has no name of its own.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new SimpleSeriesState();
	_setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  
  /**
   * No extra aggregations exist for this class, so the result is just the superclass children
   * copied into a new Vector.
   */
  public Vector _getAllChildren(final boolean includeMDOs) {
	Vector lResult = new Vector();
	lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult;
  }
  
  /**
   * Whether or not the superclass finds a role, the result equals its answer; this override only
   * adds the _prepareForRead call first.
   */
  public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
  	_prepareForRead();
    
    final String lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals("")) {
      return lRole;
	}
    
    return "";
  }
    
  /**
   * _mState is assigned before the superclass call so the state is in place while the superclass
   * processes it; the proxy ends SYNCED.
   */
  protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
	_mState = state;
	super._injectState(parentPath, state);
	_setDataState(DataState.SYNCED);
  }
    
  protected void _injectStateFromClipboard(
    final DevelopmentObjectState state, 
    final HashMap objectStates,
    final HashMap languageStates, 
    final SourcePathIdentifier sourcePathIdentifier) 
    throws CreateException {

	_mState = state;

	// Texts copied with this object are added to the text pool, and the entry is then removed from
	// languageStates once its texts have been added.
	final LanguageState lLanguageState = (LanguageState) languageStates.get(state);
	if(lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
	  languageStates.remove(state);
	}

	super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object counts as new, so the data state is NEW, not SYNCED as after _injectState.
    _setDataState(DataState.NEW);
  }
  
  public ArrayList _clipboardPaste(
    final AggregationImpl aggregation, 
    final HashMap targetAggregations,
	final ArrayList objectStatesOrdered, 
    final HashMap objectStates, 
    final HashMap languageStates, 
	final SourcePathIdentifier sourcePathIdentifier) 
	throws CreateException {
    
    // Any failure while preparing for modification is wrapped so callers only see CreateException.
    try {
      _prepareForModify();
    }
    catch(final Exception ex) {
      throw new CreateException(ex);
    }
    
    final ArrayList lResult = new ArrayList();
    
    // An aggregation not listed in this class's meta class is handed entirely to the superclass,
    // and its result is returned as is.
    if(aggregation != null) {
      final ArrayList lAggregations = _getMetaClass()._getAggregations();
      if(!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With an empty objectStatesOrdered nothing is pasted; for example, a null aggregation and an
    // empty list give an empty ArrayList.
    if(! objectStatesOrdered.isEmpty())  {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, final DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, final String roleName)
  {
    // Prepares for modification before the child list changes, then marks the proxy MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
	_setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, final String roleName)
  {
    // Same order as removal: prepare, delegate to the superclass, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
	_setDataState(DataState.MODIFIED);
  }

public void setCustomizingID(final String value) {
  synchronized(_mMetamodel) {
    _prepareForModify();
    
    final String lOldValue = getSimpleSeriesState().getCustomizingID();
    
	// Both null, or equal non-null values, return early with no state change and no event; for
	// example, old "A" and new "A" returns, while old null and new "B" stores "B", marks MODIFIED
	// and may notify (null, "B").
	if(lOldValue == null && value == null) {
	  return;
	}
	if(lOldValue != null && (value != null && lOldValue.equals(value))) {
	  return;
	}
    // A null value makes the state unset the property, clearing its has-flag.
    getSimpleSeriesState().setCustomizingID(value);
    _setDataState(DataState.MODIFIED);
    
    if(_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("customizingID", lOldValue, value);
    }
  }
}

public String getCustomizingID() {
  synchronized(_mMetamodel) {
    _prepareForRead();
    return getSimpleSeriesState().getCustomizingID();
  }
}

/**
 * Unlike getCustomizingID, no _prepareForRead happens here; a missing text gives "" rather than
 * null.
 */
public String getLabel() {
  synchronized(_mMetamodel) {
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    final String lKey = sObjectPathResolver.getPathFromObject(this)+"@label";
    final TextData lTextData = lTextPool.getTextData(lKey);
    if(lTextData != null) {
      return lTextData.getText();
    }
    return "";
  }
}

/**
 * Same lookup as getLabel() but for the given language, again returning "" when no text exists.
 */
public String getLabel(final String language) {
	synchronized(_mMetamodel) {
		final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
		final String lKey = sObjectPathResolver.getPathFromObject(this)+"@label";
		final TextData lTextData = lTextPool.getTextData(lKey, language);
		if(lTextData != null) {
			return lTextData.getText();
		}
	    return "";
	}
}

public void setLabel(final String text) {
  synchronized(_mMetamodel) {
  	// Type "label" and length "255" apply only when no text exists yet; an existing text keeps its
  	// own type and maximum length.
  	String lMaxLength = "255";
  	String lTextType = "label";
  	
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    final String lKey = sObjectPathResolver.getPathFromObject(this)+"@label";
    final TextData lOldData = lTextPool.getTextData(lKey);
    if(lOldData != null) {
	  lMaxLength = lOldData.getMaxLength();
	  lTextType = lOldData.getType();
    }
    // No equality check is made, so every call writes to the text pool; the data state is not
    // changed because the text lives in the pool, not in _mState.
    lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
    
    if(_mRoot.isEventingEnabled()) {
      // The old value in the event is null when no text existed before.
      _notifyPropertyChanged("label", (lOldData != null) ? lOldData.getText() : null, text);
    }
  }
}

public com.sap.ide.metamodel.general.i18n.TranslatableText getLabelAsTranslatableText() {
  synchronized(_mMetamodel) {
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@label");
  }
}

public String getTooltip() {
  synchronized(_mMetamodel) {
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    final String lKey = sObjectPathResolver.getPathFromObject(this)+"@tooltip";
    final TextData lTextData = lTextPool.getTextData(lKey);
    if(lTextData != null) {
      return lTextData.getText();
    }
    return "";
  }
}

public String getTooltip(final String language) {
	synchronized(_mMetamodel) {
		final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
		final String lKey = sObjectPathResolver.getPathFromObject(this)+"@tooltip";
		final TextData lTextData = lTextPool.getTextData(lKey, language);
		if(lTextData != null) {
			return lTextData.getText();
		}
	    return "";
	}
}

public void setTooltip(final String text) {
  synchronized(_mMetamodel) {
    String lMaxLength = "255";
    // Defaults mirror setLabel except the text type, "quickInfo", which an existing tooltip text
    // overrides.
    String lTextType = "quickInfo";
    
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    final String lKey = sObjectPathResolver.getPathFromObject(this)+"@tooltip";
    final TextData lOldData = lTextPool.getTextData(lKey);
    if(lOldData != null) {
      lMaxLength = lOldData.getMaxLength();
      lTextType = lOldData.getType();
    }
    lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

    if(_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("tooltip", (lOldData != null) ? lOldData.getText() : null, text);
    }
  }
}

public com.sap.ide.metamodel.general.i18n.TranslatableText getTooltipAsTranslatableText() {
  synchronized(_mMetamodel) {
    final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
    return lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@tooltip");
  }
}

public void setValue(final String value) {
  synchronized(_mMetamodel) {
    _prepareForModify();
    
    final String lOldValue = getSimpleSeriesState().getValue();
    
	// Same no-op rule as setCustomizingID: both null, or equal values, leave state and data state
	// untouched and send no event.
	if(lOldValue == null && value == null) {
	  return;
	}
	if(lOldValue != null && (value != null && lOldValue.equals(value))) {
	  return;
	}
    getSimpleSeriesState().setValue(value);
    _setDataState(DataState.MODIFIED);
    
    if(_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("value", lOldValue, value);
    }
  }
}

public String getValue() {
  synchronized(_mMetamodel) {
    _prepareForRead();
    return getSimpleSeriesState().getValue();
  }
}
  
  /**
   * Both texts are deleted before the superclass deletion; a null TranslatableText is simply
   * skipped.
   */
  public void _delete(final boolean unsetAssociations) throws DeleteException {
    TranslatableText lText = null;
    lText = getLabelAsTranslatableText();
    if(lText != null) {
      lText.delete();
    }
    lText = getTooltipAsTranslatableText();
    if(lText != null) {
      lText.delete();
    }
    super._delete(unsetAssociations);
  }
  
	public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject) {
	  if(!super._isEqualTo(object, compareService, isRootObject)) {
	    return false;
	  }

	  // The cast assumes the superclass check only passes for a SimpleSeriesProxy argument.
	  final SimpleSeriesProxy lProxy = (SimpleSeriesProxy)object;
      if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
        return false;
      }
	  // Texts are compared in the default lookup; a missing text reads as "", so a missing label
	  // equals an empty one.
	  if(!getLabel().equals(lProxy.getLabel())) {
        return false;
      }

	  if(!getTooltip().equals(lProxy.getTooltip())) {
        return false;
      }
      return true;
    }

	/**
	 * Property deltas for customizingID and value come from the superclass and state comparison;
	 * the two translatable texts are added here by name.
	 */
	public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
      final SimpleSeriesProxy lProxy = (SimpleSeriesProxy)object;
      super._compareTo(object, compareService, isRootObject);
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "label");
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "tooltip");
    }
  
  private SimpleSeriesState getSimpleSeriesState() {
	return (SimpleSeriesState)_mState;
  }

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static so the meta class is reachable without an instance; every proxy returns the same
	 * holder object.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

  public String _getClassName(){
    return "SimpleSeries"; 
  }
  
  public Vector _validate() {
    final Vector lResult = new Vector();
    // Only superclass checks run, under the metamodel lock; this class adds no rules of its own.
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }
  
	/**
	 * Calls the public getters, so reading customizingID and value triggers _prepareForRead; each
	 * line ends with the platform line separator.
	 */
	public String _toString() {
	  final java.lang.StringBuffer lText = new java.lang.StringBuffer();
	  lText.append(new StringBuilder().append("SimpleSeries[").append(_getDataState()).append("]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator")).toString());

	  lText.append(" ->customizingID: " + getCustomizingID() + System.getProperty("line.separator"));
	  lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
	  lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
	  lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
	  lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));

      return lText.toString();
	}
}
