/*
 * Shared proxy base for context nodes, whose concrete subclasses are ContextNode and
 * ContextRecursionNode. It adds parent-node lookup, and detaching from the parent on delete, to
 * the context element proxy. It declares no properties or associations; its only relation is being
 * aggregated by a ContextNode. Child changes pass through _prepareForModify and end with the data
 * state set to MODIFIED. getParentNode locks _mMetamodel and calls _prepareForRead first.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractContextNodeProxy extends ContextElementProxy implements AbstractContextNode
{
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractContextNodeProxy");
     
    /** 
     *  Holds the reference to the meta class object.<br>
     *  Using a holder object to delay instantiation until needed
     */
    private static class MetaClassHolder
    {
        /**
         * Built once, on the first call to _getMetaClass, by the holder's static initializer.
         */
        private static WebDynproMetaClass metaClass = null;
        
        static
        { 
            String[][] lProperties             = new String[][] { };
            String[][] lOverriddenDefaultValues= new String[][] { };
            String[][] lOutgoingAggregations   = new String[][] { };
            // The incoming aggregation role is declared as "ChildNodes"; getParentNode matches
            // "ChildNode", the role ContextNodeProxy._getAggregatedViaRole reports.
            String[][] lIncomingAggregations   = new String[][] { new String[] { "ContextNode", "ChildNodes" } };
            String[][] lAssociations           = new String[][] { };
            String[][] lIncomingAssociations   = new String[][] { };
            // Concrete node kinds that take this meta class as their parent.
            String[]   lSubClasses             = new String[] { "ContextNode", "ContextRecursionNode" };

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode", "ContextElement", lSubClasses, true, false,
                lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", ""); 
        }  
    } 
        
    
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Contributes no children; the result is a new Vector holding whatever the superclass
        // reports.
        Vector lResult = new Vector();
        
        lResult.addAll(super._getAllChildren(includeMDOs));
        
        return lResult;
    }
    
    public ContextNode getParentNode()
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();
            
            // The parent is returned only when it holds this node under the role ChildNode; a node
            // with no parent, or one aggregated under any other role, yields null.
            if (_mParent!=null)
            {
              if (_mParent._getAggregatedViaRole(this).equals("ChildNode"))
                return (ContextNode)_mParent;
              else
                return null;
            }
            else
                return null;
        }
    }
        
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // A non-empty superclass role is passed on; otherwise the empty string signals no role,
        // since this class declares no outgoing aggregation.
        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals(""))
          return lRole;

        return "";
    }
    
    protected void _injectState(String parentPath, DevelopmentObjectState state) 
    {
        super._injectState(parentPath, state);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }
    
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Exceptions from making the node modifiable surface as CreateException.
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }
        
        ArrayList lResult = new ArrayList();
        
        if (aggregation!=null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
        
            // Aggregations not declared on this meta class are delegated wholesale to the
            // superclass.
            if (!lAggregations.contains(aggregation))
            {
                // Try pasting to a common super class.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        // Paste all objects to the derived aggregation.
        if (!objectStatesOrdered.isEmpty())
        {
            // A null or local aggregation pastes through the superclass only when object states
            // exist; an empty list gives an empty result.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }

        
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) 
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
        
    }
        
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Prepares before and sets MODIFIED after the superclass removal, so the dirty flag
        // follows a completed change.
        _prepareForModify();
        
        super._removeChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }
    
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Same prepare, delegate, mark MODIFIED order as _removeChildObject.
        _prepareForModify();
        
        super._addChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }
    
    
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
        
        // After the superclass delete, a ContextNodeProxy parent is told to drop this node from
        // its children; a parent of any other type is left alone.
        if (_mParent!=null && _mParent instanceof ContextNodeProxy)
            ((ContextNodeProxy)_mParent)._removeChildNode(this);
    }

    
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {  
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return(false);
        }
        
        AbstractContextNodeProxy lProxy = (AbstractContextNodeProxy)object;
        
        // No extra fields or associations exist at this level, so equality rests on the superclass
        // check plus the state comparison.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return(false);
        }
        
        
        
        return(true);
    }
    

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {  
        // The cast runs first, so an argument of another type fails with ClassCastException before
        // the superclass compares anything.
        AbstractContextNodeProxy lProxy = (AbstractContextNodeProxy)object;
        
        super._compareTo(object, compareService, isRootObject);
        
    }
    
    
    private AbstractContextNodeState getAbstractContextNodeState() 
    {
        // Narrows _mState; subclasses must supply an AbstractContextNodeState.
        return (AbstractContextNodeState)_mState;
    }
    
    
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }
    

    public String _getClassName()
    {
        return "AbstractContextNode"; 
    }
    
    
    public Vector _validate()
    {
        Vector lResult = new Vector();
        
        synchronized(_mMetamodel)
        {
            // Adds no rules of its own; the superclass validates under the metamodel lock.
            lResult.addAll(super._validate());
        }       
        
        return lResult;
    }
    
    
    public String _toString() 
    { 
        StringBuffer lText = new StringBuffer();

        // Three lines: a header with data state and key, then isInputElement, then name, each
        // ended by the platform line separator.
        lText.append("AbstractContextNode[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
          
        lText.append(" ->isInputElement: " + getIsInputElement() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        
        return(lText.toString());
    }    
}
