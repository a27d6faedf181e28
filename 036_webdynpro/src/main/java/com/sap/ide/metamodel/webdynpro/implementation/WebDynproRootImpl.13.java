package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Root of the WebDynpro object tree: holds one aggregation collection per main object kind and
 * pastes clipboard states into the matching collection.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {


	private static final Location sLocation
		= Location.getLocation( "com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl" );

         

   /* AllProjectProperties */
    private AggregationCollectionImpl mAllProjectProperties
        = new AggregationCollectionImpl( this, "AllProjectProperties" );

   /* ApplicationPropertyDefinitionSets */
    private AggregationCollectionImpl mApplicationPropertyDefinitionSets
        = new AggregationCollectionImpl( this, "ApplicationPropertyDefinitionSets" );

   /* Applications */
    private AggregationCollectionImpl mApplications
        = new AggregationCollectionImpl( this, "Applications" );

   /* ComponentConfigurations */
    private AggregationCollectionImpl mComponentConfigurations
        = new AggregationCollectionImpl( this, "ComponentConfigurations" );

   /* ComponentInterfaceDefinitions */
    private AggregationCollectionImpl mComponentInterfaceDefinitions
        = new AggregationCollectionImpl( this, "ComponentInterfaceDefinitions" );

   /* Components */
    private AggregationCollectionImpl mComponents
        = new AggregationCollectionImpl( this, "Components" );

   /* ConfigurationObjects */
    private AggregationCollectionImpl mConfigurationObjects
        = new AggregationCollectionImpl( this, "ConfigurationObjects" );

   /* ModelTypes */
    private AggregationCollectionImpl mModelTypes
        = new AggregationCollectionImpl( this, "ModelTypes" );

   /* Models */
    private AggregationCollectionImpl mModels
        = new AggregationCollectionImpl( this, "Models" );

   /* UIElementLibraries */
    private AggregationCollectionImpl mUIElementLibraries
        = new AggregationCollectionImpl( this, "UIElementLibraries" );

   /* ViewsetDefinitions */
    private AggregationCollectionImpl mViewsetDefinitions
        = new AggregationCollectionImpl( this, "ViewsetDefinitions" );



   // Pastes clipboard object states into this root: each main object state of a known kind is
   // checked for a name clash, gets a new proxy and is removed from objectStates.
   public ArrayList _clipboardPaste( HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier ) throws CreateException
   {
      final String method = "_clipboardPaste()";
      ArrayList                        lResult = new ArrayList();
      Iterator                         it = objectStates.values().iterator();
      DevelopmentObjectState           lState;
      DevelopmentObjectProxy           lObject;
      String                           lPackage;
      String                           lName;
      String                           lMessage;    // CreateException, logging
      MDOPath                          lAbsolutePath;
      ProjectPropertiesProxy           lProjectPropertiesProxy;
      ApplicationPropertyDefinitionSetProxy lApplicationPropertyDefinitionSetProxy;
      ApplicationProxy                 lApplicationProxy;
      MainComponentConfigProxy         lComponentConfigurationProxy;
      ComponentInterfaceDefinitionProxy lComponentInterfaceDefinitionProxy;
      ComponentProxy                   lComponentProxy;
      MainConfigObjectProxy            lConfigurationObjectProxy;
      ModelTypeProxy                   lModelTypeProxy;
      ModelProxy                       lModelProxy;
      UIElementLibraryProxy            lUIElementLibraryProxy;
      ViewsetDefinitionProxy           lViewsetDefinitionProxy;

      // Any failure throws CreateException mid-loop; proxies already pasted stay in their
      // collections and are already removed from objectStates, so a failed paste can leave the
      // root partly filled.
      while( it.hasNext() )
      {
         // Each iteration consumes at most one state; states of a kind matched by none of the
         // branches below stay in objectStates and are not returned.
         lState = (DevelopmentObjectState) it.next();

         // The test compares exact classes, so a subclass of a state class matches no branch and
         // is left in objectStates.
         if( lState.getClass() == ProjectPropertiesState.class )
         {
            lPackage = ((ProjectPropertiesState) lState).getPackage();
            lName    = lState.getName();

            // The name clash is checked before any change, so a duplicate of this kind throws
            // without touching the collections or the cache.
            if( hasProjectProperties( lPackage, lName ) )
            {
               lMessage = "ProjectProperties \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.PROJECTPROPERTIES );
            // Only a cached instance in DELETED state is replaced; a live cached instance is left
            // as it is, and the clash check above is what rejects it.
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            // A null path aborts the whole paste, but only after a deleted cached instance may
            // already have been neutralized.
            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.PROJECTPROPERTIES, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ProjectProperties \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lProjectPropertiesProxy = new ProjectPropertiesProxy( this, lPackage, lName );
            // The proxy joins the collection before its path and state are set, so anything that
            // looks at the collection in between sees a proxy with no state yet.
            mAllProjectProperties.add(lProjectPropertiesProxy );
            lProjectPropertiesProxy.setAbsolutePath( lAbsolutePath );
            // The whole objectStates and languageStates maps are passed along with the single
            // state, so the injected object can look up related states; removal from the map
            // happens only after injection.
            lProjectPropertiesProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            // Removes the consumed state through the iterator, which is the only way to shrink
            // objectStates here without a ConcurrentModificationException; the caller sees what is
            // left over.
            it.remove();
            // Creation events fire only after the state is injected, so listeners see a filled
            // object.
            if (isEventingEnabled()) 
            {
              lProjectPropertiesProxy._notifyObjectCreated();
            }

            // The result lists the new proxies in the iteration order of objectStates.values(),
            // which a HashMap does not fix.
            lResult.add( lProjectPropertiesProxy );
            // Skips the remaining class tests for this state.
            continue;
         }


         // Same sequence as the ProjectProperties branch: clash check, neutralize a deleted cached
         // instance, compute the path, create, add, inject, remove, notify.
         if( lState.getClass() == ApplicationPropertyDefinitionSetState.class )
         {
            lPackage = ((ApplicationPropertyDefinitionSetState) lState).getPackage();
            lName    = lState.getName();

            // The clash message reports the check as ignoring case, so names differing only in
            // case are rejected too.
            if( hasApplicationPropertyDefinitionSet( lPackage, lName ) )
            {
               lMessage = "ApplicationPropertyDefinitionSet \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET );
            // Without this step a deleted cached instance with the same package and name could
            // interfere with the new proxy.
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ApplicationPropertyDefinitionSet \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lApplicationPropertyDefinitionSetProxy = new ApplicationPropertyDefinitionSetProxy( this, lPackage, lName );
            mApplicationPropertyDefinitionSets.add(lApplicationPropertyDefinitionSetProxy );
            lApplicationPropertyDefinitionSetProxy.setAbsolutePath( lAbsolutePath );
            // Injection happens after the path is set, so the injected object has a location.
            lApplicationPropertyDefinitionSetProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lApplicationPropertyDefinitionSetProxy._notifyObjectCreated();
            }

            lResult.add( lApplicationPropertyDefinitionSetProxy );
            continue;
         }


         // Applications go through the same steps as the other kinds.
         if( lState.getClass() == ApplicationState.class )
         {
            lPackage = ((ApplicationState) lState).getPackage();
            lName    = lState.getName();

            if( hasApplication( lPackage, lName ) )
            {
               lMessage = "Application \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.APPLICATION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.APPLICATION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Application \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lApplicationProxy = new ApplicationProxy( this, lPackage, lName );
            mApplications.add(lApplicationProxy );
            lApplicationProxy.setAbsolutePath( lAbsolutePath );
            lApplicationProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lApplicationProxy._notifyObjectCreated();
            }

            lResult.add( lApplicationProxy );
            continue;
         }


         // MainComponentConfigState goes into mComponentConfigurations; the kind is
         // MAINCOMPONENTCONFIG, and messages use the MainComponentConfig name.
         if( lState.getClass() == MainComponentConfigState.class )
         {
            lPackage = ((MainComponentConfigState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponentConfiguration( lPackage, lName ) )
            {
               lMessage = "MainComponentConfig \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MAINCOMPONENTCONFIG );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MAINCOMPONENTCONFIG, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for MainComponentConfig \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // The proxy kind must match the state class tested above, or the injected state would
            // not fit the proxy.
            lComponentConfigurationProxy = new MainComponentConfigProxy( this, lPackage, lName );
            mComponentConfigurations.add(lComponentConfigurationProxy );
            lComponentConfigurationProxy.setAbsolutePath( lAbsolutePath );
            lComponentConfigurationProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentConfigurationProxy._notifyObjectCreated();
            }

            lResult.add( lComponentConfigurationProxy );
            continue;
         }


         // ComponentInterfaceDefinition states follow the shared sequence.
         if( lState.getClass() == ComponentInterfaceDefinitionState.class )
         {
            lPackage = ((ComponentInterfaceDefinitionState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponentInterfaceDefinition( lPackage, lName ) )
            {
               lMessage = "ComponentInterfaceDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ComponentInterfaceDefinition \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lComponentInterfaceDefinitionProxy = new ComponentInterfaceDefinitionProxy( this, lPackage, lName );
            mComponentInterfaceDefinitions.add(lComponentInterfaceDefinitionProxy );
            lComponentInterfaceDefinitionProxy.setAbsolutePath( lAbsolutePath );
            lComponentInterfaceDefinitionProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentInterfaceDefinitionProxy._notifyObjectCreated();
            }

            lResult.add( lComponentInterfaceDefinitionProxy );
            continue;
         }


         // Component states follow the shared sequence.
         if( lState.getClass() == ComponentState.class )
         {
            lPackage = ((ComponentState) lState).getPackage();
            lName    = lState.getName();

            if( hasComponent( lPackage, lName ) )
            {
               lMessage = "Component \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.COMPONENT );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.COMPONENT, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Component \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lComponentProxy = new ComponentProxy( this, lPackage, lName );
            mComponents.add(lComponentProxy );
            lComponentProxy.setAbsolutePath( lAbsolutePath );
            lComponentProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lComponentProxy._notifyObjectCreated();
            }

            lResult.add( lComponentProxy );
            continue;
         }


         // MainConfigObjectState goes into mConfigurationObjects with the MAINCONFIGOBJECT kind.
         if( lState.getClass() == MainConfigObjectState.class )
         {
            lPackage = ((MainConfigObjectState) lState).getPackage();
            lName    = lState.getName();

            if( hasConfigurationObject( lPackage, lName ) )
            {
               lMessage = "MainConfigObject \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MAINCONFIGOBJECT );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MAINCONFIGOBJECT, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for MainConfigObject \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lConfigurationObjectProxy = new MainConfigObjectProxy( this, lPackage, lName );
            mConfigurationObjects.add(lConfigurationObjectProxy );
            lConfigurationObjectProxy.setAbsolutePath( lAbsolutePath );
            lConfigurationObjectProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lConfigurationObjectProxy._notifyObjectCreated();
            }

            lResult.add( lConfigurationObjectProxy );
            continue;
         }


         // ModelType states follow the shared sequence.
         if( lState.getClass() == ModelTypeState.class )
         {
            lPackage = ((ModelTypeState) lState).getPackage();
            lName    = lState.getName();

            if( hasModelType( lPackage, lName ) )
            {
               lMessage = "ModelType \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MODELTYPE );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MODELTYPE, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ModelType \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lModelTypeProxy = new ModelTypeProxy( this, lPackage, lName );
            mModelTypes.add(lModelTypeProxy );
            lModelTypeProxy.setAbsolutePath( lAbsolutePath );
            lModelTypeProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lModelTypeProxy._notifyObjectCreated();
            }

            lResult.add( lModelTypeProxy );
            continue;
         }


         // Model states follow the shared sequence.
         if( lState.getClass() == ModelState.class )
         {
            lPackage = ((ModelState) lState).getPackage();
            lName    = lState.getName();

            if( hasModel( lPackage, lName ) )
            {
               lMessage = "Model \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.MODEL );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.MODEL, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for Model \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lModelProxy = new ModelProxy( this, lPackage, lName );
            mModels.add(lModelProxy );
            lModelProxy.setAbsolutePath( lAbsolutePath );
            lModelProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lModelProxy._notifyObjectCreated();
            }

            lResult.add( lModelProxy );
            continue;
         }


         // UIElementLibrary states go into mUIElementLibraries.
         if( lState.getClass() == UIElementLibraryState.class )
         {
            lPackage = ((UIElementLibraryState) lState).getPackage();
            lName    = lState.getName();

            if( hasUIElementLibrary( lPackage, lName ) )
            {
               lMessage = "UIElementLibrary \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.UIELEMENTLIBRARY );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.UIELEMENTLIBRARY, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for UIElementLibrary \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lUIElementLibraryProxy = new UIElementLibraryProxy( this, lPackage, lName );
            mUIElementLibraries.add(lUIElementLibraryProxy );
            lUIElementLibraryProxy.setAbsolutePath( lAbsolutePath );
            lUIElementLibraryProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            it.remove();
            if (isEventingEnabled()) 
            {
              lUIElementLibraryProxy._notifyObjectCreated();
            }

            lResult.add( lUIElementLibraryProxy );
            continue;
         }


         // ViewsetDefinition is the last kind tested, so it needs no continue; a state of any
         // other class falls through to the next iteration.
         if( lState.getClass() == ViewsetDefinitionState.class )
         {
            lPackage = ((ViewsetDefinitionState) lState).getPackage();
            lName    = lState.getName();

            if( hasViewsetDefinition( lPackage, lName ) )
            {
               lMessage = "ViewsetDefinition \"" + lPackage + "." + lName + "\" already exists (ignoring case)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            // if an existing MDO instance is deleted, it must be neutralized so that
            // it does not interfere with the new instance

            lObject  = _mObjectCacheManager.getMDOInstance( "WebDynpro", lPackage, lName, WebDynproMDOEnum.VIEWSETDEFINITION );
            if(( lObject != null ) && ( lObject._getDataState() == DataState.DELETED ))
            {
               _mObjectCacheManager.existingMDOReplaced( (CoreMainDevelopmentObject) lObject );
            }

            lAbsolutePath = _mFilesystemService.computeAbsolutePath( _mMDOLocator, lPackage, lName, WebDynproMDOEnum.VIEWSETDEFINITION, sourcePathIdentifier );
            if( lAbsolutePath == null )
            {
               lMessage = "could not get a valid path for ViewsetDefinition \"" + lPackage + "." + lName + "\" (path too long?)";

               if( sLocation.beError() )
               {
                  sCategoryMisc.errorT( sLocation, method, lMessage );
               }
               throw new CreateException( lMessage );
            }

            lViewsetDefinitionProxy = new ViewsetDefinitionProxy( this, lPackage, lName );
            mViewsetDefinitions.add(lViewsetDefinitionProxy );
            lViewsetDefinitionProxy.setAbsolutePath( lAbsolutePath );
            lViewsetDefinitionProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );

            // Remove before notify, as in every branch, so listeners never see this state still
            // pending in objectStates.
            it.remove();
            if (isEventingEnabled()) 
            {
              lViewsetDefinitionProxy._notifyObjectCreated();
            }

            lResult.add( lViewsetDefinitionProxy );
         }

      }

      // An empty objectStates, or one with no known kinds, gives an empty list and no change to
      // the root.
      return( lResult );
   }

}
