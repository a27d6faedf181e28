/*
 * Writes an annotation into the Java source of a class, field or method, and reads annotations
 * back as value objects. Writing parses the member's unit without bindings and finds the body
 * declaration around the member's name. The subclass's getExpression then builds the DOM
 * expression, and it may add imports to the unit through addImports while doing so. Its text is
 * inserted before the declaration, the recorded import edits are applied, and the buffer is saved.
 * Reading parses with bindings and maps each annotation modifier to SimpleAnnotation,
 * SingleElementAnnotation or ComplexAnnotation, turning element values into values recursively
 * through toValue.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IParamValuePair;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.text.edits.TextEdit;

/**
 * An annotation of a Java element: written into the source of a class, field or method (with the
 * imports its names need), and read back from the declarations of a compilation unit.
 */
public abstract class AnnotationImpl extends ValueImpl implements IAnnotation {

	private final String annotationName;

	protected AnnotationImpl(String annotationName) {
		this.annotationName = annotationName;
	}

	public String getAnnotationName() {
		return annotationName;
	}

	public int getValueType() {
		return ANNOTATION_VALUE;
	}

	protected String getSimpleAnnotationName() {
		return simpleName(annotationName);
	}

	/**
	 * With no dot, lastIndexOf gives -1, so the whole name is kept; "javax.ejb.Stateless" gives
	 * "Stateless".
	 */
	static String simpleName(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
	}

	/** The annotation's type name: short where an import makes it known, else fully qualified. */
	protected Name getTypeName(CompilationUnit unit, AST ast) {
		// addImports must run first, because it both adds any import needed and decides whether
		// the short name may be written.
		return ast.newName(addImports(ast, unit, annotationName) ? getSimpleAnnotationName() : annotationName);
	}

	/**
	 * Imports the type into the unit unless it is known there already. Answers whether its short
	 * name can be used, i.e. no import of another type of that name stands in the way.
	 */
	protected static boolean addImports(AST ast, CompilationUnit unit, String qualifiedName) {
		int dot = qualifiedName.lastIndexOf('.');
		// A name without a dot is in the default package, so there is nothing to import.
		if (dot < 0) {
			return true;
		}
		String simpleName = qualifiedName.substring(dot + 1);
		for (Object o : unit.imports()) {
			ImportDeclaration imp = (ImportDeclaration) o;
			String imported = imp.getName().getFullyQualifiedName();
			// Static imports bring in members, not types, so they neither make the type known nor
			// clash with it.
			if (imp.isStatic()) {
				continue;
			}
			// An on-demand import of the type's package, or a single-type import of the type
			// itself, makes it known. For "javax.ejb.Stateless", the import "javax.ejb.*" yields
			// "javax.ejb", which matches the text before the last dot.
			if (imp.isOnDemand() ? imported.equals(qualifiedName.substring(0, dot)) : imported.equals(qualifiedName)) {
				return true;
			}
			// A single-type import of another type with the same simple name, such as
			// "other.Stateless", blocks the short name. No import is added, and callers write the
			// qualified name. The first import that decides the question wins.
			if (!imp.isOnDemand() && simpleName(imported).equals(simpleName)) {
				return false;
			}
		}
		// This change reaches the source only because addToDeclaration calls recordModifications
		// before the expressions are built.
		ImportDeclaration imp = ast.newImportDeclaration();
		imp.setName(ast.newName(qualifiedName));
		unit.imports().add(imp);
		return true;
	}

	/** The source text of the annotation's expression. */
	protected String getText(Expression expression) {
		// Subclasses may override this to adjust the flattened DOM text; ComplexAnnotation splices
		// extra text into it.
		return expression.toString().trim();
	}

	public void addToClass(IType type) {
		addToMember(type);
	}

	public void addToField(IField field) {
		addToMember(field);
	}

	public void addToMethod(IMethod method) {
		addToMember(method);
	}

	/**
	 * Any failure in parsing, locating, editing or saving is rethrown unchecked, naming the
	 * annotation and the member.
	 */
	private void addToMember(IMember member) {
		try {
			ICompilationUnit cu = member.getCompilationUnit();
			// Bindings are not needed here, since only the declaration's positions and the unit's
			// imports are used.
			CompilationUnit unit = parse(cu, false);
			// The document holds the same source that was parsed, so the AST offsets line up with
			// it.
			IDocument document = new Document(cu.getSource());
			addToDeclaration(findDeclaration(unit, member), document, cu.getJavaProject().getOptions(true));
			cu.getBuffer().setContents(document.get());
			// The new text goes into the working copy's buffer and is then saved with force set.
			cu.save(null, true);
		} catch (Exception e) {
			throw new IllegalStateException("Annotation " + annotationName + " not added to " + member.getElementName(), e);
		}
	}

	/**
	 * Writes the annotation into the document before the declaration (after its Javadoc) and the
	 * imports it needs; the declaration belongs to a compilation unit freshly parsed from the
	 * document.
	 */
	public void addToDeclaration(BodyDeclaration declaration, IDocument document, Map<String, String> options)
			throws BadLocationException {
		CompilationUnit unit = (CompilationUnit) declaration.getRoot();
		// Recording must start before getExpression, because building the expression may add
		// imports, and rewrite only returns recorded changes.
		unit.recordModifications();
		String text = getText(getExpression(unit, unit.getAST()));
		int offset = declaration.getStartPosition();
		// The start position of a declaration includes its Javadoc. The offset is therefore moved
		// past the Javadoc's end and past any whitespace after it, which lands on the first
		// modifier or keyword.
		if (declaration.getJavadoc() != null) {
			offset = declaration.getJavadoc().getStartPosition() + declaration.getJavadoc().getLength();
			while (Character.isWhitespace(document.getChar(offset))) {
				offset++;
			}
		}
		int lineStart = document.getLineOffset(document.getLineOfOffset(offset));
		String indent = document.get(lineStart, offset - lineStart);
		if (indent.trim().length() > 0) {
			indent = "";
		}
		// The import edit is computed on the unchanged document. Imports lie above every
		// declaration, so its offsets stay valid after the insertion below them.
		TextEdit imports = unit.rewrite(document, options);
		// The annotation, a line break and the old indent are inserted, which keeps the
		// declaration on the next line at its former column.
		document.replace(offset, 0, text + TextUtilities.getDefaultLineDelimiter(document) + indent);
		imports.apply(document);
	}

	/**
	 * The unit is parsed at the latest JLS level, with no progress monitor; resolve decides
	 * whether bindings are computed.
	 */
	private static CompilationUnit parse(ICompilationUnit cu, boolean resolve) {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(cu);
		parser.setResolveBindings(resolve);
		return (CompilationUnit) parser.createAST(null);
	}

	/**
	 * The node under the member's name range is found and its parents are walked up to the
	 * enclosing body declaration. For a field, the name lies in a variable fragment whose parent
	 * is the FieldDeclaration.
	 */
	private static BodyDeclaration findDeclaration(CompilationUnit unit, IMember member) throws Exception {
		ISourceRange range = member.getNameRange();
		ASTNode node = NodeFinder.perform(unit, range.getOffset(), range.getLength());
		while (!(node instanceof BodyDeclaration)) {
			node = node.getParent();
		}
		return (BodyDeclaration) node;
	}

	public static IAnnotation[] getFromClass(IType type) {
		return getFromMember(type);
	}

	public static IAnnotation[] getFromField(IField field) {
		return getFromMember(field);
	}

	public static IAnnotation[] getFromMethod(IMethod method) {
		return getFromMember(method);
	}

	private static IAnnotation[] getFromMember(IMember member) {
		try {
			// Bindings are resolved here so that toAnnotation can use qualified type names.
			return getFromDeclaration(findDeclaration(parse(member.getCompilationUnit(), true), member));
		} catch (Exception e) {
			throw new IllegalStateException("Annotations of " + member.getElementName() + " not read", e);
		}
	}

	public static IAnnotation[] getFromDeclaration(BodyDeclaration declaration) {
		List<IAnnotation> annotations = new ArrayList<IAnnotation>();
		// Keyword modifiers such as public are skipped; annotations come back in source order.
		for (Object modifier : declaration.modifiers()) {
			if (modifier instanceof Annotation) {
				annotations.add(toAnnotation((Annotation) modifier));
			}
		}
		return annotations.toArray(new IAnnotation[annotations.size()]);
	}

	private static IAnnotation toAnnotation(Annotation annotation) {
		ITypeBinding binding = annotation.resolveTypeBinding();
		// If the binding cannot be resolved, the name as written is used, which may be only the
		// simple name.
		String name = binding != null ? binding.getQualifiedName() : annotation.getTypeName().getFullyQualifiedName();
		if (annotation.isMarkerAnnotation()) {
			return new SimpleAnnotation(name);
		}
		if (annotation.isSingleMemberAnnotation()) {
			return new SingleElementAnnotation(name, toValue(((SingleMemberAnnotation) annotation).getValue()));
		}
		// Any annotation that is neither a marker nor a single-member annotation is a
		// NormalAnnotation, and each of its named elements becomes a pair, in source order.
		List<IParamValuePair> pairs = new ArrayList<IParamValuePair>();
		for (Object o : ((NormalAnnotation) annotation).values()) {
			MemberValuePair pair = (MemberValuePair) o;
			pairs.add(new ParamValuePair(pair.getName().getIdentifier(), toValue(pair.getValue())));
		}
		return new ComplexAnnotation(name, pairs.toArray(new IParamValuePair[pairs.size()]));
	}

	private static IValue toValue(Expression expression) {
		// Nested annotations and array elements recurse. A string literal yields its unescaped
		// value, a number keeps its token as written, such as "10L", and a class literal holds the
		// resolved type or null when it is unresolved.
		if (expression instanceof Annotation) {
			return toAnnotation((Annotation) expression);
		}
		if (expression instanceof ArrayInitializer) {
			List<?> expressions = ((ArrayInitializer) expression).expressions();
			IValue[] values = new IValue[expressions.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = toValue((Expression) expressions.get(i));
			}
			return new ArrayValue(values);
		}
		if (expression instanceof StringLiteral) {
			return new StringValue(((StringLiteral) expression).getLiteralValue());
		}
		if (expression instanceof NumberLiteral) {
			return new NumberValue(((NumberLiteral) expression).getToken());
		}
		if (expression instanceof CharacterLiteral) {
			return new CharacterValue(((CharacterLiteral) expression).charValue());
		}
		if (expression instanceof BooleanLiteral) {
			return ((BooleanLiteral) expression).booleanValue() ? BooleanValue.TRUE_BOOLEAN_CONST
					: BooleanValue.FALSE_BOOLEAN_CONST;
		}
		if (expression instanceof NullLiteral) {
			return NullValue.NULL_CONST;
		}
		if (expression instanceof TypeLiteral) {
			ITypeBinding type = ((TypeLiteral) expression).getType().resolveBinding();
			return new ClassValue(type == null ? null : (IType) type.getJavaElement());
		}
		// Names, such as enum constants or constant fields, are kept as written; any other
		// expression, such as "1 + 2", is kept as its source text.
		if (expression instanceof Name) {
			return new QualifiedNameValue(((Name) expression).getFullyQualifiedName());
		}
		return new QualifiedNameValue(expression.toString());
	}
}
