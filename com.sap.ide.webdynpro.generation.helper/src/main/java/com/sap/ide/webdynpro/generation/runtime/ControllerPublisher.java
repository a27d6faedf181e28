/*
 * Publishes a Web Dynpro controller by rewriting its context so it stands without mappings or
 * outgoing controller usages, then marshals the result as XML to an output path. generate creates
 * a fresh instance, publishController takes the controller from the parameter map, and
 * publish(Controller) walks the context tree before deleting usages. For each mapped node or
 * attribute, properties are copied from the element at the end of the mapping chain before the
 * mapping is deleted. Native types cloned on the way are collected in createdDevelopmentObjects.
 * Metamodel exceptions leave as RuntimeException carrying the stack trace text.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enum_.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.implementation.WebDynproXMLMarshaller;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 *	internal mappings:
 *	- context attribute <--> context attribute [COLLECTION_AND_SELECTION]
 *	- context node <--> context node [COLLECTION_AND_SELECTION]
 *	delete internal mappings, keep attribute.type 
 *	mapping with data source in another public part (controller interface mapped to local one): 
 *	- context attribute <--> model attribute / context attribute [VALUE_AND_REFERENCE]
 *	- context attribute <--> controller attribute [VALUE_AND_REFERENCE]
 *	- context node <--> context node [COLLECTION_AND_SELECTION]
 *	- context node <--> model node [COLLECTION_AND_SELECTION]
 *	delete mapping, set type of context attribute
 */
public class ControllerPublisher {
	
  /**
   * Key for the Controller in the parameter map; publishController casts the value to Controller,
   * and a missing entry reaches publish(Controller) as null and fails on getContext().
   */
  public static final String CONTROLLER_KEY = "controller";
  
  /**
   * A new instance per call keeps helper and createdDevelopmentObjects from carrying over between
   * controllers.
   */
  public static void generate( Map parameters, String outputPath ) {
    new ControllerPublisher().publishController( parameters, outputPath );
  }
  	
  /**
   * Requires mdo to be a DevelopmentObjectProxy, because its internal state object is what gets
   * marshalled to outputPath.
   */
  private static void saveAs( MainDevelopmentObject mdo, String outputPath ) throws SaveException {
    mdo.getParent();
    
    WebDynproXMLMarshaller marshaller = new WebDynproXMLMarshaller();
    marshaller.marshal( ( (DevelopmentObjectProxy) mdo )._getState(), outputPath );
  }
  
  private void info( String msg ) {
    System.out.println( "[Info] " + msg );
  }
  
  private void error( String msg ) {
    System.out.println( "[Error] " + msg );
  }
  
  /**
   * Used for all mapping lookups: hasMapping, getMapping and getRealDataNode.
   */
  private TemplateHelper helper = new TemplateHelper();
  
  /**
   * Native types created by cloning in publish(ContextAttribute), in creation order.
   */
  private List createdDevelopmentObjects = new ArrayList();
  
  /**
   * A JavaNativeType under a ContextValueAttribute first has that attribute's type cleared, so the
   * attribute does not point at a deleted object. Any other kind is logged as an error but still
   * deleted, and iterator removal leaves the list empty.
   */
  private void removeCreatedDevelopmentObjects() throws DeleteException {
    for ( Iterator it = createdDevelopmentObjects.iterator(); it.hasNext(); ) {
      DevelopmentObject devObj = (DevelopmentObject)it.next();
      if ( ( devObj instanceof JavaNativeType ) && ( devObj.getParent() instanceof ContextValueAttribute )) {
        ((ContextValueAttribute)devObj.getParent()).setType( null );
        info( "removing native type " + devObj.getKey() );
      } else {
        error( "unhandled created DO " + devObj.getKey() );
      }
      devObj.delete();
      it.remove();
    }
  }

  /**
   * With this answer for every pair, the early returns in both publish overloads never fire, and
   * every outgoing usage is deleted.
   */
  private boolean belongsToSamePublicPart( DevelopmentObject first, DevelopmentObject second ) {
    // every mapping and usage is treated as leaving the public part
    return false;
  }
  
  /**
   * Follows mappings until it reaches an attribute with none. For A mapped to B mapped to C, the
   * result is C. Each mapped element is cast to ContextAttribute.
   */
  private ContextAttribute getRealDataAttribute( ContextAttribute attribute ) {
    if ( helper.hasMapping( attribute ) ) {
      return getRealDataAttribute( (ContextAttribute)helper.getMapping( attribute ).getMappedElement() );
    } else {
      return attribute;
    }
  }
  
  private void publish( ContextAttribute attribute ) throws MetamodelException {
    if ( helper.hasMapping( attribute ) ) {
      ContextElementMapping mapping = helper.getMapping( attribute );
      if ( belongsToSamePublicPart( attribute, mapping.getMappedElement() ) ) {
        // these mappings can't be removed, they define the runtime connection of the attributes
        return;
      }
      // track the attribute.isInputElement property
      ContextAttribute dataAttribute = getRealDataAttribute( attribute );
      // The value comes from the end of the chain, not from the directly mapped neighbour.
      attribute.setIsInputElement( dataAttribute.getIsInputElement() );
      
      if ( attribute instanceof ContextValueAttribute ) {
        ContextValueAttribute valueAttribute = (ContextValueAttribute)attribute;
        // Assumes the end of the chain is the same kind of attribute as this one; otherwise the
        // cast throws ClassCastException.
        ContextValueAttribute dataValueAttribute = (ContextValueAttribute)dataAttribute;

        valueAttribute.setStructureElement( dataValueAttribute.getStructureElement() );
        
        // track the attribute.type property
        if ( dataValueAttribute.hasNativeType()
          && ( dataValueAttribute.getNativeType() == dataValueAttribute.getType() )) {
          // the native type must be cloned 
          JavaNativeType dataNT = (JavaNativeType)dataValueAttribute.getNativeType();
          // The data attribute's type is its own native type, so this attribute gets a copy it
          // owns, with the same name, package and array dimensions, rather than a reference to it.
          info( "cloning native type " + dataNT.getKey() );
          // Any native type this attribute already has is deleted first, so it never ends up
          // owning two.
          if ( valueAttribute.hasNativeType() ) {
            info( "  removing redundant native type " + valueAttribute.getNativeType().getKey() );
            valueAttribute.getNativeType().delete();
          }
          JavaNativeType nt = valueAttribute.createNativeTypeAsJavaNativeType( dataNT.getName() );
          nt.setJavaPackage( dataNT.getJavaPackage() );
          nt.setArrayDimensions( dataNT.getArrayDimensions() );
          valueAttribute.setType( nt );
          // Recorded so removeCreatedDevelopmentObjects can clear and delete it later.
          createdDevelopmentObjects.add( nt );
        } else {
          // Any other type is assigned by reference, with nothing created.
          valueAttribute.setType( dataValueAttribute.getType() );
        }
        
      } else if ( attribute instanceof ContextModelAttribute ) {
        ContextModelAttribute modelAttribute = (ContextModelAttribute)attribute;
        ContextModelAttribute dataModelAttribute = (ContextModelAttribute)dataAttribute;
        // Model attributes carry path and referenced property instead of a type.
        modelAttribute.setPath( dataModelAttribute.getPath() );
        modelAttribute.setReferencedProperty( dataModelAttribute.getReferencedProperty() );
      }
      // Deleted only after all copying, because getRealDataAttribute needs this mapping to find
      // the data attribute.
      mapping.delete();
    }
  }
  
  /**
   * Child nodes and attributes are published before the node's own mapping is handled, so the
   * whole subtree is rewritten before this mapping is deleted.
   */
  private void publish( AbstractContextNode node ) throws MetamodelException {
    if ( node instanceof ContextNode ) {
      ContextNode contextNode = (ContextNode)node;
      // The counts are read again on every pass.
      for ( int i = 0; i < contextNode.getChildNodeCount(); ++i ) {
        publish( contextNode.getChildNode( i ) );
      }
      for ( int i = 0; i < contextNode.getAttributeCount(); ++i ) {
        publish( contextNode.getAttribute( i ) );
      }
    }
    if ( helper.hasMapping( node ) ) {
      ContextElementMapping mapping = helper.getMapping( node );
      if ( belongsToSamePublicPart( node, mapping.getMappedElement() ) ) {
        // data source and data target of context node are the same, so mapping is necessary
        return;
      }
      // track the node.selection and node.collectionType property 
      
      if ( node instanceof ContextValueNode ) {
        ContextValueNode valueNode = (ContextValueNode)node;
        // The source of the copied properties is whatever helper.getRealDataNode returns, cast to
        // the same node kind as this node.
        ContextValueNode dataNode = (ContextValueNode)helper.getRealDataNode( node );
        valueNode.setCardinality( dataNode.getCardinality() );
        valueNode.setCollectionType( dataNode.getCollectionType() );
        valueNode.setSingleton( dataNode.getSingleton() );
        valueNode.setStructure( dataNode.getStructure() );
        // Selection is copied only for COLLECTION_AND_SELECTION mappings; other mapping types keep
        // the node's own selection.
        if ( mapping.getMappingType().equals( ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION ) ) {
          valueNode.setSelection( dataNode.getSelection() );
        }
      } else if ( node instanceof ContextModelNode ) {
        ContextModelNode modelNode = (ContextModelNode)node;
        ContextModelNode dataNode = (ContextModelNode)helper.getRealDataNode( node );
        modelNode.setCardinality( dataNode.getCardinality() );
        modelNode.setCollectionType( dataNode.getCollectionType() );
        modelNode.setSingleton( dataNode.getSingleton() );
        modelNode.setModelClass( dataNode.getModelClass() );
        if ( mapping.getMappingType().equals( ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION ) ) {
          modelNode.setSelection( dataNode.getSelection() );
        }
      }
      // Logged before deletion, while the mapping can still name its mapped element.
      info( "removed internal mapping between " + node.getKey() + " and " + mapping.getMappedElement().getKey() );
      mapping.delete();
    }
  }
  
  private void publish( Controller controller ) throws MetamodelException {

    // The context is rewritten first, and the usages are deleted after it.
    publish( controller.getContext() );
    
    ControllerUsage[] usages = controller.getOutgoingControllerUsages();
    for ( int i = 0; i < usages.length; ++i ) {
      // The used controller may be null, so the log message prints "null" instead of calling
      // getKey().
      if ( !belongsToSamePublicPart( controller, usages[ i ].getUsedController() ) ) {
        info( "removing usage of controller " 
            + (( usages[ i ].getUsedController() == null ) 
                  ? "null" 
                  : usages[ i ].getUsedController().getKey().toString() ) );
        usages[ i ].delete();
      }
    }
  }
  
  private void publishController( Map parameters, String outputPath ) {
    try {
      Controller controller = (Controller)parameters.get( CONTROLLER_KEY );
      publish( controller ); 
      // Saving happens only if publishing threw nothing, so a partial rewrite is never written to
      // outputPath.
      saveAs( controller, outputPath );
    } catch ( MetamodelException e ) {
      rethrowAsRuntimeException( e );
    }
  }
  
  /**
   * Re-throw error which occured during publishing as {@link RuntimeException}, most probably an unchecked 
   * {@link RuntimeException}.<br/><br/>
   * 
   * @param ex The error to be rethrown to the outside (Publisher)
   */
  protected void rethrowAsRuntimeException(Exception ex) {
    
    // The trace goes to standard error and is also captured as text, so the RuntimeException
    // message holds the full trace of the original exception.
    ex.printStackTrace();
    
    StringWriter buffer = new StringWriter();
    ex.printStackTrace( new PrintWriter(buffer) );
    
    throw new RuntimeException( buffer.toString() );
  }
  
  //build test stuff
  protected static Metamodel srcMetamodel;

  /**
   * The common WebDynpro root container.<br/><br/>
   */
  protected static WebDynproRoot srcWDRoot;
  
	/**
	 * Caches the WebDynproRoot class; main loads it on first use.
	 */
	static Class webDynproRootClass;
	
  /**
   * Standalone driver: builds a metamodel from the working directory's src/packages plus two
   * content archives, then looks up one component interface controller. It publishes that
   * controller in transient mode and rolls the changes back afterwards.
   */
  static public void main( String[] args ) throws MetamodelException {
    
    // The absolute form of "." ends in "/.", so getParent yields the working directory itself.
    String currentDir = new File(".").getAbsoluteFile().getParent();
    
    String[] archives = new String[] {
    "D:/Perforce/tc/WebDynproBuildTools/630_FP_COR/src/_shared_libs/lib/SapMetamodelDictionaryContent.zip",
    "D:/Perforce/tc/WebDynproBuildTools/630_FP_COR/src/_shared_libs/lib/SapMetamodelWebdynproContent.zip" };
    srcMetamodel = new Metamodel( "WebDynpro", currentDir + "/src/packages" );

    for (int i=0; i<archives.length; i++) {
        srcMetamodel.addArchive( archives[i] );
    }
  
    srcWDRoot = (WebDynproRoot) srcMetamodel.createRoot( ((webDynproRootClass == null)
    ? (webDynproRootClass = loadClassForName( "com.sap.ide.metamodel.webdynpro.WebDynproRoot"))
    : webDynproRootClass ));

    Component component = srcWDRoot.getComponent("com.sap.testing.mappingbug", "Comp_A");
    Controller controller = component.getComponentInterface().getController("com.sap.testing.mappingbug", "Comp_AInterface" );
    
    Map parameters = new HashMap();
    parameters.put("controller", controller);
    // Enabled before generate so the edits publishing makes to the model can be discarded by the
    // rollback below.
    srcMetamodel.enableTransientMode();
    
    generate( parameters, "D:/temp/DC_A_PP/com/sap/testing/mappingbug/Comp_AInterface.wdcontroller" );

    try {
      // A failed rollback is only reported; main does not rethrow it.
      srcMetamodel.disableTransientModeAndDoFastRollback();
    } catch ( Exception e ) {
        System.err.println( "disabling of metamodel transient mode failed:" );
        e.printStackTrace();
    }
  }
  
  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
   * need no try block.
   */
  static Class loadClassForName( String className ) {
    try {
      return Class.forName( className );
    } catch ( ClassNotFoundException e ) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}
