package com.sap.ide.mmservices.wd.controller.context;

import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelEnumerationValue;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.EnumProperty;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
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
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.CheckService;
import com.sap.ide.mmservices.core.general.IMMObjectSelectionValidator;
import com.sap.ide.mmservices.core.general.StringComparator;
import com.sap.ide.mmservices.wd.Messages;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerService;
import com.sap.ide.mmservices.wd.controller.method.MethodService;
import com.sap.ide.mmservices.wd.internal.TextPoolWD;
import com.sap.ide.mmservices.wd.intf.InterfaceInheritanceService;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class ContextService extends AbstractMMService
{

	public static IMMObjectSelectionValidator FILTER_CONTEXT_ATTRIBUTES = new FilterContextAttributes();
	public static IMMObjectSelectionValidator FILTER_CONTEXT_NODES = new FilterContextNodes();

	public static final String CONTEXT_ROOT_NAME = "Context"; //$NON-NLS-1$
	public static final String PREFIX_GETTER = "get"; //$NON-NLS-1$
	public static final String PREFIX_SETTER = "set"; //$NON-NLS-1$

	protected static final IMappedElementProvider MAPPED_ELEMENT_PROVIDER = new MappedElementProvider();

	private static final int MINIMAL_CONTROLLER_VERSION_UNIVERSAL_ELEMENTS = 1;

	// ============================== instance variables
	private MDOSet mMDOsToModify;

	// ============================== factory methods
	public static ContextService createSetDefaultTypeService(
			ContextAttribute attribute)
	{
		return new SetTypeForAttributeService(attribute, new CompoundType(TypeService.getDefaultSimpleType(attribute)));
	}

	public static ContextService createSetTypeService(ContextAttribute attribute, CompoundType type)
	{
		return new SetTypeForAttributeService(attribute, type);
	}

	public static ContextService createSetIsInputElementService(
			ContextElement element, boolean isInputElement, ControllerUsage[] usages, boolean isReverseMappingMode)
	{
		return new SetIsInputElementService(element, isInputElement, usages, isReverseMappingMode);
	}

	public static ContextService createSetCardinalityAndSelectionService(ContextNode node)
	{
		return new SetCorrectCardinalitiesService(node);
	}

	public static ContextService createSetMappingTypeService(
			ContextElementMapping mapping, ContextElementMappingTypeEnum type)
	{
		return new SetMappingTypeService(mapping, type);
	}

	// ============================== helper methods
	/**
	 * Checks whether the selection is a flat selection, i.e. whether all
	 * elements have the same parent.
	 */
	public static boolean isFlatSelection(ContextElement[] elements)
	{
		// An empty selection counts as flat.
		if (elements.length > 0) {
			DevelopmentObject parent = elements[0].getParent();
			for (int i = 1; i < elements.length; i++) {
				if (!elements[i].getParent().equals(parent)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Checks if the singleton value of the node is valid.
	 * 
	 * Current behavior: false only if the node is not a singleton and is
	 *  an independent context element.
	 */
	public static boolean isValidSingletonValue(ContextNode node)
	{
		return isValidSingletonValue(node, node.getIsInputElement());
	}

	/**
	 * Checks if the singleton value of the node (or of its origin node if
	 * isOrigin is false) is valid.
	 * 
	 * Current behavior: false only if the node is not a singleton and is
	 *  an independent context element.
	 */
	public static boolean isValidSingletonValue(ContextNode node, boolean isOrigin)
	{
		if(!isOrigin)
		{
			// A non-origin node is replaced by its origin so the check applies to the node that
			// actually carries the data.
			ContextElement contextOrigin = getOriginContextElement(
				node, getOutgoingControllerUsages(node));
			if (contextOrigin instanceof ContextNode)
			{
				node = (ContextNode)contextOrigin;
			}
		}
		// Only direct children of the root context must be singletons; deeper nodes are always
		// valid.
		if (! node.getSingleton() && isIndependentContextElement(node))
		{
			return false;
		}

		return true;
	}

	/**
	 * Check if the given relation role is valid, i.e. if the parent node matches 
	 * the relevant relation role.
	 */
	public static boolean isValidSupplyingRelationRole(ContextNode node, ModelRelationRole role)
	{
		return isValidSupplyingRelationRoleForParent(node.getParentNode(), role);
	}

	/**
	 * Check if the given relation role is valid for the given parent node, i.e. if the parent 
	 * node matches the relevant relation role.
	 */
	public static boolean isValidSupplyingRelationRoleForParent(ContextNode parentNode, ModelRelationRole role)
	{
		if (role != null && parentNode != null)
		{
			ModelRelationRole[] roles = role.getModelRelation().getModelRelationRoles();
			int pos = 0;
			// A relation has two roles, and the parent must match the role opposite the given one.
			// If the given role is not roles[0], or the relation does not have exactly two roles,
			// roles[0] is used.
			if (roles.length == 2 && roles[0] == role)
			{
				pos = 1;
			}

			ModelClass parentModelClass = parentNode.getModelClass();
			if (parentModelClass != null && ModelClassService.isAssignableFrom(roles[pos].getModelClass(), parentModelClass))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Check if the given cardinality is valid in view of the original cardinality.
	 */
	public static boolean isValidSelectionCardinality(
			CardinalityEnum selection, CardinalityEnum cardinality)
	{
		// A 0..1 or 1..1 selection is always valid. A multiple selection is valid only when the
		// node's cardinality is also multiple.
		return (selection == CardinalityEnum._0_1 ||
				selection == CardinalityEnum._1_1) ||
			   ((selection == CardinalityEnum._0_N ||
				 selection == CardinalityEnum._1_N) &&
				(cardinality == CardinalityEnum._0_N ||
				 cardinality == CardinalityEnum._1_N));
	}

	/**
	 * Checks if the element corresponds to a structure element
	 * 
	 * Current behavior: true if the attribute has no structure element, or
	 *  if its structure element belongs to the structure of the parent node.
	 */
	public static boolean hasValidStructureElement(ContextAttribute attribute, boolean isOrigin)
	{
		DtField structureElement = getStructureElement(attribute, isOrigin);
		if(structureElement != null)
		{
			DtStructure structure = getStructure((ContextNode)attribute.getParent(), isOrigin);
			if(structure == null)
			{
				return false;
			}
			if(!structure.equals(structureElement.getStructure()))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the ContextElement has a valid mapping via one of the given
	 * controller usages.
	 * 
	 * Current behavior: true if a mapping exists and has a mapped element.
	 */
	public static boolean hasValidMapping(ContextElement element, ControllerUsage[] controllerUsages)
	{
		ContextElementMapping mapping = getMapping(element, controllerUsages);
		return mapping != null && mapping.hasMappedElement();
	}

	/**
	 * Retrieves the context element mapped to the given context element or null
	 * if no mapped element exists.
	 */
	public static ContextElement getMappedElement(ContextElement element, ControllerUsage[] controllerUsages)
	{
		ContextElementMapping mapping = getMapping(element, controllerUsages);
		return (mapping != null) ? mapping.getMappedElement() : null;
	}

	/**
	 * Retrieves the mapping for the given context element or null if no
	 * mapping exists.
	 */
	public static ContextElementMapping getMapping(
			ContextElement element, ControllerUsage[] controllerUsages)
	{
		if(element != null && controllerUsages != null)
		{
			for(int i=0; i<controllerUsages.length; i++)
			{
				ControllerUsage controllerUsage = controllerUsages[i];
				if (controllerUsage.isValid() && ! controllerUsage.isDeleted())
				{
					ContextElementMapping[] mappings = controllerUsage.getContextMappings();
					for(int j=0; j<mappings.length; j++)
					{
						if(element == mappings[j].getOwnElement())
						{
							return mappings[j];
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Follow the (potentially multiple) mapping levels to determine the 
	 * initial origin context element. The method returns the element itself 
	 * if it has not been mapped and returns the root mapping element mdo 
	 * otherwise. Mapping levels can occur for subcontrollers to standard usages 
	 * as well as for subcontrollers to component usages. 
	 */
	public static ContextElement getOriginContextElement(
			ContextElement element, ControllerUsage[] controllerUsages)
	{
		// Each level uses the outgoing usages of the controller owning the mapped element, not the
		// caller's usages.
		ContextElementMapping mapping = getMapping(element, controllerUsages);
		if (mapping != null && mapping.hasMappedElement())
		{
			ContextElement mapped = mapping.getMappedElement();
			return getOriginContextElement(
					mapped, getOutgoingControllerUsages(mapped));
		}
		return element;
	}

	/**
	 * Follows the mapping chain through the provider until an element has no mapped element. A
	 * cyclic mapping would recurse without end.
	 */
	private static ContextElement getOriginContextElement(
			ContextElement contextElement, IMappedElementProvider provider)
	{
		ContextElement parent = provider.getMappedElement(contextElement);
		if (parent != null)
		{
			return getOriginContextElement(parent, provider);
		}
		return contextElement;
	}

	/**
	 * Returns the model class (ModelClass) of the given context node
	 * or of its origin node.
	 */
	public static ModelClass getModelClass(ContextNode node)
	{
		return getModelClass(node, node.getIsInputElement());
	}

	/**
	 * Returns the model class (ModelClass) of the given context node
	 * or of its origin node.
	 */
	public static ModelClass getModelClass(ContextNode node, boolean isOrigin)
	{
		return getModelClass(node, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}

	/**
	 * Returns the model class (ModelClass) of the given context node
	 * or of its origin node.
	 */
	public static ModelClass getModelClass(
			ContextNode node, boolean isOrigin, IMappedElementProvider mappedProvider)
	{
		if(!isOrigin)
		{
			// For a generic origin model class, the first concrete class found along the mapping
			// chain takes precedence over the origin's class, so the more specific class is
			// reported.
			ModelClass originModelClass = getOriginGenericModelClass(node, false, mappedProvider);
			if (originModelClass != null)
			{
				return getFirstModelClass(node, mappedProvider);
			}
			return getOriginModelClass(node, mappedProvider);
		}
	
		return node.getModelClass();
	}

	public static DevelopmentObjectKey getDanglingModelClass(ContextNode node, boolean isOrigin)
	{
		return getDanglingModelClass(node, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}
	
	public static DevelopmentObjectKey getDanglingModelClass(ContextNode node, boolean isOrigin,
			IMappedElementProvider mappedProvider)
	{
		UnresolvableObject modelClass = null;
		if(!isOrigin)
		{
			modelClass = getOriginDanglingModelClass(node, mappedProvider);
			if (modelClass == null)
			{
				modelClass = getFirstDanglingModelClass(node, mappedProvider);
			}
		}
		else
		{
			modelClass = getDanglingModelClass(node);
		}
	
		return modelClass != null ? modelClass.getKey() : null;
	}

	public static DevelopmentObjectKey getDanglingModelProperty(ContextAttribute attribute, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(attribute, getOutgoingControllerUsages(attribute));
			if (origin instanceof ContextAttribute)
			{
				attribute = (ContextAttribute)origin;
			}
		}

		UnresolvableObject modelProperty = getDanglingModelProperty(attribute);
		return modelProperty != null ? modelProperty.getKey() : null;
	}
	
	private static UnresolvableObject getDanglingModelClass(ContextNode node)
	{
		Association modelClass = node.getMetaClass().getAssociation("ModelClass"); //$NON-NLS-1$
		DevelopmentObject danling = getAssociactedObject(node, modelClass, true);
		return (UnresolvableObject) (danling instanceof UnresolvableObject ? danling : null);
	}
	
	private static UnresolvableObject getDanglingModelProperty(ContextAttribute attribute)
	{
		Association referencedProperty = 
			attribute.getMetaClass().getAssociation("ReferencedProperty"); //$NON-NLS-1$
		DevelopmentObject danling = getAssociactedObject(attribute, referencedProperty, true);
		return (UnresolvableObject) (danling instanceof UnresolvableObject ? danling : null);
	}

	private static UnresolvableObject getDanglingType(ContextAttribute attribute)
	{
		Association type = 
			attribute.getMetaClass().getAssociation("Type"); //$NON-NLS-1$
		DevelopmentObject danling = getAssociactedObject(attribute, type, true);
		return (UnresolvableObject) (danling instanceof UnresolvableObject ? danling : null);
	}

	/**
	 * Returns the model property to which the context attribute references.
	 * 
	 * Current behavior: returns the referenced model property of the attribute
	 *  or, if it is not an input element, of its origin attribute.
	 */
	public static ModelClassProperty getReferencedProperty(ContextAttribute attribute)
	{
		return getReferencedProperty(attribute, attribute.getIsInputElement());
	}

	public static ModelClassProperty getReferencedProperty(ContextAttribute attribute, boolean isOrigin)
	{
		return getReferencedProperty(attribute, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}
		
	public static ModelClassProperty getReferencedProperty(ContextAttribute attribute, boolean isOrigin,
			IMappedElementProvider mappedProvider)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(attribute, mappedProvider);
			if (origin instanceof ContextAttribute)
			{
				attribute = (ContextAttribute)origin;
			}
		}
		return (ModelClassProperty)attribute.getReferencedProperty();
	}

	public static ModelClassProperty[] getReferencedProperties(ContextNode node)
	{
		Set<ModelClassProperty> properties = new HashSet<ModelClassProperty>();
		MetamodelIterator iter = node.iterator();
		while (iter.hasNext())
		{
			DevelopmentObject object = iter.next();
			if (object instanceof ContextAttribute)
			{
				ModelClassProperty prop = getReferencedProperty((ContextAttribute)object);
				if (prop != null)
				{
					properties.add(prop);
				}
			}
		}
		return properties.toArray(new ModelClassProperty[properties.size()]);
	}
	
	/**
	 * Returns the list of all valid supplying model relation roles, i.e. all navigable target 
	 * roles of the parent node's model class which point to the model class of the node. 
	 * 
	 * Current behavior: returns all supplying model relation roles for the given node where an according parent 
	 *  node has been set (otherwise there is no relation role available).
	 */
	public static ModelRelationRole[] getValidSupplyingRelationRoles(ContextNode node)
	{
		return getValidSupplyingRelationRoles(node, node.getIsInputElement());
	}

	/**
	 * Returns the list of all valid supplying model relation roles, i.e. all navigable target 
	 * roles of the parent node's model class which point to the model class of the node. 
	 * 
	 * Current behavior: returns all supplying model relation roles for the given node where an according parent 
	 *  node has been set (otherwise there is no relation role available).
	 */
	public static ModelRelationRole[] getValidSupplyingRelationRoles(ContextNode node, boolean isOrigin)
	{
		ModelClass nodeModelClass = getModelClass(node, isOrigin);
		ModelClass parentModelClass = null;
		if (node.getParent() instanceof ContextNode)
		{
			parentModelClass = getModelClass((ContextNode)node.getParent(), isOrigin);
		}
		
		if (nodeModelClass != null && parentModelClass != null)
		{
			ModelRelationRole[] targetRoles = ModelClassService.getNavigableTargetModelRelationRoles(parentModelClass);
			List<ModelRelationRole> result = new ArrayList<ModelRelationRole>();
			for (int i = 0; i < targetRoles.length; i++)
			{
				if (nodeModelClass == targetRoles[i].getModelClass())
				{
					result.add(targetRoles[i]);
				}
			}
			return result.toArray(new ModelRelationRole[result.size()]);
		}
		else
		{
			return new ModelRelationRole[0];
		}
	}

	/**
	 * Returns the reference to the model relation role, which represents
	 * the association to the model property.
	 * 
	 * Current behavior: returns the supplying relation role of the node or,
	 * if it is not an input element, of its origin node.
	 */
	public static ModelRelationRole getSupplyingRelationRole(ContextNode modelNode)
	{
		return getSupplyingRelationRole(modelNode, modelNode.getIsInputElement());
	}

	/**
	 * Returns the reference to the model relation role, which represents
	 * the association to the model property.
	 * 
	 * Current behavior: returns the supplying relation role of the node or,
	 * if isOrigin is false, of its origin node.
	 */
	public static ModelRelationRole getSupplyingRelationRole(ContextNode modelNode, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(modelNode, getOutgoingControllerUsages(modelNode));
			if (origin instanceof ContextNode)
			{
				modelNode = (ContextNode) origin;
			}
		}

		return modelNode.getSupplyingRelationRole();
	}

	/**
	 * Returns the outgoing controller usages of the controller containing the given context element.
	 */
	public static ControllerUsage[] getOutgoingControllerUsages(ContextElement contextElement)
	{
		return ((Controller) contextElement.getMDO()).getOutgoingControllerUsages();
	}

	/**
	 * Returns all ControllerUsage objects referred by a mapping. Two cases are distinguished:
	 *  1. if the usage is defined on standard level (Controller object), the method 
	 *     returns all outgoing controller usage objects of the according controller, i.e.
	 *     all usages to which the given usage can potentially refer.
	 *  2. if the usage is defined at a component controller usage, it is a reverse mapping. In that 
	 *     case, the method returns all outgoing controller usages of that component 
	 *     controller usage.
	 */
	public static ControllerUsage[] getOutgoingControllerUsages(ContextElementMapping mapping)
	{
		DevelopmentObject mappingGrandParent = mapping.getParent().getParent();
		boolean reverse = mappingGrandParent instanceof ComponentControllerUsage;
		if (reverse)
		{
			return ((ComponentControllerUsage) mappingGrandParent).getOutgoingControllerUsages();
		}
		else
		{
			return getOutgoingControllerUsages(mapping.getOwnElement());
		}
	}

	/**
	 * Returns the data type (with scope) of this context attribute. The data type 
	 * is retrieved according to the following rules:
	 *  
	 *  1. Is the attribute assigned to a model property? Then the type is retrieved 
	 *     from the according ModelClass.
	 *  2. Is the attribute mapped to a structure element of a structure at its parent 
	 *     node? Then the type is retrieved from the according DtField.
	 *  3. Retrieve the basic simple type.
	 *  
	 * Note: use ContextService#hasType to check whether a type is available for
	 * an attribute.
	 */
	public static DevelopmentObject getType(ContextAttribute attribute)
	{
		return getType(attribute, attribute.getIsInputElement());
	}
	
	public static DevelopmentObject getType(ContextAttribute attribute, boolean isOrigin)
	{
		return getType(attribute, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}
	
	public static DevelopmentObject getType(ContextAttribute attribute, boolean isOrigin,
			IMappedElementProvider mappedProvider)
	{
		DevelopmentObject type = null;

		// check if attribute is assigned to a model property
		ModelClassProperty property = getReferencedProperty(attribute, isOrigin);
		if (property != null)
		{
			type = ModelClassService.getType(property);
		}
		else 
		{
			// Check context tree origin
			if (! isOrigin)
			{
				ContextElement contextOrigin = getOriginContextElement(attribute, mappedProvider);
				if (contextOrigin instanceof ContextAttribute)
				{
					attribute = (ContextAttribute)contextOrigin;
				}
			}

			// check if attribute is mapped to a structure element
			DtStructureElement element = getStructureElement(attribute, true);
			if (element != null)
			{
				type = TypeService.getType(element, false);
			}
			else
			{
				// retrieve basic data type for attribute
				type = attribute.getType();
			}
		}
		return type;
	}
	
	/**
	 * Returns the data type (without scope) of this context attribute. The data type 
	 * is retrieved according to the following rules:
	 *  
	 *  1. Is the attribute assigned to a model property? Then the type is retrieved 
	 *     from the according ModelClass.
	 *  2. Is the attribute mapped to a structure element of a structure at its parent 
	 *     node? Then the type is retrieved from the according DtField.
	 *  3. Retrieve the basic simple type or DtSimpleType if <code>builtinType</code> is true.
	 *  
	 * Note: use ContextService#hasType to check whether a type is available for
	 * an attribute.
	 */
	public static DevelopmentObject getType(
			ContextAttribute attribute, boolean isOrigin, boolean builtinType)
	{
		DevelopmentObject type = getType(attribute, isOrigin, MAPPED_ELEMENT_PROVIDER);
		if (builtinType && type instanceof DtSimpleType)
		{
			type = TypeService.getBuiltInScalarType((DtSimpleType) type);
		}
		return type;
	}
	

	/**
	 * Returns all types used in the node.
	 */
	public static DevelopmentObject[] getTypes(ContextNode node)
	{
		Set<DevelopmentObject> types = new HashSet<DevelopmentObject>();
		MetamodelIterator iter = node.iterator();
		while (iter.hasNext())
		{
			DevelopmentObject object = iter.next();
			if (object instanceof ContextAttribute)
			{
				DevelopmentObject type = getType((ContextAttribute)object);
				if (type != null)
				{
					types.add(type);
				}
			}
		}
		return types.toArray(new DevelopmentObject[types.size()]);
	}
	
	/**
	 * Retrieves the dangling data type of this context attribute.
	 * 
	 * Note: use ContextService#hasType to check whether a type is available for
	 * an attribute.
	 */
	public static DevelopmentObjectKey getDanglingType(ContextAttribute attribute, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(attribute, getOutgoingControllerUsages(attribute));
			if (origin instanceof ContextAttribute)
			{
				attribute = (ContextAttribute)origin;
			}
		}
		DevelopmentObject danlingType = getDanglingType(attribute);
		return danlingType != null ? danlingType.getKey() : null;
	}

	/**
	 * Checks if this ContextAttribute has a type. A ContextAttribute can
	 * have a type in three cases:
	 *  1. it is a reference to a model or service property
	 *  2. it is mapped to a structure element
	 *  3. the basic type has been set. 
	 */
	public static boolean hasType(ContextAttribute attribute)
	{
		return getType(attribute, attribute.getIsInputElement(), false) != null ;
	}

	/**
	 * Checks if this ContextAttribute has a type. A ContextAttribute can
	 * have a type in three cases:
	 *  1. it is a reference to a model or service property
	 *  2. it is mapped to a structure element
	 *  3. the basic type has been set. 
	 */
	public static boolean hasType(ContextAttribute attribute, boolean isOrigin)
	{
		return getType(attribute, isOrigin, false) != null ;
	}

	/**
	 * Checks if this ContextAttribute has a String data type. A ContextAttribute can
	 * have a String data type in three cases:
	 *  1. it is a reference to a model or service property with a sring data type
	 *  2. it is mapped to a structure element with a string type
	 *  3. the basic type has been set to string or wideString. 
	 */
	public static boolean hasStringType(ContextAttribute attribute)
	{
		DevelopmentObject type = getType(attribute);
		return type != null ? TypeService.isStringType(type) : false;
	}

	/**
	 * Returns the context node which is repeated by the recursion node.
	 */
	public static ContextNode getRepeatedNode(
			ContextRecursionNode recursionNode, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(
					recursionNode, getOutgoingControllerUsages(recursionNode));
			if (origin instanceof ContextRecursionNode)
			{
				recursionNode = (ContextRecursionNode) origin;
			}
		}
		
		return recursionNode.getRepeatedNode();
	}

	/**
	 * Retrieves the correspondent context node which is repeated by the recursion 
	 * node. Example: ContextA:ContextRecursionNodeA --MAPS--> 
	 * Controller:ContextRecursionNodeB REPEATS ControllerNodeA. Then this 
	 * function returns the own parent node of ContextRecursionNodeA which is
	 * mapped to ControllerNodeA.
	 */
	public static ContextNode getRepeatedNodeCorrespondent(
			ContextRecursionNode recursionNode, final ControllerUsage[] usages)
	{
		ContextNode repeatedNode = getRepeatedNode(recursionNode, false);
		IMappedElementProvider mappedProvider = new IMappedElementProvider()
		{
			public ContextElement getMappedElement(ContextElement ownElement)
			{
				return ContextService.getMappedElement(ownElement, usages);
			}
		};
		return getOwnRepeatedNodeForMappedRecursionNode(recursionNode, repeatedNode, mappedProvider);
	}

	/**
	 * Returns null if recursionNode can repeat candidateNode, i.e. whether the candidate 
	 * is a parent of the recursion node, or an error message otherwise.
	 */
	public static String isValidRepeatedNode(ContextElement repeatedCandidate, ContextRecursionNode recursionNode)
	{
		// check if candidate is a context node
		if(!(repeatedCandidate instanceof ContextNode))
		{
			return TextPoolWD.getInstance().getText(105);
		}
		
		ContextElement parent = (ContextElement)recursionNode.getParent();
		// The walk runs from the recursion node's parent upward and stops before the root context,
		// whose parent is the MDO. So the root itself can never be a valid repeated node.
		while(! parent.getParent().isMDO())
		{
			if(parent.equals(repeatedCandidate))
			{
				return null;
			}
			parent = (ContextElement)parent.getParent();
		}
		
		return TextPoolWD.getInstance().getText(105);
	}

	/**
	 * Checks if a new recursion node to repeat repeatedCandidate can
	 * be inserted at the given parentNode.
	 *  
	 * Returns null if the candidate is the parentNode or one of its parents,
	 * or an error message otherwise.
	 */
	public static String isValidRepeatedNodeForRecursionNodeToCreate(
			ContextElement repeatedCandidate, ContextNode parentNode)
	{
		// check if candidate is a context node
		if(!(repeatedCandidate instanceof ContextNode))
		{
			return TextPoolWD.getInstance().getText(105);
		}
		
		ContextElement parent = parentNode;
		// Same walk as isValidRepeatedNode, but it starts at the future parent itself, since the
		// recursion node does not exist yet.
		while(! parent.getParent().isMDO())
		{
			if(parent.equals(repeatedCandidate))
			{
				return null;
			}
			parent = (ContextElement)parent.getParent();
		}
		
		return TextPoolWD.getInstance().getText(105);
	}

	/**
	 * Returns null if recursionNode can be mapped to nodeToMap, or an error message otherwise.
	 * This is the case, if the corresponding own node of recursionNode can repeat the corresponding 
	 * mapped node of nodeToMap. This check is necessary, because only one recursive 
	 * mapping to the same node is allowed. In particular the recursion node can be 
	 * invalid, if it has multiple mappings, which do not match. Also, if the corresponding 
	 * node of nodeToMap cannot be found, the recursion node can be invalid even if it 
	 * may be repeated by the node to map directly.
	 */
	public static String isValidRepeatedNodeForMapping(
			final ContextRecursionNode ownNode, ContextRecursionNode nodeToMap,
			IMappedElementProvider mappedProvider)
	{
		ContextNode repeatedNode = getRepeatedNode(nodeToMap, false);
		ContextNode correspondent = getOwnRepeatedNodeForMappedRecursionNode(
				ownNode, repeatedNode, mappedProvider);
		if (correspondent == null)
		{
			return TextPoolWD.getInstance().getText(
					106, ownNode.getName(), nodeToMap.getName(),
							repeatedNode != null ? repeatedNode.getName() : ""); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Returns null if a new recursion node can be mapped to nodeToMap 
	 * either using a existing or not existing mapping, or an error message otherwise.
	 */
	public static String isValidRepeatedNodeForMappingToCreate(
			ContextNode parentNode, ContextRecursionNode nodeToMap,
			IMappedElementProvider mappedProvider)
	{
		ContextNode repeatedNode = getRepeatedNode(nodeToMap, false);
		ContextNode correspondent = getOwnRepeatedNodeForMappedRecursionNodeToCreate(
						parentNode, repeatedNode, mappedProvider);
		if (correspondent == null)
		{
			return TextPoolWD.getInstance().getText(
					107, parentNode.getName(), nodeToMap.getName(),
							repeatedNode != null ? repeatedNode.getName() : ""); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Checks if the given development object enumeration value is one of the context
	 * node or context attribute enumeration values.
	 */
	public static boolean isContextElementEnum(DevelopmentObjectEnum type)
	{
		return isContextNodeEnum(type) || isContextAttributeEnum(type);
	}

	/**
	 * Checks if the given development object enumeration value is one of ContextModelNode, 
	 * ContextValueNode, ContextNode or ContextRecursionNode.
	 */
	public static boolean isContextNodeEnum(DevelopmentObjectEnum type)
	{
		return type == WebDynproDevelopmentObjectEnum.CONTEXTNODE
			|| type == WebDynproDevelopmentObjectEnum.CONTEXTVALUENODE
			|| type == WebDynproDevelopmentObjectEnum.CONTEXTMODELNODE
			|| type == WebDynproDevelopmentObjectEnum.CONTEXTRECURSIONNODE;
	}

	/**
	 * Checks if the given development object enumeration value is one of ContextModelAttribute, 
	 * ContextValueAttribute, ContextAttribute.
	 */
	public static boolean isContextAttributeEnum(DevelopmentObjectEnum type)
	{
		return type == WebDynproDevelopmentObjectEnum.CONTEXTATTRIBUTE
			|| type == WebDynproDevelopmentObjectEnum.CONTEXTVALUEATTRIBUTE
			|| type == WebDynproDevelopmentObjectEnum.CONTEXTMODELATTRIBUTE;
	}

	/**
	 * Returns the qualified java native type packae name.
	 */
	public static String getQualifiedName(JavaNativeType type)
	{
		String name = type.getJavaPackage();
		// With no package, only the simple name is returned.
		if (name == null || name.length() <= 0)
		{
			name = type.getName();
		}
		else
		{
			name += '.';
			name += type.getName();
		}
		return name;
	}

	/**
	 * Returns the defined structure for the given context node,
	 *  depending on whether it is bound to an enclosing Model Node or to
	 *  a structure itself.
	 *
	 * Current behavior: returns the reference to the structure, whether
	 *  it is defined via the enclosing node or on the context node itself.
	 */
	public static DtStructure getStructure(ContextNode node)
	{
		return getStructure(node, node.getIsInputElement());
	}

	/**
	 * Returns the defined structure for the given context node,
	 *  depending on whether it is bound to an enclosing Model Node or to
	 *  a structure itself.
	 *
	 * Current behavior: returns the reference to the structure, whether
	 *  it is defined via the enclosing node or on the context node itself.
	 */
	public static DtStructure getStructure(ContextNode node, boolean isOrigin)
	{
		return getStructure(node, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}

	/**
	 * Returns the defined structure for the given context node,
	 *  depending on whether it is bound to an enclosing Model Node or to
	 *  a structure itself.
	 *
	 * Current behavior: returns the reference to the structure, whether
	 *  it is defined via the enclosing node or on the context node itself.
	 */
	public static DtStructure getStructure(ContextNode node, boolean isOrigin, IMappedElementProvider mappedProvider)
	{
		ModelClass modelClass = getModelClass(node, isOrigin, mappedProvider);
		if (modelClass != null)
		{
			return (DtStructure)modelClass.getStructure();
		}

		return (DtStructure)node.getStructure();
	}

	/**
	 * Returns the defined structure element for the given context attribute,
	 * depending on whether it is bound to an enclosing Model Attribute or to
	 * a structure itself.
	 *
	 * Current behavior: returns the reference to the structure element, whether
	 * it is defined via the enclosing node or on the context node itself.
	 */
	public static DtField getStructureElement(ContextAttribute attribute)
	{
		return getStructureElement(attribute, attribute.getIsInputElement());
	}
	
	/**
	 * Returns the defined structure element for the given context attribute,
	 * depending on whether it is bound to an enclosing Model Attribute or to
	 * a structure itself.
	 *
	 * Current behavior: returns the reference to the structure element, whether
	 * it is defined via the enclosing node or on the context node itself.
	 */
	public static DtField getStructureElement(ContextAttribute attribute, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement origin = getOriginContextElement(attribute, getOutgoingControllerUsages(attribute));
			if (origin instanceof ContextAttribute)
			{
				attribute = (ContextAttribute)origin;
			}
		}

		// check if attribute is assigned to a model property
		if (attribute.hasReferencedProperty())
		{
			return (DtField) ((ModelClassProperty)attribute.getReferencedProperty()).getStructureElement();
		}
		
		return (DtField) attribute.getStructureElement();
	}

	/**
	 * Checks if the given context element has any direct or inherited structure binding.
	 */
	public static boolean hasStructureBinding(ContextElement element)
	{
		return hasStructureBinding(element, element.getIsInputElement());
	}

	/**
	 * Checks if the given context element has any direct or inherited structure binding.
	 */
	public static boolean hasStructureBinding(ContextElement element, boolean isOrigin)
	{
		if(element instanceof ContextNode)
		{
			ContextNode node = (ContextNode) element;
			return getStructure(node, isOrigin) != null;
		}
		else if(element instanceof ContextAttribute)
		{
			ContextAttribute attribute = (ContextAttribute) element;
			return getStructureElement(attribute, isOrigin) != null;
		}
		return false;
	}

	/**
	 * Returns the cardinality of the context node or, if it is not an input
	 * element, of its origin node.
	 */
	public static CardinalityEnum getCardinality(ContextNode node)
	{
		return getCardinality(node, node.getIsInputElement());
	}

	/**
	 * Returns the cardinality of the context node or, if isOrigin is false,
	 * of its origin node.
	 */
	public static CardinalityEnum getCardinality(ContextNode node, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement contextOrigin = getOriginContextElement(
				node, getOutgoingControllerUsages(node));
			if (contextOrigin instanceof ContextNode)
			{
				node = (ContextNode)contextOrigin;
			}
		}

		return node.getCardinality();
	}

	/**
	 * Returns the selection cardinality of the context node. If the node is not
	 * an input element and is mapped with a collection-and-selection mapping,
	 * the selection cardinality of the mapped node is returned; otherwise the
	 * node's own selection.
	 */
	public static CardinalityEnum getSelectionCardinality(ContextNode node)
	{
		if(! node.getIsInputElement())
		{
			ContextElementMapping mapping = getMapping(node, getOutgoingControllerUsages(node));
			if(mapping != null && mapping.hasMappedElement())
			{
				ContextElementMappingTypeEnum mappingType = mapping.getMappingType();
				if(ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(mappingType))
				{
					ContextNode mappedNode = (ContextNode)mapping.getMappedElement();
					return getSelectionCardinality(mappedNode);
				}
			}
		}

		return node.getSelection();
	}

	/**
	 * Returns the InitializeLeadSelection property of the context node. If the node
	 * is not an input element and is mapped with a collection-and-selection mapping,
	 * the property of the mapped node is returned; otherwise the node's own value.
	 */
	public static boolean getInititializeLeadSelection(ContextNode node)
	{
		if(! node.getIsInputElement())
		{
			ContextElementMapping mapping = getMapping(node, getOutgoingControllerUsages(node));
			if(mapping != null && mapping.hasMappedElement())
			{
				ContextElementMappingTypeEnum mappingType = mapping.getMappingType();
				if(ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION.equals(mappingType))
				{
					ContextNode mappedNode = (ContextNode)mapping.getMappedElement();
					return getInititializeLeadSelection(mappedNode);
				}
			}
		}

		return node.getInitializeLeadSelection();
	}

	/**
	 * Returns the attribute's SemanticID. In case it is mapped, it returns
	 * the mapped attribute's. An empty string is returned instead of null.
	 */
	public static String getSemanticID(ContextAttribute attribute)
	{
		if(! attribute.getIsInputElement())
		{
			ContextElementMapping mapping = getMapping(attribute, getOutgoingControllerUsages(attribute));
			if(mapping != null && mapping.hasMappedElement())
			{
				ContextAttribute mappedAttribute = (ContextAttribute)mapping.getMappedElement();
				return getSemanticID(mappedAttribute);
			}
		}
		String semanticID = attribute.getSemanticID();
		// An empty string is returned instead of null, so callers need no null check.
		return semanticID == null ? "" : semanticID; //$NON-NLS-1$
	}

	/**
	 * Checks if the element is an independent context element, i.e. a direct
	 * child of the controller's root context.
	 * 
	 * Current behavior: true if the parent of the parent element is the controller.
	 */
	public static boolean isIndependentContextElement(ContextElement element)
	{
		// True only for direct children of the root context, because the root's parent is the
		// controller.
		return element.getParent().getParent() instanceof Controller;
	}

	/**
	 * Returns the singleton property of the node or, if it is not an input
	 * element, of its origin node.
	 */
	public static boolean getSingleton(ContextNode node)
	{
		return getSingleton(node, node.getIsInputElement());
	}

	/**
	 * Returns the singleton property of the node or, if isOrigin is false,
	 * of its origin node.
	 */
	public static boolean getSingleton(ContextNode node, boolean isOrigin)
	{
		if(!isOrigin)
		{
			ContextElement contextOrigin = getOriginContextElement(
					node, getOutgoingControllerUsages(node));
			if (contextOrigin instanceof ContextNode)
			{
				node = (ContextNode)contextOrigin;
			}
		}

		return node.getSingleton();
	}

	/**
	 * Return a string with the first letter capitalized.
	 */
	public static String toFirstCharCapitalized(String name)
	{
		String tmp = ""; //$NON-NLS-1$
		// Null, empty, and already-capitalized names are returned unchanged as the same instance.
		if (name == null || name.length() <= 0 || Character.isUpperCase(name.charAt(0)))
		{
			return name;
		}
		tmp += Character.toUpperCase(name.charAt(0));
		tmp += name.length() > 1 ? name.substring(1) : ""; //$NON-NLS-1$
		return tmp;
	}
	
	public static String getUniqueCalculatedAttributeProviderName(Controller controller,
			ContextAttribute attribute, String newNodeName, String newAttributeName)
	{
		String name = ""; //$NON-NLS-1$
		// An attribute directly under the root context uses its own name only; deeper attributes
		// are prefixed with their node name. Example: node "Address" with attribute "city" gives
		// "AddressCity".
		if (attribute.getParent().getParent() instanceof Controller)
		{
			name += newAttributeName == null ? attribute.getName() : newAttributeName;
		}
		else
		{
			name += newNodeName == null ? attribute.getParent().getName() : newNodeName;
			name += toFirstCharCapitalized(newAttributeName == null ? attribute.getName() : newAttributeName);
		}
		if (controller.hasCalculatedAttributeProvider(name)
				|| MethodService.procedureExists(controller, PREFIX_GETTER + name)
				|| MethodService.procedureExists(controller, PREFIX_SETTER + name))
		{
			// The base name is taken as soon as a provider or a get/set method uses it; then the
			// smallest free suffix counts up from 1. Example: if "CityName" and "CityName_1" are
			// both taken, the result is "CityName_2".
			int i = 1;
			String separator = "_"; //$NON-NLS-1$
			while (
					(i < Integer.MAX_VALUE)
					&& (controller.hasCalculatedAttributeProvider(name + separator + i)
							|| MethodService.procedureExists(controller, PREFIX_GETTER + name + separator + i)
							|| MethodService.procedureExists(controller, PREFIX_SETTER + name + separator + i)))
			{
				i++;
			}
			name += separator + i;
		}
		return name;
	}

	public static String getUniqueSupplyFunctionName(ContextNode node)
	{
		Controller controller = (Controller) node.getMDO();
		String nodeName = node.getName();
		String name = "supply" + toFirstCharCapitalized(nodeName); //$NON-NLS-1$

		// The same procedure check appears twice here, so the loop tests exactly one name per
		// candidate, unlike the getter/setter pair in getUniqueCalculatedAttributeProviderName.
		if (controller.hasSupplyFunction(name)
				|| MethodService.procedureExists(controller, name)
				|| MethodService.procedureExists(controller, name))
		{
			int i = 1;
			String separator = "_"; //$NON-NLS-1$
			while (
					(i < Integer.MAX_VALUE)
					&& (controller.hasSupplyFunction(name + separator + i)
							|| MethodService.procedureExists(controller, name + separator + i)
							|| MethodService.procedureExists(controller, name + separator + i)))
			{
				i++;
			}
			name += separator + i;
		}
		
		return name;
	}
	
	/**
	 * Returns the relative path of the given ContextElement, i.e. 
	 *  - relative to the first parent ContextNode for a ContextNode
	 *  - relative to the parent node for a ContextAttribute
	 */
	public static String getRelativeContextElementPath(ContextElement contextElement)
	{
		StringBuffer buffer = new StringBuffer();
		createContextElementPath(contextElement, null, buffer, true);
		return buffer.toString();
	}

	/**
	 * Returns the absolute path of the given ContextElement, i.e.
	 * including the controller.
	 */
	public static String getAbsoluteContextElementPath(ContextElement contextElement)
	{
		StringBuffer buffer = new StringBuffer();
		createContextElementPath(contextElement, null, buffer, false);
		return buffer.toString();
	}
	
	/**
	 * Returns the absolute path of the mapped element of the given mapping, i.e.
	 * including the controller and, if present, the component usage.
	 */
	public static String getMappingPath(ContextElementMapping mapping)
	{
		StringBuffer buffer = new StringBuffer();
		createContextElementPath(mapping.getMappedElement(), mapping.getControllerUsage(), buffer, false);
		return buffer.toString();
	}
	
	/**
	 * Returns the absolute path of the given ModelEntity.
	 */
	public static String getModelEntityPath(DevelopmentObject entity)
	{
		StringBuffer buffer = new StringBuffer();
		createModelEntityPath(entity, buffer);
		return buffer.toString();
	}


// ============================== checks
	
	/**
	 * Checks if the name is a valid name for the given node. Returns null in case of success
	 * or returns an error message otherwise.
	 */
	public static String isValidContextNodeName(String name, ContextNode parent)
	{
		String message = isValidIdentifier(name);
		if(message == null)
		{
			// These names are reserved and rejected before the uniqueness check.
			if( "Node".equals(name) ||
				"Public".equals(name) ||
				"Private".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{
				message = Messages.getString(
						"MMWDServices.ContextService.Error.ContextNameNotAllowed_XMSG", //$NON-NLS-1$
						new String[]{name});
			}
			else
			{
				message = isUniqueNodeWithinContext(name, ((Controller)parent.getMDO()).getContext());
			}
		}

		return message;
	}
	
	/**
	 * Checks if the name is a valid name for the given attribute. Returns null in case of success
	 * or returns an error message otherwise.
	 */
	public static String isValidContextAttributeName(String name, ContextNode parent)
	{
		String message = isValidIdentifier(name);
		if(message == null)
		{
			message = isUniqueWithinNode(name, parent);
		}

		return message;
	}

	/**
	 * Checks whether the context element is unique within its node. The test 
	 * encompasses attributes and child nodes. For root contexts the test spans 
	 * inheritance structure, i.e. all super contexts.
	 */
	public static String isUniqueWithinNode(String attributeName, ContextNode parent)
	{
		Set<ContextNode> contexts = new HashSet<ContextNode>();
		contexts.add(parent);
		// Only root contexts (whose parent is the MDO) take part in interface inheritance, so only
		// there are super contexts checked for clashes.
		if (parent.getParent().isMDO())
		{
			contexts.addAll(getSuperContexts(parent));
		}
		
		ContextElement foundParent = isUniqueWithinNodes(attributeName, contexts);
		// Attributes are checked before child nodes in each context; the first hit decides which
		// message is returned.
		if (foundParent instanceof ContextAttribute)
		{
			return TextPoolWD.getInstance().getText(
        			101, foundParent.getName(),
        					   getAbsoluteContextElementPath((ContextNode) foundParent.getParent()));
		}

		if (foundParent instanceof ContextNode)
		{
			return TextPoolWD.getInstance().getText(
        			102, foundParent.getName(),
        					   getAbsoluteContextElementPath((ContextNode) foundParent));
		}
		
		return null;
	}

	public static ContextElement isUniqueWithinNodes(
			String attributeName, Collection<ContextNode> nodes)
	{
		for (ContextNode node : nodes)
		{
			if (node.hasAttribute(attributeName))
			{
				return node.getAttribute(attributeName);
			}

			if (node.hasChildNode(attributeName))
			{
				return node.getChildNode(attributeName);
			}
		}
		
		return null;
	}

	/**
	 * Checks whether the node name is unique within the context. The test encom-
	 * passes all context nodes also inherited from super contexts.
	 */
	public static String isUniqueNodeWithinContext(String nodeName, ContextNode node)
	{
		ContextNode thisContext = ((Controller)node.getMDO()).getContext();
		Set<ContextNode> contexts = new HashSet<ContextNode>(getSuperContexts(thisContext));
		contexts.add(thisContext);
		
		AbstractContextNode foundNode = null;
		ContextNode foundParent = null;
		Map<String, AbstractContextNode> nodes = getAllChildNodesByName(contexts);
		if (nodes.containsKey(nodeName))
		{
			foundNode = nodes.get(nodeName);
			foundParent = foundNode.getParentNode();
		}
		else if (nodeName.equalsIgnoreCase(thisContext.getName()))
		{
			foundNode = thisContext;
			foundParent = thisContext;
		}
		
		if (foundNode != null)
		{
			return TextPoolWD.getInstance().getText(
					102, foundNode.getName(), getAbsoluteContextElementPath(foundParent));
		}
		
		return null;
	}
		
	public static Map<String, AbstractContextNode> getAllChildNodesByName(Collection<ContextNode> nodes)
	{
		// The map is keyed case-insensitively, so node names that differ only in case count as
		// clashes. When names collide, a later context overwrites an earlier one; only the
		// presence of a name matters here.
		Map<String, AbstractContextNode> result = new TreeMap<String, AbstractContextNode>(StringComparator.INSTANCE_IGNORING_CASE);
		for (ContextNode node : nodes)
		{
			MetamodelIterator iterator = node.iterator();
			if (iterator.hasNext())
			{
				// The node iterator yields the node itself first; skipping it keeps a context's
				// own name out of the child map. The iterator also descends into nested nodes, so
				// every level is collected.
				iterator.next(); // skip self
				while (iterator.hasNext())
				{
					DevelopmentObject object = iterator.next();
					if (object instanceof AbstractContextNode)
					{
						result.put(object.getName(), ((AbstractContextNode) object));
					}
				}
			}
		}
		return result;
	}
	
	public static AbstractContextNode findContextNodeByName(String name, AbstractContextNode parent)
	{
		if (name == null)
		{
			// A null name is rejected explicitly, since equalsIgnoreCase below would otherwise not
			// match null and the recursion would just return null.
			throw new MMServiceException(ContextService.class, "findContextNodeByName", "name must not be null"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Matching is case-insensitive, and a depth-first search checks the direct children before
		// descending.
		if (parent.getName().equalsIgnoreCase(name))
		{
			return parent;
		}
		
		if (parent instanceof ContextNode)
		{
			ContextNode parentNode = (ContextNode) parent;			
			if (parentNode.hasChildNode(name))
			{
				return parentNode.getChildNode(name);
			}
			AbstractContextNode[] childNodes = parentNode.getChildNodes();
			for (int i = 0; i < childNodes.length; i++)
			{
				AbstractContextNode node = findContextNodeByName(name, childNodes[i]);
				if (node != null)
				{
					return node;
				}
			}
		}

		return null;
	}

	public static ContextAttribute findContextAttributeByName(String name, ContextNode parent)
	{
		if (parent != null && parent.hasAttribute(name))
		{
			return parent.getAttribute(name);
		}
		return null;
	}

	/**
	 * Checks is there is at least one element whose name does not match with the structure element
	 * (mostly this means a renaming has occurred in the structure)
	 */
	public static boolean isStructureElementNameMismatch(ContextNode parentNode, DtStructure structure)
	{
		if (parentNode != null && structure != null)
		{
			ContextAttribute[] attributes = parentNode.getAttributes();
			for (int i = 0; i < attributes.length; i++)
			{
				ContextAttribute attribute = attributes[i];
				if (! structure.hasStructureElement(attribute.getName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Indicates whether the given context attribute is relevant for the creation of
	 * calculated attributes. This includes, that the attribute is not mapped and that
	 * the context allows definition of context procedures.
	 */
	public static boolean isCalculatedRelevantAttribute(ContextAttribute attribute, ControllerUsage[] usages)
	{
		if (hasValidMapping(attribute, usages))
		{
			return false;
		}
		
		Controller controller = (Controller) attribute.getMDO();
		return isContextProcedureRelevantController(controller, usages);
	}

	/**
	 * Indicates whether the given context node is relevant for the creation of calculated 
	 * attribute provider methods for a calculated attribute.
	 */
	public static boolean isCalculatedAttributeRelevantParentNode(
			ContextNode parentNode, ControllerUsage[] usages)
	{
		Controller controller = (Controller) parentNode.getMDO();
		return isContextProcedureRelevantController(controller, usages);
	}

	/**
	 * Indicates whether the given context node is relevant for the definition of 
	 * supply functions.
	 */
	public static boolean isSupplyFunctionRelevantNode(ContextNode node, ControllerUsage[] usages)
	{
		if (hasValidMapping(node, usages))
		{
			return false;
		}
		
		Controller controller = (Controller) node.getMDO();
		return isContextProcedureRelevantController(controller, usages);
	}

	/**
	 * Check if the isInputElement property can be set for the given context element. This is the
	 * case if 
	 *  - the element is not a recursion node
	 *  - the element is not the root context
	 *  - the controller is relevant for input elements
	 *  - for component controllers, the element implements an interface element.
	 */
	public static boolean canIsInputElementBeSet(ContextElement element)
	{
		if(element instanceof ContextRecursionNode)
		{
			return false;
		}
		
		if (element.getParent().isMDO())
		{
			return false;
		}
		
		Controller controller = (Controller) element.getMDO();
		if (! isInputElementRelevantController(controller))
		{
			return false;
		}
		
		if (controller.getType() == ControllerTypeEnum.COMPONENT)
		{
			if (getImplementedElement(element) == null)
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Returns the element implemented by the given context element.
	 */
	public static ContextElement getImplementedElement(ContextElement element)
	{
		Controller controller = (Controller) element.getMDO();
		if (controller.getType() == ControllerTypeEnum.COMPONENT && 
				ControllerService.supportsNewComponentInterface(controller))
		{
			Component component = ComponentService.getComponent(controller);
			Collection<ComponentInterface> interfaces = getOwnAndImplementedInterfaces(component);
			
			for (ComponentInterface compInterface : interfaces)
			{
				ContextNode context = compInterface.getInterfaceController().getContext();
				// The root context is never matched by name; for a root context element no
				// implemented element is returned.
				if (element instanceof AbstractContextNode && ! element.getParent().isMDO())
				{
					AbstractContextNode defNode = findContextNodeByName(element.getName(), context);
					if (defNode != null)
					{
						return defNode;
					}
				}
				else if (element instanceof ContextAttribute)
				{
					ContextAttribute attribute = (ContextAttribute) element;
					// The attribute's parent node is looked up by name anywhere in the interface
					// context, and the attribute is then looked up in that node.
					AbstractContextNode node = findContextNodeByName(attribute.getNode().getName(), context);
					if (node instanceof ContextNode)
					{
						ContextAttribute defAttribute = ((ContextNode)node).getAttribute(attribute.getName());
						if (defAttribute != null)
						{
							return defAttribute;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Returns the implementing element of a given node name and element type.
	 */
	@SuppressWarnings("unchecked")
    public static ContextElement getImplementingElement(
			ContextNode parent, String name, Class type)
	{
		Controller controller = (Controller) parent.getMDO();
		if (controller.getType() == ControllerTypeEnum.COMPONENT_INTERFACE && 
				ControllerService.supportsNewComponentInterface(controller))
		{
			Component component = ComponentService.getComponent(controller);
			Controller compController = component.getComponentController();
			ContextNode context = compController.getContext();
			if (AbstractContextNode.class.isAssignableFrom(type))
			{
				AbstractContextNode defNode = findContextNodeByName(name, context);
				if (defNode != null)
				{
					return defNode;
				}
			}
			else if (ContextAttribute.class.isAssignableFrom(type))
			{
				AbstractContextNode node = findContextNodeByName(parent.getName(), context);
				if (node instanceof ContextNode)
				{
					ContextAttribute defAttribute = ((ContextNode)node).getAttribute(name);
					if (defAttribute != null)
					{
						return defAttribute;
					}
				}
			}
		}

		return null;
	}

// ============================== private methods

	
	private static boolean isInputElementRelevantController(Controller controller)
	{
		ControllerTypeEnum type = controller.getType();
		boolean isRelevant = type == ControllerTypeEnum.COMPONENT_INTERFACE ||
			 type == ControllerTypeEnum.COMPONENT_CONFIGURATION;

		if (ControllerService.supportsNewComponentInterface(controller))
		{
			isRelevant |= type == ControllerTypeEnum.COMPONENT;
		}
		
		return isRelevant;
	}


	private static boolean isContextProcedureRelevantController(Controller controller, ControllerUsage[] usages)
	{
		// Controllers inside interface definitions, and on newer interfaces interface or
		// interface-view controllers, may not define context procedures.
		if (controller.getParent() instanceof ComponentInterfaceDefinition)
		{
			return false;
		}
		
		if (ControllerService.supportsNewComponentInterface(controller))
		{
			ControllerTypeEnum type = controller.getType();
			if (type == ControllerTypeEnum.COMPONENT_INTERFACE || type == ControllerTypeEnum.INTERFACE_VIEW)
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Returns the component's own interface together with all interfaces it extends,
	 * the directly implemented interfaces and all interfaces those extend.
	 */
	private static Collection<ComponentInterface> getOwnAndImplementedInterfaces(Component component)
	{
		Set<ComponentInterface> implemented = new HashSet<ComponentInterface>();
		ComponentInterface ownInterface = ComponentInterfaceService.getComponentInterface(component);
		implemented.add(ownInterface);
		Collection<ComponentInterfaceDefinition> superInterfaces = 
			InterfaceInheritanceService.getAllExtendedInterfaces(ownInterface);
		implemented.addAll(superInterfaces);
		
		ComponentInterfaceDefinition[] directImplemented = 
			ComponentInterfaceService.getImplementedInterfaces(component);
		implemented.addAll(Arrays.asList(directImplemented));

		Set<ComponentInterface> superImplementedInterfaces = new HashSet<ComponentInterface>();
		// Interfaces extended by the directly implemented interfaces are added as well, so
		// inherited interface elements are also found.
		for (ComponentInterface ci : directImplemented)
		{
			superImplementedInterfaces.addAll(InterfaceInheritanceService.getAllExtendedInterfaces(ci));
		}
		implemented.addAll(superImplementedInterfaces);
		
		return implemented;
	}

	private static Collection<ContextNode> getSuperContexts(ContextElement element)
	{
		Set<ContextNode> result = new HashSet<ContextNode>();
		
		Controller controller = (Controller) element.getMDO();
		ControllerTypeEnum type = controller.getType();
		MainDevelopmentObject controllerMDO = controller.getParent().getMDO();
		if (controllerMDO instanceof ComponentInterface && 
				type == ControllerTypeEnum.COMPONENT_INTERFACE)
		{
			Collection<ComponentInterfaceDefinition> allInterfaces = 
				InterfaceInheritanceService.getAllExtendedInterfaces((ComponentInterface) controllerMDO);
			for (Iterator iterator = allInterfaces.iterator(); iterator.hasNext();)
			{
				ComponentInterface ci = (ComponentInterface) iterator.next();
				result.add(ci.getInterfaceController().getContext());
			}
		}
		return result;
	}

	private static String isValidIdentifier(String name)
	{
		// The name must not be null; a null name throws a NullPointerException.
		if(name.length() == 0)
		{
			return TextPoolWD.getInstance().getText(3, name);
		}
		else if(! CheckService.isValidIdentifier(name))
		{
			return TextPoolWD.getInstance().getText(2, name);
		}
		return null;
	}

	private static void createContextElementPath(DevelopmentObject element, 
			ControllerUsage controllerUsage, StringBuffer buffer, boolean relativePath)
	{
		if(element != null)
		{
			if (relativePath)
			{
				if (! (element instanceof Controller))
				{
					createContextElementPath(element.getParent(), controllerUsage, buffer, relativePath);
					// The relative path leaves out the root context. Its direct children start
					// without a dot; deeper elements are joined with ".".
					if (! (element.getParent() instanceof Controller))
					{
						if (! (element.getParent().getParent() instanceof Controller))
						{
							buffer.append("."); //$NON-NLS-1$
						}
						buffer.append(element.getName());
					}
				}
			}
			else
			{
				if(element instanceof Controller)
				{
					// Mapped elements reached through a component usage are prefixed with the
					// usage name, e.g. "UsageName.ControllerName.Node.attr".
					if (null != controllerUsage && controllerUsage.hasComponentUsage())
					{
						buffer.append(controllerUsage.getComponentUsage().getName());
						buffer.append("."); //$NON-NLS-1$
						buffer.append(element.getName());
					}
					else
					{
						buffer.append(element.getName());
					}
					return;
				}
	
				// traversal to the root
				createContextElementPath(element.getParent(), controllerUsage, buffer, relativePath);
	
				if (!(element.getParent() instanceof Controller))
				{
					// construction from the root
					buffer.append("."); //$NON-NLS-1$
					buffer.append(element.getName());
				}
			}
		}
	}

	private static void createModelEntityPath(DevelopmentObject element, StringBuffer buffer)
	{
		if(element != null)
		{
			if (element instanceof Model)
			{
				buffer.append(element.getName());
				return;
			}
	
			// traversal to the root
			createModelEntityPath(element.getParent(), buffer);

			// construction from the root
			buffer.append("."); //$NON-NLS-1$
			buffer.append(element.getName());
		}
	}

	/**
	 * Delivers the own repeated node of the ownNode (level same as node itself). The method 
	 * will traverse upwards the tree in order to identify the repeated node (repeatedNode).
	 */
	private static ContextNode getOwnRepeatedNodeForMappedRecursionNode(
			ContextRecursionNode recursionNode, ContextNode repeatedNode, 
			IMappedElementProvider mappedProvider)
	{
		if(repeatedNode != null)
		{
			DevelopmentObject parent = recursionNode.getParent();
			while(parent instanceof ContextNode)
			{
				ContextNode parentNode = (ContextNode)parent;
				// Each ancestor is matched through its mapping; the first ancestor mapped to the
				// repeated node is the local correspondent.
				ContextNode mappedParentNode = (ContextNode)mappedProvider.getMappedElement(parentNode);
				if(mappedParentNode != null && mappedParentNode.equals(repeatedNode))
				{
					return parentNode;
				}
				parent = parent.getParent();
			}
		}
		return null;
	}

	/**
	 * Delivers the own repeated node of the ownNode (level same as node itself). The method 
	 * will traverse upwards the tree in order to identify the repeated node (repeatedNode).
	 */
	private static ContextNode getOwnRepeatedNodeForMappedRecursionNodeToCreate(
			ContextNode parentNode, ContextNode repeatedNode, 
			IMappedElementProvider mappedProvider)
	{
		if(repeatedNode != null)
		{
			DevelopmentObject parent = parentNode;
			while(parent instanceof ContextNode)
			{
				ContextNode parentContextNode = (ContextNode)parent;
				ContextNode mappedParentNode = (ContextNode)mappedProvider.getMappedElement(parentContextNode);
				if(mappedParentNode != null && mappedParentNode.equals(repeatedNode))
				{
					return parentContextNode;
				}
				parent = parent.getParent();
			}
		}
		return null;
	}

	private static DevelopmentObject getAssociactedObject(DevelopmentObject object, Association association, 
			boolean includeUnresolvables)
	{		
		try
		{
			if (association == null)
			{
				return null;
			}
			// The includeUnresolvables flag is ignored; unresolvable objects are always requested,
			// because the dangling lookups depend on them.
			return object.getAssociatedObject(association, true);
		} 
		catch (ReflectionException e)
		{
			throw new MMServiceException(ContextService.class, 
							"getAssociatedObject", e.getMessage(), e); //$NON-NLS-1$
		}
	}

	private static void resetToDefaultValue(DevelopmentObject object, Property property)
	{
		Object defaultValue = property.getDefaultValue();
		try
		{
			if (property instanceof EnumProperty)
			{
				EnumProperty enumProp = (EnumProperty) property;
				MetamodelEnumerationValue[] values = enumProp.getValues();
				for (int i = 0; i < values.length; i++)
				{
					// Enum defaults are held as strings, and the matching enumeration value must
					// be passed to setProperty. If none matches, the raw default is written
					// unchanged.
					if (values[i].toString().equals(defaultValue))
					{
						defaultValue = values[i];
						break;
					}
				}
			}
			object.setProperty(property, defaultValue);
		} 
		catch (ReflectionException e)
		{
			throw new MMServiceException(ContextService.class, 
							"resetToDefaultValue", e.getMessage(), e); //$NON-NLS-1$
		}
	}

	public static ModelClass getOriginGenericModelClass(ContextNode node, boolean isOrigin)
	{
		return getOriginGenericModelClass(node, isOrigin, MAPPED_ELEMENT_PROVIDER);
	}

	public static ModelClass getOriginGenericModelClass(ContextNode node, boolean isOrigin, IMappedElementProvider provider)
	{
		ContextElement origin = isOrigin ? node : getOriginContextElement(node, provider);
		if (origin instanceof ContextNode)
		{
			ContextNode originNode = (ContextNode) origin;
			ModelClass originClass = originNode.getModelClass();
			if (originClass != null && isGenericModelClass(originClass))
			{
				return originClass;
			}
		}
		return null;
	}

	private static boolean isGenericModelClass(ModelClass originClass)
	{
		return ModelClassService.isGenericBaseClass(originClass);
	}

	private static ModelClass getFirstModelClass(ContextNode node, IMappedElementProvider provider)
	{
		if (node.hasModelClass())
		{
			return node.getModelClass();
		}
		
		ContextElement mapped = provider.getMappedElement(node);
		if (mapped instanceof ContextNode)
		{
			return getFirstModelClass((ContextNode) mapped, provider);
		}
		
		return null;
	}

	private static UnresolvableObject getFirstDanglingModelClass(ContextNode node, IMappedElementProvider provider)
	{
		UnresolvableObject danglingClass = getDanglingModelClass(node);
		if (danglingClass != null)
		{
			return danglingClass;
		}
		
		ContextElement mapped = provider.getMappedElement(node);
		if (mapped instanceof ContextNode)
		{
			return getFirstDanglingModelClass((ContextNode) mapped, provider);
		}
		
		return null;
	}

	private static ModelClass getOriginModelClass(ContextNode node, IMappedElementProvider provider)
	{
		ContextElement origin = getOriginContextElement(node, provider);
		if (origin instanceof ContextNode)
		{
			return ((ContextNode) origin).getModelClass();
		}
		
		return null;
	}

	private static UnresolvableObject getOriginDanglingModelClass(ContextNode node, IMappedElementProvider provider)
	{
		ContextElement origin = getOriginContextElement(node, provider);
		if (origin instanceof ContextNode)
		{
			return getDanglingModelClass((ContextNode) origin);
		}
		
		return null;
	}
	
	// ============================== helper class
	private final static class MappedElementProvider implements IMappedElementProvider
	{
		public ContextElement getMappedElement(ContextElement ownElement)
		{
			return ContextService.getMappedElement(ownElement, getOutgoingControllerUsages(ownElement));
		}
	}
	
	// ============================== helper classes
	private static class FilterContextAttributes implements
			IMMObjectSelectionValidator
	{
		public String isValid(Object value)
		{
			return value instanceof ContextAttribute ? null : TextPoolWD
					.getInstance().getText(103);
		}
	}

	private static class FilterContextNodes implements
			IMMObjectSelectionValidator
	{
		public String isValid(Object value)
		{
			return value instanceof ContextNode ? null : TextPoolWD
					.getInstance().getText(104);
		}
	}
	
	private static final class SetIsInputElementService extends
			ContextService
	{
		private final ContextElement mElement;
		private final boolean mIsInputElement;
		private final TextPoolWD mTextPool = TextPoolWD.getInstance();
		private final ControllerUsage[] mUsages;

		private SetIsInputElementService(
				ContextElement element, boolean isInputElement,
				ControllerUsage[] usages, boolean isReverseMappingMode)
		{
			super(element.getMDO());
			mElement = element;
			mIsInputElement = isInputElement;
			mUsages = usages;
		}

		protected boolean prepare()
		{
			if (mElement instanceof ContextRecursionNode)
			{
				setErrorMessage(mTextPool.getText(110));
				return false;
			}
			if (mElement instanceof ContextNode)
			{
				if (mElement.getParent().isMDO())
				{
					setErrorMessage(mTextPool.getText(109));
					return false;
				}
			}
			if (mElement instanceof ContextAttribute)
			{
				ContextNode parentNode = (ContextNode) mElement.getParent();
				// An attribute's input flag must match its parent node's, except directly under
				// the root context, where attributes may be set on their own.
				if (parentNode.getIsInputElement() != mIsInputElement &&
						! parentNode.getParent().isMDO())
				{
					setErrorMessage(mTextPool.getText(108));
					return false;
				}
			}
			else 
			{
				if (! ContextService.canIsInputElementBeSet(mElement))
				{
					setErrorMessage(mTextPool.getText(111));
					return false;
				}
				
				if (ContextService.hasValidMapping(mElement, mUsages))
				{
					setErrorMessage(mTextPool.getText(112));
					return false;
				}
			}
	
			return true;
		}

		protected void doExecute()
		{
			// Nothing is changed when the flag already has the requested value, so the child
			// attributes keep their current flags.
			if(mElement.getIsInputElement() == mIsInputElement)
			{
				// no change
				return;
			}

			mElement.setIsInputElement(mIsInputElement);
			// in case a node is changed, update the contained attributes as well. 
			if (mElement instanceof ContextNode)
			{
				ContextAttribute[] attributes = ((ContextNode)mElement).getAttributes();
				for (int i = 0; i < attributes.length; i++)
				{
					attributes[i].setIsInputElement(mIsInputElement);
				}
			}
		}
	}

	private static final class SetTypeForAttributeService extends ContextService
	{
		private final ContextAttribute mAttribute;
		private CompoundType mType = null;

		private SetTypeForAttributeService(ContextAttribute attribute, CompoundType type)
		{
			super(attribute.getMDO());
			mAttribute = attribute;
			mType = type;
		}

		protected boolean prepare()
		{
			return true;
		}

		protected void doExecute()
		{
			DevelopmentObject returnValue = null;
			if(mAttribute != null)
			{
				// If the current type is a JavaNativeType then delete it
				if(mAttribute.hasNativeType())
				{
					try
					{
						mAttribute.getNativeType().delete();
					} 
					catch (DeleteException e)
					{
						throw new MMServiceException(SetTypeForAttributeService.class, 
								"execute", "Failed to delete java native type", e); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}

				// sets the type; a null type clears the attribute's type
				if (mType == null)
				{
					mAttribute.setType(null);
				}
				else 
				{
					if(mType.isScalarType())
					{
						returnValue = mType.getScalarType();
						mAttribute.setType(returnValue);
					}
					else if(mType.isJavaNativeType())
					{
						try
						{
							returnValue = mAttribute.createNativeTypeAsJavaNativeType(mType.getName());
							((JavaNativeType) returnValue).setJavaPackage(mType.getPackage());
							mAttribute.setType(returnValue);
						}
						catch(CreateException e)
						{
							throw new MMServiceException(SetTypeForAttributeService.class, 
								"execute", "Failed to create java native type for context element " + mAttribute.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					else 
					{
						throw new MMServiceException(
								ContextService.class, "execute", 
								"Invalid type reference, must be either a simple type or a java native type");   //$NON-NLS-1$
					}
				}
			}
		}
	}

	private static final class SetCorrectCardinalitiesService extends
			ContextService
	{
		private final ContextNode mNode;

		private SetCorrectCardinalitiesService(ContextNode node)
		{
			super(node.getMDO());
			mNode = node;
		}

		protected boolean prepare()
		{
			// Input elements keep their own cardinalities; the service cannot run for them.
			return ! mNode.getIsInputElement();
		}

		protected void doExecute()
		{
			// With no mapping, the node's own values are written back as they are; this is a no-op
			// apart from saving them.
			ContextElementMapping mapping = getMapping(mNode, getOutgoingControllerUsages(mNode));
			if(mapping != null)
			{
				if (mapping.hasMappedElement())
				{
					ContextElementMappingTypeEnum mappingType = mapping.getMappingType();
					if (mappingType == ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION)
					{
						// If a collection_and_selection mapping exists then 
						// selection and cardinality are set to NONE.
						mNode.setSelection(CardinalityEnum.NONE);
						mNode.setCardinality(CardinalityEnum.NONE);
					}
					else if (mappingType == ContextElementMappingTypeEnum.COLLECTION_ONLY)
					{
						// If a collection_only mapping exists then selection is taken
						// from the mapped node and cardinality is set to NONE.
						ContextNode mappedNode = (ContextNode)mapping.getMappedElement();
						mNode.setSelection(getSelectionCardinality(mappedNode));
						mNode.setCardinality(CardinalityEnum.NONE);
					}
					else
					{
						throw new MMServiceException(SetCorrectCardinalitiesService.class, 
								"doExecute", "Invalid mapping type: " + mappingType);   //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				else
				{
					// In case of an error mapping the cardinalities
					// are reset to their default values
					MetaClass metaClass = mNode.getMetaClass();
					resetToDefaultValue(mNode, metaClass.getProperty("selection")); //$NON-NLS-1$
					resetToDefaultValue(mNode, metaClass.getProperty("cardinality")); //$NON-NLS-1$
				}
			}
			else
			{
				// no mapping: set the node's own cardinalities
				mNode.setSelection(getSelectionCardinality(mNode));
				mNode.setCardinality(getCardinality(mNode));
			}
		}
	}

	private static final class SetMappingTypeService extends ContextService
	{
		private final ContextElementMapping mMapping;
		private final ContextElementMappingTypeEnum mType;

		private SetMappingTypeService(ContextElementMapping mapping,
				ContextElementMappingTypeEnum type)
		{
			super(mapping.getMDO());
			if(type == null)
			{
				throw new IllegalArgumentException("Mapping type must not be null"); //$NON-NLS-1$
			}
			
			// Attribute mappings have no collection/selection semantics, so only NOT_APPLICABLE is
			// accepted for them.
			if((mapping.getOwnElement() instanceof ContextAttribute) &&
				(type != ContextElementMappingTypeEnum.NOT_APPLICABLE))
			{
				throw new IllegalArgumentException("Illegal mapping type for attribute: " + type + ". Must be 'not_applicable'."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			mMapping = mapping;
			mType = type;
		}

		protected boolean prepare()
		{
			return true;
		}

		protected void doExecute()
		{
			mMapping.setMappingType(mType);

			ContextElement ownElement = mMapping.getOwnElement();
			if (ownElement instanceof ContextNode)
			{
				// Reverse mappings live in a Component MDO; only mappings in a controller trigger
				// the cardinality update.
				if (!(mMapping.getMDO() instanceof Component))
				{
					// Apply cardinality constraints only for standard usages; for reverse
					// mappings the cardinality service is not executed.
					ContextService service = createSetCardinalityAndSelectionService((ContextNode) ownElement);
					if (service.canExecute())
					{
						service.execute();
					}
				}
			}
		}
	}
	
	// ============================== implementation
	protected ContextService(MainDevelopmentObject mdoToModify)
	{
		this(new MDOSet(mdoToModify));
	}

	protected ContextService(MDOSet mdos)
	{
		super(mdos.getMetamodel());
		mMDOsToModify = mdos;
	}
	
	/*
	 * Helper method, which returns the controller contained within the MDO set.
	 */
	protected final Controller getController()
	{
		// The first controller in the MDO set is returned, or null if the set contains none.
		MainDevelopmentObject[] mdos = mMDOsToModify.getMDOs();
		for (int i = 0; i < mdos.length; i++)
		{
			if (mdos[i] instanceof Controller)
			{
				return (Controller) mdos[i];
			}
		}
		return null;
	}
	
	public MDOChangeInfo getAffectedObjects()
	{
		MDOChangeInfo changeInfo = new MDOChangeInfo(mMDOsToModify.getMetamodel());
		changeInfo.getMDOsToModify().add(
				mMDOsToModify);
		return changeInfo;
	}

	abstract protected boolean prepare();

	protected static MainDevelopmentObject getMDOToModifyMapping(ControllerUsage usage)
	{
		if(usage == null)
		{
			throw new IllegalArgumentException("ControllerUsage must not be null"); //$NON-NLS-1$
		}
		
		DevelopmentObject parent = usage.getParent();
		if(parent instanceof Controller) 
		{
			return (Controller)parent;
		}
		else if(parent instanceof ComponentControllerUsage)
		{
			ComponentControllerUsage compContrUsage = (ComponentControllerUsage)parent;
			// A usage nested in a component controller usage is changed in the using component,
			// not in any controller.
			return getMDOToModifyMapping(compContrUsage);
		}
		else
		{
			throw new MMServiceException(
					ContextService.class, "getMDOToModify", "cannot determine MDO to modify: parent =" + parent); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	protected static MainDevelopmentObject getMDOToModifyMapping(ComponentControllerUsage usage)
	{
		if(usage == null)
		{
			throw new IllegalArgumentException("ComponentControllerUsage must not be null"); //$NON-NLS-1$
		}
		
		return usage.getComponentUsage().getUsingComponent();
	}
	
	/**
	 * A failed canExecute is turned into an exception, with a generic message when the service set
	 * none.
	 */
	protected void executeService(ContextService service)
	{
		if (service.canExecute())
		{
			service.execute();
		}
		else
		{
			String errorMessage = service.getErrorMessage();
			if (errorMessage == null)
			{
				errorMessage = "Cannot execute service: " + service; //$NON-NLS-1$
			}
			throw new MMServiceException(getClass(), "executeService", errorMessage);  //$NON-NLS-1$
		}
	}
	
	public static boolean supportsOnlyUniversalElements(ContextElement element)
	{
		return supportsOnlyUniversalElements((Controller) element.getMDO());
	}
	
	public static boolean supportsOnlyUniversalElements(Controller controller)
	{
		// Controllers at version 1 or higher support only universal elements.
		return controller.getVersion() >= MINIMAL_CONTROLLER_VERSION_UNIVERSAL_ELEMENTS;
	}
	
	public static boolean isValueLikeElement(ContextElement element)
	{
		if (element instanceof ContextNode)
		{
			return isValueLikeNode((ContextNode) element);
		}
		if (element instanceof ContextAttribute)
		{
			return isValueLikeAttribute((ContextAttribute) element);
		}
		return false;
	}
	
	public static boolean isModelLikeElement(ContextElement element)
	{
		if (element instanceof ContextNode)
		{
			return isModelLikeNode((ContextNode) element);
		}
		if (element instanceof ContextAttribute)
		{
			return isModelLikeAttribute((ContextAttribute) element);
		}
		return false;
	}
	
	/**
	 * Indicates whether the provided node is a value node.  
	 */
	public static boolean isValueNode(ContextElement element)
	{
		return element instanceof ContextValueNode;
	}
	
	/**
	 * Indicates whether the provided node is a value like node, i.e. a value node
	 * or a comparable universal node.
	 */
	public static boolean isValueLikeNode(ContextNode node)
	{
		if (isValueNode(node))
		{
			return true;
		}
		
		if (isUniversalElement(node) && getModelClass(node) == null)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Indicates whether the provided node is a model node.  
	 */
	public static boolean isModelNode(ContextElement element)
	{
		return element instanceof ContextModelNode;
	}

	
	/**
	 * Indicates whether the provided node is a model like node, i.e. a model node
	 * or a comparable universal node.
	 */
	public static boolean isModelLikeNode(ContextNode node)
	{
		if (isModelNode(node))
		{
			return true;
		}
		
		ContextElement origin = getOriginContextElement(node, getOutgoingControllerUsages(node));
		// A universal node counts as model-like if its origin has a model class, even a dangling
		// one.
		if (isUniversalNode(origin) && 
				(getModelClass((ContextNode) origin) != null ||
						getDanglingModelClass((ContextNode) origin, true) != null))  
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Indicates whether the provided attribute is a value attribute.  
	 */
	public static boolean isValueAttribute(ContextElement element)
	{
		return element instanceof ContextValueAttribute;
	}
	
	/**
	 * Indicates whether the provided attribute is a value like attribute, i.e. a value attribute
	 * or a comparable universal element.
	 */
	public static boolean isValueLikeAttribute(ContextAttribute attribute)
	{
		if (isValueAttribute(attribute))
		{
			return true;
		}
		
		// Input elements are judged by themselves; other elements are judged by their mapping
		// origin.
		ContextElement origin = attribute.getIsInputElement() 
			? attribute : getOriginContextElement(attribute, getOutgoingControllerUsages(attribute));
		if (isUniversalAttribute(origin) && 
				getReferencedProperty((ContextAttribute) origin) == null &&
				getDanglingModelProperty((ContextAttribute) origin, true) == null)  
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Indicates whether the provided attribute is a model attribute.
	 */
	public static boolean isModelAttribute(ContextElement element)
	{
		return element instanceof ContextModelAttribute;
	}

	
	/**
	 * Indicates whether the provided attribute is a model like attribute, i.e. a model attribute
	 * or a comparable universal element.
	 */
	public static boolean isModelLikeAttribute(ContextAttribute attribute)
	{
		if (isModelAttribute(attribute))
		{
			return true;
		}
		
		ContextElement origin = attribute.getIsInputElement() 
			? attribute : getOriginContextElement(attribute, getOutgoingControllerUsages(attribute));
		if (isUniversalAttribute(origin) && 
				(getReferencedProperty((ContextAttribute) origin) != null ||
						getDanglingModelProperty((ContextAttribute) origin, true) != null))  
		{
			return true;
		}
		
		return false;
	}

	public static boolean isUniversalElementType(Class elementType)
	{
		// Universal types are context element types that are none of the specialised model, value
		// or recursion kinds.
		return ContextElement.class.isAssignableFrom(elementType) &&
				! ContextModelNode.class.isAssignableFrom(elementType) &&
				! ContextValueNode.class.isAssignableFrom(elementType) &&
				! ContextModelAttribute.class.isAssignableFrom(elementType) &&
				! ContextValueAttribute.class.isAssignableFrom(elementType) &&
				! ContextRecursionNode.class.isAssignableFrom(elementType);
	}
	
	public static boolean isUniversalElement(ContextElement element)
	{
		return isUniversalNode(element) || isUniversalAttribute(element); 
	}
	
	public static boolean isUniversalNode(ContextElement element)
	{
		return element.getDevelopmentObjectEnum() == WebDynproDevelopmentObjectEnum.CONTEXTNODE;
	}
	
	public static boolean isUniversalAttribute(ContextElement element)
	{
		return element.getDevelopmentObjectEnum() == WebDynproDevelopmentObjectEnum.CONTEXTATTRIBUTE;
	}
}
