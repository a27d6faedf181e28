// Stand-in for JSDT's JavaScriptModelException: a failure reading or writing the JavaScript model.
package org.eclipse.wst.jsdt.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class JavaScriptModelException extends CoreException {

	private static final long serialVersionUID = 1L;

	public JavaScriptModelException(IStatus status) {
		super(status);
	}
}
