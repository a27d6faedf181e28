/*
 * Holds the EMF enumeration with the single literal "bindable", whose value is 0; it can be looked
 * up by literal, by name or by value, and each lookup returns null when nothing matches.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Whether a property or aggregation can be bound to a model; the only literal is "bindable".
 */
public enum Bindable implements Enumerator
{
	BINDABLE(0, "bindable", "bindable");

	public static final int BINDABLE_VALUE = 0;

	private static final Bindable[] VALUES_ARRAY = new Bindable[] { BINDABLE, };

	public static final List<Bindable> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static Bindable get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				Bindable result = VALUES_ARRAY[i];
				// toString returns the literal, so this compares literals; a null literal simply
				// matches nothing.
				if (result.toString().equals(literal))
					return result;
			}
		return null;
	}

	public static Bindable getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				Bindable result = VALUES_ARRAY[i];
				if (result.getName().equals(name))
					return result;
			}
		return null;
	}

	/**
	 * Any value except 0 gives null, not an exception.
	 */
	public static Bindable get(int value)
	{
		switch (value)
			{
				case BINDABLE_VALUE:
					return BINDABLE;
			}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Bindable(int _value, String _name, String _literal)
	{
		this.value = _value;
		this.name = _name;
		this.literal = _literal;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getLiteral()
	{
		return literal;
	}

	@Override
	public String toString()
	{
		return literal;
	}
}
