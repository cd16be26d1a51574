/*
 * Builds a 10 by 6 font-stage-unit panel centred on the font stage, holding a generated background
 * image and one definition-backed label whose text-update callback recentres it within the panel.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.event.listener.impl.GameInterfaceUpdateTextListener;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class LevelCountdownGameInterface extends GameInterface {

    public LevelCountdownGameInterface(int id) {
        super(id);
        setSize(GdxUtils.unitToFontStage(10f), GdxUtils.unitToFontStage(6f));
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth()/2f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight()/2f);

        final DefinitionManager dm = TowerDefenseApplication.getSingleton().getDefinitionManager();
        addActor(new Image(GdxUtils.createDrawableBackground((int)getWidth(), (int)getHeight())));

        final GameInterfaceLabel countdownLabel = createLabel(dm.getOrNull(DefinitionType.LABEL, 752));
        addWidgetAndActor(countdownLabel);
        // On each text update the anchor is the panel centre minus half the label's current size.
        // For example, a 2-unit-wide label anchors at x = 5 - 1 = 4 units, so the anchor follows
        // the label's size when its text changes.
        countdownLabel.replaceListener(new GameInterfaceUpdateTextListener()
                .addOnUpdate(listener -> listener.setRelativeTo(getWidth() / 2f - countdownLabel.getActor().getWidth() / 2f, getHeight() / 2f - countdownLabel.getActor().getHeight() / 2f)));
    }

    @Override
    public GameInterface copy() {
        return new LevelCountdownGameInterface(getId());
    }
}
