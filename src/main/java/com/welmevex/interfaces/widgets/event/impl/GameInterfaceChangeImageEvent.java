package com.welmevex.interfaces.widgets.event.impl;

import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;

/**
 * 
 * A data representation for a widget event which occurs whenever an image <b>actor</b> is updated.
 *
 */
public class GameInterfaceChangeImageEvent implements GameInterfaceWidgetEvent<GameInterfaceChangeImageEvent>{
	
	/**
	 * Only image and button widgets are redrawn by the listener; any other widget kind is ignored.
	 */
	private final GameInterfaceWidget<?, ?> image;
	
	/**
	 * Image definition key; an unknown id leaves the widget as it was.
	 */
	private final int nextImageId;
	
	public GameInterfaceChangeImageEvent(GameInterfaceWidget<?, ?> image, int nextImageId) {
		this.image = image;
		this.nextImageId = nextImageId;
	}
	
	/**
	 * Gets the image widget which has been updated.
	 * 
	 * @return	The widget.
	 */
	public GameInterfaceWidget<?, ?> getImage() {
		return image;
	}

	/**
	 * Gets the next image id of the image widget.
	 * 
	 * @return	The id.
	 */
	public int getNextImageId() {
		return nextImageId;
	}

}
