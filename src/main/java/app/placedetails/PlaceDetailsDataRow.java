/*
 * Holds one detail row: styled text, an icon resource, a Linkify mask and a long-click handler.
 * Two rows are equal, and hash alike, by all four values. The constructor's last argument is a bit
 * mask whose bits replace some of the other arguments with defaults.
 */
package app.placedetails;

import android.text.Spanned;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceDetailsDataRow {
    public final int drawableId;
    public final int linkifyMask;
    public final Function1<TextView, Boolean> onLongClick;
    public final Spanned spannedText;

    public PlaceDetailsDataRow(Spanned spannedText2, int drawableId2, int linkifyMask2, Function1 onLongClick2, int i) {
        // Bit 2 zeroes the icon, bit 4 zeroes the link mask and bit 8 swaps in NoOpLongClick. For
        // example, i = 12 keeps the icon but gives linkifyMask 0 and the no-op handler, whatever
        // values were passed.
        drawableId2 = (i & 2) != 0 ? 0 : drawableId2;
        linkifyMask2 = (i & 4) != 0 ? 0 : linkifyMask2;
        Function1 onLongClick3 = (i & 8) != 0 ? NoOpLongClick.INSTANCE : onLongClick2;
        // The text and the handler are checked after the defaults are applied, so a null handler
        // is accepted only when bit 8 is set.
        if (spannedText2 == null) {
            Intrinsics.checkParameterIsNotNull(spannedText2, "spannedText");
            throw null;
        } else if (onLongClick3 != null) {
            this.spannedText = spannedText2;
            this.drawableId = drawableId2;
            this.linkifyMask = linkifyMask2;
            this.onLongClick = onLongClick3;
        } else {
            Intrinsics.checkParameterIsNotNull(onLongClick3, "onLongClick");
            throw null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlaceDetailsDataRow) {
                PlaceDetailsDataRow other = (PlaceDetailsDataRow) o;
                if (Intrinsics.areEqual(spannedText, other.spannedText)) {
                    // Handlers are compared with equals, so rows that share one handler instance,
                    // such as NoOpLongClick.INSTANCE, can be equal.
                    if ((drawableId == other.drawableId ? 1 : 0) != 0 && (linkifyMask == other.linkifyMask ? 1 : 0) != 0 && Intrinsics.areEqual(onLongClick, other.onLongClick)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Spanned spannedText2 = spannedText;
        // Folds the fields together with multiplier 31. For example, text hash 1, icon 2, mask 3
        // and handler hash 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int result = (((((spannedText2 != null ? spannedText2.hashCode() : 0) * 31) + drawableId) * 31) + linkifyMask) * 31;
        Function1<TextView, Boolean> onLongClick2 = onLongClick;
        return result + (onLongClick2 != null ? onLongClick2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("PlaceDetailsDataRow(spannedText=");
        b.append((Object) spannedText);
        b.append(", drawableId=");
        b.append(drawableId);
        b.append(", linkifyMask=");
        b.append(linkifyMask);
        b.append(", onLongClick=");
        b.append(onLongClick);
        b.append(")");
        return b.toString();
    }
}
