/*
 * Checked exception for archive generation failures, carrying a message, a cause, both or neither
 * through NestedException.
 */
package com.sap.ide.j2ee.servicelayer.archive;

import com.tssap.util.core.NestedException;

public class ArchiveGenerationException extends NestedException {
	private static final long serialVersionUID = 1L;

	public ArchiveGenerationException() {
	}

	public ArchiveGenerationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ArchiveGenerationException(String msg) {
		super(msg);
	}

	public ArchiveGenerationException(Throwable cause) {
		super(cause);
	}

}
