/*
 * Starts the game once for the whole class and checks the login screen: the stage shown, the login
 * level and its path, the fade-in, input passing through a goblin to the form, texture atlas
 * loading, and the release of textures no longer drawn. Anything that touches scene or GL state
 * runs through onRenderThread. Tests share one application, so a test that rebuilds the login
 * level leaves the new level for the tests after it.
 */
package com.welmevex;

import static com.welmevex.HeadlessGame.onRenderThread;
import static com.welmevex.HeadlessGame.texture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.entity.EntityDefinition;
import com.welmevex.definition.impl.sequential.impl.TextureAtlasDefinitionSequentialDefinitionLoader;
import com.welmevex.entity.AnimationType;
import com.welmevex.entity.npc.Npc;
import com.welmevex.entity.tooltip.EntityTooltip;
import com.welmevex.level.login.LoginLevel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the whole application and checks its first screen.
 */
class TowerDefenseApplicationTest {

    /**
     * Shared by every test and created once, in start.
     */
    private static TowerDefenseApplication application;

    @BeforeAll
    static void start() {
        application = HeadlessGame.start();
    }

    @Test
    void showsTheLoginFormOverTheLoginLevelOnceTheAssetsHaveLoaded() {
        // The first stage after loading is USER_INFO.
        assertEquals(StageType.USER_INFO, application.getStageType());
        // getStage is read on the render thread, where the group is changed.
        assertSame(application.getFontStage(), onRenderThread(() -> application.getAccountManagementGroup().getStage()));
        final LoginLevel level = application.getAccountManagementGroup().getLevel();
        // The login level holds exactly one object.
        assertEquals(1, level.getObjects().size());
        // A count above 1 means a path of several nodes was found across the map.
        assertTrue(level.getGraphPath().getCount() > 1);
    }

    @Test
    void findsThePathAgainWhenTheLoginLevelIsRebuilt() {
        final LoginLevel level = onRenderThread(() -> {
            // createLevel builds textures, so it has to run on the render thread.
            application.getAccountManagementGroup().createLevel(new StretchViewport(32, 20), new SpriteBatch());
            return application.getAccountManagementGroup().getLevel();
        });
        assertTrue(level.getGraphPath().getCount() > 1);
    }

    @Test
    void theLoginMapFadesInOverSeveralFrames() throws InterruptedException {
        final LoginLevel level = onRenderThread(() -> {
            application.getAccountManagementGroup().createLevel(new StretchViewport(32, 20), new SpriteBatch());
            return application.getAccountManagementGroup().getLevel();
        });
        // After half a second the first map layer must still be below full opacity, so the fade
        // has to last longer than 500 milliseconds.
        Thread.sleep(500);
        assertTrue(onRenderThread(() -> level.getMap().getLayers().get(0).getOpacity()) < 1);
    }

    @Test
    void aClickOnALoginFieldReachesItWhenAGoblinWalksBehindIt() {
        // firstField skips hidden groups, so this finds a field in the visible login form.
        final TextField field = onRenderThread(() -> firstField(application.getAccountManagementGroup()));
        final Actor hit = onRenderThread(() -> {
            final Npc goblin = goblin();
            final Vector2 centre = field.localToStageCoordinates(new Vector2(field.getWidth() / 2, field.getHeight() / 2));
            // The field centre is divided by 64 and moved back by one, and the goblin's damage
            // actor is drawn with a null batch before the hit test at the centre is run.
            goblin.setPosition(centre.x / 64 - 1, centre.y / 64 - 1);
            goblin.getDamageActor().draw(null, 1);
            return application.getFontStage().hit(centre.x, centre.y, true);
        });
        // The hit test must return the field itself and not an actor of the goblin.
        assertSame(field, hit);
    }

    @Test
    void theSequentialLoaderDecodesTheTextureAtlasesThatTheManagerHolds() {
        final TextureAtlasDefinitionSequentialDefinitionLoader loader = new TextureAtlasDefinitionSequentialDefinitionLoader(
                TimeUnit.SECONDS, 10, List.of());
        onRenderThread(() -> {
            // update is called on the render thread until the loader reports it has finished.
            while (!loader.isFinished()) {
                loader.update(application.getDefinitionManager());
            }
            return null;
        });
        assertTrue(loader.completed() > 0);
    }

    @Test
    void disposingAGoblinLeavesTheOthersTheirIdleAnimation() {
        final EntityDefinition definition = onRenderThread(() -> {
            // One goblin is disposed, and then the shared definition for entity 4 is read again.
            goblin().dispose();
            return (EntityDefinition) application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, 4);
        });
        // The idle animation belongs to the shared definition, so disposing one goblin must not
        // take it away from the others.
        assertNotNull(definition.getAnimationDefinitions().get(AnimationType.IDLE).getAnimation());
    }

    @Test
    void releasesTheTexturesThatAGoblinItsTooltipAndTheLoginLevelNoLongerDraw() {
        final List<Texture> released = onRenderThread(() -> {
            final Npc goblin = goblin();
            // Read before dispose, while the goblin's range ring still holds it.
            final Texture ring = texture(goblin.getDistanceActor());
            goblin.dispose();
            final EntityTooltip tooltip = new EntityTooltip("goblin", 100, 50, 1);
            final Texture background = texture(tooltip);
            // Resizing the tooltip replaces its background, and the test expects the old
            // background to be released.
            tooltip.setSize(200, 60);
            final Texture tiles = application.getAccountManagementGroup().getLevel().getMap().getTileSets().getTileSet(0)
                    .iterator().next().getTextureRegion().getTexture();
            // Rebuilding the login level disposes the old one, and with it the old tile textures.
            application.getAccountManagementGroup().createLevel(new StretchViewport(32, 20), new SpriteBatch());
            return List.of(ring, background, tiles);
        });
        // libGDX sets a texture's handle to 0 when the texture is deleted. The mocked GL hands out
        // handles from 1 upward, so 0 can only mean released.
        released.forEach(texture -> assertEquals(0, texture.getTextureObjectHandle()));
    }

    private static Npc goblin() {
        // A goblin is made from entity definition 4 at the login level map's start, with the
        // values 2F and 2F.
        return new Npc((EntityDefinition) application.getDefinitionManager().getOrNull(DefinitionType.ENTITY, 4),
                "goblin", application.getAccountManagementGroup().getLevel().getLevelMap().getStart(), 2F, 2F);
    }

    /**
     * A depth-first search that returns the first TextField it finds. It descends only into
     * visible groups, though the field itself is not checked for visibility, and it returns null
     * if none is found.
     */
    private static TextField firstField(Group group) {
        for (Actor child : group.getChildren()) {
            if (child instanceof TextField) {
                return (TextField) child;
            }
            final TextField field = child instanceof Group && child.isVisible() ? firstField((Group) child) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }
}
