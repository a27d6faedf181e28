/*
 * Evaluates a parsed path-query tree against metamodel objects with the visitor pattern. Each
 * visit method reads the current object and stores its value in result, which callers read through
 * getResult after accept returns. Nested expressions such as function arguments, predicate items
 * and root paths are evaluated in child contexts from createChildContext, so they don't overwrite
 * this context's result until their value is copied back. Axis, association, descend and recurse
 * steps are passed to XPAxisEvaluator.XPAxisAXIS, and binary operators to EvalXPOperator. Object
 * sets travel as arrays that predicates filter.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.common.SetUtils;
import com.sap.ide.metamodel.general.query.mmutils.MMInspector;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Internal implementation class for XPContext evaluation and execution of the
 * query. Maintains the value in result;
 */
public class XPContext extends XPContextMMReflection implements
		IXPParseTreeVisitor {

	/**
	 * accept sets result only as a side effect, so it must run before getResult is read.
	 */
	protected Object evalDeep(MMXPathParser.IParseTreeElement el) {
		el.accept(this);
		return getResult();
	}

	private XPContext getContext() {
		return this;
	}

	XPContext(MMReflection gs, XPQueryContext base, Object currentObject,
			int pos, boolean isSingle) {
		super(gs, base, currentObject, pos, isSingle);
	}

	public void visitXPFilterFollow(MMXPTokens.XPFilterFollow token, MMXPathParser.IParseTreeElement el) {
		throw new IllegalStateException("Not Implemented");
	}

	public void visitXPAxisName(MMXPTokens.XPAxisName token, MMXPathParser.IParseTreeElement el) {
		XPAxisEvaluator.XPAxisAXIS.evaluate(this, el, token);
	}

	/**
	 * Arguments hang under el.getDown(), and each one is evaluated in its own child context on the
	 * same current object, so this context's result is assigned only once the function's value is
	 * known.
	 */
	public void visitXPFunction(MMXPTokens.XPFunction token, MMXPathParser.IParseTreeElement el) {

		String functionName = token.getTokenString();
		if (functionName.equals("position") || functionName.equals("pos")) {
			// position and pos are aliases for the position given to this context; predicate
			// evaluation numbers items from 1, so the second item of a set sees 2.
			result = new Integer(mPosition);
		} else if (functionName.equals("count")) {
			XPContext xpco = createChildContext(this.currentObject,
					this.mIsSingle);
			// without an argument the count is 1
			if (el.getDown() == null) {
				result = new Integer(1);
				return;
			}
			// el should be the argument
			el.getDown().accept(xpco);
			// A null argument value gives a null count, and an array gives its length (three
			// matched objects give 3); any other single value throws.
			Object o = xpco.getResult();
			if (o == null) {
				result = null;
				return;
			}
			if (SetUtils.isArray(o)) {
				result = new Integer(SetUtils.getList(o).size());
			} else {
				throw new IllegalStateException(
						"count strange state? or 1?");
			}
		} else if (functionName.equals("concatenate")) {
			XPContext xpco = createChildContext(this.currentObject,
					this.mIsSingle);
			// el should be the first argument
			el.getDown().accept(xpco);
			// The first argument is turned into a string, then each later argument's string is
			// appended in order; concatenate('a','b') gives "ab", since literals lose their
			// quotes.
			String res = BasicEvaluation.evalString(xpco.getResult());
			if (DefaultAssertImpl.checkAssert(el.getNext() == null)) {
				DefaultAssertImpl.failAssert("Not null ");
			}
			el = el.getDown().getNext(); // mudd around the structure
			// el should now be the second argument
			while (el != null) {
				xpco = createChildContext(this.currentObject,
						this.mIsSingle);
				if (DefaultAssertImpl.checkAssert(((MMXPathParser.XPParseTreeElement) el)
						.getToken() == null)) {
					DefaultAssertImpl.failAssert("Token not null? " + el);
				}
				el.getDown().accept(xpco);
				res += BasicEvaluation.evalString(xpco.getResult());

				el = el.getNext();
			}
			result = res;
		} else if (functionName.equals("isMDO")) {
			if (DefaultAssertImpl.checkAssert(el.getNext() == null)) {
				DefaultAssertImpl
						.failAssert("isMDO() should not have arguments, currenlty only isMDO() is supported which is "
								+ "equivalent to \"isMDO(.)\" is supported ");
			}
			// Any argument is ignored and the current object is tested; an object that is not a
			// DevelopmentObject, null included, yields FALSE.
			if (this.currentObject instanceof DevelopmentObject) {
				DevelopmentObject cd = (DevelopmentObject) this.currentObject;
				boolean res = cd.isMDO();
				result = new Boolean(res);
				return;
			}
			result = Boolean.FALSE;
			return;
		} else if (functionName.equals("isReadOnly")) {
			if (DefaultAssertImpl.checkAssert(el.getNext() == null)) {
				DefaultAssertImpl
						.failAssert("isReadOnly() should not have arguments, currenlty only isReadOnly() is supported which is "
								+ "equivalent to \"isReadOnly(.)\" is supported ");
			}
			// Same pattern as isMDO, reading the read-only flag of the current object.
			if (this.currentObject instanceof DevelopmentObject) {
				DevelopmentObject cd = (DevelopmentObject) this.currentObject;
				boolean res = cd.isReadOnly();
				result = new Boolean(res);
				return;
			}
			result = Boolean.FALSE;
			return;
		} else if (functionName.equals("isExternal")) {
			if (DefaultAssertImpl.checkAssert(el.getNext() == null)) {
				DefaultAssertImpl
						.failAssert("isExternal should not have arguments, currenlty only isExternal() is supported which is equivalent to \"isExternal(.)\" is supported ");
			}
			// Same pattern as isMDO, reading the external flag of the current object.
			if (this.currentObject instanceof DevelopmentObject) {
				DevelopmentObject cd = (DevelopmentObject) this.currentObject;
				boolean res = cd.isExternal();
				result = new Boolean(res);
				return;
			}
			result = Boolean.FALSE;
			return;
		} else if (functionName.equals("not")) {
			XPContext xpco = createChildContext(this.currentObject,
					this.mIsSingle);
			el.getDown().accept(xpco);
			// The single argument is turned into a Boolean by BasicEvaluation and then negated.
			Boolean res = BasicEvaluation.evalBoolean(xpco.getResult());
			if (DefaultAssertImpl.checkAssert(el.getNext() == null)) {
				DefaultAssertImpl.failAssert("Not null ");
			}
			el = el.getDown().getNext(); // mudd around the structure
			result = new Boolean(!res.booleanValue());
			return;
		} else {
			// Any name not matched above throws, so a new function needs a branch here.
			throw new IllegalStateException("function call: " + functionName
					+ " not implemented");
		}

	}

	public void visitXPBracket(MMXPTokens.XPBracket token, MMXPathParser.IParseTreeElement el) {
		// nothing to evaluate for a bracket token
	}

	public void visitXPVariableReference(MMXPTokens.XPVariableReference token,
			MMXPathParser.IParseTreeElement el) {
		String varName = token.getTokenString();

		// The variable is resolved by its token text through the shared query context, not from
		// this context's current object.
		result = this.queryContext.getReferencedVariableValue(varName);

	}

	/**
	 * Filters the items of the current object, keeping those the predicate accepts. Each item gets
	 * its own child context with its 1-based position and isSingle false. An item is kept only
	 * when the predicate gives a non-null true; false or null drops it.
	 */
	public void visitXPPredicateExpr(MMXPTokens.XPPredicateExpr token, MMXPathParser.IParseTreeElement el) {

		ArrayList res = new ArrayList();
		Iterator it = SetUtils.getIterator(this.currentObject);
		int pos = 0;
		int intNrPredicateCheck = -1;
		MMXPathParser.IParseTreeElement down = el.getDown();
		if (DefaultAssertImpl.checkAssert(down != null)) {
		    DefaultAssertImpl.failAssert("No Predicate in %1 ",new Object[] {el});
		}
		MMXPTokens.XPToken tok = ((MMXPathParser.XPParseTreeElement) down).getToken();
		// A predicate made of one bare number, with no siblings or children, selects by position
		// instead. For example, [2] over {a, b, c} keeps only b without evaluating anything.
		if (tok != null 
				&& down.getNext() == null
				&& down.getDown() == null
				&& tok instanceof MMXPTokens.XPNumber) {
			MMXPTokens.XPNumber num = (MMXPTokens.XPNumber) tok;
			intNrPredicateCheck = num.getIntegerValue();
			if (DefaultAssertImpl.checkAssert(intNrPredicateCheck >0)) {
			    DefaultAssertImpl.failAssert("Illegal [nr] predicate check value only (1..n), value is:" + String.valueOf(intNrPredicateCheck));
			}
		}
		while (it.hasNext()) {
			pos++;
			Object o = it.next();
			XPContext child = this.createChildContext(o, pos, false);
			// In positional mode the loop still runs over every item but skips predicate
			// evaluation.
			if (intNrPredicateCheck>0) {
				if (pos == intNrPredicateCheck) {
				    	res.add(o);
				}
				continue;
			}
			down.accept(child);
			Boolean bo = BasicEvaluation.evalBoolean(child.result);
			if (bo != null && bo.booleanValue() == true) {
				res.add(o);
			}
		}
		Object[] al = res.toArray();
		// Chained predicates such as [p1][p2] filter in turn. The next predicate runs on the
		// filtered array in a child context, and the last one's result is passed up.
		if (el.getNext() != null) {
			MMXPathParser.IParseTreeElement nextPredicate = el.getNext();
			XPContext xpnextPredicate = this.createChildContext(al, false);
			nextPredicate.accept(xpnextPredicate);
			result = xpnextPredicate.result;  // propagate
			return;
		}
		result = al;
		return;
	}

	public void visitXPOperator(MMXPTokens.XPBinaryOperator token, MMXPathParser.IParseTreeElement el) {
		// The operator evaluator receives this context, so it can evaluate operands against the
		// current object.
		this.result = EvalXPOperator.evaluate(this, el, token);
		return;
	}

	public void visitXPLiteral(MMXPTokens.XPLiteral token, MMXPathParser.IParseTreeElement el) {
		// Just the unquoted string -- w/out single or double quotes.
		String s = token.getTokenString();
		// The token still carries its opening and closing quote characters, so dropping the first
		// and last character turns 'abc' into abc.
		this.result = s.substring(1, s.length() - 1);
		return;
	}

	public void visitXPNumber(MMXPTokens.XPNumber token, MMXPathParser.IParseTreeElement el) {
		// Integer.parseInt throws NumberFormatException for text outside the int range or not an
		// integer.
		int u = Integer.parseInt(token.getTokenString());
		this.result = new Integer(u);
		return;
	}

	public void visitXPUnaryOperator(MMXPTokens.XPUnaryOperator token, MMXPathParser.IParseTreeElement el) {
		// Unary operators are not supported; evaluating one always throws.
		throw new IllegalStateException("Not Implemented: XPUnaryOp");
	}

	public void visitXPDescend(MMXPTokens.XPDescend descend, MMXPathParser.IParseTreeElement el) {
		// Descend and recurse steps differ only in which XPAxisAXIS method handles the element.
		XPAxisEvaluator.XPAxisAXIS.evaluateDescend(this, el);
		return;
	}

	public void visitXPRecurse(MMXPTokens.XPRecurse descend, MMXPathParser.IParseTreeElement el) {
		XPAxisEvaluator.XPAxisAXIS.evaluateRecurse(this, el);
		return;
	}

	public void visitXPRoot(MMXPTokens.XPRoot token, MMXPathParser.IParseTreeElement el) {
		// The root is the current object itself when it is a Root, otherwise the
		// DevelopmentObject's root; for any other object it stays null.
		Root o = null;
		if (this.currentObject instanceof Root) {
			o = (Root) this.currentObject;
		} else if (this.currentObject instanceof DevelopmentObject) {
			DevelopmentObject dobj = (DevelopmentObject) this.currentObject;
			o = dobj.getRoot();
		}
		if (o == null) {
			result = null;
		}
		if (DefaultAssertImpl.checkAssert(el.getDown() == null)) {
		    DefaultAssertImpl.failAssert("In XPRoot down not null!");
		}
		// The rest of the path under el is evaluated from a single-valued child context rooted at
		// o, and its result becomes this context's result.
		XPContext xpnext = this.createChildContext(o, true);
		XPAxisEvaluator.XPAxisAXIS.evaluateDescend(xpnext, el);
		result = xpnext.result;
		return;
	}

	public void visitXPStep(MMXPTokens.XPStep token, MMXPathParser.IParseTreeElement el) {
		if (this.currentObject == null) {
			result = null;
			return;
		}
		// Only ".." is handled: it gives the parent, or the root when the object has no parent. A
		// non-DevelopmentObject or any other step text throws.
		if (token.getTokenString().equals("..")) {
			if (this.currentObject instanceof DevelopmentObject) {
				DevelopmentObject dobj = (DevelopmentObject) this.currentObject;
				if (dobj.getParent() != null) {
					result = dobj.getParent();
					return;
				} else {
					result = dobj.getRoot();
					return;
				}
			} else {
				throw new IllegalStateException("Not an DevelopmentObject "
						+ this.currentObject.toString());
			}
		}
		throw new IllegalStateException("Not Implemented: XPStep");
	}

	public void visitXPNodeTest(MMXPTokens.XPNodeTest token, MMXPathParser.IParseTreeElement el) {
		XPAxisEvaluator.XPAxisAXIS.evaluate(this, el, token);
	}

	public void visitXPAssocName(MMXPTokens.XPAssocName token, MMXPathParser.IParseTreeElement el) {
		XPAxisEvaluator.XPAxisAXIS.evaluate(this, el, token);
	}

	public void visitXPAssocNameGeneric(MMXPTokens.XPAssocNameGeneric token,
			MMXPathParser.IParseTreeElement el) {
		XPAxisEvaluator.XPAxisAXIS.evaluate(this, el, token);
	}

	public void visitXPAssocNameReverse(MMXPTokens.XPAssocNameReverse reversename,
			MMXPathParser.IParseTreeElement el) {
		// Named reverse associations are passed to evaluateReverse, while generic reverse
		// associations always throw.
		XPAxisEvaluator.XPAxisAXIS.evaluateReverse(this, el, reversename);
	}

	public void visitXPAssocNameGenericReverse(
			MMXPTokens.XPAssocNameGenericReverse reversename, MMXPathParser.IParseTreeElement el) {
		throw new IllegalStateException(
				"Reverse Generic Associations not implemented for performance reasons");
	}

	public void visitXPConstant(MMXPTokens.XPConstant constant, MMXPathParser.IParseTreeElement el) {

		// true and false become Boolean values, while null is represented by a NullToken instance
		// rather than a Java null result.
		if (constant.getTokenString().equals("true")) {
			result = new Boolean(true);
			return;
		}
		if (constant.getTokenString().equals("false")) {
			result = new Boolean(false);
			return;
		}
		if (constant.getTokenString().equals("null")) {
			result = new XPContextMMReflection.NullToken();
			return;
		}
		throw new IllegalStateException("Unexcpeted Constant Token"
				+ constant.getTokenString());
	}

	public void visitXPUnkownToken(MMXPTokens.XPUnknownToken token, MMXPathParser.IParseTreeElement el) {
		throw new IllegalStateException("Unknown Token!");
	}

	public void visitXPParenthesis(MMXPTokens.XPParenthesis parenthesis,
			MMXPathParser.IParseTreeElement el) {
		if (DefaultAssertImpl.checkAssert(el.getDown() != null)) {
		    DefaultAssertImpl.failAssert("No down in next?");
		}
		if (DefaultAssertImpl.checkAssert(el.getDown() != null)) {
		    DefaultAssertImpl.failAssert("No Next in (?");
		}
		// The inner expression is evaluated in this same context, so the parenthesis's value is
		// simply the inner result; empty parentheses give null.
		if (el.getDown() == null) {
			result = null;
			return;
		}
		el.getDown().accept(this);
		return;
	}

	public void visitXPMdoRoot(MMXPTokens.XPMdoRoot root, MMXPathParser.IParseTreeElement el) {
		MMXPathParser.XPParseTreeElement xpel = (MMXPathParser.XPParseTreeElement) el;
		if (DefaultAssertImpl.checkAssert(el.getDown() == null)) {
		    DefaultAssertImpl.failAssert("Unexpected MdoRoot");
		}
		// Only the element following the MdoRoot marker is evaluated, in this context; nothing
		// below it is visited.
		el.getNext().accept(this); // next only
		return;
	}

	public void visit(MMXPathParser.IParseTreeElement el) {
		// Only elements without a token may reach this generic visit; one that carries a token
		// throws.
		if (((MMXPathParser.XPParseTreeElement) el).getToken() != null) {
			throw new IllegalStateException("Should not get here! ");
		}
	}

	public MMInspector getMMInspector() {
		// The inspector is taken from the reflector held by the base class.
		return this.getMMReflector().getMMInspector();
	}

}
