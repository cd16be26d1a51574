package com.welmevex.interfaces;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.Definitions;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinition;
import com.welmevex.definition.impl.interfaces.GameInterfaceDefinitionSet;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     A collection of game interfaces. Each of the game interfaces is
 *     stored here along with the respective id of the interface.
 * </pre>
 */
public class GameInterfaceCollection
{

    private final Map<Integer, GameInterface> gameInterfaces = new HashMap<>();

    /**
     * Adds an interface to the collection.
     *
     * @param id id of the interface
     * @param gi the interface
     */
    public void add(Integer id, GameInterface gi)
    {
        this.gameInterfaces.put(id, gi);
    }

    /**
     * Gets the interface by the id. If it does not exist, we will attempt to
     * pre-load it. If it is still not found, this will return null.
     *
     * @param id interface id to get
     * @return interface or null.
     */
    public GameInterface get(Integer id) {
        // Lazy load on a miss. An id with no definition set returns null and caches nothing, so
        // the lookup is retried on the next call.
        if (this.gameInterfaces.get(id) == null) {
            GameInterfaceDefinitionSet set = GameInterfaceDefinitionSet.valueOf(id);

            if (set == null) {
                return null;
            }

            GameInterface gi = set.getDefinition().getGameInterface().get();

            // Cache it here.
            this.gameInterfaces.put(id, gi);
        }

        return this.gameInterfaces.get(id);
    }

    /**
     * Retrieves the game interface with the generic type
     *
     * @param definition definition of the interface
     * @param <T> parameter type
     * @return the game interface or null
     */
    public <T extends GameInterface> T get(GameInterfaceDefinition definition)
    {
        // This is an unchecked cast. A T that does not match the stored interface fails with
        // ClassCastException at the caller's assignment.
        return (T) this.get(definition.id());
    }

    public boolean isNull(int id) {
        // Unlike get, this never triggers a lazy load.
        return this.gameInterfaces.get(id) == null;
    }

    /**
     * Whether any visible interfaces are open that are not multi interfaces.
     * This will cause some actor features to disable their touchable property.
     *
     * @return is any interface open
     */
    public boolean anyNonMultiOpen() {
        return this.gameInterfaces.entrySet().stream()
                .anyMatch(entry -> {
                    // Only interfaces already cached here are checked. A visible interface with no
                    // WIDGET definition under its key does not count as open.
                    if (entry.getValue().isVisible()) {
                        // Get definition
                        GameInterfaceDefinition definition = Definitions.getDefinitionOrNull(Definitions.WIDGET, entry.getKey());

                        if (definition == null) {
                            return false;
                        }

                        if (!definition.isMulti()) {
                            return true;
                        }
                    }
                    // Only visible non-multi interfaces count
                    return false;
                });
    }

    /**
     * whether any menus are open
     *
     * @return is any menu open
     */
    public boolean anyMenusOpen() {
        return gameInterfaces.entrySet().stream()
                // Interface must be visible and contain some number of menus
                .anyMatch(entry ->  entry.getValue().isVisible()
                        && entry.getValue().getWidgets(GameInterfaceWidgetType.OPTION_MENU)
                            // Some menu must be visible
                            .stream().anyMatch(widget -> widget.getActor().isVisible()));
    }

    /**
     * Closes all of the menu widgets open
     */
    public void closeAllMenus() {
        for(GameInterface gi : this.gameInterfaces.values()) {
            // Only search for items that are visible
            if (gi.isVisible()) {
                gi.getWidgets(GameInterfaceWidgetType.OPTION_MENU)
                        .stream()
                        .filter(
                                widget -> widget.getActor().isVisible())
                                .forEach(widget -> widget.getActor().setVisible(false));
            }
        }
    }

    public void setVisibilityOfAll(boolean visible)
    {
        this.gameInterfaces.values()
                .forEach(gi -> {
                    // From here, we either want to add or remove an actor based on the stage
                    Stage stage = TowerDefenseApplication.getSingleton().getFontStage();
                    // The identity check covers only direct children of the stage. An interface
                    // inside another group is treated as absent and added again.
                    boolean contains = stage.getActors().contains(gi, true);

                    if (!visible && contains)
                    {
                        gi.remove();
                    }
                    else if (visible && !contains)
                    {
                        stage.addActor(gi);
                    }

                    // Set visibility
                    gi.setVisible(visible);
                    // This is called for every interface, even those whose visibility did not
                    // change.
                    gi.onChangeVisibility();
                });
    }

    /**
     * All interfaces.
     *
     * @return collection of interfaces.
     */
    public Collection<GameInterface> getCollection()
    {
        // This is a live view, so later adds and clear are reflected in it.
        return this.gameInterfaces.values();
    }

    /**
     * Clears all interfaces being cached.
     */
    public void clear() {
        // Interfaces are removed from their parent before the map is emptied. They are not
        // disposed.
        this.gameInterfaces.forEach((id, gi) -> gi.remove());
        this.gameInterfaces.clear();
    }
}
