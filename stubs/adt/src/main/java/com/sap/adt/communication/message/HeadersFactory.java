/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): creates header fields.
 */
package com.sap.adt.communication.message;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class HeadersFactory {

	private HeadersFactory() {
	}

	public static IHeaders newHeaders() {
		return new IHeaders() {
			private final Map<String, String> fields = new TreeMap<>();

			@Override
			public void setField(IField field) {
				fields.put(field.getName().toLowerCase(Locale.ENGLISH), field.getValue());
			}

			@Override
			public String getValue(String name) {
				return fields.get(name.toLowerCase(Locale.ENGLISH));
			}
		};
	}

	public static IHeaders.IField newField(final String name, final String value) {
		return new IHeaders.IField() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public String getValue() {
				return value;
			}
		};
	}
}
