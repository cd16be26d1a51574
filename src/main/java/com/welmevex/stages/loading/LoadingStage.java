/*
 * Group holding a single centered "Loading..." label, styled from the application's skin with the
 * font_roboto_64pt style in white.
 */
package com.welmevex.stages.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.welmevex.TowerDefenseApplication;

public class LoadingStage extends Group {

    private final Label loadingLabel;

    public LoadingStage(TowerDefenseApplication application) {
        this.loadingLabel = new Label("Loading...", application.getSkin(), "font_roboto_64pt", Color.WHITE);
        addActor(loadingLabel);
        loadingLabel.setAlignment(Align.center);
    }
}
