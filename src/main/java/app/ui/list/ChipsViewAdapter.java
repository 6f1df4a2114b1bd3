package app.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welrira.view.chips.ChipView;

import java.util.ArrayList;
import java.util.List;

/**
 * One chip per tag. Tapping the selected chip deselects it and reports onItemSelected; tapping
 * another chip selects it and reports onItemClick2; a long press reports onItemLongClick2.
 */
public class ChipsViewAdapter extends RecyclerView.Adapter<ChipsViewAdapter.ChipHolder> {
    public final ListListener<String> listener;
    public final List<String> items = new ArrayList<>();
    /**
     * -1 while no chip is selected.
     */
    public int selectedPosition = -1;

    public ChipsViewAdapter(ListListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipHolder(new ChipView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final ChipHolder holder, int position) {
        final ChipView chip = (ChipView) holder.itemView;
        chip.setText(items.get(position));
        chip.setSelected(position == selectedPosition);
        chip.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            String item = items.get(clicked);
            if (clicked == selectedPosition) {
                selectedPosition = -1;
                notifyDataSetChanged();
                listener.onItemSelected(item);
            } else {
                selectedPosition = clicked;
                notifyDataSetChanged();
                listener.onItemClick2(item);
            }
        });
        chip.setOnLongClickListener(v -> {
            listener.onItemLongClick2(items.get(holder.getAdapterPosition()));
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ChipHolder extends RecyclerView.ViewHolder {
        public ChipHolder(ChipView chip) {
            super(chip);
        }
    }
}
