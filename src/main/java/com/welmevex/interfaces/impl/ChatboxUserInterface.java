/*
 * Shows a chat panel that holds a scrolling list of the last 25 messages above a one-line text
 * input and a close button, all built once in the constructor. Incoming text enters through
 * addMessage. It keeps the history oldest first, resizes the scroll content and copies the history
 * into a fixed pool of labels whose last entry holds the newest line. A capture listener on the
 * input rejects each character that would make the prefixed line wider than the scroll content.
 * Enter hands the field's text to the game engine thread for sending.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.libgdx.GdxUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatboxUserInterface extends GameInterface implements Disposable {

    /**
     * Caps both the stored history and the label pool, so each message slot has exactly one label.
     */
    private static final int MAXIMUM_MESSAGES = 25;

    /**
     * Fixed pool filled once in createInputArea, with index 0 at the top of the scroll content and
     * index 24 at the bottom; labels are reused rather than added per message.
     */
    private final List<Label> messageLabels = new ArrayList<>(MAXIMUM_MESSAGES);
    /**
     * History in arrival order, oldest at index 0; never longer than MAXIMUM_MESSAGES because
     * addMessage drops the first entry before appending a 26th.
     */
    private final List<String> messages = new ArrayList<>(MAXIMUM_MESSAGES);
    /**
     * Used only to measure line widths for the length check.
     */
    private final BitmapFont chatboxFont = TowerDefenseApplication.getSingleton().getSkin().getFont("font_roboto_32pt");

    private Group group;
    private ScrollPane scrollPane;
    private TextField inputField;
    private Image backgroundImage;
    private GameInterfaceButton closeButton;

    public ChatboxUserInterface(int id) {
        super(id);

        setSize(1280.0f, 384.0f);
        // Centres the box horizontally on x = 1024: TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - 1280 / 2 = 384.
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth() / 2.0f, 0.0f);

        // Full-size backdrop; its texture is the one released in dispose.
        backgroundImage = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(),
                false)));
        backgroundImage.setSize(getWidth(), getHeight());
        backgroundImage.getColor().a = 1.0f;
        addActor(backgroundImage);

        // Must run before the close button is placed, since that button's position is read from
        // the input field this call creates and sizes.
        createInputArea();

        // The field is added to the box itself rather than to the scroll content, so it stays
        // fixed while messages scroll.
        addActor(inputField);

        closeButton = createButtonWithImage(TowerDefenseApplication.getSingleton()
                .getDefinitionManager().getOrNull(DefinitionType.BUTTON, 10));
        closeButton.getActor().setSize(GdxUtils.unitToFontStage(2.0f), GdxUtils.unitToFontStage(2.0f));
        // Places a 2-unit square button half a unit to the right of the input field's end, level
        // with its bottom edge.
        closeButton.getActor().setPosition(inputField.getX() + inputField.getWidth() + GdxUtils.unitToFontStage(0.5f),
                inputField.getY());
        addWidgetAndActor(closeButton);
    }

    @Override
    public void onChangeVisibility() {
        super.onChangeVisibility();

        // Only on desktop, and only when the box becomes visible, the input field takes keyboard
        // focus so typing can start at once; hiding the box leaves focus unchanged.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop && isVisible()) {
            Stage stage = getStage();
            // An interface not yet on a stage has nowhere to set focus, so the call returns
            // without doing anything.
            if(stage == null) {
                return;
            }
            stage.setKeyboardFocus(inputField);
            inputField.getOnscreenKeyboard().show(true);
        }
    }

    /**
     * Compares the rendered width of the text in the chatbox font with the scroll content width; a
     * width exactly equal to the content width already counts as too long.
     */
    public boolean messageTooLong(String message) {
        return new GlyphLayout(chatboxFont, message).width >= group.getWidth();
    }

    /**
     * Appends one line and scrolls toward the newest lines. Example with 10 messages: content
     * height becomes 10 units and the scroll offset 10 - 3 = 7 units; with 2 messages the height
     * stays at the 3-unit floor and the offset is -1 unit.
     */
    public void addMessage(String message) {
        if(message.isEmpty()) {
            return;
        }
        // Once full, the oldest entry is removed first, so the list holds the latest 25.
        if(messages.size() == MAXIMUM_MESSAGES) {
            messages.remove(0);
        }
        messages.add(message);
        group.setHeight(Math.max(GdxUtils.unitToFontStage(3.0f), GdxUtils.unitToFontStage(messages.size())));
        // Lays out the pane after the height change so the scroll range reflects the new content
        // size before the offset is set.
        scrollPane.layout();
        scrollPane.setScrollY(messages.size() * GdxUtils.unitToFontStage(1.0f) - GdxUtils.unitToFontStage(1.0f) * 3.0f);
        updateLabels();
    }

    // Fills the labels from the bottom so the newest message ends up in the last label.
    private void updateLabels() {
        // Message i goes to label 25 - n + i; with n = 3, messages 2, 1, 0 land in labels 24, 23,
        // 22, and the labels above stay empty until the history grows.
        for(int i = messages.size() - 1; i > -1 && i >= 0 && i <= MAXIMUM_MESSAGES; i--) {
            Label label;
            if(i >= 0 && i <= MAXIMUM_MESSAGES - 1) {
                label = messageLabels.get(MAXIMUM_MESSAGES - messages.size() + i);
            } else label = null;
            if(label != null) {
                label.setText(messages.get(i));
            }
        }
    }

    /**
     * Stacks labels downward from one unit below the content top, one unit per label, plus extra
     * room for text wider than the content: a label 1.5 times the content width advances 2.5
     * units. Called only at build time, when every label is empty, so label 0 sits at 24 units and
     * label 24 at 0.
     */
    private void positionLabels() {
        float labelY = group.getHeight() - GdxUtils.unitToFontStage(1.0f);
        for(int i = 0; i < messageLabels.size(); i++) {
            Label label = messageLabels.get(i);
            if(label != null) {
                label.setY(labelY);
                labelY -= GdxUtils.unitToFontStage(1.0f);
                if(label.getGlyphLayout().width >= group.getWidth()) {
                    labelY -= GdxUtils.unitToFontStage(1.0f) * (label.getGlyphLayout().width / group.getWidth());
                }
            }
        }
    }

    private void createInputArea() {
        group = new Group();
        // The message area takes 80% of the box width and 62% of its height, about 1024 by 238 for
        // the 1280 by 384 box.
        float scrollWidth = getWidth() * 0.8f;
        float scrollHeight = getHeight() * 0.62f;
        // Content starts tall enough for all 25 lines so positionLabels spreads the pool over the
        // whole range; addMessage later changes this height.
        group.setSize(scrollWidth, GdxUtils.unitToFontStage(1.0f) * MAXIMUM_MESSAGES);

        Image image = new Image(GdxUtils.colorToTexture(new Color(0.0f, 0.0f, 0.0f, 0.5f), (int) scrollWidth,
                (int) scrollHeight));
        image.setSize(getWidth(), group.getHeight());
        group.addActor(image);

        // Copies the skin's default style so clearing the background leaves other scroll panes
        // that use it unchanged.
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(TowerDefenseApplication.getSingleton().getSkin()
                .get(ScrollPane.ScrollPaneStyle.class));
        style.background = null;

        scrollPane = new ScrollPane(group, style);
        scrollPane.setSize(scrollWidth, scrollHeight);
        scrollPane.setFadeScrollBars(false);
        // Only vertical scrolling is allowed, and scroll bars stay visible.
        scrollPane.setScrollingDisabled(true, false);

        for(int i = 0; i < MAXIMUM_MESSAGES; i++) {
            Label label = new Label("", TowerDefenseApplication.getSingleton().getSkin());
            label.setX(GdxUtils.unitToFontStage(0.25f));
            label.setHeight(GdxUtils.unitToFontStage(1.0f));
            // Without wrapping a long line stays on one row, which is why typed input is limited
            // by measured width.
            label.setWrap(false);
            label.setWidth(group.getWidth());

            messageLabels.add(label);
            group.addActor(label);
        }

        positionLabels();

        scrollPane.setPosition(GdxUtils.unitToFontStage(0.6f), GdxUtils.unitToFontStage(1.75f));
        addActor(scrollPane);
        scrollPane.layout();

        Skin skin = TowerDefenseApplication.getSingleton().getSkin();

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle(skin.get("default_size_32pt",
                TextField.TextFieldStyle.class));
        // Half-transparent black background whose left padding grows by a quarter unit so text
        // does not touch the edge; the same drawable serves the disabled and focused states.
        textFieldStyle.background = GdxUtils.colorToDrawable(new Color(0.0f, 0.0f, 0.0f, 0.5f), (int) getWidth(),
                (int) getHeight());
        textFieldStyle.background.setLeftWidth(textFieldStyle.background.getLeftWidth() + GdxUtils.unitToFontStage
                (0.25f));

        textFieldStyle.disabledBackground = textFieldStyle.background;
        textFieldStyle.focusedBackground = textFieldStyle.background;

        inputField = new TextField("Enter message:", textFieldStyle);
        inputField.setMaxLength(45);
        inputField.addListener(new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                // Clears the prompt text whenever focus is gained or lost while it is still
                // showing, so it does not become part of what is typed.
                if(inputField.getText().equals("Enter message:")) {
                    inputField.setText("");
                }
                super.keyboardFocusChanged(event, actor, focused);
            }
        });
        // A capture listener hears the key before the field's own listener inserts it.
        inputField.addCaptureListener(new InputListener() {
            @Override
            public boolean keyTyped(InputEvent event, char character) {
                String usernameOrNull = TowerDefenseApplication.getSingleton().getUsernameOrNull();
                String prefix = usernameOrNull == null ? "" : usernameOrNull + ": ";
                // Measures the line as it will be shown, with the "name: " prefix and the typed
                // character, and cancels the key when that line would not fit on one row. Control
                // keys such as backspace insert nothing.
                if(character >= ' ' && messageTooLong(prefix + inputField.getText() + character)) {
                    // Cancelling stops the event before the field's own handler sees it, so the
                    // character is dropped.
                    event.setKeyCode(0);
                    event.cancel();
                    return false;
                }
                return super.keyTyped(event, character);
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // The lambda holds the text read before the field was cleared, so the send on the
                // game engine thread carries what was typed.
                if(keycode == Input.Keys.ENTER) {
                    String text = inputField.getText();
                    inputField.setText("");
                    TowerDefenseApplication.getSingleton().submitOnGameEngine(() ->
                            TowerDefenseApplication.getSingleton().getPacketSender().sendChatboxNewMessage(text));
                }
                return super.keyDown(event, keycode);
            }
        });

        // The field matches the message area's width, is one unit tall and sits a quarter unit
        // below it; with the pane at 1.75 units the field's bottom lands at 0.5 units.
        inputField.setSize(scrollPane.getWidth(), GdxUtils.unitToFontStage(1.0f));
        inputField.setPosition(scrollPane.getX(),
                scrollPane.getY() - inputField.getHeight() - GdxUtils.unitToFontStage(0.25f));
    }

    /**
     * Builds a fresh chatbox with the same id; history and field text are not carried over.
     */
    @Override
    public GameInterface copy() {
        return new ChatboxUserInterface(getId());
    }

    public BitmapFont getChatboxFont() {
        return chatboxFont;
    }

    @Override
    public void dispose() {
        // The font belongs to the skin; the chatbox releases only its own background.
        ((TextureRegionDrawable) backgroundImage.getDrawable()).getRegion().getTexture().dispose();
    }
}
