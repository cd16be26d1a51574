package com.welmevex.interfaces;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.animated_actor.GameInterfaceAnimatedActorDefinition;
import com.welmevex.definition.impl.image.ImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.definition.impl.interfaces.widgets.button.GameInterfaceButtonDefinition;
import com.welmevex.definition.impl.interfaces.widgets.image.GameInterfaceImageDefinition;
import com.welmevex.definition.impl.interfaces.widgets.item.GameInterfaceItemDefinition;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.definition.impl.interfaces.widgets.option.GameInterfaceOptionMenuDefinition;
import com.welmevex.definition.impl.item.ItemDefinition;
import com.welmevex.interfaces.widgets.GameInterfaceWidget;
import com.welmevex.interfaces.widgets.GameInterfaceWidgetType;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceChangeImageListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceAnimatedActor;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceItem;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfaceOptionMenu;
import com.welmevex.item.Item;
import com.welmevex.libgdx.AnimatedActor;
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.OptionActor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * <pre>
 *     Base {@link Group} actor for all game interfaces, e.g. backpack, character screen, etc.
 *     {@link GameInterface}'s will control all other widgets, such as buttons, etc.
 * </pre>
 */
public abstract class GameInterface extends Group implements Disposable
{

    /**
     * Default label color to use across all text.
     */
    public static final Color DEFAULT_LABEL_COLOR = Color.valueOf("F2F2F2");

    // Backing collections
    private final List<GameInterfaceWidget<? extends GameInterfaceWidgetDefinition<?>, ? extends Actor>> widgets = new ArrayList<>();
    /**
     * Children are used only for widget lookups. They are not added as actors by this class.
     */
    private final List<GameInterface> childrenInterfaces = new ArrayList<>();

    // Unique id
    private final int id;

    /**
     * Interfaces start hidden and touchable. Visibility is switched later by the collection.
     */
    public GameInterface(int id) { this.id = id; this.setTouchable(Touchable.enabled); this.setVisible(false);}

    /**
     * Gives the interface the large size and centers it on the stage
     */
    public void setRelativeToLarge() {
        setSize(GdxUtils.unitToFontStage(20), GdxUtils.unitToFontStage(14));
        // Centres the interface on the point (1024, 640) of the font stage. For example, a width
        // of 800 gives x = 624.
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - (getWidth() / 2), TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - (getHeight() / 2));
    }

    /**
     * Creates an animated actor
     *
     * @return the animated actor
     */
    public GameInterfaceAnimatedActor createAnimatedActor(GameInterfaceAnimatedActorDefinition definition) {
        return new GameInterfaceAnimatedActor(definition, new AnimatedActor());
    }

    /**
     * Creates a image with definitions
     *
     * @return the image without actor
     */
    public GameInterfaceImage createImage(GameInterfaceImageDefinition definition) {
        DefinitionManager manager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        ImageDefinition imageDefinition = manager.getOrNull(DefinitionType.IMAGE, definition.getImageId());

        // getOrNull yields null when the image id is unknown, so creation fails fast instead of
        // building an empty image.
        if (imageDefinition == null) {
            throw new IllegalArgumentException("Cannot create image, no image exists for definition.");
        }

       return new GameInterfaceImage(
                definition,
                new Image(manager.getBlocking(imageDefinition.getInternalPath(), Texture.class))
        );
    }

    /**
     * Creates the item based on an item definition. This item will not set the item position.
     * @param definition the definition
     * @return the created item
     */
    public GameInterfaceItem createItem(GameInterfaceItemDefinition definition) {
        ItemDefinition itemDefinition = TowerDefenseApplication.getSingleton().getDefinitionManager()
                .getOrNull(DefinitionType.ITEM, definition.getItemDefinitionId());

        // An unknown item definition id fails here rather than producing an Item without a
        // definition.
        if (itemDefinition == null) {
            throw new IllegalArgumentException("Cannot create item, item definition is null.");
        }

        return new GameInterfaceItem(definition, new Item(itemDefinition));
    }

    /**
     * Creates an option menu
     *
     * @return the menu actor
     */
    public GameInterfaceOptionMenu createMenu(GameInterfaceOptionMenuDefinition definition) {
        return new GameInterfaceOptionMenu(definition, new OptionActor(definition));
    }

    /**
     * Creates a label
     *
     * @return the label as an actor
     */
    public GameInterfaceLabel createLabel(GameInterfaceLabelDefinition definition) {
        return new GameInterfaceLabel(
                definition,
                new Label(
                        definition.getText(),
                        TowerDefenseApplication.getSingleton().getSkin(),
                        definition.getFont(),
                        DEFAULT_LABEL_COLOR
                )
        );
    }

    /**
     * The font comes from the caller rather than from the definition. The colour is still
     * DEFAULT_LABEL_COLOR.
     */
    public GameInterfaceLabel createLabel(GameInterfaceLabelDefinition definition, String fontName)
    {
        Label label = new Label(definition.getText(), TowerDefenseApplication.getSingleton().getSkin(), fontName, DEFAULT_LABEL_COLOR);

        return new GameInterfaceLabel(definition, label);
    }

    public GameInterfaceLabel createLabel(GameInterfaceLabelDefinition definition, String fontName, Color color) {
        return new GameInterfaceLabel(
                definition,
                new Label(
                        definition.getText(),
                        TowerDefenseApplication.getSingleton().getSkin(),
                        fontName,
                        color
                )
        );
    }

    /**
     * Creates button without any actor
     *
     * @return the button without an actor
     */
    public GameInterfaceButton createButton(GameInterfaceButtonDefinition definition) {
        // Uses the skin's default button style, with no image.
        Button button = new Button(TowerDefenseApplication.getSingleton().getSkin());
        return new GameInterfaceButton(definition, button);
    }

    /**
     * Creates a button with an image inside of it.
     *
     * @param definition definition to build the button
     * @return button constructed from the definition without an actor
     */
    public GameInterfaceButton createButtonWithImage(GameInterfaceButtonDefinition definition) {
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();
        ImageDefinition imageDefinition = definitionManager.getOrNull(DefinitionType.IMAGE, definition.getImageDefinition());

        // The button's image id must resolve to an ImageDefinition, or an IllegalStateException
        // names the button definition.
        if (imageDefinition == null) {
            throw new IllegalStateException(String.format("Button definition for %s does not have a legal image.", definition.id()));
        }

        GameInterfaceButton button = new GameInterfaceButton(
                definition,
                new Button(
                        new SpriteDrawable(
                                new Sprite(
                                        definitionManager.getBlocking(
                                                imageDefinition.getInternalPath(),
                                                Texture.class
                                        )
                                )
                        )
                )
        );

        // Add change image listener
        button.addListener(new GameInterfaceChangeImageListener());

        return button;
    }

    /**
     * Creates the default close button.
     *
     * @param definition the button definition
     * @return the close game interface button
     */
    public GameInterfaceButton createCloseButton(GameInterfaceButtonDefinition definition) {
        GameInterfaceButton button = new GameInterfaceButton(
                definition,
                new Button(TowerDefenseApplication.getSingleton().getSkin(), "close")
        );

        button.addChild(button);
        return button;
    }

    /**
     * Adds a widget to the interface. This must have an actor that will also get
     * added to this interface.
     *
     * @param widget widget to add
     */
    public <A extends Actor, D extends GameInterfaceWidgetDefinition<A>, T extends GameInterfaceWidget<D, A>> T
    addWidgetAndActor(T widget)
    {
        // Add actor
        this.addActor(widget.getActor());

        // Go through no actor addition.
        return this.addWidgetNoActor(widget);
    }

    /**
     * Adds the widget to this wrapper
     *
     * @param widget widget to add
     */
    public <A extends Actor, D extends GameInterfaceWidgetDefinition<A>, T extends GameInterfaceWidget<D, A>> T
    addWidgetNoActor(T widget)
    {
        // There is no duplicate check, so adding the same widget twice makes it appear twice in
        // getWidgets.
        this.widgets.add(widget);
        return widget;
    }

    /**
     * Adds an interface as a child interface of this interface
     *
     * @param gi interface to add
     */
    public void addChildInterface(GameInterface gi) {
        this.childrenInterfaces.add(gi);
    }

    /**
     * Determines the child interface
     *
     * @param id id of the interface to request
     * @return the obtained interface
     */
    public GameInterface getChildInterface(int id) {
        // Returns null when no child has the id. If several children share an id, which one is
        // returned is not specified.
        return this.childrenInterfaces.stream()
                .filter(gi -> gi.getId() == id)
                .findAny()
                .orElse(null);
    }

    /**
     * Determines the widget from the collection
     *
     * @param type widget type
     * @param id id for the widget
     * @return found widget
     */
    public GameInterfaceWidget<? extends GameInterfaceWidgetDefinition<?>, ? extends Actor> getWidget(
            GameInterfaceWidgetType type, int id) {

        // Verify a widget with `type` and `id` are contained here
        return this.widgets.stream()
                .filter(widget ->
                                widget.getType() == type
                                        && widget.getDefinition().id() == id)
                .findAny()
                .orElse(
                        // Try to get this widget from the child interfaces
                        this.childrenInterfaces.stream()
                                .filter(gi -> gi.getWidget(type, id) != null)
                                .map(gi -> gi.getWidget(type, id))
                                .findAny()
                                .orElse(null)
                );
    }

    /**
     * Searches all elements contained in this interface (including the widgets
     * of its child interfaces), by widget type
     *
     * @param type widget type
     * @return list of corresponding widgets (if any)
     */
    public List<GameInterfaceWidget<?, ?>> getWidgets(GameInterfaceWidgetType type) {
        // This builds a new list on every call, so callers may add to it without touching the
        // interface.
        List<GameInterfaceWidget<?, ?>> found =  this.widgets.stream()
                .filter(widget -> widget.getType() == type)
                .collect(Collectors.toList());

        // This reads each child's widgets list directly, so only direct children are included, not
        // their children. This differs from getWidget, which recurses.
        this.childrenInterfaces
                .forEach(gi -> gi.widgets
                        .stream()
                        .filter(widget -> widget.getType() == type)
                        .forEach(found::add)
                );

        return found;
    }

    /**
     * Unique id of this interface
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Only this interface's own widgets are disposed here. Child interfaces and actors added to
     * the group are left as they are.
     */
    @Override
    public void dispose() {
        // Dispose of the widgets
        this.widgets.forEach(GameInterfaceWidget::dispose);
        // Clear the collection
        this.widgets.clear();
    }

    /**
     * Handles copying any handle to the game interface.
     *
     * @return the copied interface
     */
    public abstract GameInterface copy();

    /**
     * Invoked when the interface's visibility changes
     */
    public void onChangeVisibility() { }
}
