package com.sap.ide.support;

import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.collector.IZipFileCreator;
import com.sap.ide.support.internal.collector.InformationCollector;
import com.sap.ide.support.internal.collector.ZipFileCreator;

/**
 * Entry to the support information collector: the registered data and the ZIP file creator.
 */
public class SupportPlugin {

	/**
	 * Created eagerly; getDefault never returns null.
	 */
	private static final SupportPlugin INSTANCE = new SupportPlugin();

	private InformationCollector informationCollector;

	private IZipFileCreator zipFileCreator;

	public static SupportPlugin getDefault() {
		return INSTANCE;
	}

	/**
	 * The extension registry is read on the first call.
	 */
	public synchronized IInformationCollector getInformationCollector() {
		// Both getters lock the same instance, so the collector is created only once.
		if (informationCollector == null) {
			informationCollector = new InformationCollector();
		}
		return informationCollector;
	}

	public synchronized IZipFileCreator getZipFileCreator() {
		if (zipFileCreator == null) {
			// Makes sure the collector exists before its field is handed to the creator.
			getInformationCollector();
			zipFileCreator = new ZipFileCreator(informationCollector);
		}
		return zipFileCreator;
	}
}
