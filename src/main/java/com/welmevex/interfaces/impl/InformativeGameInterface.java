/*
 * Shows a small centred dialog with a hidden title, a centred description, a pulsing arrow, and
 * two side-by-side buttons, each with a label laid over it. The constructor sizes and centres the
 * window, creates every widget from its definition, positions them, and then adds them back to
 * front with the background first. Labels are placed through text-update listeners that centre
 * each label on a point or on its button. After both are built, each button's listeners are copied
 * onto its label.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class InformativeGameInterface extends GameInterface {

    private final Image backgroundImage;

    private final GameInterfaceLabel titleLabel;

    private final GameInterfaceButton cancelTutorialButton;
    private final GameInterfaceLabel cancelTutorialButtonLabel;

    private final GameInterfaceButton continueButton;
    private final GameInterfaceLabel continueButtonLabel;

    private final GameInterfaceLabel descriptionLabel;

    private final GameInterfaceImage arrowImage;

    public InformativeGameInterface(int id) {
        super(id);

        final DefinitionManager manager = TowerDefenseApplication.getSingleton().getDefinitionManager();

        // The window is 12 by 5 font-stage units.
        this.setSize(GdxUtils.unitToFontStageInt(12.0f), GdxUtils.unitToFontStageInt(5.0f));
        // Centres the window on stage point (1024, 640). For example, with a 12-unit width, x =
        // TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - 6 units.
        this.setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - this.getWidth() / 2.0f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - this.getHeight() / 2.0f);

        this.backgroundImage = new Image(GdxUtils.createDrawableBackgroundNoHeader(
            (int) this.getWidth(),
            (int) this.getHeight()
        ));

        this.titleLabel = this.createLabel(manager.getOrNull(DefinitionType.LABEL, 69));
        this.cancelTutorialButton = this.createButton(manager.getOrNull(DefinitionType.BUTTON, 52));
        this.cancelTutorialButtonLabel = this.createLabel(manager.getOrNull(DefinitionType.LABEL, 70));

        this.continueButton = this.createButton(manager.getOrNull(DefinitionType.BUTTON, 53));
        this.continueButtonLabel = this.createLabel(manager.getOrNull(DefinitionType.LABEL, 71));

        this.descriptionLabel = this.createLabel(manager.getOrNull(DefinitionType.LABEL, 72));
        this.arrowImage = this.createImage(manager.getOrNull(DefinitionType.INTERFACE_IMAGE, 131));

        this.backgroundImage.setSize(this.getWidth(), this.getHeight());

        // This listener keeps the title centred one unit below the top, even though the title is
        // hidden further down.
        this.titleLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener -> listener.setRelativeTo(
            this.getWidth() / 2.0f,
            this.getHeight() - GdxUtils.unitToFontStage(1.0f)
        )));

        // Both buttons are 5 by 1.5 units and sit 0.35 units above the bottom, with a 0.5-unit gap
        // centred on the middle: cancel ends 0.25 units left of centre and continue starts 0.25
        // units right of it.
        this.cancelTutorialButton.getActor().setSize(GdxUtils.unitToFontStage(5.0f), GdxUtils.unitToFontStage(1.5f));
        this.cancelTutorialButton.getActor().setPosition(
            this.getWidth() / 2.0f - this.cancelTutorialButton.getActor().getWidth() - GdxUtils.unitToFontStage(0.25f),
            GdxUtils.unitToFontStage(0.35f)
        );

        this.continueButton.getActor().setSize(this.cancelTutorialButton.getActor().getWidth(), this.cancelTutorialButton.getActor().getHeight());
        this.continueButton.getActor().setPosition(
            this.getWidth() / 2.0f + GdxUtils.unitToFontStage(0.25f),
            this.cancelTutorialButton.getActor().getY()
        );

        // Each button label is centred on its own button whenever a text update fires.
        this.cancelTutorialButtonLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener ->
            listener.setRelativeToActor(this.cancelTutorialButton.getActor()))
        );
        this.continueButtonLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener ->
            listener.setRelativeToActor(this.continueButton.getActor()))
        );
        // The description is centred 1.75 units below the top, and its text is centre-aligned
        // below.
        this.descriptionLabel.replaceListener(new GameInterfaceUpdateTextListener().addOnUpdate(listener ->
            listener.setRelativeTo(
                this.getWidth() / 2.0f,
                this.getHeight() - GdxUtils.unitToFontStage(1.75f)
            ))
        );

        // The arrow pulses without end, with a one-second fade-in and fade-out cycle.
        this.arrowImage.getActor().addAction(Actions.forever(Actions.sequence(
            Actions.fadeIn(0.5f),
            Actions.fadeOut(0.5f)
        )));
        // Placed two units left of the window's own origin, so it shows outside the dialog's left
        // edge.
        this.arrowImage.getActor().setX(-GdxUtils.unitToFontStage(2.0f));

        this.descriptionLabel.getActor().setAlignment(Align.center);
        this.titleLabel.getActor().setVisible(false);

        // The background is added first so every other actor draws over it.
        this.addActor(this.backgroundImage);
        this.addWidgetAndActor(this.titleLabel);
        this.addWidgetAndActor(this.cancelTutorialButton);
        this.addWidgetAndActor(this.cancelTutorialButtonLabel);
        this.addWidgetAndActor(this.continueButton);
        this.addWidgetAndActor(this.continueButtonLabel);
        this.addWidgetAndActor(this.descriptionLabel);
        this.addWidgetAndActor(this.arrowImage);

        // The labels lie over their buttons, so they take the buttons' clicks too.
        this.cancelTutorialButton.getActor().getListeners().forEach(this.cancelTutorialButtonLabel.getActor()::addListener);
        this.continueButton.getActor().getListeners().forEach(this.continueButtonLabel.getActor()::addListener);
    }

    @Override
    public GameInterface copy() {
        // Builds a fresh dialog with the same id rather than reusing this one's actors.
        return new InformativeGameInterface(this.getId());
    }
}
