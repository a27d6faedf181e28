/*
 * Lists the two supported repository kinds. Each ties together fixed namespace and id strings, the
 * term under which TeamUriDiscovery finds its filestore, and the handler class that implements it.
 */
package com.sap.ide.ui5.team.internal.repository;

public enum RepositoryType {
	
	UI5_BSP("/UI5/COM.SAP.IDE.UI5.TEAM.UI5_BSP", "afrUI5-BSP", "filestore-ui5-bsp", Ui5BspRepository.class), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	MIME("COM.SAP.ADT.AFR", "afrMIME", "filestore-mime", MimeRepository.class); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private String compatibilityNamespace, compatibilityId, discoveryId;

	private Class<? extends IAfrRepository> handlerClass;
	
	private RepositoryType(String compatibilityNamespace, String compatibilityId, String discoveryId, Class<? extends IAfrRepository> handlerClass) {
		this.compatibilityNamespace = compatibilityNamespace;
		this.compatibilityId = compatibilityId;
		this.discoveryId = discoveryId;
		this.handlerClass = handlerClass;
	}

	public String getCompatibilityNamespace() {
		return compatibilityNamespace;
	}

	public String getCompatibilityId() {
		return compatibilityId;
	}

	public String getDiscoveryId() {
		return discoveryId;
	}

	/**
	 * Creates a new handler through its public no-argument constructor on every call, so state set
	 * by init is not shared between calls; reflective failures yield null.
	 */
	public IAfrRepository getHandler() {
		if (handlerClass == null) return null;
		try {
			return handlerClass.newInstance();
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}
	
}
