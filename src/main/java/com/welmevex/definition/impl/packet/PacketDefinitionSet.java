/*
 * Registers one PacketDefinition per packet id, each tying the id to a controller instance built
 * when this enum class is initialized. Enum constants exist once per class loader, so each
 * controller here is a single shared object reused for every packet of its id. The enum implements
 * DefinitionDecoder, so code written against that interface reads each entry through
 * getDefinition(). Ids run from 1 to 40 with 6 absent, the same numbering that
 * PacketLengthDefinitionSet uses for its length entries.
 */
package com.welmevex.definition.impl.packet;

import com.welmevex.definition.DefinitionDecoder;
import com.welmevex.networking.packet.controller.dispatcher.impl.LogoutDispatcher;
import com.welmevex.networking.packet.controller.listener.impl.AdmobShowListener;
import com.welmevex.networking.packet.controller.listener.impl.AdmobUnitPacketListener;
import com.welmevex.networking.packet.controller.listener.impl.BraintreeClientTokenListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeAllGameInterfaceVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeGameInterfaceImageListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeGameInterfaceItemListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeGameInterfacePositionListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeGameInterfaceVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeLevelStateResponseListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeMultipleWidgetVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangePlayerLocationVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeStageListener;
import com.welmevex.networking.packet.controller.listener.impl.ChangeWidgetVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.ChatboxNewMessageListener;
import com.welmevex.networking.packet.controller.listener.impl.CreatePlayerInterfaceUpdateListener;
import com.welmevex.networking.packet.controller.listener.impl.GoogleInAppConsumeRequestListener;
import com.welmevex.networking.packet.controller.listener.impl.GoogleInAppDetailsListener;
import com.welmevex.networking.packet.controller.listener.impl.GoogleInAppLaunchFlowListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelAddDropListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelCreateProjectileListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelExitResponseListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelSelectorMessageListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelUpdateExperienceListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelUpdateNpcsListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelUpdateObjectsListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelUpdatePlayersListener;
import com.welmevex.networking.packet.controller.listener.impl.LevelUpgradeUserUpdateListener;
import com.welmevex.networking.packet.controller.listener.impl.OptionMenuUpdateListener;
import com.welmevex.networking.packet.controller.listener.impl.OptionMenuVisibilityListener;
import com.welmevex.networking.packet.controller.listener.impl.StartLevelPacketListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateAllGameInterfaceTextListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateGameInterfaceActorListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateGameInterfaceAnimatedActorListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateGameInterfacePercentageBarListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateGameInterfaceTextListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateGameInterfaceWidgetPositionListener;
import com.welmevex.networking.packet.controller.listener.impl.UpdateSelectLevelInterfaceListener;
import com.welmevex.networking.packet.controller.listener.impl.WorldUpdateEntitiesListener;

public enum PacketDefinitionSet implements DefinitionDecoder<PacketDefinition> {
    /**
     * Id 1 is the only entry whose controller comes from the dispatcher package; every later entry
     * uses a class from the listener package.
     */
    LOGOUT_PACKET_DISPATCHER(new PacketDefinition<>(1, new LogoutDispatcher())),
    START_LEVEL_LISTENER(new PacketDefinition<>(2, new StartLevelPacketListener())),
    LEVEL_SELECTOR_LISTENER(new PacketDefinition<>(3, new LevelSelectorMessageListener())),
    LEVEL_UPDATE_NPCS_LISTENER(new PacketDefinition<>(4, new LevelUpdateNpcsListener())),
    LEVEL_UPDATE_PLAYERS_LISTENER(new PacketDefinition<>(5, new LevelUpdatePlayersListener())),

    /**
     * No constant here uses id 6, so the ids jump from 5 to 7, although PacketLengthDefinitionSet
     * does define an id 6 entry (length 10, FIXED).
     */
    LEVEL_EXIT_LISTENER(new PacketDefinition<>(7, new LevelExitResponseListener())),
    /**
     * Constant names for one id differ between this set and PacketLengthDefinitionSet (id 8 is
     * LEVEL_CREATE_PLAYER_INTERFACE there), so match entries across the two sets by id number, not
     * by name.
     */
    CHANGE_GAME_INTERFACE_VISIBILITY(new PacketDefinition<>(8, new ChangeGameInterfaceVisibilityListener())),
    /**
     * Ids 9 to 11 build PacketDefinition without the diamond, giving a raw type; since the enum
     * field is raw as well and generics are erased, these behave the same at runtime as the other
     * entries.
     */
    LEVEL_CREATE_PLAYER_INTERFACE_UPDATE(new PacketDefinition(9, new CreatePlayerInterfaceUpdateListener())),
    REMOVE_ALL_GAME_INTERFACES(new PacketDefinition(10, new ChangeAllGameInterfaceVisibilityListener())),
    LEVEL_UPDATE_OBJECTS_LISTENER(new PacketDefinition(11, new LevelUpdateObjectsListener())),
    LEVEL_UPDATE_EXPERIENCE_LISTENER(new PacketDefinition<>(12, new LevelUpdateExperienceListener())),
    LEVEl_ADD_DROP_LISTENER(new PacketDefinition<>(13, new LevelAddDropListener())),
    CHANGE_LEVEL_STATE_RESPONSE_LISTENER(new PacketDefinition<>(14, new ChangeLevelStateResponseListener())),
    WORLD_UPDATE_ENTITIES_LISTENER(new PacketDefinition<>(15, new WorldUpdateEntitiesListener())),
    BRAINTREE_CLIENT_TOKEN_LISTENER(new PacketDefinition<>(16, new BraintreeClientTokenListener())),
    LEVEL_CREATE_PROJECTILE_LISTENER(new PacketDefinition<>(17, new LevelCreateProjectileListener())),
    WORLD_UPDATE_LEVEL_SELECT_LISTENER(new PacketDefinition<>(18, new UpdateSelectLevelInterfaceListener())),
    WORLD_UPGRADE_PLAYER_UPDATE_LISTENER(new PacketDefinition<>(19, new LevelUpgradeUserUpdateListener())),
    CHANGE_STAGE_LISTENER(new PacketDefinition<>(20, new ChangeStageListener())),
    UPDATE_GAME_INTERFACE_TEXT_LISTENER(new PacketDefinition<>(21, new UpdateGameInterfaceTextListener())),
    UPDATE_GAME_INTERFACE_PERCENTAGE_BAR_LISTENER(new PacketDefinition<>(22, new UpdateGameInterfacePercentageBarListener())),
    UPDATE_GAME_INTERFACE_OPTION_MENU_LISTENER(new PacketDefinition<>(23, new OptionMenuUpdateListener())),
    OPTION_MENU_VISIBILITY_LISTENER(new PacketDefinition<>(24, new OptionMenuVisibilityListener())),
    CHANGE_GAME_INTERFACE_IMAGE_LISTENER(new PacketDefinition<>(25, new ChangeGameInterfaceImageListener())),
    CHANGE_GAME_INTERFACE_ITEM_LISTENER(new PacketDefinition<>(26, new ChangeGameInterfaceItemListener())),
    UPDATE_ALL_GAME_INTERFACE_TEXT_LISTENER(new PacketDefinition<>(27, new UpdateAllGameInterfaceTextListener())),
    CHATBOX_NEW_MESSAGE_LISTENER(new PacketDefinition<>(28, new ChatboxNewMessageListener())),
    UPDATE_GAME_INTERFACE_ACTOR_LISTENER(new PacketDefinition<>(29, new UpdateGameInterfaceActorListener())),
    CHANGE_PLAYER_LOCATION_VISIBILITY_LISTENER(new PacketDefinition<>(30, new ChangePlayerLocationVisibilityListener())),

    /**
     * Ids 31 to 33 drive animated actors and widget visibility, one widget at a time at id 32 and
     * several at once at id 33.
     */
    UPDATE_GAME_INTERFACE_ANIMATION(new PacketDefinition<>(31, new UpdateGameInterfaceAnimatedActorListener())),
    CHANGE_GAME_INTERFACE_WIDGET_VISIBILITY(new PacketDefinition<>(32, new ChangeWidgetVisibilityListener())),
    CHANGE_MULTIPLE_GAME_INTERFACE_WIDGET_VISIBILITY_(new PacketDefinition<>(33, new ChangeMultipleWidgetVisibilityListener())),

    /**
     * Ids 34 to 36 carry the Google in-app purchase steps (details, launch flow, consume), and ids
     * 37 and 38 follow with the AdMob unit and show packets.
     */
    GOOGLE_IN_APP_DETAILS_LISTENER(new PacketDefinition<>(34, new GoogleInAppDetailsListener())),

    GOOGLE_IN_APP_LAUNCH_FLOW_LISTENER(new PacketDefinition<>(35, new GoogleInAppLaunchFlowListener())),

    GOOGLE_IN_APP_CONSUME_LISTENER(new PacketDefinition<>(36, new GoogleInAppConsumeRequestListener())),
    ADMOB_UNIT_LISTENER(new PacketDefinition<>(37, new AdmobUnitPacketListener())),
    ADMOB_SHOW_LISTENER(new PacketDefinition<>(38, new AdmobShowListener())),
    UPDATE_GAME_INTERFACE_WIDGET_POSITION_LISTENER(new PacketDefinition<>(39, new UpdateGameInterfaceWidgetPositionListener())),
    /**
     * This semicolon closes the constant list; a new packet constant must go above it and take an
     * id not already used in this enum.
     */
    CHANGE_GAME_INTERFACE_POSITION_LISTENER(new PacketDefinition<>(40, new ChangeGameInterfacePositionListener()));

    /**
     * Raw PacketDefinition, so one field type can hold definitions whose controllers have
     * different concrete classes; getController() on it therefore returns PacketController, and
     * callers needing a specific listener must cast.
     */
    private final PacketDefinition definition;

    /**
     * Enum constructors are implicitly private and run once per constant during class
     * initialization, which is when each controller above is created.
     */
    PacketDefinitionSet(PacketDefinition definition) {
        this.definition = definition;
    }

    /**
     * Returns the same definition object on every call, so any state inside its controller is
     * shared by all callers.
     */
    @Override
    public PacketDefinition getDefinition() {
        return definition;
    }

}
