/*
 * Adds to the Set passed as data the template named by each parse directive's first child, without
 * visiting that directive's children.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.util.Set;

import org.apache.velocity.runtime.parser.node.ASTDirective;

public class TemplateIncludesCollector extends AbstractVisitor {

    public TemplateIncludesCollector(VelocityCompiler vc) {
        super(vc);
    }
    
    public Object visitParseDirective(ASTDirective node, Object data) {
        String templateName = node.jjtGetChild(0).literal();
        // "\"inc.vm\"" becomes inc.vm; the literal needs at least two characters.
        templateName = templateName.substring(1, templateName.length()-1); // strip away enclosing quotes
        
        ((Set)data).add(templateName);
        
        return data;
    }
}
