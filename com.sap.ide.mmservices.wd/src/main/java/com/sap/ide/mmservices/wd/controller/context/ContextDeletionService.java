/*
 * Removes Web Dynpro context elements and the bindings that hang off them: whole nodes or
 * attributes, model bindings, structure bindings and context mappings. Static factory methods pick
 * one of the nested service classes and hand it back as a ContextDeletionService, and each class
 * supplies prepare and doExecute for the inherited service flow. Node deletion walks down through
 * attributes and child nodes, then removes the node's supply function, its mapping, its view
 * context bindings and finally the node itself. Mapping deletion gathers mappings in a set that
 * child-node services share with their parent, and the top-level service deletes them all at the
 * end.
 */
package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Both constructors are private, so only the nested services below can extend this class, and
 * callers reach them through the static factories.
 */
public abstract class ContextDeletionService extends ContextService
{	
	public static ContextDeletionService createNodeDeletionService(final AbstractContextNode node,
			final ControllerUsage[] controllerUsages)
	{
		return new DeleteNodeService(node, controllerUsages);
	}
	
	public static ContextDeletionService createAttributeDeletionService(final ContextAttribute attribute,
			final ControllerUsage[] controllerUsages)
	{
		return new DeleteAttributeService(attribute, controllerUsages);
	}
	
	/**
	 * Dispatches on the runtime type. Anything that is not an AbstractContextNode is cast to
	 * ContextAttribute, so any other ContextElement subtype fails with a ClassCastException.
	 */
	public static ContextDeletionService createElementDeletionService(final ContextElement element,
			final ControllerUsage[] controllerUsages)
	{
		if(element instanceof AbstractContextNode)
		{
			return new DeleteNodeService((AbstractContextNode)element, controllerUsages);			
		}
		else
		{
			return new DeleteAttributeService((ContextAttribute)element, controllerUsages);				
		}
	}

	/**
	 * With recursiveDeleteModelBindings false, child nodes keep their model class and only lose
	 * their supplying relation role. With true, each child gets its own model binding deletion.
	 */
	public static ContextDeletionService createModelBindingDeletionService(final ContextElement element,
			final boolean recursiveDeleteModelBindings)
	{
		return new DeleteModelBindingService(element, recursiveDeleteModelBindings);
	}
	
	public static ContextDeletionService createMappingDeletionService(final ContextElement element,
			final ControllerUsage[] controllerUsages, final boolean refactor,
			final boolean recursiveDeleteMapping)
	{
		// The mapping may be null when the element has none for these usages; DeleteMappingService
		// then skips the per-mapping work and only recurses.
		final ContextElementMapping mapping = ContextService.getMapping(element, controllerUsages);
		// A fresh set makes this a top-level service: it keeps the default delete flag and deletes
		// every mapping it collects.
		return new DeleteMappingService(mapping, element, controllerUsages, refactor, recursiveDeleteMapping,
				new HashSet<ContextElementMapping>());
	}
	
	public static ContextDeletionService createMappingDeletionService(final ContextElementMapping mappingToDelete,
			final boolean refactor, final boolean recursiveDeleteMapping)
	{
		// The element comes from the mapping's own element and the usages from that mapping's
		// outgoing controller usages, so the constructor's owner check passes by construction.
		return new DeleteMappingService(mappingToDelete, mappingToDelete.getOwnElement(), getOutgoingControllerUsages(mappingToDelete),
				refactor, recursiveDeleteMapping, new HashSet<ContextElementMapping>());	
	}
		
    /**
     * Create a service to delete the mappings from the context elements of a certain controller 
     * for a certain controller usage.
     * 
     * If the controller usage belongs to a controller, the mappings of the controller's context
     * are deleted recursively and the elements are refactored.
     * If it belongs to a component controller usage, the mappings of the used component
     * controller's context are deleted recursively without refactoring.
     * @return ContextDeletionService which will perform the above actions.
     */
	public static ContextDeletionService createMappingsDeletionService(final ControllerUsage controllerUsage) 
	{
		// Wraps the single usage so the mapping lookup only considers mappings through this usage.
		final ControllerUsage[] usages = new ControllerUsage[] {controllerUsage};
		
		final DevelopmentObject parent = controllerUsage.getParent();
		if(parent instanceof Controller)
		{
			final ContextNode context = ((Controller)parent).getContext();
			return ContextDeletionService.createMappingDeletionService(context, usages, true, true);			
		}
		else if(parent instanceof ComponentControllerUsage)
		{
			final ComponentControllerUsage compContrUsage = (ComponentControllerUsage)parent;
			final ContextNode context = compContrUsage.getUsedComponentController().getContext();
			// Refactoring is switched off here because DeleteMappingService rejects refactoring
			// when the first usage's parent is a ComponentControllerUsage.
			return ContextDeletionService.createMappingDeletionService(context, usages, false, true);	
		}
		
		// Reached for any other parent type, and also for a null parent, since instanceof is false
		// for null.
		throw new MMServiceException(ContextDeletionService.class,
				"createMappingsDeletionService",
				"Unknown parent of controller usage: " + parent);
	}
	
	public static ContextDeletionService createStructureBindingDeletionService(ContextNode node)
	{
		return new DeleteStructureBindingService(node);
	}
	
	public static ContextDeletionService createStructureBindingDeletionService(ContextAttribute attribute)
	{
		return new DeleteStructureBindingService(attribute);
	}
	
	private static final class DeleteStructureBindingService extends ContextDeletionService
	{
	
		private final ContextElement mElement;
		
		private DeleteStructureBindingService(final ContextElement element)
		{
			// Only the element's own main development object is registered as the object to
			// modify.
			super(element.getMDO());
			if(!(element instanceof ContextNode) && !(element instanceof ContextAttribute))
			{
				throw new MMServiceException(DeleteStructureBindingService.class, "<init>",
						"Illegal element type. Only ContextNodes and ContextAttributes are valid: " +
						element);
			}
			mElement = element;
		}
		
		@Override
		protected boolean prepare() 
		{
			// Returns false when the node has no structure or the attribute has no structure
			// element, so the service has nothing to remove.
			if(mElement instanceof ContextNode)
			{
				if(!((ContextNode)mElement).hasStructure())
				{
					return false;
				}
			}
			else if(mElement instanceof ContextAttribute)
			{
				if(!((ContextAttribute)mElement).hasStructureElement())
				{
					return false;
				}
			}
			return true;
		}

		@Override
		protected void doExecute() 
		{
			if(mElement instanceof ContextNode)
			{
				final ContextNode node = (ContextNode)mElement;
				// Repeats the prepare check so that a direct call to doExecute on an unbound node
				// does nothing.
				if(node ==  null || !node.hasStructure())
				{
					return;
				}
				
				// Each attribute loses its structure element binding first, through a nested
				// service per attribute, before the node's structure is cleared.
				final ContextAttribute[] attributes = node.getAttributes();
				ContextDeletionService deleteBindingSevice = null;
				for(int i = 0; i < attributes.length; i++)
				{
					final ContextAttribute attribute = attributes[i];
					deleteBindingSevice = createStructureBindingDeletionService(attribute);
					if(deleteBindingSevice.canExecute())
					{
						deleteBindingSevice.execute();
					}	
				}
					
				node.setStructure(null);
			}
			else if(mElement instanceof ContextAttribute)
			{
				final ContextAttribute attribute = (ContextAttribute)mElement;
				if(attribute.hasStructureElement())
				{
					final DtStructureElement structureElement =
						(DtStructureElement)attribute.getStructureElement();
					if(structureElement != null)
					{
						// Keeps the attribute typed after unbinding: the scalar type obtained from
						// the structure element is set as the attribute's own type before the
						// structure element reference is dropped.
						final DtScalarType type =
							TypeService.getType(structureElement, false);
						if(type != null)
						{
							final ContextService service = createSetTypeService(attribute,
									new CompoundType(type));
							executeService(service);
						}
					}
					attribute.setStructureElement(null);				
				}
				// Fallback for an attribute still without a type, for example when the structure
				// element was null or yielded no scalar type.
				if(!attribute.hasType())
				{
					final ContextService service = createSetDefaultTypeService(attribute);
					executeService(service);
				}
			}
		}		
	}

	private static final class DeleteModelBindingService extends ContextDeletionService
	{
		
		private final ContextElement mElement;
		private final boolean mRecursiveDelete;
		
		private DeleteModelBindingService(final ContextElement element,
				final boolean recursiveDeleteBindings)
		{
			super(element.getMDO());
			mElement = element;
			mRecursiveDelete = recursiveDeleteBindings;
		}
		
		@Override
		protected boolean prepare() 
		{
			// Elements that are themselves model attributes or model nodes never qualify. Others
			// qualify when they have a model class or referenced property, or a dangling one.
			if(!isModelAttribute(mElement) && !isModelNode(mElement))
			{
				if(mElement instanceof ContextNode)
				{
					final ContextNode node = (ContextNode)mElement;
					return node.hasModelClass() || getDanglingModelClass(node, true) != null;
				}
				else if(mElement instanceof ContextAttribute)
				{
					final ContextAttribute attribute = (ContextAttribute)mElement;
					return
						attribute.hasReferencedProperty() ||
						getDanglingModelProperty(attribute, true) != null;
				}
			}
			return false;
		}

		@Override
		protected void doExecute() 
		{
			if(mElement instanceof ContextNode)
			{
				final ContextNode node = (ContextNode)mElement;			
				// The supplying relation role is cleared together with the model class.
				node.setModelClass(null);				
				node.setSupplyingRelationRole(null);
				
				final ContextAttribute[] attributes = node.getAttributes();
				for(int i = 0; i < attributes.length; i++)
				{
					final ContextAttribute attribute = attributes[i];
					final ContextDeletionService service =
						createModelBindingDeletionService(attribute, mRecursiveDelete);
					if(service.canExecute())
					{
						executeService(service);
					}
				}
				final AbstractContextNode[] childNodes = node.getChildNodes();
				for(int i = 0; i < childNodes.length; i++)
				{
					final AbstractContextNode childNode = childNodes[i];
					// Recursive mode runs a full model binding deletion on every child whose
					// canExecute allows it, including recursion nodes if they qualify.
					if(mRecursiveDelete)
					{				
						final ContextDeletionService service =
							createModelBindingDeletionService(childNode, mRecursiveDelete);
						if(service.canExecute())
						{
							executeService(service);						
						}
					}
					else
					{
						// Non-recursive mode touches only ContextNode children and clears just
						// their supplying relation role. Recursion nodes are left as they are.
						if(childNode instanceof ContextNode)
						{
							((ContextNode)childNode).setSupplyingRelationRole(null);
						}
					}
				}			
			}
			else if(mElement instanceof ContextAttribute)
			{
				final ContextAttribute attribute = (ContextAttribute)mElement;
				// Replacement type: a DtSimpleType becomes its built-in scalar type, any other
				// type is kept, and no type at all becomes the default simple type for the
				// attribute.
				DevelopmentObject type =
					getType(attribute, true);
				final DevelopmentObject newType;
				if(type != null)
				{
					if(type instanceof DtSimpleType)
					{
						newType = TypeService.getBuiltInScalarType((DtSimpleType)type);
					}
					else
					{
						newType = type;
					}
				}
				else
				{
					newType = TypeService.getDefaultSimpleType(attribute);
				}
				final ContextService service =
					createSetTypeService(attribute, new CompoundType(newType));
				executeService(service);
				// The property reference is cleared only after the new type has been set, so the
				// attribute is never left without a type source.
				attribute.setReferencedProperty(null);
			}
		}		
	}
	
	private static final class DeleteMappingService extends ContextDeletionService
	{
		
		private final ContextElement mElement;
		private final ControllerUsage[] mUsages;
		private final ContextElementMapping mMapping;
		private final boolean mRefactor;
		private final boolean mRecursiveDeleteMapping;
		/**
		 * Shared with child-node services created in doExecute; the top-level instance owns it and
		 * empties it.
		 */
		private Set<ContextElementMapping> mMappingsToDelete;
		/**
		 * True only for top-level services. Child-node services built in doExecute set it to false
		 * so their mappings wait for the parent.
		 */
		private boolean mDeleteCollectedMappings = true;
		
		private DeleteMappingService(final ContextElementMapping mapping,
									 final ContextElement element,
									 final ControllerUsage[] controllerUsages,
									 final boolean refactor,
									 final boolean recursiveDeleteMapping,
									 final Set<ContextElementMapping> mappingsToDelete)
		{
			// With usages, the object that must change is the one getMDOToModifyMapping returns
			// for the first usage. Without usages, it falls back to the element's own MDO.
			super(controllerUsages.length > 0 ?
					getMDOToModifyMapping(controllerUsages[0]) : element.getMDO());
			if(mapping != null && !element.equals(mapping.getOwnElement()) )
			{
				throw new MMServiceException(DeleteMappingService.class, "<init>",
					"Given element " + element.getName() + " is not the ownElement of the given mapping: " +
					mapping.getOwnElement().getName());
			}
			// Throws when refactor is true, at least one usage is given, and the first usage's
			// parent is a ComponentControllerUsage, which is the reverse-mapping case.
			if(refactor && !(controllerUsages.length <= 0 ||
				!(controllerUsages[0].getParent() instanceof ComponentControllerUsage)))
			{
				throw new MMServiceException(DeleteMappingService.class, "<init>",
					"In reverse mapping case elements must not be refactored");			
			}
			mMapping = mapping;
			mElement = element;
			mUsages = controllerUsages;
			mRefactor = refactor;
			mRecursiveDeleteMapping = recursiveDeleteMapping;
			mMappingsToDelete = mappingsToDelete;
		}

		@Override
		protected boolean prepare() 
		{
			return true;
		}
		
		protected final void doExecute() 
		{
			if(mMapping != null)
			{
				// Refactoring makes the element self-contained: it copies from the mapped side
				// whatever the mapping used to provide, so the element stays usable after the
				// mapping is gone.
				if(mRefactor)
				{			
					//normal controller usage
					if(mMapping.hasMappedElement())
					{
						final ContextElement mappedElement = mMapping.getMappedElement();
						// The origin is found by following the mapped element's own outgoing
						// usages back to where the data is really defined.
						final ContextElement originElement = 
							getOriginContextElement(mappedElement, getOutgoingControllerUsages(mappedElement));
						if(mElement instanceof ContextNode && originElement instanceof ContextNode)
						{
							final ContextNode node = (ContextNode)mElement;
							// Cardinality and singleton come from the origin element, while
							// selection and lead-selection initialisation come from the directly
							// mapped node.
							node.setCardinality(getCardinality((ContextNode)originElement, true));
							node.setSelection(getSelectionCardinality((ContextNode)mappedElement));
							node.setInitializeLeadSelection(getInititializeLeadSelection((ContextNode)mappedElement));
							
							if(isIndependentContextElement(mElement))
							{
								node.setSingleton(true);
							}
							else
							{
								node.setSingleton(getSingleton((ContextNode)originElement, true));
							}
							
							// A model binding takes precedence over a structure binding. The
							// supplying role is set only when isValidSupplyingRelationRole accepts
							// it for this node.
							final ModelClass modelClass = getModelClass(
									(ContextNode)mElement);
							if(modelClass != null)
							{
								node.setModelClass(modelClass);
								final ModelRelationRole supplRole = 
									getSupplyingRelationRole((ContextNode)originElement, true);
								if(isValidSupplyingRelationRole((ContextNode)mElement, supplRole))
								{
									node.setSupplyingRelationRole(supplRole);									
								}
							}
							else if(hasStructureBinding(mappedElement))
							{
								node.setStructure(
									getStructure((ContextNode)mElement));
							}
						}
						else if(mElement instanceof ContextAttribute && originElement instanceof ContextAttribute)
						{
							final ContextAttribute attribute = (ContextAttribute)mElement;
							final ContextAttribute originAttribute = (ContextAttribute)originElement;
							final Property property =
								getReferencedProperty(originAttribute);
							if(property != null)
							{
								attribute.setReferencedProperty(property);
								attribute.setReadOnly(property.getReadonly());
							}
							else if(hasStructureBinding(originAttribute) && !attribute.getParent().getParent().isMDO())
							{
								attribute.setStructureElement(originAttribute.getStructureElement());
							}
							else
							{
								final DevelopmentObject originType =
									ContextService.getType(originAttribute);
								// When the origin has no type, a null CompoundType is passed to
								// the set-type service.
								final CompoundType typeToSet = originType != null ? new CompoundType(originType) : null;
								final ContextService service =
									ContextService.createSetTypeService(attribute,
										typeToSet);
								executeService(service);			
							}
						}
						else if(mElement instanceof ContextRecursionNode && originElement instanceof ContextRecursionNode)
						{
							final ContextRecursionNode recursionNode = (ContextRecursionNode)mElement;
							final ContextNode repeatedNodeCorrespondent =
								getRepeatedNodeCorrespondent(recursionNode, mUsages);
							// If no correspondent is found in the given usages, the recursion node
							// keeps its current repeated node.
							if(repeatedNodeCorrespondent != null)
							{
								recursionNode.setRepeatedNode(repeatedNodeCorrespondent);								
							}				
						}
					}				
					else if(mElement instanceof ContextNode)
					{
						// no mapped element: let the node's cardinality and selection be determined anew
						final ContextNode node = (ContextNode) mElement;
						// Runs only when the service's canExecute allows it.
						final ContextService service = ContextService.createSetCardinalityAndSelectionService(node);
						if(service.canExecute()) {
							service.execute();
						}			
					}
				}
				// Deletion is deferred: the mapping is only collected here, whether or not
				// refactoring happened.
				mMappingsToDelete.add(mMapping);
			}

			if(mRecursiveDeleteMapping && mElement instanceof ContextNode)
			{
				final ContextNode node = (ContextNode)mElement;			
				final ContextAttribute[] attributes = node.getAttributes();
				final AbstractContextNode[] childNodes = node.getChildNodes();
				
				ContextDeletionService deleteAttributeMappingService = null;
				for(int i = 0; i < attributes.length; i++)
				{
					// Attribute mapping services get their own fresh set with the delete flag left
					// true, so each attribute mapping is deleted as soon as its service runs.
					deleteAttributeMappingService =
						createMappingDeletionService(attributes[i], mUsages, mRefactor, mRecursiveDeleteMapping);
					executeService(deleteAttributeMappingService);
				}
				
				ContextDeletionService deleteChildNodeMappingsService = null;
				for(int i = 0; i < childNodes.length; i++)
				{
					// Child-node services share this set. For example, when deleting a root whose
					// child A has a child B, the mappings of A and B land in the root's set and
					// are deleted in the root's loop below.
					final ContextElementMapping mapping = getMapping(childNodes[i], mUsages);
					deleteChildNodeMappingsService = new DeleteMappingService(mapping, childNodes[i],
							mUsages, mRefactor, mRecursiveDeleteMapping, mMappingsToDelete);				
					((DeleteMappingService)deleteChildNodeMappingsService).mDeleteCollectedMappings = false;
					executeService(deleteChildNodeMappingsService);
				}								
			}
			
			final Iterator iter = mMappingsToDelete.iterator();
			// The flag is tested first, so child services skip the loop entirely. iter.remove
			// empties the set as it goes.
			while (mDeleteCollectedMappings && iter.hasNext()) {
				final ContextElementMapping mapping = (ContextElementMapping) iter.next();
				try {
					mapping.delete();
				} catch (DeleteException e) {
					// A failed delete stops the loop, and the mappings not yet deleted stay in the
					// set.
					throw new MMServiceException(getClass(), "execute",
							"Failed to delete mapping for elemement " + mElement.getName(), e);
				}
				iter.remove();
			}
			
			dispose();	
		}		
	}
	
	private static abstract class DeleteElementService extends ContextDeletionService
	{

		protected final ContextElement mElement;
		protected final ControllerUsage[] mUsages;
		/**
		 * Starts with the element's controller and collects the affected MDOs of nested deletions
		 * for getAffectedObjects.
		 */
		protected MDOSet mdos;

		private DeleteElementService(final ContextElement element,
				final ControllerUsage[] usages)
		{
			// The element's MDO must be a Controller; the cast fails otherwise.
			super(getMDOsToModify(element));
			mElement = element;
			mUsages = usages;
			mdos = new MDOSet(((Controller)element.getMDO()));
		}
		
		@Override
		protected boolean prepare() 
		{
			return true;
		}

		protected final void deleteViewElementContextBindings()
		{
			// View context bindings exist only when the controller's view is a View, so other
			// controllers skip this step.
			if(getController().getView() instanceof View)
			{
				final ViewService service =
					ViewService.createContextBindingDeletionService(mElement);
				if(service.canExecute())
				{
					service.execute();
				}
			}
		}
		
		/**
		 * Get the MDOs to modify when deleting the given context element.
		 * 
		 * Besides the element's controller, this includes the MDOs that the
		 * {@link ViewService#createContextBindingDeletionService(ContextElement)} needs to modify
		 * if the controller's view is a {@link View}.
		 */
		protected static MDOSet getMDOsToModify(final ContextElement element)
		{
			final Controller controller = (Controller)element.getMDO();
			final MDOSet mdos = new MDOSet(controller);
			
			if(controller.getView() instanceof View)
			{
				final ViewService service =
					ViewService.createContextBindingDeletionService(element);
				if(service.canExecute())
				{
					// Computed before any deletion runs, so the binding deletion's MDOs are known
					// up front and registered as objects to modify.
					mdos.add(service.getAffectedObjects().getMDOsToModify());
				}
			}			
			return mdos;						
		}
	}
	
	private static final class DeleteNodeService extends DeleteElementService
	{
		
		private DeleteNodeService(final AbstractContextNode node,
				final ControllerUsage[] usages)
		{
			super(node, usages);
		}
		
		protected void doExecute()
		{
			// Order of steps: attributes, child nodes, supply function, the node's own mapping,
			// view bindings, then the node itself, so that nothing still refers to an element
			// after it has been deleted.
			final AbstractContextNode node = (AbstractContextNode)mElement;

			if(node instanceof ContextNode)
			{
				final ContextNode contextNode = (ContextNode)node;
				final ContextAttribute[] attributes = contextNode.getAttributes();
				final AbstractContextNode[] childNodes = contextNode.getChildNodes();

				ContextDeletionService deleteAttributeService = null;
				for(int i = 0; i < attributes.length; i++)
				{
					deleteAttributeService =
						createAttributeDeletionService(attributes[i], mUsages);
					executeService(deleteAttributeService);
					// Each nested deletion's affected MDOs are merged into mdos, so the root
					// deletion reports everything its subtree changed.
					final MDOChangeInfo changeInfo = deleteAttributeService.getAffectedObjects();
					if (changeInfo != null) {
						mdos.add(changeInfo.getAffectedMDOs());
					}
				}
				
				ContextDeletionService deleteChildNodeService = null;
				for(int i = 0; i < childNodes.length; i++)
				{
					deleteChildNodeService =
						createNodeDeletionService(childNodes[i], mUsages);
					executeService(deleteChildNodeService);
					final MDOChangeInfo changeInfo = deleteChildNodeService.getAffectedObjects();
					if (changeInfo != null) {
						mdos.add(changeInfo.getAffectedMDOs());
					}
				}
				
				// Only ContextNode has attributes, children and a supply function here; a
				// recursion node goes straight to mapping and binding removal.
				if(contextNode.hasSupplyFunction())
				{
					try
					{
						contextNode.getSupplyFunction().delete();
					}
					catch(DeleteException e)
					{
						throw new MMServiceException(getClass(), "execute",
								"Failed to delete supply function for node " + mElement.getName(), e);				
					}
				}
			}

			// Non-recursive and without refactoring, because children already removed their own
			// mappings in their deletion services.
			final ContextDeletionService deleteMappingService =
				createMappingDeletionService(mElement, mUsages, false, false);
			executeService(deleteMappingService);
			
			deleteViewElementContextBindings();
			try
			{
				node.delete();
			}
			catch(DeleteException e)
			{
				throw new MMServiceException(ContextDeletionService.class,
						"deleteNode",
						"Failed to delete node " + mElement.getName(), e);
			}
		}
		
		/**
		 * Merges the inherited affected MDOs into mdos, which changes the field on each call, and
		 * reports the whole set as MDOs to modify.
		 */
		public MDOChangeInfo getAffectedObjects()
		{
			mdos.add(super.getAffectedObjects().getAffectedMDOs());
			final MDOChangeInfo changeInfo = new MDOChangeInfo(mdos.getMetamodel());
			changeInfo.getMDOsToModify().add(mdos);
			return changeInfo;
		}
	}
	
	private static final class DeleteAttributeService extends DeleteElementService
	{

		private DeleteAttributeService(final ContextAttribute attribute,
				final ControllerUsage[] usages)
		{
			super(attribute, usages);
		}
		
		/**
		 * Order of steps: the mapping, then the calculated-attribute provider, then the view
		 * bindings, then the attribute itself.
		 */
		protected final void doExecute()
		{
			
			final ContextAttribute attribute = (ContextAttribute)mElement;
			
			final ContextDeletionService deleteMappingService =
				createMappingDeletionService(attribute, mUsages, false, false);
			executeService(deleteMappingService);

			try
			{
				//deleteFormulaProvider
				final CalculatedAttributeProvider provider = 
					attribute.getCalculatedAttributeProvider();
				if(provider != null)
				{
					provider.delete();
					// Clears the reference after the provider object has been deleted.
					attribute.setCalculatedAttributeProvider(null);
				}
				deleteViewElementContextBindings();
				attribute.delete();	
			}
			catch(DeleteException e)
			{
				// Any DeleteException from the provider, the attribute or a nested delete is
				// wrapped, and the attribute's name goes into the message.
				throw new MMServiceException(getClass(), "execute",
						"Failed to delete attribute " + attribute.getName(), e);				
			}
		}
	
	}

	private ContextDeletionService(final MainDevelopmentObject mdoToModify)
	{
		super(mdoToModify);
	}
	
	private ContextDeletionService(final MDOSet mdos)
	{
		super(mdos);
	}
	
}
