package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view element aggregation. Every createAggregatedObjectAs* method runs the same steps
 * while holding the metamodel lock: the modification check, the name check, the duplicate check,
 * adding the proxy and its state, and then the events. Each element kind comes as a pair of
 * overloads. One appends to both collections and the other inserts at an index the caller gives.
 */
class ViewElementAggregationProxy 
  extends CommonDevelopmentObjectProxy
  implements ViewElementAggregation{

  /**
   * initialize the private location object
   */
  static private final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy" );

  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param scrollContainerName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public ScrollContainer createAggregatedObjectAsScrollContainer(String scrollContainerName)
  throws CreateException {

    // Both overloads log under this same method string, so a log entry does not show whether the
    // appending or the inserting call wrote it.
    String method = "createAggregatedObjectAsScrollContainer()";

    // The lock is the shared metamodel, not this proxy. The duplicate check and the two additions
    // therefore run as one step for every writer that locks the same object. Moving the checks out
    // of this block would let two callers pass the duplicate check with the same name.
    synchronized (_mMetamodel) {
      
      // Any DataStateException raised below, including one from the modification check, reaches
      // the caller wrapped in a CreateException. Callers of these methods only need to handle
      // CreateException.
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        // The name is checked for legality before uniqueness, so a name that is both illegal and
        // already used is reported as illegal. When either check throws, neither collection has
        // been changed yet.
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          
          // The message is written only when error severity is enabled for this location. The
          // exception is thrown either way.
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          // The naming exception is kept as the cause, so its detail is still available from the
          // CreateException.
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(scrollContainerName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";

            // A duplicate is logged like an illegal name, but it is thrown without a cause because
            // no lower exception exists.
            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // The proxy and its state go into parallel collections, the proxy first. The n-th proxy
        // corresponds to the n-th state, so any change to one collection must be made to the
        // other. The cast on the state requires this proxy kind to produce a state of the matching
        // type; otherwise the cast throws a ClassCastException. Events are sent only after both
        // collections hold the new element, and only when eventing is enabled on the root. The
        // parent reports the new sub object under "AggregatedObjects" before the new proxy reports
        // its own creation.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (ScrollContainerState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        // The returned proxy is the same instance that was added to the aggregated objects.
        return lProxy;
      } catch (DataStateException ex) {
        // The DataStateException is kept as the cause of the CreateException.
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param scrollContainerName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public ScrollContainer createAggregatedObjectAsScrollContainer(String scrollContainerName, int position)
  throws CreateException {

    // Same steps as the appending overload. Only the two additions differ, because they take a
    // position.
    String method = "createAggregatedObjectAsScrollContainer()";

    // Locked on the metamodel for the same reason as the appending overload, and the lock also
    // covers the index use below.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          // The name is checked before uniqueness, as in the appending overload.
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(scrollContainerName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // The same position is used as the index into both the proxy collection and the state
        // collection, so it must be valid in both. For example, with three elements, position 0
        // puts the new element first in both and position 3 puts it last. If the proxy collection
        // rejects the index, the state collection is never reached.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (ScrollContainerState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        // The DataStateException is kept as the cause.
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param seriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Series createAggregatedObjectAsSeries(String seriesName)
  throws CreateException {

    // Shared by both Series overloads, so their log entries look alike.
    String method = "createAggregatedObjectAsSeries()";

    // Same lock, check order and additions as the ScrollContainer methods, with Series proxies and
    // states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          // The name is checked for legality before uniqueness.
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(seriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (SeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param seriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Series createAggregatedObjectAsSeries(String seriesName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsSeries()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(seriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (SeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param simpleSeriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public SimpleSeries createAggregatedObjectAsSimpleSeries(String simpleSeriesName)
  throws CreateException {

    // Shared by both SimpleSeries overloads.
    String method = "createAggregatedObjectAsSimpleSeries()";

    // Same steps as the ScrollContainer methods, with SimpleSeries proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(simpleSeriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (SimpleSeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param simpleSeriesName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public SimpleSeries createAggregatedObjectAsSimpleSeries(String simpleSeriesName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsSimpleSeries()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(simpleSeriesName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (SimpleSeriesState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tabName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Tab createAggregatedObjectAsTab(String tabName)
  throws CreateException {

    // Shared by both Tab overloads.
    String method = "createAggregatedObjectAsTab()";

    // Same steps as the ScrollContainer methods, with Tab proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TabState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tabName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Tab createAggregatedObjectAsTab(String tabName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTab()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TabState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tabStripName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public TabStrip createAggregatedObjectAsTabStrip(String tabStripName)
  throws CreateException {

    // Shared by both TabStrip overloads.
    String method = "createAggregatedObjectAsTabStrip()";

    // Same steps as the ScrollContainer methods, with TabStrip proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabStripName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TabStripState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tabStripName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public TabStrip createAggregatedObjectAsTabStrip(String tabStripName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTabStrip()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tabStripName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TabStripState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  


  /**
   * Creates a new aggregated object with the given name (ignoring case) and appends it
   * to the aggregated objects. The name must not be identical to some other
   * view element in the whole view (ignoring case).
   *
   * @param tableName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @return The created aggregated object.
   *
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Table createAggregatedObjectAsTable(String tableName)
  throws CreateException {

    // Shared by both Table overloads.
    String method = "createAggregatedObjectAsTable()";

    // Same steps as the ScrollContainer methods, with Table proxies and states.
    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tableName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TableProxy lProxy = new TableProxy(_mRoot, tableName, this);
        // The proxy is added first and its state second, so the two parallel collections stay
        // index-aligned.
        getAggregatedObjectsCollection().add(lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add ( (TableState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Creates a new aggregated object with the given name (ignoring case) and inserts it
   * into the aggregated objects at the given index. The name must not be
   * identical to some other view element in the whole view (ignoring case).
   *
   * @param tableName The name of the aggregated
   *        object (ignoring case), which must be unique in view.
   * @param position The index at which the specified view element
   *          is to be inserted.
   * @return The created aggregated object.
   * @throws CreateException - if <ul>
   * 	<li>the aggregated object name is illegal</li>
   *   	<li>the aggregated object name not unique (ignoring case)</li>
   *   </ul>
   *
   */
  public Table createAggregatedObjectAsTable(String tableName, int position)
  throws CreateException {

    // Same method string as the appending overload.
    String method = "createAggregatedObjectAsTable()";

    synchronized (_mMetamodel) {
      
      try {
        // Check if data structure modification is currently allowed
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          // Evaluate parameters and return, do not update our datastructure 
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) 
            sCategoryMisc.errorT( sLocation, method, lMessage );
            
          throw new CreateException(lMessage, ex);
        }

        // check if the name it's unique in the whole view
        if (hasAggregatedObject(tableName)) {
            // Evaluate parameters and return, do not update our datastructure
            String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";

            if (sLocation.beError()) 
              sCategoryMisc.errorT( sLocation, method, lMessage );
            
            throw new CreateException(lMessage);
        }

        // Create the new object and return it
        TableProxy lProxy = new TableProxy(_mRoot, tableName, this);
        // The position indexes both collections and must be valid in each.
        getAggregatedObjectsCollection().add(position, lProxy);
        
        // modify the data model
        getViewElementAggregationState().getAggregatedObjectsCollection().add (position, (TableState) lProxy._createState() );

        // create eventing for the new created proxy
        if ( _mRoot.isEventingEnabled() ) {
          // tell the current object, that a subfeature got created
          _notifySubObjectCreated( "AggregatedObjects", lProxy );
          // create eventing for the new created proxy
          lProxy._notifyObjectCreated();
        }
      
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

}
