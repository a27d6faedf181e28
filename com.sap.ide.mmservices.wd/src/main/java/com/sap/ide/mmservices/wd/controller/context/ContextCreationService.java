/*
 * Creates and binds the elements of a controller's context model, and hands out one service object
 * per kind of change through static factories. The kinds are the root node, child nodes,
 * attributes, recursion nodes, supply functions, structure and model bindings, context mappings
 * and calculated-attribute providers. Each service checks its preconditions in prepare() and does
 * its work in doExecute(). Composite services delegate sub-steps by building another factory
 * service and passing it to executeService. The element, function, method, mapping or provider a
 * service creates is stored in the shared mCreatedObject field. After execution,
 * getCreatedContextObject() returns it; the binding services never set it, so for them it stays
 * null.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.controller.method.MethodService;
import com.sap.ide.mmservices.wd.internal.TextPoolWD;
import com.sap.ide.mmservices.wdbase.types.CompoundType;

public abstract class ContextCreationService extends ContextService {

	public static ContextCreationService createRootNodeCreationService(Controller controller) {
		return new CreateRootNodeService(controller);
	}
	
	public static ContextCreationService createContextNodeCreationService(ContextNode parent, String name, Class nodeType) {
		return new CreateNodeService(parent, name, nodeType);
	}

	public static ContextCreationService createContextNodeCreationService(ContextNode parent, String name, ModelClass modelClass, Class nodeType) {
		return new CreateNodeService(parent, name, modelClass, nodeType);
	}

	public static ContextCreationService createContextNodeCreationService(ContextNode parent, String name, ModelRelationRole relationRole, Class nodeType) {
		return new CreateNodeService(parent, name, relationRole, nodeType);
	}

	public static ContextCreationService createContextNodeCreationService(ContextNode parent, String name, DtStructure structure, Class nodeType) {
		return new CreateNodeService(parent, name, structure, nodeType);
	}

	public static ContextCreationService createRecursionNodeCreationService(ContextNode parent, String name, ContextNode repeatedNode) {
		return new CreateRecursionNodeService(parent, name, repeatedNode);
	}

	public static ContextCreationService createContextAttributeCreationService(ContextNode parent, String name, Class attributeType) {
		return new CreateAttributeService(parent, name, attributeType);
	}

	public static ContextCreationService createContextAttributeCreationService(ContextNode parent, String name, ModelClassProperty property, Class attributeType) {
		return new CreateAttributeService(parent, name, property, attributeType);
	}

	public static ContextCreationService createContextAttributeCreationService(ContextNode parent, String name, DtStructureElement structureElement, Class attributeType) {
		return new CreateAttributeService(parent, name, structureElement, attributeType);
	}

	public static ContextCreationService createContextAttributeCreationService(ContextNode parent, String name, CompoundType type, Class attributeType) {
		return new CreateAttributeService(parent, name, type, attributeType);
	}

	public static ContextCreationService createStructureBindingCreationService(ContextNode node, DtStructure structure) { 
		return new StructureBindingService(node, structure);
	}
	
	public static ContextCreationService createStructureBindingCreationService(ContextAttribute attribute, DtStructureElement structureElement) { 
		return new StructureBindingService(attribute, structureElement);
	}

	public static ContextCreationService createSupplyFunctionCreationService(ContextNode node, String name) {
		return new CreateSupplyFunctionService(node, name);
	}

	public static ContextCreationService createContextNodeModelBindingService(ContextNode node, ModelClass modelClass) {
		return new ModelBindingService(node, modelClass);
	}

	public static ContextCreationService createContextNodeModelBindingService(ContextNode node, ModelRelationRole modelRelationRole) {
		return new ModelBindingService(node, modelRelationRole);
	}

	public static ContextCreationService createContextAttributeModelBindingService(ContextAttribute attribute, Property modelProperty) {
		// The cast requires modelProperty to be a ModelClassProperty; any other Property
		// implementation fails here with a ClassCastException, before a service is built.
		return new ModelBindingService(attribute, (ModelClassProperty) modelProperty);
	}

	public static ContextCreationService createContextNodeMappingService(ContextNode source, ControllerUsage[] sourceControllerUsages, ContextNode target, ControllerUsage targetControllerUsage, boolean isReverseMappingMode) {
		return new CreateNodeMappingService(source, target, sourceControllerUsages, targetControllerUsage, isReverseMappingMode);
	}

	public static ContextCreationService createRecursionNodeMappingCreationService(ContextRecursionNode source, ControllerUsage[] sourceControllerUsages, ContextRecursionNode target, ControllerUsage targetControllerUsage, boolean isReverseMappingMode) {
		// Recursion-node mappings reuse CreateNodeMappingService. Its doExecute tells the two node
		// kinds apart by instanceof, so no separate mapping class is needed.
		return new CreateNodeMappingService(source, target, sourceControllerUsages, targetControllerUsage, isReverseMappingMode);
	}

	public static ContextCreationService createContextAttributeMappingService(ContextAttribute source, ControllerUsage[] sourceControllerUsages, ContextAttribute target, ControllerUsage targetControllerUsage, boolean isReverseMappingMode) {
		return new CreateAttributeMappingService(source, target, sourceControllerUsages, targetControllerUsage, isReverseMappingMode);
	}

	public static ContextCreationService createCalculatedAttributeMutatorCreationService(CalculatedAttributeProvider provider) {
		return new CreateCalculatedAttributeMethodService(provider, true);
	}

	/**
	 * Private because accessors are only created as a step of
	 * CreateCalculatedAttributeProviderService. Mutators are also exposed publicly.
	 */
	private static ContextCreationService createCalculatedAttributeAccessorCreationService(CalculatedAttributeProvider provider) {
		return new CreateCalculatedAttributeMethodService(provider, false);
	}	
	
	public static ContextCreationService createCalculatedAttributeProviderCreationService(ContextAttribute attribute, ControllerUsage[] usages) {
		return new CreateCalculatedAttributeProviderService(attribute, usages);
	}

	/**
	 * Creates one child node under mParent. Which constructor was used decides what is bound
	 * afterwards: a model class, a relation role, a DDIC-like structure, or nothing. Each optional
	 * field is set by at most one constructor.
	 */
	private static class CreateNodeService extends ContextCreationService {
	
		protected final ContextNode mParent;
		protected final String mName;
		private ModelClass mModelClass;
		private ModelRelationRole mRole;
		private DtStructure mStructure;
		/**
		 * Optional requested node kind; null means no preference, and the value-like fallback is
		 * used.
		 */
		private final Class mType;
	
		private CreateNodeService(ContextNode parent, String name, Class type) {
			// parent.getMDO() is evaluated before any check, so a null parent fails with a
			// NullPointerException rather than the IllegalArgumentException below.
			super(parent.getMDO());
	
			// A null type is accepted. A type that is not ContextNode or a subclass of it is
			// rejected, so later isAssignableFrom tests only ever see node kinds.
			if (type != null && !ContextNode.class.isAssignableFrom(type)) {
				throw new IllegalArgumentException("Type must be a subclass of ContextNode: " + type);
			}
	
			mParent = parent;
			mName = name;
			mType = type;
		}
	
		private CreateNodeService(ContextNode parent, String name, ModelClass modelClass, Class type) {
			this(parent, name, type);
			mModelClass = modelClass;
		}
	
		private CreateNodeService(ContextNode parent, String name, ModelRelationRole role, Class type) {
			this(parent, name, type);
			mRole = role;
		}
	
		private CreateNodeService(ContextNode parent, String name, DtStructure structure, Class type) {
			this(parent, name, type);
			mStructure = structure;
		}
	
		@Override
		protected boolean prepare() {
			// A non-null return from the uniqueness check is the user-facing error text. It is
			// kept via setErrorMessage, and false blocks execution.
			String msg = isUniqueNodeWithinContext(mName, mParent);
			if (msg != null) {
				setErrorMessage(msg);
				return false;
			}
			return true;
		}
	
		@Override
		protected void doExecute() {
			ContextNode newNode;
			// Branch order decides precedence: model class, then relation role, then structure,
			// then the requested mType. For example, a service built with a ModelClass and
			// ContextValueNode.class still takes the first branch and gets a model-like node. The
			// bindings are applied by separate services, only after the node exists.
			if (mModelClass != null) {
				newNode = createModelLikeNode();
				ContextCreationService service = createContextNodeModelBindingService(newNode, mModelClass);
				executeService(service);
			}
	
			else if (mRole != null) {
				newNode = createModelLikeNode();
				ContextCreationService service = createContextNodeModelBindingService(newNode, mRole);
				executeService(service);
			}
	
			else if (mStructure != null) {
				newNode = createValueLikeNode();
				ContextCreationService service = createStructureBindingCreationService(newNode, mStructure);
				executeService(service);
			}
	
			else if (mType != null && ContextModelNode.class.isAssignableFrom(mType)) {
				newNode = createModelLikeNode();
			}
	
			else {
				newNode = createValueLikeNode();
			}
	
			// The node is recorded as the result only after any binding sub-service has run on it.
			setDefaultTypedAccessRequiredValue(newNode);
			
			setCreatedContextObject(newNode);
		}
	
		/**
		 * Falls back to a plain ContextNode unless the parent allows typed elements and mType is a
		 * model node. With mType null, even the model-class branch produces a universal
		 * ContextNode.
		 */
		private final ContextNode createModelLikeNode() {
			try {
				if (!supportsOnlyUniversalElements(mParent) && mType != null && ContextModelNode.class.isAssignableFrom(mType)) {
					return mParent.createChildNodeAsContextModelNode(mName);
				} else {
					return mParent.createChildNodeAsContextNode(mName);
				}
			} catch (CreateException e) {
				// The metamodel's checked CreateException is rethrown unchecked, so doExecute
				// needs no throws clause.
				throw new MMServiceException(CreateNodeService.class, "createModelLikeNode", "Error creating Context node " + mName, e);
			}
		}
	
		/**
		 * Same fallback rule as createModelLikeNode, but a typed node is created only for
		 * ContextValueNode kinds.
		 */
		private final ContextNode createValueLikeNode() {
			try {
				if (!supportsOnlyUniversalElements(mParent) && mType != null && ContextValueNode.class.isAssignableFrom(mType)) {
					return mParent.createChildNodeAsContextValueNode(mName);
				} else {
					return mParent.createChildNodeAsContextNode(mName);
				}
			} catch (CreateException e) {
				throw new MMServiceException(CreateNodeService.class, "createValueLikeNode", "Error creating Context node " + mName, e);
			}
		}

		protected static final void setDefaultTypedAccessRequiredValue(ContextNode node) {
		
		}
	}

	/**
	 * Creates one attribute under mParent. It can be bound to a model property or a structure
	 * element, or typed from a CompoundType or the default type. Unlike CreateNodeService, mKind
	 * is not validated against ContextAttribute.
	 */
	private final static class CreateAttributeService extends ContextCreationService {
		
		private final ContextNode mParent;
		private final String mName;
		private ModelClassProperty mProperty;
		private DtStructureElement mStructureElement;
		private CompoundType mType;
		private final Class mKind;
		
		private CreateAttributeService(ContextNode parent, String name, Class kind) {
			super(parent.getMDO());
			
			mParent = parent;
			mName = name;
			mKind = kind;
		}
	
		private CreateAttributeService(ContextNode parent, String name, ModelClassProperty property, Class kind) {
			this(parent, name, kind);
			mProperty = property;
		}
	
		private CreateAttributeService(ContextNode parent, String name, DtStructureElement structureElement, Class kind) {
			this(parent, name, kind);
			mStructureElement = structureElement;
		}
	
		private CreateAttributeService(ContextNode parent, String name, CompoundType type, Class kind) {
			this(parent, name, kind);
			mType = type;
		}
	
		@Override
		protected boolean prepare() {
			// Uniqueness is checked among the siblings inside mParent, not across the whole
			// context as for nodes.
			String msg = isUniqueWithinNode(mName, mParent);
			if (msg != null) {
				setErrorMessage(msg);
				return false;
			}
	
			return true;
		}
	
		@Override
		protected void doExecute() {
			ContextAttribute attribute;
			// The effective kind may differ from mKind, because getAttributeType can override it
			// from the parent. It is only consulted in the final else branch.
			Class attKind = getAttributeType();
			if (mProperty != null) {
				attribute = createModelLikeAttribute();
				ContextCreationService service = createContextAttributeModelBindingService(attribute, mProperty);
				executeService(service);
			} else if (mStructureElement != null) {
				attribute = createValueLikeAttribute();
				ContextCreationService service = createStructureBindingCreationService(attribute, mStructureElement);
				executeService(service);
			} else {
				// Only value-like attributes get an explicit type here. A model-like attribute
				// without a property is left untyped by this method.
				if (attKind != null && ContextModelAttribute.class.isAssignableFrom(attKind)) {
					attribute = createModelLikeAttribute();
				} else {
					attribute = createValueLikeAttribute();
					ContextService setTypeService;
					// A given CompoundType wins; otherwise the default type service assigns the
					// type.
					if (mType != null) {
						setTypeService = createSetTypeService(attribute, mType);
					} else {
						setTypeService = createSetDefaultTypeService(attribute);
					}
					executeService(setTypeService);
				}
			}
			// An attribute created under an input-element node becomes an input element too. The
			// flag is never cleared here, so it is only propagated, not reset.
			if(mParent.getIsInputElement()){
				attribute.setIsInputElement(true);
			}
			setCreatedContextObject(attribute);
		}
		
		/**
		 * Derives the kind from the parent first. A universal parent forces ContextAttribute, and
		 * a value node whose parent is not the MDO forces ContextValueAttribute. Only otherwise is
		 * the caller's mKind used. Example: requesting ContextModelAttribute.class under a nested
		 * value node yields ContextValueAttribute.class.
		 */
		private Class getAttributeType(){
			Class type;
			if(isUniversalElement(mParent)){
				type = ContextAttribute.class;
			}else{			
				if(isValueNode(mParent) && !(mParent.getParent().isMDO())){
					type = ContextValueAttribute.class;
				}else{
					type = mKind;
				}
			}
			return type;
		}
		
		private final ContextAttribute createModelLikeAttribute() {
			Class type = getAttributeType();
			try {
				// Recomputes the kind rather than taking mKind, so the parent-based override also
				// decides whether a typed model attribute or a universal one is created.
				if (!supportsOnlyUniversalElements(mParent) && type!= null && ContextModelAttribute.class.isAssignableFrom(type)) {
					return mParent.createAttributeAsContextModelAttribute(mName);
				} else {
					return mParent.createAttributeAsContextAttribute(mName);
				}
			} catch (CreateException e) {
				throw new MMServiceException(CreateNodeService.class, "createModelLikeAttribute", "Error creating Context attribute " + mName, e);
			}
		}
	
		private final ContextAttribute createValueLikeAttribute() {
			Class type = getAttributeType();
			try {
				// A typed value attribute is created only when the effective kind is a
				// ContextValueAttribute; otherwise the universal ContextAttribute is used.
				if (!supportsOnlyUniversalElements(mParent) && type != null && ContextValueAttribute.class.isAssignableFrom(type)) {
					return mParent.createAttributeAsContextValueAttribute(mName);
				} else {
					return mParent.createAttributeAsContextAttribute(mName);
				}
			} catch (CreateException e) {
				throw new MMServiceException(CreateNodeService.class, "createValueLikeAttribute", "Error creating Context attribute " + mName, e);
			}
		}
	}

	/**
	 * Creates the controller's root context node, always named "Context".
	 */
	private final static class CreateRootNodeService extends ContextCreationService {
		
		private final Controller mController;
		
		private CreateRootNodeService(Controller controller) {
			super(controller);
			mController = controller;
		}
	
		@Override
		protected boolean prepare() {
			// Refuses silently when the controller already has a context, so a second root is
			// never created.
			return !mController.hasContext();
		}
	
		@Override
		protected void doExecute() {
			try {
				// Controllers that allow only universal elements get a plain ContextNode root; all
				// others get a value node.
				ContextNode context = (supportsOnlyUniversalElements(mController)) ? mController.createContextAsContextNode("Context") : mController.createContextAsContextValueNode("Context");
				
				//default settings
				context.setSingleton(true);
				// The root is one singleton instance with exactly one mandatory selection, 1..1
				// for both cardinality and selection.
				context.setSelection(CardinalityEnum._1_1);
				context.setCardinality(CardinalityEnum._1_1);
				setCreatedContextObject(context);
			} catch (CreateException e) {
				throw new MMServiceException(CreateRootNodeService.class, "doExecute", e.getMessage(), e);
			}
		}
	}

	/**
	 * Creates a recursion node under mParent that optionally repeats mRepeatedNode.
	 */
	private final static class CreateRecursionNodeService extends ContextCreationService {
	
		private final ContextNode mRepeatedNode;
		private final ContextNode mParent;
		private final String mName;
	
		private CreateRecursionNodeService(ContextNode parent, String name, ContextNode repeatedNode) {
			super(parent.getMDO());
			
			mParent = parent;
			mName = name;
			mRepeatedNode = repeatedNode;
		}
	
		@Override
		protected boolean prepare() {
			// Any non-null result from the validity check blocks creation. Without a repeated node
			// no check is made, and the node is created unlinked.
			if(mRepeatedNode != null) {
				if(isValidRepeatedNodeForRecursionNodeToCreate(mRepeatedNode, mParent) != null){
					return false;
				}
			}
			return true;
		}
	
		@Override
		protected void doExecute() {
			try {
				ContextRecursionNode element = mParent.createChildNodeAsContextRecursionNode(mName);
	
				// The result is recorded before the repeated node is linked, so the created object
				// is available even when mRepeatedNode is null and the link step is skipped.
				setCreatedContextObject(element);
				
				if(mRepeatedNode != null) {
					element.setRepeatedNode(mRepeatedNode);
				}
			} catch (CreateException e) {
				throw new MMServiceException(CreateRecursionNodeService.class, "doExecute", "Error creating Context element", e);
			}
		}
	}

	/**
	 * Binds a node to a structure, or an attribute to a structure element. Passing null clears the
	 * binding, which the mapping services use. The two constructors each fill only one of mNode
	 * and mAttribute.
	 */
	private final static class StructureBindingService extends ContextCreationService {
	
		private DtStructure mStructure;
		private DtStructureElement mStructureElement;
		private ContextNode mNode;
		private ContextAttribute mAttribute;
	
		private StructureBindingService(ContextNode node, DtStructure structure) {
			super(node.getMDO());
			
			mNode = node;
			mStructure = structure;
		}
	
		private StructureBindingService(ContextAttribute attribute, DtStructureElement structureElement) {
			super(attribute.getMDO());
			
			mAttribute = attribute;
			mStructureElement = structureElement;
		}
	
		@Override
		protected boolean prepare() {
			return true;
		}
	
		@Override
		protected void doExecute() {
			// The attribute case is tested first. Only the attribute constructor sets mAttribute,
			// so this only matters for instances built with an attribute.
			if (mAttribute != null) {
				if (mStructureElement != null) {
					mAttribute.setStructureElement(mStructureElement);
					
					// After the element changes, the attribute is retyped through the set-type
					// service with a null explicit type.
					ContextService service = createSetTypeService(mAttribute, null);
					executeService(service);
				} else {
					mAttribute.setStructureElement(null);
				}
			} else if (mNode != null) {
				// The node case has no null branch, because setStructure(null) itself is the
				// unbinding path.
				mNode.setStructure(mStructure);
			}
		}
	}

	/**
	 * Creates a public supply function on the controller and attaches it to mNode, replacing any
	 * function the node already has.
	 */
	private final static class CreateSupplyFunctionService extends ContextCreationService {
	
		private final ContextNode mNode;
		private final String mName;
	
		private CreateSupplyFunctionService(ContextNode node, String name) {
			super(node.getMDO());
			
			mNode = node;
			mName = name;
		}
	
		@Override
		protected boolean prepare() {
			return true;
		}
	
		@Override
		protected void doExecute() {
			SupplyFunction newFunction = null;
			// The old function is deleted first. If that fails, an exception is thrown and no new
			// function is created, so the node never ends up with the replacement half-installed.
			if (mNode.hasSupplyFunction()) {
				try {
					mNode.getSupplyFunction().delete();
				} catch (DeleteException e) {
					throw new MMServiceException(CreateSupplyFunctionService.class, "execute", "Failed to delete old supply function", e);
				}
			}
	
			try {
				newFunction = getController().createSupplyFunction(mName);
				newFunction.setVisibility(VisibilityEnum.PUBLIC);
				mNode.setSupplyFunction(newFunction);
				setCreatedContextObject(newFunction);
			} catch (CreateException e) {
				throw new MMServiceException(CreateSupplyFunctionService.class, "execute", "Failed to create supply function " + mName, e);
			}
		}
	}

	/**
	 * Binds a node to a model class or relation role, or an attribute to a model class property.
	 * Exactly one of the three constructor pairs is filled; anything else reaches the final else
	 * and throws.
	 */
	private final static class ModelBindingService extends ContextCreationService {
	
		private ContextNode mNode;
		private ContextAttribute mAttribute;
		private ModelClass mModelClass;
		private ModelRelationRole mRole;
		private ModelClassProperty mProperty;
	
		private ModelBindingService(ContextNode node, ModelClass modelClass) {
			super(node.getMDO());
			
			mNode = node;
			mModelClass = modelClass;
		}
	
		private ModelBindingService(ContextNode node, ModelRelationRole role) {
			super(node.getMDO());
			
			mNode = node;
			mRole = role;
		}
	
		private ModelBindingService(ContextAttribute attribute, ModelClassProperty property) {
			super(attribute.getMDO());
			
			mAttribute = attribute;
			mProperty = property;
		}
	
		@Override
		protected boolean prepare() {
			return true;
		}
		
		@Override
		protected void doExecute() {
			if (mNode != null && mModelClass != null) {
				//if the modelclass is already contained in a mapping source, it has to be removed
				ContextElement mappedElement = getMappedElement(mNode, getOutgoingControllerUsages(mNode));
				if(mappedElement instanceof ContextNode) {
					ModelClass existingClass = getModelClass((ContextNode)mappedElement);
					if(existingClass != null && existingClass.equals(mModelClass)) {
						mNode.setModelClass(null);
						return;
					}
				}
				// A direct model class and a supplying relation role are exclusive here: any
				// existing role is removed before the class is set.
				if (mNode.hasSupplyingRelationRole()) {
					mNode.setSupplyingRelationRole(null);
				}
	
				mNode.setModelClass(mModelClass);
			}
	
			else if (mNode != null && mRole != null) {
				CardinalityEnum cardinality = mRole.getCardinality();
				CardinalityEnum selection = mNode.getSelection();
	
				ModelClass targetModelClass = mRole.getModelClass();
				
				// Node cardinality always follows the relation role's cardinality.
				mNode.setCardinality(cardinality);
				
				// The selection is corrected only when it is no longer valid for the new
				// cardinality and was a mandatory one, 1..1 or 1..N. It then becomes 1..1. An
				// invalid optional selection, or a null selection, is left unchanged.
				if (!isValidSelectionCardinality(selection, cardinality) && selection != null 
						&& (selection.equals(CardinalityEnum._1_1) || selection.equals(CardinalityEnum._1_N))) {
					mNode.setSelection(CardinalityEnum._1_1);
				}
	
				// The role is kept as supplying role only if it is valid for this node; otherwise
				// any previous supplying role is cleared. In both cases the node is still typed
				// with the role's target model class below.
				if (isValidSupplyingRelationRole(mNode, mRole)) {
					mNode.setSupplyingRelationRole(mRole);
				} else if (mNode.hasSupplyingRelationRole()) {				
					mNode.setSupplyingRelationRole(null);
				}
	
				mNode.setModelClass(targetModelClass);
			}
	
			else if (mAttribute != null && mProperty != null) {
				mAttribute.setReferencedProperty(mProperty);
				// The attribute's read-only flag is copied from the property at bind time; later
				// changes to the property are not reflected here.
				mAttribute.setReadOnly(mProperty.getReadonly());
			}
	
			else {
				throw new MMServiceException(this.getClass(), "execute","Unknow argument configuration");
			}
		}
	}

	/**
	 * Creates the accessor ("get") or mutator ("set") method of a calculated-attribute provider
	 * under a name not yet used by the controller.
	 */
	private final static class CreateCalculatedAttributeMethodService extends ContextCreationService {
		
		private final boolean mCreateMutator;
		private final CalculatedAttributeProvider mProvider;
		
		private CreateCalculatedAttributeMethodService(CalculatedAttributeProvider provider, boolean createMutator) {
			super(provider.getController());
	
			mProvider = provider;
			mCreateMutator = createMutator;
		}
	
		@Override
		protected boolean prepare() {
			return true;
		}
		
		@Override
		protected void doExecute() {
			try {
				String prefix = (mCreateMutator) ? "set" : "get";
				String name = prefix+toFirstCharCapitalized(mProvider.getName());
				Controller controller = getController();
				// When the base name is taken, the smallest numeric suffix starting at 1 that is
				// free is appended. Example: provider "total" with getTotal and getTotal1 existing
				// gives getTotal2. When the base name is free, no suffix is added.
				if (MethodService.procedureExists(controller, name)) {
					int i;
					for (i = 1; i < Integer.MAX_VALUE; i++) {
						if (!MethodService.procedureExists(controller, name + i)) {
							break;
						}
					}
					name += i;
				}
				CalculatedAttributeMethod newMethod = (mCreateMutator) ? mProvider.createMutator(name) : mProvider.createAccessor(name);
				setCreatedContextObject(newMethod);
			} catch (CreateException e) {
				throw new MMServiceException(this.getClass(), "execute", "Error creating accessor/mutator '" + mProvider.getName() + "' for calculated attribute", e);
			}
		}
	}

	/**
	 * Creates a calculated-attribute provider for mAttribute, then its methods: always an
	 * accessor, and a mutator only when the attribute is writable.
	 */
	private final static class CreateCalculatedAttributeProviderService extends ContextCreationService {
		
		private final ContextAttribute mAttribute;
		private final ControllerUsage[] mUsages;
		
		private CreateCalculatedAttributeProviderService(ContextAttribute attribute, ControllerUsage[] usages) {
			super(attribute.getMDO());
			
			mAttribute = attribute;
			mUsages = usages;
		}
	
		@Override
		protected boolean prepare() {
			// The provider is created only for attributes that qualify as calculated under the
			// given usages.
			return isCalculatedRelevantAttribute(mAttribute, mUsages);
		}
		
		@Override
		protected void doExecute() {
			Controller controller = getController();
	        // The provider name is made unique within the controller before creation, so
	        // createCalculatedAttributeProvider is not handed a duplicate.
	        String name = getUniqueCalculatedAttributeProviderName(controller, mAttribute, null, null);
	        try {
	        	CalculatedAttributeProvider provider = controller.createCalculatedAttributeProvider(name);
	        	provider.setAttribute(mAttribute);
	        	
	        	ContextCreationService createAccessorService = createCalculatedAttributeAccessorCreationService(provider);
	        	// The method services need the provider already linked to its attribute, which is
	        	// why setAttribute runs first.
	        	executeService(createAccessorService);
	        	if(!mAttribute.getReadOnly()) {
		    		ContextCreationService createMutatorService = createCalculatedAttributeMutatorCreationService(provider);
			        executeService(createMutatorService);
		    	} 
	        	
	        	// The provider, not its methods, is this service's result; the sub-services record
	        	// their own methods.
	        	setCreatedContextObject(provider);
	        } catch (CreateException e) {
	        	throw new MMServiceException(this.getClass(), "execute", "Error creating calculated attribute provider", e);
	        }
		}
	}

	/**
	 * Base class for mapping a source element onto a target element through the target's
	 * controller usage. Subclasses call super.doExecute() first and then adjust the source.
	 */
	private static abstract class CreateMappingService extends ContextCreationService {
	
		protected final ContextElement mSource;
		protected final ContextElement mTarget;
		protected final ControllerUsage[] mUsages;
		protected final ControllerUsage mTargetUsage;
		protected final boolean mIsReverseMapping;
	
		private CreateMappingService(ContextElement source, ContextElement target, ControllerUsage[] usages, ControllerUsage targetUsage, boolean isReverseMapping) {
			// The object modified is derived from the target usage, because the mapping is stored
			// on that usage, not on the source element.
			super(getMDOToModifyMapping(targetUsage));
			
			mSource = source;
			mTarget = target;
			mUsages = usages;
			mTargetUsage = targetUsage;
			mIsReverseMapping = isReverseMapping;
		}
	
		@Override
		protected boolean prepare() {
			// Input elements may only be reverse-mapped, and non-input elements only normally
			// mapped. Each mismatch is refused with its own pooled message.
			boolean isInputElement = mSource.getIsInputElement();
			if (isInputElement && !mIsReverseMapping) {
				setErrorMessage(TextPoolWD.getInstance().getText(113));
				return false;
			} else if (!isInputElement && mIsReverseMapping) {
				setErrorMessage(TextPoolWD.getInstance().getText(114));
				return false;
			}
	
			return true;
		}
	
		@Override
		protected void doExecute() {
			// Runs a mapping deletion for the source over mUsages first, so a re-mapped element
			// does not keep an earlier mapping next to the new one.
			ContextDeletionService deleteMappingService = ContextDeletionService.createMappingDeletionService(mSource, mUsages, false, false);
			executeService(deleteMappingService);
	
			ContextElementMapping mapping = createContextMapping();
			mapping.setOwnElement(mSource);
			mapping.setMappedElement(mTarget);
			setCreatedContextObject(mapping);
		}
	
		/**
		 * Names are sequential numbers taken from the usage's last mapping. Example: last name "7"
		 * gives "8". A last name containing any non-digit, such as "m3", gives "1", as does a
		 * usage with no mappings.
		 */
		private static String createMappingName(ControllerUsage usage) {
			String name = "1";
			if (usage.getContextMappingCount() > 0) {
				ContextElementMapping mapping = usage.getContextMapping(usage.getContextMappingCount() - 1);
				String previousIdx = mapping.getName();
				for (int i = 0; i < previousIdx.length(); i++) {
					if (!Character.isDigit(previousIdx.charAt(i))) {
						previousIdx = null;
						break;
					}
				}
				if (previousIdx != null) {
					int idx = Integer.valueOf(previousIdx);
					idx++;
					name = String.valueOf(idx);
				}
				
				return name;
			}
			return name;
		}
	
		private final ContextElementMapping createContextMapping() {
			String mappingName = CreateMappingService.createMappingName(mTargetUsage);
			ContextElementMapping mapping = null;
			try {
				// Passing the current count as the index appends the new mapping after all
				// existing ones, which keeps the last mapping as the one createMappingName reads
				// next time.
				mapping = mTargetUsage.createContextMapping(mappingName, mTargetUsage.getContextMappingCount());
				return mapping;
			} catch (CreateException e) {
				throw new MMServiceException(CreateMappingService.class, "createContextMapping", "Failed to create context mapping " + mappingName, e);
			}
		}
	}

	/**
	 * Maps nodes or recursion nodes. For a normal mapping the source is aligned with the target; a
	 * reverse mapping only creates the mapping and sets its type.
	 */
	private final static class CreateNodeMappingService extends CreateMappingService {
	
		private CreateNodeMappingService(AbstractContextNode source, AbstractContextNode target, ControllerUsage[] usages, ControllerUsage targetUsage, boolean isReverseMapping) {
			super(source, target, usages, targetUsage, isReverseMapping);
		}
	
		@Override
		protected void doExecute() {
			super.doExecute();
	
			// The mapping created by super.doExecute() is read back through the shared
			// created-object field.
			ContextElementMapping mapping = (ContextElementMapping) getCreatedContextObject();
			AbstractContextNode source = (AbstractContextNode)mSource;
			AbstractContextNode target = (AbstractContextNode)mTarget;
			// Node mappings always carry both the collection and the selection.
			ContextService typeService = createSetMappingTypeService(mapping, ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION);
			executeService(typeService);

			if (!mIsReverseMapping) {
				if( source instanceof ContextNode && target instanceof ContextNode ) {
					ContextNode sourceNode = (ContextNode) source;
					ContextNode targetNode = (ContextNode) target;
					// A source directly under the MDO is forced to be a singleton; any other
					// source copies the target's singleton setting.
					if(sourceNode.getParent().isMDO()){
						sourceNode.setSingleton(true);
					}
					else {
						sourceNode.setSingleton(getSingleton(targetNode));
					}
				
					
					ContextService service = createSetCardinalityAndSelectionService(sourceNode);
					// Unlike the other sub-steps, this one runs only if it reports it can execute,
					// so a refused cardinality update does not abort the mapping.
					if(service.canExecute()) {
						service.execute();
					}
					
					sourceNode.setInitializeLeadSelection(getInititializeLeadSelection(targetNode));	
					
	
					//delete model class if target has it but source doesn't need it so			
					if (clearModelClass(sourceNode, targetNode)) {
						sourceNode.setModelClass(null);
					}
	
					if(clearSupplyingRelationRole(sourceNode, targetNode)) {
						sourceNode.setSupplyingRelationRole(null);
					}
	
					//delete structure
					ContextCreationService structureBindingService = createStructureBindingCreationService(sourceNode, null);
					executeService(structureBindingService);
				}
				else if( source instanceof ContextRecursionNode && target instanceof ContextRecursionNode ) {
					ContextRecursionNode sourceNode = (ContextRecursionNode) source;
					// A mapped recursion node takes its content from the mapping, so its own
					// repeated-node link is removed.
					sourceNode.setRepeatedNode(null);
				}
				else {
					// Mixed pairs, such as a node mapped to a recursion node, are rejected.
					throw new MMServiceException(CreateNodeMappingService.class, "doExecute", Messages.getString("MMWDServices.ContextCreationService.Error.UnknownCombMappingParticipants_XMSG", new String[]{source.toString(), target.toString()}));
				}
				
			}
		}
	
		/**
		 * The source's model class is dropped only when the target has one, and the target's
		 * origin class is either unknown or equal to the source's class. Otherwise the source
		 * keeps its class.
		 */
		private boolean clearModelClass(ContextNode source, ContextNode target) {
			if (!target.hasModelClass()) {
				return false;
			}
			
			ModelClass origin = getOriginGenericModelClass(target, false);
			return (origin == null || origin.equals(getModelClass(source)));
			
		}
		
		/**
		 * True only when the source has a supplying role that no longer passes the validity check.
		 */
		private boolean clearSupplyingRelationRole(ContextNode source, ContextNode target){
			ModelRelationRole role = source.getSupplyingRelationRole(); 
			return (role != null && !isValidSupplyingRelationRole(source, role));
		}
	}
	/**
	 * Maps one attribute onto another. For a normal mapping the source loses its own bindings and
	 * takes the target's read-only flag and type.
	 */
	private final static class CreateAttributeMappingService extends CreateMappingService {
	
	    private CreateAttributeMappingService(ContextAttribute source, ContextAttribute target, ControllerUsage[] usages, ControllerUsage targetUsage, boolean isReverseMapping) {
	        super(source, target, usages, targetUsage, isReverseMapping);
	    }
	
	    @Override
	    protected void doExecute() {
	        super.doExecute();
	
	        ContextElementMapping mapping = (ContextElementMapping) getCreatedContextObject();
	        ContextAttribute source = (ContextAttribute) mSource;
	        ContextAttribute target = (ContextAttribute) mTarget;
			// Attribute mappings have no collection or selection part, so the type is
			// NOT_APPLICABLE.
			ContextService typeService = createSetMappingTypeService(mapping, ContextElementMappingTypeEnum.NOT_APPLICABLE);
			executeService(typeService);
	
	        if (!mIsReverseMapping) {
	        	// A mapped attribute is no longer calculated locally, so its provider is deleted.
	        	// A failed delete aborts the rest of the alignment.
	        	if(source.hasCalculatedAttributeProvider()){
	        		CalculatedAttributeProvider mCalculatedAttributeProvider = source.getCalculatedAttributeProvider();
	        		if(mCalculatedAttributeProvider != null){
						try {
							mCalculatedAttributeProvider.delete();
						} catch (DeleteException e) {
							throw new MMServiceException(CreateMappingService.class,"DeleteException","Failed to delete CalculatedAttributeProvider method for attribte" + source.getName(), e);
						}
					}
				}
	    		
	        	source.setReadOnly(target.getReadOnly());
	            // The model property binding is removed; the value now comes through the mapping.
	            source.setReferencedProperty(null);
	
	            //delete structure
	            ContextCreationService structureBindingService = createStructureBindingCreationService(source, null);
	            executeService(structureBindingService);
	            
	            // Source has now to be of type target
	    		ContextService setTypeService = createSetTypeService(source, null);
	    		executeService(setTypeService);
	        }
	    }
	}
	
	/**
	 * Result of the last execution: the element, function, method, mapping or provider created. It
	 * stays null until a subclass records one, and the binding services never do.
	 */
	private DevelopmentObject mCreatedObject;

	protected ContextCreationService(MainDevelopmentObject mdoToModify) {
		super(mdoToModify);
	}
	
	protected final void setCreatedContextObject(DevelopmentObject createdObject) {
		mCreatedObject = createdObject;
	}
	
	public DevelopmentObject getCreatedContextObject() {
		return mCreatedObject;
	}
}
