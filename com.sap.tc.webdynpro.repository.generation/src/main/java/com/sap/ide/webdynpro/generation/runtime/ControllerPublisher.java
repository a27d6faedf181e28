package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;

/**
 * ControllerPublisher
 */
public class ControllerPublisher implements ILoggingConsumer {

	/**
	 * The parameter identifier for the encoding of the files on disk.
	 */
	public static final String CONTEXT_ID_ENCODING = "encoding";

	/**
	 * The parameter identifier for the controller.
	 */
	public static final String CONTEXT_ID_CONTROLLER = "controller";

	/**
	 * Static entry point of the generator.
	 */
	public static void generate(Map parameters, String outputPath) {
		new ControllerPublisher().publishController(parameters, outputPath);
	}

	/**
	 * Entry point of the generator on an existing instance.
	 */
	public void generateOnInstance(Map parameters, String outputPath) {
		publishController(parameters, outputPath);
	}
	
	private static void saveAs(MainDevelopmentObject mdo, String encoding, String outputPath) throws SaveException, IOException {
		// The writer is not closed if the export throws, and the encoding parameter must name a
		// supported charset.
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(outputPath), encoding);
		mdo.exportToWriter(out);
		out.flush();
		out.close();
	}	
	
	private ILogging logging = null;

	public void setLogging(ILogging logging) {
		this.logging = logging;
	}

	private void info(String msg) {
		if (logging != null) {
			logging.printMessage(ILogging.MESSAGE_CATEGORY_INFO, msg);
		} else {
			System.out.println("[Info] " + msg);
		}
	}
	
	private ComponentTemplateHelper helper = new ComponentTemplateHelper();

	/**
	 * Always returning false makes every mapping and every outgoing usage count as crossing a
	 * public part, so all of them are removed.
	 */
	private boolean belongsToSamePublicPart(DevelopmentObject do1, DevelopmentObject do2) {
		// Use always exposed elements for Public Part Generation
		return false;
	}
	
	/**
	 * Follows the mapping chain recursively until it reaches an attribute with no mapping; a
	 * cyclic mapping would recurse without end.
	 */
	private ContextAttribute getRealDataAttribute(ContextAttribute attribute) {
		if (helper.hasMapping(attribute)) {
			return getRealDataAttribute((ContextAttribute)helper.getMapping(attribute).getMappedElement());
		} else {
			return attribute;
		}
	}	

	/*
	 * Sets the original type on the attribute. If the original type is the given
	 * native type, a copy of that native type is created on the attribute instead,
	 * replacing any native type the attribute already has.
	 */
	private void copyOrCloneType(ContextAttribute attribute, DevelopmentObject originType, NativeType originNativeType) throws MetamodelException {
		// A native type is compared by identity; only when the design-time type is that very
		// object is it cloned, because it belongs to the data attribute.
		if (originNativeType != null && originNativeType == originType) {
			JavaNativeType dataNT = (JavaNativeType)originNativeType;
			info("cloning native type " + dataNT.getKey());
			if (attribute.hasNativeType()) {
				info("  removing redundant native type " + attribute.getNativeType().getKey());
				// The attribute's existing native type is deleted first so that it ends up with
				// only the new clone.
				attribute.getNativeType().delete();
			}
			JavaNativeType nt = attribute.createNativeTypeAsJavaNativeType(dataNT.getName());
			nt.setJavaPackage(dataNT.getJavaPackage());
			nt.setArrayDimensions(dataNT.getArrayDimensions());
			attribute.setType(nt);
		} else {
			attribute.setType(originType);			
		}
	}

	private void publish(ContextAttribute attribute) throws MetamodelException {						
		if (helper.hasMapping(attribute)) {
			ContextElementMapping mapping = helper.getMapping(attribute);
			if (!belongsToSamePublicPart(attribute, mapping.getMappedElement())) {		
			    ContextAttribute dataAttribute = getRealDataAttribute(attribute);
			    attribute.setIsInputElement(dataAttribute.getIsInputElement());
			    if (helper.isUnmappedModelAttribute(dataAttribute)) {
			    	if (helper.exposeModelClassProperty(attribute)) {
				    	attribute.setPath(dataAttribute.getPath());
				    	attribute.setReferencedProperty(dataAttribute.getReferencedProperty());
			    	} else {
				    	copyOrCloneType(attribute, helper.getDesignTimeType(dataAttribute), dataAttribute.getReferencedProperty().getNativeType());
			    	}
			    } else if (helper.isUnmappedValueAttribute(dataAttribute) || helper.isCalculatedAttribute(dataAttribute)) {
			      	attribute.setStructureElement(dataAttribute.getStructureElement());
			      	copyOrCloneType(attribute, dataAttribute.getType(), dataAttribute.getNativeType());
			    }
				// The mapping is deleted only after the data attribute's properties have been
				// copied, since resolving them needs the mapping.
				mapping.delete();										
			}
		}
	}
	
	/** 
	 * Publishes a context node. 
	 * Child nodes and attributes are published first.
	 * For a model node, the selection (for collection and selection mappings) and the exposed model class are copied from the data node.
	 * For a value node, the selection (for collection and selection mappings) and the structure are copied from the data node.
	 * The node cardinality, collection type and singleton flag are always copied from the data node. 
	 */ 
	private void publish(AbstractContextNode node) throws MetamodelException {
		// publish child nodes and node attributes
		if (node instanceof ContextNode) {
			// Children and attributes are published before the node's own mapping is removed, so
			// their mapping chains can still be resolved.
			ContextNode contextNode = (ContextNode)node;
			for (int i = 0; i < contextNode.getChildNodeCount(); i++) {
				publish(contextNode.getChildNode(i));
			}
			for (int i = 0; i < contextNode.getAttributeCount(); i++) {
				publish(contextNode.getAttribute(i));
			}			
		}					
		if (helper.hasMapping(node)) {	
			ContextElementMapping mapping = helper.getMapping(node);
			if (!belongsToSamePublicPart(node, mapping.getMappedElement())) {				
				if (helper.isModelNode(node)) {
					ContextNode contextNode = (ContextNode)node;
					//copy all properties from data node
					ContextNode dataNode = helper.getRealDataNode(node); 
					contextNode.setCardinality(dataNode.getCardinality());
					contextNode.setCollectionType(dataNode.getCollectionType());
					contextNode.setSingleton(dataNode.getSingleton());
					// The selection is copied only for collection-and-selection mappings;
					// cardinality, collection type and singleton are always copied.
					if (mapping.getMappingType().equals(ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION)) {
						contextNode.setSelection(dataNode.getSelection());
					}
					if (helper.exposeModelClass(contextNode)) {
						contextNode.setModelClass(dataNode.getModelClass());
					}					
				} else if (helper.isValueNode(node)) {
					ContextNode contextNode = (ContextNode)node;
					//copy all properties from data node
					ContextNode dataNode = helper.getRealDataNode(node); 
					contextNode.setCardinality(dataNode.getCardinality());
					contextNode.setCollectionType(dataNode.getCollectionType());
					contextNode.setSingleton(dataNode.getSingleton());
					if (mapping.getMappingType().equals(ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION)) {
						contextNode.setSelection(dataNode.getSelection());
					}
					contextNode.setStructure(dataNode.getStructure());
				}				
				info("removed internal mapping between " + node.getKey() + " and " + mapping.getMappedElement().getKey());
				mapping.delete(); //remove the mapping
			}
		}
	}
	
	private void publish(Controller controller) throws MetamodelException {
		publish(controller.getContext());
		// remove all outgoing controller usages to controllers in other public parts
		ControllerUsage[] usages = controller.getOutgoingControllerUsages();
		for (int i = 0; i < usages.length; i++) {
			if (!belongsToSamePublicPart(controller, usages[i].getUsedController())) {
				info("removing usage of controller " + (usages[i].getUsedController() == null ? "null" : usages[i].getUsedController().getKey().toString()));
				usages[i].delete();
			}
		}
	}	
		
	private void publishController(Map parameters, String outputPath) {
		try {
			String encoding = (String) parameters.get(CONTEXT_ID_ENCODING);
			Controller controller = (Controller)parameters.get(CONTEXT_ID_CONTROLLER);			
			try {
				// Remove dependent objects from isolated SOM, which belong to other public parts
				publish(controller);
				// The published form is saved first and the changes are then rolled back, so the
				// in-memory controller keeps its mappings and usages.
				saveAs(controller, encoding, outputPath);
			} finally {
				// Rollback also runs when publishing or saving throws; the exception is rethrown
				// unchecked.
				controller.rollbackChanges();
			}
		} catch (MetamodelException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);			
		}
	}
}
