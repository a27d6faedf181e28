package com.sap.ide.apitools.internal.jarcomponent;

import com.sap.ide.apitools.components.ApiProfileException;
import com.sap.ide.apitools.components.IApiProfileFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.pde.api.tools.internal.ApiDescriptionXmlCreator;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiComponent;

/**
 * Reads/writes JAR files into/from an API baseline.
 */
public class JarApiComponentFactory implements IApiProfileFactory {

	/**
	 * Reads a JAR file into an API profile
	 * 
	 * @param location
	 *            Location of the JAR file from which to read.
	 */
	public IApiBaseline readApiProfile(final URI location) throws ApiProfileException {
		SimpleApiProfile baselineProfile = new SimpleApiProfile(location.toString());

		// Only the URI path is used for the file; the query string carries options such as
		// version.
		File baselineJar = new File(location.getPath());
		String baselineFilename = baselineJar.getName();
		String baselineId = getComponentId(baselineFilename);
		// A missing or absent "version" argument falls back to "1.0.0", e.g.
		// "file:/b/x.jar?version=2.1" yields "2.1".
		String baselineVersion = getUriArgumentValue(location, "version", "1.0.0");
		JarApiComponent baselineComponent = new JarApiComponent(baselineProfile, baselineJar, baselineId,
				baselineVersion);
		baselineProfile.addApiComponents(new IApiComponent[] { baselineComponent });
		return baselineProfile;
	}
	
	/**
	 * Gets the value of a URI argument.
	 * @param location The URI containing the arguments.
	 * @param name The name of the argument.
	 * @param defaultValue The default value to return when an argument is not found.
	 * @return The argument value as string.
	 */
	private String getUriArgumentValue(final URI location, final String name, final String defaultValue) {
		String query = location.getQuery();
		if (query != null) {
			// Parameters are split naively on '&' and '='; a name given without '=' makes
			// nameValue[1] throw, and the first matching name wins.
			String[] params = query.split("&");
		    for (String param : params) {
		        String[] nameValue = param.split("=");
		        if (nameValue[0].equals(name)) {
					return nameValue[1];
		        }
		    }
		}
		return defaultValue;
	}

	/**
	 * Writes a single API component to an API profile.
	 * 
	 * @param location
	 *            Location of the directory to write to.
	 * @param profile The profile whose first component is written as JAR file.
	 * @throws ApiProfileException
	 *             If an error occurred.
	 */
	public void writeApiProfile(final URI location, final IApiBaseline profile) throws ApiProfileException {
		// Extract the single component from the profile
		JarApiComponent apiComponent = (JarApiComponent) profile.getApiComponents()[0];
		try {
			// Both failure kinds are wrapped so callers see only ApiProfileException.
			persistApiComponent(location, apiComponent);
		} catch (IOException e) {
			throw new ApiProfileException(e);
		} catch (CoreException e) {
			throw new ApiProfileException(e);
		}
	}
	
	/**
	 * Persists a single API component into a JAR file.
	 * 
	 * @param location Location of the directory to write the JAR file to.
	 * @param apiComponent The API component to persist.
	 * @throws IOException Thrown on file IO errors.
	 * @throws CoreException Thrown on resource handling errors.
	 */
	private void persistApiComponent(final URI location, final JarApiComponent apiComponent) throws IOException, CoreException {
		String componentId = apiComponent.getSymbolicName();
		String apiComponentFilename = componentId + ".jar";
		// location must be a directory URI; the JAR is named after the component id, e.g. id "foo"
		// writes "foo.jar".
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(new File(location), apiComponentFilename))); 
		try {
			// Class files are written before the description entry, so ".api_description" is
			// appended to the same archive. That entry is what loadApiDescription later reads
			// instead of scanning sources.
			apiComponent.writeContainer(apiComponent.getApiTypeContainers()[0], zos, true);
			zos.putNextEntry(new ZipEntry(".api_description"));
			try {
				ApiDescriptionXmlCreator visitor = new ApiDescriptionXmlCreator(apiComponent.getName(), componentId);
				apiComponent.getApiDescription().accept(visitor, null);
				// getBytes uses the platform charset, while the reader decodes this entry as
				// UTF-8.
				IOUtils.copyStream(new ByteArrayInputStream(visitor.getXML().getBytes()), zos);
			} finally {
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
	}

	/**
	 * Retrieves the component id out of a baseline filename by stripping
	 * everything from the last dot on.
	 * 
	 * @param baselineFilename
	 *            The filename of the baseline.
	 * @return The component id.
	 */
	private static String getComponentId(
			final String baselineFilename) {
		// For "foo.bar.jar" the id is "foo.bar". A name without a dot makes dotIndex -1 and
		// substring throws.
		int dotIndex = baselineFilename.lastIndexOf('.');
		return baselineFilename.substring(0, dotIndex);
	}
}
