/*
 * Wraps a scene2d Button as an interface widget and registers click and image-change listeners.
 * When a touch on the button ends, it fires a CLICK_BUTTON event carrying the definition's action
 * type, parent interface and id.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceClickButtonEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceChangeImageListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceClickButtonListener;

public class GameInterfaceButton extends GameInterfaceWidget<GameInterfaceButtonDefinition, Button> {

    public GameInterfaceButton(GameInterfaceButtonDefinition definition, Button button) {
        super(definition, button);

        addListener(new GameInterfaceClickButtonListener());
        addListener(new GameInterfaceChangeImageListener());

        // A scene2d input listener on the button itself bridges raw touches into this widget's own
        // event system.
        button.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The event is built from the definition at each release. Pointer and mouse button
                // are not checked, so a release from any of them fires it.
                fire(GameInterfaceWidgetEventType.CLICK_BUTTON,
                        new GameInterfaceClickButtonEvent(definition.getActionType(), definition.getParentInterface(), definition.id()));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d delivers the matching touchUp.
                // Without it, the click event would never fire.
                return true;
            }
        });
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.BUTTON;
    }

    @Override
    public void dispose() {

    }
}
