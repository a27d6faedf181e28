/*
 * Generates Java source text for a controller's context. For interface views the output is only a
 * stub root-node accessor. For other controllers it is node-info fields, the code that assigns
 * them, the root context node with its accessors, and per-node code from the _Node template.
 * doGenerate reads the helper, controller and naming service from the root map and passes them to
 * v_main, which writes everything through the inherited print and nl calls. vm_generateNodeInfos
 * splits the infos into groups and emits each group as a chained block. vm_generateNodeInfo writes
 * one creation statement per node.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A compiled Velocity template.
 * 
 */
public class _Context extends CompiledTemplateBase
{

    /**
     * Nested template that writes per-node code; it is only invoked from vm_generateMinimalNodes.
     */
    private final _Node vt__Node;


    public _Context()
    
    {
        this(null);
    }
    

    public _Context(CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);
        // The nested template receives this template's parent, not this template; with the
        // no-argument constructor that parent is null.
        vt__Node = new _Node(getParentTemplate());
    }

    
    /**
     * Reads the keys "helper", "controller" and "namingService"; a missing key yields null, and
     * v_main then fails on its first call on that argument.
     */
    protected void doGenerate(Map rootContext) throws IOException
    {
        v_main((ComponentTemplateHelper)rootContext.get("helper"), (Controller)rootContext.get("controller"), (INamingService)rootContext.get("namingService"));
    }

    /**
     * Output is a series of member declarations and blocks for a class body, written in order
     * through print and nl.
     */
    public void v_main(ComponentTemplateHelper _helper, Controller _controller, INamingService _namingService) throws IOException
    {
        // Runs at the start of every generation, before anything is printed.
        initialize();
        // Interface views get only a null-returning wdGetRootNode, with no node infos, no context
        // node field and no per-node code.
        if ( _helper.controllerHasType(_controller, "interface_view") )
        {
            print("  // This is never called and has only been generated to fully implement IControllerDelegate");
            nl();
            print("  public IWDNode wdGetRootNode() { return null; }");
            nl();
            nl();
        }
        else
        {   
            // Node-info fields and the blocks that assign them are printed before the context node
            // field and its accessors.
            vm_generateNodeInfos(_helper, _namingService, _controller);
            print("  private IContextNode contextNode;");
            nl();
            nl();
            print("  private void wdInitContextNode() {");
            nl();
            // The emitted root node is built from the infoContext field with a null parent node,
            // and both emitted accessors return this same field.
            print("    contextNode = new IContextNode(this, infoContext, (Node)null);");
            nl();
            print("  }");
            nl();
            nl();
            print("  public IWDNode wdGetRootNode() {");
            nl();
            print("    return contextNode;");
            nl();
            print("  }");
            nl();
            nl();
            print("  public IContextNode wdGetContext() {");
            nl();
            print("    return contextNode;");
            nl();
            print("  }");
            nl();
            nl();
            // The per-node walk starts at the controller's root context node.
            vm_generateMinimalNodes(_helper, _namingService, _controller.getContext());
        }
    }
    

    /**
     * First emits, when needed, a private static createAttribute helper. Then, for each group from
     * getNodeGroups, it emits one info field per node and a block that assigns those fields. The
     * first group's block is an instance initializer, later ones are wdCreateNodeInfos methods,
     * and each block calls the next, so all groups run in list order when the object is built.
     */
    private void vm_generateNodeInfos(ComponentTemplateHelper _helper, INamingService _namingService, Controller _controller) throws IOException
    {
        AbstractContextNode _node = null;
        String _nodeNameCapitalized = null;
        List _group = null;

        // The helper emitted here is what the semantic-ID attribute branches in
        // vm_generateNodeInfo call, so this condition must hold whenever those branches are
        // reached.
        if ( _helper.isAttributeHelperMethodNeeded(_controller.getContext()) )
        {
            print("  private static IGCIAttributeInfo createAttribute(String name, String type,");
            nl();
            print("          String structureFieldName, String modelAttributeName, String tag,");
            nl();
            print("          boolean readOnly, WDBufferMode bufferMode) {");
            nl();
            print("    IGCIAttributeInfo attribute = GCIContext.createAttribute(name, type,");
            nl();
            print("           structureFieldName, modelAttributeName, readOnly, bufferMode);");
            nl();
            print("    attribute.setTag(tag);");
            nl();
            print("    return attribute;");
            nl();
            print("  }");
            nl();
            print("          ");
            nl();
        }
        
        // Each element of the group list is itself a list of context nodes.
        Iterator groupIterator = iterate(_helper.getNodeGroups(_controller));
        while(groupIterator.hasNext())
        {
			_group = (List) groupIterator.next();
			Iterator nodeIterator = iterate(_group);
			while (nodeIterator.hasNext())
			{
				_node = (AbstractContextNode) nodeIterator.next();
				// Field names are "info" plus the capitalized node name; for example, a node named
				// "address" gives infoAddress. Child arrays later refer to these same names.
				_nodeNameCapitalized = literals.capitalizedNodeName(_node, _helper);
				print("  IGCINodeInfo info");
				print(_nodeNameCapitalized);
				print(";");
				nl();
			}
        	nl();
	        // _velocityCount is the base class's counter for this group loop. At 0 the block is an
	        // unnamed instance initializer; otherwise it is a method named after the counter, e.g.
	        // wdCreateNodeInfos2 for count 2.
	        if ( isEQ(_velocityCount,0) )
	        {
	            print("  {");
				nl();
	        }
	        else
	        {
            	print("  private final void wdCreateNodeInfos");
            	print(_velocityCount);
				print("() {");
				nl();
	        }
	        nl();
			// Statements run in list order, and a parent's child array reads its children's info
			// fields at that moment. So each child must come before its parent, earlier in the
			// same group or in an earlier group.
			Iterator nodeInfoIterator = iterate(_group);
			while (nodeInfoIterator.hasNext()) {
				_node = (AbstractContextNode) nodeInfoIterator.next();
				vm_generateNodeInfo(_helper, _namingService, _node);
				nl();
			}

			/** Nested wdCreateNodeInfos<i> calls **/
        	if ( isNot(_group.contains(_controller.getContext())) )
        	{
				// Unless the group holds the root context node, the block ends by calling the
				// method for the next count; e.g. block 1 calls wdCreateNodeInfos2. The root
				// context node's group must therefore be last, or groups after it are never
				// called.
				int _nextCount = _velocityCount + 1;
            	print("    wdCreateNodeInfos");
            	print(_nextCount);
            	print("();");
				nl();
				nl();
        	}
			// Closes the block, whether it was the initializer or a numbered method.
			print("  }");
			nl();
			print("  ");
			nl();
        }
    }

    /**
     * Writes one assignment to the node's info field. Recursion nodes get createRecursiveNode or
     * createMappedRecursiveNode. Every other node gets one of four factory calls, followed by an
     * attribute array or null and a child array or null as the last two arguments.
     */
    private void vm_generateNodeInfo(ComponentTemplateHelper _helper, INamingService _namingService, AbstractContextNode _node) throws IOException
    {
        String _field_name = null;
        String _repeatedPath = null;
        String _nodeNameDecapitalized = null;
        String _nodeNameCapitalized = null;
        String _selectionMapped = null;
        String _data_type_name = null;
        ContextAttribute _attr = null;
        ContextNode _datanode = null;
        AbstractContextNode _child = null;
        DtStructure _data_type = null;
        String _mappingType = null;
		_nodeNameCapitalized = literals.capitalizedNodeName(_node, _helper);
    	_nodeNameDecapitalized = literals.decapitalizedNodeName(_node, _helper);
    	
    	if ( _helper.isRecursionNode(_node) )
        {
        	/** Recursive node **/
        	_repeatedPath = _helper.getBindingPath(_helper.getContextNode(_node));
        	// The repeated path is the binding path of the context node that this recursion node
        	// points to.
        	if ( _helper.hasMapping(_node) )
        	{
        		// selectionMapped is printed as "false" only for mapping type "collection_only";
        		// every other mapping type prints "true".
        		_mappingType = _helper.getMapping(_node).getMappingType().toString();
        		_selectionMapped = "true";
        		if ( isEQ(_mappingType, "collection_only") ) { _selectionMapped = "false"; }
            	print("    info");
				print(_nodeNameCapitalized);
				print(" = GCIContext.createMappedRecursiveNode(\"");
				print(_node.getName());
				print("\", \"");
				print(_repeatedPath);
				print("\", \"");
				print(_helper.getMappingPath(_node));
				print("\", ");
				print(_selectionMapped);
				print(");");
				nl();
        	}
        	else
        	{
            	print("    info");
				print(_nodeNameCapitalized);
				print(" = GCIContext.createRecursiveNode(\"");
				print(_node.getName());
				print("\", \"");
				print(_repeatedPath);
				print("\");");
				nl();
        	}
        }
        else
        {        		
        	// Cardinality and selection are read from the real data node, which can differ from
        	// _node itself. The casts to ContextNode below assume every non-recursion node is a
        	// ContextNode.
        	_datanode = _helper.getRealDataNode(_node);
			// With a design-time type the argument becomes a quoted URL string. Without one, the
			// bare word null is printed and becomes a null literal in the emitted call.
			if (_helper.hasDesignTimeType(_node)) {
				_data_type = (DtStructure) _helper.getDesignTimeType(_node);
	        	_data_type_name = literals.quotedDataTypeUrl(_helper, _data_type);
			}
			else {
				_data_type_name = "null";
			}
	        boolean _singleton = _helper.isSingleton(_node);

	        // Branch order decides the case: an input element counts as mapped to its parent even
	        // if it also has a mapping, and the model-node check applies only to nodes with no
	        // mapping. Mapped parents pass null as the mapping path and false for selection.
	        if ( _node.getIsInputElement() )
        	{
        		/** Mapped parent **/
				print("    info");
				print(_nodeNameCapitalized);
				print(" = GCIContext.createMappedNode(\"");
				print(_node.getName());
				print("\", ");
				print(_helper.getElementClassName(_node));
				print(", ");
				print(_helper.getCardinality(_datanode.getSelection()));
				print(", null, false, ");
				print( ((ContextNode)_node).getInitializeLeadSelection() );
				print(",");
				nl();
        	}
        	else if ( _helper.hasMapping(_node) )
        	{
        		/** Independently mapped node **/
        		_mappingType = _helper.getMapping(_node).getMappingType().toString();
        		_selectionMapped = "true";
        		if ( isEQ(_mappingType, "collection_only") ) { _selectionMapped = "false"; }
				print("    info");
				print(_nodeNameCapitalized);
				print(" = GCIContext.createMappedNode(\"");
				print(_node.getName());
				print("\", ");
				print(_helper.getElementClassName(_node));
				print(", ");
				print(_helper.getCardinality(_datanode.getSelection()));
				print(", \"");
				print(_helper.getMappingPath(_node));
				print("\", ");
				print(_selectionMapped);
				print(", ");
				print( ((ContextNode)_node).getInitializeLeadSelection() );
				print(",");
				nl();
        	}
        	else if ( _helper.isUnmappedModelNode(_node) )
        	{
        		/** Unmapped model node **/
            	print("    info");
				// Besides the usual arguments, model nodes pass the qualified model name, the
				// qualified model class name, the element class name and the supplying relation
				// role name.
				print(_nodeNameCapitalized);
				print(" = GCIContext.createModelNode(\"");
				print(_node.getName());
				print("\", ");
				print(_singleton);
				print(", ");
				print(_helper.getCardinality(_datanode.getCardinality()));
				print(", ");
				print(_helper.getCardinality(_datanode.getSelection()));
				print(", ");
				print( ((ContextNode)_node).getInitializeLeadSelection() );
				print(", ");
				print(_data_type_name);
				print(", \"");
				print(((ContextNode) _node).getModelClass().getModel().getQualifiedName());
				print("\", \"");
				print(((ContextNode) _node).getModelClass().getQualifiedName());
				print("\", ");
				print(_helper.getElementClassName(_node));
				print(", ");
				print(_helper.getSupplyingRelationRoleName(_node));
				print(",");
				nl();
        	}
        	else
        	{
        		/** Normal node **/
				print("    info");
				print(_nodeNameCapitalized);
				print(" = GCIContext.createValueNode(\"");
				print(_node.getName());
				print("\", ");
				print(_singleton);
				print(", ");
				print(_helper.getCardinality(_datanode.getCardinality()));
				print(", ");
				print(_helper.getCardinality(_datanode.getSelection()));
				print(", ");
				print(((ContextNode) _node).getInitializeLeadSelection());
				print(", ");
				print(_data_type_name);
				print(",");
				nl();
        	}
        	 

            // Each factory branch above ends with a comma, so the attribute argument printed here
            // always follows it.
            if ( isGT(((ContextNode)_node).getAttributeCount(),0) )
            {
            	print("      new IGCIAttributeInfo[] {");
				nl();
                Iterator attributeIterator = iterate(_helper.getAllAttributes(_node));
                while(attributeIterator.hasNext())
                {
                    _attr = (ContextAttribute) attributeIterator.next();
					// Attribute branches are tried in order, and the first match decides the
					// emitted call. Only attributes that match none of the mapping cases get a
					// data type URL and a structure field.
					if (_attr.getIsInputElement()) {
						/** Mapped parent **/
						if (_attr.getNode().getIsInputElement()) {
							/** with mapped node **/
							print("        GCIContext.createMappedAttribute(\"");
							// When the owning node is also an input element, the name is passed
							// twice, as name and mapped name; the broadcasting case below passes
							// it once.
							print(_attr.getName());
							print("\", \"");
							print(_attr.getName());
							print("\", ");
							print(_attr.getReadOnly());
							print("),");
							nl();
						}
						else {
							/** with broadcasting node **/
							print("        GCIContext.createMappedAttribute(\"");
							print(_attr.getName());
							print("\", ");
							print(_attr.getReadOnly());
							print("),");
							nl();
						}
					}
                    else if ( _helper.isMappedWithParentNode(_attr) )
               		{
               			/** Mapped to parent node **/
						print("        GCIContext.createMappedAttribute(\"");
						print(_attr.getName());
						print("\", \"");
						// The mapped name is the mapped element of the attribute's mapping; e.g.
						// attribute "city" mapped to parent attribute "town" emits
						// createMappedAttribute("city", "town", ...).
						print(_helper.getMapping(_attr).getMappedElement().getName());
						print("\", ");
						print(_attr.getReadOnly());
						print("),");
						nl();
               		}
               		else if ( _helper.isIndependentlyMapped(_attr) )
               		{
               			/** Independently mapped **/
						print("        GCIContext.createMappedAttribute(\"");
						print(_attr.getName());
						print("\", \"");
						print(_helper.getMappingPath(_attr));
						print("\", ");
						print(_attr.getReadOnly());
						print("),");
						nl();
               		}
               		else if ( _helper.isImplicitelyMappedViaModel(_attr) )
               		{
               			/** Implicit mapped **/
						print("        GCIContext.createMappedAttribute(\"");
						print(_attr.getName());
						print("\", \"");
						print(_attr.getName());
						print("\", ");
						print(_attr.getReadOnly());
						print("),");
						nl();
               		}
               		else
               		{
	            		// The same rule as for data types applies: a structure field gives a
	            		// quoted name, and no field gives the bare null literal.
	            		if ( _helper.hasStructureField(_attr) ) { _field_name = literals.quotedStructureFieldName(_helper, _attr); } else { _field_name = "null"; }
	
	            		// Model attributes pass their referenced property name as the model
	            		// attribute name and take read-only straight from the attribute. Plain
	            		// attributes pass null there and ask the helper for read-only.
	            		if ( _helper.isUnmappedModelAttribute(_attr) )
	            		{
	            			/** Unmapped model attribute **/
		            		if ( _helper.hasSemanticID(_attr) )
		            		{
		            			/** Buffered attribute **/
		            			print("        createAttribute(\"");
		            			// A semantic ID routes through the emitted createAttribute helper,
		            			// which passes it on as the attribute's tag after creating the
		            			// attribute.
		            			print(_attr.getName());
		            			print("\", \"");
		            			print(_helper.getDataTypeURL(_attr));
		            			print("\", ");
		            			print(_field_name);
		            			print(", \"");
		            			print( _attr.getReferencedProperty().getName() );
	            				print("\", \"");
	            				print(_attr.getSemanticID());
	            				print("\", ");
	            				print(_attr.getReadOnly());
	            				// The emitted helper takes a WDBufferMode as its last argument,
	            				// so the calculated mode is printed here.
	            				print(", ");
	            				print(_helper.getCalculatedMode(_attr));
	            				print("),");
	            				nl();
		            		}
		            		else
		            		{
	            				print("        GCIContext.createAttribute(\"");
	            				print(_attr.getName());
	            				print("\", \"");
	            				print(_helper.getDataTypeURL(_attr));
	            				print("\", ");
	            				print(_field_name);
	            				print(", \"");
	            				print( _attr.getReferencedProperty().getName() );
	            				print("\", ");
	            				print(_attr.getReadOnly());
	            				print(", false),");
	            				nl();
		            		}
	            		}
	            		else
	            		{
	            			/** Plain attribute **/
		            		if ( _helper.hasSemanticID(_attr) )
		            		{
		            			/** Buffered attribute **/
		            			print("        createAttribute(\"");
		            			print(_attr.getName());
		            			print("\", \"");
		            			print(_helper.getDataTypeURL(_attr));
		            			print("\", ");
		            			print(_field_name);
	            				print(", null, \"");
		            			print(_attr.getSemanticID());
		            			print("\", ");
		            			print(_helper.isReadOnly(_attr));
		            			print(", ");
		            			print(_helper.getCalculatedMode(_attr));
	            				print("),");
	            				nl();
		            		}
		            		else
		            		{
	            				print("        GCIContext.createAttribute(\"");
	            				print(_attr.getName());
	            				print("\", \"");
	            				print(_helper.getDataTypeURL(_attr));
	            				print("\", ");
	            				print(_field_name);
	            				print(", null, ");
	            				print(_helper.isReadOnly(_attr));
		            			print(", ");
		            			print(_helper.getCalculatedMode(_attr));
	            				print("),");
	            				nl();
		            		}
	            		}
               		}
               	}
            	print("      },");
				nl();
            }
            else
            {
            	// The cast keeps the emitted null typed as an attribute array.
            	print("      (IGCIAttributeInfo[])null, // no attributes");
				nl();
            }
            // Child entries name the children's info fields, so each child's field must already
            // hold its info when this statement runs.
            if ( isGT(((ContextNode)_node).getChildNodeCount(),0) )
            {
            	print("      new IGCINodeInfo[] {");
				nl();
                Iterator childIterator = iterate(((ContextNode)_node).getChildNodes());
                while(childIterator.hasNext())
                {
                    _child = (AbstractContextNode) childIterator.next();
        	        print("        info");
					// Uses the same capitalize call as capitalizedNodeName, so these names match
					// the declared fields.
					print(_helper.capitalize(_child.getName()));
					print(",");
					nl();
                }
				print("      }");
				nl();
            }
            else
            {
            	// No comma is printed here because the child array is the last argument.
            	print("      (IGCINodeInfo[])null // no child nodes");
				nl();
            }
        
        	// Closes the factory call opened by whichever node branch ran.
        	print("    );");
			nl();
        }
    }

    /**
     * Walks the context tree depth-first from _node. It runs the _Node template for each node that
     * has a supply method and does not require typed access. Recursion-node children are skipped,
     * so only other children reach the cast and the walk does not follow repeated structure.
     */
    private void vm_generateMinimalNodes(ComponentTemplateHelper _helper, INamingService _namingService, ContextNode _node) throws IOException
    {
        AbstractContextNode _child = null;
        
        if ( isNot(_helper.isTypedAccessRequired(_node)) && _helper.hasAnySupplyMethod(_node) )
        {
            vt__Node.v_main(_helper, _node, _namingService);
            nl();
        }
        Iterator childIterator = iterate(_node.getChildNodes());
        while(childIterator.hasNext())
        {
            _child = (AbstractContextNode) childIterator.next();
            if ( isNot(_helper.isRecursionNode(_child)) )
            {
                vm_generateMinimalNodes(_helper, _namingService, (ContextNode)_child);
            }
        }
    }

    /**
     * Each method clears the shared buffer, prints into it and returns the contents as a String,
     * so the result is complete before the next call reuses the buffer.
     */
    private static class Literals extends CompiledTemplateBase.Literals
    {
    	private String capitalizedNodeName(AbstractContextNode _node, ComponentTemplateHelper _helper) {
    		clear();
			print(_helper.capitalize(_node.getName()));
			return toString();
    	}
    	private String decapitalizedNodeName(AbstractContextNode _node, ComponentTemplateHelper _helper) {
    		clear();
			print(_helper.decapitalize(_node.getName()));
			return toString();
    	}
    	/**
    	 * Wraps the data type URL in the helper's double-quote string, so it lands as a string
    	 * literal in the emitted code.
    	 */
    	private String quotedDataTypeUrl(ComponentTemplateHelper _helper, DtStructure _data_type) {
    		clear();
			print(_helper.getDblQuote());
			print(_helper.getDataTypeURL(_data_type));
			print(_helper.getDblQuote());
			return toString();
    	}
    	/**
    	 * Builds the same quoted form for the attribute's structure field name.
    	 */
    	private String quotedStructureFieldName(ComponentTemplateHelper _helper, ContextAttribute _attr) {
    		clear();
			print(_helper.getDblQuote());
			print(_helper.getStructureField(_attr).getName());
			print(_helper.getDblQuote());
			return toString();
    	}
    }
    private Literals literals = new Literals();
    
}
