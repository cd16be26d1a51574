/*
 * Applies a text-update event to a widget whose actor is exactly a Label. It sets the text, packs
 * the label to fit, runs the registered update callbacks, and then optionally centres the label on
 * a stored point. The point is set beforehand through the chainable setRelativeTo methods.
 * Callbacks receive the listener itself, so they can move the point before the centring step uses
 * it.
 */
package com.welmevex.interfaces.widgets.event.listener.impl;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;

public class GameInterfaceUpdateTextListener implements GameInterfaceWidgetEventListener<GameInterfaceUpdateTextEvent> {

    /**
     * Target centre point. A coordinate of zero or below leaves that axis unchanged.
     */
    private float x;
    private float y;

    private Collection<Consumer<GameInterfaceUpdateTextListener>> updateListeners = new ArrayList<>();

    public GameInterfaceUpdateTextListener addOnUpdate(Consumer<GameInterfaceUpdateTextListener> listener) {
        updateListeners.add(listener);
        return this;
    }

    @Override
    public GameInterfaceWidgetEventType type() {
        return GameInterfaceWidgetEventType.TEXT_UPDATE;
    }

    @Override
    public void fire(GameInterfaceUpdateTextEvent event) {
        Actor actor = event.getWidget().getActor();

        // This is an exact class match, so an actor of any Label subclass is skipped entirely.
        if (actor.getClass() == Label.class) {
            Label label = (Label) actor;
            label.setText(event.getText());
            label.pack();

            // Runs after pack, so callbacks see the new size and may reset the point before it is
            // applied.
            updateListeners.forEach(e -> e.accept(this));

            if (x > 0) {
                // Example: with x 200 and a packed width of 60, setX gets 170, which centres the
                // label on 200.
                actor.setX(x - actor.getWidth() / 2);
            }

            if (y > 0) {
                actor.setY(y - actor.getHeight() / 2);
            }
        }
    }

    public GameInterfaceUpdateTextListener setRelativeToActorCenter(Actor actor) {
        // Uses only the actor's size, so the point is its centre in local coordinates. A 100 by 40
        // actor gives (50, 20).
        return setRelativeTo(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    public GameInterfaceUpdateTextListener setRelativeToActor(Actor actor) {
        // Adds the actor's position, giving its centre in its parent's coordinates.
        return setRelativeTo(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    public GameInterfaceUpdateTextListener setRelativeTo(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
