// Stand-in for JST's resource factory of ejb-jar.xml: resources whose content is the EJB module model read from
// the descriptor (with the JDK's DOM parser, whatever renderer is named).
package org.eclipse.jst.j2ee.ejb.internal.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.jst.j2ee.internal.model.DescriptorModelProvider;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRendererFactory;

public class EJBJarResourceFactory extends ResourceFactoryImpl {

	public EJBJarResourceFactory(EMF2DOMRendererFactory rendererFactory) {
	}

	public Resource createResource(URI uri) {
		return new XMLResourceImpl(uri) {
			public void doLoad(InputStream in, Map<?, ?> options) throws IOException {
				try {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					factory.setNamespaceAware(true);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					getContents().add((EObject) DescriptorModelProvider.ejbJar(factory.newDocumentBuilder().parse(in).getDocumentElement()));
				} catch (Exception e) {
					throw new IOException("Cannot read " + getURI() + ": " + e.getMessage(), e);
				}
			}
		};
	}
}
