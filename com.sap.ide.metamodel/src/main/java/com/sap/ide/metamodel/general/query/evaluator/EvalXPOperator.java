/*
 * Evaluates one binary operator node of a parsed query to a Boolean, or to null when the outcome
 * cannot be determined. The operator text is matched exactly against logical, equality, pattern
 * and ordering forms. Each form accepts a symbol and also a word or XML-escaped spelling. Operands
 * are evaluated through the context's base evaluator and compared by BasicEvaluation, and a null
 * at any step becomes the node's result.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;
import com.sap.ide.metamodel.general.query.parser.MMXPTokens;
import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

/**
 * Evaluates binary operators; the first operand is the element's first child, the second the
 * element's next sibling (see ParseTreePostProcessor.realignOperator).
 */
public class EvalXPOperator extends MMXPEvaluatorBase {

	
	private static MMXPathParser.IParseTreeElement getOpArg1 (MMXPathParser.IParseTreeElement el) {
		return el.getDown();	
	}
	private static MMXPathParser.IParseTreeElement getOpArg2 (MMXPathParser.IParseTreeElement el) {
		return el.getNext();
	}
	
	public static Object evaluate(XPContext co, MMXPathParser.IParseTreeElement el, MMXPTokens.XPToken tok) {

		final String op = tok.getTokenString();
		
		MMXPathParser.IParseTreeElement arg1=getOpArg1(el);
		MMXPathParser.IParseTreeElement arg2 = getOpArg2(el);
		
		if(DefaultAssertImpl.checkAssert(arg1!=null))DefaultAssertImpl.failAssert(" Tree Corruption: Binary Operator w.o. arg1 in %1 ",new Object[ ] {el});
		if(DefaultAssertImpl.checkAssert(arg2!=null))DefaultAssertImpl.failAssert(" Tree Corruption: Binary Operator w.o. arg2 in %2",new Object[ ] {el});

		XPQueryContextBase base = co.getXPBase();
		
		// LOGICAL OPS
		{
			if ("&&".equals(op) || "and".equals(op)) {
				// arg1 is evaluated deeply, arg2 only if arg1 is true
				final Boolean res1 = BasicEvaluation.evalBoolean(co.evalDeep(arg1));

				// An undetermined left side makes the conjunction null even when arg2 would be
				// false.
				if (res1 == null)
					return null;

				if (!res1.booleanValue())
					return new Boolean(false);

				return base.evalBoolean(co, arg2);
			}

			if ("||".equals(op) || "or".equals(op)) {
				// Unlike the conjunction, the left side here goes through base.evalBoolean rather
				// than evalDeep.
				final Boolean res1 = base.evalBoolean(co, arg1);
				if (res1 == null)
					return null;

				// True short-circuits without evaluating arg2. A null left side has already
				// returned null, so null or true is null.
				if (res1.booleanValue())
					return new Boolean(true);

				else
					return base.evalBoolean(co, arg2);
			}

		}
		// COMPARISON OPS

		// equal: == =
		{
			if ("==".equals(op) || "=".equals(op)) {
				final Object res1=base.evaluate(co,arg1);
				// A null left value returns null before the right side is evaluated, and a null
				// right value gives null through objCompare.
				if (res1==null)	return null;
				
				final Object res2=base.evaluate(co,arg2);
				// Mixed types compare as text, so Integer 5 equals String "5" here.
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				if(cmp==null)return null;
				if(0==cmp.intValue()){
					return new Boolean(true);
				}
				else{
					return new Boolean(false);
				}
			}
		}		
		{
			if ("!=".equals(op) || "<>".equals(op)) {
				
				final Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;
				
				final Object res2=base.evaluate(co,arg2);
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				// When the two values cannot be compared, the result is null rather than true.
				if(cmp==null)return null;
				// Following: != or <>
				if(!(0==cmp.intValue())){
					return new Boolean(true);
				}
				else{
					return new Boolean(false);
				}
			}
		}

		// =~ : Like
		// !~ : Not like
		{
			if ("=~".equals(op) || "!~".equals(op)) {

				final Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;
				
				final Object res2=base.evaluate(co,arg2);
				// The right value acts as a regular expression over the whole left string:
				// "Button" =~ "But.*" is true, while "Button" =~ "But" is false. Two Integers or
				// two arrays are instead tested for equality.
				final Integer cmp = BasicEvaluation.objCompareLike(res1, res2);

				if (cmp == null)
					return null;
								
				boolean isEqual;
				if(0==cmp.intValue()){
					isEqual = true;
				}
				else
				{
					isEqual = false;	
				}
				
				// !~ inverts the same match result, and a null comparison returns null for both
				// forms.
				if ("!~".equals (op))
					return new Boolean (!isEqual);
				
				// else =~
				return new Boolean (isEqual);	
			}
		}
		// < &lt
		{
			if ("<".equals(op) || "&lt;".equals(op)) {
				final Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;

				final Object res2=base.evaluate(co,arg2);
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				if(cmp==null)return null;
				// Ordering follows objCompare. Integers 10 < 9 is false, but String "10" < Integer
				// 9 is true, because "10" sorts before "9" as text.
				return new Boolean(cmp.intValue()<0 );
			}
		}
		
		// > &gt
		{
			// Like the other entity forms, this one carries a trailing semicolon.
			if (">".equals(op) || "&gt;".equals(op)) {
				final Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;
				
				final Object res2=base.evaluate(co,arg2);
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				if(cmp==null)return null;
				return new Boolean(cmp.intValue()> 0);
			}
		}

		// <= &lt;=
		{
			if ("<=".equals(op) || "&lt;=".equals(op)) {

				final Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;

				final Object res2=base.evaluate(co,arg2);
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				if(cmp==null)return null;
				return new Boolean(cmp.intValue()<=0);
			}
		}
		
		// >= &gt;=
		{
			if (">=".equals(op) || "&gt;=".equals(op)) {

				Object res1=base.evaluate(co,arg1);
				if (res1==null)	return null;

				final Object res2=base.evaluate(co,arg2);
				final Integer cmp = BasicEvaluation.objCompare(res1,res2);
				if(cmp==null)return null;
				return new Boolean(cmp.intValue()>=0);
			}

		}

		{
			// Any other operator text is reported through the assertion helper and then falls
			// through to null.
			if(DefaultAssertImpl.checkAssert(false)){DefaultAssertImpl.failAssert("Unknown Operator"+op);}
		}
		return null; 
	
	}
	public Object eval(XPContext xp, MMXPathParser.XPParseTreeElement el) {
		return null;
	}

}
