/*
 * Writes annotations into a bean class's source through a JFace document, then reads them back
 * from a fresh parse. One is a complex @MessageDriven with a string, a qualified name and a
 * boolean, and the other is a simple java.awt.List. The test checks the added import, the
 * placement and order of the annotations, the inserted comment, and that each value comes back
 * with its kind.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.j2ee.servicelayer.annotation.factory.AnnotationFactory;
import com.sap.ide.j2ee.servicelayer.annotation.factory.AnnotationUtils;
import com.sap.ide.j2ee.servicelayer.annotation.impl.AnnotationImpl;
import com.sap.ide.j2ee.servicelayer.annotation.impl.ComplexAnnotation;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.Document;
import org.junit.Test;

public class AnnotationTest {

    /**
     * Parses the text anew at each call, so the declaration given to addToDeclaration has the
     * positions of the document as it now stands. If the text declares no type, get(0) throws.
     */
    private static BodyDeclaration firstType(String source) {
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setSource(source.toCharArray());
        return (BodyDeclaration) ((CompilationUnit) parser.createAST(null)).types().get(0);
    }

    /** A bean class gets its annotations written with their imports and reads them back. */
    @Test
    public void annotationsAreWrittenAndReadBack() throws Exception {
        Document document = new Document("package p;\n\nimport java.util.List;\n\n/** A bean. */\npublic class OrderBean {\n}\n");
        ComplexAnnotation driven = (ComplexAnnotation) AnnotationFactory.createComplexAnnotation("javax.ejb.MessageDriven",
            new IParamValuePair[] {
                AnnotationFactory.createParamValuePairValue("name", AnnotationFactory.createStringValue("Orders")),
                AnnotationFactory.createParamValuePairValue("activationConfig", AnnotationFactory.createArrayValue(new IValue[] {
                    AnnotationFactory.createQualifiedNameValue("javax.ejb.TransactionManagementType.BEAN"),
                    AnnotationFactory.createBooleanValue(true) })) });
        // The comment goes at offset 15, the length of "@MessageDriven(", which is right after the
        // opening parenthesis, as the assertion below expects.
        driven.setStringToInsert("/* queue */", "@MessageDriven(".length());
        ((AnnotationImpl) driven).addToDeclaration(firstType(document.get()), document, null);
        ((AnnotationImpl) AnnotationFactory.createSimpleAnnotation("java.awt.List")).addToDeclaration(firstType(document.get()), document, null);

        String source = document.get();
        assertTrue(source, source.contains("import javax.ejb.MessageDriven;"));
        // java.awt.List stays qualified while List is already imported from java.util. The later
        // annotation lands between the Javadoc and the one added before it.
        assertTrue(source, source.contains("/** A bean. */\n@java.awt.List\n@MessageDriven(/* queue */name=\"Orders\""));

        // Annotations come back in source order, so the simple one is first.
        IAnnotation[] read = AnnotationUtils.getAnnotationsFromDeclaration(firstType(source));
        assertEquals(2, read.length);
        assertEquals(IAnnotation.SIMPLE_ANNOTATION, read[0].getAnnotationType());
        assertEquals("java.awt.List", read[0].getAnnotationName());
        IParamValuePair[] pairs = ((IComplexAnnotation) read[1]).getParamValuePairs();
        assertEquals("Orders", ((IStringValue) pairs[0].getValue()).getValue());
        IValue[] config = ((IArrayValue) pairs[1].getValue()).getValues();
        assertEquals("javax.ejb.TransactionManagementType.BEAN", ((IQualifiedNameValue) config[0]).getValue());
        assertTrue(((IBooleanValue) config[1]).getValue());
    }
}
