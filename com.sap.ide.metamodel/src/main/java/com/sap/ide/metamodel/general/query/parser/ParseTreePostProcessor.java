/*
 * Rewrites an XPath parse tree in place so that each binary operator takes the place of the
 * token-less element before it, and walks the whole tree depth-first. visit rewrites an element's
 * down and next links first and only then recurses into down and next. The recursion therefore
 * follows the rewritten links.
 */
package com.sap.ide.metamodel.general.query.parser;

import com.sap.ide.metamodel.general.query.evaluator.IParseTreeVisitor;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens.XPBinaryOperator;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens.XPToken;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser.IParseTreeElement;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser.XPParseTreeElement;

public class ParseTreePostProcessor implements IParseTreeVisitor {

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.query.evaluator.IParseTreeVisitor#visit(com.sap.ide.metamodel.general.query.parser.MMXPathParser.IParseTreeElement)
	 */
	public void visit(IParseTreeElement el){

		//binary operator tree below el
		if( el.getDown()!=null ){
			// Only the immediate child is rewritten here; operators nested deeper are rewritten
			// when the recursion reaches their parent.
			if( isBinaryOpTree(el.getDown()) ){
				XPParseTreeElement nullel = (XPParseTreeElement) el.getDown();
				XPParseTreeElement operator = realignOperator( nullel);
				((XPParseTreeElement)el).setDownAligning(operator);
			}
		}
		//binary operator tree after el
		if( el.getNext()!=null ){
			if( isBinaryOpTree(el.getNext()) ){
				XPParseTreeElement nullel = (XPParseTreeElement) el.getNext();
				XPParseTreeElement operator = realignOperator( nullel);
				((XPParseTreeElement)el).setNextAligning(operator);
			}
		}
		// The link is read again after the rewrite, so the visitor descends into the operator
		// rather than into the dropped placeholder.
		IParseTreeElement down = el.getDown();
		if (down != null) {
			down.accept(this);
		}

		IParseTreeElement next = el.getNext();
		if (next != null) {
			next.accept(this);
		}
	}

	/**
	 * Matches only the shape of a placeholder followed by an operator: an element with a null
	 * token whose next element carries an XPBinaryOperator token. An element with no next yields
	 * false.
	 */
	private boolean isBinaryOpTree(IParseTreeElement el){
		if( ((XPParseTreeElement)el).getToken()==null ){
			if( el.getNext()!=null ){
				XPToken tok = ((XPParseTreeElement)el.getNext()).getToken();
				if( tok instanceof XPBinaryOperator )
					return true;
			}
		}
		return false;
	}

	// Replaces the token-less element by its following operator: the operator takes the
	// element's child as down and its own former child as next.
	private XPParseTreeElement realignOperator(XPParseTreeElement nullel) {
		XPParseTreeElement operator;
		XPParseTreeElement arg1;
		XPParseTreeElement arg2;
		operator = ((XPParseTreeElement)nullel.getNext());
		if( nullel.getDown()!=null ){
			arg1 = (XPParseTreeElement) nullel.getDown();
			arg2 = (XPParseTreeElement) operator.getDown();
			// Example: placeholder(down=A, next=op(down=B)) becomes op(down=A, next=B). An
			// operator that already has a next, or a placeholder without a down, throws
			// IllegalStateException.
			if( operator.getNext()==null ){
				operator.setDownAligning(null);
				operator.setDownAligning(arg1);
				operator.setNextAligning(arg2);
			}else throw new IllegalStateException("Wrong Tree State, expected operator/@next == null in binary operatior"+nullel.toString());
		}else throw new IllegalStateException("Wrong Tree State, expected nullel[@next=null and @down != null] before binary operatior"+nullel.toString());
		return operator;
	}

}
