/*
 * Turns an Atom feed or entry stream into AfrFolder and AfrFile objects. parse dispatches on the
 * content type: a feed becomes a folder whose entries become its children, and a single entry
 * becomes a folder or a file depending on its category. parseResourceAttributes copies id, path,
 * author, etag, summary and links onto each resource, resolving relative links against the
 * element's base URI. Both the base URI and IRI resolution are reached through reflection, and any
 * reflective failure surfaces as IllegalStateException.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.util.satomparser.SAtomParserFactory;
import com.sap.adt.util.satomparser.iri.IRI;
import com.sap.adt.util.satomparser.model.ICategory;
import com.sap.adt.util.satomparser.model.IContent;
import com.sap.adt.util.satomparser.model.IDocument;
import com.sap.adt.util.satomparser.model.IElement;
import com.sap.adt.util.satomparser.model.IEntry;
import com.sap.adt.util.satomparser.model.IExtensibleElement;
import com.sap.adt.util.satomparser.model.IFeed;
import com.sap.adt.util.satomparser.model.ILink;
import com.sap.adt.util.satomparser.model.IPerson;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ADTAtomParser extends AbstractAtomParser {

	@Override
	public IAfrResource parse(InputStream content, String contentType) throws CoreException {

		// The match is an exact string compare, so a content type with extra parameters, other
		// spacing or other case falls through to the CoreException branch.
		if (contentType.equals("application/atom+xml;type=feed")) { //$NON-NLS-1$
			IDocument<IFeed> feedDocument = parseFeedDocument(content);
			IFeed feed = feedDocument.getRoot();
			return parseFolderAttributes(new AfrFolder(), feed);

		} else if (contentType.equals("application/atom+xml;type=entry")) { //$NON-NLS-1$

			IDocument<IEntry> entryDocument = parseEntryDocument(content);
			IEntry entry = entryDocument.getRoot();

			if (isFolder(entry)) {
				return parseFolderAttributes(new AfrFolder(), entry);
			} else {
				return parseFileAttributes(new AfrFile(), entry);
			}
		} else {
			throw Activator.createCoreException(Messages.AfrResponse_parseErrorInvalidContentType_XMSG, contentType);
		}
	}

	private boolean isFolder(IEntry entry) {
		List<ICategory> categories = entry.getCategories();

		for (ICategory category : categories) {
			// An entry is a folder as soon as one category term equals the folder term. An entry
			// without categories is a file.
			if (category.getTerm().toString().equals(FOLDER_CATEGORY)) {
				return true;
			}
		}
		return false;
	}

	private AfrFolder parseFolderAttributes(AfrFolder folder, IExtensibleElement folderElement) throws CoreException {

		parseResourceAttributes(folderElement, folder);

		// Only a feed carries children. A folder entry, top-level or nested, gets attributes but
		// no child list, so the tree is at most one level deep.
		if (folderElement instanceof IFeed) {
			IFeed feed = (IFeed) folderElement;
			List<IEntry> entries = feed.getEntries();

			// A null entry list leaves children unset, while an empty list sets an empty child
			// list.
			if (entries != null) {
				List<IAfrResource> children = new ArrayList<IAfrResource>();
				for (IEntry entry : entries) {
					IAfrResource childResource = null;
					if (isFolder(entry)) {
						childResource = parseFolderAttributes(new AfrFolder(), entry);
					} else {
						childResource = parseFileAttributes(new AfrFile(), entry);
					}

					children.add(childResource);
				}

				folder.setChildren(children);
			}
		}
		return folder;
	}

	private AfrFile parseFileAttributes(AfrFile file, IEntry entry) throws CoreException {

		parseResourceAttributes(entry, file);
		return file;
	}

	/**
	 * Each attribute is set only when the element supplies it, so missing values keep whatever the
	 * resource already holds.
	 */
	private void parseResourceAttributes(IExtensibleElement element, AfrResource resource) throws CoreException {

		IRI id = null;
		String title = null;
		URI contentSrc = null;
		URI selfLink = null;
		URI appIndexLink = null;
		IPerson author = null;
		String eTag = null;

		String description = null;
		URL executeLink = null;

		if (element instanceof IFeed) {
			IFeed feed = (IFeed) element;
			IRI baseUri = fixBaseUri(getBaseUri(feed));
			id = feed.getId();
			title = feed.getTitle();
			selfLink = resolve(feed.getLink("self"), baseUri); //$NON-NLS-1$
			appIndexLink = resolve(feed.getLink("appindex"), baseUri); //$NON-NLS-1$
			// A feed has no content element, so its self link doubles as the content URI.
			if (selfLink != null) {
				contentSrc = selfLink;
			}

			List<IPerson> authors = feed.getAuthors();
			// Only the first author is kept, and a feed without authors leaves createdBy unset.
			if (authors.size() > 0) {
				author = authors.get(0);
			}
		} else if (element instanceof IEntry) {
			IEntry entry = (IEntry) element;
			IRI baseUri = fixBaseUri(getBaseUri(entry));
			id = entry.getId();
			title = entry.getTitle();

			IContent contentElement = entry.getContentElement();
			if (contentElement != null) {
				eTag = contentElement.getAttributeValue(CONTENT_ETAG);
				if (eTag == null) {
					// fall back to the unqualified etag attribute
					eTag = contentElement.getAttributeValue("etag"); //$NON-NLS-1$
				}
				// The content URI comes from the content element's src and is only read when a
				// content element exists.
				contentSrc = resolve(entry.getContentSrc(), baseUri);
			}
			selfLink = resolve(entry.getLink("self"), baseUri); //$NON-NLS-1$
			appIndexLink = resolve(entry.getLink("appindex"), baseUri); //$NON-NLS-1$

			author = entry.getAuthor();

			description = entry.getSummary();

			// The execute link uses the link's own resolved href rather than the fixed base URI,
			// and is converted to a URL.
			executeLink = getUrl(entry.getLink("execute")); //$NON-NLS-1$
		}

		if (id != null) {
			resource.setId(id.toString());
		}

		if (title != null) {
			// Any segment made only of dots rejects the whole title before a path is built. For
			// example, "/app/../x" raises a CoreException.
			if (!isCanonical(title)) {
				throw Activator.createCoreException(Messages.AfrResponse_pathNotCanonical, title);
			}

            IPath fullPath = new Path(title);
            resource.setFullPath(fullPath);
            // The name is the last path segment: a title of "/app/webapp/index.html" gives the
            // name "index.html".
            resource.setName(fullPath.lastSegment());
		}

		if (author != null) {
			resource.setCreatedBy(author.getName());
		}

		if (description != null) {
			resource.setDescription(description);
		}

		if (eTag != null) {
			resource.setETag(eTag);
		}

		if (contentSrc != null) {
			resource.setContentUri(contentSrc);
		}

		if (selfLink != null) {
			resource.setSelfUri(selfLink);
		}

		if (appIndexLink != null) {
			resource.setAppIndexUri(appIndexLink);
		}

		if (executeLink != null) {
			resource.setExecuteUrl(executeLink);
		}
	}

	private static IDocument<IFeed> parseFeedDocument(final InputStream inputStream) {
		return SAtomParserFactory.parseFeedDocument(inputStream, false);
	}

	public static IDocument<IEntry> parseEntryDocument(final InputStream inputStream) {
		return SAtomParserFactory.parseEntryDocument(inputStream, false);
	}

	private IRI fixBaseUri(IRI baseUri) {
		// A relative base such as "app/" becomes "/app/", and a null base passes through
		// unchanged.
		if (baseUri != null && !baseUri.toString().startsWith("/")) {
			baseUri = new IRI("/" + baseUri.toString());
		}
		return baseUri;
	}

	private URI resolve(ILink link, IRI baseUri) {
		if (link == null) {
			return null;
		}
		return resolve(link.getHref(), baseUri);
	}

	private URI resolve(IRI uri, IRI baseUri) {
		if (uri == null) {
			return null;
		}
		try {
			URI resultUri = uri.toURI();
			if (baseUri != null) {
				try {
					// IRI.resolve(URI) is looked up on the base's runtime class. Its result
					// replaces the raw URI, and every lookup or invocation failure is mapped to
					// the same IllegalStateException.
					Method method = baseUri.getClass().getMethod("resolve", new Class<?>[] { URI.class }); //$NON-NLS-1$
					resultUri = (URI) method.invoke(baseUri, resultUri);
				} catch (SecurityException e) {
					throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
				} catch (NoSuchMethodException e) {
					throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
				} catch (IllegalArgumentException e) {
					throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
				}
			}
			return resultUri;
		} catch (URISyntaxException e) {
			// An href that is not a valid URI is rethrown unchecked as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	private URL getUrl(ILink link) {
		if (link == null) {
			return null;
		} else {
			try {
				return link.getResolvedHref().toURL();
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(e);
			} catch (URISyntaxException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}

	private IRI getBaseUri(IElement element) {
		try {
			// getBaseUri is invoked by reflection on the element's runtime class, so an element
			// class lacking it fails with IllegalStateException.
			Method method = element.getClass().getMethod("getBaseUri"); //$NON-NLS-1$
			return (IRI) method.invoke(element);
		} catch (SecurityException e) {
			throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Atom parser library not supported", e); //$NON-NLS-1$
		}
	}
}
