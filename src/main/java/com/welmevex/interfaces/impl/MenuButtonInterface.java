/*
 * Puts a single image button, built from button definition 38, as a 2-unit square in the top-right
 * corner of the font stage.
 */
package com.welmevex.interfaces.impl;

import static com.welmevex.libgdx.GdxUtils.unitToFontStage;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;

public class MenuButtonInterface extends GameInterface {

    /**
     * Field initializers run after super(id) and before the constructor body, so the button
     * already exists when its bounds are set.
     */
    private final GameInterfaceButton button = createButtonWithImage(TowerDefenseApplication.getSingleton()
            .getDefinitionManager().getOrNull(DefinitionType.BUTTON, 38));

    public MenuButtonInterface(int id) {
        super(id);
        button.getActor().setBounds(TowerDefenseApplication.FONT_STAGE_WIDTH - unitToFontStage(2f), TowerDefenseApplication.FONT_STAGE_HEIGHT - unitToFontStage(2f), unitToFontStage(2f), unitToFontStage(2f));
        this.addWidgetAndActor(button);
    }

    @Override
    public GameInterface copy() {
        return new MenuButtonInterface(getId());
    }
}
