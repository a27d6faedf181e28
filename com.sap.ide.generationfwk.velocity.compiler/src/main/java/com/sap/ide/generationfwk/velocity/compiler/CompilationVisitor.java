/*
 * Translates a parsed Velocity template tree into Java source text, writing it through an
 * IndentationPrintWriter as each node is visited. generate() sets the writer, walks the root with
 * visitBlock() and clears it again, so the visit methods only work while a generate() call is
 * running. The data argument passed through every visit is a Context: it holds type hints, the
 * left-hand-side and last-accessor flags that pick setters over getters, the foreach nesting depth
 * and the declared variable types. References get special treatment in visitBlock(): Velocity's
 * prefix text, escaping and quiet "$!" handling are rebuilt from private fields of ASTReference,
 * read by reflection.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.velocity.runtime.parser.node.ASTAddNode;
import org.apache.velocity.runtime.parser.node.ASTAndNode;
import org.apache.velocity.runtime.parser.node.ASTAssignment;
import org.apache.velocity.runtime.parser.node.ASTBlock;
import org.apache.velocity.runtime.parser.node.ASTComment;
import org.apache.velocity.runtime.parser.node.ASTDirective;
import org.apache.velocity.runtime.parser.node.ASTDivNode;
import org.apache.velocity.runtime.parser.node.ASTEQNode;
import org.apache.velocity.runtime.parser.node.ASTElseIfStatement;
import org.apache.velocity.runtime.parser.node.ASTElseStatement;
import org.apache.velocity.runtime.parser.node.ASTExpression;
import org.apache.velocity.runtime.parser.node.ASTFalse;
import org.apache.velocity.runtime.parser.node.ASTGENode;
import org.apache.velocity.runtime.parser.node.ASTGTNode;
import org.apache.velocity.runtime.parser.node.ASTIdentifier;
import org.apache.velocity.runtime.parser.node.ASTIfStatement;
import org.apache.velocity.runtime.parser.node.ASTLENode;
import org.apache.velocity.runtime.parser.node.ASTLTNode;
import org.apache.velocity.runtime.parser.node.ASTMethod;
import org.apache.velocity.runtime.parser.node.ASTModNode;
import org.apache.velocity.runtime.parser.node.ASTMulNode;
import org.apache.velocity.runtime.parser.node.ASTNENode;
import org.apache.velocity.runtime.parser.node.ASTNotNode;
import org.apache.velocity.runtime.parser.node.ASTNumberLiteral;
import org.apache.velocity.runtime.parser.node.ASTObjectArray;
import org.apache.velocity.runtime.parser.node.ASTOrNode;
import org.apache.velocity.runtime.parser.node.ASTReference;
import org.apache.velocity.runtime.parser.node.ASTStringLiteral;
import org.apache.velocity.runtime.parser.node.ASTSubtractNode;
import org.apache.velocity.runtime.parser.node.ASTText;
import org.apache.velocity.runtime.parser.node.ASTTrue;
import org.apache.velocity.runtime.parser.node.ASTprocess;
import org.apache.velocity.runtime.parser.node.NodeUtils;
import org.apache.velocity.runtime.parser.node.SimpleNode;

/**
 *  Velocity visitor for generating Java code from Velocity
 *
 */
class CompilationVisitor extends AbstractVisitor {

    /** the output stream */
    private IndentationPrintWriter out;

    /** simple assertion mechanism */
    private static final void check(boolean cond, String descr) {
        // Failures surface as a RuntimeException whose message starts with "assertion failed: ",
        // which stops code generation.
        if (!cond) {
            throw new RuntimeException("assertion failed: " + descr);
        }
    }

    /** constructor */
    public CompilationVisitor(VelocityCompiler vc) {
        super(vc);
    }

    /**
     *  Generate Java code from Velocity tree
     */
    public void generate(SimpleNode rootNode, IndentationPrintWriter out, Object data) {
        // The writer is held only for this call; every visit method prints to it, so it must be
        // set before the tree walk starts.
        this.out = out;
        visitBlock(rootNode, data);
        // Cleared so that a visitor used outside generate() fails instead of writing to a stale
        // writer.
        this.out = null;
    }

    /**
     *  Check if a reference supports silent resolution
     */
    private boolean isQuietReference(ASTReference node) {
        // The first token's image begins with "$!" both for "$!x" and for the braced form "$!{x}",
        // so both count as quiet.
        return node.getFirstToken().image.startsWith("$!");
    }

    /**
     * Visit all children of a block; quiet references are wrapped in try/catch
     */
    public Object visitBlock(SimpleNode node, Object data) {
        // Children are handled in template order, because each one appends its code right after
        // the code of the previous one.
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            SimpleNode child = (SimpleNode) node.jjtGetChild(i);
            if (child instanceof ASTReference) {
                // Text the template had before the '$' is printed as a string literal ahead of the
                // value, so that Velocity's output is reproduced.
                String prefix = printedPrefix((ASTReference) child);
                if (isEscaped((ASTReference) child)) {
                    // Velocity prints an escaped reference that has a value as its own text ("$x" of "\$x")
                    prefix = (String) field((ASTReference) child, "escPrefix") + field((ASTReference) child, "nullString");
                }
                // An empty prefix would only add an empty print call, so nothing is written for
                // it.
                if (prefix.length() > 0) {
                    out.print(VelocityCompiler.PRINT_PREFIX + "\"" + StringUtil.escapeString(prefix) + "\"" + VelocityCompiler.PRINT_SUFFIX + ";");
                }
                // An escaped reference has already been printed in full as its own text, so no
                // code is generated to evaluate it.
                if (isEscaped((ASTReference) child)) continue;
                // Quiet references are wrapped so that a failing lookup prints nothing, the way
                // "$!x" does in Velocity.
                if (isQuietReference((ASTReference) child)) out.print("try {");
                out.print(VelocityCompiler.PRINT_PREFIX);
                // The reference visitor writes the Java expression between the print prefix and
                // suffix.
                child.jjtAccept(this, data);
                out.print(VelocityCompiler.PRINT_SUFFIX + ";");
                if (isQuietReference((ASTReference) child)) {
                    out.print("}");
                    // An IOException from the output is rethrown, so write errors are not hidden
                    // like failed lookups.
                    out.print(" catch (IOException e) { throw e; }");
                    out.println(" catch (Exception e) { // ignore silently $JL-EXC$");
                    out.println("}");
                }
            } else {
                child.jjtAccept(this, data);
            }
        }
        // Returns the same context it was given; the block visit changes the context's state but
        // never replaces it.
        return data;
    }

    /**
     * The text Velocity 1.4 prints before a reference's value, such as "\" of "\\$x" and "#" of
     * "#$x": half the backslashes and what stood before the last '$' of the token, which
     * Velocity's init cuts off the token and keeps only in the node.
     */
    static String printedPrefix(ASTReference node) {
        // Example: for "#$x", escPrefix is empty and morePrefix is "#", so "#" is printed before
        // the value of x.
        return (String) field(node, "escPrefix") + field(node, "morePrefix");
    }

    /** The text init cut off the reference's token, as it stood in the template. */
    static String cutPrefix(ASTReference node) {
        // Rebuilds the original text by doubling escPrefix back, since the printed form keeps only
        // half the backslashes, and then adding the escaping backslash. Example: for "\$x",
        // escPrefix is empty and escaped is true, which gives "\".
        return (String) field(node, "escPrefix") + field(node, "escPrefix") + (isEscaped(node) ? "\\" : "") + field(node, "morePrefix");
    }

    private static boolean isEscaped(ASTReference node) {
        // Reads Velocity's private "escaped" flag on the node; true means the reference was
        // written with an escaping backslash.
        return ((Boolean) field(node, "escaped")).booleanValue();
    }

    /**
     * Reads a private ASTReference field by name through reflection, so the names used here must
     * match the fields of the Velocity parser in use.
     */
    private static Object field(ASTReference node, String name) {
        try {
            Field field = ASTReference.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(node);
        } catch (Exception e) {
            // Any reflection failure, such as a field missing or not accessible, becomes an
            // unchecked exception and stops generation.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public Object visit(ASTprocess node, Object data) {
        // The root node goes through visitBlock, so that top-level references get the same prefix
        // and quiet handling as references nested in blocks.
        return visitBlock(node, data);
    }

    public Object visit(ASTComment node, Object data) {
        String comment = node.literal();
        // "##" line comments are copied into the Java output; "#**" documentation comments are
        // dropped; other comments go to the compiler's dumpComment.
        if (comment.startsWith("##")) {
            // dump as Java comment but with hints resolved
            if (comment.indexOf("#hint(") >= 0) {
                // Only the first "#hint(" in a comment is read; any later hints in the same
                // comment are ignored.
                int from = comment.indexOf("#hint(");
                int to = comment.indexOf(")", from);
                if (from < to) {
                    // The hint text starts one character after the opening parenthesis and ends
                    // before the first ')' after "#hint(". It is split at ':' into the reference
                    // name and the Java type that visit(ASTReference) later casts to.
                    String[] hint = StringUtil.divide(comment.substring(from + 7, to), ':');
                    ((Context)data).addHint(hint[0], hint[1]);
                }
            }
            // trim trailing whitespace
            while (Character.isWhitespace(comment.charAt(comment.length() - 1))) {
                // This cannot empty the string: a "##" comment always ends in a non-whitespace
                // character at worst, because the loop stops at '#'.
                comment = comment.substring(0, comment.length() - 1);
            }
            // The leading "##" is replaced by "//", so "## note" becomes "// note".
            out.println("//" + comment.substring(2));
        } else if (comment.startsWith("#**")) {
            // we ignore this documentation comment
        } else {
            // dump as Java comment
            vc.dumpComment(comment);
        }
        return data;
    }

    public Object visit(ASTNumberLiteral node, Object data) {
        // Number literals are copied as written in the template, after escaping.
        out.print(StringUtil.escapeString(node.literal()));
        return data;
    }

    public Object visit(ASTStringLiteral node, Object data) {
        String literal = node.literal();
        // Drops the first and last characters, the quotes, so "\"abc\"" becomes abc.
        literal = literal.substring(1, literal.length() - 1);
        // A non-null definition means the literal needs runtime evaluation: the compiler registers
        // a method for it and the code calls literals.<method>(...), passing the variables the
        // literal uses. Otherwise a plain Java string literal is printed.
        LiteralDef def = LiteralDef.createFromLiteral(literal, (Context) data);
        if (def != null) {
            String methodName = vc.registerLiteralDef(def);
            out.print("literals." + methodName + "(");
            for (int i = 0; i < def.getParameterCount(); ++i) {
                // Arguments are separated by commas in parameter order, with no comma before the
                // first.
                if (i > 0) out.print(",");
                out.print(vc.makeVarFromIdentifier(def.getParameterInfo(i).getName()));
            }
            out.print(")");
        } else {
            out.print("\"" + StringUtil.escapeString(literal) + "\"");
        }
        return data;
    }

    public Object visit(ASTIdentifier node, Object data) {
        Context context = (Context)data;
        // Only the last accessor on the left side of an assignment becomes a setter, left open as
        // "setName(" so that the assignment visitor can print the value and the closing
        // parenthesis. Every other identifier becomes a getter call, so "$a.name" reads as
        // "getName()".
        if (context.isLHS() && context.isLastAccessor()) {
            out.print("set" + StringUtil.capitalize(node.literal()) + "(");
        } else {
            out.print("get" + StringUtil.capitalize(node.literal()) + "()");
        }
        return data;
    }

    public Object visit(ASTBlock node, Object data) {
        // hints declared inside the block are scoped to it
        Context context = (Context)data;
        // Hints declared inside the block are valid only until the matching endHintScope, so a
        // cast hint cannot reach code after the block.
        context.beginHintScope();
        data = visitBlock(node, data);
        context.endHintScope();
        return data;
    }

    public Object visit(ASTObjectArray node, Object data) {
        // The element list between the brackets is copied verbatim into a Java array initializer;
        // elements are not visited, so references inside it are not translated.
        String arrayExpr = node.literal();
        // eat bounding braces
        arrayExpr = arrayExpr.substring(1, arrayExpr.length() - 1);
        out.print("new Object[] { " + arrayExpr + " }");
        return data;
    }

    public Object visit(ASTMethod node, Object data) {
        // Child 0 holds the method name, and the remaining children are the arguments, each
        // translated by its own visitor.
        String name = node.jjtGetChild(0).literal();
        out.print(name + "(");
        for (int i = 1; i < node.jjtGetNumChildren(); ++i) {
            if (i > 1) out.print(", ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        out.print(")");
        return data;
    }

    public Object visit(ASTReference node, Object data) {
        Context context = (Context)data;
        // The Velocity variable name is taken from the first token: "${" and "$!{" put the name in
        // the following token, while "$!x" and "$x" lose their leading "$!" or "$".
        String identifier = node.getFirstToken().image;
        if (identifier.equals("${") || identifier.equals("$!{")) {
            identifier = node.getFirstToken().next.image;
        } else if (identifier.startsWith("$!")) {
            identifier = identifier.substring(2);
        } else if (identifier.startsWith("$")) {
            identifier = identifier.substring(1);
        }
        String castToType = null;
        // With at least one accessor, the context may infer a cast type from the variable and its
        // first getter or method; for "$a.name" it is asked about a and "getName".
        if (node.jjtGetNumChildren() >= 1) {
            String methodToCall = null;
            if (node.jjtGetChild(0) instanceof ASTIdentifier) {
                ASTIdentifier identNode = (ASTIdentifier) node.jjtGetChild(0);
                methodToCall = "get" + StringUtil.capitalize(identNode.literal());
            } else if (node.jjtGetChild(0) instanceof ASTMethod) {
                ASTMethod methodNode = (ASTMethod) node.jjtGetChild(0);
                methodToCall = methodNode.jjtGetChild(0).literal();
            }
            if (methodToCall != null) {
                castToType = context.guessCastedType(identifier, methodToCall);
            }
        }
        // fall back to a hint
        if (castToType == null) {
            // A type declared with "#hint" is used only when no type could be inferred from the
            // accessor.
            castToType = context.getHint(identifier);
        }
        if (castToType != null) {
            // The variable is wrapped in a cast, for example "((T) var)", so that the accessors
            // after it compile against that type.
            out.print("((" + castToType + ") ");
        }
        out.print(vc.makeVarFromIdentifier(identifier));
        if (castToType != null) {
            out.print(")");
        }
        // Every accessor except the last is visited as a normal getter or method call.
        for (int i = 0; i < node.jjtGetNumChildren() - 1; ++i) {
            out.print(".");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (node.jjtGetNumChildren() > 0) {
            int i = node.jjtGetNumChildren() - 1;
            out.print(".");
            // The flag is set only while the last accessor is visited, so that only it turns into
            // a setter when the reference is the left side of an assignment.
            context.setLastAccessor(true);
            node.jjtGetChild(i).jjtAccept(this, data);
            context.setLastAccessor(false);
        }
        return data;
    }

    private boolean needsParenthesis(SimpleNode node) {
        // Parentheses are kept only when the node's own template text starts with '(' and ends
        // with ')', which keeps the grouping the template spelled out.
        String nodeLiteral = node.literal().trim();
        return nodeLiteral.startsWith("(") && nodeLiteral.endsWith(")");
    }

    public Object visit(ASTTrue node, Object data) {
        out.print("true");
        return data;
    }

    public Object visit(ASTFalse node, Object data) {
        out.print("false");
        return data;
    }

    public Object visit(ASTText node, Object data) {
        // Velocity prints the '#' and '$' of the special text before the token (the "#" of "C # D").
        String[] lines = StringUtil.splitLines(NodeUtils.specialText(node.getFirstToken()) + node.literal());
        // Each piece before the last is printed as a whole line; an empty piece becomes a plain
        // newline call.
        for (int i = 0; i < lines.length - 1; ++i) {
            if (StringUtil.isEmpty(lines[i])) {
                out.println(VelocityCompiler.NEWLINE + ";");
            } else {
                out.println(VelocityCompiler.PRINTLN_PREFIX +
                        "\"" + StringUtil.escapeString(lines[i]) + "\"" + VelocityCompiler.PRINTLN_SUFFIX + ";");
            }
        }
        // The last piece has no line end after it in the output code, and it is printed only if it
        // is non-empty.
        if (!StringUtil.isEmpty(lines[lines.length - 1])) {
            out.print(VelocityCompiler.PRINT_PREFIX +
                    "\"" + StringUtil.escapeString(lines[lines.length - 1]) + "\"" + VelocityCompiler.PRINT_SUFFIX + ";");
            // Without newline minimizing, the generated statement is put on its own line, which
            // only affects the layout of the generated code.
            if (!VelocityCompiler.TRY_TO_MINIMIZE_NEWLINES) {
                out.println();
            }
        }
        // visit children after the literal text was emitted
        node.childrenAccept(this, data);
        return data;
    }

    public Object visit(ASTIfStatement node, Object data) {
        Context context = (Context)data;
        // the different children of the IfStatement are handled explicitly here
        out.print("if (");
        // When boolean checking is on, each condition is wrapped in isTrue(...) instead of being
        // used directly as a Java boolean.
        if (VelocityCompiler.USE_CHECK_FOR_BOOLEAN_CONDITIONS) out.print("isTrue(");
        // Child 0 is the condition and child 1 is the body; children from index 2 on are the
        // elseif and else parts, handled in the loop below.
        node.jjtGetChild(0).jjtAccept(this, data);
        if (VelocityCompiler.USE_CHECK_FOR_BOOLEAN_CONDITIONS) out.print(")");
        out.println(") {");
        out.indent();
        // The branch is recorded before the body is visited; elseif, else and foreach do the same
        // with their own labels.
        vc.addBranch("if");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.ensureNewLine();
        out.unindent();
        out.println("}");
        for (int i = 2 ; i < node.jjtGetNumChildren(); ++i) {
            // An elseif node holds its condition in child 0 and its body in child 1; an else node
            // holds only its body, in child 0.
            if (node.jjtGetChild(i) instanceof ASTElseIfStatement) {
                out.print("else if (");
                if (VelocityCompiler.USE_CHECK_FOR_BOOLEAN_CONDITIONS) out.print("isTrue(");
                node.jjtGetChild(i).jjtGetChild(0).jjtAccept(this, data);
                if (VelocityCompiler.USE_CHECK_FOR_BOOLEAN_CONDITIONS) out.print(")");
                out.println(") {");
                out.indent();
                vc.addBranch("elseif");
                node.jjtGetChild(i).jjtGetChild(1).jjtAccept(this, data);
                out.ensureNewLine();
                out.unindent();
                out.println("}");
            } else if (node.jjtGetChild(i) instanceof ASTElseStatement) {
                out.println("else { ");
                out.indent();
                vc.addBranch("else");
                node.jjtGetChild(i).jjtGetChild(0).jjtAccept(this, data);
                out.ensureNewLine();
                out.unindent();
                out.println("}");
            }
        }

        return data;
    }

    public Object visit(ASTElseStatement node, Object data) {
        // The if visitor handles elseif and else children itself, so reaching this method means a
        // tree was walked without going through visit(ASTIfStatement).
        check(false, "node of type ElseStatement should not be reached");
        return defaultVisit(node, data); // satisfy compiler
    }

    public Object visit(ASTElseIfStatement node, Object data) {
        check(false, "node of type ElseIfStatement should not be reached");
        return defaultVisit(node, data); // satisfy compiler
    }

    public Object visit(ASTAssignment node, Object data) {
        Context context = (Context)data;
        // Child 0 is the target reference and child 1 the value; the key comes from the base
        // class's reading of the reference.
        String varName = getContextKeyFromReference((ASTReference) node.jjtGetChild(0));
        // A plain variable assignment needs the variable to be declared in the context, because
        // its declared type is used for the cast.
        if (node.jjtGetChild(0).jjtGetNumChildren() == 0) {
            check(context.containsVar(varName), "variable '" + varName + "' must have been declared before an assignment");
        }
        // The left-side flag is on only while the target is printed, so getters in the value
        // expression are not turned into setters.
        context.setLHS(true);
        node.jjtGetChild(0).jjtAccept(this, context);
        context.setLHS(false);
        if (node.jjtGetChild(0).jjtGetNumChildren() == 0) {
            // A plain variable is assigned with a cast, as in "var = (Type) value". With
            // accessors, the target has already printed an open "setX(", so the value becomes the
            // setter's argument.
            out.print(" = (" + context.getType(varName) + ") ");
        }
        node.jjtGetChild(1).jjtAccept(this, data);
        if (node.jjtGetChild(0).jjtGetNumChildren() > 0) {
            // Closes the setter call that the target opened.
            out.print(")");
        }
        out.println(";");
        return data;
    }

    public Object visit(ASTExpression node, Object data) {
        // keep parentheses that enclose the expression in the template
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        // The base class's visit generates the enclosed expression; this method only adds the
        // enclosing parentheses.
        Object result = super.visit(node, data);
        if (np) out.print(")");
        return result;
    }

    public Object visit(ASTOrNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        // Operands are joined with the Java operator in child order; "$a || $b || $c" gives the
        // three operands separated by " || ".
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" || ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTAndNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" && ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTEQNode node, Object data) {
        // Comparisons become helper calls such as isEQ(left, right) instead of Java operators.
        // Anything other than exactly two operands stops generation.
        check(node.jjtGetNumChildren() == 2, "EQ node must have exactly 2 args");
        out.print("isEQ(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visit(ASTNENode node, Object data) {
        check(node.jjtGetNumChildren() == 2, "NE node must have exactly 2 args");
        out.print("isNE(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visit(ASTLTNode node, Object data) {
        check(node.jjtGetNumChildren() == 2, "LT node must have exactly 2 args");
        out.print("isLT(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visit(ASTGTNode node, Object data) {
        check(node.jjtGetNumChildren() == 2, "GT node must have exactly 2 args");
        out.print("isGT(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visit(ASTLENode node, Object data) {
        check(node.jjtGetNumChildren() == 2, "LE node must have exactly 2 args");
        out.print("isLE(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visit(ASTGENode node, Object data) {
        check(node.jjtGetNumChildren() == 2, "GE node must have exactly 2 args");
        out.print("isGE(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(", ");
        node.jjtGetChild(1).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    /**
     * Arithmetic operators are joined as plain Java operators, so they get Java's typing and
     * precedence, with only the template's own outer parentheses kept.
     */
    public Object visit(ASTAddNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" + ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTSubtractNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" - ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTMulNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" * ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTDivNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" / ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTModNode node, Object data) {
        boolean np = needsParenthesis(node);
        if (np) out.print("(");
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0) out.print(" % ");
            node.jjtGetChild(i).jjtAccept(this, data);
        }
        if (np) out.print(")");
        return data;
    }

    public Object visit(ASTNotNode node, Object data) {
        // Negation becomes an isNot(...) helper call around the single operand instead of Java's
        // '!'.
        check(node.jjtGetNumChildren() == 1, "A 'Not' node must have exactly 1 arg");
        out.print("isNot(");
        node.jjtGetChild(0).jjtAccept(this, data);
        out.print(")");
        return data;
    }

    public Object visitMacroDirective(ASTDirective node, Object data) {
        // only mark the original location; no macro *body* is generated here
        out.println();
        // Child 0 holds the macro name; only a marker comment is written at the place the macro
        // was declared.
        out.println("/* ---- original location of macro declaration '" + node.jjtGetChild(0).literal() + "' ---- */");
        out.println();
        return data;
    }

    public Object visitForEachDirective(ASTDirective node, Object data) {
        Context context = (Context)data;
        // Child 0 is the loop variable, child 2 the iterated expression and child 3 the body;
        // child 1 is not used.
        String varName = getContextKeyFromReference((ASTReference) node.jjtGetChild(0));
        // The iterator is named after the current nesting depth, for example it0 outside and it1
        // inside one loop, so nested loops never reuse a name.
        String itName = "it" + context.getForEachDepth();
        out.print("for (Iterator " + itName + "=iterate(");
        node.jjtGetChild(2).jjtAccept(this, data);
        out.println("); " + itName + ".hasNext(); ) {");
        // The depth goes up only after the header is printed, so the header uses this loop's
        // iterator name and inner loops get the next one.
        context.incForEachDepth();
        out.indent();
        vc.addBranch("foreach");
        // The loop variable must be declared, because its type is needed for the cast in the
        // assignment from next().
        check(context.containsVar(varName), "variable must have been declared before foreach");
        out.println(vc.makeVarFromIdentifier(varName) + " = (" + context.getType(varName) + ") " + itName + ".next();");
        node.jjtGetChild(3).jjtAccept(this, data);
        context.decForEachDepth();
        out.ensureNewLine();
        out.unindent();
        out.println("}");
        return data;
    }

    public Object visitIncludeDirective(ASTDirective node, Object data) {
        // #include is left to the base class's default handling, with nothing written here.
        return defaultVisit(node, data);
    }

    protected Object doBeforeIncludedTemplate(String templateName, SimpleNode node, Object data) {
        out.println();
        out.println("/* ----------------------------------------------------------------------------- *");
        out.println(" * #parse(" + templateName + ") begin");
        out.println(" * ----------------------------------------------------------------------------- */");
        out.println();
        // Banner comments are written around an inlined #parse template, so its generated code can
        // be found in the output.
        return super.doBeforeIncludedTemplate(templateName, node, data);
    }

    protected Object doAfterIncludedTemplate(String templateName, SimpleNode node, Object data) {
        out.println("/* ----------------------------------------------------------------------------- *");
        out.println(" * #parse(" + templateName + ") end");
        out.println(" * ----------------------------------------------------------------------------- */");
        return super.doAfterIncludedTemplate(templateName, node, data);
    }


    /** possibility to override visiting of an other directive */
    public Object visitOtherDirective(ASTDirective node, Object data) {
        // check if there is a macro with this name
        if (vc.isMacroName(node.getFirstToken().image.substring(1))) {
            // The leading '#' is dropped from the directive token, so "#foo" calls the generated
            // method for foo, with the directive's children as arguments.
            String macroName = node.getFirstToken().image.substring(1);
            out.print(VelocityCompiler.MACRO_NAME_PREFIX + macroName + "(");
            for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
                if (i > 0) out.print(", ");
                node.jjtGetChild(i).jjtAccept(this, data);
            }
            out.println(");");
            return data;
        } else {
            // default: copy directive to output
            System.err.println("**** warning: unrecognized directive <"+node.getFirstToken().image +"> (copied 1:1)");
            out.println("// @todo unrecognized directive <"+node.getFirstToken().image +">");
            out.println(VelocityCompiler.PRINT_PREFIX + "\"" + StringUtil.escapeString( node.literal() ) + "\"" + VelocityCompiler.PRINT_SUFFIX + ";");
            return data;
        }
    }

    public Object visitParseDirective(ASTDirective node, Object data) {
        // When the base class resolves #parse, the template is inlined; otherwise the generated
        // code calls the main method of that template's own generated class.
        if (resolveParseDirectives()) {
            return super.visitParseDirective(node, data);
        } else {
            String templateName = node.jjtGetChild(0).literal();
            // The surrounding quotes are removed from the argument, so "\"a.vm\"" becomes a.vm.
            templateName = templateName.substring(1, templateName.length() - 1);
            String templateClassName = vc.getTemplateClassName(templateName);
            Context context = vc.getContextForTemplate(templateName);
            out.println();
            out.println("// #parse(\"" + templateName + "\")");
            out.print("vt_" + templateClassName + "." + VelocityCompiler.MAIN_METHOD_NAME + "(");
            // The included template's parameters are passed in the order its context lists them,
            // each as the variable of the same name in this template.
            List parameters = context.getParameters();
            for (int i = 0; i < parameters.size(); ++i) {
                VTLVariableInfo var = (VTLVariableInfo) parameters.get(i);
                out.print(vc.makeVarFromIdentifier(var.getName()));
                if (i + 1 < parameters.size()) out.print(", ");
            }
            out.println(");");
            out.println();
            return data;
        }
    }

}
