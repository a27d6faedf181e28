/*
 * Writes a controller's typed context declarations into a generated interface: node and
 * node-element classes for each context node that needs typed access, followed by the wdGetContext
 * accessor. v_main starts a depth-first walk at the controller's root context node.
 * vm_generateContext handles one node, then recurses into its children, and delegates the class
 * bodies to the _Node and _NodeElement sub-templates created in the constructor.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.generation.runtime.services.INamingService;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class _IContext extends CompiledTemplateBase
{

    private final _NodeElement nodeElementTemplate;

    private final _Node nodeTemplate;

    public _IContext()
    {
        this(null);
    }

    public _IContext(final CompiledTemplateBase parentTemplate)
    {
        super(parentTemplate);
        nodeElementTemplate = new _NodeElement(getParentTemplate());
        nodeTemplate = new _Node(getParentTemplate());
    }

    protected void doGenerate(final Map rootContext) throws IOException
    {
        v_main((String) rootContext.get("package"), (String) rootContext.get("className"), (ComponentTemplateHelper) rootContext.get("helper"), (Controller) rootContext.get("controller"),
                (INamingService) rootContext.get("namingService"));
    }

    public void v_main(final String _package, final String _className, final ComponentTemplateHelper _helper, final Controller _controller, final INamingService _namingService) throws IOException
    {
        initialize();
        // All node classes are written before the wdGetContext declaration, so the accessor always
        // comes last in this output.
        vm_generateContext(_helper, _namingService, _className, _controller.getContext());
        print("  /**");
        nl();
        print("   * Returns the context root node.");
        nl();
        print("   * @return the context root node.");
        nl();
        print("   */");
        nl();
        print("  IContextNode wdGetContext();");
        nl();
    }

    /**
     * Visits nodes in preorder, so a parent's output always comes before its children's. A node
     * that needs no typed access gets only a marker comment naming it. The controller name
     * parameter is only passed on to the recursive calls.
     */
    private void vm_generateContext(final ComponentTemplateHelper _helper, final INamingService _namingService, final String _controller_name, final ContextNode _node) throws IOException
    {
        AbstractContextNode _child = null;
        Iterator childIt = null;
        // use conversion helper to determine if class should be generated or not

        if (_helper.isTypedAccessRequired(_node))
        {
            // The node class is written before its element class, each followed by an empty line.
            nodeTemplate.v_main(_helper, _node, _namingService);nl();
            nodeElementTemplate.v_main(_helper, _node, _namingService);nl();
        }
        else
        {
            print("  // name = ");
            print(_node.getName());
            nl();
            print("  // no node and element classes have been generated, as typed access is not required");
            nl();
            print(" ");
            nl();
        }

        // recursive call for all children

        childIt = iterate(_node.getChildNodes());
        while (childIt.hasNext())
        {
            _child = (AbstractContextNode) childIt.next();
            // create child node class only if no recursive relation is present at this child (-> recursion-node)
            if (isNot(_helper.isRecursionNode(_child)))
            {
                vm_generateContext(_helper, _namingService, _controller_name, (ContextNode) _child);
            }
        }

    }

}
