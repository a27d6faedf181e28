package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;

/**
 * Container proxy that creates typed child UI elements. Each child exists twice: as a proxy in
 * this proxy's children collection and as a state object in the container state's children
 * collection. Every create method adds to both, so the two collections stay parallel.
 */
class UIElementContainerProxy 
    extends UIElementProxy 
    implements UIElementContainer { 
    
    /**
     * The location is looked up by a literal string, not by the class object. Renaming or moving
     * the class leaves log output under the old name until this string is changed too.
     */
    private static final Location sLocation = Location.getLocation(
        "com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy");  

    /**
     * Inserts a new DropDownByIndex at the given position instead of appending it. The order is
     * fixed: modify preparation, name syntax check, duplicate check, proxy creation, insertion
     * into both collections, then events. Any failure before the insertion leaves both collections
     * untouched.
     */
    public DropDownByIndex createChildAsDropDownByIndex(String dropDownByIndexName, int position) throws CreateException {
        String method = "createChildAsDropDownByIndex()";
        DropDownByIndexProxy lProxy;
        // All work happens on the shared metamodel monitor, so the duplicate check and the
        // insertion run as one step for every caller that locks the same object. Without it, two
        // threads could both pass the duplicate check for the same name.
        synchronized(_mMetamodel) {
            try {
                // Called before any check, so a DataStateException from here already ends the call
                // with a CreateException and nothing is validated or created.
                _prepareForModify();
                // Check the childname:
                try {
                    // Only the syntax of the name is checked here. Uniqueness among siblings is
                    // checked separately below, so a legal name can still be rejected as a
                    // duplicate.
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                }
                catch (IllegalNamingException ex) {
                    // The message is built even when error logging is off, because it also becomes
                    // the text of the CreateException. The naming exception is kept as its cause.
                    String lMessage = "DropDownByIndex name " + "\"" + dropDownByIndexName + "\"" + " is empty or contains illegal characters";
                    // The level check skips only the log call. The exception is thrown whatever
                    // the level.
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByIndexName) == true) {
                    // The duplicate check is limited to this container's children. The text says
                    // the comparison ignores case, so a name differing only in case from an
                    // existing child is rejected too.
                    String lMessage = "DropDownByIndex " + "\"" + dropDownByIndexName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // The state goes in at the same position as the proxy, so index i in one
                // collection and index i in the other describe the same child. The cast relies on
                // the new proxy's _createState yielding a DropDownByIndexState. Anything else ends
                // in a ClassCastException, which is not turned into a CreateException.
                getUIElementContainerState().getChildrenCollection().add(position, (DropDownByIndexState) lProxy._createState());
                // Events go out only when the root has eventing enabled. The container reports its
                // new sub-object under the feature name "Children" before the child reports its
                // own creation, so listeners see the parent change first. Both notifications
                // follow the insertion, so listeners find the child already in place.
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                // A DataStateException from any step inside the try is rethrown as a
                // CreateException with the original as cause. It adds no message of its own,
                // unlike the naming and duplicate failures.
                throw new CreateException(ex);
            } 
        }
        // The proxy is returned only after the insertion and any notifications are complete.
        return lProxy;
    }

    /**
     * Appends a DropDownByKey at the end of both children collections. Apart from having no
     * position, the steps and failure rules match the positioned variant.
     */
    public DropDownByKey createChildAsDropDownByKey(String dropDownByKeyName) throws CreateException {
        // This overload and the positioned one log under the same method name, so log entries
        // alone do not tell them apart.
        String method = "createChildAsDropDownByKey()";
        DropDownByKeyProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "DropDownByKey name " + "\"" + dropDownByKeyName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByKeyName) == true) {
                    String lMessage = "DropDownByKey " + "\"" + dropDownByKeyName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // Appending to both collections keeps them parallel, because the proxy and its
                // state each go to the last index.
                getUIElementContainerState().getChildrenCollection().add((DropDownByKeyState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts a DropDownByKey at the given position. The same position value is passed unchanged
     * to the proxy collection and to the state collection.
     */
    public DropDownByKey createChildAsDropDownByKey(String dropDownByKeyName, int position) throws CreateException {
        String method = "createChildAsDropDownByKey()";
        DropDownByKeyProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "DropDownByKey name " + "\"" + dropDownByKeyName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByKeyName) == true) {
                    String lMessage = "DropDownByKey " + "\"" + dropDownByKeyName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same index as the proxy insertion just above. Otherwise the proxy
                // and state collections no longer describe the same child order.
                getUIElementContainerState().getChildrenCollection().add(position, (DropDownByKeyState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a Group as the last child. Name syntax, uniqueness among siblings, and the modify
     * preparation are checked before anything is added.
     */
    public Group createChildAsGroup(String groupName) throws CreateException {
        String method = "createChildAsGroup()";
        GroupProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(groupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Group name " + "\"" + groupName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(groupName) == true) {
                    String lMessage = "Group " + "\"" + groupName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new GroupProxy(_mRoot, groupName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be a GroupState.
                getUIElementContainerState().getChildrenCollection().add((GroupState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts a Group at the given position in both children collections, keeping them parallel by
     * index.
     */
    public Group createChildAsGroup(String groupName, int position) throws CreateException {
        String method = "createChildAsGroup()";
        GroupProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(groupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Group name " + "\"" + groupName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(groupName) == true) {
                    String lMessage = "Group " + "\"" + groupName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new GroupProxy(_mRoot, groupName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same position as the proxy insertion so that the indexes of both
                // collections keep matching.
                getUIElementContainerState().getChildrenCollection().add(position, (GroupState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }
    
    /**
     * Appends an IFrame as the last child. The failure rules are the same as for the other create
     * methods: naming and duplicate errors carry their own message, and data state errors are
     * wrapped.
     */
    public IFrame createChildAsIFrame(String iFrameName) throws CreateException {
        String method = "createChildAsIFrame()";
        IFrameProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(iFrameName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "IFrame name " + "\"" + iFrameName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(iFrameName) == true) {
                    String lMessage = "IFrame " + "\"" + iFrameName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new IFrameProxy(_mRoot, iFrameName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be an IFrameState.
                getUIElementContainerState().getChildrenCollection().add((IFrameState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an IFrame at the given position in both children collections.
     */
    public IFrame createChildAsIFrame(String iFrameName, int position) throws CreateException {
        String method = "createChildAsIFrame()";
        IFrameProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(iFrameName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "IFrame name " + "\"" + iFrameName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(iFrameName) == true) {
                    String lMessage = "IFrame " + "\"" + iFrameName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new IFrameProxy(_mRoot, iFrameName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same position as the proxy insertion so the two collections stay
                // aligned.
                getUIElementContainerState().getChildrenCollection().add(position, (IFrameState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }
    
    /**
     * Appends an Image as the last child of this container.
     */
    public Image createChildAsImage(String imageName) throws CreateException {
        String method = "createChildAsImage()";
        ImageProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(imageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Image name " + "\"" + imageName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(imageName) == true) {
                    String lMessage = "Image " + "\"" + imageName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new ImageProxy(_mRoot, imageName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be an ImageState.
                getUIElementContainerState().getChildrenCollection().add((ImageState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an Image at the given position in both children collections.
     */
    public Image createChildAsImage(String imageName, int position) throws CreateException {
        String method = "createChildAsImage()";
        ImageProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(imageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Image name " + "\"" + imageName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(imageName) == true) {
                    String lMessage = "Image " + "\"" + imageName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new ImageProxy(_mRoot, imageName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same position as the proxy insertion so the two collections stay
                // aligned.
                getUIElementContainerState().getChildrenCollection().add(position, (ImageState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends an InputField as the last child of this container.
     */
    public InputField createChildAsInputField(String inputFieldName) throws CreateException {
        String method = "createChildAsInputField()";
        InputFieldProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(inputFieldName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InputField name " + "\"" + inputFieldName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(inputFieldName) == true) {
                    String lMessage = "InputField " + "\"" + inputFieldName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be an InputFieldState.
                getUIElementContainerState().getChildrenCollection().add((InputFieldState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an InputField at the given position in both children collections.
     */
    public InputField createChildAsInputField(String inputFieldName, int position) throws CreateException {
        String method = "createChildAsInputField()";
        InputFieldProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(inputFieldName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InputField name " + "\"" + inputFieldName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(inputFieldName) == true) {
                    String lMessage = "InputField " + "\"" + inputFieldName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same position as the proxy insertion so the two collections stay
                // aligned.
                getUIElementContainerState().getChildrenCollection().add(position, (InputFieldState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends an InvisibleElement as the last child of this container.
     */
    public InvisibleElement createChildAsInvisibleElement(String invisibleElementName) throws CreateException {
        String method = "createChildAsInvisibleElement()";
        InvisibleElementProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(invisibleElementName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InvisibleElement name " + "\"" + invisibleElementName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(invisibleElementName) == true) {
                    String lMessage = "InvisibleElement " + "\"" + invisibleElementName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be an InvisibleElementState.
                getUIElementContainerState().getChildrenCollection().add((InvisibleElementState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an InvisibleElement at the given position in both children collections.
     */
    public InvisibleElement createChildAsInvisibleElement(String invisibleElementName, int position) throws CreateException {
        String method = "createChildAsInvisibleElement()";
        InvisibleElementProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(invisibleElementName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InvisibleElement name " + "\"" + invisibleElementName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(invisibleElementName) == true) {
                    String lMessage = "InvisibleElement " + "\"" + invisibleElementName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // Must use the same position as the proxy insertion so the two collections stay
                // aligned.
                getUIElementContainerState().getChildrenCollection().add(position, (InvisibleElementState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a Label as the last child. Only this appending form is defined here for labels.
     */
    public Label createChildAsLabel(String labelName) throws CreateException {
        String method = "createChildAsLabel()";
        LabelProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(labelName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Label name " + "\"" + labelName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(labelName) == true) {
                    String lMessage = "Label " + "\"" + labelName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new LabelProxy(_mRoot, labelName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The cast requires the new proxy's state to be a LabelState. Appending keeps the
                // proxy and its state at the same last index.
                getUIElementContainerState().getChildrenCollection().add((LabelState) lProxy._createState());
                // The parent notification comes before the child's own creation event, as in every
                // create method.
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

}
