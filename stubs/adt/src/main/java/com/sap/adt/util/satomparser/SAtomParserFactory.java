/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): reads Atom feed and entry
 * documents (RFC 4287) with the JDK's DOM parser; xml:base is honoured.
 */
package com.sap.adt.util.satomparser;

import com.sap.adt.util.satomparser.iri.IRI;
import com.sap.adt.util.satomparser.model.ICategory;
import com.sap.adt.util.satomparser.model.IContent;
import com.sap.adt.util.satomparser.model.IDocument;
import com.sap.adt.util.satomparser.model.IEntry;
import com.sap.adt.util.satomparser.model.IFeed;
import com.sap.adt.util.satomparser.model.ILink;
import com.sap.adt.util.satomparser.model.IPerson;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SAtomParserFactory {

	static final String ATOM_NS = "http://www.w3.org/2005/Atom"; //$NON-NLS-1$

	private SAtomParserFactory() {
	}

	/**
	 * @param strict
	 *            not used by this stand-in
	 */
	public static IDocument<IFeed> parseFeedDocument(InputStream in, boolean strict) {
		Element root = parse(in, "feed"); //$NON-NLS-1$
		return () -> new Feed(root);
	}

	public static IDocument<IEntry> parseEntryDocument(InputStream in, boolean strict) {
		Element root = parse(in, "entry"); //$NON-NLS-1$
		return () -> new Entry(root);
	}

	private static Element parse(InputStream in, String rootName) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
			if (!ATOM_NS.equals(root.getNamespaceURI()) || !rootName.equals(root.getLocalName())) {
				throw new IllegalArgumentException("Not an Atom " + rootName + ": " + root.getTagName()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return root;
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static class AtomElement {

		final Element element;

		AtomElement(Element element) {
			this.element = element;
		}

		public String getAttributeValue(String name) {
			return element.hasAttribute(name) ? element.getAttribute(name) : null;
		}

		public String getAttributeValue(QName name) {
			return element.hasAttributeNS(name.getNamespaceURI(), name.getLocalPart())
					? element.getAttributeNS(name.getNamespaceURI(), name.getLocalPart()) : null;
		}

		/** @return the xml:base in effect for this element, resolved against those of its ancestors */
		public IRI getBaseUri() {
			URI base = null;
			for (Node n = element; n instanceof Element; n = n.getParentNode()) {
				Element e = (Element) n;
				if (e.hasAttributeNS(XMLConstants.XML_NS_URI, "base")) { //$NON-NLS-1$
					URI here = URI.create(e.getAttributeNS(XMLConstants.XML_NS_URI, "base")); //$NON-NLS-1$
					base = base == null ? here : here.resolve(base);
				}
			}
			return base == null ? null : new IRI(base.toString());
		}

		List<Element> children(String localName) {
			List<Element> result = new ArrayList<>();
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && ATOM_NS.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
					result.add((Element) n);
				}
			}
			return result;
		}

		Element child(String localName) {
			List<Element> children = children(localName);
			return children.isEmpty() ? null : children.get(0);
		}

		String text(String localName) {
			Element child = child(localName);
			return child != null ? child.getTextContent() : null;
		}

		public IRI getId() {
			String id = text("id"); //$NON-NLS-1$
			return id != null ? new IRI(id.trim()) : null;
		}

		public String getTitle() {
			return text("title"); //$NON-NLS-1$
		}

		public ILink getLink(String rel) {
			for (Element link : children("link")) { //$NON-NLS-1$
				String linkRel = link.hasAttribute("rel") ? link.getAttribute("rel") : "alternate"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (linkRel.equals(rel)) {
					return new Link(link);
				}
			}
			return null;
		}

		List<IPerson> persons(String localName) {
			List<IPerson> result = new ArrayList<>();
			for (Element person : children(localName)) {
				result.add(new Person(person));
			}
			return result;
		}
	}

	public static final class Feed extends AtomElement implements IFeed {

		Feed(Element element) {
			super(element);
		}

		@Override
		public List<IPerson> getAuthors() {
			return persons("author"); //$NON-NLS-1$
		}

		@Override
		public List<IEntry> getEntries() {
			List<IEntry> result = new ArrayList<>();
			for (Element entry : children("entry")) { //$NON-NLS-1$
				result.add(new Entry(entry));
			}
			return result;
		}
	}

	public static final class Entry extends AtomElement implements IEntry {

		Entry(Element element) {
			super(element);
		}

		@Override
		public String getSummary() {
			return text("summary"); //$NON-NLS-1$
		}

		@Override
		public IPerson getAuthor() {
			List<IPerson> authors = persons("author"); //$NON-NLS-1$
			return authors.isEmpty() ? null : authors.get(0);
		}

		@Override
		public List<ICategory> getCategories() {
			List<ICategory> result = new ArrayList<>();
			for (Element category : children("category")) { //$NON-NLS-1$
				result.add(new Category(category));
			}
			return result;
		}

		@Override
		public IContent getContentElement() {
			Element content = child("content"); //$NON-NLS-1$
			return content != null ? new Content(content) : null;
		}

		@Override
		public IRI getContentSrc() {
			Element content = child("content"); //$NON-NLS-1$
			return content != null && content.hasAttribute("src") ? new IRI(content.getAttribute("src")) : null; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public static final class Link extends AtomElement implements ILink {

		Link(Element element) {
			super(element);
		}

		@Override
		public IRI getHref() {
			return new IRI(element.getAttribute("href")); //$NON-NLS-1$
		}

		@Override
		public IRI getResolvedHref() throws URISyntaxException {
			IRI base = getBaseUri();
			return base == null ? getHref() : new IRI(base.resolve(getHref().toURI()).toString());
		}
	}

	public static final class Category extends AtomElement implements ICategory {

		Category(Element element) {
			super(element);
		}

		@Override
		public String getTerm() {
			return element.getAttribute("term"); //$NON-NLS-1$
		}
	}

	public static final class Content extends AtomElement implements IContent {

		Content(Element element) {
			super(element);
		}
	}

	public static final class Person extends AtomElement implements IPerson {

		Person(Element element) {
			super(element);
		}

		@Override
		public String getName() {
			return text("name"); //$NON-NLS-1$
		}
	}
}
