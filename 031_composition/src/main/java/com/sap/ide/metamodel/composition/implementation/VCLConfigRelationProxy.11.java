package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
import com.sap.ide.metamodel.composition.composition.NavigationLink;
import com.sap.ide.metamodel.composition.composition.Note;
import com.sap.ide.metamodel.composition.composition.Outplug;
import com.sap.ide.metamodel.composition.composition.Outport;
import com.sap.ide.metamodel.composition.composition.PlainText;
import com.sap.ide.metamodel.composition.composition.ProgressBar;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

// The methods below create associated objects of several kinds (module usages,
// navigation links, notes, outplugs, outports, plain texts and progress bars),
// either appended to or inserted at a given position in the aggregated objects.
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {

  /**
   * Logging location named after this class's fully qualified name. Every error trace below is
   * written against it.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

  /**
   * Appends a new module usage at the end of the aggregated objects and returns its proxy. Throws
   * CreateException when the name fails the naming check, when hasAssociatedObject already reports
   * that name, or when a DataStateException occurs.
   */
  public ModuleUsage createAssociatedObjectAsModuleUsage(String moduleUsageName) 
                                                                throws CreateException {
    // Used only as the method label in error traces. Both overloads share this label, so their
    // trace entries cannot be told apart.
    final String                        method          = "createAssociatedObjectAsModuleUsage()";
    ModuleUsageProxy                    lProxy;
    VCLConfigRelationState    lState;

    // Every step runs under the shared metamodel lock. The uniqueness check and the two inserts
    // therefore cannot interleave with another create that goes through this lock. Without the
    // lock, two calls with the same name could both pass the check.
    synchronized (_mMetamodel) {
      try
      {
        // Runs before the name checks. A DataStateException here is reported as a CreateException
        // even when the name would also have been rejected.
        _prepareForModify();

        // validate name
        try {
          // An IllegalNamingException becomes a CreateException that keeps it as the cause.
          // Nothing has been added yet, so this path leaves both lists untouched.
          sNamingService.checkDevelopmentObjectName(moduleUsageName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ModuleUsage name \"" + moduleUsageName + "\" is empty or " +
                                                      "contains illegal characters";
          // The guard only skips the trace call when error severity is off. The message is built
          // anyway, because the exception carries it.
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(moduleUsageName)) {
          // Every kind in this class uses the same hasAssociatedObject call. Unlike the naming
          // failure, this exception has no cause attached.
          String lMessage = "ModuleUsage \"" + moduleUsageName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ModuleUsageProxy(_mRoot, moduleUsageName, this);
        // The proxy list and the state list are kept parallel. Each create adds to both in the
        // same order, so the entry at a given index in one belongs to the entry at that index in
        // the other. Adding to only one of them breaks that pairing.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        // The state from _createState is cast to ModuleUsageState before it is stored. The cast
        // must match the proxy type created above.
        lState.getAggregatedObjectsCollection().add
                                            ((ModuleUsageState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          // The parent's sub-object event fires first, then the child's own creation event. Both
          // fire inside the lock and only after both lists hold the new entry, so a listener
          // already finds the object in place.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    // Returned outside the lock. Every failure path throws instead, so this method never returns
    // null.
    return lProxy;
  }



  /**
   * Works like the one-argument form, but inserts at position instead of appending. The position
   * is passed on as given and is not range-checked in this method.
   */
  public ModuleUsage createAssociatedObjectAsModuleUsage(String moduleUsageName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsModuleUsage()";
    ModuleUsageProxy                    lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(moduleUsageName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ModuleUsage name \"" + moduleUsageName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(moduleUsageName)) {
          String lMessage = "ModuleUsage \"" + moduleUsageName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ModuleUsageProxy(_mRoot, moduleUsageName, this);
        // The same position is used for the state list below, which keeps the two lists
        // index-aligned. For example, inserting at 0 puts the new proxy and its state first in
        // both lists.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        // This must use the same position as the proxy insert. Otherwise the lists fall out of
        // step.
        lState.getAggregatedObjectsCollection().add
                                            (position, (ModuleUsageState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a navigation link. The steps, rules and failures are the same as for the one-argument
   * module usage create.
   */
  public NavigationLink createAssociatedObjectAsNavigationLink(String navigationLinkName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNavigationLink()";
    NavigationLinkProxy                 lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(navigationLinkName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "NavigationLink name \"" + navigationLinkName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(navigationLinkName)) {
          String lMessage = "NavigationLink \"" + navigationLinkName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NavigationLinkProxy(_mRoot, navigationLinkName, this);
        // Adds to the proxy list first and the state list second, keeping their order paired.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        // The state is cast to NavigationLinkState to match the NavigationLinkProxy created above.
        lState.getAggregatedObjectsCollection().add
                                            ((NavigationLinkState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a navigation link at position in both lists. The position is not range-checked here.
   */
  public NavigationLink createAssociatedObjectAsNavigationLink(String navigationLinkName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNavigationLink()";
    NavigationLinkProxy                 lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(navigationLinkName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "NavigationLink name \"" + navigationLinkName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(navigationLinkName)) {
          String lMessage = "NavigationLink \"" + navigationLinkName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NavigationLinkProxy(_mRoot, navigationLinkName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (NavigationLinkState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a note. Its name must pass the naming check and must not already be reported by
   * hasAssociatedObject.
   */
  public Note createAssociatedObjectAsNote(String noteName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNote()";
    NoteProxy                           lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(noteName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Note name \"" + noteName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(noteName)) {
          String lMessage = "Note \"" + noteName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NoteProxy(_mRoot, noteName, this);
        // The proxy and its NoteState are added in the same order, keeping the two lists parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((NoteState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a note at position in both lists. The position is not range-checked here.
   */
  public Note createAssociatedObjectAsNote(String noteName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsNote()";
    NoteProxy                           lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(noteName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Note name \"" + noteName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(noteName)) {
          String lMessage = "Note \"" + noteName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new NoteProxy(_mRoot, noteName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (NoteState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends an outplug. The steps and failures are the same as for the other creates in this
   * class.
   */
  public Outplug createAssociatedObjectAsOutplug(String outplugName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutplug()";
    OutplugProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outplugName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outplug name \"" + outplugName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outplugName)) {
          String lMessage = "Outplug \"" + outplugName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutplugProxy(_mRoot, outplugName, this);
        // The proxy and its OutplugState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((OutplugState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts an outplug at position in both lists. The position is not range-checked here.
   */
  public Outplug createAssociatedObjectAsOutplug(String outplugName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutplug()";
    OutplugProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outplugName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outplug name \"" + outplugName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outplugName)) {
          String lMessage = "Outplug \"" + outplugName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutplugProxy(_mRoot, outplugName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (OutplugState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends an outport. The steps and failures are the same as for the other creates in this
   * class.
   */
  public Outport createAssociatedObjectAsOutport(String outportName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutport()";
    OutportProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outportName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outport name \"" + outportName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outportName)) {
          String lMessage = "Outport \"" + outportName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutportProxy(_mRoot, outportName, this);
        // The proxy and its OutportState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((OutportState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts an outport at position in both lists. The position is not range-checked here.
   */
  public Outport createAssociatedObjectAsOutport(String outportName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsOutport()";
    OutportProxy                        lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(outportName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Outport name \"" + outportName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(outportName)) {
          String lMessage = "Outport \"" + outportName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new OutportProxy(_mRoot, outportName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (OutportState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a plain text. The steps and failures are the same as for the other creates in this
   * class.
   */
  public PlainText createAssociatedObjectAsPlainText(String plainTextName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsPlainText()";
    PlainTextProxy                      lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(plainTextName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "PlainText name \"" + plainTextName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(plainTextName)) {
          String lMessage = "PlainText \"" + plainTextName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
        // The proxy and its PlainTextState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((PlainTextState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Inserts a plain text at position in both lists. The position is not range-checked here.
   */
  public PlainText createAssociatedObjectAsPlainText(String plainTextName, int position) throws CreateException {
    final String                        method          = "createAssociatedObjectAsPlainText()";
    PlainTextProxy                      lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(plainTextName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "PlainText name \"" + plainTextName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(plainTextName)) {
          String lMessage = "PlainText \"" + plainTextName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new PlainTextProxy(_mRoot, plainTextName, this);
        // The state list below receives the same position, so the indexes stay paired.
        getAggregatedObjectsCollection().add(position, lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            (position, (PlainTextState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }



  /**
   * Appends a progress bar. The steps and failures are the same as for the other creates in this
   * class.
   */
  public ProgressBar createAssociatedObjectAsProgressBar(String progressBarName) throws CreateException {
    final String                        method          = "createAssociatedObjectAsProgressBar()";
    ProgressBarProxy                    lProxy;
    VCLConfigRelationState    lState;

    synchronized (_mMetamodel) {
      try
      {
        _prepareForModify();

        // validate name
        try {
          sNamingService.checkDevelopmentObjectName(progressBarName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ProgressBar name \"" + progressBarName + "\" is empty or " +
                                                      "contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }
  
        // check uniqueness
        if (hasAssociatedObject(progressBarName)) {
          String lMessage = "ProgressBar \"" + progressBarName + "\" already exists " +
                                                      "(ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        
        // create instance and state object
        lProxy = new ProgressBarProxy(_mRoot, progressBarName, this);
        // The proxy and its ProgressBarState are added in the same order, keeping the two lists
        // parallel.
        getAggregatedObjectsCollection().add(lProxy);
        lState = getVCLConfigRelationState();
        lState.getAggregatedObjectsCollection().add
                                            ((ProgressBarState)lProxy._createState());

        // notify eventing infrastructure if enabled
        if (_mRoot.isEventingEnabled()) {
          // Fires only when eventing is enabled on the root. With eventing off, the object is
          // still created and returned.
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      }   
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }    
    }

    return lProxy;
  }


}
