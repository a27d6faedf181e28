/*
 * Proxy for a view container in the Web Dynpro metamodel. Its name and association data live in a
 * ViewContainerState, which holds an ordered multiple association "InterfaceViewContainers" and a
 * single association "ViewContainerUIElement" as ReferenceManager references that are turned into
 * proxies on each read. Public accessors lock the shared metamodel object and call _prepareForRead
 * or _prepareForModify before touching state. After a change they set the data state to MODIFIED
 * and fire a change notification when the root has eventing enabled. Reads swap references that no
 * longer resolve for unresolvable ones, and swap them back once the target exists again. Relation
 * lookup, clipboard paste, compare and delete defer to the superclass first, then add the handling
 * for these two associations.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;

class ViewContainerProxy		extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy
								implements com.sap.ide.metamodel.webdynpro.component.view.ViewContainer
{

	/**
	 * Logging location named after this class's fully qualified name.
	 */
	private static final com.sap.tc.logging.Location	sLocation = com.sap.tc.logging.Location.getLocation(ViewContainerProxy.class.getName());

	
	/**
	 * Java initializes this nested class only on the first read of metaClass through
	 * _getMetaClass, so the meta-class description is built once, on demand, under the JVM's
	 * class-initialization locking.
	 */
	private static class MetaClassHolder
	{
		/**
		 * Stays null until the static block below has run, and is assigned exactly once there.
		 */
		static com.sap.ide.metamodel.webdynpro.implementation.WebDynproMetaClass	metaClass = null;

		static
		{
			// The view container declares no own properties, overridden defaults, outgoing
			// aggregations or subclasses, so these tables stay empty.
			java.lang.String[][] lProperties = { };
			java.lang.String[][] lOverriddenDefaultValues = { };
			java.lang.String[][] lOutgoingAggregations = { };
			// One incoming aggregation row: an AbstractView holds this object under the
			// "ViewContainers" role, matching the parent that _delete detaches from.
			java.lang.String[][] lIncomingAggregations = {
										{ "AbstractView", "ViewContainers" }
									};
			// Each row has eight strings; the first entries are the relation names
			// "InterfaceViewContainers" and "ViewContainerUIElement" that getRelationVariable,
			// getRelationCollection and the compare methods match on by string.
			java.lang.String[][] lAssociations = {
										{ "InterfaceViewContainers", "InterfaceViewContainer", "multiple", "ViewContainer", "true", "normal", "",
										  "false" }, 
										{ "ViewContainerUIElement", "ViewContainerUIElement", "single", "ViewElement", "false", "normal", "",
										  "false" }
									};
			// Pairs naming the other types' associations that point at a view container.
			java.lang.String[][] lIncomingAssociations = {
										{ "Placeholder", "ViewContainer" }, 
										{ "Placeholder", "WindowViewContainer" }, 
										{ "ViewContainer", "InterfaceViewContainers" }
									};
			java.lang.String[]	lSubClasses = { };

			// Registers the meta-class under the interface name with "CommonDevelopmentObject" as
			// its superclass name, passing the tables above in order.
			metaClass = new com.sap.ide.metamodel.webdynpro.implementation.WebDynproMetaClass(
																	"com.sap.ide.metamodel.webdynpro.component.view.ViewContainer",
																	"CommonDevelopmentObject",
																	lSubClasses, false, false,
																	lProperties, lOverriddenDefaultValues,
																	lOutgoingAggregations,
																	lIncomingAggregations,
																	lAssociations,
																	lIncomingAssociations,
																	"", ""
																	);
		}
	}


	/**
	 * Generic lookup of a single-valued relation by its meta-information. A superclass answer
	 * wins; otherwise only "ViewContainerUIElement" is handled here, and any other relation yields
	 * null.
	 */
	public com.sap.ide.metamodel.core.DevelopmentObjectProxy
		getRelationVariable( com.sap.ide.metamodel.general.metainfo.Relation relation )
	{
		// check first whether the relation is defined in its super class
		com.sap.ide.metamodel.core.DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
		
		if( lProxy != null  )
			return lProxy;
			
		if( relation.getName().equals( "ViewContainerUIElement" ) )
		{
			// This call runs first on purpose: getViewContainerUIElement may replace a dangling
			// reference in the state with an unresolvable one, so the state read on the next line
			// sees that updated reference.
			com.sap.ide.metamodel.core.DevelopmentObjectProxy lAssociatedObject = (com.sap.ide.metamodel.core.DevelopmentObjectProxy) this.getViewContainerUIElement();
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference = this.getViewContainerState().getViewContainerUIElement();
			// A dangling target is reported as an UnresolvableObjectProxy wrapping the reference
			// rather than as null, so callers can still see what was referenced.
			if( lReference != null && lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference ) 
				return new com.sap.ide.metamodel.core.UnresolvableObjectProxy( lReference );
			else
				return lAssociatedObject;
		}

		return null;
	}

	/**
	 * Generic lookup of a multi-valued relation. For "InterfaceViewContainers" it returns the
	 * resolved proxies with placeholders for unresolvable entries merged back in at their stored
	 * positions. It returns null for any other relation, and also when the association has no
	 * entries.
	 */
	public com.sap.ide.metamodel.general.MetamodelCollection
		getRelationCollection( com.sap.ide.metamodel.general.metainfo.Relation relation )
	{
		com.sap.ide.metamodel.general.MetamodelCollection	lProxyCollection	= super.getRelationCollection( relation );
		com.sap.ide.metamodel.general.MetamodelCollection	lStateCollection	= null;
		
		if( lProxyCollection != null  )
			return lProxyCollection;
			
		if( relation.getName().equals( "InterfaceViewContainers" ) )
		{
			if( this.getViewContainerState().hasInterfaceViewContainer() )
			{
				// Resolving first also rewrites dangling references in the state, so the state
				// collection read next already carries unresolvable references where targets are
				// missing.
				lProxyCollection = _getInterfaceViewContainers();
				lStateCollection = this.getViewContainerState().getInterfaceViewContainersCollection();
			}
		}
		
		// Example: the state holds [A, U, B] with U unresolvable. The resolved proxies are [A, B].
		// U sits at state index 1, so its placeholder is inserted at 1, giving [A, U', B]. Walking
		// the state front to back keeps every earlier index already aligned.
		if( lStateCollection != null && lProxyCollection != null )
		{
			// add new inserted references from the collection to the proxy collection at the correct position
			java.util.Iterator						it = lStateCollection.iterator();
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference 	lReference;

			while ( it.hasNext() )
			{
				lReference = (com.sap.ide.metamodel.core.service.ReferenceManager.Reference)it.next();
				
				if( lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference )
				{
					// add unresolvable object proxy to the proxy collection
					com.sap.ide.metamodel.core.UnresolvableObjectProxy lProxy = new com.sap.ide.metamodel.core.UnresolvableObjectProxy( lReference );
					
					// The positional insert needs both collections to be ordered; otherwise the
					// placeholder is simply appended.
					if( lProxyCollection instanceof com.sap.ide.metamodel.general.MetamodelOrderedCollection )
						((com.sap.ide.metamodel.general.MetamodelOrderedCollection)lProxyCollection).add( ((com.sap.ide.metamodel.general.MetamodelOrderedCollection)lStateCollection).indexOf( lReference ), lProxy );
					else
						lProxyCollection.add( lProxy );
				}
			}
		}

		return lProxyCollection;
	}

	// Prevent instance creation from anywhere else but the inheriting classes or the package
	protected 	ViewContainerProxy() {}

	/**
	 * Builds a proxy whose state is not loaded yet.
	 */
	public ViewContainerProxy( com.sap.ide.metamodel.core.RootImpl root, 
							   String viewContainerName, 
							   com.sap.ide.metamodel.core.DevelopmentObjectProxy parent )
	{
		// Root initialization comes first because the fields set below belong to a proxy already
		// attached to its root.
		this._initialize( root );
		this._mName = viewContainerName;
		this._mParent = parent;

		// The aggregation key is taken from this proxy, so it is computed only after the name and
		// the parent are assigned.
		this._mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey( this );
		// HOLLOW means no state object is present; _createState or _injectState supply one later.
		this._setDataState( com.sap.ide.metamodel.core.DataState.HOLLOW ); 
	}

	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum.VIEWCONTAINER;
	}

	/**
	 * Visitors that are not WebDynproVisitor instances are ignored without any callback.
	 */
	public void accept( com.sap.ide.metamodel.general.MetamodelVisitor visitor )
	{
		if( visitor instanceof com.sap.ide.metamodel.webdynpro.WebDynproVisitor )
			((com.sap.ide.metamodel.webdynpro.WebDynproVisitor)visitor).visitViewContainer( this );
	}

	/**
	 * Creates a blank state for a newly created object, marks it NEW and copies the proxy's name
	 * in, so the state and the proxy report the same name.
	 */
	protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState()
	{
		this._mState = new ViewContainerState();
		this._setDataState( com.sap.ide.metamodel.core.DataState.NEW );
		
		// set state objects properties...
		this._mState.setName( this._mName );

		return this._mState;
	}


	/**
	 * Get all children of this object, no matter via which association they are connected.
	 * This method is the equivalent of <tt>_getAggregatedObjects</tt> for aggregations.
	 * 
	 * @return Vector that contains DevelopmentObjectProxy objects.
	 */
	public java.util.Vector _getAllChildren( boolean includeMDOs )
	{
		// Adds nothing beyond the superclass's children; the associations here point to objects
		// that are not children.
		java.util.Vector	lResult = new java.util.Vector();
		
		lResult.addAll( super._getAllChildren( includeMDOs ) );

		return lResult;
	}	

	/**
	 * Returns the parent only when the parent reports that it aggregates this object under the
	 * "ViewContainer" role; for any other parent, or with no parent, it returns null.
	 */
	public com.sap.ide.metamodel.webdynpro.component.view.AbstractView getView()
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
	
			// We know, that view can only be a AbstractView responsible for this ViewContainer
			if( this._mParent != null && this._mParent._getAggregatedViaRole( this ).equals( "ViewContainer" ) )
				return (com.sap.ide.metamodel.webdynpro.component.view.AbstractView)this._mParent;
			else
				return null;
		}
	}

	/**
	 * Returns the superclass role, or "" when there is none. The superclass result must not be
	 * null, because equals is called on it.
	 */
	public String _getAggregatedViaRole(
		com.sap.ide.metamodel.core.DevelopmentObjectProxy	child
	)
	{
		this._prepareForRead();
		
		String	lRole = super._getAggregatedViaRole( child );
		
		if( !lRole.equals( "" ) )
			return lRole;
		
		return "";
	}
	
	/**
	 * Installs a state loaded from persistence. The state field is set before the superclass
	 * processes it, and the proxy ends in SYNCED, matching the loaded data.
	 */
	protected void _injectState( String					parentPath, 
								 com.sap.ide.metamodel.core.DevelopmentObjectState		state )
	{
		this._mState = state;
		
		super._injectState( parentPath, state );
		
		this._setDataState( com.sap.ide.metamodel.core.DataState.SYNCED );
	}

	/**
	 * Installs a state coming from a clipboard paste, copying this object's texts into the owning
	 * main object's text pool before the superclass processes the aggregation collections.
	 */
	protected void _injectStateFromClipboard( com.sap.ide.metamodel.core.DevelopmentObjectState 	state,
											  java.util.HashMap									objectStates,
											  java.util.HashMap									languageStates,
											  com.sap.ide.metamodel.general.SourcePathIdentifier	sourcePathIdentifier ) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		this._mState = state;	

		// copy text pool content to target text pool
		com.sap.ide.metamodel.core.i18n.LanguageState	lLanguageState = (com.sap.ide.metamodel.core.i18n.LanguageState)languageStates.get( state );
		
		if( lLanguageState != null )
		{	
			((com.sap.ide.metamodel.core.i18n.TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
			// The entry is removed once applied, so the texts of this state are added to the text
			// pool only once.
			languageStates.remove( state );
		}
		
		// the aggregation collections of this object
		super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
		
		// Pasted objects end as NEW, since nothing of them is persisted yet.
		this._setDataState( com.sap.ide.metamodel.core.DataState.NEW );
		
		return;
	}

	/**
	 * Paste entry point. A failure of _prepareForModify becomes a CreateException. An aggregation
	 * that this meta-class does not know is handed to the superclass unchanged. Otherwise the
	 * superclass pastes children only when there are object states to paste, and an empty ordered
	 * list yields an empty result.
	 */
	public java.util.ArrayList _clipboardPaste( com.sap.ide.metamodel.core.metainfo.AggregationImpl 	aggregation,
												java.util.HashMap 						 					targetAggregations,
												java.util.ArrayList											objectStatesOrdered,
												java.util.HashMap 						 					objectStates,
							 						java.util.HashMap 						 					languageStates,
													com.sap.ide.metamodel.general.SourcePathIdentifier			sourcePathIdentifier ) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		try
		{
			this._prepareForModify();
		}
		catch( Exception ex )
		{
			throw new com.sap.ide.metamodel.general.exception.CreateException( ex );
		}

		java.util.ArrayList	lResult = new java.util.ArrayList();
		
		if( aggregation != null )
		{
			java.util.ArrayList	lAggregations = this._getMetaClass()._getAggregations();
			
			if( ! lAggregations.contains( aggregation ) )
			{
				// this object cannot be pasted to the view
				return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
			}
		}
			
		if( !objectStatesOrdered.isEmpty() )
		{
			// copy&paste of contained child objects of this object
			lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
		}
		
		return lResult;
	}

	/**
	 * <code>refactor</code> was called with this object.
	 * 
	 * @param oldAggregationKey Key of the aggregation under which this object was stored at the time of the refactoring 
	 * @param childObject Recursively aggregated child of this object on which the <code>refactor</code> operation was actually
	 * performed. Must be either this object itself or an aggregated object within this object. 
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		
		// Only the superclass handling runs; the associated view element is not renamed here.
		super._childObjectRefactored(oldAggregationKey, childObject);
		
		// Don't do any other renaming of the ViewContainerUIElement: the renaming of the new element will be done
		// in the generic refactor as the ViewElement cannot belong to us...
	}
	
	/**
	 * Prepares for modification before the superclass changes the children and marks the proxy
	 * MODIFIED afterwards; _addChildObject below follows the same order.
	 */
	public void _removeChildObject( com.sap.ide.metamodel.core.DevelopmentObjectProxy	object,
									String												roleName )
	{
		this._prepareForModify();
		
		super._removeChildObject( object, roleName );
		
		this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
	}

	public void _addChildObject( DevelopmentObjectProxy	object,
								 String roleName )
	{
		this._prepareForModify();
		
		super._addChildObject( object, roleName );
		
		this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
	}

	/**
	 * Membership is tested on the resolved proxies, so an entry whose target cannot be resolved
	 * never matches.
	 */
	public boolean hasInterfaceViewContainer( com.sap.ide.metamodel.webdynpro.component.view.ViewContainer object )
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();

			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return false;
				
			return _getInterfaceViewContainers().contains( object );
		}
	}

	/**
	 * A dangling reference counts as absent, because getViewContainerUIElement returns null for
	 * it. That call may also rewrite the stored reference.
	 */
	public boolean hasViewContainerUIElement()
	{
		synchronized( this._mMetamodel )
		{
			return this.getViewContainerUIElement() != null;
		}
	}

	/**
	 * Rejects an invalid object with IllegalObjectException before any lookup. Returns -1 when the
	 * association is empty, otherwise the index in the resolved list. Unresolvable entries are
	 * left out of that list, so with a state of [U, A] the position of A is 0.
	 */
	public int getInterfaceViewContainerPosition(com.sap.ide.metamodel.webdynpro.component.view.ViewContainer object)
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();

			// Is the referenced object still valid?
			if( !((DevelopmentObjectProxy)object)._isValid() )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException(
					"Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );

			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return -1;

			return _getInterfaceViewContainers().indexOf( object );
		}
	}

	/**
	 * Moves one entry. Bounds are checked against the resolved list: with 3 entries the valid
	 * range is 0 to 2, and position 3 throws IndexOutOfBoundsException. The move itself is applied
	 * to the state's reference collection with the same indices.
	 */
	public void moveInterfaceViewContainer(int fromPosition, int toPosition)
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
			
			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return;

			com.sap.ide.metamodel.general.MetamodelOrderedCollection	lCollection = this._getInterfaceViewContainers();
			
			// Check whether fromPosition is ok
			if( fromPosition < 0 || fromPosition > lCollection.size() - 1 )
			{
				throw new java.lang.IndexOutOfBoundsException( "fromPosition must be an integer value between 0 and " + ( lCollection.size() - 1 ) );
			}
				
			// Check whether toPosition is ok
			if( toPosition < 0 || toPosition > lCollection.size() - 1 )
			{
				throw new java.lang.IndexOutOfBoundsException( "toPosition must be an integer value between 0 and " + ( lCollection.size() - 1 ) );
			}
			
			// The moved proxy is captured before the move, so the event names the object that was
			// at fromPosition.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)lCollection.get( fromPosition );
			
			// Modification is prepared only after both positions passed the checks, so bad input
			// changes nothing.
			this._prepareForModify();
			
			com.sap.ide.metamodel.core.AssociationHelper.move( this.getViewContainerState().getInterfaceViewContainersCollection(), fromPosition, toPosition );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
			
			// Fire MOVE change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
				this._notifyReferencedObjectMoved( "InterfaceViewContainers", lProxy, fromPosition, toPosition );	
			
			return;
		}
	}

	/**
	 * Sets or clears the single UI element. Nothing changes and no event fires when the value is
	 * unchanged. A proxy from another metamodel throws IllegalObjectException.
	 */
	public void setViewContainerUIElement( com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement object )
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForModify();
			
			// Get the old object
			ViewElementProxy		lOldProxy = (ViewElementProxy)this.getViewContainerUIElement();
			
			// Same
			if( object == null && this.getViewContainerState().getViewContainerUIElement() == null || 
				object != null && object == lOldProxy  )
				return;
				
			ViewElementProxy	lNewProxy = null;
			if( object != null )
			{
				lNewProxy = (ViewElementProxy)object;
				
				if( lNewProxy.getMetamodel() != this.getMetamodel() )
					throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
						"Object belongs to different address space!" );

				// The state keeps the element's reference, not the proxy.
				this.getViewContainerState().setViewContainerUIElement( lNewProxy._getReference() );
			}
			else
				this.getViewContainerState().setViewContainerUIElement( null );

			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
			
			// Fire change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
			{
				// The event carries the old element's key, or null when there was none, together
				// with the new proxy, which is null when the element is cleared.
				com.sap.ide.metamodel.general.DevelopmentObjectKey	lKey = null;
				
				if( lOldProxy != null )
					lKey = ( lOldProxy )._getKey();
					
				this._notifyReferencedObjectChanged( "ViewContainerUIElement", lKey, lNewProxy );
			}
			
			return;
		}
	}

	/**
	 * Appends an interface view container. A null argument is ignored. An object from another
	 * root, or an object that is no longer valid, throws IllegalObjectException. A reference that
	 * is already present is ignored with no event, so the association never holds duplicates.
	 */
	public void addInterfaceViewContainer( com.sap.ide.metamodel.webdynpro.component.view.ViewContainer object )
	{
		synchronized( this._mMetamodel )
		{
			if( object == null )
				return;
				
			if( object.getRoot() != this._mRoot )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
					"Object belongs to different address space!" );

			// Is the referenced object still valid?
			if( !((DevelopmentObjectProxy)object)._isValid() )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
					"Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );

			this._prepareForRead();
			
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			if( this.getViewContainerState().getInterfaceViewContainersCollection().get( lReference ) != null ) 
				return;
			
			// Modification is prepared only when something is actually added.
			this._prepareForModify();
				
			this.getViewContainerState().getInterfaceViewContainersCollection().add( lReference );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
			
			// Fire ADD change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
				this._notifyReferencedObjectAdded( "InterfaceViewContainers", (DevelopmentObjectProxy)object );	
		}
	}

	/**
	 * Same checks and duplicate rule as the one-argument variant, but inserts at the given
	 * position through AssociationHelper.
	 */
	public void addInterfaceViewContainer( com.sap.ide.metamodel.webdynpro.component.view.ViewContainer object, int position )
	{
		synchronized( this._mMetamodel )
		{
			DevelopmentObjectProxy		lProxy;

			if( object == null )
				return;
				
			if( object.getRoot() != this._mRoot )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
					"Object belongs to different address space!" );

			// Is the referenced object still valid?
			if( !((DevelopmentObjectProxy)object)._isValid() )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
					"Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );

			lProxy = (DevelopmentObjectProxy)object;
			
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference	lReference = lProxy._getReference(); 

			this._prepareForRead();

			if( this.getViewContainerState().getInterfaceViewContainersCollection().get( lReference ) != null )
				return;
				
			this._prepareForModify();

			com.sap.ide.metamodel.core.AssociationHelper.add( this.getViewContainerState().getInterfaceViewContainersCollection(), lReference, position );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );

			// Fire ADD change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
				this._notifyReferencedObjectAdded( "InterfaceViewContainers", lProxy );	
				
			return;
		}
	}

	/**
	 * Returns an empty array when the association is empty. Otherwise only resolvable targets are
	 * returned, so the array can be shorter than the stored reference collection.
	 */
	public com.sap.ide.metamodel.webdynpro.component.view.ViewContainer[] getInterfaceViewContainers()
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
			
			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return new com.sap.ide.metamodel.webdynpro.component.view.ViewContainer[ 0 ];

			return (com.sap.ide.metamodel.webdynpro.component.view.ViewContainer[])_getInterfaceViewContainers().toArray( new com.sap.ide.metamodel.webdynpro.component.view.ViewContainer[ 0 ] );
		}
	}

	/**
	 * Resolves every stored reference to a proxy and returns them, in stored order, in a new
	 * collection bound to this object and the "InterfaceViewContainers" relation. As a side effect
	 * it rewrites the state's references in place, without setting MODIFIED. All readers of the
	 * association go through here.
	 */
	private com.sap.ide.metamodel.general.MetamodelOrderedCollection _getInterfaceViewContainers()
	{
		String	method = "_getInterfaceViewContainers()";

		com.sap.ide.metamodel.general.MetamodelOrderedCollection 			lResult = new com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl( this, "InterfaceViewContainers" );
		com.sap.ide.metamodel.general.MetamodelOrderedCollection			lCollection = null;
		java.util.Iterator													it;
		com.sap.ide.metamodel.core.service.ReferenceManager.Reference 		lReference;
		DevelopmentObjectProxy												lProxy;

		// Explicitly clone the collection, otherwise it will be changed due to reference exchange 
		try
		{
			// Iteration runs over the clone while exchangeReferences edits the original, so the
			// rewrites do not disturb the loop.
			lCollection = (com.sap.ide.metamodel.general.MetamodelOrderedCollection)this.getViewContainerState().getInterfaceViewContainersCollection().clone();
		}
		catch( CloneNotSupportedException ex )
		{
			// cannot occur
		}
		
		// Example: the state holds [R_A, R_X] and X has been deleted. The result is [A] and the
		// state becomes [R_A, U_X]. After X is recreated, the next call returns [A, X] and
		// restores R_X.
		for( it = lCollection.iterator(); it.hasNext(); )
		{
			lReference = (com.sap.ide.metamodel.core.service.ReferenceManager.Reference) it.next();
			lProxy = (com.sap.ide.metamodel.core.DevelopmentObjectProxy)_mMetamodel.getObjectFromKey( lReference );
			
			if( lProxy == null )
			{
				// A missing target is replaced by an unresolvable reference built from the same
				// package, name, type and path. An entry that is already unresolvable is left as
				// it is.
				if( !( lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference ) )
					com.sap.ide.metamodel.core.AssociationHelper.exchangeReferences( this.getViewContainerState().getInterfaceViewContainersCollection(),
								 															 		 lReference, _mReferenceManager.getUnresolvableReference(
																					   						lReference.getMDOPackage(),
																					   						lReference.getMDOName(),
																					   	 						lReference.getMDOType(),
																					   	 						lReference.getPath() ) );
			}
			else
			{
				// add object proxy to result collection
				lResult.add( lProxy );

				// exchange unresolvable reference with real reference (if necessary)
				if( lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference )
					com.sap.ide.metamodel.core.AssociationHelper.exchangeReferences( this.getViewContainerState().getInterfaceViewContainersCollection(), lReference, lProxy._getReference() );
			}
		}

		return lResult;
	}

	public int getInterfaceViewContainerCount()
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
	
			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return 0;
			
			return _getInterfaceViewContainers().size();
		}
	}

	/**
	 * Resolves the stored element reference. It returns null when no reference is stored or when
	 * the target does not exist. It also repairs the reference in the state: a dangling one
	 * becomes unresolvable, and an unresolvable one whose target exists again becomes a real
	 * reference.
	 */
	public com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement getViewContainerUIElement()
	{
		String method = "getViewContainerUIElement()";

		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
			
			ViewElementProxy	lResult	= null;
			
			if( this.getViewContainerState().getViewContainerUIElement() != null )
			{
				com.sap.ide.metamodel.core.service.ReferenceManager.Reference	lReference = this.getViewContainerState().getViewContainerUIElement();
	
				// The existence check keeps getObjectFromKey from being called for a missing
				// object.
				if( _mMetamodel.objectExists( lReference ) )
					lResult = (ViewElementProxy)_mMetamodel.getObjectFromKey( lReference );
	
				if( lResult == null && !( lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference ))
				{
					com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference	unresolvableRef = 
										_mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(),
																					 lReference.getMDOName(),
																					 lReference.getMDOType(),
																					 lReference.getPath() );
					
					this.getViewContainerState().setViewContainerUIElement( unresolvableRef );
				}
				else if( lResult != null && ( lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference ) )
				{
					this.getViewContainerState().setViewContainerUIElement( lResult._getReference() );
				}
			}
			
			return lResult;
		}
	}

	/**
	 * Removes the entry for the given object. It has the same null, root and validity checks as
	 * add. An object that is not in the association is ignored silently, with no event.
	 */
	public void removeInterfaceViewContainer( com.sap.ide.metamodel.webdynpro.component.view.ViewContainer object )
	{
		synchronized( this._mMetamodel )
		{
	        if( object == null )
	            return;
	            
	        if( object.getRoot() != this._mRoot )
	            throw new com.sap.ide.metamodel.general.exception.IllegalObjectException(
	                "Object belongs to different address space!" );

			// Is the referenced object still valid?
			if( !((DevelopmentObjectProxy)object)._isValid() )
				throw new com.sap.ide.metamodel.general.exception.IllegalObjectException( 
					"Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!" );

			com.sap.ide.metamodel.core.service.ReferenceManager.Reference	lReference = ((DevelopmentObjectProxy)object)._getReference();
 
 			this._prepareForRead();
 			
 			if( !this.getViewContainerState().hasInterfaceViewContainer() )
 				return;

			if( this.getViewContainerState().getInterfaceViewContainersCollection().get( lReference ) == null )
				return;
				
			this._prepareForModify();
			
			this.getViewContainerState().getInterfaceViewContainersCollection().remove( ((DevelopmentObjectProxy)object)._getReference() );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );

			// Fire REMOVE change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
				this._notifyReferencedObjectRemoved( "InterfaceViewContainers", (DevelopmentObjectProxy)object );
		}
	}

	/**
	 * The proxy for the event is looked up by position in the resolved list, while the removal
	 * uses the same position in the state's reference collection. Modification is prepared even
	 * when the association turns out to be empty.
	 */
	public void removeInterfaceViewContainer( int position )
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForModify();
			
			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return;

			DevelopmentObjectProxy		lProxy = (DevelopmentObjectProxy)_getInterfaceViewContainers().get( position )	;	

			com.sap.ide.metamodel.core.AssociationHelper.remove( this.getViewContainerState().getInterfaceViewContainersCollection(), position );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );

			// Fire REMOVE change event on proxy object if enabled
			if( this._mRoot.isEventingEnabled() )
				this._notifyReferencedObjectRemoved( "InterfaceViewContainers", lProxy );

			return;
		}
	}

	/**
	 * Empties the association. A single bulk removal event replaces one event per entry.
	 */
	public void removeAllInterfaceViewContainers()
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForRead();
			
			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return;

			this._prepareForModify();

			// remove all elements in the collection   		 
			java.util.Iterator								it;
			ViewContainerProxy								lProxy;
			com.sap.ide.metamodel.core.service.ReferenceManager.Reference	lReference;
					
			// The iterator runs over a freshly built proxy collection, so removing references from
			// the state inside the loop does not affect it. Each element must be a
			// ViewContainerProxy for the cast below.
			for( it = _getInterfaceViewContainers().iterator(); it.hasNext(); )
			{
				lProxy = (ViewContainerProxy)it.next();
				lReference = lProxy._getReference();
					
				this.getViewContainerState().getInterfaceViewContainersCollection().remove( lReference );
			}
			
			// Fire remove notification event 
			if( this._mRoot.isEventingEnabled() )
				this._notifyAllReferencedObjectsRemoved( "InterfaceViewContainers" );	
					
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
		}
	}
	
	/**
	 * Runs the superclass deletion first, then drops this container from its parent's list when
	 * the parent is an AbstractViewProxy. Other parents are left untouched.
	 */
	public void _delete( boolean unsetAssociations ) throws com.sap.ide.metamodel.general.exception.DeleteException
	{
		super._delete( unsetAssociations );
		
		// remove the ViewContainer from its AbstractView's collection (if necessary)
		if( this._mParent != null && this._mParent instanceof AbstractViewProxy )
			((AbstractViewProxy)this._mParent)._removeViewContainer( this );
	}

    /**
     * Structural equality. The superclass check and the state comparison come first. Associations
     * are compared only when the compare service includes them: by object identity when both
     * proxies share a metamodel, and by key when they do not. In both cases entries that both
     * sides mark as inner objects must be mapped to each other by the service.
     */
    public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object,
                              com.sap.ide.metamodel.core.compare.CompareService compareService,
                              boolean isRootObject)
    {
    	if( !super._isEqualTo( object, compareService, isRootObject ) )
    		return false;
    	
    	ViewContainerProxy		lProxy = (ViewContainerProxy)object;

        // Check whether the state of both objects is equal
        if( !this._mState.isEqualTo( lProxy._mState, isRootObject ) )
            return false;

        // Compare associations ...

        if( compareService.getIncludeAssociations() )
        {
			if( this.getMetamodel() == lProxy.getMetamodel() )
            {
	            // Fails when exactly one side has interface view containers.
	            if( (!this.getViewContainerState().hasInterfaceViewContainer() && lProxy.getViewContainerState().hasInterfaceViewContainer()) ||
	                (this.getViewContainerState().hasInterfaceViewContainer() && !lProxy.getViewContainerState().hasInterfaceViewContainer()) )
	                return false;
				
				if( this.getViewContainerState().hasInterfaceViewContainer() )
		        {
			        com.sap.ide.metamodel.general.MetamodelOrderedCollection	proxies1 = this._getInterfaceViewContainers();
			        com.sap.ide.metamodel.general.MetamodelOrderedCollection	proxies2 = lProxy._getInterfaceViewContainers();
			        DevelopmentObjectProxy		lAssociatedProxy1;
			        DevelopmentObjectProxy		lAssociatedProxy2;
			        
			        // compare number of objects in both associations
			        if( proxies1.size() != proxies2.size() )
	 	               return false;
			    	// compare objects in first assoc with objects in scnd assoc
			    	for( int i = 0; i < proxies1.size(); i++ )
			    	{
			    		lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get( i );
			    		lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get( i );
			    		if( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
			    		{
				    		if( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
					    		return false;
						}
			    		else
			        		if( lAssociatedProxy1 != lAssociatedProxy2 )
									return false;
			        }
		        }

                DevelopmentObjectProxy	object1 = (DevelopmentObjectProxy)this.getViewContainerUIElement();
		        DevelopmentObjectProxy	object2 = (DevelopmentObjectProxy)lProxy.getViewContainerUIElement();
		        // Inside one metamodel the UI elements must be the same proxy; two nulls count as
		        // equal.
		        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
		        {
                   if (! compareService.associateSameInnerObject(object1, object2))
                       return false;        
                }
			    else
                   if( object1 != object2)
                       return false;
            }
            else
            {
				// compare the keys
	            if( (!this.getViewContainerState().hasInterfaceViewContainer() && lProxy.getViewContainerState().hasInterfaceViewContainer()) ||
	                (this.getViewContainerState().hasInterfaceViewContainer() && !lProxy.getViewContainerState().hasInterfaceViewContainer()) )
	                return false;

				if( this.getViewContainerState().hasInterfaceViewContainer() )
		        {
			        com.sap.ide.metamodel.general.MetamodelOrderedCollection	proxies1 = this._getInterfaceViewContainers();
			        com.sap.ide.metamodel.general.MetamodelOrderedCollection	proxies2 = lProxy._getInterfaceViewContainers();
			        DevelopmentObjectProxy		lAssociatedProxy1;
			        DevelopmentObjectProxy		lAssociatedProxy2;
			        
			        // compare number of objects in both associations
			        if( proxies1.size() != proxies2.size() )
	        	       return false;
			    	// compare objects in first assoc with objects in scnd assoc
			    	for( int i = 0; i < proxies1.size(); i++ )
			    	{
			    		lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get( i );
			    		lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get( i );
			    		if( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
			    		{
				    		if( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
					    		return false;
						}
			    		else
				        	if (!(lAssociatedProxy2 != null && lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey())))
		    	    			return false;
			        }
		        }

                DevelopmentObjectProxy	object1 = (DevelopmentObjectProxy)this.getViewContainerUIElement();
                DevelopmentObjectProxy	object2 = (DevelopmentObjectProxy)lProxy.getViewContainerUIElement();
                // Two missing elements count as equal, and exactly one missing makes the objects
                // unequal. Otherwise inner objects are matched through the service and other
                // objects by key.
                if( object1 != null || object2 != null )
                {
					if( (object1 == null ) ^ (object2 == null ) )
						return false;
						
	                if( compareService.isInnerObject1( object1 ) && compareService.isInnerObject2( object2 ) )
	                {
	                   if( ! compareService.associateSameInnerObject( object1, object2 ) )
	                       return false;        
	                }
				    else
	                   if( !object1._getKey().equals( object2._getKey() ) )
	                       return false;
                }
            }
		}            
        
        return true;
    }

    /**
     * Records differences against another view container for the compare service. It runs the
     * superclass first, then the state comparison, then association deltas when associations are
     * included.
     */
    public void _compareTo( com.sap.ide.metamodel.core.DevelopmentObjectProxy object,
                            com.sap.ide.metamodel.core.compare.CompareService compareService,
                            boolean mergeEnabled )
    {
    	ViewContainerProxy		lProxy = (ViewContainerProxy)object;
    	
    	super._compareTo( object, compareService, mergeEnabled );

        // Process state
        this._mState.compareTo( this, lProxy._mState, compareService, mergeEnabled );

        // Process associations
		if( compareService.getIncludeAssociations() )
		{
			// The multiple-association delta is skipped only when both sides are empty. It
			// receives the resolved proxies as well as the raw reference collections, so
			// unresolvable entries remain visible to the service.
			if( this.getViewContainerState().hasInterfaceViewContainer() || lProxy.getViewContainerState().hasInterfaceViewContainer() )
	            compareService.computeDeltaForMultipleAssociation(
	                this, "InterfaceViewContainers",
					this._getInterfaceViewContainers(),
					lProxy._getInterfaceViewContainers(),
					this.getViewContainerState().getInterfaceViewContainersCollection(),
					lProxy.getViewContainerState().getInterfaceViewContainersCollection() );
            compareService.computeDeltaForSingleAssociation(
                this, "ViewContainerUIElement",
                (DevelopmentObjectProxy)this.getViewContainerUIElement(),
                (DevelopmentObjectProxy)lProxy.getViewContainerUIElement(),
                this.getViewContainerState().getViewContainerUIElement(),
                lProxy.getViewContainerState().getViewContainerUIElement() );
 		}           
    }

	/**
	 * Reorders the stored references with the comparator through AssociationHelper, using the
	 * resolved proxies alongside the state collection. Unlike add, remove and move, it fires no
	 * change event.
	 */
	public void sortInterfaceViewContainers(java.util.Comparator comparator)
	{
		synchronized( this._mMetamodel )
		{
			this._prepareForModify();

			if( !this.getViewContainerState().hasInterfaceViewContainer() )
				return;
				
			com.sap.ide.metamodel.core.AssociationHelper.sort( this._getInterfaceViewContainers(), this.getViewContainerState().getInterfaceViewContainersCollection(), comparator );
			this._setDataState( com.sap.ide.metamodel.core.DataState.MODIFIED );
		}
	}

    /**
     * Narrowing cast of the inherited state field; a state of any other type would throw
     * ClassCastException here.
     */
    private ViewContainerState getViewContainerState()
    {
        return (ViewContainerState)this._mState;
    }

    
	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	/**
	 * Reading the holder's field triggers the one-time build of the meta-class on the first call.
	 */
	public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()
	{
			// Constant type name, also used as the prefix of _toString.
			return "ViewContainer";
	}

	/**
	 * Validate this object.
	 * 
	 * @return Vector that contains ValidationMessages.
	 */
	public java.util.Vector _validate()
	{
		java.util.Vector	lResult = new java.util.Vector();
		
		// The superclass validation runs under the metamodel lock; no checks are added for this
		// type.
		synchronized( this._mMetamodel )
		{
			lResult.addAll( super._validate() );
		}
		return lResult;
	}

	/**
	 * String representation of the ViewContainer object. For debugging only.
	 */
	public String _toString()
	{
		StringBuffer	 lText = new StringBuffer();
		// A header with the data state and key, followed by one line per attribute, each ended
		// with the platform line separator.
		lText.append( "ViewContainer" + "[" + this._getDataState() + "]:" +	" Key=" + this._getKey() + System.getProperty( "line.separator" ) );

		// Attributes

		lText.append( " ->name: " + this.getName() + System.getProperty( "line.separator" ) );

		return lText.toString();
	}
}
