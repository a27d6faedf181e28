/*
 * Defines the leaf tokens of the XPath-like parse tree. Each nested class stores its raw token
 * text and, through accept, hands itself and a parse tree element to its matching
 * IXPParseTreeVisitor method, so a visitor gets typed callbacks without instanceof checks. Token
 * constructors are package-private, so tokens are created only inside this package, and toString
 * prints a shortened class name before the text.
 */
package com.sap.ide.metamodel.general.query.parser;

import com.sap.ide.metamodel.general.query.evaluator.IXPParseTreeVisitor;

/** token at the leaves of the parse tree
 * 
 *  as leaves they have no child nodes.
 *   they therefore implement no ParseTreeInterface but IXPAcceptParseTreeVisitor here.
 *
 */
public class MMXPTokens
{

	/**
	 * Common base for all tokens: the text is fixed at construction because there is no setter,
	 * and subclasses add only the visitor dispatch or small helpers.
	 */
	public static abstract class XPToken implements IXPAcceptParseTreeVisitor
	{
		/**
		 * May be null if a subclass passes null; toString then prints (null) instead of failing.
		 */
		private String token = null;
		XPToken (String s) {token=s;}
		public String getTokenString () { return token; }

		public String toString ()
		{
			// For an XPStep built from "name" this yields "$XPStep : name" plus a newline, because
			// shortClassName keeps the separator character.
			return shortClassName(getClass().getName())+" : "+  ((token==null) ? "(null)" : token )+"\n";
		}

		/**
		 * Cuts at whichever of the last '.' or '$' comes later, so nested class names also lose
		 * their outer class; with neither present the name is returned whole.
		 */
		private String shortClassName (String s) {
					int x = s .lastIndexOf(".");
					x=Math.max(x,s.lastIndexOf("$"));
					if (x > -1) {
						return s.substring(x);
					} else return s;
				}		
	}

	public static class XPDescend extends XPToken
	{
		 XPDescend (String s) {super (s); }
		 /**
		  * Calls back the visitor with this token and the unchanged element; the token itself does
		  * no further work.
		  */
		 public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPDescend(this, el);	}
	}

	public static class XPRecurse extends XPToken
	{
		 XPRecurse (String s) {super (s); }
		 public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPRecurse(this, el);	}
	}

	public static class XPFilterFollow extends XPToken
	{
		 XPFilterFollow (String s) {super (s); }
		 public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPFilterFollow(this, el);	}
	}
	public static class XPMdoRoot extends XPToken
	{
		 XPMdoRoot (String s) {super (s); }
		 public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPMdoRoot(this, el);	}
	}

	
	public static class XPVariableReference extends XPToken
	{
		 XPVariableReference (String s) {super (s); }
		 public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPVariableReference(this, el);	}
	}
	   
	public static class XPStep  extends XPToken
	{	
		XPStep (String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) { v.visitXPStep(this, el);	}
		 
	}

	public static class XPBinaryOperator  extends XPToken
	{
		XPBinaryOperator (String s) {super (s); }
		/**
		 * Routes to visitXPOperator, while the unary operator has its own visitXPUnaryOperator
		 * entry.
		 */
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPOperator(this, el);	}
		/**
		 * Returns true for every binary operator; XPUnaryOperator declares no such method.
		 */
		public boolean isBinary() {return true;}
	}

	public static class XPUnaryOperator  extends XPToken
	{
		XPUnaryOperator  (String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPUnaryOperator (this, el);	}
	}


	public static class XPFunction  extends XPToken
	{
		XPFunction(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPFunction(this, el);	}
	}

	public static class XPAxisName  extends XPToken
	{
		XPAxisName(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPAxisName(this, el);	}
	}

	public static class XPNumber  extends XPToken
	{
		XPNumber(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPNumber(this, el);	}
		/**
		 * Parses the text again on each call; text such as "1.5" or a value beyond the int range
		 * makes Integer.parseInt throw NumberFormatException.
		 */
		public int getIntegerValue ()
		{
			return Integer.parseInt(getTokenString());
		}
	}

	public static class XPParenthesis extends XPToken
	{
		XPParenthesis(String s) {super (s); }
		/**
		 * The no-argument form sets the token text to the fixed string "-()-", so toString still
		 * shows a value.
		 */
		XPParenthesis() {super ("-()-"); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPParenthesis(this, el);	}
	}
	public static class XPBracket extends XPToken
	{
		XPBracket(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPBracket(this, el);	}
	}

	

	/** comprized simply of the string in parentheses
	 *  after removing the parentheses
	 */
	public static class XPPredicateExpr  extends XPToken
	{
		XPPredicateExpr(String s) {super (s); }
		/**
		 * As with XPParenthesis, the no-argument form uses a fixed text, here "-xpred-".
		 */
		XPPredicateExpr() {super ("-xpred-"); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPPredicateExpr(this, el);	}
	}

	public static class XPLiteral  extends XPToken
	{
		XPLiteral(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPLiteral(this, el);	}
	}

	public static class XPNodeTest  extends XPToken
	{
		/**
		 * Joins prefix and element with a colon, so ("ns", "item") gives "ns:item"; a null prefix
		 * becomes "null:item" through string concatenation.
		 */
		XPNodeTest(String prefix, String element) {super (prefix+":"+element); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPNodeTest(this, el);	}
	}

	public static class XPConstant  extends XPToken
	{
		XPConstant(String constant) {super(constant); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPConstant(this, el);	}
	}

	public static class XPUnknownToken  extends XPToken
	{
		XPUnknownToken(String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el) {	v.visitXPUnkownToken(this, el);	}
	}

	public static class XPRoot extends XPToken
	{
		String token=null;
		XPRoot (String s) {super (s); }
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el)
		{	v.visitXPRoot(this, el);	}
	}
	
	
	   

	public static  class XPAssocName extends XPToken
	{
		XPAssocName (String assocName)
		{
			super (assocName);
		}
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el)
		{	v.visitXPAssocName(this, el);	}
	}
	
	public static  class XPAssocNameReverse extends XPToken
	{
		XPAssocNameReverse (String assocName)
		{
			super (assocName);
		}
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el)
		{	v.visitXPAssocNameReverse(this, el);	}
	}
	
	/**
	 * As a subclass of XPAssocName it also passes instanceof XPAssocName checks, but its accept
	 * override sends it to visitXPAssocNameGeneric instead.
	 */
	public static  class XPAssocNameGeneric extends XPAssocName
	{
		XPAssocNameGeneric (String assocName)
		{
			super (assocName);
		}
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el)
		{	v.visitXPAssocNameGeneric(this, el);	}
	}
	
	
	/**
	 * Unlike the generic forward form, this extends XPToken directly, so it is not an instance of
	 * XPAssocNameReverse.
	 */
	public static  class XPAssocNameGenericReverse extends XPToken
	{
		XPAssocNameGenericReverse (String assocName)
		{
			super (assocName);
		}
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el)
		{	v.visitXPAssocNameGenericReverse(this, el);	}
	}
			   

	/**
	 * Contract every token implements through XPToken: accept a visitor together with the parse
	 * tree element supplied by the caller.
	 */
	static public interface IXPAcceptParseTreeVisitor {
		public void accept (IXPParseTreeVisitor v, MMXPathParser.IParseTreeElement el);   
	}
}
