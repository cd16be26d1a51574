/*
 * Logs a new account into the world once for the whole class, then each test drives one interface
 * by clicking widget actors, typing into the chat field or queuing packets on the application's
 * incoming queue, and polls with await until the expected interface, text or movement appears. The
 * tests share that one logged-in application, so each relies on the world interfaces opened in the
 * setup. Work on the scene graph goes through onRenderThread, whose lambda must return a value,
 * hence the return null in the setup.
 */
package com.welmevex.interfaces;

import static com.welmevex.HeadlessGame.await;
import static com.welmevex.HeadlessGame.click;
import static com.welmevex.HeadlessGame.onRenderThread;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.welmevex.ServerGameTest;
import com.welmevex.StageType;
import com.welmevex.definition.impl.packet.PacketLengthDefinitionSet;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.entity.object.GameObject;
import com.welmevex.networking.ByteBufUtils;
import com.welmevex.networking.packet.Packet;
import com.welmevex.networking.packet.PacketLengthType;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Uses the world's interfaces against the stand-in server, through the player's clicks.
 */
class WorldInterfacesTest extends ServerGameTest {

    /**
     * Runs once before every test in the class and waits for interface 5 as well as the WORLD
     * stage, since the store test starts by clicking a button on it.
     */
    @BeforeAll
    static void enterTheWorld() {
        onRenderThread(() -> {
            // The chat test expects "shopper", the name given here, back as the prefix of its
            // message.
            application.create("shopper", "secret", "pet", "rex");
            return null;
        });
        await(() -> application.getStageType() == StageType.WORLD && shown(5));
    }

    @Test
    void aStoreItemReachesBillingWhichAnswersUnpaid() {
        // The test expects button 8 of interface 5 to bring up interface 2, which it then uses as
        // the store.
        click(application.getGameInterfaces().get(5).getWidget(GameInterfaceWidgetType.BUTTON, 8).getActor());
        await(() -> shown(2));
        final GameInterface store = application.getGameInterfaces().get(2);
        click(store.getWidget(GameInterfaceWidgetType.SHOP_ITEM, 8).getActor());
        // Both conditions sit in one await, so it keeps polling until label 659 holds the text and
        // option menu 9 is visible at the same time.
        await(() -> "No purchase was made.".equals(text(store, 659))
                && store.getWidget(GameInterfaceWidgetType.OPTION_MENU, 9).getActor().isVisible());
    }

    @Test
    void aChatMessageComesBackWithTheSendersName() {
        final GameInterface chat = application.getGameInterfaces().get(9);
        // Searches every nested actor of the chat interface, not only its direct children;
        // orElseThrow fails the test if it holds no TextField.
        final TextField input = onRenderThread(() -> (TextField) descendants(chat).filter(TextField.class::isInstance)
                .findFirst().orElseThrow());
        onRenderThread(() -> {
            input.setText("hello there");
            // A keyDown ENTER event fired at the field reaches its listeners directly, with no
            // real keyboard involved.
            final InputEvent enter = new InputEvent();
            enter.setType(InputEvent.Type.keyDown);
            enter.setKeyCode(Input.Keys.ENTER);
            input.fire(enter);
            return null;
        });
        // Matches the name from the setup, then ": ", then the text typed, on any Label at any
        // depth of the chat.
        await(() -> descendants(chat).anyMatch(actor -> actor instanceof Label
                && ((Label) actor).getText().toString().equals("shopper: hello there")));
    }

    @Test
    void theTutorialsContinueLabelTurnsItsPage() {
        // Builds packet 8 as the server would send it, taking its length type from the definition
        // set; the payload is a short 21 and a byte 1, three bytes in all, the same shape the
        // codec test decodes for id 8.
        application.getIncomingPacketQueue().add(new Packet(8, PacketLengthDefinitionSet.DEFINITION_TO_ID.get(8)
                .getDefinition().getLengthType(), Unpooled.buffer().writeShort(21).writeByte(1)));
        await(() -> shown(21));
        final GameInterface tutorial = application.getGameInterfaces().get(21);
        click(tutorial.getWidget(GameInterfaceWidgetType.LABEL, 71).getActor());
        await(() -> !text(tutorial, 72).isEmpty());
    }

    @Test
    void aWorldObjectMovesToTheScaledPositionItIsSent() {
        // Stream.of over the array of stage actors streams its elements; the first GameObject
        // found is the one whose uuid is sent below.
        final GameObject object = onRenderThread(() -> (GameObject) Stream.of(application.getWorldStage().getActors().toArray())
                .filter(GameObject.class::isInstance).findFirst().orElseThrow());
        final ByteBuf entities = Unpooled.buffer().writeByte(0).writeByte(1);
        ByteBufUtils.writeUTF8String(entities, object.getUuid());
        // The first float written is 10, and the await below expects an x of 640, so the test
        // relies on a scale of 64 between the two.
        entities.writeZero(3).writeByte(4).writeFloat(10).writeFloat(5).writeZero(7).writeByte(0);
        application.getIncomingPacketQueue().add(new Packet(15, PacketLengthType.VARIABLE, entities));
        // The null check comes first because the object may have no movement action until packet
        // 15 is handled.
        await(() -> object.getMovementAction() != null && object.getMovementAction().getX() == 640);
    }

    /**
     * Walks depth first: each Group yields itself and then its own descendants, and other actors
     * yield only themselves; the group passed in is not included.
     */
    private static Stream<Actor> descendants(Group group) {
        return StreamSupport.stream(group.getChildren().spliterator(), false)
                .flatMap(actor -> actor instanceof Group ? Stream.concat(Stream.of(actor), descendants((Group) actor)) : Stream.of(actor));
    }
}
