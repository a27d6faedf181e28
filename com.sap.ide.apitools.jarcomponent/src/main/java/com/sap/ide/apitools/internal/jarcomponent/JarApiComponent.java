package com.sap.ide.apitools.internal.jarcomponent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.resolver.ResolverError;
import org.eclipse.pde.api.tools.internal.ApiDescription;
import org.eclipse.pde.api.tools.internal.ApiDescriptionProcessor;
import org.eclipse.pde.api.tools.internal.CompilationUnit;
import org.eclipse.pde.api.tools.internal.provisional.Factory;
import org.eclipse.pde.api.tools.internal.provisional.IApiDescription;
import org.eclipse.pde.api.tools.internal.provisional.IApiFilterStore;
import org.eclipse.pde.api.tools.internal.provisional.IRequiredComponentDescription;
import org.eclipse.pde.api.tools.internal.model.AbstractApiTypeRoot;
import org.eclipse.pde.api.tools.internal.model.ArchiveApiTypeContainer;
import org.eclipse.pde.api.tools.internal.model.Component;
import org.eclipse.pde.api.tools.internal.provisional.descriptors.IPackageDescriptor;
import org.eclipse.pde.api.tools.internal.provisional.model.ApiTypeContainerVisitor;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiComponent;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiTypeContainer;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiTypeRoot;
import org.eclipse.pde.api.tools.internal.provisional.scanner.TagScanner;
import org.eclipse.pde.api.tools.internal.util.Util;

/**
 * API component based on a JAR file.
 */
public class JarApiComponent extends Component implements
		IApiComponent {
	
	/** Id of this component */
	private final String id;

	/** The inner JAR file*/
	private final File jarFile;
	
	/** Version of this component. */
	private final String version;

	/**
	 * jarFile is kept as given; getLocation and createApiTypeContainers resolve it to an
	 * absolute path on each call.
	 */
	public JarApiComponent(final IApiBaseline apiProfile, final File jarFile, final String id, final String version) {
		super(apiProfile);
		this.id = id;
		this.version = version;
		this.jarFile = jarFile;
	}
	
	/**
	 * Writes every class file of the container into the zip, as a deflated or a stored entry;
	 * returns the number of entries written.
	 */
	public int writeContainer(final IApiTypeContainer container,
			final ZipOutputStream zip, final boolean compress) throws CoreException {
		final List<AbstractApiTypeRoot> typeRoots = new ArrayList<AbstractApiTypeRoot>();
		container.accept(new ApiTypeContainerVisitor() {
			@Override
			public void visit(String packageName, IApiTypeRoot typeRoot) {
				typeRoots.add((AbstractApiTypeRoot) typeRoot);
			}
		});
		try {
			for (AbstractApiTypeRoot typeRoot : typeRoots) {
				byte[] contents = typeRoot.getContents();
				ZipEntry entry = new ZipEntry(typeRoot.getTypeName().replace('.', '/') + ".class");
				if (!compress) {
					CRC32 crc = new CRC32();
					crc.update(contents);
					entry.setMethod(ZipEntry.STORED);
					entry.setSize(contents.length);
					entry.setCrc(crc.getValue());
				}
				zip.putNextEntry(entry);
				zip.write(contents);
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getLocalizedMessage(), e));
		}
		return typeRoots.size();
	}

	public String[] getExecutionEnvironments() {
		// Always reports a single fixed environment, matching SimpleApiProfile's default.
		return new String[] { "JavaSE-1.6" };
	}

	public String getSymbolicName() {
		return id;
	}

	public String getLocation() {
		return jarFile.getAbsolutePath();
	}

	public String getName() {
		return getSymbolicName();
	}

	public IRequiredComponentDescription[] getRequiredComponents() {
		return new IRequiredComponentDescription[0];
	}

	public String getVersion() {
		return version;
	}

	public String[] getLowestEEs() {
		return null;
	}

	public ResolverError[] getErrors() {
		return null;
	}

	public boolean hasApiDescription() {
		return true;
	}

	public boolean hasFragments() {
		return false;
	}

	public boolean isFragment() {
		return false;
	}

	public boolean isSourceComponent() {
		return false;
	}

	public boolean isSystemComponent() {
		return false;
	}

	public String getOrigin() {
		return getSymbolicName();
	}

	/**
	 * Create an api description which contains all packages.
	 * Packages whose name contains "internal" are internal;
	 * other packages are API.
	 */
	@Override
	protected IApiDescription createApiDescription() throws CoreException {
		IApiDescription description = new ApiDescription(getSymbolicName());
		try {
			initializeApiDescription(description);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getLocalizedMessage(), e));
		}
		return description;
	}

	/**
	 * Fill the API description with information from the packages included in the JAR.
	 * 
	 * @param description
	 *            The API description which will be modified.
	 * @throws CoreException
	 *             If an error occurs while accessing the packages inside the JAR file.
	 * @throws IOException
	 *             If an error occurs while accessing the packages inside the JAR file.
	 */
	private void initializeApiDescription(final IApiDescription description) throws CoreException, IOException {
		// Package visibilities are set first, so a stored or scanned description loaded afterwards
		// can refine them per element.
		String[] packageNames = getPackageNames();
		for (int i = 0; i < packageNames.length; i++) {
			IPackageDescriptor pkg = Factory.packageDescriptor(packageNames[i]);
			// visibility 2 for internal packages, 1 (API) for all others
			int visibility = pkg.getName().contains("internal") ? 2
					: 1;
			description.setVisibility(pkg, visibility);
		}
		loadApiDescription(description, jarFile);
	}

	/**
	 * Initializes the API description for this baseline. If the JAR file contains an
	 * <code>.api_description</code> entry, the description is read from it. Otherwise the
	 * description is generated by scanning the <code>.java</code> source files inside the JAR file.
	 * 
	 * @param description
	 *            The API description which will be initialized.
	 * @param jar
	 *            The location of the JAR file
	 * @throws ZipException
	 *             If the JAR file could not be opened.
	 * @throws CoreException
	 *             If the API description could not be processed.
	 * @throws IOException
	 *             If an error occurred while reading the JAR file.
	 */
	private void loadApiDescription(final IApiDescription description, final File jar)
			throws ZipException, IOException, CoreException {
		// This reads the field jarFile, not the jar parameter; the source-scanning fallback below
		// uses the parameter.
		ZipFile zipFile = new ZipFile(jarFile);
		try {
			ZipEntry apiDescriptionEntry = zipFile.getEntry(".api_description");
			if (apiDescriptionEntry != null && !apiDescriptionEntry.isDirectory()) {
				InputStream inputStream = zipFile.getInputStream(apiDescriptionEntry);
				String xml = new String(Util.getInputStreamAsCharArray(inputStream, "UTF-8"));
				ApiDescriptionProcessor.annotateApiSettings(null, description, xml);
				// A stored description takes precedence; returning here skips the source scan, and
				// the finally block still closes the ZipFile.
				return;
			}
		} finally {
			zipFile.close();
		}
		// No stored description: scan the Java sources inside the JAR instead
		ArchiveApiTypeContainer classFileContainer = new ArchiveApiTypeContainer(this, jar.getAbsolutePath());
		// The source scan starts only after the ZipFile above has been closed, so the archive is
		// never open through both APIs at once.
		FileInputStream fis = new FileInputStream(jar);
		try {
			ZipInputStream zipInputStream = new ZipInputStream(fis);
			try {
				processJarFile(description, zipInputStream, getSymbolicName(), classFileContainer);
			} finally {
				zipInputStream.close();
			}
		} finally {
			fis.close();
		}
	}

	/**
	 * Generates (changes of) an api description out of the source files
	 * contained in a <code>zipInputStream</code>
	 * iterating over all <code>.java</code> files.
	 * 
	 * @param apiDescription
	 *            The api description object that must be modified.
	 * @param zipInputStream
	 *            Input stream containing the sources to iterate over.
	 * @param componentId
	 *            Id of the component the <code>zipInputStream</code> belongs to.
	 * @param classFileContainer
	 *            Container holding all the class files (including the inner classes) to use to resolve ambiguity.
	 * @throws IOException
	 *             If an error occurred while accessing the input stream.
	 * @throws CoreException
	 *             If an error occurred initializing the container.
	 */
	void processJarFile(final IApiDescription apiDescription,
			final ZipInputStream zipInputStream, final String componentId,
			final IApiTypeContainer classFileContainer) throws IOException,
			CoreException {
		// CompilationUnit needs a file path, but the content is served from the zip stream, so an
		// empty temporary file supplies a valid path. It is deleted in the finally block even if
		// scanning fails.
		File dummyTempFile = File.createTempFile("dummy", "");
		try {
			ZipEntry entry;
			while ((entry = zipInputStream.getNextEntry()) != null) {
				final String entryName = entry.getName();
				if (entryName.endsWith(".java")) {
					int lastIndexOfSlash = entryName.lastIndexOf("/");
					final String name;
					if (lastIndexOfSlash > 0) {
						// The substring keeps the leading slash, so "a/b/C.java" yields "/C.java".
						// An entry with no slash, or one whose only slash is at index 0, keeps the
						// full entry name.
						name = entryName.substring(lastIndexOfSlash);
					} else {
						name = entryName;
					}
					CompilationUnit compilationUnit = new CompilationUnit(
							dummyTempFile.getAbsolutePath(), null) {
						@Override
						public InputStream getInputStream()
								throws FileNotFoundException {
							// This reads the rest of the current zip entry from the shared stream.
							// It only gives the entry's content while the scanner is still on that
							// entry; a second call returns an empty stream because the entry is
							// already consumed.
							ByteArrayOutputStream tmpOutputStream = new ByteArrayOutputStream();
							try {
								IOUtils.copyStream(zipInputStream,
										tmpOutputStream);
								return new ByteArrayInputStream(
										tmpOutputStream.toByteArray());
							} catch (IOException e) {
								// getInputStream may only throw FileNotFoundException, so other IO
								// failures are wrapped unchecked.
								throw new RuntimeException(e);
							}
						}

						@Override
						public String getName() {
							return name;
						}
					};
					TagScanner.newScanner().scan(compilationUnit,
							apiDescription, classFileContainer, null, null);
				}
			}
		} finally {
			dummyTempFile.delete();
		}
	}

	/**
	 * Api filters are not persisted here.
	 */
	@Override
	protected IApiFilterStore createApiFilterStore() throws CoreException {
		return new NullApiFilterStore();
	}

	/**
	 * Use the JAR as a single class file container.
	 */
	@Override
	protected List<IApiTypeContainer> createApiTypeContainers()
			throws CoreException {
		List<IApiTypeContainer> containers = new ArrayList<IApiTypeContainer>();
		// A path not ending in ".jar" yields an empty container list; the check is case-sensitive.
		if (jarFile.getAbsolutePath().endsWith(".jar")) {
			containers.add(new ArchiveApiTypeContainer(this, jarFile
					.getAbsolutePath()));
		}
		return containers;
	}
}
