/*
 * Lists the game interface definitions as enum constants, each pairing a numeric id with a multi
 * flag and a lambda that constructs the matching interface class given an id. At class load the
 * constants are indexed by their definition id into an immutable map, which valueOf(int) looks up.
 * getDefinition meets the DefinitionDecoder contract by returning the constant's single
 * definition.
 */
package com.welmevex.definition.impl.interfaces;

import com.google.common.collect.ImmutableMap;
import com.welmevex.definition.DefinitionDecoder;
import com.welmevex.interfaces.impl.AchievementInterface;
import com.welmevex.interfaces.impl.ChatboxHiddenGameInterface;
import com.welmevex.interfaces.impl.ChatboxUserInterface;
import com.welmevex.interfaces.impl.CreatePlayerUserInterface;
import com.welmevex.interfaces.impl.DragonGameInterface;
import com.welmevex.interfaces.impl.GuardianSelectionGameInterface;
import com.welmevex.interfaces.impl.HighscoresGameInterface;
import com.welmevex.interfaces.impl.InformativeGameInterface;
import com.welmevex.interfaces.impl.LevelCompletionUserInterface;
import com.welmevex.interfaces.impl.LevelCountdownGameInterface;
import com.welmevex.interfaces.impl.LevelGameInterface;
import com.welmevex.interfaces.impl.LevelSelectionGameInterface;
import com.welmevex.interfaces.impl.LevelUserInterface;
import com.welmevex.interfaces.impl.MenuButtonInterface;
import com.welmevex.interfaces.impl.MenuGameInterface;
import com.welmevex.interfaces.impl.PurchaseHistoryInterface;
import com.welmevex.interfaces.impl.RewardButtonInterface;
import com.welmevex.interfaces.impl.RewardGameInterface;
import com.welmevex.interfaces.impl.SelectedLevelGameInterface;
import com.welmevex.interfaces.impl.StoreGameInterface;
import com.welmevex.interfaces.impl.TestInterface;
import com.welmevex.interfaces.impl.UpgradePlayerGameInterface;
import com.welmevex.interfaces.impl.WorldUserInterface;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum GameInterfaceDefinitionSet implements DefinitionDecoder<GameInterfaceDefinition> {

    /**
     * Each constant writes its id twice, in the definition and in the constructor call inside the
     * lambda; lookups go by the first while the built interface receives the second. The lambda
     * runs only when the supplier is asked, so loading the enum builds no interface.
     */
    CREATE_PLAYER_WIDGET(new GameInterfaceDefinition(0, () -> new CreatePlayerUserInterface(0), false)),
    UPDATE_PLAYER_WIDGET(new GameInterfaceDefinition(1, () -> new UpgradePlayerGameInterface(1), false)),
    STORE_GAME_INTERFACE(new GameInterfaceDefinition(2, () -> new StoreGameInterface(2), false)),
    SELECT_LEVEL_INTERFACE(new GameInterfaceDefinition(3, () -> new LevelSelectionGameInterface(3), false)),
    /**
     * true sets multi for this entry; among the 23 entries, ids 4, 5, 9, 11, 13, 17, 18, 21 and 22
     * have it set.
     */
    LEVEL_USER_INTERFACE(new GameInterfaceDefinition(4, () -> new LevelUserInterface(4), true)),
    WORLD_USER_INTERFACE(new GameInterfaceDefinition(5, () -> new WorldUserInterface(5), true)),
    LEVEL_COMPLETION_INTERFACE(new GameInterfaceDefinition(6, () -> new LevelCompletionUserInterface(6), false)),
    TEST_INTERFACE(new GameInterfaceDefinition(7, () -> new TestInterface(7), false)),
    GUARDIAN_SHOP_INTERFACE(new GameInterfaceDefinition(8, () -> new GuardianSelectionGameInterface(8), false)),
    CHATBOX_INTERFACE(new GameInterfaceDefinition(9, () -> new ChatboxUserInterface(9), true)),
    HIGHSCORE_INTERFACE(new GameInterfaceDefinition(10, () -> new HighscoresGameInterface(10), false)),
    CHATBOX_HIDDEN_INTERFACE(new GameInterfaceDefinition(11, () -> new ChatboxHiddenGameInterface(11), true)),
    REWARD_INTERFACE(new GameInterfaceDefinition(12, () -> new RewardGameInterface(12), false)),
    REWARD_BUTTON_INTERFACE(new GameInterfaceDefinition(13, () -> new RewardButtonInterface(13), true)),
    ACHIEVEMENT_INTERFACE(new GameInterfaceDefinition(14, () -> new AchievementInterface(14), false)),
    DRAGON_INTERFACE(new GameInterfaceDefinition(15, () -> new DragonGameInterface(15), false)),
    LEVEL_GAME_INTERFACE(new GameInterfaceDefinition(16, () -> new LevelGameInterface(16), false)),
    SELECTED_LEVEL_GAME_INTERFACE(new GameInterfaceDefinition(17, () -> new SelectedLevelGameInterface(17), true)),
    MENU_BUTTON_INTERFACE(new GameInterfaceDefinition(18, () -> new MenuButtonInterface(18), true)),
	MENU_INTERFACE(new GameInterfaceDefinition(19, () -> new MenuGameInterface(19), false)),
	PURCHASE_HISTORY_INTERFACE(new GameInterfaceDefinition(20, () -> new PurchaseHistoryInterface(20), false)),
    INFORMATIVE_GAME_INTERFACE(new GameInterfaceDefinition(21, () -> new InformativeGameInterface(21), true)),
    LEVEL_COUNTDOWN_INTERFACE(new GameInterfaceDefinition(22, () -> new LevelCountdownGameInterface(22), true));

    /**
     * Static fields of an enum initialize after its constants, so values() is complete here.
     * Collectors.toMap throws IllegalStateException on a repeated key, so two constants sharing an
     * id would fail class initialization. ImmutableMap.copyOf then gives a read-only copy; the ids
     * currently run 0 to 22 with no gaps.
     */
    private static final Map<Integer, GameInterfaceDefinitionSet> INTERFACE_BY_ID = ImmutableMap.copyOf(
            Stream.of(values()).collect(Collectors.toMap(type -> type.getDefinition().id(), type -> type)));

    /**
     * One definition object per constant, shared by every caller of getDefinition.
     */
    private final GameInterfaceDefinition definition;

    GameInterfaceDefinitionSet(GameInterfaceDefinition definition) {
        this.definition = definition;
    }

    /**
     * Returns the constant whose definition id equals id, or null when none does; for example
     * valueOf(9) gives CHATBOX_INTERFACE and valueOf(23) gives null. This overloads the built-in
     * name lookup valueOf(String).
     */
    public static GameInterfaceDefinitionSet valueOf(int id) {
        return INTERFACE_BY_ID.get(id);
    }

    @Override
    public GameInterfaceDefinition getDefinition() {
        return definition;
    }
}
