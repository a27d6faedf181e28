/*
 * Represents one context attribute of a metamodel as a proxy: its own data lives in a
 * ContextAttributeState held in _mState, and its child aggregations are mirrored by child proxies,
 * namely an ordered collection of formatting options and at most one native type. Reads go through
 * _prepareForRead and writes through _prepareForModify; a write then ends with
 * _setDataState(DataState.MODIFIED) and, when eventing is enabled, a change notification, and
 * public methods lock on the shared _mMetamodel. _injectState rebuilds the child proxies from a
 * loaded state and reuses existing proxies by name, while the clipboard methods build them from
 * pasted state clones. Associations are kept as ReferenceManager references inside the state and
 * are resolved lazily on read, with each getter switching a stored reference between its
 * resolvable and unresolvable form. _isEqualTo and _compareTo walk properties, children and
 * associations to give an equality result or a delta.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.enums.ValueHelpModeEnum;
import com.sap.ide.metamodel.webdynpro.framework.formatting.FormattingOption;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>ContextAttribute is used within a ContextNode.</p>
 */
class ContextAttributeProxy extends ContextElementProxy implements ContextAttribute {
    /**
     * Trace location for the error paths below; a message is written only when sLocation.beError()
     * is true, and the exception that follows is thrown whether or not anything was logged.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ContextAttributeProxy");

    /**
     * <p>META-INFORMATION:</p>
     */
    private static class MetaClassHolder {
        /**
         * Stays null until the static block below runs. Java initializes this holder class on the
         * first access to metaClass, which only _getMetaClass does here, so building the meta
         * tables waits until meta information is first requested.
         */
        static WebDynproMetaClass metaClass = null;
        
        static {     
            /**
             * properties overridden with default values
             */
            String propertyVisibilityList[][] = new String[0][];        
            // Each row starts with a property name followed by its type names and further
            // settings; the names path, readOnly, semanticID and valueHelpMode are the same
            // strings the setters below pass to _notifyPropertyChanged, and the fourth column
            // holds the text "false" for readOnly and "automatic" for valueHelpMode.
            String propertyList[][] = new String[][] {{"path", "String", "String", "", "255", "false"},{"readOnly", "Boolean", "boolean", "false", "255", "false"},{"semanticID", "String", "String", "", "255", "false"},{"valueHelpMode", "ValueHelpModeEnum", "com.sap.ide.metamodel.webdynpro.enums.ValueHelpModeEnum", "automatic", "255", "false"}};          
            // Two outgoing aggregations: FormattingOptions marked "multiple" and NativeType marked
            // "single". They match the ordered collection mFormattingOptions and the single field
            // mNativeType, and their names are the ones used in getRelationVariable,
            // getRelationCollection and the sub-object events.
            String outgoingAggregationList[][] = new String[][] {{"FormattingOptions", "FormattingOption", "multiple", "FormattingOption", "true", "", "normal", ""},{"NativeType", "NativeType", "single", "NativeType", "false", "", "normal", ""}};
            // The only parent declared is ContextNode through its Attributes aggregation, which
            // fits _delete removing this proxy from a ContextNodeProxy parent.
            String incomingAggregationList[][] = new String[][] {{"ContextNode", "Attributes"}};
            // Four single outgoing associations, named exactly as getRelationVariable dispatches
            // on them. Only the CalculatedAttributeProvider row names an opposite role
            // ("Attribute"), and that is the link setCalculatedAttributeProvider keeps on both
            // sides through _setAttribute and _unsetAttribute.
            String outgoingAssociationList[][] = new String[][] {{"CalculatedAttributeProvider", "CalculatedAttributeProvider", "single", "CalculatedAttributeProvider", "false", "normal", "Attribute", "false"},{"ReferencedProperty", "ReferencedProperty", "single", "Property", "false", "normal", "", "false"},{"StructureElement", "StructureElement", "single", "DtStructureElement", "false", "normal", "", "true"},{"Type", "Type", "single", "DataType", "false", "normal", "", "true"}};        
            // Associations that other classes point at this one with; the
            // CalculatedAttributeProvider/Attribute pair is the reverse end of the two-sided link
            // kept by setCalculatedAttributeProvider.
            String incomingAssociationList[][] = new String[][] {{"CalculatedAttributeProvider", "Attribute"},{"ContextNode", "PrimaryAttribute"},{"FieldGroup", "Attributes"}};
            // Subclass names handed to the meta class; they are only listed here, and no code in
            // this class refers to them.
            String subClassList[] = new String[] {"ContextModelAttribute","ContextValueAttribute"};
        
            // Registers the meta class under the qualified ContextAttribute interface name with
            // "ContextElement" as its superclass; the string tables above go in unchanged, along
            // with two false flags and two empty strings.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute", 
                "ContextElement",
                subClassList,
                false,
                false,
                propertyList,
                propertyVisibilityList, 
                outgoingAggregationList,
                incomingAggregationList,
                outgoingAssociationList,
                incomingAssociationList,
                "",
                ""
            );          
        }
    }

    /*
     * aggregations
     */
    private OrderedAggregationCollectionImpl mFormattingOptions;
    /**
     * Together with mFormattingOptions above: each field is null whenever its aggregation is
     * empty. Every path here that creates a native type creates a JavaNativeTypeProxy, while
     * _addChildObject accepts any NativeTypeProxy.
     */
    private NativeTypeProxy mNativeType;


    /**
     * Generic access by Relation. The superclass is asked first and wins whenever it returns a
     * proxy; otherwise the relation name picks the aggregated native type or one of the four
     * associations, and an unknown name gives null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null)
        {
            return lProxy;
        }

        if (relation.getName().equals("NativeType"))
        {
            return mNativeType;
        }
        else if (relation.getName().equals("CalculatedAttributeProvider"))
        {
            // The getter runs before the reference is read, because resolving can rewrite the
            // stored reference to or from its unresolvable form; reading afterwards sees that
            // outcome. Swapping the two lines would check the old reference.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getCalculatedAttributeProvider();
            ReferenceManager.Reference lReference = getContextAttributeState().getCalculatedAttributeProvider();
            if (lReference != null)
            {
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    // When the target cannot be found, the getter returned null and stored an
                    // UnresolvableReference, so the caller gets a placeholder proxy for the broken
                    // link instead of null.
                    return new UnresolvableObjectProxy(lReference);
                }
            }
            return lAssociatedObject;
        }
        else if (relation.getName().equals("ReferencedProperty"))
        {
            // Same resolve-then-inspect order as the branch above, here for the referenced
            // property.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getReferencedProperty();
            ReferenceManager.Reference lReference = getContextAttributeState().getReferencedProperty();
            if (lReference != null)
            {
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    return new UnresolvableObjectProxy(lReference);
                }
            }
            return lAssociatedObject;
        }
        else if (relation.getName().equals("StructureElement"))
        {
            // Structure elements can live in another model; getStructureElement goes through
            // _retrieveForeignObject in that case, but the unresolvable handling afterwards is the
            // same.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getStructureElement();
            ReferenceManager.Reference lReference = getContextAttributeState().getStructureElement();
            if (lReference != null)
            {
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    return new UnresolvableObjectProxy(lReference);
                }
            }
            return lAssociatedObject;
        }
        else if (relation.getName().equals("Type"))
        {
            // Same pattern for the type association, which can also point to a foreign object.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getType();
            ReferenceManager.Reference lReference = getContextAttributeState().getType();
            if (lReference != null)
            {
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    return new UnresolvableObjectProxy(lReference);
                }
            }
            return lAssociatedObject;
        }

        // No relation of this class or its superclass matched the name.
        return null;
    }
    
    /**
     * Collection-valued relations. Only FormattingOptions is handled here, and what is handed out
     * is a clone of the live ordered collection, never the field itself.
     */
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null)
        {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;

        // With no formatting options (field null), or if cloning throws, the branch falls through
        // and null is returned.
        if (relation.getName().equals("FormattingOptions"))
        {
            if (mFormattingOptions != null)
            {
                try {
                    return (MetamodelCollection)mFormattingOptions.clone();
                }
                catch (CloneNotSupportedException ex){}
            }
        }
        
        // Reaching this point means the superclass returned null, so this always returns null.
        return lProxyCollection;
    }
    
    
    
    
    /**
     * <p>Constructor ContextAttributeProxy</p>
     */
    protected ContextAttributeProxy()
    {
        /*
         * aggregations
         */
        mFormattingOptions = null;
        // Plain constructor: both aggregations start empty, and no root, name or parent is set.
        mNativeType = null;
    }

    
    /**
     * <p>Constructor ContextAttributeProxy</p>
     * @param root the root address space
     * @param contextAttributeName name of the ContextAttribute
     * @param parent the parent object
     */
    public ContextAttributeProxy(RootImpl root, String contextAttributeName, DevelopmentObjectProxy parent)
    {
         // Construction order matters: the root is set up first, and the aggregation key is
         // computed only after name and parent are assigned. HOLLOW means no state is attached
         // yet; data arrives later through _injectState or _createState.
         _initialize(root);
         _mName = contextAttributeName;
         _mParent = parent;
         _mAggregationKey = AggregationCollectionImpl.getKey(this);
         _setDataState(DataState.HOLLOW);
    }
    

    /**
     * @return the unique DevelopmentObjectEnum constant
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Fixed enum constant that identifies this object kind.
        return WebDynproDevelopmentObjectEnum.CONTEXTATTRIBUTE;
    }


    /**
     * @param visitor the Visitor object with which accept is called
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Only WebDynproVisitor instances get a callback; visitors of any other type are ignored
        // without error.
        if (visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor)visitor).visitContextAttribute(this);
        }
    }
    
    
    /**
     * <p>Create a state object to fill with own data.</p>
     * @return the new state object
     */
    protected DevelopmentObjectState _createState()
    {
        // Used when the object is newly created rather than loaded: an empty state replaces
        // _mState, the proxy becomes NEW, and the proxy's name is copied into the state so both
        // agree. Parents call this on a new child and add the result to their own state
        // collection.
        _mState = new ContextAttributeState();
 
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
 
        return _mState;
    }    
    
    
    /**
     * <p>Get all child objects contained by this object.</p>
     * @param  includeMDOs   true for child MDO extensions included
     * @return all child objects
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Order of the result: the superclass's children first, then the formatting options in
        // their stored order, then the native type. includeMDOs is only passed on to the
        // superclass.
        Vector lResult = new Vector();
        
        lResult.addAll(super._getAllChildren(includeMDOs));
        
         /*
          * aggregations
          */
        if (mFormattingOptions != null)
        {
            lResult.addAll(mFormattingOptions);
        }
        if (mNativeType != null)
        {
            lResult.add(mNativeType);
        }
        
        return lResult;
    }
    
    
    /**
     * @return the ContextNode
     */
    public ContextNode getNode()
    {
        // Holds the metamodel lock and loads state first, so the parent check below sees current
        // data.
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // The parent is returned only when it reports this object under the role "Attribute";
            // with no parent, or any other role, the result is null.
            if (_mParent == null 
                || !_mParent._getAggregatedViaRole(this).equals("Attribute")) 
            {
                return null;
            }
            return (ContextNode)_mParent;
        }
    }
    
    
    /**
     * Returns the role under which the given child is aggregated, or "" when it is not a child.
     * The strings "FormattingOption" and "NativeType{1}" are the roleName values that
     * _removeChildObject and _addChildObject compare against; they differ from the aggregation
     * names "FormattingOptions" and "NativeType" used in events.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals(""))
        {
            return lRole;
        }

        if (mFormattingOptions != null)
        {
            if (mFormattingOptions.contains(child))
            {
                return "FormattingOption";
            }
        }

        // Identity comparison: only this very proxy instance counts as the native type child.
        if (mNativeType == child)
        {
            return "NativeType{1}";
        }

        return "";
    }


    /**
     * <p>Inject a state into this proxy and its child proxies.</p>
     * @param parentPath path of the parent object
     * @param state the state to be injected
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
         /*
          * inject own state into proxy
          */
         _mState = state;
         
         /*
          * inject children of own state into proxy
          */
         super._injectState(parentPath, state);
        
         // _mState is replaced before anything else so that the superclass and
         // getContextAttributeState work on the new state. The snapshot below starts with every
         // old formatting option proxy; each proxy reused for a state entry is removed from it, so
         // whatever remains afterwards has no matching state and is deleted.
         OrderedAggregationCollectionImpl lPreviousFormattingOptions = null;
         OrderedAggregationCollectionImpl lOrderedFormattingOptions = null;
         MetamodelCollection stateCollection = null;
         FormattingOptionProxy lChildProxy = null;
         
            /*
             * aggregations
             */
         if (mFormattingOptions != null)
         {
        	 try {
				// A clone is taken so removing reused proxies from the snapshot leaves the current
				// collection untouched while it is still searched by name.
				lPreviousFormattingOptions = (OrderedAggregationCollectionImpl) mFormattingOptions.clone();
			} catch (CloneNotSupportedException e) {}
         }
         // The no-argument hasFormattingOption on the state tells whether it holds any option
         // states at all.
         if (getContextAttributeState().hasFormattingOption())
         {
            // A fresh collection is filled in the state's order, so the proxy order always follows
            // the loaded state.
            lOrderedFormattingOptions = new OrderedAggregationCollectionImpl(this, "FormattingOptions");
            try {
				// Iterates a clone of the state collection rather than the live collection.
				stateCollection = (MetamodelCollection) getContextAttributeState().getFormattingOptionsCollection().clone();
			} catch (CloneNotSupportedException e) {}
            FormattingOptionState lState;
            String childPath;
            
            for (Iterator it = stateCollection.iterator(); it.hasNext();)
            {
                lState = (FormattingOptionState)it.next();
                lChildProxy = null;
                if (mFormattingOptions != null)
                {
                    // Looks up an existing proxy under the state's lower-cased name, so callers
                    // already holding that proxy keep the same object after a reload.
                    lChildProxy = (FormattingOptionProxy)mFormattingOptions.getWithExactCase(lState.getNameToLower());
                }
                if (lChildProxy == null)
                {
                    // New names get a new proxy, created HOLLOW by its constructor and filled by
                    // _injectState below.
                    lChildProxy = new FormattingOptionProxy(_mRoot, lState.getName(), this);
                }
                else
                {
                    // Taking the reused proxy out of the snapshot keeps it from being deleted in
                    // the cleanup loop.
                    lPreviousFormattingOptions.remove(lChildProxy);
                }
                lOrderedFormattingOptions.add(lChildProxy);
                
                // Builds the child's path, for example parentPath "n/a" and option "Fmt" give
                // "n/a/FormattingOption:Fmt", and a null parentPath gives "FormattingOption:Fmt".
                childPath = (parentPath != null ? (parentPath + "/FormattingOption:" + lState.getName()) : "FormattingOption:" + lState.getName());
                // Caches the proxy in the MDO under that path before recursing, so lookups by path
                // find it during and after injection.
                _getMDO().cachePut(childPath, lChildProxy);

                // Recursion: the child fills itself and its own children from its state.
                lChildProxy._injectState(childPath, lState);
            }
            mFormattingOptions = lOrderedFormattingOptions;
         }
         else 
         {
            // A state without options means an empty aggregation, which is kept as null as
            // everywhere else in this class.
            mFormattingOptions = null;
         }
         // Proxies left in the snapshot lost their state in this reload.
         if (lPreviousFormattingOptions != null)
         {
            for (Iterator it = lPreviousFormattingOptions.iterator(); it.hasNext();)
            {
                lChildProxy = (FormattingOptionProxy)it.next();
                // Proxies still HOLLOW were never filled, so they are left alone instead of being
                // deleted.
                if (lChildProxy._getDataState() != DataState.HOLLOW)
                {
                    lChildProxy._deleteInternal();
                }
            }
         }
         Object lObject;
         String childPath;
         DevelopmentObjectState lState;
         // Three cases for the native type: an old proxy that is kept or replaced, no old proxy
         // but a new state, or neither.
         DevelopmentObjectProxy lPreNativeTypeState = mNativeType;
         if (lPreNativeTypeState != null)
         {
            lObject = getContextAttributeState().getNativeType();
                // Replace when the state no longer has a native type or its name differs ignoring
                // case; for example an old proxy "NativeType" with a state named "nativetype" is
                // kept and re-injected, while a state named "Other" replaces it.
                if (lObject == null ||
                 !((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mNativeType.getName()))
            {
                if (mNativeType._getDataState() != DataState.HOLLOW)
                {
                    mNativeType._deleteInternal();
                }

                if (lObject != null)
                {
                    lState = (DevelopmentObjectState)lObject;
                    // The replacement is always created as JavaNativeTypeProxy, whatever the
                    // concrete state class is.
                    mNativeType = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);
                    
                    childPath = (parentPath != null ? (parentPath + "/NativeType") : "NativeType");
                    _getMDO().cachePut(childPath, mNativeType);

                    mNativeType._injectState(childPath, lState);
                }
                else 
                {
                    mNativeType = null;
                }
            }
            else
            {
                // The names match, so the existing proxy is re-cached and re-injected in place;
                // null was already ruled out above, so this test only checks the type.
                if (lObject instanceof DevelopmentObjectState)
                {
                    childPath = (parentPath != null ? (parentPath + "/NativeType") : "NativeType");
                    _getMDO().cachePut(childPath, mNativeType);

                    mNativeType._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }
         }
         else if (getContextAttributeState().getNativeType() != null)
         {
            // No proxy existed yet but the loaded state has a native type, so one is created,
            // cached and filled.
            lObject = getContextAttributeState().getNativeType();
            lState = (DevelopmentObjectState)lObject;
            mNativeType = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);
            
            childPath = (parentPath != null ? (parentPath + "/NativeType") : "NativeType");
            _getMDO().cachePut(childPath, mNativeType);

            mNativeType._injectState(childPath, lState);
         }

        // SYNCED is set only after every child has been injected, marking proxy and loaded state
        // as matching.
        _setDataState(DataState.SYNCED);
     }
    
    
    /**
     * <p>Inject a cloned state into this proxy and create child proxies for the cloned child states.</p>
     * @param state the cloned state to be injected
     * @param objectStates a map containing the object states of the current clipboard copy process
     * @param languageStates a map containing the language states
     * @param sourcePathIdentifier a PathIdentifier describing the source
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        /*
         * inject own clone state into proxy
         */
        _mState = state;

        /*
         * handle LanguageState
         */
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        // Language states are keyed by the object state; a match is added to the text pool and
        // then removed from the map, so it is handled once and the map keeps only states not yet
        // processed.
        if (lLanguageState != null)
        {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            
            /*
             * now language state is handled: get it out of the map
             */
            languageStates.remove(state);
        }        
        
         /*
          * inject children of clone state into proxy
          */
         super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
         
         Vector lVector = null;
         FormattingOptionState lFormattingOptionState = null;
         FormattingOptionProxy lFormattingOptionProxy = null;
         // Walks the pasted state's option states; the iterator is null when there are none, and
         // the loop condition then stops at once. Only the proxy collection is filled, because the
         // state already contains these option states.
         for (Iterator lFormattingOptionStates = getContextAttributeState().hasFormattingOption() ? getContextAttributeState().getFormattingOptionsCollection().iterator() : null; lFormattingOptionStates != null && lFormattingOptionStates.hasNext();)
         {
             lFormattingOptionState = (FormattingOptionState)lFormattingOptionStates.next();
             lFormattingOptionProxy = new FormattingOptionProxy(_mRoot, lFormattingOptionState.getName(), this);
             // getFormattingOptionsCollection creates the collection on first use, so the field
             // ends up non-null as soon as one option is pasted.
             getFormattingOptionsCollection().add(lFormattingOptionProxy);
             
            lFormattingOptionProxy._injectStateFromClipboard(lFormattingOptionState, objectStates, languageStates, sourcePathIdentifier);
         }

         Object lObject = null;
         DevelopmentObjectState lJavaNativeTypeState = null;
         JavaNativeTypeProxy lJavaNativeTypeProxy = null;
         lObject = getContextAttributeState().getNativeType();
         // A pasted native type always gets a JavaNativeTypeProxy, stored in mNativeType before
         // its state is injected.
         if (lObject != null)
         {
            lJavaNativeTypeState = (DevelopmentObjectState)lObject;
            lJavaNativeTypeProxy = new JavaNativeTypeProxy(_mRoot, lJavaNativeTypeState.getName(), this);
            mNativeType = lJavaNativeTypeProxy;
            lJavaNativeTypeProxy._injectStateFromClipboard(lJavaNativeTypeState, objectStates, languageStates, sourcePathIdentifier);
         }
         
         // Pasted content has never been saved, so it is NEW, matching what _createState does for
         // objects created directly.
         _setDataState(DataState.NEW);
     }
     
     
    /**
     * <p>Paste cloned object states into the aggregations of this object.
     * States not handled here are passed on to the superclass implementation.</p>
     * @param  aggregation       the target aggregation, may be null
     * @param  targetAggregations   the target aggregations
     * @param  objectStatesOrdered list of object states to be pasted
     * @param  objectStates        map of object states
     * @param  languageStates      map of language states
     * @param  sourcePathIdentifier      path identifier of the copied object
     * @return ArrayList    the objects created by the paste operation
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        /*
         * prepare for modify here in any case
         */
        try {
            // Loading or making the object writable comes first; any failure there reaches the
            // caller as a CreateException.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();
        
        // A target aggregation that does not belong to this class's own meta class goes wholly to
        // the superclass without touching the states here.
        if (aggregation != null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations(); 
            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        boolean lModified = false;

        Iterator it = objectStatesOrdered.iterator();
        DevelopmentObjectState lState;

        while (it.hasNext())
        {
            lState = (DevelopmentObjectState)it.next();
            
            // Exact class comparison: only states whose class is exactly FormattingOptionState are
            // taken here; other classes stay in the list for the superclass.
            if (lState.getClass() == FormattingOptionState.class)
            {
                // Names are checked through hasFormattingOption; an existing name stops the paste
                // with a CreateException.
                if (hasFormattingOption(lState.getName()))
                {
                    String lMessage = "FormattingOption \"" + lState.getName() + "\" already exists (ignoring case)";
                    // L10N: <FormattingOption name> already exists <optional information>
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FormattingOptionProxy lSubProxy = new FormattingOptionProxy(_mRoot, lState.getName(), this);
                // Proxy and state are both appended, so both collections stay aligned position by
                // position.
                getFormattingOptionsCollection().add(lSubProxy);
                getContextAttributeState().getFormattingOptionsCollection().add((FormattingOptionState)lState);

                try 
                {
                    // If the child fails to take its state, the new proxy is deleted again through
                    // _deleteInternal and the exception passed on.
                    lSubProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    // exception: remove the previously created object!!!
                    lSubProxy._deleteInternal();
                    
                    throw ex;
                }
                
                // Handled states are removed from the caller's list; only unhandled ones are left
                // for the superclass below.
                it.remove();

                // Events fire only when eventing is enabled: first the parent's sub-object event,
                // then the child's own created event.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("FormattingOptions", lSubProxy);
                    lSubProxy._notifyObjectCreated();
                }
                
                lModified = true;
                
                lResult.add(lSubProxy);
            }      
            else if (lState.getClass() == JavaNativeTypeState.class)
            {
                // NativeType is a single aggregation, so a paste into an attribute that already
                // has one is refused.
                if (hasNativeType())
                {
                    String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                JavaNativeTypeProxy lSubProxy = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);
                // Field and state are set before injection so the child is already linked when its
                // own injection runs.
                mNativeType = lSubProxy; 
                getContextAttributeState().setNativeType((JavaNativeTypeState)lState);

                try 
                {
                    lSubProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    // exception: remove the previously created object!!!
                    lSubProxy._deleteInternal();
                    
                    throw ex;
                }
                
                it.remove();

                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("NativeType", lSubProxy);
                    lSubProxy._notifyObjectCreated();
                }
                
                lModified = true;
                
                lResult.add(lSubProxy);
            }               
        }
        
        // MODIFIED is set only when at least one child was pasted here.
        if (lModified)
        {
            _setDataState(DataState.MODIFIED);
        }
        
        // States left in the list go to the superclass, and its created objects are appended after
        // the ones created here.
        if (!objectStatesOrdered.isEmpty())
        {
            /*
             * not all objects could be handled by this implementation! hand over the rest to superclass implementation...
             */
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }
     
    
    /**
     * <p>Inform the aggregating object of a new key to which an existing child was refactored.</p>
     * @param oldAggregationKey  the old aggregation key
     * @param childObject    the child object
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // The superclass handles its own children first; if the child is a formatting option, its
        // new key is applied in both the proxy collection and the state collection so later name
        // lookups find it.
        super._childObjectRefactored(oldAggregationKey, childObject);

        if (mFormattingOptions != null && mFormattingOptions.contains(childObject))
        {
            // Only prepared for modify once the child is known to be one of this object's options.
            _prepareForModify();
            mFormattingOptions.updateKey(childObject);
            getContextAttributeState().getFormattingOptionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;

        }
    }
    

    /**
     * @param object the DevelopmentObject to remove
     * @param roleName the rolename specific to the associated object
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Role-driven removal, called with the role strings from _getAggregatedViaRole. The object
        // is dropped from both the proxy and the state side, and the object is marked MODIFIED
        // even when no role here matched.
        _prepareForModify();

        super._removeChildObject(object, roleName);
        
        if (roleName.equals("FormattingOption"))
        {
            if (mFormattingOptions != null)
            {
                mFormattingOptions.remove(object);
                // An emptied collection goes back to null, keeping the rule that an empty
                // aggregation is null.
                if (mFormattingOptions.isEmpty())
                {
                    mFormattingOptions = null;
                }
            }
            // The state side is updated even when the proxy collection was already null, and an
            // emptied state collection is freed.
            getContextAttributeState().getFormattingOptionsCollection().remove((FormattingOptionState)object._getState());
            if (getContextAttributeState().getFormattingOptionsCollection().isEmpty())
            {
                getContextAttributeState().freeFormattingOptionsCollection();
            }
        }
        else if (roleName.equals("NativeType{1}"))
        {
            // Clearing the native type touches only the link here; the child proxy itself is not
            // deleted.
            mNativeType = null;
            getContextAttributeState().setNativeType(null);
        }
 
        _setDataState(DataState.MODIFIED);
    }
 

    /**
     * @param object the DevelopmentObject to add
     * @param roleName the rolename specific to the associated object
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Inverse of _removeChildObject: adds the child under the given role to both the proxy
        // side and the state side.
        _prepareForModify();

        super._addChildObject(object, roleName);

        if (roleName.equals("FormattingOption"))
        {
            // Appends at the end; getFormattingOptionsCollection creates the collection when the
            // field is null.
            getFormattingOptionsCollection().add(object);
            getContextAttributeState().getFormattingOptionsCollection().add((FormattingOptionState)object._getState());
        }
        else if (roleName.equals("NativeType{1}"))
        {
            // Any NativeTypeProxy is accepted here, and its current state becomes the state's
            // native type.
            mNativeType = (NativeTypeProxy)object;
            getContextAttributeState().setNativeType((NativeTypeState) mNativeType._getState());
        }
 
        _setDataState(DataState.MODIFIED);
    }
 





/*
 * PROPERTIES
 */
    
    /**
     * <p>Set "path" property of ContextAttribute.</p>
     * @param value the String value
     */  
    public void setPath(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // Null-aware comparison: both null or equal values return at once, without MODIFIED or
            // an event; for example "a" to "a" does nothing, while null to "a" stores and
            // notifies.
            String lOldValue = getContextAttributeState().getPath();
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null
                && lOldValue.equals(value))
            {
                return;
            }

            getContextAttributeState().setPath(value);
            _setDataState(DataState.MODIFIED);

            // The event carries both the old and the new value, and is sent only with eventing
            // enabled.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("path", lOldValue, value);
            }
        }
    }

    /**
     * <p>Get "path" property of ContextAttribute.</p>
     * @return the String value
     */  
    public String getPath()
    {
      synchronized (_mMetamodel)
      {
        // Loads state before reading so a HOLLOW proxy returns stored data.
        _prepareForRead();
 
        return getContextAttributeState().getPath();
      }
    }


    /**
     * <p>Set "readOnly" property of ContextAttribute.</p>
     * @param value the Boolean value
     */  
    public void setReadOnly(boolean value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // Compared as strings, so old and new value are "true" or "false" and the event
            // carries them in that form.
            String lOldValue = String.valueOf(getContextAttributeState().getReadOnly());

            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }

            getContextAttributeState().setReadOnly(value);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("readOnly", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * <p>Get "readOnly" property of ContextAttribute.</p>
     * @return the Boolean value
     */  
    public boolean getReadOnly()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
 
        // Goes through String and back to boolean, which returns the same value the state holds.
        return Boolean.valueOf(String.valueOf(getContextAttributeState().getReadOnly())).booleanValue();
      }
    }


    /**
     * <p>Set "semanticID" property of ContextAttribute.</p>
     * @param value the String value
     */  
    public void setSemanticID(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // Same null-aware no-change check as setPath.
            String lOldValue = getContextAttributeState().getSemanticID();
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null
                && lOldValue.equals(value))
            {
                return;
            }

            getContextAttributeState().setSemanticID(value);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("semanticID", lOldValue, value);
            }
        }
    }

    /**
     * <p>Get "semanticID" property of ContextAttribute.</p>
     * @return the String value
     */  
    public String getSemanticID()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
 
        return getContextAttributeState().getSemanticID();
      }
    }


    /**
     * <p>Set "valueHelpMode" property of ContextAttribute.</p>
     * @param value the ValueHelpModeEnum value
     */  
    public void setValueHelpMode(ValueHelpModeEnum value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            // The state holds the enum as text; the new value is compared through its toString and
            // stored as that text.
            String lOldValue = String.valueOf(getContextAttributeState().getValueHelpMode());
            if (lOldValue.equals(value.toString()))
            {
                return;
            }

            getContextAttributeState().setValueHelpMode(value.toString());
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                // Old and new values are sent as strings.
                _notifyPropertyChanged("valueHelpMode", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * <p>Get "valueHelpMode" property of ContextAttribute.</p>
     * @return the ValueHelpModeEnum value
     */  
    public ValueHelpModeEnum getValueHelpMode()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();
 
        // Parses the stored text back into the enum constant; the meta table's fourth column holds
        // "automatic" for this property.
        return ValueHelpModeEnum.valueOf(getContextAttributeState().getValueHelpMode());
      }
    }





  
/*
 * AGGREGATIONS
 */

    /**
     * <p>Create an element in the multiple non-special aggregation 'FormattingOptions'.</p>
     * <p>The key of the child element is unique within the scope of its parent object. <p>
     * @param formattingOptionName agent defined key for the child object
     * @return the new object
     * @exception CreateException thrown when the creation of the new object fails
     */
    public FormattingOption createFormattingOption(String formattingOptionName) throws CreateException
    {
        final String method = "createFormattingOption()";
        // All work runs under the metamodel lock; a DataStateException from preparing is wrapped
        // as CreateException at the end.
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
 
                /*
                 * check argument: name must be a valid DevelopmentObject name
                 */
                 try
                 {
                    // The name must pass the naming service check; a rejected name becomes a
                    // CreateException that keeps the original cause.
                    sNamingService.checkDevelopmentObjectName(formattingOptionName);
                 }
                 catch (IllegalNamingException ex)
                 {
                    String lMessage = 
                      "FormattingOption name \"" + formattingOptionName 
                      + "\" is empty or contains illegal characters";
                    // L10N: <class name> name <name> is empty or contains illegal characters <optional information>
                    if (sLocation.beError())
                    {
                            sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                 }         

                 // hasFormattingOption uses the same name lookup as getFormattingOption, so a name
                 // already found there is refused.
                 if (hasFormattingOption(formattingOptionName))
                  {
                    String lMessage = "FormattingOption \"" + formattingOptionName + "\" already exists (ignoring case)";
                    // L10N: <FormattingOption name> already exists <optional information>
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
                    }
                    throw new CreateException(lMessage);
                 }
    
                 // The new proxy is appended at the end; its state comes from the child's own
                 // _createState, which marks the child NEW and is added to this state's collection
                 // at the same position.
                 FormattingOptionProxy lProxy = new FormattingOptionProxy(_mRoot, formattingOptionName, this);
                 getFormattingOptionsCollection().add(lProxy);
                 getContextAttributeState().getFormattingOptionsCollection().add((FormattingOptionState)lProxy._createState());
                 // Notifies with the aggregation name "FormattingOptions", then lets the child
                 // announce its own creation.
                 if (_mRoot.isEventingEnabled())
                 {
                    _notifySubObjectCreated("FormattingOptions", lProxy);
                    lProxy._notifyObjectCreated();
                 }
                 return lProxy;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * <p>Create an element in the multiple non-special aggregation 'FormattingOptions' at a given position.</p>
     * <p>The key of the child element is unique within the scope of its parent object. <p>
     * @param formattingOptionName agent defined key for the child object
     * @param position the position in the collection where the new object will be inserted.
     * @return the new object
     * @exception CreateException thrown when the creation of the new object fails
     */
    public FormattingOption createFormattingOption(String formattingOptionName, int position) throws CreateException
    {
        final String method = "createFormattingOption()";
        synchronized (_mMetamodel)
        {
            try
            {
                // Same checks as the appending variant; only the insertion differs.
                _prepareForModify();
 
                /*
                 * check argument: name must be a valid DevelopmentObject name
                 */
                 try
                 {
                    sNamingService.checkDevelopmentObjectName(formattingOptionName);
                 }
                 catch (IllegalNamingException ex)
                 {
                    String lMessage = 
                      "FormattingOption name \"" + formattingOptionName 
                      + "\" is empty or contains illegal characters";
                    // L10N: <class name> name <name> is empty or contains illegal characters <optional information>
                    if (sLocation.beError())
                    {
                            sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                 }         

                 /*
                  * check if KEY is unique
                  */
                 if (hasFormattingOption(formattingOptionName))
                  {
                    String lMessage = "FormattingOption \"" + formattingOptionName + "\" already exists (ignoring case)";
                    // L10N: <FormattingOption name> already exists <optional information>
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createFormattingOption()", lMessage);
                    }
                    throw new CreateException(lMessage);
                 }

                 FormattingOptionProxy lProxy = new FormattingOptionProxy(_mRoot, formattingOptionName, this);
                 // Inserts at the same index in both the proxy collection and the state collection
                 // so they stay aligned; for example position 0 puts the new option first on both
                 // sides.
                 getFormattingOptionsCollection().add(position, lProxy);
                 getContextAttributeState().getFormattingOptionsCollection().add(position, (FormattingOptionState)lProxy._createState());
                 if (_mRoot.isEventingEnabled())
                 {
                    _notifySubObjectCreated("FormattingOptions", lProxy);
                    lProxy._notifyObjectCreated();
                 }
                 return lProxy;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * <p>Create an element in the single non-special aggregation 'NativeType' with the default name "NativeType".</p>
     * @return the JavaNativeType object
     * @exception CreateException thrown when the creation of the new object fails
     */ 
    public JavaNativeType createNativeTypeAsJavaNativeType() throws CreateException
    {
        // Delegates with the fixed name "NativeType".
        return createNativeTypeAsJavaNativeType("NativeType");
    }

    /**
     * <p>Create an element in the single non-special aggregation 'NativeType' with a given name.</p>
     * @param javaNativeTypeName agent defined key for the child object
     * @return the JavaNativeType object
     * @exception CreateException thrown when the creation of the new object fails
     */   
    public JavaNativeType createNativeTypeAsJavaNativeType(String javaNativeTypeName) throws CreateException
    {
        final String method = "createNativeTypeAsJavaNativeType()";
        synchronized (_mMetamodel)
        {
            try
            {
                // Locked and prepared like the other create methods, with naming failures and
                // DataStateException turned into CreateException.
                _prepareForModify();

                /*
                 * check argument: name must be a valid DevelopmentObject name
                 */
                 try
                 {
                    sNamingService.checkDevelopmentObjectName(javaNativeTypeName);
                 }
                 catch (IllegalNamingException ex)
                 {
                    String lMessage = 
                      "JavaNativeType name \"" + javaNativeTypeName 
                      + "\" is empty or contains illegal characters";
                    // L10N: <class name> name <name> is empty or contains illegal characters <optional information>
                    if (sLocation.beError())
                    {
                            sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                 }         

                 // Single aggregation: any existing native type, whatever its name, blocks
                 // creation.
                 if (hasNativeType())
                 {
                    String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
                    }
                    throw new CreateException(lMessage);
                 }

                 // The field is set first and then the child's new state is stored in this state,
                 // so proxy and state point to the same child.
                 mNativeType = new JavaNativeTypeProxy(_mRoot, javaNativeTypeName, this);
                 getContextAttributeState().setNativeType((JavaNativeTypeState)((JavaNativeTypeProxy)mNativeType)._createState());
                 if (_mRoot.isEventingEnabled())
                 {
                    _notifySubObjectCreated("NativeType", mNativeType);
                    mNativeType._notifyObjectCreated();
                 }
                 return (JavaNativeType)mNativeType;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

    
  /*
   * get* METHODS 
   */
    
    /**
     * <p>Returns child object with given key of aggregation FormattingOptions.</p>
     * @param formattingOptionName the key
     * @return the child proxy with the given key, or null if not found
     */
    public FormattingOption getFormattingOption(String formattingOptionName)
    {
        // Lookup by name in the proxy collection; null when there are no options or no match.
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            if (mFormattingOptions == null)
            {
                return null;
            }
            return (FormattingOption)(mFormattingOptions.get(formattingOptionName));
        }
    }
    
    /**
     * <p>Returns child object at a given position of aggregation FormattingOptions.</p>
     * @param position the position of the child object in the aggregation
     * @return the child proxy at the given position, or null if not found
     */
    public FormattingOption getFormattingOption(int position)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            if (mFormattingOptions == null)
            {
                return null;
            }
            // Lookup by index; with no options at all the result is null.
            return (FormattingOption)(mFormattingOptions.get(position));
        }
    }
    
    /**
     * <p>Returns all child objects of aggregation FormattingOptions.</p>
     * @return the child proxies
     */
    public FormattingOption[] getFormattingOptions()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            if (mFormattingOptions == null)
            {
                // Returns an empty array instead of null when there are no options.
                return new FormattingOption[0];
            }
            return (FormattingOption[])mFormattingOptions.toArray(new FormattingOption[0]);
        }
    }

  
    /**
     * @return the OrderedAggregationCollectionImpl associated with FormattingOptions
     */
    MetamodelOrderedCollection getFormattingOptionsCollection()
    {
        // Package-level access with no lock and no _prepareForRead of its own; it creates an empty
        // collection on first use, which internal add paths rely on.
        if (mFormattingOptions == null)
        {
            mFormattingOptions = new OrderedAggregationCollectionImpl(this, "FormattingOptions");
        }

        return mFormattingOptions;
    }
    
    /**
     * @return the child proxy in aggregation NativeType
     */
    public NativeType getNativeType()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // Returns the field after loading state; null means no native type.
            return mNativeType;
        }
    }
    

  
    /**
     * @param formattingOptionName the key
     * @return true if a FormattingOption with the given key exists
     */
    public boolean hasFormattingOption(String formattingOptionName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            // Nested synchronized on the same monitor is allowed because Java monitors are
            // reentrant.
            return getFormattingOption(formattingOptionName) != null;
        }
    }
    
    /**
     * @return the number of objects in the FormattingOptions aggregation
     */
    public int getFormattingOptionCount()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            if (mFormattingOptions == null)
            {
                return 0;
            }
            // Zero when the collection is null, which is how an empty aggregation is kept.
            return mFormattingOptions.size();
        }
    }
    
    /**
     * @return true if the NativeType aggregation is not empty
     */   
    public boolean hasNativeType()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            // getNativeType prepares and locks as well; this wrapper only turns the result into a
            // flag.
            return getNativeType() != null;
        }
    }
  
    /**
     * @return true if the CalculatedAttributeProvider association is not empty
     */
    public boolean hasCalculatedAttributeProvider()
    {
        synchronized (_mMetamodel)
        {
            // No _prepareForRead here because the getter does it; the getter can also rewrite the
            // stored reference while resolving it.
            return getCalculatedAttributeProvider() != null;
        }
    }
    
    /**
     * @return true if the ReferencedProperty association is not empty
     */
    public boolean hasReferencedProperty()
    {
        synchronized (_mMetamodel)
        {
            // Same as above, for the referenced property.
            return getReferencedProperty() != null;
        }
    }
    
    /**
     * @return true if the StructureElement association is not empty
     */
    public boolean hasStructureElement()
    {
        synchronized (_mMetamodel)
        {
            // Same as above; the structure element can be a foreign object.
            return getStructureElement() != null;
        }
    }
    
    /**
     * @return true if the Type association is not empty
     */
    public boolean hasType()
    {
        synchronized (_mMetamodel)
        {
            // Same as above, for the type association.
            return getType() != null;
        }
    }
  
    
    
    /**
     * <p>Returns the position of an object in the FormattingOptions aggregation.</p>
     * @param object the object whose position is requested
     * @return the position of the object otherwise -1
     */
    public int getFormattingOptionPosition(FormattingOption object)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
 
            // An invalid object throws IllegalObjectException before anything else is checked;
            // otherwise -1 means there are no options or the object is not among them.
            if (!((DevelopmentObjectProxy)object)._isValid())
            {
              throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
            }

            if (mFormattingOptions == null)
            {
                return -1;
            }
            return mFormattingOptions.indexOf(object);
        }
    }
    
  	/**
     * <p>Changes the position of a child object in the FormattingOptions aggregation.</p>
  	 * @param fromPosition the current position of the object. Note that the origin is 0
     * @param toPosition the new position of the object. Note that the origin is 0
  	 */
    public void moveFormattingOption(int fromPosition, int toPosition)
    {
        synchronized (_mMetamodel)
        {
            // Read access first so the bounds checks use loaded data; write access is requested
            // only after both positions are valid.
            _prepareForRead();
 
          if (mFormattingOptions == null)
            {
              return;
            }
            // Valid positions run from 0 to size-1; for example with 3 options a toPosition of 3
            // throws IndexOutOfBoundsException.
            if (fromPosition < 0 || fromPosition > mFormattingOptions.size() - 1)
            {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mFormattingOptions.size() - 1));
            }
            if (toPosition < 0 || toPosition > mFormattingOptions.size() - 1)
            {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mFormattingOptions.size() - 1));
            }
            // The proxy is taken before the move so the event can name the moved object.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mFormattingOptions.get(fromPosition);
            _prepareForModify();
            // The same move is applied to proxies and states, keeping their positions aligned.
            mFormattingOptions.move(fromPosition, toPosition);
            getContextAttributeState().getFormattingOptionsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("FormattingOptions", lProxy, fromPosition, toPosition);
            }
        }
  	}
    





/*
 * ASSOCIATIONS
 */

    /**
     * ContextAttribute may be associated to CalculatedAttributeProvider.
     * <p>Connects a ContextAttribute to a CalculatedAttributeProvider by setting the references of both objects.</p>
     * @param object the CalculatedAttributeProvider to be associated with this ContextAttribute
     */     
    public void setCalculatedAttributeProvider(CalculatedAttributeProvider object)
    {
        final String method = "setCalculatedAttributeProvider()";
        synchronized (_mMetamodel)
        {
            // An object from another root is rejected before any other check.
            if ( object != null && object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
        
            // Setting the current provider again, including null to null, does nothing.
            if (getCalculatedAttributeProvider() == object)
            {
                return;
            }
            // Both ends of this two-sided link must be writable; canSetCalculatedAttributeProvider
            // decides, and a refusal is logged and thrown as ObjectNotModifiableException.
            if (canSetCalculatedAttributeProvider(object) == false)
            {
                // object may be null when unsetting the association
                Object lTargetKey = object != null ? ((DevelopmentObjectProxy)object)._getKey() : null;
                // The object may be null when unsetting, so the key in the message can be null.
                if (sLocation.beError())
                {
                    sCategoryObjectAccess.errorT(sLocation, "setCalculatedAttributeProvider()" , "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + lTargetKey);
                }
                throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + lTargetKey);
            }
            // This side is set first, which also unsets the old provider's back link; then the new
            // provider is pointed back at this attribute.
            _setCalculatedAttributeProvider((CalculatedAttributeProviderProxy)object);

            if (object != null)
            {
                ((CalculatedAttributeProviderProxy)object)._setAttribute(this);            
            }
        }
    }
  
    /**
     * <p>Checks if a ContextAttribute can be associated to given object.</p>
     * @param object the CalculatedAttributeProvider
     * @return true if connection is allowed
     */     
    public boolean canSetCalculatedAttributeProvider(CalculatedAttributeProvider object)
    {
        synchronized (_mMetamodel)
        {
            // Another root can never be linked.
            if ((object != null && object.getRoot() != _mRoot))
            {
                return false;
            }

            CalculatedAttributeProvider lCalculatedAttributeProvider = getCalculatedAttributeProvider();

            // Keeping the current link is always allowed, even for read-only objects.
            if (lCalculatedAttributeProvider == object)
            {
                return true;
            }

            // Otherwise three conditions must hold: this attribute is not read-only, the new
            // provider (if any) reports canSetAttribute(null) as true, and the current provider
            // (if any) is not read-only.
            return (! isReadOnly()
                    && (object == null || object.canSetAttribute(null))
                    && !(lCalculatedAttributeProvider != null 
                        && lCalculatedAttributeProvider.isReadOnly()));

        }
    }
    
    /**
     * Internal MDO use!
     * <p>Sets reference to CalculatedAttributeProviderProxy and prepares proxy for modify if necessary.</p>
     * @param object the CalculatedAttributeProviderProxy to be associated with this ContextAttributeProxy
     */
    void _setCalculatedAttributeProvider(CalculatedAttributeProviderProxy object)
    {
        // Package-level helper that changes only this side plus the old provider's back link;
        // setCalculatedAttributeProvider sets the new provider's back link.
        CalculatedAttributeProviderProxy lOldProxy = (CalculatedAttributeProviderProxy)getCalculatedAttributeProvider();
        
        if (object == lOldProxy)
        {
            return;
        }
        
        _prepareForModify();
        
        if (lOldProxy != null)
        {
            // The old provider drops its link to this attribute before the new reference is
            // stored.
            lOldProxy._unsetAttribute();            
        }
        
        if (object != null)
        {
            // Stores the provider's reference, not the proxy; the getter resolves it again on each
            // read.
            getContextAttributeState().setCalculatedAttributeProvider(object._getReference());        
        }
        else 
        {
            getContextAttributeState().setCalculatedAttributeProvider(null);        
        }
            
        _setDataState(DataState.MODIFIED);
    
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null)
            {
                lKey = lOldProxy._getKey();
            }
            // The event carries the old provider's key, or null, and the new object.
            _notifyReferencedObjectChanged("CalculatedAttributeProvider", lKey, object);
        }
    }
    
    /**
     * Internal MDO use!
     * <p>Unsets reference to CalculatedAttributeProviderProxy and prepares proxy for modify.</p>
     */     
    void _unsetCalculatedAttributeProvider()
    {
        // The old provider is read before the reference is cleared so its key can go into the
        // event; only this side is changed.
        _prepareForModify();
        
        CalculatedAttributeProviderProxy lOldProxy = (CalculatedAttributeProviderProxy)getCalculatedAttributeProvider();
        getContextAttributeState().setCalculatedAttributeProvider(null);
        _setDataState(DataState.MODIFIED);
    
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null)
            {
                lKey = lOldProxy._getKey();
            }
            _notifyReferencedObjectChanged("CalculatedAttributeProvider", lKey, null);
        }
    }
    
    /**
     * ContextAttribute may be associated to Property.
     * <p>Connects a ContextAttribute to a Property by setting the reference.</p>
     * @param object the Property to be associated with this ContextAttribute
     */
    public void setReferencedProperty(Property object) 
    {
        synchronized (_mMetamodel)
        {
            // A one-sided association: only this state is updated and the property gets no back
            // link.
            _prepareForModify();
        
            PropertyProxy lOldProxy = (PropertyProxy) getReferencedProperty();
        
            // No-op when clearing and no reference is stored at all, or when the same proxy is set
            // again. A stored unresolvable reference resolves to null, so clearing it with null
            // still proceeds and removes it.
            if (object == null && getContextAttributeState().getReferencedProperty() == null
                || object != null && object == lOldProxy)
            {
                return;
            }
            
            PropertyProxy lNewProxy = (PropertyProxy) object;
            
            if (lNewProxy != null)
            {
                // A property from another metamodel is rejected.
                if (lNewProxy.getMetamodel() != getMetamodel())
                {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                getContextAttributeState().setReferencedProperty(lNewProxy._getReference());
            }
            else 
            {
                getContextAttributeState().setReferencedProperty(null);
            }     
                        
            // Marked MODIFIED and notified with the old key, or null, and the new proxy.
            _setDataState(DataState.MODIFIED);
    
            if (_mRoot.isEventingEnabled()) 
            {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) 
                {
                    lKey = ((DevelopmentObjectProxy) lOldProxy)._getKey();
                }
                _notifyReferencedObjectChanged("ReferencedProperty", lKey, lNewProxy);
            }
        }
    }    
    
    
    /**
     * ContextAttribute may be associated to DtStructureElement.
     * <p>Connects a ContextAttribute to a DtStructureElement by setting the reference.</p>
     * @param object the DevelopmentObject to be associated with this ContextAttribute
     */
    public void setStructureElement(DevelopmentObject object) 
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
        
            DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getStructureElement();
        
            // Same no-op rule as setReferencedProperty.
            if (object == null && getContextAttributeState().getStructureElement() == null
                || object != null && object == lOldProxy)
            {
                return;
            }
            
            DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
            
            if (lNewProxy == null)
            {
                getContextAttributeState().setStructureElement(null);
            }
            else 
            {
                // The new object is checked by _checkForeignObject with the one allowed pair
                // passed in; only then is its reference stored.
                _checkForeignObject(lNewProxy, new String[][] {{"DtDictionary", "DtStructureElement"}});
                getContextAttributeState().setStructureElement(lNewProxy._getReference());
            }     
                        
            _setDataState(DataState.MODIFIED);
    
            if (_mRoot.isEventingEnabled()) 
            {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) 
                {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("StructureElement", lKey, lNewProxy);
            }
        }
    }    
    
    
    /**
     * ContextAttribute may be associated to DataType.
     * <p>Connects a ContextAttribute to a DataType by setting the reference.</p>
     * @param object the DevelopmentObject to be associated with this ContextAttribute
     */
    public void setType(DevelopmentObject object) 
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
        
            DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getType();
        
            // Same no-op rule as the other one-sided setters.
            if (object == null && getContextAttributeState().getType() == null
                || object != null && object == lOldProxy)
            {
                return;
            }
            
            DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
            
            if (lNewProxy == null)
            {
                getContextAttributeState().setType(null);
            }
            else if (lNewProxy instanceof DataTypeProxy)
            {
                if (lNewProxy.getMetamodel() != getMetamodel())
                {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                getContextAttributeState().setType(lNewProxy._getReference());
            }
            else
            {
                _checkForeignObject(lNewProxy, new String[][] {{"DtDictionary", "DtScalarType"}});
                getContextAttributeState().setType(lNewProxy._getReference());
            }     
                        
            _setDataState(DataState.MODIFIED);
    
            if (_mRoot.isEventingEnabled()) 
            {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) 
                {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("Type", lKey, lNewProxy);
            }
        }
    }    
    
    
    /**
     * <p>Get ContextAttribute (CalculatedAttributeProvider).</p>
     * @return the CalculatedAttributeProvider associated with this object
     */
    public CalculatedAttributeProvider getCalculatedAttributeProvider()
    {
        final String method = "getCalculatedAttributeProvider()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            CalculatedAttributeProviderProxy lResult = null;

            // Resolves the stored reference and repairs it in the state: an unresolved normal
            // reference is swapped for an UnresolvableReference with the same package, name, type
            // and path, and a resolved unresolvable one is swapped back for the live reference.
            // This happens on read, with no _setDataState call and no event.
            if (getContextAttributeState().getCalculatedAttributeProvider() != null)
            {
                ReferenceManager.Reference lReference = getContextAttributeState().getCalculatedAttributeProvider();

                // getObjectFromKey is only called once objectExists confirms the key.
                if (_mMetamodel.objectExists(lReference)) 
                {
                    lResult = (CalculatedAttributeProviderProxy)_mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
                {
                    ReferenceManager.UnresolvableReference lUnresolvable = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getContextAttributeState().setCalculatedAttributeProvider(lUnresolvable);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    getContextAttributeState().setCalculatedAttributeProvider(lResult._getReference());                    
                }
            }
                        
            return lResult;
        }
    }
    
    /**
     * <p>Get ContextAttribute (Property).</p>
     * @return the Property associated with this object
     */
    public Property getReferencedProperty() 
    {
        final String method = "getReferencedProperty()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();
        
            PropertyProxy lResult = null;

            if (getContextAttributeState().getReferencedProperty() != null) 
            {
                // Same resolve-and-repair steps as getCalculatedAttributeProvider, for the
                // referenced property.
                ReferenceManager.Reference lReference = getContextAttributeState().getReferencedProperty();

                if (_mMetamodel.objectExists(lReference)) 
                {
                            lResult = (PropertyProxy) _mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) 
                {
                    ReferenceManager.UnresolvableReference lUnresolvable = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getContextAttributeState().setReferencedProperty(lUnresolvable);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) 
                {
                    getContextAttributeState().setReferencedProperty(lResult._getReference());
                }
            }
                        
            return lResult;
        }
    }
    
    /**
     * <p>Get ContextAttribute (DtStructureElement).</p>
     * @return the DevelopmentObject associated with this object
     */
    public DevelopmentObject getStructureElement() 
    {
        final String method = "getStructureElement()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();
        
            DevelopmentObjectProxy lResult = null;

            // Unlike the local-only getters, this one checks the reference's model name first.
            ReferenceManager.Reference lReference = getContextAttributeState().getStructureElement();
            if (lReference != null)
            {
                // A reference whose model name differs from the local model is resolved through
                // _retrieveForeignObject; others are looked up in this metamodel.
                if (!lReference.getModelName().equals("WebDynpro"))
                {
                    lResult = _retrieveForeignObject(lReference);
                }
                else
                {
                    if (_mMetamodel.objectExists(lReference)) 
                    {
                        lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
                    }
                }
                // Same repair of the stored reference as in the other getters, whichever way the
                // object was found.
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) 
                {
                    getContextAttributeState().setStructureElement(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) 
                {
                    getContextAttributeState().setStructureElement(lResult._getReference());
                }
            }
                        
            return lResult;
        }
    }
    
    /**
     * <p>Get ContextAttribute (DataType).</p>
     * @return the DevelopmentObject associated with this object
     */
    public DevelopmentObject getType() 
    {
        final String method = "getType()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();
        
            DevelopmentObjectProxy lResult = null;

            // Same foreign-or-local resolution and repair as getStructureElement.
            ReferenceManager.Reference lReference = getContextAttributeState().getType();
            if (lReference != null)
            {
                if (!lReference.getModelName().equals("WebDynpro"))
                {
                    lResult = _retrieveForeignObject(lReference);
                }
                else
                {
                    if (_mMetamodel.objectExists(lReference)) 
                    {
                        lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
                    }
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) 
                {
                    getContextAttributeState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) 
                {
                    getContextAttributeState().setType(lResult._getReference());
                }
            }
                        
            return lResult;
        }
    }
    
    /**
     * <p>Delete this object.</p>
     * @param unsetAssociations boolean flag if the associations should be unset
     * @exception DeleteException thrown when deletion of this object fails
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // The superclass delete runs first; when associations are to be unset, the provider's back
        // link is cleared, and finally this attribute is taken out of a ContextNodeProxy parent.
        super._delete(unsetAssociations);
            
        if (unsetAssociations)
        {
            CalculatedAttributeProviderProxy lOldProxy = (CalculatedAttributeProviderProxy)getCalculatedAttributeProvider(); 
            if (lOldProxy != null)
            {
                lOldProxy._unsetAttribute();
            }
        }
        // A parent of any other type is left unchanged.
        if (_mParent != null && _mParent instanceof ContextNodeProxy)
        {
            ((ContextNodeProxy)_mParent)._removeAttribute(this);
        }
    }
        





/*
 * INTERNAL OBJECT MANIPULATOR METHODS
 */  

    /**
     * <p>Remove a given object from aggregation FormattingOptions. Does NOT delete the object itself!</p>
     * @param child the child to remove
     */
    void _removeFormattingOption(FormattingOptionProxy child) 
    {
            // Takes the child out of both collections without deleting it; nothing happens beyond
            // preparing for modify when the child is not contained.
            _prepareForModify();
            if (mFormattingOptions != null && mFormattingOptions.contains(child)) 
            {
                    mFormattingOptions.remove(child);
                    // Emptied collections go back to null on the proxy side and are freed on the
                    // state side.
                    if (mFormattingOptions.isEmpty())
                    {
                        mFormattingOptions = null;
                    }
                    getContextAttributeState().getFormattingOptionsCollection().remove((FormattingOptionState)child._getState());
                    if (getContextAttributeState().getFormattingOptionsCollection().isEmpty())
                    {
                        getContextAttributeState().freeFormattingOptionsCollection();
                    }
                    if (_mRoot.isEventingEnabled()) {
                            // Sends the deleted event before MODIFIED is set.
                            _notifySubObjectDeleted("FormattingOptions", child);
                    }
                    _setDataState(DataState.MODIFIED);
            }
    }

    /**
     * Internal MDO use!
     * <p>Remove a given object from aggregation NativeType. Does NOT delete the object itself!</p>
     * @param child the child to remove
     */
    void _removeNativeType(NativeTypeProxy child) 
    {
            _prepareForModify();
            // Identity check: only the current native type proxy is detached, and any other proxy
            // leaves state and field unchanged.
            if( mNativeType == child ) 
            {
                    getContextAttributeState().setNativeType(null);
                    mNativeType = null;
                    _setDataState(DataState.MODIFIED);
                    if (_mRoot.isEventingEnabled()) 
                    {
                            _notifySubObjectDeleted("NativeType", child);
                    }
            }
    }
    

/*
 * HELPER 
 */

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // Superclass properties are compared first; a mismatch ends the check. The cast below
        // expects the other object to be a ContextAttributeProxy.
        if (super._isEqualTo(object, compareService, isRootObject) == false)
        {
            return false;
        }
        
        ContextAttributeProxy lProxy = (ContextAttributeProxy)object;

        // Compares this class's own state values.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }

        // Child comparison: both sides must either have options or not, with equal counts, and
        // options must match pairwise by position; for example [A, B] against [B, A] gives false.
        if (compareService.getIncludeChildren())
        {
            if (((mFormattingOptions == null && lProxy.mFormattingOptions != null) || (mFormattingOptions != null && lProxy.mFormattingOptions == null)))
            {
                return false;
            }
            if (mFormattingOptions != null && lProxy.mFormattingOptions != null)
            {
                if (mFormattingOptions.size() == lProxy.mFormattingOptions.size())
                {
                    /*
                     * for comparison with INCLUDE CHILDREN, child elements have to be compared equal by equal position
                     */
                    DevelopmentObjectProxy lAggregatedProxy;
                    for (int i = 0; i < mFormattingOptions.size(); i++)
                    {
                        lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mFormattingOptions.get(i);
                        // A missing entry on the other side also counts as not equal.
                        if (lAggregatedProxy == null || ((DevelopmentObjectProxy)mFormattingOptions.get(i))._isEqualTo(lAggregatedProxy, compareService, false) == false)
                        {
                            return false;
                        }
                    }
                }
                else
                {
                    return false;
                }
            }
            // Skipped when both are null; otherwise this side must have one that equals the other
            // side's.
            if (mNativeType != null || lProxy.mNativeType != null)
            {
                if (mNativeType == null || !mNativeType._isEqualTo(lProxy.mNativeType, compareService, false))
                {
                    return false;
                }
            }
        }

        // Association comparison: within one metamodel, objects the compare service treats as
        // inner on both sides must match through associateSameInnerObject, and all others must be
        // the same instance.
        if (compareService.getIncludeAssociations())
        {
            if (getMetamodel() == lProxy.getMetamodel())
            {
                DevelopmentObjectProxy lObject1, lObject2;
                lObject1 = (DevelopmentObjectProxy)getCalculatedAttributeProvider();
                lObject2 = (DevelopmentObjectProxy)lProxy.getCalculatedAttributeProvider();
                if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                {
                    if (!compareService.associateSameInnerObject(lObject1, lObject2))
                    {
                        return false;
                    }
                }
                else 
                {
                    if (lObject1 != lObject2)
                    {
                        return false;
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getReferencedProperty();
                lObject2 = (DevelopmentObjectProxy)lProxy.getReferencedProperty();
                if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                {
                    if (!compareService.associateSameInnerObject(lObject1, lObject2))
                    {
                        return false;
                    }
                }
                else 
                {
                    if (lObject1 != lObject2)
                    {
                        return false;
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getStructureElement();
                lObject2 = (DevelopmentObjectProxy)lProxy.getStructureElement();
                if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                {
                    if (!compareService.associateSameInnerObject(lObject1, lObject2))
                    {
                        return false;
                    }
                }
                else 
                {
                    if (lObject1 != lObject2)
                    {
                        return false;
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getType();
                lObject2 = (DevelopmentObjectProxy)lProxy.getType();
                if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                {
                    if (!compareService.associateSameInnerObject(lObject1, lObject2))
                    {
                        return false;
                    }
                }
                else 
                {
                    if (lObject1 != lObject2)
                    {
                        return false;
                    }
                }
            }
            else 
            {
                /*
                 * Associations to other MDOs, compare by value
                 */
                DevelopmentObjectProxy lObject1, lObject2;
                // Across metamodels: no reference on either side passes, exactly one null fails,
                // and two non-null references are compared through the compare service or by key.
                lObject1 = (DevelopmentObjectProxy)getCalculatedAttributeProvider();
                lObject2 = (DevelopmentObjectProxy)lProxy.getCalculatedAttributeProvider();
                if (lObject1 != null || lObject2 != null)
                {
                    // XOR of the two null tests: true when exactly one side is null, for example a
                    // provider on one side only.
                    if ((lObject1 == null ^ lObject2 == null))
                    {
                        return false;
                    }
                    else 
                    {
                        if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                        {
                            if (!compareService.associateSameInnerObject(lObject1, lObject2))
                            {
                                return false;
                            }
                        }
                        else 
                        {
                            // Keys, not instances, are compared, since the objects belong to
                            // different metamodels.
                            if (!lObject1._getKey().equals(lObject2._getKey()))
                            {
                                return false;
                            }
                        }
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getReferencedProperty();
                lObject2 = (DevelopmentObjectProxy)lProxy.getReferencedProperty();
                if (lObject1 != null || lObject2 != null)
                {
                    if ((lObject1 == null ^ lObject2 == null))
                    {
                        return false;
                    }
                    else 
                    {
                        if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                        {
                            if (!compareService.associateSameInnerObject(lObject1, lObject2))
                            {
                                return false;
                            }
                        }
                        else 
                        {
                            if (!lObject1._getKey().equals(lObject2._getKey()))
                            {
                                return false;
                            }
                        }
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getStructureElement();
                lObject2 = (DevelopmentObjectProxy)lProxy.getStructureElement();
                if (lObject1 != null || lObject2 != null)
                {
                    if ((lObject1 == null ^ lObject2 == null))
                    {
                        return false;
                    }
                    else 
                    {
                        if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                        {
                            if (!compareService.associateSameInnerObject(lObject1, lObject2))
                            {
                                return false;
                            }
                        }
                        else 
                        {
                            if (!lObject1._getKey().equals(lObject2._getKey()))
                            {
                                return false;
                            }
                        }
                    }
                }
                lObject1 = (DevelopmentObjectProxy)getType();
                lObject2 = (DevelopmentObjectProxy)lProxy.getType();
                if (lObject1 != null || lObject2 != null)
                {
                    if ((lObject1 == null ^ lObject2 == null))
                    {
                        return false;
                    }
                    else 
                    {
                        if (compareService.isInnerObject1(lObject1) && compareService.isInnerObject2(lObject2))
                        {
                            if (!compareService.associateSameInnerObject(lObject1, lObject2))
                            {
                                return false;
                            }
                        }
                        else 
                        {
                            if (!lObject1._getKey().equals(lObject2._getKey()))
                            {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        
        return true;
    }

    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // Records differences in the compare service instead of returning a flag; it runs
        // superclass, own state, children and then associations in that order.
        ContextAttributeProxy lProxy = (ContextAttributeProxy)object;

        super._compareTo(object, compareService, isRootObject);
        
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeChildren())
        {
            // Multiple and single children go to matching delta helpers, which receive both fields
            // as they are, including null.
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "FormattingOptions", mFormattingOptions, lProxy.mFormattingOptions);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "NativeType", mNativeType, lProxy.mNativeType);
        }

        if (compareService.getIncludeAssociations())
        {
            // Passes both the resolved proxies and the raw state references, so associations that
            // do not resolve can still be compared by reference.
            compareService.computeDeltaForSingleAssociation(
                this, 
                "CalculatedAttributeProvider", 
                (DevelopmentObjectProxy)getCalculatedAttributeProvider(),
                (DevelopmentObjectProxy)lProxy.getCalculatedAttributeProvider(),
                getContextAttributeState().getCalculatedAttributeProvider(),
                lProxy.getContextAttributeState().getCalculatedAttributeProvider());
            compareService.computeDeltaForSingleAssociation(
            	this, 
            	"ReferencedProperty", 
                (DevelopmentObjectProxy)getReferencedProperty(),
                (DevelopmentObjectProxy)lProxy.getReferencedProperty(),
                getContextAttributeState().getReferencedProperty(),
                lProxy.getContextAttributeState().getReferencedProperty());
            compareService.computeDeltaForSingleAssociation(
            	this, 
            	"StructureElement", 
                (DevelopmentObjectProxy)getStructureElement(),
                (DevelopmentObjectProxy)lProxy.getStructureElement(),
                getContextAttributeState().getStructureElement(),
                lProxy.getContextAttributeState().getStructureElement());
            compareService.computeDeltaForSingleAssociation(
                this, 
                "Type", 
                (DevelopmentObjectProxy)getType(),
                (DevelopmentObjectProxy)lProxy.getType(),
                getContextAttributeState().getType(),
                lProxy.getContextAttributeState().getType());
		}
    }

    
    
    /**
     * <p>Sort all children in collection aggregation FormattingOptions according to Comparator object.</p> 
     * @param comparator comparator object
     */
    public void sortFormattingOptions(Comparator comparator)
    {
        synchronized (_mMetamodel)
        {
            // Sorts the proxies with the comparator, then rebuilds the state collection in the
            // same order; nothing happens when there are no options.
            _prepareForModify();

            if (mFormattingOptions == null)
            {
                return;
            }

            /*
             * sort the proxies
             */
            mFormattingOptions.sort(comparator);
            
            /*
             * update the internal state
             */
            OrderedStateCollection osc = getContextAttributeState().getFormattingOptionsCollection();
            // States are indexed by name; names here are unique because the create and paste paths
            // reject a name that the name lookup already finds.
            HashMap map = new HashMap();
            for (Iterator it = osc.iterator(); it.hasNext();)
            {
                DevelopmentObjectState state = (DevelopmentObjectState)it.next();
                map.put(state.getName(), state);
            }
            // Cleared and refilled in proxy order; for example proxies sorted to [B, A] re-add
            // state B and then state A.
            osc.clear();
            for (Iterator it = mFormattingOptions.iterator(); it.hasNext();)
            {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
                osc.add(map.get(proxy.getName()));
            }
        
            _setDataState(DataState.MODIFIED);
        }
    }
    
    
    
    /**
     * @return the state of this object as ContextAttributeState
     */
    private ContextAttributeState getContextAttributeState()
    {
        // Cast view of _mState; meaningful only after _createState or _injectState has set a
        // state.
        return (ContextAttributeState)_mState;
    }


    /**
     * @return the MetaClass object for this development object. This object provides meta information about the class, like aggregated or associated classes.
     */
    public MetaClass getMetaClass()
    {
        // Instance access to the shared static meta class.
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        // Reading the holder field triggers the holder's one-time static initialization on first
        // call.
        return MetaClassHolder.metaClass;
    }

    /**
     * <p>Get class name of the metaproxy, without package name.</p>
     * @return class name
     */
    public String _getClassName()
    {
        // Short class name without package.
        return "ContextAttribute";
    }





/*
 * ERROR HANDLING
 */


    /**
     * @return a possibly empty vector containing the validation messages of the object and descendant objects
     */
    public Vector _validate()
    {

      Vector lResult = new Vector();

      // Adds only the superclass's validation messages, gathered under the metamodel lock; this
      // class adds no checks of its own.
      synchronized (_mMetamodel)
      {
        lResult.addAll(super._validate());
      }

      return lResult;
    }
   




/*
 * UTILITY
 */


    /**
     * @return the String containing all Properties
     */
    public String _toString()
    {
      // Each getter used below calls _prepareForRead, so building this text can load a HOLLOW
      // proxy's state.
      StringBuffer lText = new StringBuffer();
      // Data state and key come first, then one line per property, each ended with the platform
      // line separator.
      lText.append("ContextAttribute[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
      lText.append(" ->isInputElement: " + getIsInputElement() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->path: " + getPath() + System.getProperty("line.separator"));
      lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
      lText.append(" ->semanticID: " + getSemanticID() + System.getProperty("line.separator"));
      lText.append(" ->valueHelpMode: " + getValueHelpMode() + System.getProperty("line.separator"));
      
      return lText.toString();
    }
  
}
