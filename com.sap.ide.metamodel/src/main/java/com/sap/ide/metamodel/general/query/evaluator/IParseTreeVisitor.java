/*
 * Single callback that receives one parser tree element to process.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.parser.MMXPathParser;

public interface IParseTreeVisitor{
   public void visit(MMXPathParser.IParseTreeElement el);
}
