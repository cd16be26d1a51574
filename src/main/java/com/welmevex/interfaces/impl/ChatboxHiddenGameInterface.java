/*
 * Places a single button, from button definition 11, that fills a 2 by 2 unit interface. The
 * interface is centred horizontally on the bottom edge of the font stage, and copy rebuilds it
 * from the same id.
 */
package com.welmevex.interfaces.impl;

import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.libgdx.GdxUtils;

public class ChatboxHiddenGameInterface extends GameInterface {

    private GameInterfaceButton button;

    public ChatboxHiddenGameInterface(int id) {
        super(id);
        setSize(GdxUtils.unitToFontStage(2), GdxUtils.unitToFontStage(2));
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth() / 2, 0);
        button = createButtonWithImage(TowerDefenseApplication.getSingleton().getDefinitionManager()
                .getOrNull(DefinitionType.BUTTON, 11));
        button.getActor().setSize(getWidth(), getHeight());
        addWidgetAndActor(button);
    }

    @Override
    public GameInterface copy() {
        return new ChatboxHiddenGameInterface(getId());
    }
}
