package com.sap.ide.metamodel.webdynpro.implementation;

/**
 * Proxy side of a view element aggregation. Each create method keeps two lists in step: the
 * proxies handed back to callers and the state objects held by the aggregation state. Entry i of
 * one list stands for entry i of the other, so every insert goes into both lists at the same
 * place.
 */
class ViewElementAggregationProxy
  extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy
  implements com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation
 {

  /**
   * One logging location for the whole class. Every create method logs its rejections under it,
   * tagged with its own method string.
   */
  private final static com.sap.tc.logging.Location sLocation =
    com.sap.tc.logging.Location.getLocation(
      ViewElementAggregationProxy.class.getName() );



 /**
  * create a <code>Point</code> and insert it into the aggregated objects
  * @param pointName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.Point Point} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>pointName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.Point createAggregatedObjectAsPoint( final String pointName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      final String method = "createAggregatedObjectAsPoint()";
      PointProxy lProxy;

      // The checks and both list inserts all run under the metamodel-wide lock. Another thread
      // that takes the same lock therefore cannot add an object with the same name between the
      // duplicate check and the insert.
      synchronized( _mMetamodel )
      {
        try
        {
          // This runs before any validation. A DataStateException raised here is caught below and
          // rethrown as CreateException, so callers see a single exception type for every failure.
          _prepareForModify();
          try
          {
            // An IllegalNamingException is turned into a CreateException that keeps it as the
            // cause. Nothing has been added yet, so the aggregation is unchanged on this path.
            sNamingService.checkDevelopmentObjectName( pointName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "Point name \"" + pointName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          // The name is rejected before any proxy is created, so a duplicate name leaves both
          // lists untouched. The error is logged only when the location is enabled for errors, but
          // the exception is always thrown.
          if( hasAggregatedObject( pointName ) )
          {
            final String lMessage =
              "Point \"" + pointName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          // The new proxy gets this aggregation as its parent and shares its root.
          lProxy = new PointProxy( _mRoot, pointName, this );
          // The state list below must get the same position so the two lists stay index-aligned.
          // For example, inserting at 0 into two lists of length 2 moves the old entries to 1 and
          // 2 in both. The cast on the state side throws ClassCastException if _createState
          // returns another type, and that exception is not caught here.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of the collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( PointState )lProxy._createState() );
          // Notifications go out only after both lists hold the new entry, so a listener reading
          // the aggregation already sees the object in place. With eventing off, creation sends no
          // notification at all.
          if( _mRoot.isEventingEnabled() )
          {
            // The parent announces the new child under the "AggregatedObjects" role before the
            // child announces its own creation. Listeners that count on this order depend on these
            // two calls staying in this sequence.
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          // This wraps without a message text and keeps the DataStateException as the cause. It
          // covers any DataStateException raised inside the try, not only the one from
          // _prepareForModify.
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      // lProxy is always assigned here, because every path through the try either sets it or
      // throws.
      return( lProxy );
    }

 /**
  * create a <code>RadioButton</code> and append it to the aggregated objects
  * @param radioButtonName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton RadioButton} instance
  * @throws CreateException the name <code>radioButtonName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton createAggregatedObjectAsRadioButton( final String radioButtonName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // The positioned overload uses the same method string, so log entries from the two overloads
      // cannot be told apart by method name.
      final String method = "createAggregatedObjectAsRadioButton()";
      RadioButtonProxy lProxy;

      // Same lock as every other create method, so the duplicate check and both appends act as one
      // step for threads that share this metamodel.
      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonName ) )
          {
            final String lMessage =
              "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
          // Appending variant: both lists get the new entry at their end. This keeps them aligned
          // only while they had equal length before the call.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButton</code> and insert it into the aggregated objects
  * @param radioButtonName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton RadioButton} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton createAggregatedObjectAsRadioButton( final String radioButtonName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Same steps as the appending overload above, except that position is passed to both inserts
      // instead of adding at the end.
      final String method = "createAggregatedObjectAsRadioButton()";
      RadioButtonProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonName ) )
          {
            final String lMessage =
              "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
          // position is given unchanged to the proxy insert and to the state insert below, so the
          // pair lands at the same index in both lists.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of the collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonState )lProxy._createState() );
          // Events fire only after the positioned inserts, so a listener sees the new object
          // already at its final index.
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByIndex</code> and append it to the aggregated objects
  * @param radioButtonGroupByIndexName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex RadioButtonGroupByIndex} instance
  * @throws CreateException the name <code>radioButtonGroupByIndexName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex( final String radioButtonGroupByIndexName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Shares the method string with the positioned overload. Log entries name the method but not
      // which variant failed.
      final String method = "createAggregatedObjectAsRadioButtonGroupByIndex()";
      RadioButtonGroupByIndexProxy lProxy;

      // Validation, duplicate check and both appends run under the metamodel lock, the same as for
      // the other element types.
      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByIndexName ) )
          {
            final String lMessage =
              "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
          // Appends to the end of both lists. The cast on the state line must name the state type
          // that pairs with this proxy, or a ClassCastException escapes uncaught.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of collection objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonGroupByIndexState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByIndex</code> and insert it into the aggregated objects
  * @param radioButtonGroupByIndexName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex RadioButtonGroupByIndex} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonGroupByIndexName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex createAggregatedObjectAsRadioButtonGroupByIndex( final String radioButtonGroupByIndexName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned counterpart of the method above, with the same checks in the same order.
      final String method = "createAggregatedObjectAsRadioButtonGroupByIndex()";
      RadioButtonGroupByIndexProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByIndexName ) )
          {
            final String lMessage =
              "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
          // The same position goes to both inserts so proxies and states stay index-aligned.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonGroupByIndexState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByKey</code> and append it to the aggregated objects
  * @param radioButtonGroupByKeyName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey RadioButtonGroupByKey} instance
  * @throws CreateException the name <code>radioButtonGroupByKeyName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey( final String radioButtonGroupByKeyName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // The name check comes before the duplicate check, so an illegal name is reported as illegal
      // even if a matching name already exists.
      final String method = "createAggregatedObjectAsRadioButtonGroupByKey()";
      RadioButtonGroupByKeyProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByKeyName ) )
          {
            final String lMessage =
              "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
          // Appends at the end of both lists, proxy first and then state, before any event is
          // sent.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RadioButtonGroupByKeyState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RadioButtonGroupByKey</code> and insert it into the aggregated objects
  * @param radioButtonGroupByKeyName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey RadioButtonGroupByKey} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>radioButtonGroupByKeyName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey createAggregatedObjectAsRadioButtonGroupByKey( final String radioButtonGroupByKeyName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned counterpart. Failures leave both lists unchanged only when they happen before
      // the proxy insert.
      final String method = "createAggregatedObjectAsRadioButtonGroupByKey()";
      RadioButtonGroupByKeyProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( radioButtonGroupByKeyName ) )
          {
            final String lMessage =
              "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
          // The same position goes to both inserts. Events below fire only after both lists hold
          // the pair.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RadioButtonGroupByKeyState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterData</code> and append it to the aggregated objects
  * @param rasterDataName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData RasterData} instance
  * @throws CreateException the name <code>rasterDataName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData createAggregatedObjectAsRasterData( final String rasterDataName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Appending variant for RasterData, following the same check, insert and notify order as the
      // methods above.
      final String method = "createAggregatedObjectAsRasterData()";
      RasterDataProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterDataName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterDataName ) )
          {
            final String lMessage =
              "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
          // Both lists grow by one at their end, proxy first and then state.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RasterDataState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterData</code> and insert it into the aggregated objects
  * @param rasterDataName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData RasterData} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>rasterDataName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData createAggregatedObjectAsRasterData( final String rasterDataName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned variant for RasterData, using the same method string as the appending one.
      final String method = "createAggregatedObjectAsRasterData()";
      RasterDataProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterDataName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterDataName ) )
          {
            final String lMessage =
              "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
          // The same position goes to both inserts so entry i of each list still refers to the
          // same object.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RasterDataState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterLayout</code> and append it to the aggregated objects
  * @param rasterLayoutName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout RasterLayout} instance
  * @throws CreateException the name <code>rasterLayoutName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout createAggregatedObjectAsRasterLayout( final String rasterLayoutName )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Appending variant for RasterLayout. Any DataStateException inside the try comes out as
      // CreateException.
      final String method = "createAggregatedObjectAsRasterLayout()";
      RasterLayoutProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterLayoutName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterLayoutName ) )
          {
            final String lMessage =
              "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterLayoutProxy( _mRoot, rasterLayoutName, this );
          // Both lists grow by one at their end. The state cast must match this proxy's state
          // type.
          getAggregatedObjectsCollection().add( lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( ( RasterLayoutState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

 /**
  * create a <code>RasterLayout</code> and insert it into the aggregated objects
  * @param rasterLayoutName the name of the new {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout RasterLayout} instance
  * @param position the index at which the new object is inserted
  * @throws CreateException the name <code>rasterLayoutName</code> is empty or illegal, an aggregated
  *  object with this name already exists (ignoring case), or the data state is invalid
  */
    public com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout createAggregatedObjectAsRasterLayout( final String rasterLayoutName, int position )
    throws com.sap.ide.metamodel.general.exception.CreateException
   {
      // Positioned variant for RasterLayout, with the same lock and check order as the other
      // create methods.
      final String method = "createAggregatedObjectAsRasterLayout()";
      RasterLayoutProxy lProxy;

      synchronized( _mMetamodel )
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName( rasterLayoutName );
          }
          catch( com.sap.ide.metamodel.general.exception.IllegalNamingException ex )
          {
            final String lMessage =
              "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage, ex );
          }
          if( hasAggregatedObject( rasterLayoutName ) )
          {
            final String lMessage =
              "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
            if(sLocation.beError())
              sCategoryMisc.errorT(sLocation, method, lMessage);
            throw new com.sap.ide.metamodel.general.exception.CreateException( lMessage );
          }
          lProxy = new RasterLayoutProxy( _mRoot, rasterLayoutName, this );
          // The same position goes to both inserts. Notification follows only after both inserts
          // have been made.
          getAggregatedObjectsCollection().add( position, lProxy );
          // distribute the adding of objects to the states
          getViewElementAggregationState().getAggregatedObjectsCollection().add( position, ( RasterLayoutState )lProxy._createState() );
          if( _mRoot.isEventingEnabled() )
          {
            _notifySubObjectCreated( "AggregatedObjects", lProxy );
            lProxy._notifyObjectCreated();
          }
        }
        catch( com.sap.ide.metamodel.general.exception.DataStateException ex )
        {
          throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
        }        
      }
      return( lProxy );
    }

}
