package com.welmevex.interfaces.widgets.event;

/**
 * 
 * Represents a widget event which can be produced.
 *
 */
public enum GameInterfaceWidgetEventType {

	/**
	 * A widget event which occurs when a button has been clicked.
	 */
	CLICK_BUTTON,
	
	/**
	 * A widget event which occurs when a text widget has been modified.
	 */
	TEXT_UPDATE,
	
	/**
	 * A widget event which occurs when a percentage bar widget has been modified.
	 */
	UPDATE_PERCENTAGE_BAR,
	
	/**
	 * A widget event which occurs when a item has been clicked.
	 */
	CLICK_ITEM,
	
	/**
	 * A widget event which occurs when a option menu widget has been updated.
	 */
	UPDATE_OPTION_MENU,
	
	/**
	 * A widget event which occurs when a image widget has been updated.
	 */
	CHANGE_IMAGE,
	
	/**
	 * A widget event which occurs when a actor has been updated.
	 */
	UPDATE_ACTOR,
	
	/**
	 * A widget event which occurs when a entity [actor] has been updated.
	 */
	UPDATE_ENTITY,

	/**
	 * A widget event which occurs when a item widget is modified.
	 */
	CHANGE_ITEM,

	/**
	 * A widget event which occurs when a widget is being repositioned.
	 */
	CHANGE_POSITION
}
