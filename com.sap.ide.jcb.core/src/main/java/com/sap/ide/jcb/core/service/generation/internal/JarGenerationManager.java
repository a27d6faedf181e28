/*
 * Stores generated sources in a JAR file, with each class written as a .java entry and the current
 * memento saved as a geninfo.xml entry. getMemento works the other way: it reads geninfo.xml back
 * from the JAR named by the generation data and makes it the stored memento. Callers therefore
 * load or create a memento before generate, and internalGenerate writes it out.
 */
package com.sap.ide.jcb.core.service.generation.internal;

import com.sap.aii.proxy.generation.api.JavaSource;
import com.sap.ide.jcb.core.service.generation.GenerationException;
import com.sap.ide.jcb.core.service.generation.IGenerationData;
import com.sap.ide.jcb.core.service.generation.IJarGenerationData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
* JarGenerationManager. Handles the creation of JARs from generated Java sources
* 
*/
public class JarGenerationManager extends GenerationManager {

	private static final String FILE_NAME = "geninfo.xml";
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.internal.GenerationManager#internalGenerate(JavaSource[], IProgressMonitor)
	 */
	protected IResource internalGenerate(JavaSource[] sources, IProgressMonitor progressMonitor) throws GenerationException {

		// Data of any other type makes this method a no-op.
		IGenerationData generationData = getGenerationData();

		if (generationData instanceof IJarGenerationData) 
		{


			IJarGenerationData jarGenerationData = (IJarGenerationData) generationData;
			try
			{
				progressMonitor.beginTask("Creating JAR File:", 1);
				// super.getMemento() returns the stored field, while this class's getMemento()
				// would re-read the JAR and replace it.
				addToJar(jarGenerationData.getJarFileName(), sources, (XMLMemento) super.getMemento());
			}
			catch (IOException ex)
			{
				// IOException is wrapped so the base generate can log and rethrow it.
				throw new GenerationException(ex);
			}
			finally
			{
				progressMonitor.done();
			}
		}
		// Returns null on every path, so getGeneratedResource reports null for this manager.
		return null;
	}
	
	/**
	 * @see com.sap.ide.jcb.core.service.generation.internal.GenerationManager#getMemento()
	 */
	public IMemento getMemento() {

		IGenerationData generationData = getGenerationData();

		if(generationData == null)
			return null;

		if (generationData instanceof IJarGenerationData) {
			IJarGenerationData jarGenerationData = (IJarGenerationData) generationData;

			// Each call rereads the JAR and replaces the stored memento. A missing file, a missing
			// entry or a read failure gives a null reader, which produces a fresh empty root
			// memento.
			setMemento(getMemento(getGenInfoReader(jarGenerationData.getJarFileName())));

			return super.getMemento();
		}
		return null;
	}

	/**
	* Return the generation information stored in the JAR as a Reader
	* @param fileName JAR File name.
	* @return A Reader containing the generation information, or null
	*/
	public Reader getGenInfoReader(String fileName) {
		try {
			// Opened with verification enabled; any IOException, such as a missing file, makes the
			// method return null.
			JarFile jarFile = new JarFile(fileName, true);
			JarEntry jarEntry = jarFile.getJarEntry(FILE_NAME);

			if (jarEntry == null) {
				return null;
			}

			InputStream inputStream = jarFile.getInputStream(new ZipEntry(FILE_NAME));
			InputStreamReader fileInputStreamReader = new InputStreamReader(inputStream);

			// The buffer is sized from the entry's recorded size, and the text is copied into a
			// StringReader so the returned reader does not depend on the JAR being open.
			char[] genInfoBytes = new char[(int)jarEntry.getSize()];
			fileInputStreamReader.read(genInfoBytes);

			StringReader inputStreamReader = new StringReader(new String(genInfoBytes));
			jarFile.close();
			
			return inputStreamReader;
		} catch (IOException ex) {
			return null;
		}
	}
	
	/**
	 * Appends JavaSource instances to a JAR file
	 * @param jarFileName	Name of the JAR file.
	 * @param javaSources	The JavaSources to append/addResource.
	 * @param memento		The Memento to Save
	 */
	protected boolean addToJar(String jarFileName, JavaSource[] javaSources, XMLMemento memento) throws IOException {

		// A null name is rejected outright, while null sources return true without touching the
		// file.
		if (jarFileName == null)
			throw new IllegalArgumentException();

		if (javaSources == null)
			return true;

		File fileForJar = new File(jarFileName);
		if (!fileForJar.exists()) {
			fileForJar.createNewFile();
		}
		// Opening the stream this way replaces any existing contents, so the JAR holds only the
		// entries written below.
		FileOutputStream fileOutputStreamforJar = new FileOutputStream(fileForJar);
		JarOutputStream jarOutputStream = new JarOutputStream(fileOutputStreamforJar, new Manifest());

		for (int i = 0; i < javaSources.length; i++) {
			JavaSource javaSource = javaSources[i];
			// Dots become slashes, so a.b.C is stored as a/b/C.java.
			String jarEntryName = javaSource.getJavaName().replace('.', '/') + ".java";
			jarOutputStream.putNextEntry(new ZipEntry(jarEntryName));
			jarOutputStream.write(javaSource.getBytes());
		}

		if (memento != null) {

			// The memento goes in as the last entry, under the same name that getGenInfoReader
			// later looks up.
			jarOutputStream.putNextEntry(new ZipEntry(FILE_NAME));

			// No charset is given, so the platform default encoding is used when the memento is
			// written.
			OutputStreamWriter jarOutputStreamWriter = new OutputStreamWriter( jarOutputStream);

			memento.save(jarOutputStreamWriter);
		}
		jarOutputStream.close();
		fileOutputStreamforJar.close();

		return true;
	}
}
