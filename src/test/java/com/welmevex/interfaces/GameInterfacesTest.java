/*
 * Opens the game's interfaces and drives their widgets by adding packets straight to the
 * application's incoming queue, as the network would. The render thread handles them later, so
 * each test waits with await or reads through onRenderThread instead of asserting right away. All
 * tests share one application, so an interface opened or changed in one test stays that way for
 * the others.
 */
package com.welmevex.interfaces;

import static com.welmevex.HeadlessGame.await;
import static com.welmevex.HeadlessGame.onRenderThread;
import static com.welmevex.HeadlessGame.texture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.welmevex.HeadlessGame;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.definition.impl.packet.PacketLengthDefinitionSet;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.libgdx.OptionActor;
import com.welmevex.libgdx.TextActor;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Opens the game's interfaces and updates their widgets with the server's packets.
 */
class GameInterfacesTest {

    /**
     * Started once, in start, and shared by every test.
     */
    private static TowerDefenseApplication application;

    @BeforeAll
    static void start() {
        application = HeadlessGame.start();
    }

    @Test
    void everyInterfaceOpensFromTheShippedDefinitions() {
        for (GameInterfaceDefinitionSet set : GameInterfaceDefinitionSet.values()) {
            // Packet 8 carries an interface id as a short followed by the byte 1, and one is sent
            // for each shipped interface definition.
            receive(8, Unpooled.buffer().writeShort(set.getDefinition().id()).writeByte(1));
        }
        // Passes only once every one of those interfaces is on a stage.
        await(() -> Stream.of(GameInterfaceDefinitionSet.values())
                .allMatch(set -> application.getGameInterfaces().get(set.getDefinition().id()).getStage() != null));
    }

    @Test
    void widgetPacketsChangeWhatAnOpenInterfaceShows() {
        receive(8, Unpooled.buffer().writeShort(15).writeByte(1));
        // Packet 21 carries a label id as a short followed by the UTF-8 text; here label 689 gets
        // "42".
        final ByteBuf text = Unpooled.buffer().writeShort(689);
        ByteBufUtils.writeUTF8String(text, "42");
        receive(21, text);
        receive(23, menu("Pick", "one", "two", "three"));
        // The test waits until the menu holds five children, which it takes as the three-row menu
        // being built.
        await(() -> ((OptionActor) application.getGameInterfaces().get(15).getWidget(GameInterfaceWidgetType.OPTION_MENU, 13)
                .getActor()).getChildren().size == 5);
        // This texture is read before the menu is rebuilt, so its release can be checked
        // afterwards.
        final Texture panel = onRenderThread(() -> texture((OptionActor) application.getGameInterfaces().get(15)
                .getWidget(GameInterfaceWidgetType.OPTION_MENU, 13).getActor()));
        receive(23, menu("Pick", "only"));
        // Packet 24 carries menu 13 as a byte followed by the byte 1.
        receive(24, Unpooled.buffer().writeByte(13).writeByte(1));
        // Packet 40 carries interface 15 followed by 100 and 50 as shorts. The test takes the
        // interface's x reaching 100 as the point where the earlier packets have been handled too.
        receive(40, Unpooled.buffer().writeShort(15).writeShort(100).writeShort(50));

        await(() -> application.getGameInterfaces().get(15).getX() == 100);
        final GameInterface dragon = application.getGameInterfaces().get(15);
        assertEquals("42", ((Label) dragon.getWidget(GameInterfaceWidgetType.LABEL, 689).getActor()).getText().toString());
        final OptionActor menu = (OptionActor) dragon.getWidget(GameInterfaceWidgetType.OPTION_MENU, 13).getActor();
        assertEquals(List.of("only"), rows(menu));
        // Rebuilding the menu with one row must release the old panel texture, which leaves its
        // handle at 0.
        assertEquals(0, panel.getTextureObjectHandle());

        // Packet 32 carries an interface id as a byte, a widget id as a short, the widget type id
        // and a boolean. Here false hides the menu.
        receive(32, Unpooled.buffer().writeByte(15).writeShort(13).writeByte(GameInterfaceWidgetType.OPTION_MENU.getId()).writeBoolean(false));
        await(() -> !menu.isVisible());
        assertFalse(menu.isVisible());
    }

    @Test
    void theCountdownShowsTheServersText() {
        receive(8, Unpooled.buffer().writeShort(22).writeByte(1));
        final ByteBuf text = Unpooled.buffer().writeShort(752);
        ByteBufUtils.writeUTF8String(text, "3");
        receive(21, text);
        await(() -> "3".equals(((Label) application.getGameInterfaces().get(22)
                .getWidget(GameInterfaceWidgetType.LABEL, 752).getActor()).getText().toString()));
    }

    @Test
    void theAchievementsTopRowShowsWhenTheirListIsScrolledToTheTop() {
        // Finds the first scroll pane in interface 14, the achievements list.
        final ScrollPane pane = onRenderThread(() -> (ScrollPane) StreamSupport.stream(application.getGameInterfaces().get(14)
                .getChildren().spliterator(), false).filter(ScrollPane.class::isInstance).findFirst().orElseThrow());
        final Group rows = (Group) pane.getActor();
        final float top = onRenderThread(() -> StreamSupport.stream(rows.getChildren().spliterator(), false)
                .filter(Label.class::isInstance).map(Actor::getTop).max(Float::compare).orElseThrow());
        // The highest label has to fall within one pane height of the top of the rows group. For
        // example, rows 1000 high with the highest label top at 980 leave a gap of 20, which must
        // be below the pane's height.
        assertTrue(rows.getHeight() - top < pane.getHeight());
    }

    @Test
    void theNextClassArrowShowsItsHoverTextureUnderThePointer() {
        // Takes the rightmost Image in interface 0 whose first listener is a ClickListener.
        final Image arrow = onRenderThread(() -> (Image) StreamSupport.stream(application.getGameInterfaces().get(0)
                .getChildren().spliterator(), false)
                .filter(actor -> actor instanceof Image && actor.getListeners().size > 0 && actor.getListeners().first() instanceof ClickListener)
                .max(Comparator.comparing(Actor::getX)).orElseThrow());
        onRenderThread(() -> {
            final InputEvent enter = new InputEvent();
            enter.setType(InputEvent.Type.enter);
            // In libGDX, pointer -1 is the mouse with no button down, so this enter event is a
            // hover and not a touch.
            enter.setPointer(-1);
            return arrow.fire(enter);
        });
        // Compared by identity with the texture the definition manager holds for that path.
        assertSame(onRenderThread(() -> application.getDefinitionManager().getBlocking(
                "sprites/ui/rpg/simple/Buttons/Normal/Buttons_Button Normal - Right Arrow.png", Texture.class)),
                ((SpriteDrawable) arrow.getDrawable()).getSprite().getTexture());
    }

    @Test
    void aTextActorIsOffsetOnlyWhenItsCentringIsTurnedOn() {
        // Made on the render thread because it uses the skin's font.
        final TextActor text = onRenderThread(() -> new TextActor(application.getSkin().getFont("font_roboto_48pt"), "centre"));
        text.setBounds(0, 0, 400, 100);
        text.setCenteredX(true);
        final float centred = text.getX();
        // Turning centring on a second time must not move the actor again, so x stays where the
        // first call put it.
        text.setCenteredX(true);
        text.setCenteredY(false);
        assertEquals(centred, text.getX());
        // With vertical centring off, y keeps the 0 it was given.
        assertEquals(0, text.getY());
    }

    /**
     * An option menu update: the menu, its title and its rows.
     */
    private static ByteBuf menu(String title, String... rows) {
        // The layout is the menu id as a byte, the UTF-8 title, a byte with the row count, and
        // then for each row a byte index and its UTF-8 text.
        final ByteBuf payload = Unpooled.buffer().writeByte(13);
        ByteBufUtils.writeUTF8String(payload, title);
        payload.writeByte(rows.length);
        for (int i = 0; i < rows.length; i++) {
            payload.writeByte(i);
            ByteBufUtils.writeUTF8String(payload, rows[i]);
        }
        return payload;
    }

    /**
     * Collects, in child order, the text of the labels held inside the menu's child groups, one
     * list entry for each label.
     */
    private static List<String> rows(OptionActor menu) {
        return onRenderThread(() -> StreamSupport.stream(menu.getChildren().spliterator(), false)
                .filter(Group.class::isInstance)
                .flatMap(row -> StreamSupport.stream(((Group) row).getChildren().spliterator(), false))
                .filter(Label.class::isInstance)
                .map(label -> ((Label) label).getText().toString())
                .collect(Collectors.toList()));
    }

    /**
     * Queues a packet as if the server had sent it.
     */
    private static void receive(int id, ByteBuf payload) {
        // The length type comes from the packet definition for that id, so an id with no
        // definition fails here.
        application.getIncomingPacketQueue().add(new Packet(id,
                PacketLengthDefinitionSet.DEFINITION_TO_ID.get(id).getDefinition().getLengthType(), payload));
    }
}
