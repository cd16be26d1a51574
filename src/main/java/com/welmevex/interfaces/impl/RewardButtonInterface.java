/*
 * Builds a 2 by 2 unit panel near the top-right of the font stage. It holds one image button that
 * fills the panel and a label drawn over it, both looked up by id from the definition manager.
 */
package com.welmevex.interfaces.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.libgdx.GdxUtils;

public class RewardButtonInterface extends GameInterface {

    /* Buttons */
    private final GameInterfaceButton button;

    /* Text */
    private final GameInterfaceLabel amountLabel;

    public RewardButtonInterface(int id) {
        super(id);

        /* Setup interface */
        setSize(GdxUtils.unitToFontStage(2.0f), GdxUtils.unitToFontStage(2.0f));
        // The left edge is 4 units in from the stage's right side. y = stage height - 2 units, and
        // the panel is 2 units tall, so its top touches the top of the stage.
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH - GdxUtils.unitToFontStage(4.0F), TowerDefenseApplication.FONT_STAGE_HEIGHT - GdxUtils.unitToFontStage(2.0f));
        DefinitionManager definitionManager = TowerDefenseApplication.getSingleton().getDefinitionManager();

        button = createButtonWithImage(definitionManager.getOrNull(DefinitionType.BUTTON, 14));
        amountLabel = createLabel(definitionManager.getOrNull(DefinitionType.LABEL, 84));

        // The button fills the whole panel, and the label is not moved here.
        button.getActor().setSize(getWidth(), getHeight());

        addWidgetAndActor(button);
        // Added after the button, so it is drawn over it.
        addWidgetAndActor(amountLabel);
    }

    @Override
    public GameInterface copy() {
        // Creates a fresh panel with the same id instead of sharing widgets with this one.
        return new RewardButtonInterface(getId());
    }
}
