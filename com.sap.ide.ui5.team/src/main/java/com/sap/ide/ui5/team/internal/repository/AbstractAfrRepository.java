/*
 * Base for repository handlers: equality by repository type, features kept as a list and stored as
 * one ';'-joined string, and a default path check. init or deserializeFeatures must run before
 * serializeFeatures or hasFeature.
 */
package com.sap.ide.ui5.team.internal.repository;

import com.sap.adt.destinations.model.IDestinationData;
import com.sap.ide.ui5.team.internal.messages.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractAfrRepository implements IAfrRepository {

	public AbstractAfrRepository() {}
	
	/**
	 * Repositories of the same type are equal, whatever their implementing class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!(obj instanceof IAfrRepository)) {
			return false;
		}
		if (getType() == ((IAfrRepository)obj).getType()) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42;
	}

	protected List<String> features;
	private static String delimiter = ";"; //$NON-NLS-1$
	
	@Override
	public void init(IDestinationData destination) throws CoreException {
		features = new ArrayList<String>();
	}
	
	/**
	 * Joins features with ';', e.g. [a, b] gives "a;b"; an empty list gives null rather than an
	 * empty string.
	 */
	@Override
	public String serializeFeatures() {
		String result = null;
		
		for (String feature : features) {
			if (result == null) {
				result = feature;
			}
			else {
				result = new StringBuilder(result).append(delimiter).append(feature).toString();
			}
		}
		
		return result;
	}

	/**
	 * Null yields an empty list; StringTokenizer drops empty tokens, so "a;;b" gives [a, b], and a
	 * feature containing ';' cannot survive a round trip.
	 */
	@Override
	public void deserializeFeatures(String data) {
		features =  new ArrayList<String>();
		
		if (data == null) return;
		
		StringTokenizer tokenizer = new StringTokenizer(data, delimiter);
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			features.add(token);
		}
	}
	
	public boolean hasFeature(String feature) {
		if (features == null) throw new IllegalStateException();
		
		return features.contains(feature);
	}
	
	/**
	 * Accepts one or more segments of letters, digits and ._%+-, each optionally led by '/', e.g.
	 * "/SAP/PUBLIC/x"; an empty path, "a//b" and a trailing '/' fail.
	 */
	@Override
	public IStatus checkPathSyntax(IPath path) {
		// Check for valid segment names
		if (!path.toString().matches("(/?[a-zA-Z0-9._%+-]+)+")) { //$NON-NLS-1$
			String msg = Messages.AfrRepositoryProviderConfigurationWizard_InvalidPath;
			return new Status(IStatus.ERROR, "com.sap.ide.ui5.team", msg); //$NON-NLS-1$
		}

		return Status.OK_STATUS;
	}
	
}
