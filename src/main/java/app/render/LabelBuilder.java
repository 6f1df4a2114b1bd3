/*
 * Turns a haze's route name into wrapped glyph runs, breaking lines at '|' and picking one of two
 * colors depending on whether the route is enabled.
 */
package app.render;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.ui.balloon.contract.Renderable;

import java.util.List;

public class LabelBuilder {
    public Resources resources;
    public GlyphAtlas textStyle;

    public LabelBuilder(Resources resources) {
        this.resources = resources;
    }

    public List<GlyphRun> buildLabels(Renderable haze) {
        String text = ((HazeInstance) haze).routeInfo.name;
        // In landscape, every '|' except the first becomes a bullet, so "a|b|c" becomes "a|b•c".
        if (this.resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            text = text.replace('|', '\u2022').replaceFirst("\u2022", "|");
        }
        // textStyle is not set by the constructor, so it has to be assigned before this call.
        return TextLayout.wrapLines(text, this.textStyle, '|', ((HazeInstance) haze).routeInfo.enabled ? -16776961 : -16777216);
    }
}
