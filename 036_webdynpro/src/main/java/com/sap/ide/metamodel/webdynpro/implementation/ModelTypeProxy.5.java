package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.framework.GenerationInfo;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;
import com.sap.tc.logging.Location;

/**
 * Proxy for a model type. Every create method runs the same steps while holding the shared
 * metamodel lock: prepare for modify, check the name, reject a duplicate, then build the proxy.
 * The proxy goes into the read collection, its state goes into the write collection, and events
 * fire last when eventing is on.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject {
    private static final Location sLocation = Location.getLocation(ModelTypeProxy.class.getName());

    /** Creates a StereotypeDefinition object with the given name.
         * @param stereotypeDefinitionName The name of the StereotypeDefinition object. It must be valid and must not already exist.
         * @return The newly created StereotypeDefinition object.
         */
    public StereotypeDefinition createClassStereotype(String stereotypeDefinitionName) throws CreateException {
        final String method = "createClassStereotype()";
        StereotypeDefinitionProxy lProxy = null;

        // The lock is the shared metamodel object, not this proxy. Creations on different model
        // types of the same metamodel are therefore serialized against each other.
        synchronized (_mMetamodel) {
            try {
                // This runs before the name is checked. A DataStateException thrown here becomes a
                // CreateException further down, and nothing has been added yet.
                _prepareForModify();
                try {
                    // The name rules come from the shared naming service. An
                    // IllegalNamingException is rethrown as a CreateException that keeps the
                    // original as its cause.
                    sNamingService.checkDevelopmentObjectName(stereotypeDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "StereotypeDefinition name \"" + stereotypeDefinitionName + "\" is empty or contains illegal characters";
                    // The guard only skips writing the log entry. The message is still built,
                    // because it is also passed to the exception below.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // The duplicate check only runs after the name has passed the naming check. The
                // message reports the clash as one found while ignoring case.
                if (hasClassStereotype(stereotypeDefinitionName)) {
                    String lMessage = "StereotypeDefinition \"" + stereotypeDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The proxy is created with this object as its parent. It is only linked into the
                // collections in the next steps.
                lProxy = new StereotypeDefinitionProxy(_mRoot,
                                                       stereotypeDefinitionName,
                                                       this);
                // add subobject for read operations
                getClassStereotypesCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    // The parent reports the new sub-object under the collection name first. The
                    // new proxy then reports its own creation. Both calls are skipped when
                    // eventing is disabled on the root.
                    _notifySubObjectCreated("ClassStereotypes",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Only DataStateException is translated here. A CreateException thrown by the name
                // or duplicate checks passes through this catch unchanged.
                throw new CreateException(ex);
            }
        }
        // This is never null when the method returns normally, because every failure path throws
        // before this point.
        return lProxy;
    }


    /** Creates a GenerationInfo object with the given name.
        * @param generationInfoName The name of the GenerationInfo object. It must be valid and must not already exist.
        * @return The newly created GenerationInfo object.
        */
    public GenerationInfo createGenerationInfo(String generationInfoName) throws CreateException {
        // Works like createClassStereotype, but the checks and collections are for GenerationInfo
        // objects.
        final String method = "createGenerationInfo()";
        GenerationInfoProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                // Must come before any collection is touched. A DataStateException here leaves
                // both collections unchanged.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(generationInfoName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GenerationInfo name \"" + generationInfoName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasGenerationInfo(generationInfoName)) {
                    String lMessage = "GenerationInfo \"" + generationInfoName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The proxy is appended to the read collection and its state to the write
                // collection, in that order, so both lists grow by one entry.
                lProxy = new GenerationInfoProxy(_mRoot,
                                                 generationInfoName,
                                                 this);
                // add subobject for read operations
                getGenerationInfosCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    // Listeners see the parent notification under the "GenerationInfos" key before
                    // the child announces itself.
                    _notifySubObjectCreated("GenerationInfos",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassMethodSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelClassMethodSettingDefinition objects.
        * @param modelClassMethodSettingDefinitionName The name of the ModelClassMethodSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelClassMethodSettingDefinition object.
        */
    public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName) throws CreateException {
        // Appends a new ModelClassMethodSettingDefinition at the end of the list.
        final String method = "createModelClassMethodSettingDefinition()";
        ModelClassMethodSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassMethodSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassMethodSettingDefinition name \"" + modelClassMethodSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // The duplicate check runs before any list is changed, so a rejected name leaves
                // both lists as they were.
                if (hasModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName)) {
                    String lMessage = "ModelClassMethodSettingDefinition \"" + modelClassMethodSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot,
                                                                    modelClassMethodSettingDefinitionName,
                                                                    this);
                // add subobject for read operations
                getModelClassMethodSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassMethodSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassMethodSettingDefinition object with the given name at the given position in the list of all 
        * ModelClassMethodSettingDefinition objects.
        * @param modelClassMethodSettingDefinitionName The name of the ModelClassMethodSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassMethodSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassMethodSettingDefinition object.
        */
    public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName, int position) throws CreateException {
        // Inserts at a given index instead of appending.
        final String method = "createModelClassMethodSettingDefinition()";
        ModelClassMethodSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassMethodSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassMethodSettingDefinition name \"" + modelClassMethodSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName)) {
                    String lMessage = "ModelClassMethodSettingDefinition \"" + modelClassMethodSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot,
                                                                    modelClassMethodSettingDefinitionName,
                                                                    this);
                // add subobject for read operations
                getModelClassMethodSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add(position, (ModelClassMethodSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    // Notification happens only after both inserts at the given position have
                    // finished.
                    _notifySubObjectCreated("ModelClassMethodSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassPropertySettingDefintion object with the given name.
        * The object will be appended to the end of the list of ModelClassPropertySettingDefintion objects.
        * @param modelClassPropertySettingDefintionName The name of the ModelClassPropertySettingDefintion object. It must be valid and must not already exist.
        * @return The newly created ModelClassPropertySettingDefintion object.
        */
    public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName) throws CreateException {
        // Appends a new ModelClassPropertySettingDefintion. The interface and proxy type names use
        // the spelling "Defintion", while the method and collection names use "Definition".
        final String method = "createModelClassPropertySettingDefinition()";
        ModelClassPropertySettingDefintionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassPropertySettingDefintionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassPropertySettingDefintion name \"" + modelClassPropertySettingDefintionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // The existence check uses the "Definition" spelling of the method name, while the
                // message uses the type's spelling.
                if (hasModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName)) {
                    String lMessage = "ModelClassPropertySettingDefintion \"" + modelClassPropertySettingDefintionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot,
                                                                     modelClassPropertySettingDefintionName,
                                                                     this);
                // add subobject for read operations
                getModelClassPropertySettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassPropertySettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassPropertySettingDefintion object with the given name at the given position in the list of all 
        * ModelClassPropertySettingDefintion objects.
        * @param modelClassPropertySettingDefintionName The name of the ModelClassPropertySettingDefintion object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassPropertySettingDefintion objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassPropertySettingDefintion object.
        */
    public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName, int position) throws CreateException {
        // Positioned variant of the property setting creation. Position is an index into both the
        // read list and the state list.
        final String method = "createModelClassPropertySettingDefinition()";
        ModelClassPropertySettingDefintionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassPropertySettingDefintionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassPropertySettingDefintion name \"" + modelClassPropertySettingDefintionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName)) {
                    String lMessage = "ModelClassPropertySettingDefintion \"" + modelClassPropertySettingDefintionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot,
                                                                     modelClassPropertySettingDefintionName,
                                                                     this);
                // add subobject for read operations
                getModelClassPropertySettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add(position, (ModelClassPropertySettingDefintionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassPropertySettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelClassSettingDefinition objects.
        * @param modelClassSettingDefinitionName The name of the ModelClassSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelClassSettingDefinition object.
        */
    public ModelClassSettingDefinition createModelClassSettingDefinition(String modelClassSettingDefinitionName) throws CreateException {
        // Appends a new ModelClassSettingDefinition.
        final String method = "createModelClassSettingDefinition()";
        ModelClassSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassSettingDefinition name \"" + modelClassSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // This check runs only after the name check, so a name that fails both reports the
                // naming error.
                if (hasModelClassSettingDefinition(modelClassSettingDefinitionName)) {
                    String lMessage = "ModelClassSettingDefinition \"" + modelClassSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassSettingDefinitionProxy(_mRoot,
                                                              modelClassSettingDefinitionName,
                                                              this);
                // add subobject for read operations
                getModelClassSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassSettingDefinition object with the given name at the given position in the list of all 
        * ModelClassSettingDefinition objects.
        * @param modelClassSettingDefinitionName The name of the ModelClassSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassSettingDefinition object.
        */
    public ModelClassSettingDefinition createModelClassSettingDefinition(String modelClassSettingDefinitionName, int position) throws CreateException {
        // Positioned variant. The index is passed unchanged to both list inserts.
        final String method = "createModelClassSettingDefinition()";
        ModelClassSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassSettingDefinition name \"" + modelClassSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassSettingDefinition(modelClassSettingDefinitionName)) {
                    String lMessage = "ModelClassSettingDefinition \"" + modelClassSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelClassSettingDefinitionProxy(_mRoot,
                                                              modelClassSettingDefinitionName,
                                                              this);
                // add subobject for read operations
                getModelClassSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassSettingDefinitionsCollection().add(position, (ModelClassSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationRoleSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelRelationRoleSettingDefinition objects.
        * @param modelRelationRoleSettingDefinitionName The name of the ModelRelationRoleSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelRelationRoleSettingDefinition object.
        */
    public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName) throws CreateException {
        // Appends a new ModelRelationRoleSettingDefinition.
        final String method = "createModelRelationRoleSettingDefinition()";
        ModelRelationRoleSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationRoleSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationRoleSettingDefinition name \"" + modelRelationRoleSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName)) {
                    String lMessage = "ModelRelationRoleSettingDefinition \"" + modelRelationRoleSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot,
                                                                     modelRelationRoleSettingDefinitionName,
                                                                     this);
                // add subobject for read operations
                getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    // Events go out under "ModelRelationRoleSettingDefinitions", the same key the
                    // positioned variant uses.
                    _notifySubObjectCreated("ModelRelationRoleSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationRoleSettingDefinition object with the given name at the given position in the list of all 
        * ModelRelationRoleSettingDefinition objects.
        * @param modelRelationRoleSettingDefinitionName The name of the ModelRelationRoleSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelRelationRoleSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelRelationRoleSettingDefinition object.
        */
    public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName, int position) throws CreateException {
        // Positioned variant of the role setting creation. Position must fit both lists.
        final String method = "createModelRelationRoleSettingDefinition()";
        ModelRelationRoleSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationRoleSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationRoleSettingDefinition name \"" + modelRelationRoleSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName)) {
                    String lMessage = "ModelRelationRoleSettingDefinition \"" + modelRelationRoleSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot,
                                                                     modelRelationRoleSettingDefinitionName,
                                                                     this);
                // add subobject for read operations
                getModelRelationRoleSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add(position, (ModelRelationRoleSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelRelationRoleSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelRelationSettingDefinition objects.
        * @param modelRelationSettingDefinitionName The name of the ModelRelationSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelRelationSettingDefinition object.
        */
    public ModelRelationSettingDefinition createModelRelationSettingDefinition(String modelRelationSettingDefinitionName) throws CreateException {
        // Appends a new ModelRelationSettingDefinition. This type has no positioned variant in
        // this class.
        final String method = "createModelRelationSettingDefinition()";
        ModelRelationSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationSettingDefinition name \"" + modelRelationSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationSettingDefinition(modelRelationSettingDefinitionName)) {
                    String lMessage = "ModelRelationSettingDefinition \"" + modelRelationSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Built only after the name check and the duplicate check have both passed.
                lProxy = new ModelRelationSettingDefinitionProxy(_mRoot,
                                                                 modelRelationSettingDefinitionName,
                                                                 this);
                // add subobject for read operations
                getModelRelationSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelRelationSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // A data state failure, whether from preparing for modify or from a collection
                // update, is reported to the caller as a CreateException.
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

}
