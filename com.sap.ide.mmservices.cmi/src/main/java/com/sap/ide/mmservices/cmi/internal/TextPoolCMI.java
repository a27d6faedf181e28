/*
 * Maps integer text ids to display strings. One error message comes from the localized message
 * bundle, and the invalid-identifier error is delegated to the core text pool. The four
 * relation-direction labels are fixed English literals, and any other id yields an empty string.
 * getInstance lazily creates one shared instance and also fetches the core pool that getText
 * delegates to.
 */
package com.sap.ide.mmservices.cmi.internal;

import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.AbstractTextPool;
import com.sap.ide.mmservices.core.internal.TextPoolCore;

public class TextPoolCMI extends AbstractTextPool {
	protected static TextPoolCMI mTextPool;
	private static TextPoolCore mTextPoolCore;
	public static final int ERROR_METHOD_EXISTS = 1;
	public static final int ERROR_INVALID_IDENTIFIER = 2; 
	/**
	 * Label ids start at 100, apart from the error ids 1 and 2;
	 * ModelRelationInfo.getDirectionLabel maps its own direction codes 0 to 3 onto these.
	 */
	public static final int LABEL_MODEL_RELATION_DIRECTION_UNKNOWN = 100;
	public static final int LABEL_MODEL_RELATION_DIRECTION_OUTGOING = 101;
	public static final int LABEL_MODEL_RELATION_DIRECTION_INCOMING = 102;
	public static final int LABEL_MODEL_RELATION_DIRECTION_BIDIRECTIONAL = 103;

	/**
	 * @return The singleton instance.
	 */
	public static final TextPoolCMI getInstance() {
		// The core pool is assigned only here, on first creation, so getText's delegation for
		// ERROR_INVALID_IDENTIFIER relies on getInstance having run.
		if (mTextPool == null) {
			mTextPool = new TextPoolCMI();
			mTextPoolCore = TextPoolCore.getInstance();
		}

		return mTextPool;
	}
	
	public String getText(int textId) {
		switch (textId) {
			case ERROR_METHOD_EXISTS:
				return Messages.getString("CMIServices.TextPoolCMI.DuplicateMethod_XMSG"); //$NON-NLS-1$
			case ERROR_INVALID_IDENTIFIER:
				// invalid identifier text is provided by the core text pool
				return mTextPoolCore.getText(1);
		    case LABEL_MODEL_RELATION_DIRECTION_UNKNOWN:
			    return "unknown"; //$NON-NLS-1$
		    case LABEL_MODEL_RELATION_DIRECTION_OUTGOING:
			    return "outgoing"; //$NON-NLS-1$
		    case LABEL_MODEL_RELATION_DIRECTION_INCOMING:
			    return "incoming"; //$NON-NLS-1$
		    case LABEL_MODEL_RELATION_DIRECTION_BIDIRECTIONAL:
		    	return "bidirectional"; //$NON-NLS-1$
			// Unknown ids, including zero and negatives, give an empty string rather than an
			// exception.
			default:
				return ""; //$NON-NLS-1$
		}
	}
}
