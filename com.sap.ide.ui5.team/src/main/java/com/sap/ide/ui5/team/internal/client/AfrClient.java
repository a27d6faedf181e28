/*
 * Talks to a remote file store over REST for one destination: it finds the store's base URI
 * through TeamUriDiscovery, then reads, creates, updates and deletes files and folders with GET,
 * POST, PUT and DELETE requests whose options travel as query parameters. Each request builds a
 * fresh stateless-session resource through getResource, and replies are wrapped in AfrResponse,
 * which parses the body into an IAfrResource. REST failures become CoreException through
 * convertException, which maps an invalid-ETag error to ConflictingChangeException. Transport
 * checks use a transport service created lazily and kept for the client's lifetime.
 */
package com.sap.ide.ui5.team.internal.client;

import com.sap.adt.communication.message.HeadersFactory;
import com.sap.adt.communication.message.IHeaders;
import com.sap.adt.communication.message.IResponse;
import com.sap.adt.communication.message.InputStreamMessageBody;
import com.sap.adt.communication.resources.AdtRestResourceFactory;
import com.sap.adt.communication.resources.IQueryParameter;
import com.sap.adt.communication.resources.IRestResource;
import com.sap.adt.communication.resources.IRestResourceFactory;
import com.sap.adt.communication.resources.IUriBuilder;
import com.sap.adt.communication.resources.QueryParameter;
import com.sap.adt.communication.resources.ResourceException;
import com.sap.adt.communication.resources.ResourceNotFoundException;
import com.sap.adt.communication.resources.UriBuilder;
import com.sap.adt.destinations.model.IDestinationData;
import com.sap.adt.tools.core.model.adtcore.IAdtCoreFactory;
import com.sap.adt.tools.core.model.adtcore.IAdtObjectReference;
import com.sap.adt.transport.AdtTransportServiceFactory;
import com.sap.adt.transport.IAdtTransportCheckData;
import com.sap.adt.transport.IAdtTransportService;
import com.sap.ide.ui5.team.internal.Activator;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.osgi.framework.Version;

public class AfrClient implements IAfrClient {

	/**
	 * Query parameter names sent with requests; corrNr carries the transport request whenever one
	 * is given, and charset and isBinary are added by both update and create.
	 */
	public static final String QUERY_PARAM_CHARSET = "charset";
	public static final String QUERY_PARAM_KEY_NAME = "name";
	public static final String QUERY_PARAM_KEY_TYPE = "type";
	public static final String QUERY_PARAM_IS_BINARY = "isBinary";
    public static final String QUERY_PARAM_TRREQUEST = "corrNr";
	public static final String QUERY_PARAM_KEY_DELETE_CHILDREN = "deleteChildren";
	public static final String QUERY_PARAM_DEVCLASS = "devclass";
	public static final String QUERY_PARAM_DESCRIPTION = "description";
	public static final String QUERY_PARAM_KEY_PATH = "path";
	/**
	 * Used only by executeGet, and the parameter name is sent exactly as written here.
	 */
	private static final String QUERY_PARAM_PREF_LINE_SEPARATOR = "preferedLineSeparator";

	/**
	 * Value of the type query parameter on POST, telling the server whether to create a file or a
	 * folder.
	 */
	public enum RESOURCE_TYPE {
		FILE, 
		FOLDER;

		@Override
		public String toString() {
			// Locale.ENGLISH keeps the lowercasing independent of the default locale, so FILE
			// always becomes "file" and FOLDER "folder".
			return name().toLowerCase(Locale.ENGLISH);
		}
	}

	private final IDestinationData destinationData;
	
	/**
	 * Not final because getTransportService fills it on first use and then reuses it.
	 */
	private IAdtTransportService transportService;

	public AfrClient(IDestinationData destinationData) {
		this.destinationData = destinationData;
	}

    @Override
    public IAfrResource getResource(RepositoryType repository, IPath absolutePath, IProgressMonitor monitor) throws CoreException {
      // Resolves the store URI for the repository with the path as a query parameter, then reads
      // it; get returns null when the server answers 404.
      URI uri = getAfrQueryUri(repository, absolutePath, monitor);
      return get(uri, monitor);
    }
    
    @Override
    public IAfrFolder getFolder(RepositoryType repository, IPath absolutePath, IProgressMonitor monitor) throws CoreException {
      IAfrResource resource = getResource(repository, absolutePath, monitor);
      // A null resource (not found) and a file both fall to the else branch, so callers see null
      // in either case.
      if (resource instanceof IAfrFolder){
        return (IAfrFolder)resource;
      }else{
        return null;  
      }
    }
    
	public URI getAfrQueryUri(RepositoryType repository, IPath absolutePath, IProgressMonitor monitor) throws CoreException {
	  URI uri = getAfrUri(repository, monitor);
      IUriBuilder uriBuilder = new UriBuilder(uri);
      // For an empty path no path parameter is sent, so the request targets the discovered
      // repository URI as it is.
      if (! absolutePath.toString().isEmpty()) { //an empty String should not be used as query parameter!
        uriBuilder = uriBuilder.addQueryParameter(QUERY_PARAM_KEY_PATH, absolutePath.toString());
      }
      return uriBuilder.getUri();
    }
    
	public URI getAfrUri(RepositoryType repository, IProgressMonitor monitor) throws CoreException {
      // A new discovery object is built on each call, so this client keeps no discovered URIs of
      // its own.
      TeamUriDiscovery discovery = new TeamUriDiscovery(destinationData.getId());
      URI uri = discovery.getFilestoreUri(repository, monitor);
      // Discovery gives null when the server offers no file store for this repository; here that
      // is an error, while getSupportedRepositories uses the same null to skip a repository.
      if (uri == null) {
        throw Activator.createCoreException(Messages.AfrClient_UriDiscoveryFailed_XMSG);
      }
	  return uri;
	}

	public IAfrResource get(URI uri, IProgressMonitor monitor) throws CoreException {
		AfrResponse response = null;
		try {
			 // No line separator or charset is passed, so executeGet adds no query parameters of
			 // its own.
			 response = executeGet(uri, null, null, monitor);
			 return response.getAfrResource();
		} catch (ResourceException e) {
			// A 404 means the resource does not exist and yields null instead of an error; any
			// other status is converted, which may produce ConflictingChangeException.
			if (e.getStatus() == 404) {
				return null;
			} else {
				throw convertException(e);
			}
		}
	}

	/**
	 * Returns the raw response instead of a parsed resource, so callers can read the body stream
	 * and the ETag header themselves; a missing resource gives null.
	 */
	public AfrResponse getContent(URI uri, String prefLineSeparator, String charset, IProgressMonitor monitor) throws CoreException {
		try {
			return executeGet(uri, prefLineSeparator, charset, monitor);
		} catch (ResourceNotFoundException e1) {
			return null;
		} catch (ResourceException e) {
			throw convertException(e);
		}
	}
		
	/**
	 * Overwrites file content with a conditional PUT: the ETag goes out as If-Match, and an
	 * outdated one comes back as ConflictingChangeException carrying the server's current ETag.
	 * The reply is parsed and cast to IAfrFile, so it must describe a file.
	 */
	public IAfrFile update(URI uri, String ETag, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException {
		AfrResponse response;
		try {
			response = executePut(uri, ETag, content, charset, isBinary, transport, monitor);
		} catch (ResourceException e) {
			throw convertException(e);
		}
		return (IAfrFile) response.getAfrResource();
	}

    /**
     * Creates a file under the folder at uri by POSTing its content with name and type=file; no
     * devclass or description is sent.
     */
    public IAfrFile createFile(URI uri, String name, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException {
		AfrResponse response;
		try {
			response = executePost(uri, name, null, content, RESOURCE_TYPE.FILE, charset, isBinary, null, transport, monitor);
		} catch (Exception e) {
			throw convertException(e);
		}
		return (IAfrFile) response.getAfrResource();
	}

	public IAfrFolder createFolder(URI uri, String name, String transport, IProgressMonitor monitor) throws CoreException {
		// Delegates with no devclass and no description, so neither parameter is sent.
		return createFolder(uri, name, null, null, transport, monitor);		
	}
		
	public void delete(IAfrResource resource, String eTag, String transport, boolean deleteChildren, IProgressMonitor monitor) throws CoreException {
	    // Deletes through the resource's content URI, not its self URI.
	    URI uri = resource.getContentUri();
	    delete(uri, eTag, transport, deleteChildren, monitor);
	}

	/**
	 * Asks the transport service about the object at uri with no package and false as the last
	 * argument.
	 */
	public IAdtTransportCheckData transportCheck(URI uri) throws CoreException {
        try {
            IAdtTransportService transportService = getTransportService();
            IAdtObjectReference objectReference = IAdtCoreFactory.eINSTANCE.createAdtObjectReference();
            objectReference.setUri(uri.toString());
            return transportService.check(objectReference, null, false);
        } catch (Exception e) {
            // Any failure, runtime ones included, is wrapped directly; convertException is not
            // used, so no conflict mapping happens here.
            throw Activator.createCoreException(e);
        }
    }
	
	/**
	 * Same check as the one-argument form, but passes the package and true.
	 */
	public IAdtTransportCheckData transportCheck(String pkg, URI uri) throws CoreException {
	    try {
            IAdtTransportService transportService = getTransportService();
            IAdtObjectReference objectReference = IAdtCoreFactory.eINSTANCE.createAdtObjectReference();
            objectReference.setUri(uri.toString());
            return transportService.check(objectReference, pkg, true);
        } catch (Exception e) {
            throw Activator.createCoreException(e);
        }
	}
	
	@Override
	public IAfrFile createFile(IAfrFolder parentFolder, String name, InputStream content, String charset, Boolean isBinary, String transport, IProgressMonitor monitor) throws CoreException {
	  // Uses the parent's content URI so the new file is posted to the folder itself.
	  return createFile(parentFolder.getContentUri(), name, content, charset, isBinary, transport, monitor);
	}

	@Override
	public IAfrFolder createFolder(IAfrFolder parentFolder, String name, String transport, IProgressMonitor monitor) throws CoreException {
      return createFolder(parentFolder.getContentUri(), name, transport, monitor);
    }
	
    @Override
    public IAfrFolder createFolder(URI uri, String name, String devclass, String description, String transport, IProgressMonitor monitor) throws CoreException {
    	// Folders are created with no body stream; executePost still wraps the null in an
    	// InputStreamMessageBody.
    	InputStream content = null;
    	AfrResponse response;
        try {
            // No charset or isBinary is passed, so only devclass, description, transport, name and
            // type=folder can reach the query string.
            response = executePost(uri, name, description, content, RESOURCE_TYPE.FOLDER, null, null, devclass, transport, monitor);
        } catch (Exception e) {
            throw convertException(e);
        }
        return (IAfrFolder) response.getAfrResource();
    }

    @Override
	public void delete(URI uri, String eTag, String transport, boolean deleteChildren, IProgressMonitor monitor) throws CoreException {
		try {
			// executeDelete takes deleteChildren before transport, the reverse of this method's
			// parameter order.
			executeDelete(uri, eTag, deleteChildren, transport, monitor);
		} catch (Exception e) {
			throw convertException(e);
		}
	}

	/**
	 * Creates the service for this destination once and returns the same instance afterwards.
	 */
	private IAdtTransportService getTransportService() {
		if (transportService == null) {
			transportService = AdtTransportServiceFactory.createTransportService(destinationData.getId());
		}
		return transportService;
	}

	private AfrResponse executeGet(URI uri, String prefLineSeparator, String charset, IProgressMonitor monitor) {
		IRestResource restResource = getResource(uri);
		// Both arguments are optional; with both null the GET carries no query parameters beyond
		// those already in uri.
		List<IQueryParameter> params = new ArrayList<IQueryParameter>();
		if (prefLineSeparator != null) {
			params.add(new QueryParameter(QUERY_PARAM_PREF_LINE_SEPARATOR, prefLineSeparator));
		}
		if (charset != null) {
		  params.add(new QueryParameter(QUERY_PARAM_CHARSET, charset));
		}
		IResponse response = restResource.get(monitor, IResponse.class, params.toArray(new IQueryParameter[params.size()]));
		return new AfrResponse(response);
	}

	private AfrResponse executePut(URI uri, String eTag, InputStream content, String charset, Boolean isBinary, String transport,
			IProgressMonitor monitor) {
		
        // Transport comes first, then charset and isBinary, each added only when non-null.
        List<IQueryParameter> params = new ArrayList<>();
	    addTransportParam(params, transport);
	    addContentParams(params, charset, isBinary);
	
		IRestResource restResource = getResource(uri);
		IHeaders headers = HeadersFactory.newHeaders();
		// If-Match makes the write depend on the ETag the caller last saw; a mismatch comes back
		// as the invalid-ETag exception that convertException turns into
		// ConflictingChangeException.
		headers.setField(HeadersFactory.newField("If-Match", eTag));
		IResponse response = restResource.put(monitor, headers, IResponse.class,
				new InputStreamMessageBody("application/octet-stream", content), params.toArray(new IQueryParameter[params.size()]));
		return new AfrResponse(response);
	}

    /**
     * Shared by PUT, POST and DELETE so every write names the transport request through corrNr in
     * the same way.
     */
    protected void addTransportParam(List<IQueryParameter> params, String transport) {
        if (transport != null)  {
	      params.add(new QueryParameter(QUERY_PARAM_TRREQUEST, transport));
	    }
    }

    /**
     * isBinary is a Boolean so that null means unspecified and no parameter is sent; otherwise
     * toString gives true or false.
     */
    protected void addContentParams(List<IQueryParameter> params, String charset, Boolean isBinary) {
        if (charset != null) {
		  params.add(new QueryParameter(QUERY_PARAM_CHARSET, charset));
		}
		if (isBinary != null) {
		  params.add(new QueryParameter(QUERY_PARAM_IS_BINARY, isBinary.toString()));
		}
    }

	private AfrResponse executePost(URI uri, String name, String description, InputStream content, RESOURCE_TYPE resourceType, String charset, Boolean isBinary, String devclass, 
	        String transport, IProgressMonitor monitor) {
		IResponse response = executePost(uri, name, description, content, resourceType, charset, isBinary, devclass, transport, IResponse.class, monitor);
		return new AfrResponse(response);
	}

  /**
   * Generic POST used for creating resources and, with every option null, for the app index
   * refresh; resultType decides how the reply is converted. Parameters are appended in a fixed
   * order: devclass, description, corrNr, charset, isBinary, name, type. For example, createFile
   * with name a.js, charset UTF-8, isBinary false and transport null sends charset=UTF-8,
   * isBinary=false, name=a.js, type=file.
   */
  @SuppressWarnings("unchecked")
    private <T> T executePost(URI uri, String name, String description, InputStream content, RESOURCE_TYPE resourceType, String charset, Boolean isBinary, String devclass, 
            String transport, Class<T> resultType, IProgressMonitor monitor) {
        List<IQueryParameter> params = new ArrayList<IQueryParameter>();
        if (devclass != null) {
          params.add(new QueryParameter(QUERY_PARAM_DEVCLASS, devclass));
        }
        if (description != null) {
          params.add(new QueryParameter(QUERY_PARAM_DESCRIPTION, description));
        }
        addTransportParam(params, transport);
        addContentParams(params, charset, isBinary);
        if (name != null) {
          params.add(new QueryParameter(QUERY_PARAM_KEY_NAME, name));
        }
        if (resourceType != null) {
          params.add(new QueryParameter(QUERY_PARAM_KEY_TYPE, resourceType.toString()));
        }
        IRestResource restResource = getResource(uri);
        InputStreamMessageBody messageBody = new InputStreamMessageBody("application/octet-stream", content);
        return restResource.post(monitor, resultType, messageBody, params.toArray(new IQueryParameter[params.size()]));
    }

	private void executeDelete(URI uri, String eTag, boolean deleteChildren, String transport, IProgressMonitor monitor) {
		List<IQueryParameter> params = new ArrayList<IQueryParameter>();
		
		addTransportParam(params, transport);
		
        if (deleteChildren) {
          // deleteChildren is sent only when true; false is expressed by leaving the parameter
          // out.
          params.add(new QueryParameter(QUERY_PARAM_KEY_DELETE_CHILDREN, Boolean.TRUE.toString()));
        }
  
		IRestResource restResource = getResource(uri);
		IHeaders headers = HeadersFactory.newHeaders();
		headers.setField(HeadersFactory.newField("If-Match", eTag));
		restResource.delete(monitor, headers, params.toArray(new IQueryParameter[params.size()]));
	}

	/**
	 * Creates a new factory and stateless-session resource for every request, so calls share no
	 * session; protected so subclasses can supply a different resource.
	 */
	protected IRestResource getResource(URI uri) {
		IRestResourceFactory restResourceFactory = AdtRestResourceFactory.createRestResourceFactory();
		return restResourceFactory.createResourceWithStatelessSession(uri, destinationData.getId());
	}

	/**
	 * A ResourceException typed as invalid ETag becomes ConflictingChangeException with no local
	 * path; an existing CoreException is returned unchanged; anything else is wrapped in an error
	 * status.
	 */
	protected CoreException convertException(Exception e) {
		if (e instanceof ResourceException) {
			ResourceException resourceException = (ResourceException) e;
			String exceptionType = resourceException.getExceptionType();
			// The null check is needed because a ResourceException may carry no exception type.
			if (exceptionType != null && exceptionType.equals(ConflictingChangeException.EXCEPTION_RESOURCE_INVALID_ETAG)) {
				return new ConflictingChangeException((IPath)null, resourceException);
			}			
		}
		if (e instanceof CoreException) {
			return (CoreException) e;
		} else {
			return new CoreException(Activator.createErrorStatus(e));
		}
	}

	@Override
    public List<RepositoryType> getSupportedRepositories(IProgressMonitor monitor) throws CoreException {
	    List<RepositoryType> result = new ArrayList<RepositoryType>();
	    TeamUriDiscovery discovery = new TeamUriDiscovery(destinationData.getId());
	    // Probes every repository type and keeps those for which a file store URI exists; the list
	    // is empty when none does.
	    for (RepositoryType repository : RepositoryType.values()) {
	        URI uri = discovery.getFilestoreUri(repository, monitor);
	        if (uri != null) {
    	        result.add(repository);
	        }
	    }
	    return result;
	}

	
	@Override
	public Version getRuntimeVersion(IProgressMonitor monitor) throws CoreException {
	    TeamUriDiscovery discovery = new TeamUriDiscovery(destinationData.getId());
        URI uri = discovery.getRuntimeVersionUri(monitor);
        if (uri == null) {
            return null;
        }
        IRestResource restResource = getResource(uri);
        IResponse response;
        try {
            response = restResource.get(monitor, IResponse.class);
        } catch (ResourceNotFoundException e) {
            return null;
        } catch (ResourceException e) {
            throw Activator.createCoreException(e);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
			response.getBody().writeTo(os);
		} catch (IOException e) {
			throw Activator.createCoreException(e);
		}
        return new Version(os.toString());
    }

    @Override
    public boolean isDeploySupported(IProgressMonitor monitor) throws CoreException {
        TeamUriDiscovery discovery = new TeamUriDiscovery(destinationData.getId());
        return discovery.isDeploySupported(monitor);
    }

    @Override
    public IStatus updateAppIndex(URI uri, IProgressMonitor monitor) throws CoreException {
        try {
            return executePost(uri, null, null, null, null, null, null, null, null, AfrAppIndexRefrehResult.class, monitor);
        } catch (ResourceException e) {
            throw convertException(e);
        }
    }
    
}
