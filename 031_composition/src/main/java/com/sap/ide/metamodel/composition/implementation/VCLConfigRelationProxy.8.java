package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.DataPort;
import com.sap.ide.metamodel.composition.composition.DatePicker;
import com.sap.ide.metamodel.composition.composition.DirectPlug;
import com.sap.ide.metamodel.composition.composition.DropDown;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.EventInport;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a VCLConfigRelation. Every create method here follows one sequence under the
 * metamodel lock: prepare for modification, validate the name, reject a name already in use,
 * insert the new proxy and its state, then raise events. Each object type has one overload that
 * appends and one that inserts at a given position.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{
  /**
   * Logging location for this class. Only error messages are written, and only when error severity
   * is enabled for this location.
   */
  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

  /* Creating objects */

  /**
   * Creates a {@link DataPort} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dataPortName The name of the dataPort which is to be created
   * @param position The position in which the <code>DataPort</code> is inserted
   *
   * @return The created dataPort object.
   *
   * @throws CreateException If the <code>dataPort</code> object can not be created.
   */
  public DataPort createAssociatedObjectAsDataPort(
    String dataPortName,
    int position)
    throws CreateException
  {
    // Used as the method name in log entries. Both overloads of each create method use the same
    // text, so a log entry does not show which overload failed.
    String method = "createAssociatedObjectAsDataPort()";

    // Declared outside the lock and assigned exactly once inside it. Every path that does not
    // assign it throws, so it is always set when the method returns.
    final DataPortProxy lProxy;

    // The lock is the shared metamodel, not this proxy, so creations on any object of the same
    // metamodel run one at a time. The name check and the two inserts therefore cannot interleave
    // with another thread's changes to the same model.
    synchronized (_mMetamodel) {
      // _prepareForModify runs before any check. A relation that cannot be modified therefore
      // fails with its DataStateException even when the given name is also invalid or taken. Only
      // DataStateException is caught here; the CreateException thrown for a bad or duplicate name
      // passes through unchanged.
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          // The name is validated before the duplicate check, so an invalid name is reported as
          // invalid even if it also matches an existing object.
          sNamingService.checkDevelopmentObjectName(dataPortName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DataPort name \"" + dataPortName + "\" is empty or contains illegal characters";
          // The guard only decides whether the message is written to the log. The exception below
          // is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The IllegalNamingException from the naming service is kept as the cause.
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dataPortName)) {
          // Object already exists
          final String lMessage = "DataPort \"" + dataPortName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // hasAssociatedObject is given only the name, so this check does not depend on which
          // kind of object is being created. No cause is attached, because the duplicate is
          // detected here rather than reported by another exception.
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DataPortProxy(_mRoot, dataPortName, this);
        // The proxy and its state are inserted at the same position in their two collections,
        // which keeps the proxy list and the state list in the same order. The proxy goes in
        // first, and its state is created from it only after that.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DataPortState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          // Events are raised only after both inserts, so a listener already finds the object in
          // both collections. The relation first reports the new member of its "AggregatedObjects"
          // collection, and then the new object reports its own creation. Listeners run while the
          // metamodel lock is still held. With eventing disabled, the object is still created and
          // returned, just without events.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // A DataStateException from preparation, from creating the state or from the notifications
        // reaches the caller wrapped in a CreateException. Every failure of this method therefore
        // surfaces as a CreateException.
        throw new CreateException(ex);
      }
    }

    // Reached only when every step succeeded; the lock has been released by now.
    return lProxy;
  }

  /**
   * Creates a {@link DatePicker} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param datePickerName the name of the datePicker which is to be created
   *
   * @return The created datePicker object.
   *
   * @throws CreateException If the <code>datePicker</code> object can not be created.
   */
  public DatePicker createAssociatedObjectAsDatePicker(
    String datePickerName)
    throws CreateException
  {
    // Appending variant: same steps as createAssociatedObjectAsDataPort, but with no position
    // argument.
    String method = "createAssociatedObjectAsDatePicker()";

    final DatePickerProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(datePickerName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(datePickerName)) {
          // Object already exists
          final String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
        // Appended to the end of both collections, so the proxy list and the state list keep the
        // same order.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DatePickerState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
          // Same order as elsewhere: the relation reports the new member before the new object
          // reports itself.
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
   * Creates a {@link DatePicker} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param datePickerName The name of the datePicker which is to be created
   * @param position The position in which the <code>DatePicker</code> is inserted
   *
   * @return The created datePicker object.
   *
   * @throws CreateException If the <code>datePicker</code> object can not be created.
   */
  public DatePicker createAssociatedObjectAsDatePicker(
    String datePickerName,
    int position)
    throws CreateException
  {
    // Inserting variant for DatePicker: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDatePicker()";

    final DatePickerProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(datePickerName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DatePicker name \"" + datePickerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(datePickerName)) {
          // Object already exists
          final String lMessage = "DatePicker \"" + datePickerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DatePickerProxy(_mRoot, datePickerName, this);
        // The same position is used for the proxy and the state so the two collections stay in
        // step.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DatePickerState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link DirectPlug} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param directPlugName the name of the directPlug which is to be created
   *
   * @return The created directPlug object.
   *
   * @throws CreateException If the <code>directPlug</code> object can not be created.
   */
  public DirectPlug createAssociatedObjectAsDirectPlug(
    String directPlugName)
    throws CreateException
  {
    // Appending variant for DirectPlug: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsDirectPlug()";

    final DirectPlugProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(directPlugName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DirectPlug name \"" + directPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(directPlugName)) {
          // Object already exists
          final String lMessage = "DirectPlug \"" + directPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DirectPlugProxy(_mRoot, directPlugName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DirectPlugState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link DirectPlug} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param directPlugName The name of the directPlug which is to be created
   * @param position The position in which the <code>DirectPlug</code> is inserted
   *
   * @return The created directPlug object.
   *
   * @throws CreateException If the <code>directPlug</code> object can not be created.
   */
  public DirectPlug createAssociatedObjectAsDirectPlug(
    String directPlugName,
    int position)
    throws CreateException
  {
    // Inserting variant for DirectPlug: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDirectPlug()";

    final DirectPlugProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(directPlugName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DirectPlug name \"" + directPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(directPlugName)) {
          // Object already exists
          final String lMessage = "DirectPlug \"" + directPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DirectPlugProxy(_mRoot, directPlugName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DirectPlugState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link DropDown} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dropDownName the name of the dropDown which is to be created
   *
   * @return The created dropDown object.
   *
   * @throws CreateException If the <code>dropDown</code> object can not be created.
   */
  public DropDown createAssociatedObjectAsDropDown(
    String dropDownName)
    throws CreateException
  {
    // Appending variant for DropDown: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsDropDown()";

    final DropDownProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(dropDownName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dropDownName)) {
          // Object already exists
          final String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DropDownProxy(_mRoot, dropDownName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((DropDownState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link DropDown} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param dropDownName The name of the dropDown which is to be created
   * @param position The position in which the <code>DropDown</code> is inserted
   *
   * @return The created dropDown object.
   *
   * @throws CreateException If the <code>dropDown</code> object can not be created.
   */
  public DropDown createAssociatedObjectAsDropDown(
    String dropDownName,
    int position)
    throws CreateException
  {
    // Inserting variant for DropDown: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsDropDown()";

    final DropDownProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(dropDownName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "DropDown name \"" + dropDownName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(dropDownName)) {
          // Object already exists
          final String lMessage = "DropDown \"" + dropDownName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new DropDownProxy(_mRoot, dropDownName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (DropDownState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link Element} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param elementName the name of the element which is to be created
   *
   * @return The created element object.
   *
   * @throws CreateException If the <code>element</code> object can not be created.
   */
  public Element createAssociatedObjectAsElement(
    String elementName)
    throws CreateException
  {
    // Appending variant for Element: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsElement()";

    final ElementProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(elementName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "Element name \"" + elementName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(elementName)) {
          // Object already exists
          final String lMessage = "Element \"" + elementName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new ElementProxy(_mRoot, elementName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((ElementState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link Element} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param elementName The name of the element which is to be created
   * @param position The position in which the <code>Element</code> is inserted
   *
   * @return The created element object.
   *
   * @throws CreateException If the <code>element</code> object can not be created.
   */
  public Element createAssociatedObjectAsElement(
    String elementName,
    int position)
    throws CreateException
  {
    // Inserting variant for Element: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsElement()";

    final ElementProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(elementName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "Element name \"" + elementName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(elementName)) {
          // Object already exists
          final String lMessage = "Element \"" + elementName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new ElementProxy(_mRoot, elementName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (ElementState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link EventInport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventInportName the name of the eventInport which is to be created
   *
   * @return The created eventInport object.
   *
   * @throws CreateException If the <code>eventInport</code> object can not be created.
   */
  public EventInport createAssociatedObjectAsEventInport(
    String eventInportName)
    throws CreateException
  {
    // Appending variant for EventInport: same steps as createAssociatedObjectAsDataPort, without a
    // position.
    String method = "createAssociatedObjectAsEventInport()";

    final EventInportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventInportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventInport name \"" + eventInportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventInportName)) {
          // Object already exists
          final String lMessage = "EventInport \"" + eventInportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventInportProxy(_mRoot, eventInportName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((EventInportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link EventInport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventInportName The name of the eventInport which is to be created
   * @param position The position in which the <code>EventInport</code> is inserted
   *
   * @return The created eventInport object.
   *
   * @throws CreateException If the <code>eventInport</code> object can not be created.
   */
  public EventInport createAssociatedObjectAsEventInport(
    String eventInportName,
    int position)
    throws CreateException
  {
    // Inserting variant for EventInport: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsEventInport()";

    final EventInportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventInportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventInport name \"" + eventInportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventInportName)) {
          // Object already exists
          final String lMessage = "EventInport \"" + eventInportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventInportProxy(_mRoot, eventInportName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (EventInportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link EventOutport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventOutportName the name of the eventOutport which is to be created
   *
   * @return The created eventOutport object.
   *
   * @throws CreateException If the <code>eventOutport</code> object can not be created.
   */
  public EventOutport createAssociatedObjectAsEventOutport(
    String eventOutportName)
    throws CreateException
  {
    // Appending variant for EventOutport: same steps as createAssociatedObjectAsDataPort, without
    // a position.
    String method = "createAssociatedObjectAsEventOutport()";

    final EventOutportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventOutportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventOutport name \"" + eventOutportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventOutportName)) {
          // Object already exists
          final String lMessage = "EventOutport \"" + eventOutportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventOutportProxy(_mRoot, eventOutportName, this);
        // Appended to the end of both collections, so their order still matches.
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add((EventOutportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
   * Creates a {@link EventOutport} object associated to this <code>VCLConfigRelation</code>.
   *
   * @param eventOutportName The name of the eventOutport which is to be created
   * @param position The position in which the <code>EventOutport</code> is inserted
   *
   * @return The created eventOutport object.
   *
   * @throws CreateException If the <code>eventOutport</code> object can not be created.
   */
  public EventOutport createAssociatedObjectAsEventOutport(
    String eventOutportName,
    int position)
    throws CreateException
  {
    // Inserting variant for EventOutport: same steps as createAssociatedObjectAsDataPort.
    String method = "createAssociatedObjectAsEventOutport()";

    final EventOutportProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        // Prepare
        _prepareForModify();

        // Test object name
        try {
          sNamingService.checkDevelopmentObjectName(eventOutportName);
        } catch (IllegalNamingException ex) {
          // Object name is empty or contains illegal characters
          final String lMessage =
            "EventOutport name \"" + eventOutportName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Check for existence
        if (hasAssociatedObject(eventOutportName)) {
          // Object already exists
          final String lMessage = "EventOutport \"" + eventOutportName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // Create object
        lProxy = new EventOutportProxy(_mRoot, eventOutportName, this);
        // The same position in both collections keeps each proxy paired with its state.
        getAggregatedObjectsCollection().add(position, lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().
            add(position, (EventOutportState) lProxy._createState());

        // Notify eventing subSystem
        if (_mRoot.isEventingEnabled())
        {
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
