/*
 * Details row whose entries are two strings, written into the left and right text views of the
 * recycled view.
 */
package app.search.list;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.facebook.R;

public class PairTextList extends TypedPairList<String, String> {

    public PairTextList(DetailsRowType type) {
        super(type);
    }

    @Override
    public View getView(int i, boolean enabled, View recycled) {
        Pair<String, String> item = (Pair) this.pairs.get(i);
        TextView left = (TextView) recycled.findViewById(R.id.left);
        TextView right = (TextView) recycled.findViewById(R.id.right);
        left.setText((CharSequence) item.first);
        right.setText((CharSequence) item.second);
        return recycled;
    }
}
