/*
 * Builds one level tile as a scene2d Group: a slot background, three record markers, the level
 * number and a dark overlay for an unavailable level. setCurrentPlacement lights or darkens the
 * markers, while setSelected and setAvailability add or remove the hover image and the overlay as
 * children. Children draw in the order they were added, so the overlay, added last, covers the
 * tile from the start until setAvailability(true) removes it.
 */
package com.welmevex.stages.world.level_selector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.welmevex.TowerDefenseApplication;
import com.welmevex.definition.DefinitionManager;

public class SelectableLevel extends Group implements Disposable {

    private final TowerDefenseApplication application;

    private final LevelIdentification id;
    /**
     * A Sprite rather than an Image, so it can be tinted black and wrapped in a SpriteDrawable for
     * each darkened marker.
     */
    private final Sprite disabledImage;
    private final Image enabledImage;
    private final Image backgroundImage;
    private final Image unavailableImage;
    private final Image selectedImage;
    private final Label idLabel;

    private final Image firstRecordPlacement = new Image ();
    private final Image secondRecordPlacement = new Image ();
    private final Image thirdRecordPlacement = new Image ();

    private LevelRecordPlacement currentPlacement;
    private boolean available;
    private boolean selected;

    public SelectableLevel ( final TowerDefenseApplication application, final LevelIdentification id ) {
        this.application = application;
        this.id = id;

        final DefinitionManager definitionManager = application.getDefinitionManager ();

        // The dark and the lit marker load the same texture path, so only the black tint on the
        // sprite tells them apart.
        this.disabledImage = new Sprite ( definitionManager.getBlocking ( "sprites/ui/rpg/simple/Game Icon/Cartoon RPG UI_Game Icon - Critical Hit Gem.png", Texture.class ) );
        this.enabledImage = new Image ( definitionManager.getBlocking ( "sprites/ui/rpg/simple/Game Icon/Cartoon RPG UI_Game Icon - Critical Hit Gem.png", Texture.class ) );
        this.backgroundImage = new Image ( definitionManager.getBlocking ( "sprites/ui/rpg/simple/Item Slot/Cartoon RPG UI_Slot - Item.png", Texture.class ) );
        this.unavailableImage = new Image ( definitionManager.getBlocking ( "sprites/ui/rpg/simple/Item Slot/Cartoon RPG UI_Slot - Avatar.png", Texture.class ) );
        this.selectedImage = new Image ( definitionManager.getBlocking ( "sprites/ui/rpg/simple/Item Slot/Cartoon RPG UI_Slot - Item hover.png", Texture.class ) );
        // The label shows the id plus one, so ZERO reads "1" and EIGHT reads "9".
        this.idLabel = new Label ( Integer.toString ( id.getId () + 1 ), application.getSkin (), "font_roboto_32pt", Color.WHITE );

        // Draw order: background, markers, label, then the overlay on top; selectedImage is added
        // only by onSelected.
        this.addActor ( this.backgroundImage );
        this.addActor ( this.firstRecordPlacement );
        this.addActor ( this.secondRecordPlacement );
        this.addActor ( this.thirdRecordPlacement );
        this.addActor ( this.idLabel );
        this.addActor ( this.unavailableImage );

        // The tile is three FONT_STAGE_UNITs square, and the full-size images are stretched to it.
        this.setSize ( TowerDefenseApplication.FONT_STAGE_UNIT * 3, TowerDefenseApplication.FONT_STAGE_UNIT * 3 );
        this.backgroundImage.setSize ( this.getWidth (), this.getHeight () );
        this.unavailableImage.setSize ( this.getWidth (), this.getHeight () );
        this.selectedImage.setSize ( this.getWidth (), this.getHeight () );

        // Markers are a third of the tile wide. With a 24-unit tile, the first is at (3, 3), the
        // second at (8, 8.25), raised above the others, and the third at x = 8 + 8 - 3 = 13, back
        // at y 3, each 8 by 8.
        this.firstRecordPlacement.setBounds ( this.getWidth () / 8, this.getHeight () /8, this.getWidth () / 3, this.getHeight () / 3 );
        this.secondRecordPlacement.setBounds ( this.firstRecordPlacement.getWidth (), this.firstRecordPlacement.getHeight () + 0.25f, this.getWidth () / 3, this.getHeight () / 3 );
        this.thirdRecordPlacement.setBounds ( this.secondRecordPlacement.getX () + this.secondRecordPlacement.getWidth () - this.getWidth () / 8, this.getHeight () / 8, this.getWidth () / 3, this.getHeight () / 3 );

        // Centres the label on its preferred width, with its bottom edge five eighths of the way
        // up the tile.
        this.idLabel.setPosition ( this.getWidth () / 2 - this.idLabel.getWidth () / 2, this.getHeight () / 2 + this.getHeight () / 8 );

        this.unavailableImage.getColor ().a = 0.9f;

        // Every darkened marker draws this one sprite, so this black tint applies to all of them.
        this.disabledImage.setColor ( new Color ( 0f, 0f, 0f, 1f ) );

        this.disableAll ();
    }

    @Override
    public void dispose () {}

    private void disableAll () {
        this.firstRecordPlacement.setDrawable ( new SpriteDrawable ( this.disabledImage) );
        this.secondRecordPlacement.setDrawable ( new SpriteDrawable ( this.disabledImage) );
        this.thirdRecordPlacement.setDrawable ( new SpriteDrawable ( this.disabledImage) );
    }

    /**
     * Markers light cumulatively: FIRST lights one, SECOND two, THIRD all three. Markers above the
     * new placement are darkened, and NONE darkens all three.
     */
    public void setCurrentPlacement ( final LevelRecordPlacement currentPlacement ) {
        // A null placement fails the NONE check, so it lights the first marker and darkens the
        // other two.
        this.currentPlacement = currentPlacement;

        if ( currentPlacement == LevelRecordPlacement.NONE ) {
            this.disableAll ();
            return;
        }

        // Lit markers reuse the enabled image's drawable instance instead of wrapping a new one.
        this.firstRecordPlacement.setDrawable ( this.enabledImage.getDrawable () );

        if ( currentPlacement == LevelRecordPlacement.SECOND || currentPlacement == LevelRecordPlacement.THIRD ) {
            this.secondRecordPlacement.setDrawable ( this.enabledImage.getDrawable () );
        } else {
            this.secondRecordPlacement.setDrawable ( new SpriteDrawable ( this.disabledImage) );
        }

        if ( currentPlacement == LevelRecordPlacement.THIRD ) {
            this.thirdRecordPlacement.setDrawable ( this.enabledImage.getDrawable () );
        } else {
            this.thirdRecordPlacement.setDrawable ( new SpriteDrawable ( this.disabledImage) );
        }
    }

    public void setSelected ( final boolean selected ) {
        this.selected = selected;

        this.onSelected ();
    }

    private void onSelected () {
        // contains with identity true compares by reference, and the check keeps selectedImage
        // from being added twice; added last, it draws over the label and the overlay.
        final boolean contains = this.getChildren ().contains ( this.selectedImage, true );

        if ( this.selected ) {
            if ( ! contains ) {
                this.addActor ( this.selectedImage );
            }
        } else {
            if ( contains ) {
                this.removeActor ( this.selectedImage );
            }
        }
    }

    public void setAvailability ( final boolean available ) {
        this.available = available;

        this.onAvailability ();
    }

    private void onAvailability () {
        final boolean contains = this.getChildren ().contains ( this.unavailableImage, true );

        if ( ! this.available ) {
            if ( ! contains ) {
                // Re-adding puts the overlay at the end of the children, above the hover image if
                // that is present.
                this.addActor ( this.unavailableImage );
            }
        } else {
            // removeActor returns false when the overlay is not a child, so this branch needs no
            // contains check.
            this.removeActor ( this.unavailableImage );
        }
    }

    public LevelIdentification getIdentification () {
        return this.id;
    }

    public boolean isAvailable () {
        return this.available;
    }

}
