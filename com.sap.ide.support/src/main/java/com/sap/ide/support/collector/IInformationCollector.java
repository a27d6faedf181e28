package com.sap.ide.support.collector;

import java.util.Set;

import org.eclipse.core.expressions.IEvaluationContext;

/**
 * Knows the support data registered at the supportInformationProviders extension point.
 */
public interface IInformationCollector {

	/** @return the IDs of the active optional data */
	Set<String> getOptionalData();

	/**
	 * Like getOptionalData(), but evaluated against the given application context.
	 */
	Set<String> getOptionalData(IEvaluationContext applicationContext);

	/** @return the IDs of the active mandatory data */
	Set<String> getMandatoryData();

	/**
	 * Like getMandatoryData(), but evaluated against the given application context.
	 */
	Set<String> getMandatoryData(IEvaluationContext applicationContext);

	/** @return the IDs of the active data that may contain sensitive information */
	Set<String> getDataWithSensitiveInformation();

	/**
	 * Like getDataWithSensitiveInformation(), but evaluated against the given context.
	 */
	Set<String> getDataWithSensitiveInformation(IEvaluationContext applicationContext);

	/** @return the description of the data, its ID if it has none */
	String getDataDescription(String dataId);

	/** @return the file name of the data inside the ZIP file, its ID if it has none */
	String getDataFileName(String dataId);

	/** @return whether the optional data is preselected in the given context */
	boolean isEnabled(String dataId, IEvaluationContext context);
}
