/*
 * A debug-drawn test interface 32 × 48 by 20 × 48 units in size, centred on the font stage,
 * holding one 256 × 64 label whose text comes from LABEL definition 0.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.definition.impl.interfaces.widgets.label.GameInterfaceLabelDefinition;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;

public class TestInterface extends GameInterface {

    public TestInterface(int id) {
        super(id);

        // Turns on scene2d debug outlines for the interface and its children.
        setDebug(true, true);

        setSize(32.0f * 48.0f, 20.0f * 48.0f);
        setPosition(TowerDefenseApplication.FONT_STAGE_WIDTH / 2f - getWidth() / 2.0f, TowerDefenseApplication.FONT_STAGE_HEIGHT / 2f - getHeight() / 2.0f);

        TowerDefenseApplication app = TowerDefenseApplication.getSingleton();

        GameInterfaceLabelDefinition definition = app.getDefinitionManager().getOrNull(DefinitionType.LABEL, 0);
        Label label = new Label(definition.getText(), app.getSkin());
        label.setSize(256.0f, 64.0f);
        addWidgetAndActor(new GameInterfaceLabel(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, 0), label));
    }

    @Override
    public GameInterface copy() {
        // Returns a fresh instance with the same id, which rebuilds the label.
        return new TestInterface(getId());
    }
}
