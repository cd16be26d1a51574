/*
 * Builds a 768 by 768 upgrade panel that shows the player's current entity and its next-level
 * entity side by side, with four stat rows (damage, speed, distance, critical). Each row puts the
 * current value in red under the current entity and the next value in green under the next entity,
 * with a stat icon between them. The constructor creates every widget from definition ids,
 * registers them and wires up tooltips and the upgrade listener. update(...) then swaps in looping
 * idle animations, rewrites and packs the stat labels, and lays out icons and labels relative to
 * the two entity actors. The title and level labels are placed by text-update listeners instead of
 * by update.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.AnimationType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;
import com.welmevex.libgdx.AnimatedActor;
import com.welmevex.libgdx.GdxUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class UpgradePlayerGameInterface extends GameInterface {

    /**
     * Current-stat labels drawn in red; update centers each one horizontally under the current
     * entity and vertically on the matching icon.
     */
    private final GameInterfaceLabel damageLabel;
    private final GameInterfaceLabel speedLabel;
    private final GameInterfaceLabel distanceLabel;
    private final GameInterfaceLabel criticalLabel;

    /**
     * Next-stat labels drawn in green; each shares the y of its current-stat counterpart, so both
     * values of a stat sit on one row.
     */
    private final GameInterfaceLabel nextDamageLabel;
    private final GameInterfaceLabel nextSpeedLabel;
    private final GameInterfaceLabel nextDistanceLabel;
    private final GameInterfaceLabel nextCriticalLabel;

    private final GameInterfaceLabel titleLabel;

    /**
     * Level captions whose positions come from onUpdate listeners that read the entity actors'
     * bounds, set in the constructor.
     */
    private final GameInterfaceLabel currentEntityLevelLabel;
    private final GameInterfaceLabel nextEntityLevelLabel;

    /**
     * Stat icons stacked in the panel's center column; each gets a tooltip in the constructor.
     */
    private final GameInterfaceImage damageIcon, speedIcon, distanceIcon, criticalIcon;
    private final Button upgradeButton;
    private GameInterfaceLabel upgradeButtonLabel;
    private GameInterfaceButton closeButton;
    private final Image background;
    /**
     * Actors whose animations are replaced on every successful update call; their size and
     * position are reapplied there too.
     */
    private AnimatedActor animatedCurrentEntity;
    private AnimatedActor animatedNextEntity;
    /**
     * Assigned at the start of update, before the null check, so a failed lookup leaves this field
     * null.
     */
    private EntityDefinition nextEntity;

    public UpgradePlayerGameInterface(int id) {
        super(id);

        TowerDefenseApplication application = TowerDefenseApplication.getSingleton();

        this.setSize(768f, 768f);

        // Centers the 768x768 panel on the point (1024, 640): x = TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - 384 = 640, y = TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - 384
        // = 256.
        this.setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - this.getWidth()/2f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - this.getHeight()/2f);

        DefinitionManager definitionManager = application.getDefinitionManager();

        // Background pixmap built at the panel's full size and then turned into a texture.
        this.background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) this.getWidth(), (int) this.getHeight(), true)));

        this.upgradeButton = new Button(application.getSkin());

        // The current and next stat labels use the same 48pt font and differ only in color.
        this.damageLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 661), "font_roboto_48pt", Color.RED);
        this.speedLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 662), "font_roboto_48pt", Color.RED);
        this.distanceLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 663), "font_roboto_48pt", Color.RED);
        this.criticalLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 664), "font_roboto_48pt", Color.RED);

        this.nextDamageLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 665), "font_roboto_48pt", Color.valueOf("1bc126"));
        this.nextSpeedLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 666), "font_roboto_48pt", Color.valueOf("1bc126"));
        this.nextDistanceLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 667), "font_roboto_48pt", Color.valueOf("1bc126"));
        this.nextCriticalLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 668), "font_roboto_48pt", Color.valueOf("1bc126"));

        this.titleLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 669));

        this.currentEntityLevelLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 670));
        this.nextEntityLevelLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 671));

        this.upgradeButtonLabel = this.createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 672));

        this.damageIcon = this.createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 63));
        this.speedIcon = this.createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 64));
        this.distanceIcon = this.createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 65));
        this.criticalIcon = this.createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 66));

        // Close button is 1.5 units square and sits 1.7 units in from the right and top edges,
        // leaving a 0.2-unit margin on both sides.
        this.closeButton = this.createCloseButton(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.BUTTON, 3));
        this.closeButton.getActor().setBounds(this.getWidth() - GdxUtils.unitToFontStage(1.7f), this.getHeight() - GdxUtils.unitToFontStage(1.7f), GdxUtils.unitToFontStage(1.5f), GdxUtils.unitToFontStage(1.5f));

        this.upgradeButton.setSize(256f, 96f);
        // Centered horizontally: x = 768/2 - 256/2 = 256, and raised 0.25 units above the bottom
        // edge.
        this.upgradeButton.setPosition(this.getWidth() / 2f - this.upgradeButton.getWidth() / 2f, GdxUtils.unitToFontStage(0.25f));

        // The anchor is the button's center as computed at this point, so the button must already
        // be sized and placed; moving it later does not move the label.
        this.upgradeButtonLabel.replaceListener(new GameInterfaceUpdateTextListener().setRelativeTo(this.upgradeButton.getX() + this.upgradeButton.getWidth() / 2f, this.upgradeButton.getY() + this.upgradeButton.getHeight() / 2f));

        this.background.setSize(this.getWidth(), this.getHeight());

        // Only the damage icon is sized directly, at 1.25 units square; each following icon copies
        // the size of the one before it, so all four match.
        this.damageIcon.getActor().setSize(GdxUtils.unitToFontStage(1.25f), GdxUtils.unitToFontStage(1.25f));
        this.speedIcon.getActor().setSize(this.damageIcon.getActor().getWidth(), this.damageIcon.getActor().getHeight());
        this.distanceIcon.getActor().setSize(this.speedIcon.getActor().getWidth(), this.speedIcon.getActor().getHeight());
        this.criticalIcon.getActor().setSize(this.distanceIcon.getActor().getWidth(), this.distanceIcon.getActor().getHeight());

        // Title is anchored at the horizontal center, one unit below the panel's top edge.
        this.titleLabel.replaceListener(new GameInterfaceUpdateTextListener().setRelativeTo(this.getWidth() / 2f, this.getHeight() - GdxUtils.unitToFontStage(1f)));

        this.animatedCurrentEntity = new AnimatedActor();
        this.animatedNextEntity = new AnimatedActor();

        // The anchor is recomputed inside onUpdate from the actor's current bounds, so the caption
        // follows the entity actor even though that actor is positioned later; it sits centered
        // and 0.15 units above the actor's top.
        this.currentEntityLevelLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(this.animatedCurrentEntity.getX() + this.animatedCurrentEntity.getWidth() / 2f, this.animatedCurrentEntity.getY() + this.animatedCurrentEntity.getHeight() + GdxUtils.unitToFontStage(0.15f))));
        this.nextEntityLevelLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(this.animatedNextEntity.getX() + this.animatedNextEntity.getWidth() / 2f, this.animatedNextEntity.getY() + this.animatedNextEntity.getHeight() + GdxUtils.unitToFontStage(0.15f))));

        // Actors are drawn in the order they are added, so the background goes first to stay
        // behind every other widget.
        this.addActor(this.background);
        this.addActor(this.upgradeButton);

        this.addActor(this.animatedCurrentEntity);
        this.addActor(this.animatedNextEntity);

        this.addWidgetAndActor(this.damageIcon);
        this.addWidgetAndActor(this.speedIcon);
        this.addWidgetAndActor(this.distanceIcon);
        this.addWidgetAndActor(this.criticalIcon);

        this.addWidgetAndActor(this.damageLabel);
        this.addWidgetAndActor(this.speedLabel);
        this.addWidgetAndActor(this.distanceLabel);
        this.addWidgetAndActor(this.criticalLabel);

        this.addWidgetAndActor(this.nextDamageLabel);
        this.addWidgetAndActor(this.nextSpeedLabel);
        this.addWidgetAndActor(this.nextDistanceLabel);
        this.addWidgetAndActor(this.nextCriticalLabel);

        this.addWidgetAndActor(this.titleLabel);
        this.addWidgetAndActor(this.currentEntityLevelLabel);
        this.addWidgetAndActor(this.nextEntityLevelLabel);
        this.addWidgetAndActor(this.upgradeButtonLabel);

        this.addWidgetAndActor(this.closeButton);

        List<GameInterfaceImage> images = Arrays.asList(this.damageIcon, this.speedIcon, this.distanceIcon, this.criticalIcon);

        // Icon i uses tooltip definition 19 + i and label 673 + i, so damage maps to 19/673 and
        // critical to 22/676; the order of the images list sets this mapping.
        IntStream.range(0, images.size()).forEach(i -> {
            GameInterfaceTooltip tooltip = new GameInterfaceTooltip(definitionManager.getOrNull(DefinitionType.TOOLTIP, 19 + i), definitionManager.getOrNull(DefinitionType.LABEL, 673 + i));
            GameInterfaceImage image = images.get(i);
            // The tooltip listener goes on the icon's actor so hovering the icon shows it, and the
            // tooltip is also registered as a child widget of the image.
            image.getActor().addListener(tooltip.getActor().getTooltip());
            image.addChild(tooltip);
        });

        // One listener is shared by the button and its label; touchDown hands the packet send to
        // the game engine through submitOnGameEngine instead of sending it on the input thread.
        InputListener upgradeInputListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                application.submitOnGameEngine(() -> application.getPacketSender().sendUpgradePlayerPurchase());
                // In libGDX the base InputListener.touchDown returns false, so this listener does
                // not claim the touch for the later touchUp or drag events.
                return super.touchDown(event, x, y, pointer, button);
            }
        };

        this.upgradeButton.addListener(upgradeInputListener);
        // The label lies on top of the button, so it needs the same listener for clicks on the
        // text to trigger the purchase.
        this.upgradeButtonLabel.getActor().addListener(upgradeInputListener);

        // Both entity actors are 3 units square and sit 0.25 units above the vertical middle; the
        // next entity's left edge is at the center line and the current entity's right edge ends
        // there (x = 384 - width), so the two touch at the middle.
        this.animatedNextEntity.setSize(GdxUtils.unitToFontStage(3f), GdxUtils.unitToFontStage(3f));
        this.animatedNextEntity.setPosition(this.getWidth() / 2f, this.getHeight() / 2f + GdxUtils.unitToFontStage(0.25f));

        this.animatedCurrentEntity.setSize(GdxUtils.unitToFontStage(3f), GdxUtils.unitToFontStage(3f));
        this.animatedCurrentEntity.setPosition((this.getWidth() / 2f) - this.animatedCurrentEntity.getWidth(), this.getHeight() / 2f + GdxUtils.unitToFontStage(0.25f));
    }

    /**
     * Stat values are display-only here: they are written straight into labels, and the entity ids
     * select the two idle animations.
     */
    public void update(int currentEntityId, int nextEntityId, int entityMaxLevel, int damage, int speed, float distance, float criticalPercentage, int nextDamage, int nextSpeed, float nextDistance, float nextCriticalPercentage) {
        this.nextEntity = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, nextEntityId);

        // Returning early leaves the labels, animations and layout from the previous call
        // untouched.
        if (this.nextEntity == null) {
            return;
        }

        AnimationDefinition nextAnim = this.nextEntity.getAnimationDefinitions().get(AnimationType.IDLE);

        // The idle animation is cloned through GdxUtils.cloneAnimation before it is set, and LOOP
        // keeps it cycling for as long as the panel shows.
        this.animatedNextEntity.set(GdxUtils.cloneAnimation(nextAnim), Animation.PlayMode.LOOP);

        EntityDefinition definition = TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.ENTITY, currentEntityId);

        AnimationDefinition currentAnim = definition.getAnimationDefinitions().get(AnimationType.IDLE);

        this.animatedCurrentEntity.set(GdxUtils.cloneAnimation(currentAnim), Animation.PlayMode.LOOP);

        this.damageLabel.getActor().setText(Integer.toString(damage));
        this.speedLabel.getActor().setText(Integer.toString(speed));
        // Float.toString prints the value as is, for example 2.5f becomes "2.5" and 3f becomes
        // "3.0".
        this.distanceLabel.getActor().setText(Float.toString(distance));
        this.criticalLabel.getActor().setText(Float.toString(criticalPercentage));

        this.nextDamageLabel.getActor().setText(Integer.toString(nextDamage));
        this.nextSpeedLabel.getActor().setText(Integer.toString(nextSpeed));
        this.nextDistanceLabel.getActor().setText(Float.toString(nextDistance));
        this.nextCriticalLabel.getActor().setText(Float.toString(nextCriticalPercentage));

        // Packing and then sizing each label to its preferred size makes its width match the new
        // text, which the centering steps below rely on; without this, labels would be centered by
        // their old width.
        Stream.of(this.damageLabel, this.speedLabel, this.distanceLabel, this.criticalLabel, this.nextDamageLabel, this.nextSpeedLabel, this.nextDistanceLabel, this.nextCriticalLabel).forEach(label -> {
            label.getActor().pack();
            label.getActor().setSize(label.getActor().getPrefWidth(), label.getActor().getPrefHeight());
        });

        // Same size and placement as in the constructor, reapplied so the layout below starts from
        // known entity bounds.
        this.animatedNextEntity.setSize(GdxUtils.unitToFontStage(3f), GdxUtils.unitToFontStage(3f));
        this.animatedNextEntity.setPosition(this.getWidth() / 2f, this.getHeight() / 2f + GdxUtils.unitToFontStage(0.25f));

        this.animatedCurrentEntity.setSize(GdxUtils.unitToFontStage(3f), GdxUtils.unitToFontStage(3f));
        this.animatedCurrentEntity.setPosition((this.getWidth() / 2f) - this.animatedCurrentEntity.getWidth(), this.getHeight() / 2f + GdxUtils.unitToFontStage(0.25f));

        final float centerX = this.getWidth() / 2f;

        // The damage icon sits one unit below the next entity's bottom edge; each later icon sits
        // directly below the one before it. With 1.25-unit icons, speed is 1.25 units lower than
        // damage and critical is 3.75 units lower.
        this.damageIcon.getActor().setPosition(centerX - this.damageIcon.getActor().getWidth() / 2f, this.animatedNextEntity.getY() - GdxUtils.unitToFontStage(1f));
        this.speedIcon.getActor().setPosition(centerX - this.speedIcon.getActor().getWidth() / 2f, this.damageIcon.getActor().getY() - this.speedIcon.getActor().getHeight());
        this.distanceIcon.getActor().setPosition(centerX - this.distanceIcon.getActor().getWidth() / 2f, this.speedIcon.getActor().getY() - this.distanceIcon.getActor().getHeight());
        this.criticalIcon.getActor().setPosition(centerX - this.criticalIcon.getActor().getWidth() / 2f, this.distanceIcon.getActor().getY() - this.criticalIcon.getActor().getHeight());

        // Horizontal center of the current entity, which is the column for the red current-stat
        // labels.
        final float centerEntity = this.animatedCurrentEntity.getX() + this.animatedCurrentEntity.getWidth() / 2f;

        // Vertical centering on the icon: y = iconY + iconHeight/2 - labelHeight/2, so a 1.25-unit
        // icon and a 0.5-unit label give y = iconY + 0.375 units.
        this.damageLabel.getActor().setPosition(centerEntity - this.damageLabel.getActor().getWidth() / 2f, this.damageIcon.getActor().getY() + this.damageIcon.getActor().getHeight() / 2f - this.damageLabel.getActor().getHeight() / 2f);
        this.speedLabel.getActor().setPosition(centerEntity - this.speedLabel.getActor().getWidth() / 2f, this.speedIcon.getActor().getY() + this.speedIcon.getActor().getHeight() / 2f - this.speedLabel.getActor().getHeight() / 2f);
        this.distanceLabel.getActor().setPosition(centerEntity - this.distanceLabel.getActor().getWidth() / 2f, this.distanceIcon.getActor().getY() + this.distanceIcon.getActor().getHeight() / 2f - this.distanceLabel.getActor().getHeight() / 2f);
        this.criticalLabel.getActor().setPosition(centerEntity - this.criticalLabel.getActor().getWidth() / 2f, this.criticalIcon.getActor().getY() + this.criticalIcon.getActor().getHeight() / 2f - this.criticalLabel.getActor().getHeight() / 2f);

        // Both entity actors are 3 units wide, so adding the current actor's half width to the
        // next actor's x gives the next entity's horizontal center.
        final float animatedCenter = this.animatedNextEntity.getX() + this.animatedCurrentEntity.getWidth() / 2f;

        // Reusing the current label's y keeps each next value level with its current value and its
        // icon.
        this.nextDamageLabel.getActor().setPosition(animatedCenter - this.nextDamageLabel.getActor().getWidth() / 2f, this.damageLabel.getActor().getY());
        this.nextSpeedLabel.getActor().setPosition(animatedCenter - this.nextSpeedLabel.getActor().getWidth() / 2f, this.speedLabel.getActor().getY());
        this.nextDistanceLabel.getActor().setPosition(animatedCenter - this.nextDistanceLabel.getActor().getWidth() / 2f, this.distanceLabel.getActor().getY());
        this.nextCriticalLabel.getActor().setPosition(animatedCenter - this.nextCriticalLabel.getActor().getWidth() / 2f, this.criticalLabel.getActor().getY());
    }

    /**
     * Returns a fresh instance with the same id; nothing set by update carries over, so the copy
     * shows no stats until update is called on it.
     */
    @Override
    public GameInterface copy() {
        return new UpgradePlayerGameInterface(this.getId());
    }
}
