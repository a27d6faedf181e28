/*
 * File entry that adds a media type to the shared resource fields and always reports itself as not
 * a folder.
 */
package com.sap.ide.ui5.team.internal.client;

public class AfrFile extends AfrResource implements IAfrFile {

	private String mediaType;

	@Override
	public boolean isFolder() {
		return false;
	}

	@Override
	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
