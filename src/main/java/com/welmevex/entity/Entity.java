/*
 * A scene2d image actor for one game entity, drawing its current animation frame onto the batch
 * itself. The constructor copies the definition's combat attributes, starts the IDLE animation and
 * creates helper actors for damage numbers, distance display and a hidden health bar. Input
 * listeners track hovering and forward clicks to the game engine, which sends a packet unless a
 * non-multi interface is open. Each draw picks a key frame from the elapsed time, flips it to the
 * facing direction, places the helpers and then advances the time. act returns to IDLE once a
 * one-shot animation ends, and movement runs as an EntityMovementAction attached to the actor.
 */
package com.welmevex.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.animation.AnimationDefinition;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.entity.movement.Direction;
import com.welmevex.entity.movement.EntityMovementAction;
import com.welmevex.entity.movement.Movement;
import com.welmevex.entity.tooltip.EntityTooltip;
import com.welmevex.level.Level;
import com.welmevex.libgdx.GdxUtils;

public abstract class Entity extends Image implements Disposable {

    /**
     * Used as the duration in seconds of every moveTo, whatever the distance.
     */
    public static final float MOVEMENT_SPEED = 0.5f;
    public static final float IDLE_SPEED = 0.5f;

    protected Direction direction = Direction.EAST;
    protected TextureRegion currentTexture;
    protected TextureRegion hoveredTexture;
    protected Animation<TextureRegion> currentAnimation;
    protected AnimationDefinition currentAnimationDefinition;
    /**
     * Seconds into the current animation: reset to 0 by animate and advanced at the end of draw
     * rather than in act.
     */
    protected float currentAnimationFrame;

    /**
     * Added to the actor position only when the texture is drawn; the bounds used for input stay
     * where they are.
     */
    protected float xDrawOffset = 0;
    protected float yDrawOffset = 0;
    protected boolean hoverEnabled = true;

    protected final EntityDefinition definition;
    protected final Location defaultLocation;
    /**
     * Set from definition.getCombatAttributes().copy(); damage and updateHealth write to this
     * object.
     */
    protected final CombatAttributes combatAttributes;
    protected EntityTooltip tooltip;

    private EntityDamageActor damageActor;
    private EntityDistanceActor distanceActor;
    protected final String uuid;
    /**
     * Starts as defaultLocation; moveTo(Location) and face compare against it.
     */
    protected Location location;
    protected boolean hovering;
    private EntityHealthBarActor healthBar;

    /**
     * The latest movement action; isWalking checks whether it is still attached.
     */
    private EntityMovementAction movementAction;

    public Entity(EntityDefinition definition, String uuid, Location defaultLocation, float width, float height) {
        this.definition = definition;
        this.defaultLocation = defaultLocation;
        this.combatAttributes = definition.getCombatAttributes().copy();
        this.damageActor = new EntityDamageActor(this);
        this.distanceActor = new EntityDistanceActor(this);
        this.uuid = uuid;
        this.location = defaultLocation;

        // Width and height also size the health bar, to half the width and a sixth of the height.
        setBounds(defaultLocation.getX(), defaultLocation.getY(), width, height);
        // The definition must provide an IDLE animation, because animate dereferences it right
        // away.
        animate(definition.getAnimationDefinitions().get(AnimationType.IDLE));
        healthBar = new EntityHealthBarActor(
                TowerDefenseApplication.getSingleton()
                        .getDefinitionManager()
                        .getBlocking("sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Life.png", Texture.class)
                ,this,
                width / 2.0f, height / 6.0f
        );
        // Filled once from the starting attributes, then hidden; draw shows it only while it is
        // visible.
        healthBar.update();
        healthBar.setVisible(false);

        addListener(new InputListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The interface check and the packet, which carries the definition id and type and
                // the current actor position, run inside submitOnGameEngine and not in the input
                // listener.
                TowerDefenseApplication.getSingleton().submitOnGameEngine(() -> {
                    if (!TowerDefenseApplication.getSingleton().getGameInterfaces().anyNonMultiOpen()) {
                        TowerDefenseApplication.getSingleton().getPacketSender().sendClickEntity(
                                definition.id(),
                                definition.getEntityType(),
                                getX(),
                                getY()
                        );
                    }
                });
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d delivers the matching touchUp to
                // this listener.
                return true;
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                // hovering drives the half-transparent effect in draw; the distance actor is shown
                // only while the pointer is inside.
                hovering = true;
                if (distanceActor != null) {
                    distanceActor.setVisible(true);
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                super.exit(event, x, y, pointer, toActor);
                hovering = false;
                if (distanceActor != null) {
                    distanceActor.setVisible(false);
                }
            }
        });
    }

    public void animate(AnimationDefinition definition) {
        // Set the current animation definition
        this.currentAnimationDefinition = definition;

        // Clone the animation so we can set the play mode without affecting
        // the shared definition
        this.currentAnimation = GdxUtils.cloneAnimation(definition);
        // Frame 0 is taken at once so currentTexture is valid before the first draw;
        // hoveredTexture shares it and in draw only serves as a non-null check for hovering.
        this.currentTexture = currentAnimation.getKeyFrame(0.0f);
        hoveredTexture = currentTexture;
        this.currentAnimationFrame = 0.0f;

        // Idle and Walk animations loop; all other animations play once
        // and fall back to idle when finished.
        if (definition.getType() == AnimationType.IDLE || definition.getType() == AnimationType.WALK) {
            currentAnimation.setPlayMode(Animation.PlayMode.LOOP);
        }
    }

    /**
     * Sets absolute values, unlike damage, which subtracts; the bar then redraws from them.
     */
    public void updateHealth(int absoluteHealth, int absoluteMaximumHealth) {
        combatAttributes.setHealth(absoluteHealth);
        combatAttributes.setMaximumHealth(absoluteMaximumHealth);
        if (healthBar != null) {
            healthBar.update();
        }
    }

    /**
     * Does nothing once health is 0 or below. Damage is capped at the remaining health: health 5
     * and n 8 give n 5 and health 0, and the damage actor shows 5.
     */
    public void damage(int n) {
        if (combatAttributes.getHealth() <= 0) return;

        if ((combatAttributes.getHealth() - n) < 0) {
            n = combatAttributes.getHealth();
        }

        // A zero or negative n leaves health equal or higher and shows the miss image in the
        // damage actor.
        combatAttributes.setHealth(combatAttributes.getHealth() - n);

        if (damageActor != null) {
            damageActor.damage(n);
        }

        if (healthBar != null) {
            healthBar.update();
        }
    }

    @Override
    public void dispose() {
        currentTexture = null;
        hoveredTexture = null;
        currentAnimation = null;
        // The animation definitions are shared with every entity of the definition: only this
        // entity's own reference and textures are released.
        currentAnimationDefinition = null;
        distanceActor.dispose();
    }

    @Override
    public void act(float delta) {
        // super.act runs attached actions, including movement, before the animation check.
        super.act(delta);

        if (currentAnimation != null && currentAnimationDefinition != null) {
            // Fall back to the idle animation once a non-looping animation has finished
            if (currentAnimation.isAnimationFinished(currentAnimationFrame) && currentAnimation.getPlayMode() != Animation.PlayMode.LOOP) {
                animate(definition.getAnimationDefinitions().get(AnimationType.IDLE));
            }
        }
    }

    /**
     * Draws the frame for the elapsed time, then the damage and health overlays, and advances the
     * time last, so the first draw after animate shows frame 0.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        final Color previousColor = batch.getColor();

        if (currentAnimation != null) {
            currentTexture = currentAnimation.getKeyFrame(currentAnimationFrame);

            // Flip the frame so that it faces the current direction
            if (currentTexture != null) {
                // flip toggles the region, so it is called only when its flip state disagrees with
                // the direction; directions other than WEST and EAST leave the frame as it is.
                if (direction == Direction.WEST && !currentTexture.isFlipX()) {
                    currentTexture.flip(true, false);
                } else if (direction == Direction.EAST && currentTexture.isFlipX()) {
                    currentTexture.flip(true, false);
                }
            }

        }

        if (currentTexture != null) {
            // Hovering
            boolean hovered = hoveredTexture != null && hoverEnabled && hovering
                    && !TowerDefenseApplication.getSingleton().getGameInterfaces().anyNonMultiOpen();
            if (hovered) {
                // Hover shows as 50% alpha on the actor's own colour, and only while no non-multi
                // interface is open.
                getColor().a = 0.5f;
            } else {
                getColor().a = 1.0f;
            }

            // Actual Rendering
            batch.draw(currentTexture, getX() + xDrawOffset, getY() + yDrawOffset, getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            // Hovering
            if (hovered) {
                batch.setColor(previousColor);
            }
        }

        // Anchored at the bottom centre; the damage actor's own draw then recomputes its position
        // in font-stage units.
        damageActor.setPosition(getX() + (getWidth() / 2.0f), getY());

        if (healthBar != null) {
            // Centred horizontally, top edge aligned with the entity's top: x 10, width 4 and bar
            // width 2 give bar x 11.
            healthBar.setPosition(getX() + (getWidth() / 2.0f) - (healthBar.getWidth() / 2.0f), getY() + getHeight() - healthBar.getHeight());
        }

        damageActor.draw(batch, parentAlpha);

        if (healthBar != null && healthBar.isVisible()) {
            healthBar.draw(batch, parentAlpha);
        }

        // Advances by the global frame delta, not by a delta passed to act.
        currentAnimationFrame += Gdx.graphics.getDeltaTime();
    }

    public void moveTo(Location destination) {
        // Faces EAST only when the destination x exceeds the stored location's x; equal x faces
        // WEST.
        moveTo(destination.getX() > location.getX() ? Direction.EAST : Direction.WEST, destination);
    }

    public void moveTo(Direction direction, Location destination) {
        // Starts from the actor's current position, not the stored location.
        moveTo(direction, new Location(getX(), getY()), destination);
    }

    public void moveTo(Movement movement) {
        moveTo(movement.getDirection(), movement.getStart(), movement.getDestination());
    }

    public void moveTo(Direction direction, Location start, Location destination) {
        // Negative coordinates throw; zero is accepted.
        if (destination.getX() < 0.0f || destination.getY() < 0.0f) {
            throw new IllegalArgumentException("Unacceptable argument; " + destination);
        }
        this.direction = direction;

        Interpolation interpolation = Interpolation.linear;
        Actions.sequence(
                Actions.moveTo(
                        destination.getX(),
                        destination.getY(),
                        MOVEMENT_SPEED,
                        interpolation
                ),
                Actions.run(() -> animate(definition.getAnimationDefinitions().get(AnimationType.IDLE)))
        );
        // Each call adds a new action and points movementAction at it; isWalking follows only this
        // newest one.
        movementAction = new EntityMovementAction(
                this,
                destination.getX(),
                destination.getY(),
                MOVEMENT_SPEED,
                interpolation
        );
        addAction(movementAction);
    }

    public boolean isWalking() {
        // scene2d removes an action once it completes, so this turns false when the latest move
        // ends.
        return movementAction != null && getActions().contains(movementAction, true);
    }

    public EntityMovementAction getMovementAction() {
        return movementAction;
    }

    public void face(Location location) {
        // Equal x faces EAST.
        if (location.getX() < this.location.getX()) {
            direction = Direction.WEST;
        } else {
            direction = Direction.EAST;
        }
    }

    @Override
    public void moveBy(float amountX, float amountY) {
        // DO NOT ALLOW YOU TO SET MY POSITION.
        // YOU SHOULD NOT BE CALLING THIS.
        throw new UnsupportedOperationException();
    }

    public void setTooltip(String title, float width, float height) {
        // Removes the earlier tooltip's listener so only one stays attached.
        if (tooltip != null) {
            removeListener(tooltip.getTooltip());
        }
        tooltip = new EntityTooltip(title, width, height, 1.0f);
        addListener(tooltip.getTooltip());
    }

    /**
     * Sets the offset applied to the texture position when drawing.
     *
     * @param xOffset horizontal draw offset
     * @param yOffset vertical draw offset
     */
    public void setDrawOffset(float xOffset, float yOffset) {
        this.xDrawOffset = xOffset;
        this.yDrawOffset = yOffset;
    }

    public AnimationDefinition getCurrentAnimationDefinition() {
        return currentAnimationDefinition;
    }

    public boolean isHoverEnabled() {
        return hoverEnabled;
    }

    public void setHoverEnabled(boolean hoverEnabled) {
        this.hoverEnabled = hoverEnabled;
    }

    public EntityHealthBarActor getHealthBarActor() {
        return healthBar;
    }

    public float getxDrawOffset() {
        return xDrawOffset;
    }

    public float getyDrawOffset() {
        return yDrawOffset;
    }

    public EntityDefinition getDefinition() {
        return definition;
    }

    public CombatAttributes getCombatAttributes() {
        return combatAttributes;
    }

    public Location getLocation() {
        return location;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public String getUuid() {
        return uuid;
    }

    public EntityDamageActor getDamageActor() {
        return damageActor;
    }

    public boolean isHovering() {
        return hovering;
    }

    public EntityDistanceActor getDistanceActor() {
        return distanceActor;
    }

    public Location nextStep(Location target) {
        return null;
    }

    public void process(int cycleCount, Level level) {

    }

}
