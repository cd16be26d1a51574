/*
 * Builds the login screen once from the application's skin, with both forms stacked in the same
 * area and only one visible at a time. The form buttons hand the typed values to the application's
 * connect and create calls. The application reports back through setOutput, which can also lock
 * the buttons while a request is under way. toLogin fills the login form and sets a flag that act
 * polls each frame, so the login waits until the assets have loaded. createLevel swaps the login
 * level drawn behind the forms.
 */
package com.welmevex.stages.user_info;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.impl.map.LevelMapDefinitions;
import com.welmevex.entity.pathfinding.Indexer;
import com.welmevex.level.login.LoginLevel;
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.PercentageBar;

/**
 * The login screen: a login form and an account creation form over a {@link LoginLevel}, with a
 * message line and the asset loading bar beneath them.
 */
public class AccountManagementGroup extends Group {

    /**
     * Both sizes are in font stage units, and every text field and both action buttons share the
     * height.
     */
    private static final float FIELD_WIDTH = GdxUtils.unitToFontStage(10f);
    private static final float FIELD_HEIGHT = GdxUtils.unitToFontStage(1.25f);

    private final TowerDefenseApplication application;
    private final Skin skin;

    private final Table loginView = new Table();
    private final Table createView = new Table();
    private final TextField loginUsername;
    private final TextField loginPassword;
    private final TextField createUsername;
    private final TextField createPassword;
    private final TextField secretKey;
    private final TextField secretValue;
    private final TextButton loginButton;
    private final TextButton createButton;
    private final Label output;
    private final PercentageBar assetLoadingBar;

    /**
     * Null until the first createLevel call; each later call disposes the level it replaces.
     */
    private LoginLevel level;

    /**
     * Whether to log in with the filled credentials as soon as the assets have loaded.
     */
    private boolean loginWhenLoaded;

    public AccountManagementGroup(TowerDefenseApplication application) {
        this.application = application;
        this.skin = application.getSkin();

        setSize(GdxUtils.unitToFontStage(18f), GdxUtils.unitToFontStage(15f));
        // The background is the first child, so it is drawn under the forms, the message and the
        // loading bar.
        addActor(new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), true))));

        loginUsername = createField(false);
        loginPassword = createField(true);
        loginButton = createButton("Login", this::login);
        // Pressing Enter in the password field logs in the same way the button does.
        loginPassword.setTextFieldListener((field, character) -> {
            if (character == '\r' || character == '\n') {
                login();
            }
        });
        // The switch button hides this form and shows the account creation form.
        buildView(loginView, "Login", loginButton, createButton("Create an account", () -> showLogin(false)),
                new String[]{"Username", "Password"}, loginUsername, loginPassword);

        createUsername = createField(false);
        createPassword = createField(true);
        secretKey = createField(false);
        secretValue = createField(false);
        // The four fields are read when the button fires, so the values sent are whatever is typed
        // at that moment.
        createButton = createButton("Create", () -> application.create(createUsername.getText(),
                createPassword.getText(), secretKey.getText(), secretValue.getText()));
        buildView(createView, "Create account", createButton, createButton("Back to login", () -> showLogin(true)),
                new String[]{"Username", "Password", "Secret key", "Secret value"},
                createUsername, createPassword, secretKey, secretValue);
        // The login form is the one shown first.
        showLogin(true);

        // The message line sits from 1.5 to 2.5 units up, between the loading bar (0.5 to 1.5) and
        // the forms, which start at 2.5.
        output = new Label("", skin);
        output.setAlignment(Align.center);
        output.setBounds(0, GdxUtils.unitToFontStage(1.5f), getWidth(), GdxUtils.unitToFontStage(1f));
        addActor(output);

        // getBlocking returns the texture at once, so the bar can be built here.
        assetLoadingBar = new PercentageBar(application.getDefinitionManager().getBlocking(
                "sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Exp.png", Texture.class),
                GdxUtils.unitToFontStage(12f), GdxUtils.unitToFontStage(1f));
        assetLoadingBar.setTextVisible(true);
        assetLoadingBar.setPosition((getWidth() - assetLoadingBar.getWidth()) / 2f, GdxUtils.unitToFontStage(0.5f));
        addActor(assetLoadingBar);
    }

    private TextField createField(boolean password) {
        final TextField field = new TextField("", GdxUtils.textFieldStyle(skin, FIELD_WIDTH, FIELD_HEIGHT));
        // Every field gets '*' as its password character, but only those made with password set to
        // true hide their text.
        field.setPasswordCharacter('*');
        field.setPasswordMode(password);
        return field;
    }

    private TextButton createButton(String text, Runnable action) {
        final TextButton button = new TextButton(text, skin, "default_size_48pt");
        button.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                action.run();
            }
        });
        return button;
    }

    /**
     * Lays out a title, a row for each label and field pair, the action button and the switch
     * button.
     */
    private void buildView(Table view, String title, TextButton action, TextButton toggle, String[] labels,
                           TextField... fields) {
        // Each form fills the group from 2.5 units up to the top; with a group height of 15 that
        // leaves 12.5 units and keeps it clear of the message and the bar.
        view.setBounds(0, GdxUtils.unitToFontStage(2.5f), getWidth(), getHeight() - GdxUtils.unitToFontStage(2.5f));
        view.top().padTop(GdxUtils.unitToFontStage(0.25f));
        view.add(new Label(title, skin, "font_roboto_64pt", Color.WHITE)).colspan(2).height(GdxUtils.unitToFontStage(1.5f));

        // labels[i] names fields[i], so the labels array needs at least as many entries as there
        // are fields.
        for (int i = 0; i < fields.length; i++) {
            view.row().padTop(GdxUtils.unitToFontStage(0.25f));
            view.add(new Label(labels[i], skin, "font_roboto_48pt", Color.WHITE)).right().padRight(GdxUtils.unitToFontStage(0.5f));
            view.add(fields[i]).size(FIELD_WIDTH, FIELD_HEIGHT);
        }
        view.row().padTop(GdxUtils.unitToFontStage(0.5f));
        view.add(action).colspan(2).size(GdxUtils.unitToFontStage(6f), FIELD_HEIGHT);
        view.row().padTop(GdxUtils.unitToFontStage(0.25f));
        view.add(toggle).colspan(2).size(GdxUtils.unitToFontStage(9f), FIELD_HEIGHT);
        addActor(view);
    }

    private void showLogin(boolean login) {
        loginView.setVisible(login);
        createView.setVisible(!login);
    }

    private void login() {
        application.connect(loginUsername.getText(), loginPassword.getText());
    }

    /**
     * Runs each frame on the render thread, and that is where the deferred login from toLogin
     * happens.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if (loginWhenLoaded && application.isFinishedLoadingAssets()) {
            // The flag is cleared before login runs, so one toLogin call leads to exactly one
            // connect.
            loginWhenLoaded = false;
            login();
        }
    }

    /**
     * Shows a message beneath the forms. May be called from any thread.
     *
     * @param text        the message.
     * @param seconds     how long the message is shown.
     * @param enableInput whether the player may use the forms again; false while a request is
     *                    under way.
     */
    public void setOutput(String text, float seconds, boolean enableInput) {
        // Posted to the render thread because the label and buttons may only be changed there,
        // while callers can be on any thread.
        Gdx.app.postRunnable(() -> {
            // Cancels the clearing still pending from an earlier message. Without this, a 3 second
            // message replaced after 1 second would wipe the new text 2 seconds later.
            output.clearActions();
            output.setText(text);
            output.addAction(Actions.sequence(Actions.delay(seconds), Actions.run(() -> output.setText(""))));
            // Both action buttons are set together, so neither form can send while a request is
            // under way.
            loginButton.setDisabled(!enableInput);
            createButton.setDisabled(!enableInput);
        });
    }

    /**
     * Fills the login form with saved credentials and logs in once the assets have loaded.
     */
    public void toLogin(String username, String password) {
        showLogin(true);
        loginUsername.setText(username);
        loginPassword.setText(password);
        // act checks this flag, and only once isFinishedLoadingAssets is true does it log in.
        loginWhenLoaded = true;
    }

    /**
     * Replaces the level behind the forms with a new one that fades in.
     */
    public void createLevel(Viewport viewport, Batch batch) {
        if (level != null) {
            // The old level is disposed before the new one is built, so it releases what it held,
            // such as the tile textures one test checks.
            level.dispose();
        }

        // Path nodes are indexed from zero for each graph.
        Indexer.getSingleton().clear();
        // The login backdrop is always the level one map, drawn with the caller's viewport and
        // batch and the application's camera.
        level = new LoginLevel(application, LevelMapDefinitions.LEVEL_ONE.getDefinition().getLevelMap(), viewport,
                batch, application.getCamera());
        level.start();
        // The level is started first and then set to fade in.
        level.fadeIn();
    }

    public LoginLevel getLevel() {
        return level;
    }

    public PercentageBar getAssetLoadingBar() {
        return assetLoadingBar;
    }
}
