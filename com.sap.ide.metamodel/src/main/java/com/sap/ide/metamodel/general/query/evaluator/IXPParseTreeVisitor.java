/*
 * Extends the generic visit callback with one method per token type. Each method receives the
 * typed token together with the tree element that holds it, so implementations need no casts. A
 * concrete implementing class must define every method listed here, so adding a token type means a
 * new method here and in each such class.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.parser.MMXPTokens;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

public interface IXPParseTreeVisitor extends IParseTreeVisitor {
	public void visitXPFilterFollow(MMXPTokens.XPFilterFollow tok,MMXPathParser.IParseTreeElement el);
	public void visitXPAxisName(MMXPTokens.XPAxisName tok,MMXPathParser.IParseTreeElement el);	
	public void visitXPFunction(MMXPTokens.XPFunction tok,MMXPathParser.IParseTreeElement el);
	public void visitXPPredicateExpr(MMXPTokens.XPPredicateExpr tok,MMXPathParser.IParseTreeElement el);
	public void visitXPBracket(MMXPTokens.XPBracket tok,MMXPathParser.IParseTreeElement el);
	public void visitXPVariableReference(MMXPTokens.XPVariableReference tok,MMXPathParser.IParseTreeElement el);
	/**
	 * Binary operators arrive here with the token typed as XPBinaryOperator, while unary operators
	 * have their own method below.
	 */
	public void visitXPOperator(MMXPTokens.XPBinaryOperator tok,MMXPathParser.IParseTreeElement el);
	public void visitXPLiteral(MMXPTokens.XPLiteral tok,MMXPathParser.IParseTreeElement el);
	public void visitXPNumber(MMXPTokens.XPNumber tok,MMXPathParser.IParseTreeElement el);
	public void visitXPUnaryOperator(MMXPTokens.XPUnaryOperator tok,MMXPathParser.IParseTreeElement el);
	public void visitXPDescend(MMXPTokens.XPDescend tok,MMXPathParser.IParseTreeElement el);
	public void visitXPRoot(MMXPTokens.XPRoot tok,MMXPathParser.IParseTreeElement el);
	public void visitXPStep(MMXPTokens.XPStep tok,MMXPathParser.IParseTreeElement el);
	public void visitXPNodeTest(MMXPTokens.XPNodeTest tok,MMXPathParser.IParseTreeElement el);
	/**
	 * Association names come in four forms: plain, reverse, generic and generic reverse. Each form
	 * has a separate callback and must be handled on its own.
	 */
	public void visitXPAssocName(MMXPTokens.XPAssocName tok,MMXPathParser.IParseTreeElement el);
	public void visitXPUnkownToken(MMXPTokens.XPUnknownToken tok,MMXPathParser.IParseTreeElement el);
	public void visitXPParenthesis(MMXPTokens.XPParenthesis tok,MMXPathParser.IParseTreeElement el);
	public void visitXPMdoRoot(MMXPTokens.XPMdoRoot tok,MMXPathParser.IParseTreeElement el);
	public void visitXPConstant(MMXPTokens.XPConstant tok,MMXPathParser.IParseTreeElement el);
	public void visitXPRecurse(MMXPTokens.XPRecurse tok,MMXPathParser.IParseTreeElement el);
	public void visitXPAssocNameReverse(MMXPTokens.XPAssocNameReverse tok,MMXPathParser.IParseTreeElement el);
	
	public void visitXPAssocNameGeneric(MMXPTokens.XPAssocNameGeneric tok,MMXPathParser.IParseTreeElement el);
	public void visitXPAssocNameGenericReverse(MMXPTokens.XPAssocNameGenericReverse tok,MMXPathParser.IParseTreeElement el);
}
