package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view inside the metamodel. Each createContextMenuAs method adds one context menu
 * entry of a given UI element type and runs the same steps in the same order: lock the metamodel,
 * prepare for modification, validate the name, reject duplicates, add the proxy and its state,
 * then send events if eventing is on.
 */
class ViewProxy
    extends AbstractViewProxy
    implements View, CoreMainDevelopmentObject
{
    /**
     * The location name is a string literal, so renaming or moving the class leaves log output
     * under the old name.
     */
    private static final Location  sLocation     = Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.ViewProxy" );

    /**
     * Inserts a LinkToURL context menu at the given position and returns its proxy. Fails with a
     * CreateException if the view cannot be modified, the name is rejected by the naming service,
     * or a context menu with that name exists.
     */
    @Override
    public LinkToURL createContextMenuAsLinkToURL(String linkToURLName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsLinkToURL()";
        LinkToURLProxy                       lProxy;

        // Every create method locks the whole metamodel, not only this view. This way the
        // duplicate test and the insert that follows cannot interleave with another writer on the
        // same metamodel.
        synchronized( _mMetamodel )
        {
            try
            {
                // This runs before the name is checked. A view that cannot be modified therefore
                // fails with a wrapped DataStateException however the name looks.
                _prepareForModify();

                try
                {
                    // Names must pass the naming service before anything is added, so a rejected
                    // name leaves both lists unchanged.
                    sNamingService.checkDevelopmentObjectName( linkToURLName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";

                    // The message is built and thrown even when error logging is off. Only the log
                    // call depends on the level.
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsLinkToURL()", lMessage );
                    }

                    // The naming exception is kept as the cause, so callers still see the naming
                    // service's reason.
                    throw new CreateException( lMessage, ex );
                }

                // The check takes only the name, so a name already used by a context menu of any
                // type blocks this one, not just another LinkToURL.
                if( hasContextMenu( linkToURLName ) )
                {
                    String                      lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsLinkToURL()", lMessage );
                    }

                    // Thrown before any proxy is built, so a duplicate name changes nothing.
                    throw new CreateException( lMessage );
                }

                // proxy and state collections are kept in step
                lProxy = new LinkToURLProxy( _mRoot, linkToURLName, this );
                // The same position is used for the proxy list and the state list, so entry i in
                // one matches entry i in the other. This holds only while both lists had equal
                // length before the call.
                getContextMenusCollection().add( position, lProxy );
                // The cast expects _createState() on a LinkToURLProxy to return a LinkToURLState.
                // A ClassCastException here is not a DataStateException, so it leaves the method
                // unwrapped.
                getViewState().getContextMenusCollection().add( position, (LinkToURLState) lProxy._createState() );

                // Events go out only after both lists hold the new entry, so a listener that looks
                // the entry up will find it. With eventing off, nothing is sent and nothing is
                // queued here.
                if( _mRoot.isEventingEnabled() )
                {
                    // The view reports the new sub-object under "ContextMenus" before the new
                    // object reports its own creation. Listeners on the view hear of it first.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                // A DataStateException raised anywhere in the try block ends up here, wrapped
                // without an extra message. The naming and duplicate failures above are already
                // CreateExceptions and are not caught by this handler.
                throw new CreateException( ex );
            }
        }

        // lProxy is always assigned here, because every path that skips the assignment throws.
        return lProxy;
    }

    /**
     * Same steps as the positioned version, but the entry is appended at the end of both the proxy
     * list and the state list.
     */
    @Override
    public NumericValue createContextMenuAsNumericValue(String numericValueName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsNumericValue()";
        NumericValueProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    // The name is validated only after _prepareForModify has succeeded, as in
                    // every create method of this class.
                    sNamingService.checkDevelopmentObjectName( numericValueName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( numericValueName ) )
                {
                    String                      lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new NumericValueProxy( _mRoot, numericValueName, this );
                // Appending to both lists keeps their indexes aligned, provided they were equally
                // long before.
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (NumericValueState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a NumericValue context menu at the given position. Failure cases match the LinkToURL
     * version.
     */
    @Override
    public NumericValue createContextMenuAsNumericValue(String numericValueName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsNumericValue()";
        NumericValueProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( numericValueName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( numericValueName ) )
                {
                    String                      lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new NumericValueProxy( _mRoot, numericValueName, this );
                // One position serves both lists. Passing different indexes would break the
                // pairing of proxy and state.
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (NumericValueState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a Point context menu. The duplicate check covers context menus of every type, not
     * only Points.
     */
    @Override
    public Point createContextMenuAsPoint(String pointName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsPoint()";
        PointProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( pointName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( pointName ) )
                {
                    String                      lMessage = "Point \"" + pointName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new PointProxy( _mRoot, pointName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (PointState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a Point context menu at the given position, with the same checks and event order as
     * the other positioned variants.
     */
    @Override
    public Point createContextMenuAsPoint(String pointName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsPoint()";
        PointProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( pointName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( pointName ) )
                {
                    String                      lMessage = "Point \"" + pointName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new PointProxy( _mRoot, pointName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (PointState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButton context menu.
     */
    @Override
    public RadioButton createContextMenuAsRadioButton(String radioButtonName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButton()";
        RadioButtonProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonName ) )
                {
                    String                      lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
                getContextMenusCollection().add( lProxy );
                // The cast depends on RadioButtonProxy producing a RadioButtonState.
                getViewState().getContextMenusCollection().add( (RadioButtonState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButton context menu at the given position.
     */
    @Override
    public RadioButton createContextMenuAsRadioButton(String radioButtonName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButton()";
        RadioButtonProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonName ) )
                {
                    String                      lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButtonGroupByIndex context menu.
     */
    @Override
    public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByIndex()";
        RadioButtonGroupByIndexProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByIndexName ) )
                {
                    String                      lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RadioButtonGroupByIndexState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButtonGroupByIndex context menu at the given position.
     */
    @Override
    public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByIndex()";
        RadioButtonGroupByIndexProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByIndexName ) )
                {
                    String                      lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonGroupByIndexState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButtonGroupByKey context menu.
     */
    @Override
    public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String radioButtonGroupByKeyName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByKey()";
        RadioButtonGroupByKeyProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByKeyName ) )
                {
                    String                      lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RadioButtonGroupByKeyState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButtonGroupByKey context menu at the given position.
     */
    @Override
    public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String radioButtonGroupByKeyName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByKey()";
        RadioButtonGroupByKeyProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByKeyName ) )
                {
                    String                      lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonGroupByKeyState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RasterData context menu. Like every method here, it returns the new proxy only
     * after the lock is released.
     */
    @Override
    public RasterData createContextMenuAsRasterData(String rasterDataName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRasterData()";
        RasterDataProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( rasterDataName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRasterData()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( rasterDataName ) )
                {
                    String                      lMessage = "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRasterData()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RasterDataState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    // "ContextMenus" is the same sub-object name in every create method, so
                    // listeners see one category for all element types.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

}
