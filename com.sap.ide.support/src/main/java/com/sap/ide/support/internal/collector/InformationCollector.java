/*
 * Reads every "data" entry of the supportInformationProviders extension point once, in the
 * constructor, into a map from data ID to DataSet, and sorts the IDs of non-internal providers
 * into optional and required sets. The query methods filter those sets by evaluating each entry's
 * activeWhen expression against an evaluation context, and isEnabled evaluates the enablement
 * expression instead. requestData merges the caller's IDs with all required IDs and creates
 * provider instances on demand. A provider found for one ID is cached for every ID its extension
 * declares. Each ID is then filed into a category tree built from slash-separated category paths.
 */
package com.sap.ide.support.internal.collector;

import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.internal.Activator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class InformationCollector implements IInformationCollector {

	private static final String EXTENSION_ELEMENT_DATA = "data"; //$NON-NLS-1$
	private static final String EXTENSION_ELEMENT_ENABLEMENT = "enablement"; //$NON-NLS-1$
	private static final String EXTENSION_ELEMENT_ACTIVEWHEN = "activeWhen"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_INTERNAL = "internal"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_CATEGORY = "category"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_OPTIONAL = "optional"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_DESCRIPTION = "description"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_FILE_NAME = "filename"; //$NON-NLS-1$
	private static final String EXTENSION_ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$
	private static final String EXTENSION_SENSITIVE_DATA = "mayContainSensitiveInformation"; //$NON-NLS-1$
	
	/**
	 * Parsed form of one data element; configurationElement holds the enclosing provider element,
	 * not the data element, so the provider class and provider ID can be read from it later.
	 */
	private static class DataSet {
		public String fileName;
		
		public String description;
		
		public IConfigurationElement configurationElement;
		
		public String category;
		
		boolean hasSensitiveData;
		
		public Expression activeWhen;
		
		public Expression enablement;
	}
	
	/**
	 * Holds only IDs from non-internal providers; internal IDs exist in dataSets but are never
	 * offered as optional or mandatory.
	 */
	private final Set<String> optionalData = new HashSet<>();
	
	private final Set<String> requiredData = new HashSet<>();
	
	private final Map<String, DataSet> dataSets = new HashMap<>();
	
	public InformationCollector() {
		// read all data from registered extension points
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] config = registry.getConfigurationElementsFor("com.sap.ide.support", //$NON-NLS-1$
				"supportInformationProviders"); //$NON-NLS-1$

		Activator.trace(null, "Loading of support data providers starts");
		// Each element is one provider extension; its "data" children declare the IDs that
		// provider can deliver.
		for (IConfigurationElement configElement : config) {
			String providerId = configElement.getAttribute(EXTENSION_ATTRIBUTE_ID);
			boolean internal = Boolean.valueOf(configElement.getAttribute(
					EXTENSION_ATTRIBUTE_INTERNAL));
			Activator.trace(null, "Reading data provider {0}, internal: {1}", //$NON-NLS-1$
					providerId, internal);

			IConfigurationElement[] providedDataOfExtension = configElement
					.getChildren(EXTENSION_ELEMENT_DATA);

				for (IConfigurationElement dataElement : providedDataOfExtension) {

					String dataId = dataElement.getAttribute(EXTENSION_ATTRIBUTE_ID);
					// The first occurrence in registry order wins; later elements with the same ID
					// get no DataSet and are never added to the optional or required sets.
					if (dataSets.containsKey(dataId)) {
						Activator.logWarning(null,
								"Detected duplicate support data ID {0}, ignoring occurrence", dataId); //$NON-NLS-1$
						// Ignore duplicate IDs, skip this data element
						continue;
					}

					String category = dataElement.getAttribute(EXTENSION_ATTRIBUTE_CATEGORY);
					if (category == null) {
						// NonNullByDefault is not set, must check
						category = ""; //$NON-NLS-1$
					}
					String description = dataElement
							.getAttribute(EXTENSION_ATTRIBUTE_DESCRIPTION);
					if (description == null) {
						// NonNullByDefault is not set, must check
						description = dataId;
					}
					String fileName = dataElement.getAttribute(EXTENSION_ATTRIBUTE_FILE_NAME);
					if (fileName == null) {
						// NonNullByDefault is not set, must check
						fileName = dataId;
					}

					// remove dup. slashes, replace illegal path chars
					category = category.replaceAll("/+", "/").replaceAll("[^a-zA-Z0-9_\\./]", "_");//$NON-NLS-2$//$NON-NLS-1$

					// Boolean.valueOf on a missing attribute yields false, so data is mandatory
					// unless it says otherwise.
					boolean optional = Boolean.valueOf(dataElement
							.getAttribute(EXTENSION_ATTRIBUTE_OPTIONAL));

					boolean hasSensitiveInformation = Boolean
							.parseBoolean(dataElement
							.getAttribute(EXTENSION_SENSITIVE_DATA));

					// Sensitive data must stay user-selectable, so it is forced to optional; the
					// same flag also decides whether a later enablement is kept.
					if (hasSensitiveInformation && !optional) {
						String msg = 
								"Data ''{0}'' from ''{1}'' must not include sensitive information and be mandatory at the same time. Data is set to optional."; //$NON-NLS-1$
						String contributor = dataElement.getContributor().getName();
						Activator.logError(null, msg, dataId, contributor);
						optional = true;
					}

					Expression activeWhen = null;
					IConfigurationElement[] activeWhens = dataElement
							.getChildren(EXTENSION_ELEMENT_ACTIVEWHEN);
					// Only the first activeWhen element is read, and it must contain exactly one
					// child expression; zero or several children log an error and leave activeWhen
					// null, which isActive treats as always active.
					if (activeWhens.length > 0) {
						try {
							IConfigurationElement[] children = activeWhens[0].getChildren();
							if (children.length == 1) {
								activeWhen = ElementHandler
										.getDefault()
										.create(ExpressionConverter
												.getDefault(), children[0]);
								if (activeWhen == null) {
									logInvalidActiveWhen(dataElement, dataId);
								}
							} else {
								logInvalidActiveWhen(dataElement,
										dataId);
							}
						} catch (CoreException e) {
							String msg = "Invalid activeWhen expression for ''{0}'' from ''{1}''"; //$NON-NLS-1$
							String contributor = dataElement.getContributor()
									.getName();
							Activator.logError(e, msg, dataId, contributor);
						}
					}
					
					Expression enablement = null;
					IConfigurationElement[] enablements = dataElement
							.getChildren(EXTENSION_ELEMENT_ENABLEMENT);
					// Enablement is parsed only for optional data; for mandatory data it is logged
					// and dropped, so isEnabled returns false for such IDs.
					if(enablements.length > 0) {
						if (optional) {
							try {
								enablement = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablements[0]);
							} catch (CoreException e) {
								String msg = "Invalid enablement expression for ''{0}'' from ''{1}''"; //$NON-NLS-1$
								String contributor = dataElement.getContributor()
										.getName();
								Activator.logError(e, msg, dataId, contributor);								
							}							
						} else {
							String msg = 
									"Data ''{0}'' from ''{1}'' must not define enablement and be mandatory at the same time. Ignoring enablement."; //$NON-NLS-1$
							String contributor = dataElement.getContributor()
									.getName();
							Activator.logError(null, msg, dataId, contributor);
						}
					}

					Activator.trace(null, "Found data ID {0} in category {1}, optional: {2}", //$NON-NLS-1$
							dataId, category, optional);
					DataSet dataSet = new DataSet();
					dataSet.description = description;
					dataSet.fileName = fileName;
					dataSet.configurationElement = configElement;
					dataSet.category = category;
					dataSet.hasSensitiveData = hasSensitiveInformation;
					dataSet.activeWhen = activeWhen;
					dataSet.enablement = enablement;
					dataSets.put(dataId, dataSet);
					// Internal data is still stored in dataSets, so it can be described, requested
					// by ID, and reported by getDataWithSensitiveInformation, but it is not listed
					// as optional or mandatory.
					if (!internal) {
						if (optional) {
							optionalData.add(dataId);
						} else {
							requiredData.add(dataId);
						}
					}
				}

			Activator.trace(null, "Data provider {0} completed", providerId); //$NON-NLS-1$
		}
		Activator.trace(null, "Support data loaded"); //$NON-NLS-1$
	}

	private static void logInvalidActiveWhen(
			IConfigurationElement dataElement, String dataId) {
		String msg = "Invalid activeWhen expression for ''{0}'' from ''{1}''"; //$NON-NLS-1$
		String contributor = dataElement.getContributor().getName();
		Activator.logError(null, msg, dataId, contributor);
	}
	
	@Override
	public Set<String> getOptionalData() {
		// A null context makes isActive evaluate activeWhen with Platform.class as the only
		// default variable.
		return getOptionalData(null);
	}
	
	@Override
	public Set<String> getOptionalData(IEvaluationContext applicationContext) {
		// The result is a new unmodifiable snapshot, so callers cannot change optionalData through
		// it.
		Set<String> result = new HashSet<>(optionalData.size());
		for (String dataId : optionalData) {
			if (isActive(dataId, applicationContext)) {
				result.add(dataId);
			}
		}
		return Collections.unmodifiableSet(result);
	}

	/**
	 * A null argument selects every optional ID without checking activeWhen; otherwise the
	 * caller's set is copied and left unchanged. Either way all required IDs are added, e.g.
	 * requesting {"a"} with required {"r"} collects {"a","r"}. Unknown IDs and IDs whose provider
	 * cannot be created are logged and skipped, and the returned root category holds whatever was
	 * resolved.
	 */
	Category requestData(Set<String> requestedData) {
		Category rootCategory = new Category("##ROOT##"); //$NON-NLS-1$
		Activator.trace(null, "Collecting requested data: {0}", requestedData); //$NON-NLS-1$
		if (requestedData == null) {
			requestedData = new HashSet<>();
			requestedData.addAll(optionalData);
		} else {
			// copy requested IDs
			requestedData = new HashSet<>(requestedData);
			// remove required IDs from requested data. Will be added later.
			requestedData.removeAll(requiredData);
		}
		requestedData.addAll(requiredData);
		Activator.trace(null, "Added required data: {0}", requiredData); //$NON-NLS-1$

		Map<String, IInformationProvider> dataProviders = new HashMap<>();
		for (String dataId : requestedData) {
			DataSet dataSet = dataSets.get(dataId);
			if (dataSet == null) {
				Activator.logError(null, "Unknown data ID {0} requested", dataId); //$NON-NLS-1$
				continue;
			}

			// The map may already hold a provider for this ID, created while resolving a sibling
			// ID from the same extension, so each extension's class is instantiated at most once
			// per call.
			IInformationProvider provider = dataProviders.get(dataId);
			if (provider == null) {
				IConfigurationElement config = dataSet.configurationElement;
				provider = searchProvider(config, dataId, dataProviders);
				if (provider == null) {
					Activator.logError(null, "No data provider found for data ID {0}", dataId); //$NON-NLS-1$
					// skip this data ID since no instance of a provider is available.
					continue;
				} else {
					Activator.trace(null, "Found provider {0} for data ID {1}", provider, dataId); //$NON-NLS-1$
				}				
			}

			String categoryName = dataSet.category;
			if (categoryName == null) {
				// NonNullByDefault is no set, must check
				categoryName = ""; //$NON-NLS-1$
			}
			Category category = navigateToCategory(rootCategory, categoryName);
			category.addData(dataId, provider);
			Activator.trace(null, "Added data ID {0} to category {1}", dataId, categoryName); //$NON-NLS-1$
		}
		Activator.trace(null, "Data collection complete"); //$NON-NLS-1$
		return rootCategory;
	}

	/**
	 * Creates the provider from the extension's "class" attribute and registers that one instance
	 * in dataProviders under every data ID the extension declares. It returns the instance only
	 * when dataId is among them. It returns null when instantiation fails or the class does not
	 * implement IInformationProvider.
	 */
	private IInformationProvider searchProvider(IConfigurationElement configurationElement, String dataId,
			Map<String, IInformationProvider> dataProviders) {
		IInformationProvider provider = null;
		try {
			Object executableExtension = configurationElement
					.createExecutableExtension(EXTENSION_ATTRIBUTE_CLASS);

			if (executableExtension instanceof IInformationProvider) {
				IInformationProvider informationProvider = (IInformationProvider) executableExtension;
				// store provider instance and check which data IDs it can provide

				IConfigurationElement[] providedDataOfExtension = configurationElement
						.getChildren(EXTENSION_ELEMENT_DATA);
				for (IConfigurationElement dataElement : providedDataOfExtension) {
					String currentDataId = dataElement.getAttribute(EXTENSION_ATTRIBUTE_ID);

					// The loop does not stop at the match, so every sibling ID is cached for later
					// iterations of requestData.
					dataProviders.put(currentDataId, informationProvider);

					if (currentDataId.equals(dataId)) {
						provider = informationProvider;
						// continue loop to get all provided data IDs
					}
				}
			} else {
				Activator.logError(null,
						"Extension {0} provides class {1}, does not implement required interface {2}", //$NON-NLS-1$
						configurationElement.getDeclaringExtension().getUniqueIdentifier(),
						executableExtension.getClass(),
						IInformationProvider.class);
			}
		} catch (CoreException e) {
			Activator.logError(e, "Could not instantiate information provider from extension {0}", //$NON-NLS-1$
				configurationElement.getDeclaringExtension().getUniqueIdentifier());
		}
		return provider;
	}

	/**
	 * Walks one path segment per call, reusing an existing subcategory with the same name or
	 * creating it, and returns the category of the last segment. Example: "/logs/ui" drops the
	 * leading slash, takes "logs" with remainder "/ui", then "ui" with remainder null, and the
	 * null ends the recursion there. An empty or blank name returns the parent itself.
	 */
	private Category navigateToCategory(Category parent, String categoryName) {
		if (categoryName == null || categoryName.trim().equals("")) { //$NON-NLS-1$
			return parent;
		}

		if (categoryName.startsWith("/")) { //$NON-NLS-1$
			categoryName = categoryName.substring(1);
		}
		String catName = categoryName;
		String subCatName = null;
		if (categoryName.contains("/")) { //$NON-NLS-1$
			int slashIndex = categoryName.indexOf("/"); //$NON-NLS-1$
			catName = categoryName.substring(0, slashIndex);
			// The remainder keeps its leading slash, which the next call strips.
			subCatName = categoryName.substring(slashIndex);
		}

		Category match = null;
		for (Category existingCategory : parent.getSubcategories()) {
			if (existingCategory.getName().equals(catName)) {
				match = existingCategory;
				break;
			}
		}

		if (match == null) {
			match = parent.addSubcategory(catName);
		}

		return navigateToCategory(match, subCatName);
	}

	@Override
	public String getDataDescription(String dataId) {
		assert dataId != null;

		DataSet dataSet = dataSets.get(dataId);
		if (dataSet != null && dataSet.description != null) {
			return dataSet.description;
		}
		return dataId;
	}

	@Override
	public String getDataFileName(String dataId) {
		assert dataId != null;

		DataSet dataSet = dataSets.get(dataId);
		if (dataSet != null && dataSet.fileName != null) {
			return dataSet.fileName;
		}
		return dataId;
	}

	@Override
	public Set<String> getMandatoryData() {
		return getMandatoryData(null);
	}

	@Override
	public Set<String> getMandatoryData(IEvaluationContext applicationContext) {
		Set<String> result = new HashSet<>(requiredData.size());
		for (String dataId : requiredData) {
			if (isActive(dataId, applicationContext)) {
				result.add(dataId);
			}
		}

		return Collections.unmodifiableSet(result);
	}
	
	@Override
	public Set<String> getDataWithSensitiveInformation() {	
		return getDataWithSensitiveInformation(null);	
	}
	
	@Override
	public Set<String> getDataWithSensitiveInformation(IEvaluationContext applicationContext) {
		Set<String> result = new HashSet<>(2);
		
		for (Map.Entry<String, DataSet> setEntry : dataSets.entrySet()) {
			if (setEntry.getValue().hasSensitiveData 
					&& isActive(setEntry.getKey(), applicationContext)) {
				result.add(setEntry.getKey());
			}
		}
		
		return Collections.unmodifiableSet(result);
	}
	
	@Override
	public boolean isEnabled(String dataId,
			IEvaluationContext context) {
		assert dataId != null;
		
		DataSet dataSet = dataSets.get(dataId);
		if (dataSet == null || dataSet.enablement == null) {
			return false;
		}
		try {
			// Unlike isActive, no Platform default is forced here: the default variable is taken
			// from the given context, or an empty list when there is none.
			IEvaluationContext evalContext = getEvalContext(context, null);
			EvaluationResult result = dataSet.enablement.evaluate(evalContext);
			return EvaluationResult.TRUE.equals(result);
		} catch (CoreException e) {
			Activator.logError(e, "Error evaluating enablement for ''{0}'': {1}", dataId, e.getMessage()); //$NON-NLS-1$
			return false;
		}
	}
	
	/**
	 * Data without activeWhen is always active, unknown IDs never are, and an evaluation error
	 * counts as inactive after being logged.
	 */
	private boolean isActive(String dataId,
			IEvaluationContext applicationContext) {
		DataSet dataSet = dataSets.get(dataId);
		if (dataSet == null) {
			return false;
		}
		
		if (dataSet.activeWhen == null) {
			return true;
		}
		
		try {
			IEvaluationContext evalContext = getEvalContext(applicationContext, Platform.class);
			EvaluationResult evalResult = dataSet.activeWhen.evaluate(evalContext);
			return EvaluationResult.TRUE.equals(evalResult);
		} catch (CoreException e) {
			Activator.logError(e, "Error evaluating activeWhen for ''{0}'': {1}", dataId, e.getMessage()); //$NON-NLS-1$
			return false;
		}
		
	}
	
	/**
	 * Wraps the parent context so variables defined by the caller stay visible. A non-null
	 * defaultVariable overrides the parent's default variable. Allowing plug-in activation lets
	 * property testers in bundles that are not yet started be loaded instead of yielding
	 * NOT_LOADED.
	 */
	private static IEvaluationContext getEvalContext(IEvaluationContext parent, Object defaultVariable) {
		if (defaultVariable == null) {
			defaultVariable = parent != null? parent.getDefaultVariable() : Collections.emptyList();
		}
		IEvaluationContext context = new EvaluationContext(parent, defaultVariable);
		context.setAllowPluginActivation(true);
		
		return context;
	}
	
	/**
	 * Reads the id attribute of the provider element that declared the data, or null for an
	 * unknown data ID.
	 */
	public String getProviderId(String dataId) {
		DataSet data = this.dataSets.get(dataId);
		if (data != null) {
			return data.configurationElement.getAttribute(EXTENSION_ATTRIBUTE_ID);
		}
		return null;
	}	

}
