/*
 * Builds the in-level top bar: a full-width strip 128 units tall at the top of the font stage,
 * with a currency section on the left and a play/pause section further right. Both sections are
 * added as actors and as child interfaces of this strip. Callers push values in through
 * updateCurrency, updateExperience and toggleStateButton, which write straight to the sections'
 * widgets. The play and pause buttons only send a change-level-state packet; which of them is
 * visible is set solely by toggleStateButton, so the shown button changes only when a caller
 * reports the new state.
 */
package com.welmevex.interfaces.impl;

import static com.welmevex.libgdx.GdxUtils.createPixmapBackground;
import static com.welmevex.libgdx.GdxUtils.toTexture;
import static com.welmevex.libgdx.GdxUtils.unitToFontStage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.impl.GameInterfaceUpdateTextEvent;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;

import java.util.Arrays;
import java.util.List;

public class LevelUserInterface extends GameInterface {

    private final SettingsSection settingsSection;

    private final LevelUserInterfaceCurrencySection currencySection;

    public LevelUserInterface(int id) {
        super(id);
        // The bottom edge is at the stage height minus 128, so the strip's top meets the top of
        // the stage.
        setBounds(0, TowerDefenseApplication.FONT_STAGE_HEIGHT - 128, TowerDefenseApplication.FONT_STAGE_WIDTH, 128);
        settingsSection = new SettingsSection();
        currencySection = new LevelUserInterfaceCurrencySection();
        this.addActor(currencySection);
        this.addActor(settingsSection);
        this.addChildInterface(currencySection);
        this.addChildInterface(settingsSection);
    }

    /**
     * true shows the pause button, false shows the play button.
     */
    public void toggleStateButton(boolean paused) {
        settingsSection.toggle(paused);
    }

    @Override
    public GameInterface copy() {
        return new LevelUserInterface(getId());
    }

    /**
     * Writes the numbers as plain decimal text, so 1500 shows as "1500".
     */
    public void updateCurrency(int vip, int silver) {
        currencySection.vipLabel.getActor().setText(Integer.toString(vip));
        currencySection.silverLabel.getActor().setText(Integer.toString(silver));
    }

    public void updateExperience(long experience) {
        currencySection.experienceLabel.getActor().setText(Long.toString(experience));
    }

    /**
     * Play/pause part of the strip; remembers the last state passed to toggle.
     */
    private final class SettingsSection extends GameInterface {

        private boolean paused;

        private final Image play, playEnabled, pause, pauseEnabled;

        private final Button playButton, pauseButton;

        public SettingsSection() {
            super(-1);
            DefinitionManager definitionManager = TowerDefenseApplication.
                    getSingleton().getDefinitionManager();
            play = new Image(definitionManager.getBlocking("sprites/ui/rpg/simple/" +
                    "Buttons/Disabled/Buttons_Button Disabled - Play.png", Texture.class));
            playEnabled = new Image(definitionManager.getBlocking("sprites/ui/rpg/simple/" +
                    "Buttons/Normal/Buttons_Button Normal - Play.png", Texture.class));
            pause = new Image(definitionManager.getBlocking("sprites/ui/rpg/simple/" +
                    "Buttons/Disabled/Buttons_Button Disabled - Pause.png", Texture.class));
            pauseEnabled = new Image(definitionManager.getBlocking("sprites/ui/rpg/simple/" +
                    "Buttons/Normal/Buttons_Button Normal - Pause.png", Texture.class));
            setVisible(true);
            // Placed at x 1920 within the strip as a 128-unit square, the full height of the
            // strip.
            setBounds(1920, 0, 128, 128);
            // ImageButton takes the up image then the down image, so the Disabled art is drawn
            // normally and the Normal art while pressed.
            playButton = new ImageButton(play.getDrawable(), playEnabled.getDrawable());
            pauseButton = new ImageButton(pause.getDrawable(), pauseEnabled.getDrawable());
            // Only the play button is drawn at 75% opacity.
            playButton.getColor().a = 0.75f;
            playButton.setBounds(0, 0, getWidth(), getHeight());
            pauseButton.setBounds(0, 0, getWidth(), getHeight());
            // One listener serves both buttons; it sends the state-change request and consumes the
            // touch, but does not flip the buttons itself.
            InputListener clickListener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    TowerDefenseApplication.getSingleton().getPacketSender().sendChangeLevelState();
                    return true;
                }
            };
            playButton.addListener(clickListener);
            pauseButton.addListener(clickListener);
            this.addActor(playButton);
            this.addActor(pauseButton);
            // The field still holds its default false here, so the play button starts visible.
            toggle(paused);
        }

        /**
         * The two buttons share the same bounds, and only one of them is visible at a time.
         */
        private void toggle(boolean paused) {
            this.paused = paused;
            playButton.setVisible(!paused);
            pauseButton.setVisible(paused);
        }

        @Override
        public GameInterface copy() {
            // The copy starts unpaused, since the state is not passed on.
            return new SettingsSection();
        }
    }

    /**
     * Left 1024 units of the strip: icon and number pairs for vip, silver, experience and enemies,
     * each icon carrying a tooltip.
     */
    private final class LevelUserInterfaceCurrencySection extends GameInterface {

        private final Image background;

        private final GameInterfaceLabel silverLabel, vipLabel, experienceLabel, enemyLabel;

        private final GameInterfaceImage silverImage, vipImage, experienceImage, enemyImage;

        public LevelUserInterfaceCurrencySection() {
            super(-1);
            // Sits at the local origin, so getX() reads 0 in the layout below.
            setBounds(0, 0, 1024, 128);
            background = new Image(toTexture(createPixmapBackground((int) getWidth(),
                    (int) getHeight(), false)));
            TowerDefenseApplication app = TowerDefenseApplication.getSingleton();
            silverLabel = createLabel(app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 10));
            vipLabel = createLabel(app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 11));
            experienceLabel = createLabel(app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 12));
            enemyLabel = createLabel(app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 13));

            silverImage = createImage(app.getDefinitionManager().getOrNull(DefinitionType.INTERFACE_IMAGE, 73));
            vipImage = createImage(app.getDefinitionManager().getOrNull(DefinitionType.INTERFACE_IMAGE, 74));
            experienceImage = createImage(app.getDefinitionManager().getOrNull(DefinitionType.INTERFACE_IMAGE, 75));
            enemyImage = createImage(app.getDefinitionManager().getOrNull(DefinitionType.INTERFACE_IMAGE, 76));

            background.setBounds(0, 0, getWidth(), getHeight());

            background.getColor().a = 1f;
            // With u as one font-stage unit, the vip and silver icons are 1.25u, experience is
            // 1.05 times that (1.3125u), and enemy is 1.25 times experience (about 1.64u).
            float imageSize = unitToFontStage(1.25f);
            // Icons run left to right 224 units apart: vip at 0.5u, silver at 0.5u + 224,
            // experience at 0.5u + 448, enemy at 0.5u + 672.
            vipImage.getActor().setBounds(getX() + unitToFontStage(0.5f), getHeight() / 2f - imageSize / 2f,
                    imageSize, imageSize);
            silverImage.getActor().setBounds(getX() + vipImage.getActor().getX() + 224, vipImage.getActor().getY(),
                    vipImage.getActor().getWidth(), vipImage.getActor().getHeight());
            experienceImage.getActor().setBounds(getX() + silverImage.getActor().getX() + 224, silverImage.getActor().getY(),
                    silverImage.getActor().getWidth() * 1.05f, silverImage.getActor().getHeight() * 1.05f);
            enemyImage.getActor().setSize(experienceImage.getActor().getWidth() * 1.25f,
                    experienceImage.getActor().getHeight() * 1.25f);
            // The enemy icon is centred vertically on its own larger height rather than copying
            // the experience icon's y.
            enemyImage.getActor().setPosition(getX() + experienceImage.getActor().getX() + 224, getHeight() / 2f -
                    enemyImage.getActor().getHeight() / 2f);

            // Each label starts at its icon's right edge, is twice the icon's width and shares the
            // icon's y and height.
            silverLabel.getActor().setBounds(silverImage.getActor().getX() + silverImage.getActor().getWidth(),
                    silverImage.getActor().getY(), silverImage.getActor().getWidth() * 2f,
                    silverImage.getActor().getHeight());
            vipLabel.getActor().setBounds(vipImage.getActor().getX() + vipImage.getActor().getWidth(),
                    vipImage.getActor().getY(), vipImage.getActor().getWidth() * 2f, vipImage.getActor().getHeight());
            experienceLabel.getActor().setBounds(experienceImage.getActor().getX() + experienceImage.getActor().getWidth(),
                    experienceImage.getActor().getY(), experienceImage.getActor().getWidth() * 2f,
                    experienceImage.getActor().getHeight());
            // The enemy label takes its width and height from the experience icon, not from the
            // enemy icon.
            enemyLabel.getActor().setBounds(enemyImage.getActor().getX() + enemyImage.getActor().getWidth(),
                    enemyImage.getActor().getY(), experienceImage.getActor().getWidth() * 2f,
                    experienceImage.getActor().getHeight());

            // The background is added first, so it is drawn beneath the labels and icons.
            this.addActor(background);
            this.addWidgetAndActor(silverLabel);
            this.addWidgetAndActor(vipLabel);
            this.addWidgetAndActor(experienceLabel);
            this.addWidgetAndActor(enemyLabel);
            this.addWidgetAndActor(vipImage);
            this.addWidgetAndActor(silverImage);
            this.addWidgetAndActor(experienceImage);
            this.addWidgetAndActor(enemyImage);

            // Tooltip definitions 23 to 26 and label definitions 684 to 687 pair by index with
            // this order: vip gets 23 and 684, silver 24 and 685, experience 25 and 686, enemy 26
            // and 687.
            List<GameInterfaceImage> ins = Arrays.asList(vipImage, silverImage, experienceImage, enemyImage);
            for (int i = 0; i < ins.size(); i++) {
                GameInterfaceTooltip tooltip = new GameInterfaceTooltip(app.getDefinitionManager().
                        getOrNull(DefinitionType.TOOLTIP, 23 + i), app.getDefinitionManager().
                        getOrNull(DefinitionType.LABEL, 684 + i));
                // The tooltip and its label are registered as widgets without adding actors; the
                // tooltip appears through the listener attached to the icon.
                this.addWidgetNoActor(tooltip);
                this.addWidgetNoActor(tooltip.getActor().getLabel());
                ins.get(i).getActor().addListener(tooltip.getActor().getTooltip());
            }

            // Shared by all four labels: after the base handling, the label whose text changed is
            // recentred vertically in the section from its own height, so a 40-unit-high label in
            // the 128-unit section goes to y 44.
            GameInterfaceUpdateTextListener updateListener = new GameInterfaceUpdateTextListener() {
                @Override
                public void fire(GameInterfaceUpdateTextEvent event) {
                    super.fire(event);
                    float height = event.getWidget().getActor().getHeight();
                    event.getWidget().getActor().setY(LevelUserInterfaceCurrencySection.this.getHeight() / 2f -
                            height / 2f);
                }
            };
            vipLabel.replaceListener(updateListener);
            silverLabel.replaceListener(updateListener);
            enemyLabel.replaceListener(updateListener);
            experienceLabel.replaceListener(updateListener);

            setVisible(true);
        }

        @Override
        public GameInterface copy() {
            return new LevelUserInterfaceCurrencySection();
        }

    }

}
