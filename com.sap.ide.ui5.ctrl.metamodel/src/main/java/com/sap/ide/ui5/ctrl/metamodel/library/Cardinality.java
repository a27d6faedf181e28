/*
 * Holds the EMF enumeration of the two cardinalities, 0..1 with value 0 and 0..n with value 1,
 * looked up by literal, by name or by value, returning null when nothing matches.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Cardinality of an aggregation or association: at most one, or any number.
 */
public enum Cardinality implements Enumerator
{
	/**
	 * Name and literal differ: get("0..1") and getByName("_01") both return this constant, while
	 * get("_01") returns null.
	 */
	_01(0, "_01", "0..1"),

	_0N(1, "_0N", "0..n");

	public static final int _01_VALUE = 0;

	public static final int _0N_VALUE = 1;

	/**
	 * The lookups scan this array in order, and the values 0 and 1 are the positions of the
	 * constants in it.
	 */
	private static final Cardinality[] VALUES_ARRAY = new Cardinality[] { _01, _0N, };

	public static final List<Cardinality> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static Cardinality get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				Cardinality result = VALUES_ARRAY[i];
				if (result.toString().equals(literal))
					return result;
			}
		return null;
	}

	public static Cardinality getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				Cardinality result = VALUES_ARRAY[i];
				if (result.getName().equals(name))
					return result;
			}
		return null;
	}

	/**
	 * Values outside 0 and 1, such as 2, give null.
	 */
	public static Cardinality get(int value)
	{
		switch (value)
			{
				case _01_VALUE:
					return _01;
				case _0N_VALUE:
					return _0N;
			}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Cardinality(int _value, String _name, String _literal)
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
