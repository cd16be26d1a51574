/*
 * Holds the title and option strings of an option menu widget, filled by Gson through the
 * serialized names or by the constructor, and passes the widget id and parent interface to the
 * widget definition base, which ties it to an OptionActor.
 */
package com.welmevex.definition.impl.interfaces.widgets.option;

import com.google.gson.annotations.SerializedName;
import com.welmevex.definition.impl.interfaces.widgets.GameInterfaceWidgetDefinition;
import com.welmevex.libgdx.OptionActor;

import java.util.List;

/**
 * An option menu: a title over a list of options the player can click.
 */
public class GameInterfaceOptionMenuDefinition extends GameInterfaceWidgetDefinition<OptionActor> {

    @SerializedName("title")
    private final String title;

    @SerializedName("options")
    private final List<String> options;

    public GameInterfaceOptionMenuDefinition(int id, int parentInterface, String title, List<String> options) {
        super(id, parentInterface);
        this.title = title;
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Its fields are only a string and a list of strings, so the definition has nothing of its own
     * to release.
     */
    @Override
    public void dispose() {
        //do nothing
    }
}
