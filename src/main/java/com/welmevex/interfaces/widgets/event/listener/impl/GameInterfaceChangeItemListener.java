/*
 * Points an item widget's actor at a new item definition when a CHANGE_ITEM event fires. The
 * event's item id is resolved through the application's definition manager, and the resulting
 * definition is handed to the actor's setDefinition. Widgets that are not item widgets, and ids
 * with no item definition, are ignored.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.item.ItemDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceChangeItemEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;

/**
 * 
 * The default implementation for the {@link GameInterfaceChangeItemEvent}. This listener will update the item actor whenever the event is triggered.
 *
 */
public class GameInterfaceChangeItemListener implements GameInterfaceWidgetEventListener<GameInterfaceChangeItemEvent> {

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.CHANGE_ITEM;
	}

	@Override
	public void fire(GameInterfaceChangeItemEvent event) {
		GameInterfaceWidget<?, ?> itemWidget = event.getItemWidget();
		
		// The event may carry a widget of any kind, so the cast below is guarded; other kinds fall
		// through and nothing changes.
		if(itemWidget instanceof GameInterfaceItem) {
			GameInterfaceItem gameInterfaceItem = (GameInterfaceItem) itemWidget;
			
			ItemDefinition itemDefinition = 
					TowerDefenseApplication
					.getSingleton()
					.getDefinitionManager()
					.getOrNull(DefinitionType.ITEM, event.getItemId());
			
			// An unknown item id returns early, so the actor keeps its current definition.
			if(itemDefinition == null) {
				return;
			}
			
			gameInterfaceItem.getActor()
				.setDefinition(itemDefinition);
		}
	}

}
