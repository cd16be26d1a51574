/*
 * Builds a tooltip widget whose content is a group holding a translucent background image and a
 * centred label, shown through a scene2d Tooltip. The constructor swaps the label's usual text
 * listener for one that writes through the content's setText, so each text update recentres the
 * label in the box. The nested Tooltip will not show while any game menu is open. It hides other
 * tooltips before showing and schedules its own hide after five seconds. dispose releases the
 * generated background texture.
 */
package com.welmevex.interfaces.widgets.impl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Tooltip;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTooltipTextListener;
import com.welmevex.libgdx.GdxUtils;

public class GameInterfaceTooltip extends GameInterfaceWidget<GameInterfaceTooltipDefinition, GameInterfaceTooltip.GameTooltipContent> {

    public GameInterfaceTooltip(GameInterfaceTooltipDefinition definition, GameInterfaceLabelDefinition text) {
        super(definition, new GameTooltipContent(definition, text));
        // Replaces the listener the label registered in its own constructor. Text updates then go
        // through the content's setText and recentre the label, instead of relying on stored
        // coordinates.
        getActor().label.replaceListener(new GameInterfaceUpdateTooltipTextListener(this));
    }

    @Override
    public GameInterfaceWidgetType getType() {
        return GameInterfaceWidgetType.TOOLTIP;
    }

    @Override
    public void dispose() {
        // The background texture is this tooltip's own; the definition is shared.
        ((TextureRegionDrawable) getActor().background.getDrawable()).getRegion().getTexture().dispose();
    }

    private static final class GameTooltipContentTooltip extends Tooltip<GameTooltipContent> {

        public GameTooltipContentTooltip(GameTooltipContent content) {
            super(content);
            // Instant by default. The content constructor then overrides this from the definition.
            setInstant(true);
        }

        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
            // Both hover and touch check for open menus, so a tooltip never appears over an open
            // menu.
            if (TowerDefenseApplication.getSingleton().getGameInterfaces().anyMenusOpen()) {
                return;
            }
            super.enter(event, x, y, pointer, fromActor);
            // The base enter runs first; show then forces the tooltip up and starts its hide
            // timer.
            show();
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (TowerDefenseApplication.getSingleton().getGameInterfaces().anyMenusOpen()) {
                return false;
            }
            show();
            // Hands off to mouseMoved rather than touchDown, so a tap is handled like pointer
            // movement over the target.
            return super.mouseMoved(event, x, y);
        }

        private void show() {
            // On desktop, hover has already shown a visible tooltip, so it is left alone. On other
            // platforms each touch shows it again.
            if (Gdx.app.getType() == Application.ApplicationType.Desktop && getActor().isVisible()) {
                return;
            }

            // Hiding everything first means a touch moving between targets leaves only this
            // tooltip showing.
            getManager().hideAll();
            getManager().enter(getActor().getTooltip());
            // The delayed hide is attached to the content actor, so it runs as that actor acts.
            // Each show queues another five-second timer.
            getActor().addAction(Actions.delay(5f, Actions.run(() -> getManager().hide(this))));
        }
    }

    public static class GameTooltipContent extends Group {

        /**
         * Initialised before the constructor body runs, so it already exists when setInstant is
         * applied below.
         */
        private final Tooltip<GameTooltipContent> tooltip = new GameTooltipContentTooltip(this);
        private final Image background;
        private final GameInterfaceTooltipDefinition definition;
        private final GameInterfaceLabel label;

        /**
         * The image becomes the background and is sized to the group by sizeChanged. It is added
         * before the label, so the label draws on top.
         */
        public GameTooltipContent(GameInterfaceTooltipDefinition def, GameInterfaceLabelDefinition text, Image image) {
            this.background = image;
            this.definition = def;

            this.label = new GameInterfaceLabel(text, new Label(text.getText(), TowerDefenseApplication.getSingleton().getSkin(), text.getFont(), GameInterface.DEFAULT_LABEL_COLOR));
            setSize(def.getWidth(), def.getHeight());
            // Opacity changes only the background's alpha; the label keeps its full colour.
            image.getColor().a = def.getOpacity();
            this.tooltip.setInstant(def.isInstant());
            // Alignment centres the text within the label's own bounds; textChanged then centres
            // those bounds in the box.
            label.getActor().setAlignment(Align.center, Align.center);

            addActor(image);
            addActor(this.label.getActor());

            // setSize calls sizeChanged only when the size actually changes, so this call sizes
            // the background even for a zero-sized definition. textChanged then centres the
            // initial text.
            sizeChanged();
            textChanged();
        }

        public GameTooltipContent(GameInterfaceTooltipDefinition def, GameInterfaceLabelDefinition text) {
            this(def, text, new Image(createImage(def)));
        }

        private static Texture createImage(GameInterfaceTooltipDefinition def) {
            // The texture is created at the definition's width and height, so it starts at the
            // same size as the group.
            return GdxUtils.toTexture(GdxUtils.createPixmapBackground(def.getWidth(), def.getHeight(), false));
        }

        @Override
        protected void sizeChanged() {
            super.sizeChanged();
            // Keeps the background stretched over the whole group whenever the group is resized.
            this.background.setSize(getWidth(), getHeight());
        }

        private void textChanged() {
            // Centres using the label's current size. Example: a 200 by 80 box and a 60 by 20
            // label put it at (70, 30).
            label.getActor().setPosition(getWidth() / 2 - label.getActor().getWidth() / 2, getHeight() / 2 - label.getActor().getHeight() / 2);
        }

        public void setText(String text) {
            label.getActor().setText(text);
            textChanged();
        }

        public GameInterfaceLabel getLabel() {
            return label;
        }

        public Tooltip<GameTooltipContent> getTooltip() {
            return tooltip;
        }
    }
}
