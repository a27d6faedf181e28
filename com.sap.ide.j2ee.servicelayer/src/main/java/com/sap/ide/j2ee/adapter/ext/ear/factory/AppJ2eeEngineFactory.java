/*
 * Builds immutable IReferenceDescriptor values from plain strings for createReference and
 * canCreateReference.
 */
package com.sap.ide.j2ee.adapter.ext.ear.factory;

import com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor;

/**
 * Creates the descriptors of entries of an enterprise application's engine descriptor.
 */
public class AppJ2eeEngineFactory {

	/**
	 * Passes a null provider name, so createReference writes no provider-name attribute for the
	 * result.
	 */
	public static IReferenceDescriptor createReferenceDescriptor(String target, String referenceType, String targetType) {
		return createReferenceDescriptor(target, referenceType, null, targetType);
	}

	public static IReferenceDescriptor createReferenceDescriptor(final String target, final String referenceType,
			final String providerName, final String targetType) {
		// The anonymous class captures the final parameters and returns them unchanged; nothing is
		// checked or normalised here.
		return new IReferenceDescriptor() {
			public String getReferenceTarget() {
				return target;
			}

			public String getReferenceType() {
				return referenceType;
			}

			public String getProviderName() {
				return providerName;
			}

			public String getTargetType() {
				return targetType;
			}
		};
	}
}
