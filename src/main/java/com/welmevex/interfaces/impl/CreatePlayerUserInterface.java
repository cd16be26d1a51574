/*
 * Builds a centred 768 by 768 panel for choosing and buying a character class, and sends the
 * player's choices to the game engine. The constructor loads textures and widget definitions by
 * numeric id, sets the fixed layout and wires the arrow, silver and VIP click handlers to packet
 * sends. The preview and stat rows have no place until `update` is called. Each call to `update`
 * swaps in the chosen entity's looping idle preview, resizes the stat and price labels and lays
 * out every widget that depends on that preview or on label widths.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.entity.type.EntityTypeDefinition;
import com.welmevex.definition.impl.interfaces.widgets.tooltip.GameInterfaceTooltipDefinition;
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

public class CreatePlayerUserInterface extends GameInterface {

    /**
     * The "Disabled" arrow art is the resting look and the "Normal" art is the hover look, so the
     * next arrow brightens while the pointer is over it.
     */
    private final Texture previousClassTexture;
    private final Texture nextClassTexture;
    private final Texture previousClassTextureHover;
    private final Texture nextClassTextureHover;

    private final Image background;
    private final Image previousClassButton;
    private final Image nextClassButton;

    private final GameInterfaceButton closeButton;

    private final GameInterfaceLabel entityTypeLabel;
    private final GameInterfaceLabel damageTextLabel;
    private final GameInterfaceLabel speedTextLabel;
    private final GameInterfaceLabel distanceTextLabel;
    private final GameInterfaceLabel criticalTextLabel;

    private final GameInterfaceLabel silverTextLabel;
    private final GameInterfaceLabel vipTextLabel;

    private final GameInterfaceButton silverButton;
    private final GameInterfaceButton vipButton;

    private final GameInterfaceImage silverButtonIcon;
    private final GameInterfaceImage vipButtonIcon;

    private final GameInterfaceImage damageIcon;
    private final GameInterfaceImage speedIcon;
    private final GameInterfaceImage distanceIcon;
    private final GameInterfaceImage criticalIcon;

    /**
     * This is the idle preview actor. It is null until the first `update`, and each later `update`
     * replaces it.
     */
    private AnimatedActor animatedEntity;

    private AnimationDefinition animationDefinition;
    private Animation<TextureRegion> animation;

    /**
     * These are the definitions last passed to `update`, kept for the panel's lifetime.
     */
    private EntityTypeDefinition entityTypeDefinition;
    private EntityDefinition entityDefinition;


    public CreatePlayerUserInterface(int id) {
        super(id);

        // The panel size is fixed. With 768 the panel is centred, so its left edge is at half the
        // font stage width minus 384.
        setSize(768, 768);
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth() / 2F, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight() / 2F);

        final TowerDefenseApplication application = TowerDefenseApplication.getSingleton();
        final DefinitionManager definitionManager = application.getDefinitionManager();

        // `getBlocking` is used, so the constructor waits until each arrow texture is loaded.
        previousClassTexture = definitionManager.getBlocking("sprites/ui/rpg/simple/Buttons/Disabled/Buttons_Button Disabled - Left Arrow.png", Texture.class);
        nextClassTexture = definitionManager.getBlocking("sprites/ui/rpg/simple/Buttons/Disabled/Buttons_Button Disabled - Right Arrow.png", Texture.class);
        previousClassTextureHover = definitionManager.getBlocking("sprites/ui/rpg/simple/Buttons/Normal/Buttons_Button Normal - Left Arrow.png", Texture.class);
        nextClassTextureHover = definitionManager.getBlocking("sprites/ui/rpg/simple/Buttons/Normal/Buttons_Button Normal - Right Arrow.png", Texture.class);

        // The background pixmap is sized to the whole panel, so it matches the 768 by 768 bounds
        // set below.
        background = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true)));
        previousClassButton = new Image(previousClassTexture);
        nextClassButton = new Image(nextClassTexture);

        closeButton = createCloseButton(definitionManager.getOrNull(DefinitionType.BUTTON, 7));

        entityTypeLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 677));
        damageTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 678));
        speedTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 679));
        distanceTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 680));
        criticalTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 681));

        silverTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 682));
        vipTextLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 683));

        silverButton = createButton(definitionManager.getOrNull(DefinitionType.BUTTON, 18));
        vipButton = createButton(definitionManager.getOrNull(DefinitionType.BUTTON, 19));

        silverButtonIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 67));
        vipButtonIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 68));

        damageIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 69));
        speedIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 70));
        distanceIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 71));
        criticalIcon = createImage(definitionManager.getOrNull(DefinitionType.INTERFACE_IMAGE, 72));

        // The list order pairs each stat icon with its tooltip. For example, damage at index 0
        // gets tooltip 19 and label 673, and critical at index 3 gets tooltip 22 and label 676.
        final List<GameInterfaceImage> images = Arrays.asList(damageIcon, speedIcon, distanceIcon, criticalIcon);

        IntStream.range(0, images.size()).forEach(index -> {

            final GameInterfaceTooltip tooltip = new GameInterfaceTooltip(((GameInterfaceTooltipDefinition) (definitionManager.getOrNull(DefinitionType.TOOLTIP, index + 19))),
                    definitionManager.getOrNull(DefinitionType.LABEL, index + 673));

            GameInterfaceImage image = images.get(index);

            // The tooltip's listener goes on the icon's actor, so hovering the icon shows it, and
            // the tooltip widget is also made a child of the icon.
            image.getActor().addListener(tooltip.getActor().getTooltip());
            image.addChild(tooltip);
        });

        background.setBounds(0, 0, getWidth(), getHeight());
        // The arrows are one eighth of the panel, 96 by 96, with their bottom at mid-height. The
        // next arrow's x is 768 minus 96, which is 672, so it sits against the right edge.
        previousClassButton.setBounds(0, getHeight() / 2F, getWidth() / 8F, getHeight() / 8F);
        nextClassButton.setBounds(getWidth() - getWidth() / 8F, getHeight() / 2F, getWidth() / 8F, getHeight() / 8F);

        // The two buy buttons mirror each other around the centre. Silver's x is 384 minus 256
        // minus 32, which is 96, with width 256, height 128 and y 32. VIP starts at 384 plus 32,
        // which is 416, so a 64-pixel gap separates them.
        silverButton.getActor().setBounds(getWidth() / 2F - getWidth() / 3F - getWidth() / 24F, getHeight() / 24F, getWidth() / 3, getHeight() / 6F);
        vipButton.getActor().setBounds(getWidth() / 2F + getWidth() / 24F, silverButton.getActor().getY(), silverButton.getActor().getWidth(), silverButton.getActor().getHeight());

        closeButton.getActor().setSize(96, 96);
        // The close button sits 1.7 units in from the top-right corner, measured from its own
        // bottom-left, so part of it can extend past the panel edge depending on the unit size.
        closeButton.getActor().setPosition(getWidth() - GdxUtils.unitToFontStage(1.7F), getHeight() - GdxUtils.unitToFontStage(1.7F));
        // The class-name label is placed by a relative listener at the horizontal centre, one unit
        // below the top, rather than by fixed bounds, so it stays centred when its text changes.
        entityTypeLabel.replaceListener(new GameInterfaceUpdateTextListener().setRelativeTo(getWidth() / 2F, getHeight() - GdxUtils.unitToFontStage(1)));

        // Order of adding sets draw order, and the background goes first so everything else draws
        // over it.
        addActor(background);
        addActor(closeButton.getActor());
        addActor(previousClassButton);
        addActor(nextClassButton);

        addWidgetAndActor(damageIcon);
        addWidgetAndActor(speedIcon);
        addWidgetAndActor(distanceIcon);
        addWidgetAndActor(criticalIcon);
        addWidgetAndActor(silverButton);
        addWidgetAndActor(vipButton);
        addWidgetAndActor(silverButtonIcon);
        addWidgetAndActor(vipButtonIcon);
        addWidgetAndActor(entityTypeLabel);
        addWidgetAndActor(damageTextLabel);
        addWidgetAndActor(speedTextLabel);
        addWidgetAndActor(distanceTextLabel);
        addWidgetAndActor(silverTextLabel);
        addWidgetAndActor(vipTextLabel);
        addWidgetAndActor(criticalTextLabel);

        nextClassButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The send is handed to the game engine via `submitOnGameEngine` instead of
                // running on the UI input thread. In the packet, true means the next class and
                // false means the previous one.
                application.submitOnGameEngine(() -> application.getPacketSender().sendCreatePlayerInterfaceChange(true));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Entering the arrow shows its hover texture.
                nextClassButton.setDrawable(new SpriteDrawable(new Sprite(nextClassTextureHover)));
                super.enter(event, x, y, pointer, fromActor);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                nextClassButton.setDrawable(new SpriteDrawable(new Sprite(nextClassTexture)));
                super.exit(event, x, y, pointer, toActor);
            }
        });

        previousClassButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                application.submitOnGameEngine(() -> application.getPacketSender().sendCreatePlayerInterfaceChange(false));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        silverButton.getActor().addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // In the purchase packet, true selects the silver purchase and false selects the
                // VIP purchase.
                application.submitOnGameEngine(() -> application.getPacketSender().sendCreatePlayerPurchase(true));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        vipButton.getActor().addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                application.submitOnGameEngine(() -> application.getPacketSender().sendCreatePlayerPurchase(false));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // This copy must run after the purchase listener is added above, otherwise clicks on the
        // VIP icon or label would not send the purchase. It shares the same listener instances,
        // including any the button already had, and does not clone them.
        vipButton.getActor().getListeners().forEach(listener -> {
            vipButtonIcon.getActor().addListener(listener);
            vipTextLabel.getActor().addListener(listener);
        });

        silverButton.getActor().getListeners().forEach(listener -> {
            silverTextLabel.getActor().addListener(listener);
            silverButtonIcon.getActor().addListener(listener);
        });
    }

    @Override
    public GameInterface copy() {
        // A copy is a fresh panel with the same id. It rebuilds everything from definitions and
        // carries over no state from `update`, so the copy has no preview until its own `update`.
        return new CreatePlayerUserInterface(getId());
    }

    /**
     * The entity definition is used right away, so a null `entityDefinition` throws
     * NullPointerException before any layout changes.
     */
    public void update(EntityTypeDefinition entityTypeDefinition, EntityDefinition entityDefinition) {
        this.entityTypeDefinition = entityTypeDefinition;
        this.entityDefinition = entityDefinition;

        animationDefinition = this.entityDefinition.getAnimationDefinitions().get(AnimationType.IDLE);
        animation = GdxUtils.cloneAnimation(animationDefinition);

        // The `animation` field keeps its own clone set to loop. The preview actor below is built
        // from a separate clone.
        animation.setPlayMode(Animation.PlayMode.LOOP);

        // The old preview is detached before the new one is added, so repeated updates leave only
        // one preview on the panel.
        if (animatedEntity != null) {
            animatedEntity.remove();
            removeActor(animatedEntity);
            Actions.removeActor(animatedEntity);
        }

        animatedEntity = new AnimatedActor(GdxUtils.cloneAnimation(animationDefinition));
        // The preview is a 3-unit square centred horizontally, with its top edge 2 units below the
        // panel top. The stat column below is placed relative to its y.
        animatedEntity.setBounds((getWidth() / 2f) - GdxUtils.unitToFontStage(3) / 2f, getHeight() - GdxUtils.unitToFontStage(2) - GdxUtils.unitToFontStage(3), GdxUtils.unitToFontStage(3), GdxUtils.unitToFontStage(3));

        addActor(animatedEntity);

        // Label text may have changed, so each label's layout is invalidated and sized to its
        // preferred size. The centring maths below reads these widths and heights, so this step
        // must come first.
        Stream.of(damageTextLabel, speedTextLabel, distanceTextLabel, silverTextLabel, vipTextLabel, criticalTextLabel)
            .forEach(label -> {
                label.getActor().invalidateHierarchy();
                label.getActor().setSize(label.getActor().getPrefWidth(), label.getActor().getPrefHeight());
            });

        // Set position for each elements after creating the root elements
        damageIcon.getActor().setBounds((getWidth() / 2F) - ((getWidth() / 10F) + damageTextLabel.getActor().getWidth()) / 2F, animatedEntity.getY() - (getWidth() / 10F), getWidth() / 10F, getHeight() / 10F);
        // Each stat row is 768 / 12 = 64 pixels below the one above and shares the damage icon's
        // x. Icons are 76.8 tall, so neighbouring rows overlap by 12.8 pixels.
        speedIcon.getActor().setBounds(damageIcon.getActor().getX(), damageIcon.getActor().getY() - (getHeight() / 12F), getWidth() / 10F, getHeight() / 10F);
        distanceIcon.getActor().setBounds(speedIcon.getActor().getX(), speedIcon.getActor().getY() - (getHeight() / 12F), getWidth() / 10F, getHeight() / 10F);
        criticalIcon.getActor().setBounds(distanceIcon.getActor().getX(), distanceIcon.getActor().getY() - (getHeight() / 12F), getWidth() / 10F, getHeight() / 10F);

        // The silver icon is inset 16 right and 32 up from the button's corner, which puts it at
        // (112, 64) with size 64. The VIP icon copies that size and inset on its own button.
        silverButtonIcon.getActor().setBounds(silverButton.getActor().getX() + 16, silverButton.getActor().getY() + 32, 64, 64);
        vipButtonIcon.getActor().setBounds(vipButton.getActor().getX() + 16, vipButton.getActor().getY() + 32, silverButtonIcon.getActor().getWidth(), silverButtonIcon.getActor().getHeight());

        // Each stat label starts at its icon's right edge and is raised by half its own height
        // within the row.
        damageTextLabel.getActor().setPosition(damageIcon.getActor().getX() + damageIcon.getActor().getWidth(), damageIcon.getActor().getY() + damageTextLabel.getActor().getHeight() / 2);
        speedTextLabel.getActor().setPosition(speedIcon.getActor().getX() + speedIcon.getActor().getWidth(), speedIcon.getActor().getY() + speedTextLabel.getActor().getHeight() / 2);
        distanceTextLabel.getActor().setPosition(distanceIcon.getActor().getX() + distanceIcon.getActor().getWidth(), distanceIcon.getActor().getY() + distanceTextLabel.getActor().getHeight() / 2);
        criticalTextLabel.getActor().setPosition(criticalIcon.getActor().getX() + criticalIcon.getActor().getWidth(), criticalIcon.getActor().getY() + criticalTextLabel.getActor().getHeight() / 2);

        // Both price labels are centred horizontally on their button. Silver is centred vertically
        // on its icon's middle (64 + 32 = 96), and VIP on its button's middle (32 + 64 = 96), so
        // the two lines match at this panel size.
        silverTextLabel.getActor().setPosition((silverButton.getActor().getX() + silverButton.getActor().getWidth() / 2F) - silverTextLabel.getActor().getWidth() / 2F, (silverButtonIcon.getActor().getY() + silverButtonIcon.getActor().getHeight() / 2F) - silverTextLabel.getActor().getHeight() / 2F);
        vipTextLabel.getActor().setPosition((vipButton.getActor().getX() + vipButton.getActor().getWidth() / 2F) - vipTextLabel.getActor().getWidth() / 2F, (vipButton.getActor().getY() + vipButton.getActor().getHeight() / 2F) - vipTextLabel.getActor().getHeight() / 2F);
    }
}
