/*
 * Walks a template's syntax tree with a Context as the data. It declares names from three sources:
 * directives inside comments (#uses, #param, #varinfo), assignments to plain references, and
 * #foreach loop variables. Context resolves types when a name is added, so a #uses comment must
 * precede the declarations that rely on it. Macro bodies are not entered. First declarations win,
 * so a later comment or assignment cannot change a known variable's types.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import org.apache.velocity.runtime.parser.node.ASTAssignment;
import org.apache.velocity.runtime.parser.node.ASTComment;
import org.apache.velocity.runtime.parser.node.ASTDirective;
import org.apache.velocity.runtime.parser.node.ASTReference;

class VariableCollector extends AbstractVisitor {

    VariableCollector(VelocityCompiler vc) {
        super(vc);
    }
	
	/**
	 * A "##" comment is one line; any other comment is split with splitLines so each line is
	 * scanned separately. Children are still visited afterwards.
	 */
	public Object visit(ASTComment node, Object data)
	{
		Context context = (Context)data;

		String comment = node.literal();
		if(comment.startsWith("##"))
		{
			// line comment: analyze the text after "##" as a single line
			analyzeCommentLine(comment.substring(2), context);
		}
		else
		{
			String[] lines = StringUtil.splitLines(comment);
			for (int i=0; i < lines.length; ++i)
				analyzeCommentLine(lines[i], context);
		}
		
		return defaultVisit(node, data);
	}
	
	/**
	 * Every name in "a,b" gets the same type string, which is resolved separately for each name.
	 */
	private void declareVariables(Context context, String varNameList, String types) {
		String[] varNames = StringUtil.divide(varNameList, ',');
		
		for (int i=0; i < varNames.length; ++i)
			context.addVar(varNames[i], types);
	}
	
	/**
	 * The word must end the string or be followed by whitespace, so "#usesX" and "#params" are not
	 * directives.
	 */
	private boolean startsWithWord(String str, String word, int p) {
        return str.startsWith(word, p) && (
                p + word.length() == str.length() ||
                Character.isWhitespace(str.charAt(p + word.length()))
        );
	}
	
	/**
	 * Finds every '#', checks the keywords and reads the whitespace-separated tokens after a
	 * match; any other '#' is passed by one position, so several directives may share a line.
	 * "#param item List" calls addParameter("item", "List"). "#param item" leaves the type to the
	 * compiler's type info. "#varinfo a,b List,Map" gives both a and b the two alternatives. A
	 * type list cannot contain spaces, as a space ends the token.
	 */
	private void analyzeCommentLine(String line, Context context) {
	    int len = line.length();
	    int p = 0, start = 0;
	    
	    while((p = line.indexOf('#', p)) >= 0)
	    {
	        if (startsWithWord(line, "#uses", p)) {
	            // skip #uses
	            p += "#uses".length();;
	            
	            // skip spaces
	            for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
	            // obtain typeimport
	            start = p;
	            
                for (; p < len && !Character.isWhitespace(line.charAt(p)); ++p);
	            
                String typeImport = line.substring(start, p).trim();
                context.addTypeImport(typeImport);
	            
	        } else if (startsWithWord(line, "#param", p)) {
                p += "#param".length();;
                
                // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
                // obtain var name
                start = p;
                
                for (; p < len && !Character.isWhitespace(line.charAt(p)); ++p);
                
                String name = line.substring(start, p);
                
                // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
                // obtain optional type
                start = p;
                
                for (; p < len && !Character.isWhitespace(line.charAt(p)); ++p);
	            
                // The type is null when nothing follows the name, which selects the
                // single-argument addParameter.
                String type = (start<p)?line.substring(start, p):null;

	            // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
	            if (type == null)
	                context.addParameter(name);
	            else
	                context.addParameter(name, type);
	            
	        } else if (startsWithWord(line, "#varinfo", p)) {
                p += "#varinfo".length();;
                
                // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
                // obtain var names
                start = p;
                
	            for (; p < len && !Character.isWhitespace(line.charAt(p)); ++p);
                
                String varnames = line.substring(start, p);

                // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
                start = p;
                
                for (; p < len && !Character.isWhitespace(line.charAt(p)); ++p);
                
                String types = line.substring(start, p);
                
                // skip spaces
                for (; p < len && Character.isWhitespace(line.charAt(p)); ++p);
                
                declareVariables(context, varnames, types);
                
            } else {
	            ++p;
	        }
	    }
	}
	
	@Override
	public Object visit(ASTAssignment node, Object data) {
		Context context = (Context) data;
		// Only a reference without children, such as $x rather than $x.y, declares a variable; its
		// type comes from the compiler's type info.
		if (node.jjtGetChild(0).jjtGetNumChildren() == 0) {
			String varName = getContextKeyFromReference(
				(ASTReference)node.jjtGetChild(0));
			context.addVar(varName);
		}
		
		return defaultVisit(node, data);
	}
	
    // do not descend into macros
	@Override
	public Object visitMacroDirective(ASTDirective node, Object data) {
		// Returning without visiting children keeps variables assigned inside macro bodies out of
		// this context.
		return data;
	}
	
	// declare loop variables when descending into loops
	@Override
	public Object visitForEachDirective(ASTDirective node, Object data) {
		// The loop variable is declared before the body is visited, so references inside the loop
		// find it.
		Context context = (Context)data;
		
		// add variable
		String varName = getContextKeyFromReference((ASTReference)node.jjtGetChild(0));
	    context.addVar(varName);
	    
	    // visit loop contents
	    return super.visitForEachDirective(node, data);
	}
}
