// Stands in for the RFC metadata access API (com.sap.mdi): the function modules of a system, searchable.
package com.sap.mdi;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Rfms extends BOCollection {
	private final JCO.Client client;

	Rfms(JCO.Client client, List<Rfm> rfms) {
		super(rfms);
		this.client = client;
	}

	/**
	 * Modules whose name and component id match the patterns ('*' any text, '?' one character,
	 * case ignored; an empty pattern matches all).
	 */
	public Rfms search(String namePattern, String componentPattern) throws MetaDataAccessException {
		Pattern name = wildcard(namePattern);
		Pattern component = wildcard(componentPattern);
		List<Rfm> result = new ArrayList<Rfm>();
		try {
			for (JCO.Function function : client.getFunctions()) {
				if (name.matcher(function.getName()).matches() && component.matcher(function.getComponent()).matches()) {
					result.add(new Rfm(function));
				}
			}
		} catch (JCO.Exception e) {
			throw new MetaDataAccessException(e.getMessage());
		}
		return new Rfms(client, result);
	}

	private static Pattern wildcard(String pattern) {
		String trimmed = pattern == null ? "" : pattern.trim();
		if (trimmed.length() == 0) {
			return Pattern.compile(".*");
		}
		StringBuilder regex = new StringBuilder();
		for (String part : trimmed.split("(?=[*?])|(?<=[*?])")) {
			regex.append(part.equals("*") ? ".*" : part.equals("?") ? "." : Pattern.quote(part));
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
	}
}
