/*
 * Declares a data type with two child collections. DtFormattingOptionDefinition children are
 * ordered and can be reached by document id or position, moved and sorted. DtHint children are
 * reached by document id only or read as a whole array. Both create paths declare CreateException.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtScalarType extends DtDataType
{
	public DtFormattingOptionDefinition createFormattingOptionDefinition(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, while the other create form
	 * takes only the id.
	 */
	public DtFormattingOptionDefinition createFormattingOptionDefinition(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasFormattingOptionDefinition(String dtDocumentId);

	public int getFormattingOptionDefinitionCount();

	public DtFormattingOptionDefinition getFormattingOptionDefinition(String dtDocumentId);

	public DtFormattingOptionDefinition getFormattingOptionDefinition(int position);

	public DtFormattingOptionDefinition[] getFormattingOptionDefinitions();

	public int getFormattingOptionDefinitionPosition(DtFormattingOptionDefinition dtFormattingOptionDefinition);

	public void moveFormattingOptionDefinition(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so definitions are compared as Object with no
	 * compile-time type check.
	 */
	public void sortFormattingOptionDefinitions(java.util.Comparator comparator);

	/**
	 * Hints have no position overload, no position lookup, no move and no sort here, unlike
	 * formatting option definitions, so callers reach a hint only by its document id or through
	 * getHints.
	 */
	public DtHint createHint(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasHint(String dtDocumentId);

	public int getHintCount();

	public DtHint getHint(String dtDocumentId);

	public DtHint[] getHints();

}
