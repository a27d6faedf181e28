package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

// Factory methods that create aggregated view element objects (labels, layouts, layout data,
// links, numeric values and points), check their names, and register them in the aggregation.
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation
{
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

    /**
     * Creates a Label at the given index in this aggregation. The index is passed unchanged to
     * both the proxy list and the state list, so both must accept it. Labels have only this
     * positional variant here.
     */
    public Label createAggregatedObjectAsLabel(String labelName, int position) throws CreateException
    {
        // Used only as the method name in log output. Overloads share the same text, so the log
        // does not show which one ran.
        final String method = "createAggregatedObjectAsLabel()";
        LabelProxy lProxy;

        // Locks the whole metamodel, not just this aggregation. The name checks and both inserts
        // therefore run with no other create method in between, since all of them take the same
        // lock.
        synchronized (this._mMetamodel)
        {
            try
            {
                // Runs before any validation. A DataStateException from here or later is wrapped
                // by the outer catch. Neither collection has been touched at this point.
                _prepareForModify();

                try
                {
                    // Name syntax is checked before the duplicate lookup. A name that is both
                    // invalid and already taken is reported as illegal, not as existing.
                    sNamingService.checkDevelopmentObjectName(labelName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters"; 
                    // This check only skips the log call when error tracing is off. The
                    // CreateException is thrown either way.
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                // Every kind of aggregated object goes into the same collection, and this lookup
                // gets only the name, not the kind.
                if (hasAggregatedObject(labelName))
                {
                    String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                // Built only after both checks pass, with the root and this aggregation as parent.
                lProxy = new LabelProxy(this._mRoot, labelName, this);
                // The proxy list and the state list are kept parallel: both inserts use the same
                // position, so entry i of one belongs to entry i of the other. Keep the two adds
                // together and in this order.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                // The cast expects _createState to return a LabelState. A ClassCastException is
                // not caught here and leaves the method unwrapped, after the proxy has already
                // been inserted.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LabelState)lProxy._createState());
                
                // Notifications go out only after both inserts, so listeners already find the new
                // object in the collections.
                if (this._mRoot.isEventingEnabled())
                {
                    // The parent reports the new child under the "AggregatedObjects" role first.
                    // The child then announces its own creation.
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                // Only DataStateException is translated here. The CreateExceptions thrown above
                // are not caught by this handler and pass through unchanged.
                throw new CreateException(ex);
            }
        }
        // lProxy is assigned on every path that reaches this return, because all other paths
        // throw.
        return lProxy;
    }
    
    /**
     * Appends a Layout at the end of both collections. Otherwise it follows the same steps as
     * createAggregatedObjectAsLabel.
     */
    public Layout createAggregatedObjectAsLayout(String layoutName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayout()";
        LayoutProxy lProxy;

        // Same metamodel-wide lock as every other create method.
        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutName))
                {
                    String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutProxy(this._mRoot, layoutName, this);
                // Appending to both lists keeps entry i of each matched only if the two lists
                // already have equal length.
                this.getAggregatedObjectsCollection().add(lProxy);
                // The cast expects _createState to return a LayoutState. A mismatch throws
                // ClassCastException, which is not wrapped.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
	/**
	 * Inserts a Layout at position. The steps match createAggregatedObjectAsLabel, including the
	 * shared index for both lists.
	 */
	public Layout createAggregatedObjectAsLayout(String layoutName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayout()";
        LayoutProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutName))
                {
                    String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutProxy(this._mRoot, layoutName, this);
                // Same index for the proxy list and the state list, so the pairing by position
                // holds.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LayoutState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a LayoutData to the end of both collections after the name and duplicate checks.
	 */
	public LayoutData createAggregatedObjectAsLayoutData(String layoutDataName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayoutData()";
        LayoutDataProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutDataName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutDataName))
                {
                    String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
                // Appending keeps both lists paired only while their lengths already match.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LayoutDataState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Inserts a LayoutData at position in both collections after the name and duplicate checks.
	 */
	public LayoutData createAggregatedObjectAsLayoutData(String layoutDataName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLayoutData()";
        LayoutDataProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(layoutDataName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(layoutDataName))
                {
                    String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
                // Both inserts use the same position to keep the proxy and its state at matching
                // indexes.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LayoutDataState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

   	/**
   	 * Appends a LinkToAction. The duplicate check covers every kind already in the collection, not
   	 * only links.
   	 */
   	public LinkToAction createAggregatedObjectAsLinkToAction(String linkToActionName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToAction()";
        LinkToActionProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToActionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToActionName))
                {
                    String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
                // Proxy first, then state, both appended, so they stay at matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToActionState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
    /**
     * Inserts a LinkToAction at position. The index is passed unchanged to both collections.
     */
    public LinkToAction createAggregatedObjectAsLinkToAction(String linkToActionName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToAction()";
        LinkToActionProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToActionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToActionName))
                {
                    String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
                // The same position goes to both lists. An index one list accepts and the other
                // rejects would leave them unequal.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LinkToActionState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

   	/**
   	 * Appends a LinkToURL after the name and duplicate checks.
   	 */
   	public LinkToURL createAggregatedObjectAsLinkToURL(String linkToURLName) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToURL()";
        LinkToURLProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToURLName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToURLName))
                {
                    String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
                // Proxy and state are both appended, so they keep matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((LinkToURLState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
    
    /**
     * Inserts a LinkToURL at position in both collections.
     */
    public LinkToURL createAggregatedObjectAsLinkToURL(String linkToURLName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsLinkToURL()";
        LinkToURLProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(linkToURLName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(linkToURLName))
                {
                    String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
                // Shared index for proxy and state keeps the two lists paired.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (LinkToURLState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a NumericValue after the name and duplicate checks.
	 */
	public NumericValue createAggregatedObjectAsNumericValue(String numericValueName) throws CreateException
    {
        final String method = "createAggregatedObjectAsNumericValue()";
        NumericValueProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(numericValueName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(numericValueName))
                {
                    String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
                // Appending both proxy and state keeps them at the same index.
                this.getAggregatedObjectsCollection().add(lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((NumericValueState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }    

	/**
	 * Inserts a NumericValue at position in both collections.
	 */
	public NumericValue createAggregatedObjectAsNumericValue(String numericValueName, int position) throws CreateException
    {
        final String method = "createAggregatedObjectAsNumericValue()";
        NumericValueProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(numericValueName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(numericValueName))
                {
                    String lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
                // The proxy and its state go to the same index so the lists stay parallel.
                this.getAggregatedObjectsCollection().add(position, lProxy);
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add(position, (NumericValueState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

	/**
	 * Appends a Point. Points have only this appending variant here.
	 */
	public Point createAggregatedObjectAsPoint(String pointName) throws CreateException
    {
        final String method = "createAggregatedObjectAsPoint()";
        PointProxy lProxy;

        synchronized (this._mMetamodel)
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName(pointName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasAggregatedObject(pointName))
                {
                    String lMessage = "Point \"" + pointName + "\" already exists (ignoring case)"; 
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    throw new CreateException(lMessage);
                }
                lProxy = new PointProxy(this._mRoot, pointName, this);
                // Proxy and state are both appended and so end up at matching indexes.
                this.getAggregatedObjectsCollection().add(lProxy);
                // The cast expects _createState to return a PointState. A ClassCastException is
                // not wrapped into CreateException.
                this.getViewElementAggregationState().getAggregatedObjectsCollection().add((PointState)lProxy._createState());
                
                if (this._mRoot.isEventingEnabled())
                {
                    // Sent only when eventing is enabled on the root. With it off, the object is
                    // still created and inserted, but no one is told.
                    this._notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
}
