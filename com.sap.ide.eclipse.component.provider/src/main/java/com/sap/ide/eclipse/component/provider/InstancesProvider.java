package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.ui.filter.DCMetaDataFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCProjectGenericFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCProjectJavaFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.DCSpecialFolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.filter.FolderFileFilter;
import com.sap.ide.eclipse.component.provider.ui.label.DCGenericDecoratorProvider;
import com.sap.ide.eclipse.component.provider.ui.label.DCGenericLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.label.DCMetaDataDecoratorProvider;
import com.sap.ide.eclipse.component.provider.ui.label.DCMetaDataLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.label.FolderFileDecoratorProvider;
import com.sap.ide.eclipse.component.provider.ui.label.FolderFileLabelProvider;
import com.sap.ide.eclipse.component.provider.ui.sorter.DCMetaDataSorter;
import com.sap.ide.eclipse.component.provider.ui.sorter.FolderFileSorter;
import com.tssap.selena.model.extension.filter.IFilter;

import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * provides all instances that are currently needed
 */
public class InstancesProvider {

  /**
   * Every field here is created lazily on first use and then reused for all callers, so each
   * getter always hands out the same shared instance.
   */
  private static IFilter dcMetaDataFilter;
  private static IFilter dcProjectGenericFilter;
  private static IFilter dcProjectJavaFilter;
  private static IFilter dcSpecialFolderFileFilter;
  private static IFilter folderFileFilter;

  private static ILabelDecorator dcGenericDecoratorProvider;
  private static ILabelProvider dcGenericLabelProvider;
  private static ILabelDecorator dcMetaDataDecoratorProvider;
  private static ILabelProvider dcMetaDataLabelProvider;
  private static ILabelDecorator folderFileDecoratorProvider;
  private static ILabelProvider folderFileLabelProvider;

  private static ViewerSorter dcMetaDataSorter;
  private static ViewerSorter folderFileSorter;

  /**
   * @return the filter for the DCMetaData model
   */
  public static IFilter getDCMetaDataFilter() {
    // The null check is not synchronized, so two threads calling at the same moment may each build
    // an instance; callers should not rely on identity unless access stays on one thread.
    if (dcMetaDataFilter == null) {
      dcMetaDataFilter = new DCMetaDataFilter();
    }
    return dcMetaDataFilter;
  }

  /**
   * @return the filter for a project or folder if the DCMetaData model is not needed
   */
  public static IFilter getDCProjectGenericFilter() {
    if (dcProjectGenericFilter == null) {
      dcProjectGenericFilter = new DCProjectGenericFilter();
    }
    return dcProjectGenericFilter;
  }

  /**
   * @return the filter for DC project of the java content model
   */
  public static IFilter getDCProjectJavaFilter() {
    if (dcProjectJavaFilter == null) {
      dcProjectJavaFilter = new DCProjectJavaFilter();
    }
    return dcProjectJavaFilter;
  }

  /**
   * @return the filter for DC project that shows only special folder and DC file
   */
  public static IFilter getDCSpecialFolderFileFilter() {
    if (dcSpecialFolderFileFilter == null) {
      dcSpecialFolderFileFilter = new DCSpecialFolderFileFilter();
    }
    return dcSpecialFolderFileFilter;
  }

  /**
   * @return the filter for all non DC model elements that should be hidden
   */
  public static IFilter getFolderFileFilter() {
    if (folderFileFilter == null) {
      folderFileFilter = new FolderFileFilter();
    }
    return folderFileFilter;
  }

  /**
   * @return the decorator provider for the DC model (without DCMetaData)
   */
  public static ILabelDecorator getDCGenericDecoratorProvider() {
    // Decorators and label providers are shared across every viewer that asks, so disposing one
    // through a single viewer affects all other users of it.
    if (dcGenericDecoratorProvider == null) {
      dcGenericDecoratorProvider = new DCGenericDecoratorProvider();
    }
    return dcGenericDecoratorProvider;
  }

  /**
   * @return the label provider for DC model (without DCMetaData)
   */
  public static ILabelProvider getDCGenericLabelProvider() {
    if (dcGenericLabelProvider == null) {
      dcGenericLabelProvider = new DCGenericLabelProvider();
    }
    return dcGenericLabelProvider;
  }

  /**
   * @return the decorator provider for the DCMetaData model
   */
  public static ILabelDecorator getDCMetaDataDecoratorProvider() {
    if (dcMetaDataDecoratorProvider == null) {
      dcMetaDataDecoratorProvider = new DCMetaDataDecoratorProvider();
    }
    return dcMetaDataDecoratorProvider;
  }

  /**
   * @return the label provider for the DCMetaData model
   */
  public static ILabelProvider getDCMetaDataLabelProvider() {
    if (dcMetaDataLabelProvider == null) {
      dcMetaDataLabelProvider = new DCMetaDataLabelProvider();
    }
    return dcMetaDataLabelProvider;
  }

  /**
   * @return the decorator provider for all non DC model elements
   */
  public static ILabelDecorator getFolderFileDecoratorProvider() {
    if (folderFileDecoratorProvider == null) {
      folderFileDecoratorProvider = new FolderFileDecoratorProvider();
    }
    return folderFileDecoratorProvider;
  }

  /**
   * @return the label provider for all non DC model elements
   */
  public static ILabelProvider getFolderFileLabelProvider() {
    if (folderFileLabelProvider == null) {
      folderFileLabelProvider = new FolderFileLabelProvider();
    }
    return folderFileLabelProvider;
  }

  /**
   * @return the sorter for the DCMetaData model
   */
  public static ViewerSorter getDCMetaDataSorter() {
    // The sorter is built once and shared, so any state it holds is seen by every viewer that uses
    // it.
    if (dcMetaDataSorter == null) {
      dcMetaDataSorter = new DCMetaDataSorter();
    }
    return dcMetaDataSorter;
  }

  /**
   * @return the sorter for all non DC model elements
   */
  public static ViewerSorter getFolderFileSorter() {
    if (folderFileSorter == null) {
      folderFileSorter = new FolderFileSorter();
    }
    return folderFileSorter;
  }

}
