package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.DataLink;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy for a VCLConfigRelation. Every create method follows the same sequence under the metamodel
 * lock. It prepares for modification, validates the name and rejects a name hasAssociatedObject
 * already reports. It then inserts a new child proxy and its state into the parallel
 * "AggregatedObjects" collections, and finally fires creation events.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{

  /**
   * Logging location shared by all create methods. Error entries are written to it only when its
   * error severity is enabled, but the CreateException is thrown either way.
   */
  private final static Location sLocation = Location.getLocation(VCLConfigRelationProxy.class.getName());

  /**
   * Creates a ConfigurationItem child at the given index. The same index goes to both the proxy
   * collection and the state collection, so the two must already match in size and order for the
   * new pair to line up.
   */
  public ConfigurationItem createAssociatedObjectAsConfigurationItem(String configurationItemName, int position)
      throws CreateException
  {
    // Serves only as the method label in log entries.
    final String method = "createAssociatedObjectAsConfigurationItem()";
    ConfigurationItemProxy lProxy;

    // The lock is the shared metamodel, not this proxy. Other code holding the same lock cannot
    // run between the duplicate check and the insertion.
    synchronized (_mMetamodel) {
      try {
        // From here on, any DataStateException is caught by the outer handler and rethrown as a
        // CreateException.
        _prepareForModify();

        try {
          // A rejected name is logged and rethrown with the naming error as cause. Nothing has
          // been added yet at this point, so both collections stay unchanged.
          sNamingService.checkDevelopmentObjectName(configurationItemName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigurationItem name \"" + configurationItemName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // The check receives only the name, not the kind of child being created. The same call
        // guards every create method in this class.
        if (hasAssociatedObject(configurationItemName) == true) {
          String lMessage = "ConfigurationItem \"" + configurationItemName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ConfigurationItemProxy(_mRoot, configurationItemName, this);
        // The proxy goes in first, then its freshly created state at the same index. Together they
        // keep the proxy collection and the state collection index-aligned.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection()
            .add(position, (ConfigurationItemState) lProxy._createState());

        // Events fire only after both collections hold the new child. With eventing disabled, the
        // child is still created and returned, just without any notification.
        if (_mRoot.isEventingEnabled() == true) {
          // The parent reports the new sub-object under "AggregatedObjects" before the child
          // reports its own creation.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    // The proxy returned is the same instance that was inserted into the collection.
    return lProxy;
  }

  /**
   * Appends a Control to the end of both collections. Apart from the placement it follows the same
   * steps as the positioned variants.
   */
  public Control createAssociatedObjectAsControl(String controlName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControl()";
    ControlProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlName) == true) {
          String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlProxy(_mRoot, controlName, this);
        // Appending to both collections keeps them aligned only if they had equal length
        // beforehand.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a Control at the given index in both the proxy collection and the state collection.
   * Naming, duplicate and event rules are the same as for ConfigurationItem.
   */
  public Control createAssociatedObjectAsControl(String controlName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsControl()";
    ControlProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Control name \"" + controlName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlName) == true) {
          String lMessage = "Control \"" + controlName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlProxy(_mRoot, controlName, this);
        // Proxy and state use the same index, so both collections shift their later entries by one
        // together.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlGroup to the end of both collections. A name rejected by the naming service
   * or already reported by hasAssociatedObject raises CreateException before anything is added.
   */
  public ControlGroup createAssociatedObjectAsControlGroup(String controlGroupName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlGroup()";
    ControlGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlGroupName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlGroupName) == true) {
          String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlGroupState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlGroup at the given index in both collections. The name is validated and
   * checked for duplicates before either insertion.
   */
  public ControlGroup createAssociatedObjectAsControlGroup(String controlGroupName, int position)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlGroup()";
    ControlGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlGroupName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlGroup name \"" + controlGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlGroupName) == true) {
          String lMessage = "ControlGroup \"" + controlGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlGroupProxy(_mRoot, controlGroupName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlGroupState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlProperties child to the end of both collections. Failures before insertion
   * leave both collections untouched.
   */
  public ControlProperties createAssociatedObjectAsControlProperties(String controlPropertiesName)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlProperties()";
    ControlPropertiesProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlProperties name \"" + controlPropertiesName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlPropertiesName) == true) {
          String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlPropertiesState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlProperties child at the given index in both collections, proxy first and
   * state second.
   */
  public ControlProperties createAssociatedObjectAsControlProperties(String controlPropertiesName, int position)
      throws CreateException
  {
    final String method = "createAssociatedObjectAsControlProperties()";
    ControlPropertiesProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlProperties name \"" + controlPropertiesName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlPropertiesName) == true) {
          String lMessage = "ControlProperties \"" + controlPropertiesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlPropertiesProxy(_mRoot, controlPropertiesName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection()
            .add(position, (ControlPropertiesState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a ControlSet to the end of both collections. Events fire only when eventing is enabled
   * on the root.
   */
  public ControlSet createAssociatedObjectAsControlSet(String controlSetName) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlSet()";
    ControlSetProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlSetName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlSet name \"" + controlSetName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlSetName) == true) {
          String lMessage = "ControlSet \"" + controlSetName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlSetProxy(_mRoot, controlSetName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ControlSetState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a ControlSet at the given index in both the proxy collection and the state collection.
   */
  public ControlSet createAssociatedObjectAsControlSet(String controlSetName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsControlSet()";
    ControlSetProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(controlSetName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ControlSet name \"" + controlSetName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(controlSetName) == true) {
          String lMessage = "ControlSet \"" + controlSetName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ControlSetProxy(_mRoot, controlSetName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (ControlSetState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a DataLink to the end of both collections. The name is checked first by the naming
   * service, then for duplicates.
   */
  public DataLink createAssociatedObjectAsDataLink(String dataLinkName) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataLink()";
    DataLinkProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataLinkName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataLink name \"" + dataLinkName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataLinkName) == true) {
          String lMessage = "DataLink \"" + dataLinkName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataLinkProxy(_mRoot, dataLinkName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataLinkState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a DataLink at the given index in both collections, keeping proxy and state aligned.
   */
  public DataLink createAssociatedObjectAsDataLink(String dataLinkName, int position) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataLink()";
    DataLinkProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataLinkName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataLink name \"" + dataLinkName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataLinkName) == true) {
          String lMessage = "DataLink \"" + dataLinkName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataLinkProxy(_mRoot, dataLinkName, this);
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position, (DataLinkState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Appends a DataPort to the end of both collections. It follows the same lock, validation and
   * event steps as the other create methods.
   */
  public DataPort createAssociatedObjectAsDataPort(String dataPortName) throws CreateException
  {
    final String method = "createAssociatedObjectAsDataPort()";
    DataPortProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dataPortName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DataPort name \"" + dataPortName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(dataPortName) == true) {
          String lMessage = "DataPort \"" + dataPortName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new DataPortProxy(_mRoot, dataPortName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((DataPortState) lProxy._createState());

        if (_mRoot.isEventingEnabled() == true) {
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
