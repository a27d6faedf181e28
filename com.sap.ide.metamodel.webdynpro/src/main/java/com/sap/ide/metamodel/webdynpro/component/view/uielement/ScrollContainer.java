package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * A scroll container enables creating areas that are scrollable. You can take any UI container as the content:
 * <ul>
 * <li> A matrix layout for building an input form.
 * <li> A group UI element with a header and optional scroll bars.
 * <li> A toolbar with buttons and toolbar elements.
 * <li> A tab strip, if you do not want to display the fixed descriptions in the headings of the tabs, and consist of scrollable tabs.
 * <li> And other content if necessary.
 * </ul>
 * The scroll container is available as a neutral and a non-neutral container. This enables fine-grained settings, depending on whether padding metrics are required.
 */
public interface ScrollContainer extends UIElementContainer {
	// #start_generated_code
	
	// attribute scrollingMode
	
	/**
	 * If set to Auto, a scroll bar appears if the content of the scroll container is not completely visible in the parent layout frame.
	 * 
	 * @param scrollingMode New scrollingMode value of this ScrollContainer.
	 */
	void setScrollingMode(ScrollingMode scrollingMode);
	
	/**
	 * Returns the value of the scrollingMode property of this ScrollContainer.
	 * 
	 * @return Current scrollingMode value of this ScrollContainer.
	 */
	ScrollingMode getScrollingMode();
}
