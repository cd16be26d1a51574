package com.welmevex.interfaces.widgets.event.listener.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.Definitions;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinition;
import com.welmevex.interfaces.widgets.ActionType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceClickButtonEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

/**
 * 
 * The default click button event listener which handles it.
 *
 */
public class GameInterfaceClickButtonListener implements GameInterfaceWidgetEventListener<GameInterfaceClickButtonEvent> {

	@Override
	public GameInterfaceWidgetEventType type() {
		return GameInterfaceWidgetEventType.CLICK_BUTTON;
	}

	/**
	 * Only CLOSE and NORMAL actions send anything; any other action type is a no-op.
	 */
	@Override
	public void fire(GameInterfaceClickButtonEvent event) {
		// NORMAL clicks send both ids unchanged with no lookup, so unlike CLOSE they go out even
		// for an unknown parent id.
		TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        
        /**
         * Handles a close [X] button by sending the close packet.
         */
        if(event.getActionType() == ActionType.CLOSE) {
        	/**
        	 * Handles the main interface.
        	 */
        	GameInterfaceDefinition interfaceDefinition =
        			Definitions.getDefinitionOrNull(Definitions.WIDGET, event.getParentInterfaceId());
			// A close is sent only for a parent id that resolves to a definition in
			// Definitions.WIDGET; an unknown id sends nothing.
			if(interfaceDefinition == null) {
				return;
			}
        	/**
        	 * Send close interface packet.
        	 */
			application.getPacketSender().sendCloseInterface(interfaceDefinition);
        	/**
        	 * Handles a button click event.
        	 */
        }else if(event.getActionType() == ActionType.NORMAL) {
        	/**
        	 * Send widget button interaction.
        	 */
        	application.getPacketSender().sendClickInterfaceButton(event.getParentInterfaceId(), event.getWidgetId());
        }
	}

}
