/*
 * Fills the Map passed as data with each macro directive node, keyed by its first child's literal,
 * then continues the traversal through the superclass.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.util.Map;

import org.apache.velocity.runtime.parser.node.ASTDirective;

class MacroCollector extends AbstractVisitor {

    MacroCollector(VelocityCompiler vc) {
        super(vc);
    }

    @Override
    public Object visitMacroDirective(ASTDirective node, Object data) {
        String macroName = node.jjtGetChild(0).literal();
        ((Map)data).put(macroName, node);
        return super.visitMacroDirective(node, data);
    }
}
