/*
 * Turns design-time metamodel objects into runtime repository content. The static entry points
 * generate and generateResource read their inputs from a parameter map and pass them to
 * generateInternal. generateInternal creates a GeneratorState on the first call, or reuses and
 * checks the one found in the map, and hands the source to the inherited copy machinery through
 * doGenerate. It then writes the buffered repository output, and any S2X translation document
 * built along the way, through the stream factory. The overridden hooks and the two static name
 * mappings change how design-time classes, roles, properties and names map to the IWD...Info
 * runtime classes. The state goes back into the map under "generatorState", so later calls reuse
 * the same generator, locator and repository.
 */
package com.sap.tc.webdynpro.repository.generation;

import com.sap.ide.cmi.generation.s2x.S2XDocumentProxy;
import com.sap.ide.generationfwk.io.IGenerationStreamFactory;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.i18n.TextStateEnum;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.enums.MessageFormatEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.generation.runtime.ComponentTemplateHelper;
import com.sap.s2x.etc.TranslationUnit;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;
import com.sap.tc.webdynpro.basesrvc.util.PropertiesUtil;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.progmodel.repository.IWDBusinessGraphicsInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextAttributeMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDContextElementMappingInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDControllerUsageInfo;
import com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository;
import com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo;
import com.sap.tc.webdynpro.progmodel.repository.enums.WDContextElementMappingTypeEnumInfo;
import com.sap.tc.webdynpro.progmodel.repository.enums.WDMessageFormatEnumInfo;
import com.sap.tc.webdynpro.repository.api.IWDRepository;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClass;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.conversion.RuntimeRepositoryGenerator;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;
import com.sap.tc.webdynpro.repository.generation.generic.GenericRepository;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiConfigurationObjectInfoAdapter;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiRepositoryAdapter;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiRepositoryObjectAdapter;
import com.sap.tc.webdynpro.repository.generation.mdapiadapter.MdApiUtils;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.persistence.xml.XMLPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Instances are created only by generateInternal. Because one instance is kept in a GeneratorState
 * and reused across calls, its per-call fields (generateS2X, s2xDocument) are set or cleared on
 * every run.
 */
public class ProgmodelRepositoryGenerator extends RuntimeRepositoryGenerator {

  /**
   * Key in the parameter map for an optional Boolean that switches S2X output on or off during
   * resource generation.
   */
  private static final String GENERATE_S2X = "generateS2X";

  /**
   * Structural run with no locale and S2X switched off. Inputs are the source object stored under
   * objectKey plus the "streamFactory", "pass" and "generatorState" entries. The state is written
   * back into the same map so the next call in the run can reuse it.
   */
  public static void generate( String objectKey, Map parameters ) {
    MainDevelopmentObject source = ( MainDevelopmentObject ) parameters.get( objectKey );
    IGenerationStreamFactory streamFactory = ( IGenerationStreamFactory ) parameters.get( "streamFactory" );
    String pass = ( String ) parameters.get( "pass" );
    GeneratorState generatorState = ( GeneratorState ) parameters.get( "generatorState" );
    // "second".equals(pass) also handles a null pass. Only the exact value "second" makes this a
    // non-first pass; a missing or any other value counts as the first pass.
    generatorState = generateInternal( generatorState, source, null, null, streamFactory, !"second".equals( pass ), false );
    parameters.put( "generatorState", generatorState );
  }

  /**
   * Resource run for one language. It always runs as a first pass, and S2X output stays on unless
   * the map holds Boolean.FALSE under GENERATE_S2X.
   */
  public static void generateResource( String objectKey, Map parameters ) {
    MainDevelopmentObject source = ( MainDevelopmentObject ) parameters.get( objectKey );
    IGenerationStreamFactory streamFactory = ( IGenerationStreamFactory ) parameters.get( "streamFactory" );
    String language = ( String ) parameters.get( "language" );
    String targetLanguage = ( String ) parameters.get( "targetLanguage" );
    Locale locale = MdApiUtils.getJavaLocale( language );
    Boolean generateS2XValue = ( Boolean ) parameters.get( GENERATE_S2X );
    // S2X generation is on unless explicitly switched off
    boolean generateS2X = generateS2XValue == null ? true : generateS2XValue.booleanValue();
    
    // Without a "targetLanguage" entry the target locale is the source locale itself, so the
    // output is written for the source language.
    Locale targetLocale = targetLanguage != null ? MdApiUtils.getJavaLocale( targetLanguage ) : locale;
    // A resource run needs a source language; the check fails before any state is created or
    // reused.
    if( language == null ) {
      throw new IllegalArgumentException( "Locale must not be null when generating resources." );
    }
    GeneratorState generatorState = ( GeneratorState ) parameters.get( "generatorState" );
    generatorState = generateInternal( generatorState, source, locale, targetLocale, streamFactory, true, generateS2X );
    parameters.put( "generatorState", generatorState );
  }

  /**
   * Works out the runtime object name and type, builds or reuses the state, and points the locator
   * at a fresh in-memory buffer. After copying, it writes the S2X document and the buffer as
   * separate outputs under "configuration" paths. For a non-config source the type is derived from
   * the meta class: a meta class named "com.sap.ide.metamodel.webdynpro.component.Component" gives
   * "com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo".
   */
  private static GeneratorState generateInternal( GeneratorState state, MainDevelopmentObject source, Locale locale, Locale targetLocale, IGenerationStreamFactory streamFactory, boolean firstPass, boolean generateS2X ) {
    String mroName = MdApiUtils.getQualifiedName( source );
    String mroType;
    if( source instanceof MainConfigObject ) {
      // Config objects take their runtime type from the qualified name of their config model
      // class, not from the metamodel class.
      ModelClass configModelClass = ( ( MainConfigObject ) source ).getConfigModelClass();
      mroType = MdApiUtils.getQualifiedName( configModelClass );
    } else {
      mroType = "com.sap.tc.webdynpro.progmodel.repository.IWD" + StringUtil.getUnqualifiedClassName( source.getMetaClass().getName() ) + "Info";
    }
    // Receives the output the locator collects during this call. It is written out only if
    // something landed in it.
    ByteArrayOutputStream tmpStream = new ByteArrayOutputStream();
    Metamodel metamodel = source.getMetamodel();
    RepositoryGenerationMROLocator vmoLocator;
    ProgmodelRepositoryGenerator inst;
    // The first call builds an XML-persisted generic repository in the metamodel's own language.
    // Later calls must pass the identical metamodel, root and stream factory, or check throws
    // IllegalStateException.
    if( state == null ) {
      vmoLocator = new RepositoryGenerationMROLocator( streamFactory );
      IWDRepository targetRepository = GenericRepository.createGenericRepository( metamodel, MdApiUtils.getJavaLocale( metamodel.getLanguage() ), XMLPersistence.class, vmoLocator );
      inst = new ProgmodelRepositoryGenerator( targetRepository, relationMapping, propertyMapping );
      state = new GeneratorState( inst, vmoLocator, metamodel, source.getRoot(), streamFactory );
    } else {
      state.check( metamodel, source.getRoot(), streamFactory );
      inst = state.getGenerator();
      vmoLocator = state.getVmoLocator();
    }
    // Set on every call because the locator is shared. This tells it which object, type, locale,
    // buffer and pass the following copy belongs to.
    vmoLocator.setContext( mroName, mroType, targetLocale, tmpStream, firstPass );

    // Reassigned on every call so the flag from an earlier call on the reused instance does not
    // carry over.
    inst.generateS2X = generateS2X;
    // The last argument is false only for a first-pass run on a MainConfigObject. Examples: first
    // pass, ordinary object gives true/true; first pass, config object gives true/false; second
    // pass gives false/true.
    inst.doGenerate( state.getRepositoryWrapper().getAdapter( source ), source.getVersion(), locale, targetLocale, firstPass, !firstPass || !(source instanceof MainConfigObject) );
    // addAttributeToS2XResource creates the document lazily during the copy. It is cleared before
    // the throw so the reused instance does not keep a document into the next call.
    if( inst.s2xDocument != null ) {
      if( !inst.isGeneratingResources() ) {
        inst.s2xDocument = null;
        throw new IllegalStateException( "S2X document has been created in non-resource generator run" );
      }
      try {
        // The path is "configuration" plus the locator's extension for the MD API form of the
        // target locale with the S2X flag set. Platform separators are turned into '/' so the
        // stream factory always gets forward slashes.
        OutputStream stream = streamFactory.createOutputStream( ( "configuration" + RepositoryGenerationMROLocator.getPathExtension( mroName, mroType, MdApiUtils.getMdApiLocale( targetLocale ), true ) ).replace( File.separatorChar, '/' ) );
        inst.s2xDocument.save( stream );
        // Cleared before the stream is closed so the next call starts a new document.
        inst.s2xDocument = null;
        stream.close();
      } catch( IOException e1 ) {
        // I/O failures are wrapped in an unchecked exception, which ends the generation call.
        throw new RuntimeException( e1 );
      }
    }
    // An empty buffer means nothing was produced for this object, and no output stream is created
    // at all.
    if( tmpStream.size() > 0 ) {
      try {
        // Runs from generate() have no target locale, so null is passed as the locale part of the
        // path.
        OutputStream stream = streamFactory.createOutputStream( ( "configuration" + RepositoryGenerationMROLocator.getPathExtension( mroName, mroType, targetLocale == null ? null : targetLocale.toString(), false ) ).replace( File.separatorChar, '/' ) );
        stream.write( tmpStream.toByteArray() );
        stream.close();
      } catch( IOException e1 ) {
        throw new RuntimeException( e1 );
      }
    }
    return state;
  }

  /**
   * Converts design-time context elements into binding path strings for context mapping targets.
   */
  private final ComponentTemplateHelper helper = new ComponentTemplateHelper();

  /**
   * Set per call by generateInternal; addAttributeToS2XResource checks it first.
   */
  private boolean generateS2X;
  /**
   * Null between calls. It is created on the first translatable attribute of a resource run, then
   * saved and cleared by generateInternal.
   */
  private S2XDocumentProxy s2xDocument = null;

  /**
   * Static and shared by every instance. Each entry names a source class, a source role and a
   * target role name. Entries with null belong to the excluded associations; the others map the
   * role to a differently named runtime role, such as Window ViewsetHierarchyRootNodes to
   * RootUIElementContainer… rather, to RootViewUsages.
   */
  private static final ProgmodelRelationMapping relationMapping = new ProgmodelRelationMapping();
  static {
    // excluded associations
    relationMapping.registerMapping( "com.sap.ide.metamodel.common.CommonDevelopmentObject", "TemplateInstances", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.Application", "PropertyDefinitionSets", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.ApplicationProperty", "PropertyDefinition", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.AppClass", "DerivedClasses", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.AppClass", "SuperClass", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.AppClass", "ErrorHandlers", null );
    
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.EventHandler", "ErrorHandler", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.EventHandler", "EventSource", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.EventHandler", "Parameters", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.EventHandler", "SubscribedEvent", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "Type", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "NativeType", null );    
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Procedure", "NativeType", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Procedure", "ReturnType", null );
    
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.Component", "ComponentController", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.Component", "MessagePool", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.Component", "UsedModels", null );
    // This role has a target name here, while Controller's entry for OutgoingControllerUsages
    // further down has none.
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage", "OutgoingControllerUsages", "ControllerUsages" );
    
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition", "UsedModels", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.Window", "DefaultViewsetHierarchyRootNode", "DefaultRootViewUsage" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.Window", "ViewsetHierarchyRootNodes", "RootViewUsages" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Action", "Parameters", "Parameters" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Properties", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Context", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Validators", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "Methods", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "SupplyFunctions", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "OutgoingControllerUsages", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Controller", "FieldGroups", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler", "Preconditions", null );    
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug", "Parameters", "Parameters" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink", "TargetReferences", "NavigationTargetReferences" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug", "Parameters", "Parameters" );
    // handleAggregation also intercepts this View role directly when mode is 0.
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.view.View", "RootUIElementContainer", "UIElements" );
    // Maps InterfaceView's Window role onto ImplementationWindow.
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.view.InterfaceView", "Window", "ImplementationWindow" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.view.ViewContainer", "ViewContainerUIElement", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder", "EmbeddedNodes", "EmbeddedViewUsages" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder", "DefaultNode", "DefaultViewUsage" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage", "ViewAreas", "ViewContainerAssignments" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.Viewset", "ViewsetDefinition", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.Viewset", "ViewsetProperties", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode", "ViewAreas", "ViewContainerAssignments" );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea", "ViewAreaDefinition", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.event.Event", "Parameters", null );
    relationMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.event.EventBinding", "ParameterMappings", null );
  }

  /**
   * Per-property counterpart of the relation mapping. Every entry here registers null, and
   * ProgmodelPropertyMapping also handles codeBody and visibility for every class.
   */
  private static final ProgmodelPropertyMapping propertyMapping = new ProgmodelPropertyMapping();
  static {
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "abapType", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "abapTyping", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "declarationType", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.base.Parameter", "documentation", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Action", "imageSource", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Action", "text", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.controller.Action", "type", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.view.AbstractView", "type", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "x", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "y", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "z", null );
    propertyMapping.registerMapping( "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea", "alias", null );
  }

  /**
   * Private so that instances exist only inside GeneratorState, as built by generateInternal.
   */
  private ProgmodelRepositoryGenerator( IWDRepository targetRepository, ProgmodelRelationMapping relationMapping, ProgmodelPropertyMapping propertyMapping ) {
    super( targetRepository, relationMapping, propertyMapping );
  }

  /**
   * Copies the adapted source into the target repository. Outside resource runs it stamps the
   * source version on targets whose info declares a "version" property. It then commits, so each
   * generateInternal call leaves its changes committed.
   */
  private void doGenerate( IWDRepositoryModelClass sourceObject, int version, Locale locale, Locale targetLocale, boolean firstPass, boolean secondPass ) {
    IWDRepositoryModelClass targetObject = copy( sourceObject, locale, targetLocale, firstPass, secondPass );
    if( !isGeneratingResources() && targetObject.associatedModelClassInfo().getPropertyInfo( "version" ) != null ) {
      targetObject.setAttributeValue( "version", version );
    }
    getTargetRepository().commitChanges();
  }

  @Override
  protected void handleProperties( IWDRepositoryModelClass source, IWDRepositoryModelClass target, ICMIModelClassInfo sourceInfo, ICMIModelClassInfo targetInfo, int mode ) {
    // Inherited handling runs first; the extra steps below apply only when mode is 0.
    super.handleProperties( source, target, sourceInfo, targetInfo, mode );
    if( mode != 0 ) {
      return;
    }
    String className = source.associatedModelClassInfo().getName();
    // The message format is set only when the component has a message pool with the SIMPLIFIED
    // format. In every other case, including no pool, the target keeps whatever the copy gave it.
    if( className.equals( "com.sap.ide.metamodel.webdynpro.component.Component" ) ) {
      Component sourceComponent = ( Component ) ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor();
      MessagePool messagePool = sourceComponent.getMessagePool();
      boolean simplified = messagePool != null && MessageFormatEnum.SIMPLIFIED.equals( messagePool.getMessageFormat() );
      if( simplified ) {
        IWDComponentInfo.IFramework targetComponent = ( IWDComponentInfo.IFramework ) target;
        targetComponent.setMessageFormatInternal( WDMessageFormatEnumInfo.SIMPLIFIED );
      }
    }
    // set the package name where the target has a package property
    if( target.associatedModelClassInfo().getPropertyInfo( "package" ) != null ) {
      // Applies to any target class that declares a "package" property, not only components.
      target.setAttributeValue( "package", StringUtil.getPackageName( source.getName() ) );
    }
  }

  @Override
  protected void handleAggregation( IWDRepositoryModelClass source, IWDRepositoryModelClass target, ICMIRelationRoleInfo sourceRelationRoleInfo, ICMIRelationRoleInfo targetRelationRoleInfo, int mode ) {
    // Dispatches on the source class name and role name. Five class/role pairs get their own
    // handling and everything else goes to the inherited code. Four of the five do their work only
    // when mode is 0 and skip other modes entirely.
    String className = source.associatedModelClassInfo().getName();
    String roleName = sourceRelationRoleInfo.getName();
    // A Window's NavigationLinks role points to an intermediate object. That object and its own
    // NavigationLinks role replace the source and role, so the links end up directly under the
    // window's target. adjustHierarchy skips the same object. If the related object is null, the
    // pair falls through to the inherited handling.
    if( className.equals( "com.sap.ide.metamodel.webdynpro.component.Window" ) && roleName.equals( "NavigationLinks" ) && source.getRelatedModelObject( "NavigationLinks" ) != null ) {
      source = ( IWDRepositoryModelClass ) source.getRelatedModelObject( "NavigationLinks" );
      sourceRelationRoleInfo = source.associatedModelClassInfo().getTargetRoleInfo( "NavigationLinks" );
      super.handleAggregation( source, target, sourceRelationRoleInfo, targetRelationRoleInfo, mode );
    } else if( className.equals( "com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage" ) && roleName.equals( "ContextMappings" ) ) {
      // handled in mode 0 only
      if( mode != 0 ) {
        return;
      }
      // Builds the mappings in two loops. The first creates node mappings keyed by their own
      // context element; the second attaches attribute mappings to the node mapping of the
      // attribute's node. The order is required, and every mapped attribute's node must itself be
      // mapped in the same usage, because the second loop reads the map filled by the first.
      ControllerUsage sourceControllerUsage = ( ControllerUsage ) ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor();
      IWDControllerUsageInfo.IFramework targetControllerUsage = ( IWDControllerUsageInfo.IFramework ) target;
      ContextElementMapping[] sourceMappings = sourceControllerUsage.getContextMappings();
      Map<ContextElement, IWDContextElementMappingInfo.IFramework> nodeMappings = new HashMap<ContextElement, IWDContextElementMappingInfo.IFramework>();
      // collect node mappings
      for( int l = 0; l < sourceMappings.length; l++ ) {
        ContextElementMapping sourceMapping = sourceMappings[l];
        // Node and attribute mappings are told apart by the suffix of the own element's
        // unqualified meta-class name. Mappings whose name ends in neither "Node" nor "Attribute"
        // are skipped by both loops.
        String ownElementClass = StringUtil.getUnqualifiedClassName( sourceMapping.getOwnElement().getMetaClass().getName() );
        if( ownElementClass.endsWith( "Node" ) ) {
          IWDContextElementMappingInfo.IFramework targetMapping = ( IWDContextElementMappingInfo.IFramework ) targetControllerUsage.createInContextMappingsInternal( sourceMapping.getName() );
          targetMapping.setOwnPathInternal( helper.getBindingPath( sourceMapping.getOwnElement() ) );
          targetMapping.setMappedPathInternal( helper.getBindingPath( sourceMapping.getMappedElement() ) );
          // The design-time mapping type is converted by constant name, so both enums must have a
          // constant with the same name or valueOf throws.
          targetMapping.setMappingTypeInternal( WDContextElementMappingTypeEnumInfo.valueOf( sourceMapping.getMappingType().toString() ) );
          nodeMappings.put( sourceMapping.getOwnElement(), targetMapping );
        }
      }
      // create attribute mappings
      for( int l = 0; l < sourceMappings.length; l++ ) {
        ContextElementMapping sourceMapping = sourceMappings[l];
        String ownElementClass = StringUtil.getUnqualifiedClassName( sourceMapping.getOwnElement().getMetaClass().getName() );
        if( ownElementClass.endsWith( "Attribute" ) ) {
          ContextNode ownNode = ( ( ContextAttribute ) sourceMapping.getOwnElement() ).getNode();
          // An attribute mapping carries only its own attribute name and the mapped attribute's
          // name; the paths live on the node mapping.
          IWDContextAttributeMappingInfo.IFramework rtAttMapping = ( IWDContextAttributeMappingInfo.IFramework ) nodeMappings.get( ownNode ).createInContextAttributeMappingsInternal( sourceMapping.getOwnElement().getName() );
          rtAttMapping.setMappedNameInternal( sourceMapping.getMappedElement().getName() );
        }
      }
    } else if( className.equals( "com.sap.ide.metamodel.webdynpro.component.view.View" ) && roleName.equals( "RootUIElementContainer" ) ) {
      // handled in mode 0 only
      if( mode != 0 ) {
        return;
      }
      // Of everything the view's iterator reaches, only BusinessGraphics elements get a target UI
      // element here, each with its customizing and demo data XML. Other elements get no target
      // from this branch.
      View sourceView = ( View ) ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor();
      IWDViewInfo.IFramework targetView = ( IWDViewInfo.IFramework ) target;
      MetamodelIterator dtIt = sourceView.iterator();
      while( dtIt.hasNext() ) {
        DevelopmentObject dtChild = dtIt.next();
        if( dtChild instanceof BusinessGraphics ) {
          BusinessGraphics dtBusinessGraphics = ( BusinessGraphics ) dtChild;
          IWDBusinessGraphicsInfo.IFramework rtBusinessGraphics = ( IWDBusinessGraphicsInfo.IFramework ) targetView.createInUIElementsInternal( dtBusinessGraphics.getName(), IWDBusinessGraphicsInfo.class );
          // copy customizing and demodata XMLs
          rtBusinessGraphics.setCustomizingXMLInternal( dtBusinessGraphics.getCustomizingXML() );
          rtBusinessGraphics.setDemodataXMLInternal( dtBusinessGraphics.getDemodataXML() );
        }
      }
    } else if( className.equals( "com.sap.ide.metamodel.webdynpro.base.AppClass" ) && roleName.equals( "Events" ) ) {
      // handled in mode 0 only
      if( mode != 0 ) {
        return;
      }
      // Only controllers get target event handlers, one named after each custom event. Any other
      // AppClass gets nothing for the Events role.
      DevelopmentObject dtSource = ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor();
      if( dtSource instanceof Controller ) {
        Controller sourceController = ( Controller ) dtSource;
        IWDControllerInfo.IFramework targetController = ( IWDControllerInfo.IFramework ) target;
        CustomEvent[] sourceEvents = sourceController.getEvents();
        for( int i = 0; i < sourceEvents.length; i++ ) {
          targetController.createInEventHandlersInternal( sourceEvents[i].getName() );
        }
      }
    } else if( className.equals( "com.sap.ide.metamodel.webdynpro.component.Component" ) && roleName.equals( "UsedUIELibraries" ) ) {
      if( mode != 0 ) {
        return;
      }
      // One UsedUIELibraries entry is created per library, named after the library.
      Component sourceComponent = ( Component ) ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor();
      IWDComponentInfo.IFramework targetComponent = ( IWDComponentInfo.IFramework ) target;
      UIElementLibrary[] libraries = sourceComponent.getUsedUIELibraries();
      for( int i = 0; i < libraries.length; i++ ) {
        targetComponent.createInUsedUIELibrariesInternal( libraries[i].getName() );
      }
    } else {
      super.handleAggregation( source, target, sourceRelationRoleInfo, targetRelationRoleInfo, mode );
    }
  }

  @Override
  protected IWDRepositoryModelClass adjustHierarchy( IWDRepositoryModelClass source ) {
    // A NavigationLinks object is replaced by its parent, so its children are placed under the
    // window. This matches the flattening in handleAggregation.
    if( source.associatedModelClassInfo().getName().equals( "com.sap.ide.metamodel.webdynpro.component.NavigationLinks" ) ) {
      return source.getParent();
    }
    return super.adjustHierarchy( source );
  }

  /**
   * Picks the runtime name of a child in one of three ways. A view container under a View takes
   * the name of its assigned UI element. A view container assignment has its bracket and comma
   * characters replaced. Any other child keeps its name, reduced to the unqualified form when
   * source and target disagree on versionability.
   */
  protected String determineTargetObjectName( IWDRepositoryModelClass sourceChild, ICMIRelationRoleInfo targetRelationRoleInfo ) {
    // in IWDViewInfo, ViewContainer names are identical to their UI Element names!
    if( targetRelationRoleInfo != null && targetRelationRoleInfo.getOtherRoleInfo().getModelClassInfo().getName().equals( "com.sap.tc.webdynpro.progmodel.repository.IWDAbstractViewInfo" ) && targetRelationRoleInfo.getName().equals( "ViewContainers" ) && StringUtil.getUnqualifiedClassName( sourceChild.getParent().associatedModelClassInfo().getName() ).equals( "View" ) ) {
      // A view container under a View must have an assigned UI element, otherwise no name can be
      // derived and the call throws.
      ViewElement uiElement = ( ( ViewContainer ) ( ( MdApiRepositoryObjectAdapter ) sourceChild ).getImplementor() ).getViewContainerUIElement();
      if( uiElement == null ) {
        throw new IllegalStateException( "No assigned View Container UI Element " + "for ViewContainer " + sourceChild );
      }
      return uiElement.getName();
    } else if( targetRelationRoleInfo != null && targetRelationRoleInfo.getName().equals( "ViewContainerAssignments" ) ) {
      // replace bracket and comma characters in the name
      String assignmentName = sourceChild.getName();
      // Each '[', ',' and ']' becomes '_'. For example, "A[B,C]" becomes "A_B_C_".
      assignmentName = assignmentName.replace( '[', '_' );
      assignmentName = assignmentName.replace( ',', '_' );
      assignmentName = assignmentName.replace( ']', '_' );
      return assignmentName;
    } else {
      String targetName = sourceChild.getName();
      // The name is shortened when the source's versionable flag differs from the target class's
      // MRO flag. LocalComponentInterface children are exempt and always keep their full name.
      if( targetRelationRoleInfo != null && sourceChild.isVersionableModelObject() != ( ( RepositoryModelClassInfo ) targetRelationRoleInfo.getModelClassInfo() ).isMRO() && !sourceChild.associatedModelClassInfo().getName().equals( "com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface" ) ) {
        // source and target differ in scope: use the unqualified name
        targetName = StringUtil.getUnqualifiedClassName( sourceChild.getName() );
      }
      return targetName;
    }
  }

  /**
   * Config objects go into the repository model named after their config model class's model;
   * everything else goes into the progmodel repository.
   */
  protected String determineTargetRepositoryModelName( IWDRepositoryModelClass source ) {
    if( source instanceof MdApiRepositoryObjectAdapter && ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor() instanceof ConfigurationObject ) {
      return MdApiUtils.getQualifiedName( ( ( ConfigurationObject ) ( ( MdApiRepositoryObjectAdapter ) source ).getImplementor() ).getConfigModelClass().getModel() );
    }
    return IWDProgmodelRepository.class.getName();
  }

  /**
   * Config info adapters map to "<qualified model name>:<info name>". Any other class maps to
   * IWD<unqualified name>Info, with two classes renamed first. For example, the metamodel class
   * ...viewset.Placeholder gives
   * "com.sap.tc.webdynpro.progmodel.repository.IWDViewContainerAssignmentInfo".
   */
  protected String determineTargetInfoName( IWDRepositoryModelClassInfo sourceInfo ) {
    if( sourceInfo instanceof MdApiConfigurationObjectInfoAdapter ) {
      return MdApiUtils.getQualifiedName( ( ( MdApiConfigurationObjectInfoAdapter ) sourceInfo ).getImplementor().getModel() ) + ":" + sourceInfo.getName();
    }
    String targetInfoName = StringUtil.getUnqualifiedClassName( sourceInfo.getName() );
    if( targetInfoName.equals( "ViewsetHierarchyNode" ) ) {
      targetInfoName = "ViewUsage";
    }
    if( targetInfoName.equals( "Placeholder" ) ) {
      targetInfoName = "ViewContainerAssignment";
    }
    return "com.sap.tc.webdynpro.progmodel.repository.IWD" + targetInfoName + "Info";
  }

  /**
   * Adds one translatable attribute to the S2X document. It does nothing when S2X is off or the
   * value is empty. The document is created on the first call, seeded from wdLanguageKeys only at
   * that point, so keys passed on later calls are not added. The source must be an
   * MdApiRepositoryObjectAdapter, because of the cast below.
   */
  protected void addAttributeToS2XResource( IRepositoryModelClass source, String attributeName, String attributeKey, String attributeValue, Locale targetLocale, Map<String, String> wdLanguageKeys ) {
    if( !generateS2X || StringUtil.isEmpty( attributeValue ) ) {
      return;
    }
    if( s2xDocument == null ) {
      String language = MdApiUtils.getMdApiLocale( targetLocale );
      // An empty target-locale string falls back to the source object's master locale for the
      // document language.
      if( language.length() == 0 ) {
        language = MdApiUtils.getMdApiLocale( source.getMasterLocale() );
      }
      s2xDocument = new S2XDocumentProxy( language );

      for (Map.Entry<String, String> entry : wdLanguageKeys.entrySet()) {
        TranslationUnit translationUnit = new TranslationUnit();
        // The unit ID is the 32-character uppercase hex MD5 of the resource name, cached per
        // instance.
        translationUnit.setID(getMD5Hash(entry.getKey()));
        translationUnit.setDefaultlength("-1");
        translationUnit.setMaxwidth("255");
        translationUnit.setResname(entry.getKey());
        translationUnit.setRestype("technicaltextlong");
        // The value is escaped the way properties files escape values before it becomes the unit's
        // source text.
        translationUnit.setSource(PropertiesUtil.escapePropertyValue(entry.getValue()));
        translationUnit.setStatus(TextStateEnum.RELEASED.toString());
        translationUnit.setTranslate("no");
        s2xDocument.addText(translationUnit);
      }
    }
    // Only attributes the adapter can resolve to a design-time translatable text are added. Others
    // are skipped, although the document may already have been created by then.
    TranslatableText text = ((MdApiRepositoryObjectAdapter) source).getMdApiTranslatableText(attributeName);
    if (text != null) {
      s2xDocument.addText(attributeKey, text, attributeValue);
    }
  }

  /**
   * Caches hex MD5 keys by resource name. The instance lives in the reused GeneratorState, so the
   * cache persists across calls.
   */
  private Map<String, String> md5KeysByResNames = new HashMap<>(32);
  private static char[] DIGITS = "0123456789ABCDEF".toCharArray();
  /**
   * Created on the first use and reset before every later use, so one instance serves all hashes
   * of this generator.
   */
  private MessageDigest digest;

  /**
   * Each digest byte becomes two hex digits, high half first. The >>> 4 works on the byte widened
   * to int, so the mask is needed. For byte -1, the int is 0xFFFFFFFF, >>>4 gives 0x0FFFFFFF, and
   * & 0x0f gives 15, which is 'F'. The 16 MD5 bytes yield 32 characters.
   */
  private String getMD5Hash(String resname) {
    String md5Key = md5KeysByResNames.get(resname);
    if (md5Key == null) {
      try {
        if (digest == null) {
          digest = MessageDigest.getInstance("MD5");
        } else {
          digest.reset();
        }
        // Hashing UTF-8 bytes makes the ID independent of the platform's default charset.
        digest.update(resname.getBytes("UTF-8"));
        StringBuilder buf = new StringBuilder();
        for (byte b : digest.digest()) {
          buf.append(DIGITS[(b >>> 4) & 0x0f]);
          buf.append(DIGITS[(b >>> 0) & 0x0f]);
        }
        md5Key = buf.toString();
        md5KeysByResNames.put(resname, md5Key);
        return md5Key;
      } catch (NoSuchAlgorithmException e) {
        // A missing algorithm or charset is turned into an unchecked exception that stops the
        // generation.
        throw new RuntimeException("No MD5 digest available: " + e.getMessage(), e);
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException("No UTF-8 encoding available: " + e.getMessage(), e);
      }
    } else {
      return md5Key;
    }
  }

  /**
   * Adds no behaviour; all mapping logic is inherited, and the static relationMapping instance is
   * filled in the static block above.
   */
  private static final class ProgmodelRelationMapping extends RuntimeRepositoryGenerator.RelationNameMapping {

  }

  private static final class ProgmodelPropertyMapping extends RuntimeRepositoryGenerator.PropertyNameMapping {
    @Override
    protected String determineTargetName( IWDRepositoryModelClassInfo sourceClass, String sourceName ) {
      // codeBody and visibility get null for every source class before the inherited lookup runs,
      // the same value registered for excluded entries.
      if( sourceName.equals( "codeBody" ) || sourceName.equals( "visibility" ) ) {
        return null;
      } else {
        return super.determineTargetName( sourceClass, sourceName );
      }
    }

  }

  /**
   * Carried between calls in the parameter map under "generatorState". It holds the single
   * generator, its locator and one repository adapter built over the source root, tied to the
   * metamodel, root and stream factory it was created with.
   */
  private static final class GeneratorState {
    private final ProgmodelRepositoryGenerator generator;
    private final RepositoryGenerationMROLocator vmoLocator;
    private final Metamodel metamodel;
    private final Root sourceRoot;
    private final MdApiRepositoryAdapter repositoryWrapper;
    private final IGenerationStreamFactory streamFactory;

    public GeneratorState( ProgmodelRepositoryGenerator generator, RepositoryGenerationMROLocator vmoLocator, Metamodel metamodel, Root sourceRoot, IGenerationStreamFactory streamFactory ) {
      this.generator = generator;
      this.vmoLocator = vmoLocator;
      this.metamodel = metamodel;
      this.sourceRoot = sourceRoot;
      // Built once from the root; generateInternal asks it for an adapter of each source object.
      this.repositoryWrapper = new MdApiRepositoryAdapter( sourceRoot );
      this.streamFactory = streamFactory;
    }

    public void check( Metamodel metamodel, Root sourceRoot, IGenerationStreamFactory streamFactory ) {
      // Compared by reference, so equal but distinct objects are also rejected.
      if( this.metamodel != metamodel || this.sourceRoot != sourceRoot || this.streamFactory != streamFactory ) {
        throw new IllegalStateException( "Can only reuse generator for " + "identical metamodel, sourceRoot " + "and streamFactory!" );
      }
    }

    public ProgmodelRepositoryGenerator getGenerator() {
      return generator;
    }

    public RepositoryGenerationMROLocator getVmoLocator() {
      return vmoLocator;
    }

    public MdApiRepositoryAdapter getRepositoryWrapper() {
      return repositoryWrapper;
    }

  }

}
