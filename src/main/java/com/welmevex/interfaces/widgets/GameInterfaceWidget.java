/*
 * Pairs a widget definition with the scene2d actor that shows it, and adds typed event listeners
 * and a list of child widgets. Listeners are kept in insertion order, and each event goes only to
 * the listeners whose type() equals the fired type. Every widget starts with a
 * GameInterfaceUpdatePositionListener.
 */
package com.welmevex.interfaces.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEvent;
import com.welmevex.interfaces.widgets.event.GameInterfaceWidgetEventType;
import com.welmevex.interfaces.widgets.event.listener.GameInterfaceWidgetEventListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdatePositionListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public abstract class GameInterfaceWidget<D extends GameInterfaceWidgetDefinition<T>, T extends Actor> implements Disposable {

    private final Collection<GameInterfaceWidgetEventListener> listeners;
    private final Collection<GameInterfaceWidget<?, ?>> children;
    private final D definition;
    private final T actor;

    public GameInterfaceWidget(D definition, T actor) {
        this.listeners = new ArrayList<>();
        this.children = new ArrayList<>();
        this.definition = definition;
        this.actor = actor;
        // Every widget gets this default listener; replaceListener with the same type swaps it
        // out.
        this.addListener(new GameInterfaceUpdatePositionListener());
    }

    public GameInterfaceWidget<D, T> addListener(GameInterfaceWidgetEventListener<?> listener) {
        this.listeners.add(listener);
        return this;
    }

    /**
     * Removes every listener of the new listener's type first, so afterwards it is the only one of
     * that type.
     */
    public GameInterfaceWidget<D, T> replaceListener(GameInterfaceWidgetEventListener<?> listener) {
        return this.removeListeners(listener.type()).addListener(listener);
    }

    public GameInterfaceWidget<D, T> removeListeners(GameInterfaceWidgetEventType type) {
        this.listeners.removeIf(gameInterfaceWidgetEventListener -> gameInterfaceWidgetEventListener.type() == type);
        return this;
    }

    @SuppressWarnings({"rawtypes"})
    public List<GameInterfaceWidgetEventListener> getListeners(GameInterfaceWidgetEventType type) {
        return this.listeners.stream()
                .filter(gameInterfaceWidgetEventListener -> gameInterfaceWidgetEventListener.type() == type)
                .collect(Collectors.toList());
    }

    /**
     * The cast is unchecked: a listener registered under a type but built for another event class
     * fails with ClassCastException when fired.
     */
    @SuppressWarnings("unchecked")
    public <E extends GameInterfaceWidgetEvent<E>> void fire(GameInterfaceWidgetEventType type, E event) {
        this.listeners.stream().filter(gameInterfaceWidgetEventListener -> gameInterfaceWidgetEventListener.type() == type).forEach(gameInterfaceWidgetEventListener -> ((GameInterfaceWidgetEventListener<E>) gameInterfaceWidgetEventListener).fire(event));
    }

    public void addChild(GameInterfaceWidget<?, ?> widget) {
        this.children.add(widget);
    }

    /**
     * Returns the live list, so callers that change it change the widget's children.
     */
    public Collection<GameInterfaceWidget<?, ?>> getChildren() {
        return this.children;
    }

    @SuppressWarnings({"rawtypes"})
    public GameInterfaceWidgetEventListener<?> findListenerOrNull(GameInterfaceWidgetEventType type) {
        return (GameInterfaceWidgetEventListener<?>) this.listeners.stream()
                .filter(gameInterfaceWidgetEventListener -> gameInterfaceWidgetEventListener.type() == type)
                .findAny().orElse(null);
    }

    public abstract GameInterfaceWidgetType getType();

    /**
     * Only the definition is disposed; the actor, listeners and children are left untouched.
     */
    @Override
    public void dispose() {
        this.definition.dispose();
    }

    public final T getActor() {
        return this.actor;
    }

    public D getDefinition() {
        return this.definition;
    }
}
