/*
 * Builds a fixed 1280 by 128 strip pinned to the top of the font stage, holding a percentage bar,
 * a combat level icon and label, a VIP button and label, and a gold icon and label, each with a
 * hover tooltip. The constructor loads every widget from the definition manager, then lays them
 * out left to right, with each element's x taken from the one before it. Each element is centred
 * vertically as half the strip height minus half its own height. After construction only update
 * changes anything, rewriting the VIP and gold texts.
 */
package com.welmevex.interfaces.impl;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionType;
import com.welmevex.interfaces.GameInterface;
import com.welmevex.interfaces.widgets.impl.GameInterfaceButton;
import com.welmevex.interfaces.widgets.impl.GameInterfaceImage;
import com.welmevex.interfaces.widgets.impl.GameInterfaceLabel;
import com.welmevex.interfaces.widgets.impl.GameInterfacePercentageBar;
import com.welmevex.interfaces.widgets.impl.GameInterfaceTooltip;
import com.welmevex.libgdx.GdxUtils;
import com.welmevex.libgdx.PercentageBar;

public class WorldUserInterface extends GameInterface {

    private final Image backgroundImage;
    private final Image goldImage;
    private final GameInterfaceImage combatLevelImage;
    private final GameInterfaceButton vipImageButton;

    private final GameInterfaceLabel vipLabel;
    private final GameInterfaceLabel goldLabel;

    private final GameInterfaceTooltip vipTooltip;
    private final GameInterfaceTooltip goldTooltip;

    public WorldUserInterface(int id) {
        super(id);
        final TowerDefenseApplication singleton = TowerDefenseApplication.getSingleton();
        this.setSize(1280f, 128f);
        // The y value puts the strip's top edge on the stage's top edge; for example, a stage
        // height of 720 gives y = 720 - 128 = 592.
        this.setPosition(0f, TowerDefenseApplication.FONT_STAGE_HEIGHT - getHeight());
        // This value is the horizontal step from the VIP button's left edge to the gold icon's
        // left edge.
        final float width = GdxUtils.unitToFontStage(5f);
        // Both dimensions come from the size set above, so setSize must run before this line.
        this.backgroundImage = new Image(GdxUtils.toTexture(GdxUtils.createPixmapBackground((int) getWidth(), (int) getHeight(), false)));
        this.goldImage = new Image(singleton.getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Game Icon/Cartoon RPG UI_Game Icon - Coin.png", Texture.class));
        final GameInterfacePercentageBar bar = new GameInterfacePercentageBar(singleton.getDefinitionManager().getOrNull(DefinitionType.PERCENTAGE_BAR, 0), new PercentageBar(singleton.getDefinitionManager().getBlocking("sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Exp.png", Texture.class), GdxUtils.unitToFontStage(5f), GdxUtils.unitToFontStage(1.25f)));
        this.combatLevelImage = createImage(singleton.getDefinitionManager().getOrNull(DefinitionType.INTERFACE_IMAGE, 132));
        final GameInterfaceLabel label = createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 3), "font_roboto_64pt");
        final GameInterfaceTooltip tooltip = new GameInterfaceTooltip(TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.TOOLTIP, 0), TowerDefenseApplication.getSingleton().getDefinitionManager().getOrNull(DefinitionType.LABEL, 4));
        // A fixed 1.25 by 1.25 unit square; the VIP button gets the same size later.
        this.combatLevelImage.getActor().setSize(GdxUtils.unitToFontStage(1.25f), GdxUtils.unitToFontStage(1.25f)); //TODO: Rendre cela dynamique afin que ce ne soit pas hardcodé.
        // The x offset is measured from the strip's left edge, and the y value is recomputed from
        // the new height.
        this.combatLevelImage.getActor().setPosition(GdxUtils.unitToFontStage(0.5f), getHeight() / 2f - combatLevelImage.getActor().getHeight() / 2f);
        // The label sits 0.25 unit to the right of the icon's right edge.
        label.getActor().setPosition(this.combatLevelImage.getActor().getX() + this.combatLevelImage.getActor().getWidth() + GdxUtils.unitToFontStage(0.25f), getHeight() / 2f - label.getActor().getHeight() / 2f);
        this.vipImageButton = createButtonWithImage(singleton.getDefinitionManager().getOrNull(DefinitionType.BUTTON, 8));
        this.vipLabel = createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 8), "font_roboto_64pt");
        this.goldLabel = createLabel(singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 9), "font_roboto_64pt");
        this.vipTooltip = new GameInterfaceTooltip(singleton.getDefinitionManager().getOrNull(DefinitionType.TOOLTIP, 5), singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 14));
        this.goldTooltip = new GameInterfaceTooltip(singleton.getDefinitionManager().getOrNull(DefinitionType.TOOLTIP, 6), singleton.getDefinitionManager().getOrNull(DefinitionType.LABEL, 15));
        this.vipLabel.getActor().addListener(this.vipTooltip.getActor().getTooltip());
        this.goldImage.addListener(this.goldTooltip.getActor().getTooltip());
        this.goldLabel.getActor().addListener(this.goldTooltip.getActor().getTooltip());
        // The offset is taken from the label's left edge, not its right, so a wide label text can
        // run under the bar.
        bar.getActor().setPosition(label.getActor().getX() + GdxUtils.unitToFontStage(1.5f), getHeight() / 2f - bar.getActor().getHeight() / 2f);
        this.backgroundImage.setSize(getWidth(), getHeight());
        this.vipImageButton.getActor().setSize(GdxUtils.unitToFontStage(1.25f), GdxUtils.unitToFontStage(1.25f));
        // The VIP button follows the bar's right edge with a quarter-unit gap, so it depends on
        // the bar position set just above.
        this.vipImageButton.getActor().setPosition(bar.getActor().getX() + bar.getActor().getWidth() + GdxUtils.unitToFontStage(1f) / 4f, getHeight() / 2f - this.vipImageButton.getActor().getHeight() / 2f);
        final Button vipImageActor = this.vipImageButton.getActor();
        this.vipLabel.getActor().setPosition(vipImageActor.getX() + vipImageActor.getWidth(), label.getActor().getY());
        // The gold icon copies the VIP button's size and y, so both icons line up.
        this.goldImage.setBounds(vipImageActor.getX() + width, vipImageActor.getY(), vipImageActor.getWidth(), vipImageActor.getHeight());
        this.goldLabel.getActor().setPosition(this.goldImage.getX() + this.goldImage.getWidth(), this.vipLabel.getActor().getY());
        bar.getActor().addListener(tooltip.getActor().getTooltip());
        // The background is added before every other actor.
        super.addActor(this.backgroundImage);
        super.addWidgetAndActor(bar);
        super.addWidgetAndActor(label);
        // Each tooltip and its label are registered as widgets only. They are reached on screen
        // through the tooltip listeners attached above, not as children of the strip.
        super.addWidgetNoActor(tooltip);
        super.addWidgetNoActor(tooltip.getActor().getLabel());
        super.addWidgetNoActor(this.vipTooltip);
        super.addWidgetNoActor(this.vipTooltip.getActor().getLabel());
        super.addWidgetNoActor(this.goldTooltip);
        super.addWidgetNoActor(this.goldTooltip.getActor().getLabel());
        super.addWidgetAndActor(this.combatLevelImage);
        super.addActor(vipImageActor);
        super.addActor(this.goldImage);
        super.addWidgetAndActor(this.vipLabel);
        super.addWidgetAndActor(this.goldLabel);
        super.addWidgetAndActor(this.vipImageButton);
    }

    @Override
    public GameInterface copy() {
        // The copy is rebuilt from the id alone, so texts set through update are not carried over.
        return new WorldUserInterface(this.getId());
    }

    /**
     * Only the VIP and gold labels change; the bar and combat level label keep their loaded state.
     */
    public void update(int vipLevel, int goldLevel) {
        this.vipLabel.getActor().setText(Integer.toString(vipLevel));
        this.goldLabel.getActor().setText(Integer.toString(goldLevel));
    }

}
