/*
 * Maps numeric text ids to localized strings for Web Dynpro service error messages and quick fix
 * labels. The int constants name the ids, getInstance hands out one lazily created pool, and
 * getText looks up each id through Messages.getString with a fixed key. An id without a case still
 * returns a string instead of failing.
 */
package com.sap.ide.mmservices.wd.internal;

import com.sap.ide.mmservices.core.AbstractTextPool;
import com.sap.ide.mmservices.wd.Messages;

public class TextPoolWD extends AbstractTextPool { 
	/**
	 * Stays null until the first getInstance call creates it; later calls return that same object.
	 */
	protected static TextPoolWD mTextPool;
	
	/**
	 * Ids are grouped by range: 1 to 3 for identifier errors, 101 to 114 for context and input
	 * element errors, and 200 to 205 for quick fix labels. A new id needs both a constant and a
	 * matching case in getText, or it falls through to the not-found text.
	 */
	public static final int ERROR_INVALID_IDENTIFIER = 1;
	public static final int ERROR_INVALID_IDENTIFIER_EXT = 2;
	public static final int ERROR_EMPTY_IDENTIFIER = 3;
	
	public static final int ERROR_DUPLICATE_CONTEXT_ATTRIBUTE = 101;
	public static final int ERROR_DUPLICATE_CONTEXT_NODE = 102;
	public static final int ERROR_CONTEXT_ATTRIBUTES_ONLY = 103;
	public static final int ERROR_CONTEXT_NODES_ONLY = 104;
	public static final int ERROR_INVALID_REPEATED_NODE = 105;
	public static final int ERROR_INVALID_REPEATED_NODE_MAPPING = 106;
	public static final int ERROR_INVALID_REPEATED_NODE_MAPPING_PARENT = 107;
	public static final int ERROR_ATTRIBUTE_AS_INPUTELEMENT = 108;
	public static final int ERROR_ROOT_NODE_AS_INPUTELEMENT = 109;
	public static final int ERROR_RECURSION_NODE_AS_INPUTELEMENT = 110;
	public static final int ERROR_INPUTELEMENT_IN_NON_INTF_CTRL = 111;
	public static final int ERROR_INPUTELEMENT_MAPPING_ALREADY_DEFINED = 112;
	public static final int ERROR_INPUTELEMENT_MAPPING_NO_REVERSE_MAPPING = 113;
	public static final int ERROR_NO_INPUTELEMENT_REVERSE_MAPPING = 114;
	
	/**
	 * Labels rather than errors; their keys in getText end in XFLD instead of YMSE.
	 */
	public static final int LABEL_QUICKFIX_DELETE_MODEL_BINDING = 200;
	public static final int LABEL_QUICKFIX_DELETE_MAPPING = 201;
	public static final int LABEL_QUICKFIX_SET_DEFAULT_TYPE = 202;
	public static final int LABEL_QUICKFIX_SET_TYPE = 203;
	public static final int LABEL_QUICKFIX_DELETE_PROPERTY_VALUE_OR_BINDING = 204;
	public static final int LABEL_QUICKFIX_SET_UI_LIB = 205;
	
	/**
	 * Once created, the pool is returned on every call. Because the field is protected, a subclass
	 * can set it before the first call to supply another pool.
	 */
	public static final TextPoolWD getInstance() {
		if (mTextPool == null) {
			mTextPool = new TextPoolWD();
		}
		return mTextPool;
	}
	
	/**
	 *	Gets NLS string
	 * 
	 *	@return		Returns NLS string
	 */
	public String getText(int textId) {
		// Each case returns directly, so no case falls into the next. A key is the prefix
		// MMWDServices.TextPool., the constant's name and a suffix. For example,
		// ERROR_EMPTY_IDENTIFIER (3) reads MMWDServices.TextPool.ERROR_EMPTY_IDENTIFIER_YMSE.
		switch (textId) {
			//identifier 
			case ERROR_INVALID_IDENTIFIER:
				return Messages.getString("MMWDServices.TextPool.ERROR_INVALID_IDENTIFIER_YMSE");
			case ERROR_INVALID_IDENTIFIER_EXT:
				return Messages.getString("MMWDServices.TextPool.ERROR_INVALID_IDENTIFIER_EXT_YMSE");
			case ERROR_EMPTY_IDENTIFIER:
				return Messages.getString("MMWDServices.TextPool.ERROR_EMPTY_IDENTIFIER_YMSE");
			//Context
			case ERROR_DUPLICATE_CONTEXT_ATTRIBUTE:
				return Messages.getString("MMWDServices.TextPool.ERROR_DUPLICATE_CONTEXT_ATTRIBUTE_YMSE");
			case ERROR_DUPLICATE_CONTEXT_NODE:
				return Messages.getString("MMWDServices.TextPool.ERROR_DUPLICATE_CONTEXT_NODE_YMSE");
			case ERROR_CONTEXT_ATTRIBUTES_ONLY:
				return Messages.getString("MMWDServices.TextPool.ERROR_CONTEXT_ATTRIBUTES_ONLY_YMSE");
			case ERROR_CONTEXT_NODES_ONLY:
				return Messages.getString("MMWDServices.TextPool.ERROR_CONTEXT_NODES_ONLY_YMSE");
			case ERROR_INVALID_REPEATED_NODE:
				return Messages.getString("MMWDServices.TextPool.ERROR_INVALID_REPEATED_NODE_YMSE");
			case ERROR_INVALID_REPEATED_NODE_MAPPING:
				return Messages.getString("MMWDServices.TextPool.ERROR_INVALID_REPEATED_NODE_MAPPING_YMSE");
			case ERROR_INVALID_REPEATED_NODE_MAPPING_PARENT:
				return Messages.getString("MMWDServices.TextPool.ERROR_INVALID_REPEATED_NODE_MAPPING_PARENT_YMSE");
			case ERROR_ATTRIBUTE_AS_INPUTELEMENT:
				return Messages.getString("MMWDServices.TextPool.ERROR_ATTRIBUTE_AS_INPUTELEMENT_YMSE");
			case ERROR_ROOT_NODE_AS_INPUTELEMENT:
				return Messages.getString("MMWDServices.TextPool.ERROR_ROOT_NODE_AS_INPUTELEMENT_YMSE");
			case ERROR_RECURSION_NODE_AS_INPUTELEMENT:
				return Messages.getString("MMWDServices.TextPool.ERROR_RECURSION_NODE_AS_INPUTELEMENT_YMSE");
			case ERROR_INPUTELEMENT_IN_NON_INTF_CTRL:
				return Messages.getString("MMWDServices.TextPool.ERROR_INPUTELEMENT_IN_NON_INTF_CTRL_YMSE");
			case ERROR_INPUTELEMENT_MAPPING_ALREADY_DEFINED:
				return Messages.getString("MMWDServices.TextPool.ERROR_INPUTELEMENT_MAPPING_ALREADY_DEFINED_YMSE");
			case ERROR_INPUTELEMENT_MAPPING_NO_REVERSE_MAPPING:
				return Messages.getString("MMWDServices.TextPool.ERROR_INPUTELEMENT_MAPPING_NO_REVERSE_MAPPING_YMSE");
			case ERROR_NO_INPUTELEMENT_REVERSE_MAPPING:
				return Messages.getString("MMWDServices.TextPool.ERROR_NO_INPUTELEMENT_REVERSE_MAPPING_YMSE");
			case LABEL_QUICKFIX_DELETE_MODEL_BINDING:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_DELETE_MODEL_BINDING_XFLD");
			case LABEL_QUICKFIX_DELETE_MAPPING:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_DELETE_MAPPING_XFLD");
			case LABEL_QUICKFIX_SET_DEFAULT_TYPE:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_SET_DEFAULT_TYPE_XFLD");
			case LABEL_QUICKFIX_SET_TYPE:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_SET_TYPE_XFLD");
			case LABEL_QUICKFIX_DELETE_PROPERTY_VALUE_OR_BINDING:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_DELETE_PROPERTY_VALUE_OR_BINDING_XFLD");
			case LABEL_QUICKFIX_SET_UI_LIB:
				return Messages.getString("MMWDServices.TextPool.LABEL_QUICKFIX_SET_UI_LIB_XFLD");
				default:
				// An unknown id is appended to the not-found message with no separator added here.
				// For example, getText(4) yields that message immediately followed by "4", since
				// only 1 to 3 are defined in the lowest range.
				return Messages.getString("MMWDServices.TextPool.ERROR_TextNotFound_XMSG") + textId;
		}
	}

}
