package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.EventPort;
import com.sap.ide.metamodel.composition.composition.Field;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Inplug;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy for a VCL config relation. Creates associated objects of various
 * kinds (event ports, fields, global usages, hyperlinks, image loaders,
 * infoshapes and inplugs) and registers them in the aggregated objects
 * collections of the proxy and of its state.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy
    implements VCLConfigRelation
{

// Attributes -----------------------------------------------------------------
    private final static Location                sLocation =
        Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

// Methods --------------------------------------------------------------------

    public EventPort createAssociatedObjectAsEventPort(String eventPortName)
        throws CreateException
    {
        // Creates an event port named eventPortName under this relation and appends it. Throws
        // CreateException if the model cannot be prepared for change, the name is illegal or
        // empty, or an associated object with that name already exists.
        final String method = "createAssociatedObjectAsEventPort()";
        EventPortProxy lProxy;

        // The lock is the shared metamodel, not this proxy, so creations anywhere in the same
        // metamodel are serialized and the name check, duplicate check and both inserts run as one
        // step.
        synchronized (_mMetamodel) {
            try {
                // This runs before any validation. A DataStateException from it, or from the
                // inserts below, leaves the method wrapped in a CreateException, so callers only
                // have to handle CreateException.
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(eventPortName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "EventPort name \"" + eventPortName
                            + "\" is empty or contains illegal characters";
                    // The log call is skipped when error logging is off for this location. The
                    // exception is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    // The naming exception is kept as the cause. The duplicate case below has no
                    // exception to carry.
                    throw new CreateException(lMessage, ex);
                }
                // Runs after the syntax check, so an illegal name is reported as illegal even if a
                // matching name exists. On either rejection nothing has been created, added or
                // announced.
                if (this.hasAssociatedObject(eventPortName)) {
                    String lMessage =
                        "EventPort \"" + eventPortName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The new proxy is built with the root and with this relation as its parent.
                lProxy = new EventPortProxy(_mRoot, eventPortName, this);
                // The proxy list and the state's list are appended in the same order, so the new
                // proxy and its state sit at matching indexes.
                getAggregatedObjectsCollection().add(lProxy);
                // The state object comes from the new proxy. The cast types it as EventPortState
                // for the state's collection.
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((EventPortState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    // The relation announces the new sub-object under "AggregatedObjects" before
                    // the new object announces its own creation. Both happen only after the object
                    // is in both lists, so listeners can already find it.
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        // lProxy is only assigned on the path that reaches here. Every failure above throws, so
        // null is never returned.
        return lProxy;
    }

    public EventPort createAssociatedObjectAsEventPort(
        String eventPortName,
        int position)
        throws CreateException
    {
        // Same steps and failures as the appending variant, but the event port is inserted at
        // position in both the proxy list and the state list.
        final String method = "createAssociatedObjectAsEventPort()";
        EventPortProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(eventPortName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "EventPort name \"" + eventPortName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(eventPortName)) {
                    String lMessage =
                        "EventPort \"" + eventPortName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new EventPortProxy(_mRoot, eventPortName, this);
                // The same position is passed to both inserts, so the proxy and its state stay at
                // matching indexes in the two lists.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (EventPortState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Field createAssociatedObjectAsField(String fieldName)
        throws CreateException
    {
        // Creates a field named fieldName and appends it. It follows the same order as for event
        // ports: lock, prepare, check name, check duplicate, add proxy then state, notify.
        final String method = "createAssociatedObjectAsField()";
        FieldProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(fieldName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Field name \"" + fieldName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(fieldName)) {
                    String lMessage =
                        "Field \"" + fieldName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FieldProxy(_mRoot, fieldName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((FieldState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Field createAssociatedObjectAsField(String fieldName, int position)
        throws CreateException
    {
        // Positional field variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsField()";
        FieldProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(fieldName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Field name \"" + fieldName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(fieldName)) {
                    String lMessage =
                        "Field \"" + fieldName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FieldProxy(_mRoot, fieldName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (FieldState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public GlobalUsage createAssociatedObjectAsGlobalUsage(
        String globalUsageName)
        throws CreateException
    {
        // Creates a global usage named globalUsageName and appends it. It fails with
        // CreateException on an unpreparable model, an illegal name or an existing name.
        final String method = "createAssociatedObjectAsGlobalUsage()";
        GlobalUsageProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(globalUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "GlobalUsage name \"" + globalUsageName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(globalUsageName)) {
                    String lMessage =
                        "GlobalUsage \"" + globalUsageName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new GlobalUsageProxy(_mRoot, globalUsageName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((GlobalUsageState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public GlobalUsage createAssociatedObjectAsGlobalUsage(
        String globalUsageName,
        int position)
        throws CreateException
    {
        // Positional global usage variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsGlobalUsage()";
        GlobalUsageProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(globalUsageName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "GlobalUsage name \"" + globalUsageName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(globalUsageName)) {
                    String lMessage =
                        "GlobalUsage \"" + globalUsageName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new GlobalUsageProxy(_mRoot, globalUsageName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (GlobalUsageState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Hyperlink createAssociatedObjectAsHyperlink(String hyperlinkName)
        throws CreateException
    {
        // Creates a hyperlink named hyperlinkName and appends it. The checks and their order match
        // the other creators.
        final String method = "createAssociatedObjectAsHyperlink()";
        HyperlinkProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(hyperlinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Hyperlink name \"" + hyperlinkName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(hyperlinkName)) {
                    String lMessage =
                        "Hyperlink \"" + hyperlinkName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((HyperlinkState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Hyperlink createAssociatedObjectAsHyperlink(
        String hyperlinkName,
        int position)
        throws CreateException
    {
        // Positional hyperlink variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsHyperlink()";
        HyperlinkProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(hyperlinkName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Hyperlink name \"" + hyperlinkName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(hyperlinkName)) {
                    String lMessage =
                        "Hyperlink \"" + hyperlinkName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new HyperlinkProxy(_mRoot, hyperlinkName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (HyperlinkState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public ImageLoader createAssociatedObjectAsImageLoader(
        String imageLoaderName)
        throws CreateException
    {
        // Creates an image loader named imageLoaderName and appends it. The checks and their order
        // match the other creators.
        final String method = "createAssociatedObjectAsImageLoader()";
        ImageLoaderProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(imageLoaderName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "ImageLoader name \"" + imageLoaderName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(imageLoaderName)) {
                    String lMessage =
                        "ImageLoader \"" + imageLoaderName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((ImageLoaderState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public ImageLoader createAssociatedObjectAsImageLoader(
        String imageLoaderName,
        int position)
        throws CreateException
    {
        // Positional image loader variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsImageLoader()";
        ImageLoaderProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(imageLoaderName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "ImageLoader name \"" + imageLoaderName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(imageLoaderName)) {
                    String lMessage =
                        "ImageLoader \"" + imageLoaderName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ImageLoaderProxy(_mRoot, imageLoaderName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (ImageLoaderState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Infoshape createAssociatedObjectAsInfoshape(String infoshapeName)
        throws CreateException
    {
        // Creates an infoshape named infoshapeName and appends it. The checks and their order
        // match the other creators.
        final String method = "createAssociatedObjectAsInfoshape()";
        InfoshapeProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(infoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Infoshape name \"" + infoshapeName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(infoshapeName)) {
                    String lMessage =
                        "Infoshape \"" + infoshapeName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InfoshapeProxy(_mRoot, infoshapeName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((InfoshapeState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Infoshape createAssociatedObjectAsInfoshape(
        String infoshapeName,
        int position)
        throws CreateException
    {
        // Positional infoshape variant. The one position is applied to both lists.
        final String method = "createAssociatedObjectAsInfoshape()";
        InfoshapeProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(infoshapeName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Infoshape name \"" + infoshapeName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (this.hasAssociatedObject(infoshapeName)) {
                    String lMessage =
                        "Infoshape \"" + infoshapeName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InfoshapeProxy(_mRoot, infoshapeName, this);
                // The same index is used for the proxy and for its state so the lists stay
                // aligned.
                getAggregatedObjectsCollection().add(position, lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add(position, (InfoshapeState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    public Inplug createAssociatedObjectAsInplug(String inplugName)
        throws CreateException
    {
        // Creates an inplug named inplugName and appends it. The checks and their order match the
        // other creators.
        final String method = "createAssociatedObjectAsInplug()";
        InplugProxy lProxy;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(inplugName);
                } catch (IllegalNamingException ex) {
                    String lMessage =
                        "Inplug name \"" + inplugName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Names are checked against all associated objects of this relation, not only
                // inplugs. A name already used by a field or hyperlink is rejected as well.
                if (this.hasAssociatedObject(inplugName)) {
                    String lMessage =
                        "Inplug \"" + inplugName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc
                            .errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new InplugProxy(_mRoot, inplugName, this);
                // The proxy is appended before its state, keeping the two lists parallel.
                getAggregatedObjectsCollection().add(lProxy);
                getVCLConfigRelationState().getAggregatedObjectsCollection()
                    .add((InplugState) lProxy._createState());
                // Event notification
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AggregatedObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }
}
