/*
 * Stand-in for the ABAP development tools core model (com.sap.adt): creates model objects.
 */
package com.sap.adt.tools.core.model.adtcore;

public interface IAdtCoreFactory {

	IAdtCoreFactory eINSTANCE = () -> new IAdtObjectReference() {
		private String uri;

		@Override
		public String getUri() {
			return uri;
		}

		@Override
		public void setUri(String uri) {
			this.uri = uri;
		}
	};

	IAdtObjectReference createAdtObjectReference();
}
