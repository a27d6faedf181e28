/*
 * A fixed set of eight property groups, each with an int code and a name and literal that are
 * identical strings. There are three lookups: get(String) matches the literal, getByName matches
 * the name, and get(int) maps the code. Each lookup returns null when nothing matches, so callers
 * must handle null.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PropertyGroup implements Enumerator
{
	ACCESSIBILITY(0, "Accessibility", "Accessibility"),

	APPEARANCE(1, "Appearance", "Appearance"),

	BEHAVIOR(2, "Behavior", "Behavior"),

	DATA(3, "Data", "Data"),

	DESIGNTIME(4, "Designtime", "Designtime"),

	DIMENSION(5, "Dimension", "Dimension"),

	IDENTIFICATION(6, "Identification", "Identification"),

	MISC(7, "Misc", "Misc");

	public static final int ACCESSIBILITY_VALUE = 0;

	public static final int APPEARANCE_VALUE = 1;

	public static final int BEHAVIOR_VALUE = 2;

	public static final int DATA_VALUE = 3;

	public static final int DESIGNTIME_VALUE = 4;

	public static final int DIMENSION_VALUE = 5;

	public static final int IDENTIFICATION_VALUE = 6;

	public static final int MISC_VALUE = 7;

	/**
	 * Order matches the codes 0 to 7, and both string lookups scan the array in this order.
	 */
	private static final PropertyGroup[] VALUES_ARRAY = new PropertyGroup[] { ACCESSIBILITY, APPEARANCE, BEHAVIOR, DATA,
			DESIGNTIME, DIMENSION, IDENTIFICATION, MISC, };

	/**
	 * A read-only view over the private array, so callers cannot replace the entries that the
	 * lookups rely on.
	 */
	public static final List<PropertyGroup> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal. Matching is case-sensitive, so
	 * get("Data") yields DATA but get("data") yields null.
	 */
	public static PropertyGroup get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				PropertyGroup result = VALUES_ARRAY[i];
				if (result.toString().equals(literal))
					return result;
			}
		return null;
	}

	public static PropertyGroup getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
			{
				PropertyGroup result = VALUES_ARRAY[i];
				if (result.getName().equals(name))
					return result;
			}
		return null;
	}

	/**
	 * Codes outside 0 to 7, for example 8 or -1, fall through the switch and return null.
	 */
	public static PropertyGroup get(int value)
	{
		switch (value)
			{
				case ACCESSIBILITY_VALUE:
					return ACCESSIBILITY;
				case APPEARANCE_VALUE:
					return APPEARANCE;
				case BEHAVIOR_VALUE:
					return BEHAVIOR;
				case DATA_VALUE:
					return DATA;
				case DESIGNTIME_VALUE:
					return DESIGNTIME;
				case DIMENSION_VALUE:
					return DIMENSION;
				case IDENTIFICATION_VALUE:
					return IDENTIFICATION;
				case MISC_VALUE:
					return MISC;
			}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private PropertyGroup(int _value, String _name, String _literal)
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
