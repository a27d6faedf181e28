package com.sap.ide.generationfwk.velocity.compiler;

import org.apache.velocity.runtime.parser.ParserTreeConstants;
import org.apache.velocity.runtime.parser.Token;
import org.apache.velocity.runtime.parser.node.ASTAssignment;
import org.apache.velocity.runtime.parser.node.ASTDirective;
import org.apache.velocity.runtime.parser.node.ASTReference;
import org.apache.velocity.runtime.parser.node.ASTSetDirective;
import org.apache.velocity.runtime.parser.node.SimpleNode;
import org.apache.velocity.runtime.visitor.BaseVisitor;

/**
 * Base of the compiler's passes over a Velocity parse tree. Every node visits its children by
 * default; directives are dispatched by name to one hook each, and #parse includes the parsed
 * template in place unless templates are compiled one to one.
 */
abstract class AbstractVisitor extends BaseVisitor {

    /** the compiler this pass works for */
    protected final VelocityCompiler vc;

    AbstractVisitor(VelocityCompiler vc) {
        this.vc = vc;
    }

    /**
     * Visits the children of the node with the same data.
     */
    public Object defaultVisit(SimpleNode node, Object data) {
        node.childrenAccept(this, data);
        return data;
    }

    /**
     * #set($ref = expr) is visited as the assignment of its two children, reference and
     * expression.
     */
    public Object visit(ASTSetDirective node, Object data) {
        // A new assignment node lets subclasses handle #set in their ASTAssignment visit alone;
        // child 0 is the reference, child 1 the expression.
        ASTAssignment assignment = new ASTAssignment(ParserTreeConstants.JJTASSIGNMENT);
        assignment.jjtAddChild(node.jjtGetChild(0), 0);
        assignment.jjtAddChild(node.jjtGetChild(1), 1);
        return assignment.jjtAccept(this, data);
    }

    /**
     * Any directive name not listed here goes to visitOtherDirective.
     */
    public Object visit(ASTDirective node, Object data) {
        String name = node.getDirectiveName();
        if ("macro".equals(name)) {
            return visitMacroDirective(node, data);
        } else if ("foreach".equals(name)) {
            return visitForEachDirective(node, data);
        } else if ("include".equals(name)) {
            return visitIncludeDirective(node, data);
        } else if ("parse".equals(name)) {
            return visitParseDirective(node, data);
        }
        return visitOtherDirective(node, data);
    }

    /**
     * The hooks below visit the children by default; subclasses override only the directives they
     * handle.
     */
    public Object visitMacroDirective(ASTDirective node, Object data) {
        return defaultVisit(node, data);
    }

    public Object visitForEachDirective(ASTDirective node, Object data) {
        return defaultVisit(node, data);
    }

    public Object visitIncludeDirective(ASTDirective node, Object data) {
        return defaultVisit(node, data);
    }

    public Object visitOtherDirective(ASTDirective node, Object data) {
        return defaultVisit(node, data);
    }

    /**
     * With resolved parse directives the tree of the included template (its name is the quoted
     * string argument) is visited here, between the two include hooks.
     */
    public Object visitParseDirective(ASTDirective node, Object data) {
        // In one-to-one mode the #parse node stays as it is and only its argument is visited.
        if (!resolveParseDirectives()) {
            return defaultVisit(node, data);
        }
        // Only a string literal is expected: the first and last characters are dropped as quotes,
        // so "\"Footer.vm\"" gives Footer.vm.
        String templateName = node.jjtGetChild(0).literal();
        templateName = templateName.substring(1, templateName.length() - 1);
        data = doBeforeIncludedTemplate(templateName, node, data);
        // The included tree is visited by this same visitor, so nested #parse directives are
        // resolved in turn; data passes through the before hook, the tree and the after hook.
        data = vc.parse(templateName).jjtAccept(this, data);
        return doAfterIncludedTemplate(templateName, node, data);
    }

    protected Object doBeforeIncludedTemplate(String templateName, SimpleNode node, Object data) {
        return data;
    }

    protected Object doAfterIncludedTemplate(String templateName, SimpleNode node, Object data) {
        return data;
    }

    /**
     * Included templates become classes of their own in one-to-one mode; otherwise they are
     * compiled into the including template.
     */
    protected boolean resolveParseDirectives() {
        return !vc.getOne2One();
    }

    /**
     * The name of the variable a reference starts with: "foo" for $foo, $!foo, ${foo}, $!{foo}
     * and $foo.bar.
     */
    static String getContextKeyFromReference(ASTReference node) {
        // "${" and "$!{" are tokens of their own, with the name in the next token; otherwise the
        // first token holds "$foo" or "$!foo".
        Token token = node.getFirstToken();
        String image = token.image;
        if (image.equals("${") || image.equals("$!{")) {
            return token.next.image;
        } else if (image.startsWith("$!")) {
            return image.substring(2);
        }
        return image.substring(1);
    }
}
