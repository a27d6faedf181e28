package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Control;
import com.sap.ide.metamodel.composition.composition.ControlGroup;
import com.sap.ide.metamodel.composition.composition.ControlProperties;
import com.sap.ide.metamodel.composition.composition.ControlSet;
import com.sap.ide.metamodel.composition.composition.DataLink;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

// This file is an excerpt of the UnitProxy class. It holds the methods that create
// named elements of a unit and register them in the unit's collections.
// Members of the class used here but declared elsewhere:
//   MetamodelCollection getElementsCollection()
//   public boolean hasElement(String elementName)
//   private UnitState getUnitState()
abstract class UnitProxy extends TransObjectProxy implements Unit
{
  /**
   * Log location for the error entries of these create methods, named after this class.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnitProxy");

  //  ConfigurationElement  ///////////////////////////////////////

  @Override
  public Configuration createElementAsConfiguration(String configurationName)
    throws CreateException
  {
    // Name of this method, used only as the method argument of log entries.
    String method = "createElementAsConfiguration()";

    // The lock is the shared metamodel, not this unit. The name check and the two adds below
    // therefore run as one step against any other code that locks the same metamodel, so two
    // threads cannot both pass hasElement with the same name.
    synchronized(this._mMetamodel)
    {
      try
      {
        // Runs before any validation. A unit that cannot be modified fails with a
        // DataStateException, rethrown below as CreateException, even when the name is also
        // invalid.
        this._prepareForModify();

        try {
          // Syntax is checked before uniqueness, so an illegal name is always reported as illegal,
          // never as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(configurationName);
        }
        catch (IllegalNamingException ex) {
          // The message is built even when error logging is off, because the thrown exception
          // carries it; only the log call is guarded.
          final String lMessage =
            "Configuration name " + '"' + configurationName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause. The duplicate case below has no underlying
          // exception to pass on.
          throw new CreateException(lMessage, ex);
        }

        // hasElement takes only the name, so this check does not depend on the kind of element
        // being created. Every kind is added to the same Elements collection below.
        if ( this.hasElement(configurationName) )
        {
          final String lMessage =
            "Configuration " + '"' + configurationName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ConfigurationProxy lProxy =
          new ConfigurationProxy(this._mRoot, configurationName, this);
        // The proxy is registered first and its state second, both before any event, so listeners
        // already find the new element in both collections.
        this.getElementsCollection().add( lProxy);
        // The result of _createState is cast to the state type that matches the proxy. A mismatch
        // throws ClassCastException, which is not wrapped in CreateException.
        this.getUnitState().getElementsCollection().add( (ConfigurationState) lProxy._createState());

        // With eventing off, the element is still created and registered; only the two
        // notifications are skipped.
        if ( this._mRoot.isEventingEnabled())
        {
          // The unit reports the new sub-object under its "Elements" feature before the new object
          // announces its own creation, so listeners on the unit hear of it first.
          this._notifySubObjectCreated( "Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        // Any DataStateException from the steps above leaves as a CreateException, so callers
        // handle a single checked exception type.
        throw new CreateException(ex);
      }
    }
  }

  //  ConfigurationItemElement  //////////////////////////////////

  /**
   * @param configurationItemName Name des neuen Elements
   * @return Transaktionales CompositionConfigurationItem-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ConfigurationItem createElementAsConfigurationItem(
    String configurationItemName
    )
    throws CreateException
  {
    String method = "createElementAsConfigurationItem()";

    // Same lock and order as createElementAsConfiguration: modify check, name syntax, name
    // uniqueness, then proxy and state registration and the optional events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(configurationItemName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ConfigurationItem name " + '"' + configurationItemName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(configurationItemName) )
        {
          final String lMessage =
            "ConfigurationItem " + '"' + configurationItemName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ConfigurationItemProxy lProxy =
          new ConfigurationItemProxy(this._mRoot, configurationItemName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ConfigurationItemState must match the ConfigurationItemProxy created above.
        this.getUnitState().getElementsCollection().add( (ConfigurationItemState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }


  //  ControlElement  //////////////////////////////////

  /**
   * @param controlName Name des neuen Elements
   * @return Transaktionales CompositionControl-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public Control createElementAsControl( final String controlName )
    throws CreateException
  {
    final String method = "createElementAsControl()";

    // Same lock and order as the other create methods. A Control cannot take a name already used
    // by any other element of this unit.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "Control name " + '"' + controlName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( controlName ) )
        {
          final String lMessage =
            "Control " + '"' + controlName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlProxy lProxy =
          new ControlProxy(this._mRoot, controlName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlState must match the ControlProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }


  //  ControlGroupElement  /////////////////////////////////

  /**
   * @param controlGroupName Name des neuen Elements
   * @return Transaktionales CompositionControlGroup-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlGroup createElementAsControlGroup( final String controlGroupName )
    throws CreateException
  {
    final String method = "createElementAsControlGroup()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness
    // across all elements, registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlGroupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlGroup name " + '"' + controlGroupName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlGroupName) )
        {
          final String lMessage =
            "ControlGroup " + '"' + controlGroupName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlGroupProxy lProxy =
          new ControlGroupProxy(this._mRoot, controlGroupName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlGroupState must match the ControlGroupProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlGroupState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ControlPropertiesElement  //////////////////////////////////

  /**
   * @param controlPropertiesName Name des neuen Elements
   * @return Transaktionales CompositionControlProperties-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlProperties createElementAsControlProperties( final String controlPropertiesName )
    throws CreateException
  {
    final String method = "createElementAsControlProperties()";

    // Same lock and order as the other create methods. The name check fails before uniqueness is
    // tested, and both failures leave the collections unchanged.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlPropertiesName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlProperties name " + '"' + controlPropertiesName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlPropertiesName) )
        {
          final String lMessage =
            "ControlProperties " + '"' + controlPropertiesName + '"'
            + " already exists (ignoring case)";
          if ( this.sLocation.beError() ) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlPropertiesProxy lProxy =
          new ControlPropertiesProxy(this._mRoot, controlPropertiesName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlPropertiesState must match the ControlPropertiesProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlPropertiesState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ControlSetElement  ///////////////////////////////////

  /**
   * @param controlSetName Name des neuen Elements
   * @return Transaktionales CompositionControlSet-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public ControlSet createElementAsControlSet( final String controlSetName )
    throws CreateException
  {
    final String method = "createElementAsControlSet()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(controlSetName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "ControlSet name " + '"' + controlSetName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(controlSetName) )
        {
          final String lMessage =
            "ControlSet " + '"' + controlSetName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ControlSetProxy lProxy =
          new ControlSetProxy(this._mRoot, controlSetName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ControlSetState must match the ControlSetProxy created above.
        this.getUnitState().getElementsCollection().add( (ControlSetState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DataLinkElement  ////////////////////////////////////

  /**
   * @param dataLinkName Name des neuen Elements
   * @return Transaktionales CompositionDataLink-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DataLink createElementAsDataLink( final String dataLinkName )
    throws CreateException
  {
    final String method = "createElementAsDataLink()";

    // Same lock and order as the other create methods. The proxy collection is updated before the
    // unit state's collection.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(dataLinkName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DataLink name " + '"' + dataLinkName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(dataLinkName) )
        {
          final String lMessage =
            "DataLink " + '"' + dataLinkName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DataLinkProxy lProxy =
          new DataLinkProxy(this._mRoot, dataLinkName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DataLinkState must match the DataLinkProxy created above.
        this.getUnitState().getElementsCollection().add( (DataLinkState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DataPortElement  ////////////////////////////////////

  /**
   * @param dataPortName Name des neuen Elements
   * @return DataPort.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DataPort createElementAsDataPort( final String dataPortName )
    throws CreateException
  {
    final String method = "createElementAsDataPort()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(dataPortName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DataPort name " + '"' + dataPortName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(dataPortName) )
        {
          final String lMessage =
            "DataPort " + '"' + dataPortName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DataPortProxy lProxy =
          new DataPortProxy(this._mRoot, dataPortName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DataPortState must match the DataPortProxy created above.
        this.getUnitState().getElementsCollection().add( (DataPortState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DatePickerElement  //////////////////////////////////

  /**
   * @param datePickerName Name des neuen Elements
   * @return DatePicker.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DatePicker createElementAsDatePicker( final String datePickerName )
    throws CreateException
  {
    final String method = "createElementAsDatePicker()";

    // Same lock and order as the other create methods. Events are sent only after both collections
    // hold the new element.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( datePickerName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DatePicker name " + '"' + datePickerName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(datePickerName) )
        {
          final String lMessage =
            "DatePicker " + '"' + datePickerName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException( lMessage );
        }

        final DatePickerProxy lProxy =
          new DatePickerProxy(this._mRoot, datePickerName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DatePickerState must match the DatePickerProxy created above.
        this.getUnitState().getElementsCollection().add( (DatePickerState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DirectPlugElement  /////////////////////////////////

  /**
   * @param directPlugName Name des neuen Elements
   * @return Transaktionales CompositionDirectPlug-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DirectPlug createElementAsDirectPlug( final String directPlugName )
    throws CreateException
  {
    final String method = "createElementAsDirectPlug()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(directPlugName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DirectPlug name " + '"' + directPlugName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement(directPlugName) )
        {
          final String lMessage =
            "DirectPlug " + '"' + directPlugName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final DirectPlugProxy lProxy =
          new DirectPlugProxy(this._mRoot, directPlugName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DirectPlugState must match the DirectPlugProxy created above.
        this.getUnitState().getElementsCollection().add( (DirectPlugState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  DropDownElement  ////////////////////////////////////

  /**
   * @param dropDownName Name des neuen Elements
   * @return DropDown.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public DropDown createElementAsDropDown( final String dropDownName )
    throws CreateException
  {
    final String method = "createElementAsDropDown()";

    // Same lock and order as the other create methods. A DataStateException anywhere in the block
    // leaves as a CreateException.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( dropDownName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "DropDown name " + '"' + dropDownName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( dropDownName ) )
        {
          final String lMessage =
            "DropDown " + '"' + dropDownName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final DropDownProxy lProxy =
          new DropDownProxy(this._mRoot, dropDownName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to DropDownState must match the DropDownProxy created above.
        this.getUnitState().getElementsCollection().add( (DropDownState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }

  //  ElementElement  /////////////////////////////////////

  /**
   * @param elementName Name des neuen Elements
   * @return Transaktionales CompositionElement-Objekt.
   * @throws CreateException Wird geworfen, wenn Name kein gueltiger Bezeichner oder schon vergeben ist
   */
  @Override
  public Element createElementAsElement( final String elementName )
    throws CreateException
  {
    final String method = "createElementAsElement()";

    // Same lock and order as the other create methods: modify check, name syntax, uniqueness,
    // registration, events.
    synchronized(this._mMetamodel)
    {
      try
      {
        this._prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName( elementName );
        }
        catch (IllegalNamingException ex) {
          final String lMessage =
            "Element name " + '"' + elementName + '"'
            + " is empty or contains illegal characters";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if ( this.hasElement( elementName ) )
        {
          final String lMessage =
            "Element " + '"' + elementName + '"'
            + " already exists (ignoring case)";
          if (this.sLocation.beError()) {
            this.sCategoryMisc.errorT(this.sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        final ElementProxy lProxy =
          new ElementProxy(this._mRoot, elementName, this);
        this.getElementsCollection().add( lProxy);
        // The cast to ElementState must match the ElementProxy created above.
        this.getUnitState().getElementsCollection().add( (ElementState) lProxy._createState());

        if ( this._mRoot.isEventingEnabled())
        {
          this._notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of synchronized
  }
}
