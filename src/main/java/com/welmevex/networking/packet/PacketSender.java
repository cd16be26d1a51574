package com.welmevex.networking.packet;

import com.welmevex.StageType;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinition;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.interfaces.widgets.shop_item.GameInterfaceShopItemDefinition;
import com.welmevex.entity.EntityType;
import com.welmevex.entity.Location;
import com.welmevex.networking.packet.controller.dispatcher.PacketDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.AdmobFailedToLoadDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.AdmobRewardDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.BraintreePaymentMethodNonceDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.BraintreeRequestClientTokenDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ChangeLevelStateDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ChatboxNewMessageDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickEntityDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickInterfaceButtonDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickMenuItemDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickPlayerAtLocationDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickShopItemDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.ClickStoreButtonDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.CloseGameInterfaceDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.CreatePlayerInterfaceChangeDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.CreatePlayerPurchaseDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.GoogleInAppPurchaseConsumeDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.GoogleInAppPurchaseDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.LevelExitDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.SelectLevelDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.StageLoadingFinishedDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.StartLevelDispatcher;
import com.welmevex.networking.packet.controller.dispatcher.impl.UpgradePlayerPurchaseDispatcher;
import com.welmevex.store.GoogleInAppPurchase;

import java.util.List;

/**
 * Represents a class that contains methods for sending data to the server.
 */
public class PacketSender {

    /**
     * The {@link TowerDefenseApplication} instance for this specific player.
     */
    private final TowerDefenseApplication application;

    /**
     * Constructs a new {@link PacketSender} instance by the given {@link TowerDefenseApplication}.
     *
     * @param application the {@link TowerDefenseApplication} instance for the player.
     */
    public PacketSender(TowerDefenseApplication application) {
        // Every send method builds a fresh dispatcher and writes it at once. There is no batching,
        // so messages leave in the order the methods are called.
        this.application = application;
    }

    /**
     * Sends to the server the players chosen level ID.
     *
     * @param level the level chosen by the player.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendSelectLevel(int level) {
        // The level is sent as given, with no range check here.
        return instant(new SelectLevelDispatcher(level));
    }

    /**
     * Sends a message to the server that the player is ready to play the level.
     *
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendStartLevel() {
        return instant(new StartLevelDispatcher());
    }

    /**
     * Sends a message to the server that the player has left the level.
     *
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendExitLevel() {
        return instant(new LevelExitDispatcher());
    }

    /**
     * Sends the {@link Location} the player clicked at to the server.
     *
     * @param location the location on the screen the player clicked.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickPlayerAtLocation(Location location) {
        return instant(new ClickPlayerAtLocationDispatcher(location));
    }

    /**
     * Sends a message to the server that the player has decided to change the way they input their movement in each
     * level.
     *
     * @param value the new value input type the player has chosen.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendCreatePlayerInterfaceChange(boolean value) {
        // The meaning of true and false is set by the dispatcher, not here.
        return instant(new CreatePlayerInterfaceChangeDispatcher(value));
    }

    /**
     * Sends a message to the server of which object the player wants to buy to get help with their game play.
     *
     * @param value the value of which shop does the player want to purchase from.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendCreatePlayerPurchase(boolean value) {
        // The flag is passed through unchanged, and the dispatcher decides which shop it selects.
        return instant(new CreatePlayerPurchaseDispatcher(value));
    }

    /**
     * Sends a message to the server that the level should either be paused or not.
     *
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendChangeLevelState() {
        // Takes no argument, so the resulting state is not decided here.
        return instant(new ChangeLevelStateDispatcher());
    }

    /**
     * Sends a message to the server to get the client authorization token for making transactions with Braintree.
     *
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendBraintreeRequestClientToken() {
        // Only sends the request; nothing here waits for or returns the token.
        return instant(new BraintreeRequestClientTokenDispatcher());
    }

    /**
     * Sends a message to the server with the store button to aid in the decisions in interacting with the store via our
     * game.
     *
     * @param buttonId the selected button ID of the clicked store button.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickStoreButton(int buttonId) {
        // The button id is forwarded as given, with no range check here.
        return instant(new ClickStoreButtonDispatcher(buttonId));
    }

    /**
     * Sends the Braintree payment method nonce to the server.
     *
     * @param nonce the payment method nonce.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendBraintreePaymentMethodNonce(String nonce) {
        // The nonce is passed through as given, with no null or empty check here.
        return instant(new BraintreePaymentMethodNonceDispatcher(nonce));
    }

    /**
     * Sends a message to the server that the player has clicked on an entity.
     *
     * @param id   the id of the clicked entity.
     * @param type the type of the clicked entity.
     * @param x    the x-axis that the click was captured from.
     * @param y    the y-axis that the click was captured from.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickEntity(int id, EntityType type, float x, float y) {
        // The coordinates go out as the floats given, with no rounding here.
        return instant(new ClickEntityDispatcher(id, type, x, y));
    }

    /**
     * Sends a message to the server that means the client has finished loading.
     *
     * @param type the type of the stage that finished loading.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendFinishedLoading(StageType type) {
        return instant(new StageLoadingFinishedDispatcher(type));
    }

    /**
     * Sends a request to the server to close the provided {@link GameInterfaceDefinition} instance.
     *
     * @param definition the game interface definition.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendCloseInterface(GameInterfaceDefinition definition) {
        // Receives the whole definition, and the dispatcher decides which of its fields are sent.
        return instant(new CloseGameInterfaceDispatcher(definition));
    }

    /**
     * Sends a request to the server to upgrade.
     *
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendUpgradePlayerPurchase() {
        return instant(new UpgradePlayerPurchaseDispatcher());
    }

    /**
     * Sends a request to the server with the interface and button id provided
     *
     * @param interfaceId the interface ID
     * @param buttonId    the button ID
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickInterfaceButton(int interfaceId, int buttonId) {
        // Neither id is checked here.
        return instant(new ClickInterfaceButtonDispatcher(interfaceId, buttonId));
    }

    /**
     * Sends a request to the server with the shop item the player clicked.
     *
     * @param definition the shop item definition.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickShopItem(GameInterfaceShopItemDefinition definition) {
        // Receives the whole shop item definition, and the dispatcher picks what is sent.
        return instant(new ClickShopItemDispatcher(definition));
    }

    /**
     * Sends a request to the server with the player's menu item.
     *
     * @param definition the option menu definition.
     * @param index      the index of the clicked menu item.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendClickMenuItem(GameInterfaceOptionMenuDefinition definition, int index) {
        // The index is not checked against the menu's size here.
        return instant(new ClickMenuItemDispatcher(definition, index));
    }

    /**
     * Dispatches a new chatbox message to the server.
     *
     * @param message the message to send.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendChatboxNewMessage(String message) {
        // No length or empty check is made here.
        return instant(new ChatboxNewMessageDispatcher(message));
    }

    /**
     * Sends a message to the server with all of the purchases that have been made.
     *
     * @param purchases the list of purchases made.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendPurchaseUpdate(List<GoogleInAppPurchase> purchases) {
        // The whole list goes in one message. No empty check is made here, so an empty list still
        // triggers a send.
        return instant(new GoogleInAppPurchaseDispatcher(purchases));
    }

    /**
     * Sends a message to the server with the response code of the purchase consume request.
     *
     * @param responseCode the response code of the purchase consume request.
     * @param token        the token of the consumed purchase.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendPurchaseConsumeResponse(int responseCode, String token) {
        // Forwards the response code and token as given.
        return instant(new GoogleInAppPurchaseConsumeDispatcher(responseCode, token));
    }

    /**
     * Sends a message to the server with the reward messages.
     *
     * @param amount the amount that has been rewarded.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendAdmobReward(int amount) {
        // The amount is sent unchecked, so zero or negative values pass through.
        return instant(new AdmobRewardDispatcher(amount));
    }

    /**
     * Sends a message to the server with the reward messages.
     *
     * @param amount the amount that has been rewarded.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendAdmobFinished(int amount) {
        return instant(new AdmobRewardDispatcher(amount));
    }

    /**
     * Sends a message to the server that an ad failed to load.
     *
     * @param errorCode the error code of the failure.
     * @return this {@link PacketSender} instance for chaining.
     */
    public PacketSender sendAdmobFailureToLoad(int errorCode) {
        // The error code is forwarded as given.
        return instant(new AdmobFailedToLoadDispatcher(errorCode));
    }

    /**
     * Sends a message to the server through writing the dispatched message through a Netty channel and flushing
     * afterwards.
     *
     * @param dispatcher the dispatcher used to attach the outbound message to the Netty channel.
     * @return this {@link PacketSender} instance for chaining.
     */
    private PacketSender instant(PacketDispatcher dispatcher) {
        // send receives the channel before the write and produces the outbound message.
        // writeAndFlush is asynchronous and its future is discarded, so a failed write never
        // reaches the caller.
        application.getChannel().writeAndFlush(dispatcher.send(application.getChannel()));
        // Returns this even if the write later fails, so chained calls keep sending.
        return this;
    }
}
