/*
 * Declares the shared contract of template instances: an ordered collection of template markers
 * reachable by id or by index, plus template settings reachable by id, with creation of both going
 * through the instance and able to fail with CreateException.
 */
package com.sap.ide.metamodel.common.template;

import com.sap.ide.metamodel.common.CommonObject;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Base interface for {@link MainTemplateInstance}- and {@link TemplateDevelopmentObjectInstance} object.
 */
public interface TemplateInstance extends CommonObject {
	public TemplateMarker createTemplateMarker(String id) throws CreateException;

	public TemplateMarker createTemplateMarker(String id, int pos) throws CreateException;

	public boolean hasTemplateMarker(String id);

	public int getTemplateMarkerCount();

	public TemplateMarker getTemplateMarker(String id);

	public TemplateMarker getTemplateMarker(int pos);

	public TemplateMarker[] getTemplateMarkers();

	public int getTemplateMarkerPosition(TemplateMarker templateMarker);

	/**
	 * Indexes here are the same positions used by getTemplateMarker(int) and
	 * getTemplateMarkerPosition.
	 */
	public void moveTemplateMarker(int oldIndex, int newIndex);

	/**
	 * The Comparator is a raw type, so the compiler does not check that it compares TemplateMarker
	 * objects.
	 */
	public void sortTemplateMarkers(Comparator templateMarkerComparator);

	public TemplateSetting createTemplateSetting(String id) throws CreateException;

	public boolean hasTemplateSetting(String id);

	public int getTemplateSettingCount();

	public TemplateSetting getTemplateSetting(String id);

	public TemplateSetting[] getTemplateSettings();
}
