/*
 * Builds a fixed-size panel centered on the stage that shows a looping creature animation above
 * two mirrored purchase buttons, each with an inset icon and a caption, along with time and amount
 * labels, a tooltip on the amount label, a close button and an option menu. The constructor sizes
 * and places every actor in font-stage units first and only then attaches them, with the
 * background first. The animation is not loaded here: onChangeVisibility fills it in the first
 * time it finds none set, and copy rebuilds a fresh panel from the same id.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.AnimationType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateOptionMenuEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateOptionMenuListener;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceAnimatedActor;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfaceOptionMenu;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;
import com.welmevex.libgdx.GdxUtils;

public class DragonGameInterface extends GameInterface {

    private final Image background;
    private final GameInterfaceButton closeButton;
    private final GameInterfaceLabel timeLabel;
    private final GameInterfaceLabel amountLabel;
    private final GameInterfaceAnimatedActor animatedActor;
    private final GameInterfaceButton silverButton;
    private final GameInterfaceButton vipButton;
    private final GameInterfaceButton silverIcon;
    private final GameInterfaceButton vipIcon;
    private final GameInterfaceLabel silverLabel;
    private final GameInterfaceLabel vipLabel;

    public DragonGameInterface(int id) {
        super(id);

        // The panel is 10 by 8 units.
        setSize(GdxUtils.unitToFontStage(10f), GdxUtils.unitToFontStage(8f));
        // Half the panel size is subtracted so that the panel's center, not its lower-left corner,
        // lands at (16, 10) units.
        setPosition(GdxUtils.unitToFontStage(16.0f) - getWidth() / 2.0f, GdxUtils.unitToFontStage(10.0f) - getHeight() / 2.0f);

        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();

        // The pixmap is sized from getWidth and getHeight, so setSize above must run first.
        background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        background.setSize(getWidth(), getHeight());

        closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 24));
        // The button's corner sits 1.7 units in from the top-right and it is 1.5 units square,
        // which leaves a 0.2-unit margin on the right and top.
        closeButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.7f), getHeight() - GdxUtils.unitToFontStage(1.7f), GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));
        timeLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 688));
        // On each text update the label is placed 2.5 units in from the right edge and 1 unit
        // below the top, using the panel size at that moment.
        timeLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(getWidth() - GdxUtils.unitToFontStage(2.5f), getHeight() - GdxUtils.unitToFontStage(1.0f))));

        amountLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 689));
        amountLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(GdxUtils.unitToFontStage(1.5f), getHeight() - GdxUtils.unitToFontStage(1.0f))));

        // The tooltip is registered with the interface, but its actor is not added to the panel;
        // it is reached only through the listener on the amount label.
        GameInterfaceTooltip tooltip = new GameInterfaceTooltip(definitionManager.getOrNull(DefinitionType.TOOLTIP, 28), definitionManager.getOrNull(DefinitionType.LABEL, 694));
        amountLabel.getActor().addListener(tooltip.getActor().getTooltip());
        addWidgetNoActor(tooltip);

        animatedActor = createAnimatedActor(definitionManager.getOrNull(DefinitionType.INTERFACE_ANIMATED_ACTOR, 0));
        animatedActor.getActor().setSize(getWidth() * 0.5f, getHeight() * 0.5f);
        // The actor is half the panel's size, centered horizontally, with its top edge 1.25 units
        // below the panel top. For a panel height H this gives y = H - H/2 - 1.25 units.
        animatedActor.getActor().setPosition((getWidth() / 2.0f) - (animatedActor.getActor().getWidth() / 2.0f), getHeight() - animatedActor.getActor().getHeight() - GdxUtils.unitToFontStage(1.25f));
        // Mirrors the animation horizontally only.
        animatedActor.getActor().setFlipped(true, false);

        GameInterfaceOptionMenu optionMenu = createMenu(definitionManager.getOrNull(DefinitionType.OPTION_MENU, 13));
        optionMenu.replaceListener(new GameInterfaceUpdateOptionMenuListener() {
            @Override
            public void fire(GameInterfaceUpdateOptionMenuEvent event) {
                super.fire(event);

                // This runs after the default handling, so it overrides any position the default
                // listener set and pins the menu to the panel's origin.
                optionMenu.getActor().setPosition(0f, 0f);
            }
        });

        silverButton = createButton(definitionManager.getOrNull(DefinitionType.BUTTON, 20));
        // The silver button sits 1 unit from the left and bottom edges and is 4 by 2 units.
        silverButton.getActor().setBounds(GdxUtils.unitToFontStage(1.0f), GdxUtils.unitToFontStage(1.0f), GdxUtils.unitToFontStage(4.0f), GdxUtils.unitToFontStage(2.0f));

        vipButton = createButton(definitionManager.getOrNull(DefinitionType.BUTTON, 21));
        // Mirrors the silver button, with its right edge 1 unit from the panel's right edge. Its
        // y, width and height are copied from the silver button, so the silver bounds must be set
        // first.
        vipButton.getActor().setBounds(getWidth() - GdxUtils.unitToFontStage(1.0f) - silverButton.getActor().getWidth(), silverButton.getActor().getY(), silverButton.getActor().getWidth(), silverButton.getActor().getHeight());

        silverIcon = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 22));
        // The icon is 1 unit square, inset 0.25 units from the button's left edge and raised 0.5
        // units.
        silverIcon.getActor().setBounds(silverButton.getActor().getX() + GdxUtils.unitToFontStage(0.25f), silverButton.getActor().getY() + GdxUtils.unitToFontStage(0.5f), GdxUtils.unitToFontStage(1.0f), GdxUtils.unitToFontStage(1.0f));

        vipIcon = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 23));
        // Copies the silver icon's size, so it depends on the bounds set just above.
        vipIcon.getActor().setBounds(vipButton.getActor().getX() + GdxUtils.unitToFontStage(0.25f), vipButton.getActor().getY() + GdxUtils.unitToFontStage(0.5f), silverIcon.getActor().getWidth(), silverIcon.getActor().getHeight());

        silverLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 692));
        // The caption's x is the button's horizontal center, and its y argument is the button's
        // height. Both are read when the text updates, so later moves of the button are followed.
        silverLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(silverButton.getActor().getX() + silverButton.getActor().getWidth() / 2.0f, silverButton.getActor().getHeight())));

        vipLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 693));
        vipLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(vipButton.getActor().getX() + vipButton.getActor().getWidth() / 2.0f, vipButton.getActor().getHeight())));

        // Children draw in the order they are added, so the background goes first and each icon
        // and caption comes after its button.
        addActor(background);
        addWidgetAndActor(closeButton);
        addWidgetAndActor(animatedActor);
        addWidgetAndActor(timeLabel);
        addWidgetAndActor(amountLabel);
        addWidgetAndActor(optionMenu);
        addWidgetAndActor(silverButton);
        addWidgetAndActor(vipButton);
        addWidgetAndActor(silverIcon);
        addWidgetAndActor(vipIcon);
        addWidgetAndActor(silverLabel);
        addWidgetAndActor(vipLabel);
    }

    @Override
    public void onChangeVisibility() {
        super.onChangeVisibility();

        // An animation that is already set means the work is done. The entity lookup therefore
        // happens only on the first visibility change that finds none, which includes each fresh
        // copy.
        if (animatedActor.getActor().getAnimation() != null) {
            return;
        }

        EntityDefinition entityDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, 25);
        // Plays the entity's IDLE animation with LOOP mode, so it repeats for as long as the panel
        // shows.
        animatedActor.getActor().set(entityDefinition.getAnimationDefinitions().get(AnimationType.IDLE).getAnimation(), Animation.PlayMode.LOOP);
    }

    @Override
    public GameInterface copy() {
        // Runs the whole constructor again, so the copy starts without an animation and loads it
        // on its own first visibility change.
        return new DragonGameInterface(getId());
    }

}
