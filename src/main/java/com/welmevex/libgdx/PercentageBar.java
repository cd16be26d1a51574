/*
 * Draws a progress bar from three stacked images and an optional percentage label: a frame
 * texture, the given fill texture inside it, and a second texture that covers the unfilled right
 * part. Nothing is laid out until update is called, which computes all bounds from the group's
 * current size. setTextVisible takes effect only on the next update.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welmevex.TowerDefenseApplication;

public class PercentageBar extends Group {

    private boolean textVisible;
    private final Image healthBar;
    private final Label textLabel;
    private final Image borderFrame;
    private final Image overlap;

    public PercentageBar(
            Texture healthBarTexture,
            float width,
            float height
    ) {
        this.healthBar = new Image(healthBarTexture);
        this.textLabel = new Label("0%", TowerDefenseApplication.getSingleton().getSkin());
        this.borderFrame = new Image(
                TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking(
                        "sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar - Background.png",
                        Texture.class
                )
        );
        this.overlap = new Image(
                TowerDefenseApplication.getSingleton().getDefinitionManager().getBlocking(
                        "sprites/ui/rpg/simple/Misc/Cartoon RPG UI_Progress Bar Fill.png",
                        Texture.class
                )
        );
        this.setSize(
                width,
                height
        );
        this.addActor(this.borderFrame);
        this.addActor(this.healthBar);
        this.addActor(this.overlap);
        this.addActor(this.textLabel);
    }

    /**
     * The inner area is inset by 4.5% of the width at each side and by 18% of the height at the
     * top and bottom. The cover starts where the filled part ends. For a 200-wide bar at 30%, the
     * inset is 9 and the inner width 182, so the cover is 182 - 30 * 1.82 = 127.4 wide at x 9 +
     * 54.6 = 63.6. Values below zero count as 0.
     */
    public void update(int percentage) {
        if (percentage <= 0) {
            percentage = 0;
        }
        float frameWidthPercentage = this.getWidth() * 0.045f;
        float frameHeightPercentage = this.getHeight() * 0.18f;
        float width = this.getWidth() - (frameWidthPercentage * 2);
        float percentagePixels = width - (percentage * (width / 100.f));
        float height = this.getHeight() - (frameHeightPercentage * 2);
        this.borderFrame.setBounds(
                0,
                0,
                this.getWidth(),
                this.getHeight()
        );
        this.healthBar.setBounds(
                frameWidthPercentage,
                frameHeightPercentage,
                width,
                height
        );
        this.overlap.setBounds(
                frameWidthPercentage + (width - percentagePixels),
                frameHeightPercentage,
                percentagePixels,
                this.getHeight() - (frameHeightPercentage * 2)
        );
        // The label is rebuilt and centred only while text is shown, so a hidden label keeps its
        // old text until it is shown again.
        if (this.textVisible) {
            this.textLabel.setText(percentage + "%");
            this.textLabel.invalidate();
            this.textLabel.invalidateHierarchy();
            this.textLabel.pack();
            this.textLabel.setPosition(
                    this.getWidth() / 2f - this.textLabel.getWidth() / 2f,
                    this.getHeight() / 2f - this.textLabel.getHeight() / 2f
            );
        }
        // The label starts visible and textVisible starts false, so the first update hides the
        // label unless setTextVisible(true) was called first.
        if (!this.textVisible && this.textLabel.isVisible()) {
            this.textLabel.setVisible(false);
        } else if (this.textVisible && !this.textLabel.isVisible()) {
            this.textLabel.setVisible(true);
        }
    }

    public void setTextVisible(boolean visible) {
        this.textVisible = visible;
    }
}
