// Stand-in for JSDT's include path entry implementation: kind and path, equal when both are.
package org.eclipse.wst.jsdt.internal.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;

public class IncludePathEntry implements IIncludePathEntry {

	static final String[] KIND_NAMES = { null, "lib", "prj", "src", "var", "con" };

	private final int kind;
	private final IPath path;

	public IncludePathEntry(int kind, IPath path) {
		this.kind = kind;
		this.path = path;
	}

	public int getEntryKind() {
		return kind;
	}

	public IPath getPath() {
		return path;
	}

	/**
	 * Equal on kind and path alone, whereas JSDT's entry also compares its inclusion and exclusion
	 * patterns and extra attributes.
	 */
	public boolean equals(Object other) {
		return other instanceof IIncludePathEntry && ((IIncludePathEntry) other).getEntryKind() == kind
				&& ((IIncludePathEntry) other).getPath().equals(path);
	}

	public int hashCode() {
		return kind * 31 + path.hashCode();
	}

	public String toString() {
		return KIND_NAMES[kind] + ":" + path;
	}
}
